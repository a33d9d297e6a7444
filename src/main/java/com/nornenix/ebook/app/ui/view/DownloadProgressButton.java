package com.nornenix.ebook.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A download button that fills with its progress: state 1 downloading (the part done in the
 * main colour over the second colour), any other state plain in the main colour, with its text
 * over it.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_DOWNLOADING = 1;

    public int state;
    public float progress;
    public int maxProgress = 100;
    public float radius;
    public int backgroundColor = 0xFFE5533D;
    public int backgroundSecondColor = 0x66E5533D;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setButtonRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBtnTextColor(int color) {
        setTextColor(color);
    }

    public void setBackgroundSecondColor(int color) {
        backgroundSecondColor = color;
        invalidate();
    }

    public void setmBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (state == STATE_DOWNLOADING && maxProgress > 0) {
            paint.setColor(backgroundSecondColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            float done = Math.max(0, Math.min(1, progress / maxProgress));
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * done, getHeight());
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        } else {
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
