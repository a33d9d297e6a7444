package com.nornenix.ebook.app.ui.fragment;

import androidx.fragment.app.FragmentManager;

import com.nornenix.ebook.app.adapter.main.BaseFragmentPagerAdapter;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.widget.TitleIndicatorView;
import com.milalor.ui.fragment.ComicListFragment;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * The category tab: the book lists and the comic lists (each sorted by its own category tabs)
 * under the book/comic switch.
 */
public class MainCategoryFragment extends BaseFragment {
    public TitleIndicatorView mTitleIndicatorView;
    public SViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_category;
    }

    @Override
    public void initView() {
        mTitleIndicatorView = mRootView.findViewById(R.id.category_title_indicator);
        mViewPager = mRootView.findViewById(R.id.category_pager);
        BaseFragmentPagerAdapter<BaseFragment> adapter = new BaseFragmentPagerAdapter<BaseFragment>(getChildFragmentManager()) {
            @Override
            public void initFragments(FragmentManager fm, List<BaseFragment> datas) {
                datas.add(new BookListFragment());
                datas.add(new ComicListFragment());
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTitleIndicatorView.bindPager(mViewPager, 0, 1);
    }

    @Override
    public void initData() {
    }
}
