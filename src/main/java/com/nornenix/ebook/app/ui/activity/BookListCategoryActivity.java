/*
 * Shows the books of one category as four ranked pages under a tab indicator. start puts a
 * Classify into the launching intent, and initView reads it back, sets the title and styles the
 * indicator. initData then builds four BookCategoryRankFragment pages that share the category id
 * but differ in their second argument, and gives them to the pager. initData depends on classify
 * having been read by initView first.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.BookCategoryRankFragment;

import app.account.RankConfig;
import app.util.AppUtils2;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 分类
 */
public class BookListCategoryActivity extends BaseActivity {
    /**
     * Holds the intent key and the four page arguments, each recovered by decode from its own
     * range and key; negative keys and values work because decode keeps only the low 16 bits.
     */
    private static short[] encodedStrings = {3129, 3126, 3131, 3113, 3113, 3123, 3132, 3107, -9067, -9070, -9079, -8116, -8121,
            -8107, -12502, -12493, -12504, -12487, -13274, -13249, -13268, -13253, 4757, 4762, 4759, 4741, 4741, 4767,
            4752, 4751};
    /**
     * Null when the intent lacks the extra; each use below checks for that.
     */
    public Classify classify;
    /**
     * Filled by BookListCategoryActivity_ViewBinding from R.id.bf and R.id.bg.
     */
    @BindView(R.id.bf)
    public Indicator mIndicator;
    @BindView(R.id.bg)
    public ViewPager mViewPager;

    // Decodes a string stored XOR-masked in the array.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void start(Context context, Classify classify) {
        Intent intent = new Intent(context, BookListCategoryActivity.class);
        // The key is decoded from entries 0 to 7, but initView reads with the key from entries 22
        // to 29; the category arrives only if the two decode to the same text.
        intent.putExtra(decode(0, 8, 3162), classify);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        classify = (Classify) getIntent().getSerializableExtra(decode(22, 30, 4854));
        // A missing category gives an empty title rather than a null one.
        initTopBarOnlyTitle(R.id.cb, classify != null ? classify.getName() : "");
        AppUtils2.setupScrollBar(this, mIndicator, 30, 14);
    }

    @Override
    public void initData() {
        // Stays empty when classify is null, so every page is then created with an empty category
        // id.
        String str = "";
        Classify classify = this.classify;
        if (classify != null) {
            str = classify.getCId();
        }
        List<Fragment> arrayList = new ArrayList<>();
        arrayList.add(BookCategoryRankFragment.newInstance(str, decode(8, 11, -8963)));
        arrayList.add(BookCategoryRankFragment.newInstance(str, decode(11, 14, -8158)));
        arrayList.add(BookCategoryRankFragment.newInstance(str, decode(14, 18, -12452)));
        arrayList.add(BookCategoryRankFragment.newInstance(str, decode(18, 22, -13239)));
        // With a limit of four and only four pages, the ViewPager keeps every created page alive
        // instead of destroying distant ones.
        mViewPager.setOffscreenPageLimit(arrayList.size());
        // The adapter receives the fragment list in the order built above, together with
        // RankConfig.getSortLabels().
        new IndicatorViewPager(mIndicator, mViewPager).setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), RankConfig.getSortLabels(), arrayList));
    }

    @Override
    public int getLayoutId() {
        return R.layout.am;
    }
}
