package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import l.a.d.a.d_2;
import l.a.l.c_2;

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
        paint.setColor(d_2.b(getContext(), c_2.a(R.color.colorPrimary)));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawCircle(getWidth() / 2, - getHeight() * 1.6f, getWidth() * 1.2f, paint);
    }
}
