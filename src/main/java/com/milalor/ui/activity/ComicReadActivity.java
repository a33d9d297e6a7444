package com.milalor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.ui.widget.ComicLoadingView;
import com.milalor.ui.widget.ComicPageTitleView;
import com.milalor.ui.widget.ComicReadMenuView;
import com.milalor.ui.widget.ComicReaderViewpager;
import com.milalor.ui.widget.ZoomRecyclerView;
import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;

import java.util.List;

import app.chapter.ChapterView;
import app.chapter.ComicReaderPresenter;
import app.favorites.FavoriteManager;
import app.reader.lock.GestureHandler;
import app.reader.lock.ReadLockManager;
import app.util.toast.ToastUtil;
import comic.chapter.ui.ChapterListAdapter;

import muguayuedu.xsapps.co.R;

/**
 * The comic reader, opened from the shelf, the detail page and the chapter list. The presenter
 * loads the chapter's images into the two page views: the pager (read modes 0, right to left,
 * and 1) and the zooming scroll strip (mode 2). A tap in the middle of a page opens the menu,
 * taps at the edges turn pages; the drawer holds the chapter list.
 */
public class ComicReadActivity extends BaseActivity implements ChapterView, ComicReadMenuView.MenuListener {
    public static final String EXTRA_COMIC = "comic";
    public static final String EXTRA_COLLECT = "collect";
    public static final String EXTRA_CHAPTER = "chapterId";

    public ComicReadMenuView mMenuView;
    public ComicPageTitleView mTitleTView;
    public ComicLoadingView mLoadingView;
    public View mNightView;
    public ComicReaderViewpager mViewPager;
    public ZoomRecyclerView mRecyclerView;
    public DrawerLayout mDrawerLayout;
    public View mDirLoadingView;
    public TextView mDirTitleTView;
    public ImageView mDirSortView;
    public SectionPinListView mDirListView;
    public AdViewBanner mAdViewBanner;

    public ComicReaderPresenter presenter;
    public GestureHandler gestureHandler;
    public ChapterListAdapter dirAdapter;
    public boolean dirAtEnd;

    public static void start(Context context, ComicBean comicBean, String chapterId) {
        Intent intent = new Intent(context, ComicReadActivity.class);
        intent.putExtra(EXTRA_COMIC, comicBean);
        intent.putExtra(EXTRA_CHAPTER, chapterId);
        context.startActivity(intent);
    }

    public static void start(Context context, ComicCollectBean collectBean, String chapterId) {
        Intent intent = new Intent(context, ComicReadActivity.class);
        intent.putExtra(EXTRA_COLLECT, collectBean);
        intent.putExtra(EXTRA_CHAPTER, chapterId);
        context.startActivity(intent);
    }

