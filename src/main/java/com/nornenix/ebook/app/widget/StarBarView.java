package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5 (halves too). With setOpenStar(true) a touch sets the
 * mark.
 */
public class StarBarView extends View {
    public static final int STARS = 5;
    public float starMark;
    public boolean openStar;
    public final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path star = new Path();

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(0xFFF5A623);
        offPaint.setColor(0xFFDDDDDD);
    }

    public void setOpenStar(boolean openStar) {
        this.openStar = openStar;
    }

    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(STARS, Math.round(mark * 2) / 2f));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!openStar) {
            return super.onTouchEvent(event);
        }
        setStarMark(event.getX() / getWidth() * STARS);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            float cx = size * i + size / 2;
            float cy = size / 2;
            star.reset();
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 2 + k * Math.PI / 5;
                float r = k % 2 == 0 ? size / 2 : size / 5;
                float x = cx + (float) (r * Math.cos(a));
                float y = cy - (float) (r * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, offPaint);
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * fill, size);
                canvas.drawPath(star, onPaint);
                canvas.restore();
            }
        }
    }
}
