// Stand-in for shizhefei ViewPagerIndicator
// (com.shizhefei.view.indicator.transition.OnTransitionTextListener): blends a tab's text colour
// and size between the unselected and selected values.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private float selectSize = -1;
    private float unSelectSize = -1;
    private int selectColor = 0xFFFF0000;
    private int unSelectColor = 0xFF000000;

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    private static int blend(int from, int to, float percent) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * percent);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * percent);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * percent);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * percent);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = getTextView(view, position);
        if (text == null) {
            return;
        }
        text.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (selectSize > 0 && unSelectSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
