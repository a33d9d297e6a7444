// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.DrawableBar): a
// drawable at the selected tab, by default its own size.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    protected final View view;
    protected final Drawable drawable;
    protected final Gravity gravity;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this.view = new View(context);
        this.drawable = ContextCompat.getDrawable(context, drawableId);
        this.gravity = gravity;
        view.setBackground(drawable);
    }

    @Override
    public int getHeight(int tabHeight) {
        return drawable == null || drawable.getIntrinsicHeight() <= 0 ? tabHeight : drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth(int tabWidth) {
        return drawable == null || drawable.getIntrinsicWidth() <= 0 ? tabWidth : drawable.getIntrinsicWidth();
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
