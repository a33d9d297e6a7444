// Stand-in for the animated image drawable that the copied image internals name
// com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer: built from its shared state
// (OnTouchOptional), a is that state, b() the first frame, d marks it recycled. It draws the
// first frame; start/stop only track whether it runs.
package com.tencent.connect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class CCurrencyCodecDateFormatSerilzerDateSerilizer extends Drawable implements Animatable {
    public final Object a;
    public boolean d;
    private boolean running;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CCurrencyCodecDateFormatSerilzerDateSerilizer(OnTouchOptional state) {
        this.a = state;
    }

    public Bitmap b() {
        OnTouchOptional state = (OnTouchOptional) a;
        return state == null || state.resId == null ? null : state.resId.firstFrame;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = b();
        if (!d && frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap frame = b();
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap frame = b();
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public ConstantState getConstantState() {
        return (OnTouchOptional) a;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
