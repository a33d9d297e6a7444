/*
 * Fills the area above a curved edge with a large circle in the skin's primary color; only the
 * circle's lower arc falls inside the view.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

import skin.support.widget.SkinCompatView;

public class TopSemicircleView extends SkinCompatView {

    public Paint  paint;

    public TopSemicircleView(Context context) {
        super(context);
        initPaint();
    }

    public TopSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TopSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        // The color is resolved once here, and draw never reads it again.
        paint.setColor(SkinCompatResources.getColor(getContext(), SkinCompatHelper.checkResourceId(R.color.colorPrimary)));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);
        // The centre sits 1.6 heights above the top, with a radius of 1.2 widths. For a view 1000
        // by 600 px, the arc dips to about 131 px at the edges and 240 px in the middle, and
        // everything above it is filled.
        canvas.drawCircle(getWidth() / 2, - getHeight() * 1.6f, getWidth() * 1.2f, paint);
    }
}