    /** Opens the comic at its reading record: the shelf's collect entry, else the comic by id. */
    public static void startWithId(Context context, String comicId) {
        ComicCollectBean collectBean = FavoriteManager.findCollectById(comicId);
        if (collectBean != null) {
            start(context, collectBean, null);
        } else {
            ComicBean comicBean = new ComicBean();
            comicBean.setId(comicId);
            start(context, comicBean, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.comic_read;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        mMenuView.setMenuListener(this);
        mLoadingView.setRetryListener(() -> presenter.checkSaveOnExit());
        presenter = new ComicReaderPresenter(this, mHandler, this);
        gestureHandler = new GestureHandler(this, presenter.getTouchListener(), false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onChapterChanged(position);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    presenter.onChapterChanged(mRecyclerView.getCurrentPosition());
            }
        });
        mRecyclerView.setOnLoadListener(new ZoomRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreNext(false);
            }

            @Override
            public void onLoadUp() {
                presenter.loadMorePrev(false);
            }
        });
        // taps on the strip go to the gesture handler like the pager pages' taps
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                gestureHandler.setViewSize(rv.getWidth(), rv.getHeight());
                gestureHandler.getGestureDetector().onTouchEvent(e);
                return false;
            }
        });
        showMode();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        ComicBean comicBean = (ComicBean) intent.getSerializableExtra(EXTRA_COMIC);
        ComicCollectBean collectBean = (ComicCollectBean) intent.getSerializableExtra(EXTRA_COLLECT);
        String chapterId = intent.getStringExtra(EXTRA_CHAPTER);
        mLoadingView.showLoading();
        setNightMode(presenter.isDayModeEnabled());
        presenter.initReader(mViewPager, mRecyclerView, gestureHandler, comicBean, collectBean, chapterId);
        mMenuView.setTitle(presenter.getComicName());
        mDirTitleTView.setText(presenter.getComicName());
    }

    /** Shows the page view of the read mode: the strip in scroll mode, else the pager. */
    public final void showMode() {
        boolean scroll = presenter.isScrollMode();
        mRecyclerView.setVisibility(scroll ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(scroll ? View.GONE : View.VISIBLE);
    }

    /** Clicks of the drawer: sort (jump to the other end of the list), back, retry. */
    public void menuClick(View view) {
        int id = view.getId();
        if (id == R.id.wu) {
            if (dirAdapter != null) {
                dirAtEnd = !dirAtEnd;
                mDirListView.setSelection(dirAtEnd ? dirAdapter.getCount() : 0);
                mDirSortView.setRotation(dirAtEnd ? 180f : 0f);
            }
        } else if (id == R.id.wv) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.ka) {
            mDirLoadingView.setVisibility(View.VISIBLE);
            presenter.loadChapters(2);
        }
    }

    // ---- menu

    @Override
    public void onMenuBack() {
        onBackPressed();
    }

    @Override
    public void onMenuPrev() {
        presenter.jumpToPrevChapter();
    }

    @Override
    public void onMenuNext() {
        presenter.jumpToNextChapter();
    }

    @Override
    public void onMenuCatalog() {
        mMenuView.hide();
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /** Turns to the next read mode (0, 1, 2) and rebuilds the pages in it. */
    @Override
    public void onMenuMode() {
        int mode = (presenter.getReadMode() + 1) % 3;
        presenter.reloadChapters(mode, true, true);
        showMode();
    }

    @Override
    public void onMenuNight() {
        boolean night = !presenter.isDayModeEnabled();
        presenter.setDayMode(night);
        setNightMode(night);
    }

    // ---- the presenter's calls

    public void setNightMode(boolean nightMode) {
        mNightView.setVisibility(nightMode ? View.VISIBLE : View.GONE);
    }

    public void setAutoPlay(boolean autoPlay) {
        presenter.setAutoRead(autoPlay);
    }

    public void showNetworkError() {
        mLoadingView.showError(getString(R.string.comic_read_network_error));
    }

    public void setFullScreen(boolean fullscreen) {
        if (fullscreen) {
            mMenuView.hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setKeepScreenOn(boolean keepon) {
        if (keepon)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setTitle(String title) {
        mMenuView.setTitle(title);
    }

    public void setMenuState(int progress, boolean enablePrev, boolean enableNext, boolean enableCatalog) {
        mMenuView.setMenuState(progress, enablePrev, enableNext, enableCatalog);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing)
            mLoadingView.showLoading();
        else
            mLoadingView.hide();
    }

    public void setButtonsEnabled(boolean isReverse, boolean isEnabled) {
        mMenuView.setMenuState(mMenuView.progressBar.getProgress(), isEnabled, isEnabled, true);
    }

    public void showCollectDialog() {
        presenter.saveReadingRecord(this);
    }

    public void scrollToChapter(int position) {
        if (presenter.isScrollMode())
            mRecyclerView.scrollToPosition(position);
        else
            mViewPager.setCurrentItem(position, false);
    }

    public void hideLoading() {
        mLoadingView.hide();
    }

    public void showLoading() {
        mLoadingView.showLoading();
    }

    /**
     * Fills the drawer's chapter list with the chapters the presenter read and marks the one being
     * read (keywords is its id); a tap reads the chapter.
     */
    public void showChapters(List<ComicChapterBean> models, String keywords, int chapterposition) {
        if (models == null || models.isEmpty()) {
            mDirLoadingView.setVisibility(View.VISIBLE);
            return;
        }
        mDirLoadingView.setVisibility(View.GONE);
        dirAdapter = new ChapterListAdapter(this, mDirListView, models);
        mDirListView.setAdapter(dirAdapter);
        mDirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComicChapterBean chapter = dirAdapter.getItem(position);
                if (chapter == null || chapter.isGroup())
                    return;
                mDrawerLayout.closeDrawer(GravityCompat.START);
                mLoadingView.showLoading();
                presenter.jumpToChapter(chapter.getOid());
            }
        });
        for (int i = 0; i < dirAdapter.getCount(); i++) {
            ComicChapterBean chapter = dirAdapter.getItem(i);
            if (chapter != null && TextUtils.equals(chapter.getOid(), keywords)) {
                mDirListView.setSelection(i);
                break;
            }
        }
    }

    public void updateOrder(boolean isReverse, int size) {
        mDirSortView.setRotation(isReverse ? 180f : 0f);
    }

    public void dismissDialog() {
        mLoadingView.hide();
    }

    public void showEmpty() {
        mLoadingView.showError(getString(R.string.comic_read_no_chapter));
    }

    /**
     * The presenter calls this and updateProgress from its loading worker: the views change on
     * the main thread.
     */
    public void setLoadingState(boolean temp, boolean isRefresh) {
        post(() -> {
            if (temp)
                mLoadingView.showLoading();
            else
                mLoadingView.hide();
        });
    }

    /** A tap in the middle of a page: the menu opens or closes. */
    public void finishView() {
        mMenuView.toggle();
    }

    public void updateProgress(int progress, long time) {
        post(() -> mLoadingView.setStep(progress));
    }

    public void setFavorite(boolean isCollect) {
    }

    public void showChapterInfo(String s, String s1) {
        mMenuView.setTitle(TextUtils.isEmpty(s1) ? s : s + " " + s1);
    }

    public boolean isChapterDownloaded(String keywords) {
        return false;
    }

    public void showPageCount(String s, int pageNo, int pageSize) {
        mTitleTView.setPage(s, pageNo, pageSize);
        mMenuView.setTitle(s);
        mMenuView.setMenuState(pageSize > 0 ? pageNo * 100 / pageSize : 0,
                mMenuView.prevView.isEnabled(), mMenuView.nextView.isEnabled(), true);
    }

    public void showToast(String s) {
        ToastUtil.showToastMessage(s);
    }

    public void showChapterIndex(int chapterpos) {
    }

    public void goPrev() {
        presenter.goPrevPage();
    }

    public void goNext() {
        presenter.goNextPage();
    }

    /** The last page of the last chapter was passed: the end screen follows. */
    public void onBookEnd() {
        startActivity(new Intent(this, ComicReadEndActivity.class));
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (mMenuView.isShowing()) {
            mMenuView.hide();
            return;
        }
        presenter.saveReadingRecord(this);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onReaderPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onReaderResume();
    }

    @Override
    public void onDestroy() {
        presenter.releaseResources();
        // Ends the reading lock the presenter started (its timer, its saved ad rotation).
        ReadLockManager.getInstance().release();
        super.onDestroy();
    }
}
