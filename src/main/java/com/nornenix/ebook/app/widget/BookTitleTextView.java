/*
 * Draws one line of text at the left padding, using the shared footer paint at a fixed baseline.
 * Every constructor sets the baseline. setText passes non-empty text to ChapterCache.identity and
 * then redraws.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.reader.cache.ReadPaintManager;
import app.reader.cache.ChapterCache;
import app.util.DimenUtils;

public class BookTitleTextView extends View {
    public String text;

    //绘制文字基点的Y坐标
    public int baselineY;

    public BookTitleTextView(Context context) {
        super(context);
        calcBaseline();
    }

    public BookTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calcBaseline();
    }

    public BookTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calcBaseline();
    }

    public final void calcBaseline() {
        // Half of 34dp in whole pixels; for example, 68px at density 2 gives a baseline of 34.
        baselineY = DimenUtils.dpToPxRounded(34.0F) / 2;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, getPaddingLeft(), baselineY, ReadPaintManager.getInstance().getFooterPaint());
        }
    }

    public void setText(String text) {
        this.text = text;
        // Empty text neither reaches ChapterCache nor triggers a redraw.
        if (!TextUtils.isEmpty(this.text)) {
            ChapterCache.identity(this.text);
            invalidate();
        }
    }

}
