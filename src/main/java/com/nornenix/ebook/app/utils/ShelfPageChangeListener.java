/*
 * Records the selected ViewPager page through ShareHelper. shelfMode, fixed at construction and
 * false by default, picks which ShareHelper method receives the position.
 */
package com.nornenix.ebook.app.utils;

import androidx.viewpager.widget.ViewPager;

import app.account.ShareHelper;

public class ShelfPageChangeListener implements ViewPager.OnPageChangeListener {
    public final boolean shelfMode;

    public ShelfPageChangeListener() {
        this(false);
    }

    public ShelfPageChangeListener(boolean shelfMode) {
        this.shelfMode = shelfMode;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Scroll callbacks do nothing, so only a page selection reaches ShareHelper.
        if (shelfMode) {
            ShareHelper.setCount(position);
        } else {
            ShareHelper.setIfChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
