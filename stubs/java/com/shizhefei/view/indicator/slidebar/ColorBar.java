// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.ColorBar): a
// coloured line under the selected tab; its width follows the tab unless set.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class ColorBar implements ScrollBar {
    protected final View view;
    protected int color;
    protected int height;
    protected int width;
    protected Gravity gravity;

    public ColorBar(Context context, int color, int height) {
        this(context, color, height, Gravity.BOTTOM);
    }

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.view = new View(context);
        this.height = height;
        this.gravity = gravity;
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        view.setBackgroundColor(color);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height == 0 ? tabHeight : height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
