package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the reading screen's chapter drawer (chapters and bookmarks).
 */
public class InterceptTouchViewPager extends ViewPager {

    public InterceptTouchViewPager(Context context) {
        super(context);
    }

    public InterceptTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
