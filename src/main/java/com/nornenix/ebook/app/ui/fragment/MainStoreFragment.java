package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.nornenix.ebook.app.adapter.main.BaseFragmentPagerAdapter;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.widget.TitleIndicatorView;
import com.alretia.listen.fragment.ListenRankFragment;
import com.milalor.ui.fragment.ComicRankFragment;
import com.shizhefei.view.viewpager.SViewPager;

import app.listen.util.ListenLinks;
import app.util.ChannelType;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * The store tab: the book store and the comic store pages under the book/comic switch. bookFirst
 * puts the book page first (the book channels), else the comic page. When the config holds the
 * listen store (its data address), the listen rank page follows under its own switch.
 */
public class MainStoreFragment extends BaseFragment {
    public static final String ARG_BOOK_FIRST = "book_first";

    public TitleIndicatorView mTitleIndicatorView;
    public SViewPager mViewPager;
    public int bookIdx;
    public int comicIdx;
    public int listenIdx = -1;

    public static MainStoreFragment newInstance(boolean bookFirst) {
        MainStoreFragment fragment = new MainStoreFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BOOK_FIRST, bookFirst);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_store;
    }

    @Override
    public void initView() {
        mTitleIndicatorView = mRootView.findViewById(R.id.store_title_indicator);
        mViewPager = mRootView.findViewById(R.id.store_pager);
        final boolean bookFirst = getArguments() != null && getArguments().getBoolean(ARG_BOOK_FIRST);
        bookIdx = bookFirst ? 0 : 1;
        comicIdx = bookFirst ? 1 : 0;
        BaseFragmentPagerAdapter<BaseFragment> adapter = new BaseFragmentPagerAdapter<BaseFragment>(getChildFragmentManager()) {
            @Override
            public void initFragments(FragmentManager fm, List<BaseFragment> datas) {
                BaseFragment bookStore = BookStoreRankFragment.newInstance(null, 0, true);
                BaseFragment comicStore = ComicRankFragment.newInstance(null);
                datas.add(bookFirst ? bookStore : comicStore);
                datas.add(bookFirst ? comicStore : bookStore);
                if (!TextUtils.isEmpty(ListenLinks.dataUrlPrefix())) {
                    listenIdx = datas.size();
                    datas.add(ListenRankFragment.newInstance(null));
                }
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTitleIndicatorView.bindPager(mViewPager, bookIdx, comicIdx);
        mTitleIndicatorView.bindListen(listenIdx);
    }

    @Override
    public void initData() {
    }

    /**
     * Shows the book store for the book channel and the comic store for the comic channel.
     */
    public void switchChannel(ChannelType channelType) {
        if (channelType == ChannelType.lastReportTime) {
            mTitleIndicatorView.c(bookIdx);
        } else if (channelType == ChannelType.comic) {
            mTitleIndicatorView.c(comicIdx);
        }
    }
}
