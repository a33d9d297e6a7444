package com.nornenix.ebook.app.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Crops a picture (a cover) to a centred square: the picture fills the view, the square is
 * marked, and d() gives the part of the picture inside the square.
 */
public class ClipViewLayout extends FrameLayout {
    public final ImageView imageView;
    public final Paint shade = new Paint();
    public final RectF clip = new RectF();

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shade.setColor(0x99000000);
        setWillNotDraw(false);
    }

    public void setImageSrc(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * 0.8f;
        clip.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(clip, Path.Direction.CW);
        canvas.drawPath(outside, shade);
    }

    /** The picture inside the square, as shown. */
    public Bitmap d() {
        Bitmap whole = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        canvas.drawColor(Color.WHITE);
        imageView.draw(canvas);
        return Bitmap.createBitmap(whole, (int) clip.left, (int) clip.top,
                Math.max(1, (int) clip.width()), Math.max(1, (int) clip.height()));
    }
}
