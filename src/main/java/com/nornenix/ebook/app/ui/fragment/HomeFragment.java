package com.nornenix.ebook.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.nornenix.ebook.app.adapter.main.BaseFragmentPagerAdapter;
import com.nornenix.ebook.app.bean.MarqueeBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookSearchActivity;
import com.nornenix.ebook.app.ui.activity.ImportFileActivity;
import com.nornenix.ebook.app.ui.activity.UploadBookActivity;
import com.nornenix.ebook.app.widget.TitleIndicatorView;
import com.nornenix.ebook.app.widget.TopMsgView;
import com.milalor.ui.fragment.ComicShelfFragment;
import com.lxj.xpopup.XPopup;
import com.shizhefei.view.viewpager.SViewPager;

import app.config.ConfigManager;
import app.util.ChannelType;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * The home tab: the book shelf and the comic shelf in a pager under the title indicator, the
 * message marquee above them, and the shelf's search, more and edit-finish buttons. The page
 * order follows the channel type as MyListActivity orders its pages.
 */
public class HomeFragment extends BaseFragment {
    public ImageView mShelfMoreIView;
    public ImageView mShelfSearchIv;
    public TextView mEditFinishTView;
    public SViewPager mViewPager;
    public TitleIndicatorView mTitleIndicatorView;
    public TopMsgView mTopMsgView;
    public LinearLayout mTopAdLayout;

    public BookShelfFragment bookShelfFragment;
    public ComicShelfFragment comicShelfFragment;
    public int bookIdx;
    public int comicIdx;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        final ChannelType channelType = ConfigManager.getInstance().getChannelType();
        BaseFragmentPagerAdapter<BaseShelfFragment> adapter = new BaseFragmentPagerAdapter<BaseShelfFragment>(getChildFragmentManager()) {
            @Override
            public void initFragments(FragmentManager fm, List<BaseShelfFragment> datas) {
                if (channelType == ChannelType.lastReportTime) {
                    bookShelfFragment = new BookShelfFragment();
                    datas.add(bookShelfFragment);
                } else if (channelType == ChannelType.comic) {
                    comicShelfFragment = new ComicShelfFragment();
                    datas.add(comicShelfFragment);
                } else if (channelType == ChannelType.callback) {
                    bookShelfFragment = new BookShelfFragment();
                    comicShelfFragment = new ComicShelfFragment();
                    datas.add(bookShelfFragment);
                    datas.add(comicShelfFragment);
                    comicIdx = 1;
                } else {
                    comicShelfFragment = new ComicShelfFragment();
                    bookShelfFragment = new BookShelfFragment();
                    datas.add(comicShelfFragment);
                    datas.add(bookShelfFragment);
                    bookIdx = 1;
                }
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTitleIndicatorView.bindPager(mViewPager, bookShelfFragment != null ? bookIdx : -1, comicShelfFragment != null ? comicIdx : -1);
        showShelves(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showShelves(isVisibleToUser);
    }

    /** Tells the shelves whether the home tab shows; their rows and ads resume only then. */
    public final void showShelves(boolean shown) {
        if (bookShelfFragment != null) {
            bookShelfFragment.setShelfVisible(shown);
        }
        if (comicShelfFragment != null) {
            comicShelfFragment.setResumed(shown);
        }
    }

    @Override
    public void initData() {
    }

    public void menuClick(View v) {
        int id = v.getId();
        if (id == R.id.g5) {
            setEditMode(false, -1);
        } else if (id == R.id.g6) {
            showMoreMenu();
        } else if (id == R.id.m3) {
            BookSearchActivity.start(getSupportActivity(), mViewPager.getCurrentItem() == bookIdx && bookShelfFragment != null);
        }
    }

    /**
     * The more button's menu, as the group page's more button has one: edit the shown shelf,
     * import TXT files, upload a book.
     */
    public final void showMoreMenu() {
        String[] items = {getString(R.string.i9), getString(R.string.h3), getString(R.string.q7)};
        new XPopup.Builder(getSupportActivity()).atView(mShelfMoreIView).asAttachList(items, null, (position, text) -> {
            if (position == 0) {
                setEditMode(true, -1);
            } else if (position == 1) {
                startActivity(new Intent(getSupportActivity(), ImportFileActivity.class));
            } else {
                UploadBookActivity.start(getSupportActivity());
            }
        }).show();
    }

    public BaseShelfFragment getCurrentShelf() {
        int position = mViewPager.getCurrentItem();
        if (bookShelfFragment != null && position == bookIdx) {
            return bookShelfFragment;
        }
        return comicShelfFragment;
    }

    /**
     * Turns the shown shelf's edit mode on or off; while editing, the edit-finish button takes the
     * place of the more button. position is handed to the book shelf as it is.
     */
    public void setEditMode(boolean editMode, int position) {
        BaseShelfFragment shelf = getCurrentShelf();
        if (shelf == bookShelfFragment && bookShelfFragment != null) {
            bookShelfFragment.setEditMode(editMode, position);
        } else if (comicShelfFragment != null) {
            comicShelfFragment.onEditModeChanged(editMode, 0);
        }
        mEditFinishTView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mShelfMoreIView.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    public boolean isEditMode() {
        BaseShelfFragment shelf = getCurrentShelf();
        if (shelf == bookShelfFragment && bookShelfFragment != null) {
            return bookShelfFragment.isEditMode();
        }
        return comicShelfFragment != null && comicShelfFragment.isEditMode();
    }

    /**
     * Shows the book shelf for the book channel (or a book's page asking for it, BOOK) and the
     * comic shelf for the comic channel.
     */
    public void switchChannel(ChannelType channelType) {
        if ((channelType == ChannelType.lastReportTime || channelType == ChannelType.BOOK) && bookShelfFragment != null) {
            mTitleIndicatorView.c(bookIdx);
        } else if (channelType == ChannelType.comic && comicShelfFragment != null) {
            mTitleIndicatorView.c(comicIdx);
        }
    }

    public void refresh() {
        if (bookShelfFragment != null) {
            bookShelfFragment.setForceRefresh(true);
        }
        if (comicShelfFragment != null) {
            comicShelfFragment.refreshData();
        }
    }

    public void onRecordsEmpty() {
        mTopMsgView.setVisibility(View.GONE);
    }

    /**
     * The two flags of the presenter go to the marquee in their order: close button, then badge.
     */
    public void showMarquee(List<MarqueeBean> records, boolean success, boolean refresh) {
        mTopMsgView.setVisibility(View.VISIBLE);
        mTopMsgView.setMessages(records, success, refresh);
    }
}
