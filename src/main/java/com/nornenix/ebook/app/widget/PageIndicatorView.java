package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a paged row (one per page, the current one darker).
 */
public class PageIndicatorView extends View {
    public int pageCount;
    public int selectedPage;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float dot;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 6 * getResources().getDisplayMetrics().density;
    }

    public void initIndicator(int count) {
        setPageCount(count);
    }

    public void setPageCount(int count) {
        pageCount = count;
        if (selectedPage >= count) {
            selectedPage = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int page) {
        selectedPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageCount * dot * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (dot * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - pageCount * dot * 2) / 2 + dot;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == selectedPage ? 0xFF666666 : 0xFFCCCCCC);
            canvas.drawCircle(start + i * dot * 2, getHeight() / 2f, dot / 2, paint);
        }
    }
}
