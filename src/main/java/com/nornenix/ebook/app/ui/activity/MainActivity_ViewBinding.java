package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornenix.ebook.app.widget.MainBottomNavigationView;
import com.shizhefei.view.viewpager.SViewPager;

import muguayuedu.xsapps.co.R;

/**
 * The views of MainActivity's @BindView fields, as ButterKnife binds them.
 */
public class MainActivity_ViewBinding implements Unbinder {

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.mSViewPager = Utils.findRequiredViewAsType(source, R.id.mm, "field 'mSViewPager'", SViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bz, "field 'mBottomNavigationView'", MainBottomNavigationView.class);
    }

    @Override
    public void unbind() {
    }
}
