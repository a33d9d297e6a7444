package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import butterknife.ButterKnife;

import muguayuedu.xsapps.co.R;

/**
 * The title bar of a book/comic pager: a title, and a book/comic switch that turns the pager to
 * the book or the comic page (and a listen switch for a listen page). With only one of the two
 * pages the switch is hidden and the title shows.
 */
public class TitleIndicatorView extends LinearLayout {
    public TextView mTitleTView;
    public Indicator mIndicator;
    public TextView mSwitchBookLayout;
    public TextView mSwitchComicLayout;
    public TextView mSwitchListenLayout;
    public LinearLayout switchLayout;

    public ViewPager pager;
    public int bookIndex = -1;
    public int comicIndex = -1;
    public int listenIndex = -1;

    public TitleIndicatorView(Context context) {
        this(context, null);
    }

    public TitleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_indicator, this);
        ButterKnife.bind(this);
        mSwitchListenLayout = findViewById(R.id.title_switch_listen);
        mSwitchListenLayout.setOnClickListener(v -> c(listenIndex));
    }

    /**
     * bookIndex and comicIndex are the pages' positions in the pager, -1 for a page that is not
     * there.
     */
    public void bindPager(ViewPager viewPager, int bookIndex, int comicIndex) {
        this.pager = viewPager;
        this.bookIndex = bookIndex;
        this.comicIndex = comicIndex;
        boolean both = bookIndex >= 0 && comicIndex >= 0;
        switchLayout.setVisibility(both ? VISIBLE : GONE);
        mTitleTView.setVisibility(both ? GONE : VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSwitch(position);
            }
        });
        updateSwitch(viewPager.getCurrentItem());
    }

    /** Shows the listen switch for the pager's listen page at listenIndex (-1: there is none). */
    public void bindListen(int listenIndex) {
        this.listenIndex = listenIndex;
        mSwitchListenLayout.setVisibility(listenIndex >= 0 ? VISIBLE : GONE);
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    /**
     * Joins the bar to helper's pager: with two pages or more the indicator's tabs show, with one
     * the title (titleRes).
     */
    public void d(IndicatorViewPager helper, int titleRes) {
        pager = helper.getViewPager();
        mTitleTView.setText(titleRes);
        boolean tabs = pager.getAdapter() != null && pager.getAdapter().getCount() > 1;
        switchLayout.setVisibility(GONE);
        ((View) mIndicator).setVisibility(tabs ? VISIBLE : GONE);
        mTitleTView.setVisibility(tabs ? GONE : VISIBLE);
    }

    /**
     * Turns the pager to the page at index.
     */
    public void c(int index) {
        if (pager != null && index >= 0) {
            pager.setCurrentItem(index);
            updateSwitch(index);
        }
    }

    public void menuClick(View v) {
        if (v.getId() == R.id.mt) {
            c(bookIndex);
        } else if (v.getId() == R.id.mu) {
            c(comicIndex);
        }
    }

    public final void updateSwitch(int position) {
        mSwitchBookLayout.setSelected(position == bookIndex);
        mSwitchComicLayout.setSelected(position == comicIndex);
        mSwitchListenLayout.setSelected(position == listenIndex);
    }
}
