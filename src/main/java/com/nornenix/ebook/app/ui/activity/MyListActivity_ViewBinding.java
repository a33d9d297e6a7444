/*
 * Binds MyListActivity's header view and view pager from a root view by resource ID, writing them
 * straight into the activity's fields, and sets both back to null on unbind.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.nornenix.ebook.app.widget.HeaderView;
import com.shizhefei.view.viewpager.SViewPager;

import muguayuedu.xsapps.co.R;

public class MyListActivity_ViewBinding implements Unbinder {
    private MyListActivity target;

    private static short[] encodedChars = { 2889, 2886, 2890, 2883, 2891, 2831, 2824, 2882, 2919, 2890, 2894, 2891, 2890, 2909, 2937, 2886, 2890, 2904 ,  2824 ,  8584 ,  8583 ,  8587 ,  8578 ,  8586 ,  8654 ,  8649 ,  8579 ,  8632 ,  8583 ,  8587 ,  8601 ,  8638 ,  8591 ,  8585 ,  8587 ,  8604 ,  8649  };
    private static String decodeString(int i, int i2, int i3) { char[] buf = new char[i2 - i]; for (int i4 = 0; i4 < i2 - i; i4++) { buf[i4] = (char)(encodedChars[i + i4] ^ i3); } return new String(buf); } 


    @UiThread
    public MyListActivity_ViewBinding(MyListActivity target, View source) {
        this.target = target;
        // Each lookup passes the ID, a label built from the local 37-entry table (slices 0 to 19
        // and 19 to 37, each with its own key), and the expected view class.
        target.mHeaderView = ViewUtils.getView(source, R.id.w_, decodeString(0,19, 2863), HeaderView.class);
        target.mViewPager = ViewUtils.getView(source, R.id.w6, decodeString(19,37, 8686) , SViewPager.class);
    }

    @Override
    public void unbind() {
        MyListActivity target = this.target;
        // unbind works only once, because it drops the target reference first; a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mViewPager = null;
    }
}
