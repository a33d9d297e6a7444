/*
 * Binds RankListWeekActivity's view pager and indicator from a root view by resource ID, and
 * clears both fields on unbind.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class RankListWeekActivity_ViewBinding implements Unbinder {
    private RankListWeekActivity target;

    private static short[] encodedChars = { 1578 ,1573 ,1577 ,1568 ,1576 ,1644 ,1643 ,1569 ,1562 ,1573 ,1577 ,1595 ,1564 ,1581 ,1579 ,1577 ,1598 ,1643 ,6930 ,6941 ,6929 ,6936 ,6928 ,6996 ,6995 ,6937 ,6973 ,6938 ,6928 ,6941 ,6935 ,6933 ,6912 ,6939 ,6918 ,6995  };
    private static String decodeString(int i, int i2, int i3) { char[] buf = new char[i2 - i]; for (int i4 = 0; i4 < i2 - i; i4++) { buf[i4] = (char)(encodedChars[i + i4] ^ i3); } return new String(buf); } 


    @UiThread
    public RankListWeekActivity_ViewBinding(RankListWeekActivity target, View source) {
        this.target = target;
        // The labels use table slices 0 to 18 and 18 to 36, which split the 36-entry table evenly,
        // each with its own XOR key; the indicator lookup is given Indicator.class as its expected
        // type.
        target.mViewPager = ViewUtils.getView(source, R.id.bg, decodeString( 0,18, 1612), ViewPager.class);
        target.mIndicator = ViewUtils.getView(source, R.id.bf, decodeString( 18,36, 7028), Indicator.class);
    }

    @Override
    public void unbind() {
        RankListWeekActivity target = this.target;
        // The target is cleared before its fields, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}
