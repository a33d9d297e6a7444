package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.BookSearchFragment;
import com.nornenix.ebook.app.ui.fragment.TxtDownloadFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import shared.indicator.adapter.CategoryPagerAdapter;

import muguayuedu.xsapps.co.R;

/**
 * The search screen: a pager holding the search page (BookSearchFragment), opened on the book or
 * the comic side; on the book side a second page holds the TXT sites (TxtDownloadFragment). Its
 * tab bar shows only when there is more than one page.
 */
public class BookSearchActivity extends BaseActivity {
    public static final String EXTRA_IS_BOOK = "isBook";

    @BindView(R.id.cj)
    public SViewPager mViewPager;
    @BindView(R.id.ci)
    public ScrollIndicatorView mIndicatorView;

    public static void start(Context context, boolean isBook) {
        Intent intent = new Intent(context, BookSearchActivity.class);
        intent.putExtra(EXTRA_IS_BOOK, isBook);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_search;
    }

    @Override
    public void initView() {
        boolean isBook = getIntent().getBooleanExtra(EXTRA_IS_BOOK, true);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BookSearchFragment.newInstance(isBook));
        if (isBook) {
            fragments.add(new TxtDownloadFragment());
        }
        IndicatorViewPager helper = new IndicatorViewPager(mIndicatorView, mViewPager);
        helper.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(),
                new String[]{getString(R.string.books_search), getString(R.string.books_txt_sites)}, fragments));
        mIndicatorView.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
