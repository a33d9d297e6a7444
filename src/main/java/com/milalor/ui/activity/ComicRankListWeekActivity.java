/*
 * Shows a three-tab ranking screen. start packs an image url, book name and author into the
 * Intent. initData reads two extras back and builds three ComicRankBookFragment pages that share
 * the same image and title but each get a different decoded third argument. initView sets the top
 * bar title from another extra and styles the tab indicator. tabTitles holds one title per page,
 * in the same order as fragmentList.
 */
package com.milalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.milalor.ui.fragment.ComicRankBookFragment;

import app.util.AppUtils2;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 *  排行榜
 */

public class ComicRankListWeekActivity extends BaseActivity {
    @BindView(R.id.bf)
    public Indicator mIndicator;
    @BindView(R.id.bg)
    public ViewPager mViewPager;
    /**
     * Resolved once, when the class is loaded, from three string resources through AppUtils2;
     * there is one entry for each fragment built in initData.
     */
    public static final String[] tabTitles = new String[]{AppUtils2.getStringRes(R.string.n3),AppUtils2.getStringRes(R.string.n0),AppUtils2.getStringRes(R.string.mf)};

    /**
     * Slices 0–5, 5–8 and 8–16 name the extras written by start. Slices 16–19 and 19–27 name the
     * extras read in initData, 27–31, 31–36 and 36–41 give the per-page arguments, and 41–46 names
     * the title extra.
     */
    private static short[] encodedChars = {12023, 12010, 12023, 12015, 12006, 5286, 5296, 5293, 3263, 3261, 3240, 3257, 3259, 3251, 3246, 3237, -10234, -10224, -10227, -7686, -7688, -7699, -7684, -7682, -7690, -7701, -7712, -11887, -11901, -11901, -11891, -15234, -15236, -15235, -15257, -15237, -10077, -10056, -10077, -10058, -10053, 267, 278, 267, 275, 282};

    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Stores all three values as given, including null ones.
     */
    public static void start(Context context, String img_url, String book_name, String book_author) {
        Intent intent = new Intent(context, ComicRankListWeekActivity.class);
        intent.putExtra(decodeString(0, 5, 11907), img_url);
        intent.putExtra(decodeString(5, 8, 5333), book_name);
        intent.putExtra(decodeString(8, 16, 3292), book_author);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.bo;
    }

    @Override
    public void initData() {
        String bookImg = getIntent().getStringExtra(decodeString(16, 19, -10123));
        String title= getIntent().getStringExtra(decodeString(19, 27, -7783));
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(ComicRankBookFragment.newInstance(bookImg,title,decodeString(27, 31, -11802)));
        fragmentList.add(ComicRankBookFragment.newInstance(bookImg,title,decodeString(31, 36, -15341)));
        fragmentList.add(ComicRankBookFragment.newInstance(bookImg,title,decodeString(36, 41, -10025)));
        // The offscreen limit equals the page count (3), so with three pages all of them stay
        // alive once created instead of being rebuilt when swiped away.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // Ties the indicator to the pager; the adapter supplies both the tab titles and the
        // fragments.
        IndicatorViewPager indicatorPagerHelper = new IndicatorViewPager(mIndicator,mViewPager);
        indicatorPagerHelper.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(),tabTitles,fragmentList));
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.cb, getIntent().getStringExtra(decodeString(41, 46, 383)));
        // Uses mIndicator, so the view binding must already have run when initView is called.
        AppUtils2.setupScrollBar(this,mIndicator,45,14);
    }

    @Override
    public void onItemMenuSelected(MenuItem item) {

    }

    @Override
    public int getToolBarMenuView() {
        // Returns a fixed 10 to BaseActivity. Since onItemMenuSelected is empty, selecting a menu
        // item does nothing on this screen.
        return 10;
    }
}
