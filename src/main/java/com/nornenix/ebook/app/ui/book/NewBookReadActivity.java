package com.nornenix.ebook.app.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.bean.BookMark;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.RedBgImageBean;
import com.nornenix.ebook.app.ui.activity.BaseReadActivity;
import com.nornenix.ebook.app.ui.activity.ChangeSourceActivity;
import com.nornenix.ebook.app.ui.book.adapter.BookRecyclerViewAdapter;
import com.nornenix.ebook.app.ui.book.adapter.BookViewPagerAdapter;
import com.nornenix.ebook.app.ui.book.view.ReadBookLayout;
import com.nornenix.ebook.app.ui.view.ReadFontPopupView;
import com.nornenix.ebook.app.ui.view.RedBgColorDialog;
import com.nornenix.ebook.app.widget.BookPageTextView;
import com.nornenix.ebook.app.widget.BookReadGuidePopupView;
import com.nornenix.ebook.app.widget.BookTitleTextView;
import com.nornenix.ebook.app.widget.InterceptTouchViewPager;
import com.nornenix.ebook.app.widget.RewardVideoAdView;
import com.nornenix.ebook.app.widget.SwitchNightRelativeLayout;
import com.milalor.ui.widget.ComicReaderViewpager;
import com.milalor.ui.widget.PageRecyclerView;
import com.milalor.ui.widget.PublicLoadingView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.account.ReadLockManager;
import app.collect.BookDatabase;
import app.ebook.core.common.reader.SizeChangedListener;
import app.ebook.core.main.listener.RecordStore;
import app.reader.ReadCallback;
import app.ui.BrightnessChangeListener;
import app.reader.cache.ChapterCache;
import app.reader.cache.ReadPaintManager;
import app.listener.InstallCallback;
import app.tts.TtsController;
import app.ui.popup.listener.ReadActivityPopupListener;
import app.util.AppUtils2;
import app.util.BrightnessController;
import app.util.DimenUtils;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;
import reader.cache.ReaderDataHelper;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * The reading screen of a novel: pages of the current chapter (and of the chapters read next to
 * it) in a pager (slide or cover turn) or in a vertical list (scroll), the menu, the contents and
 * bookmarks drawer, auto read, and the reading place kept in the book's row.
 */
public class NewBookReadActivity extends BaseReadActivity implements RecordStore, SizeChangedListener,
        NewBookReadMenuView.MenuCallback, ReadCallback {
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_READ_PAGE = "readPage";
    public static final String EXTRA_BOOK_FROM = "bookFrom";
    public static final String KEY_PAGE_MODE = "reader_page_mode";
    public static final String KEY_FONT_SIZE = "reader_font_size";
    public static final String KEY_LINE_SPACE = "reader_line_space";
    public static final String KEY_AUTO_SPEED = "reader_auto_speed";
    public static final String KEY_EYESHIELD = "reader_eyeshield";
    public static final String KEY_SCREEN_ON = "reader_screen_on";
    public static final String KEY_GUIDE_SHOWN = "reader_guide_shown";
    public static final int MODE_SLIDE = 0;
    public static final int MODE_COVER = 1;
    public static final int MODE_SCROLL = 2;
    public static final int MIN_FONT_SIZE = 12;
    public static final int MAX_FONT_SIZE = 40;
    public static final int MIN_LINE_SPACE = 4;
    public static final int MAX_LINE_SPACE = 40;
    public static final int REQUEST_REWARD = 10213;
    public static final int REQUEST_REWARD_NEXT = 10215;
    public static final int REQUEST_CHANGE_SOURCE = 10217;
    public static final int NIGHT_BG = Color.parseColor("#1A1A1A");
    public static final int NIGHT_TEXT = Color.parseColor("#707070");
    public static final int EYESHIELD_TINT = Color.parseColor("#33FFB300");
    public static final int DIM_TINT = Color.parseColor("#66000000");

    public NewBookReadMenuView mMenuView;
    public PublicLoadingView mLoadingView;
    public ReadBookLayout mReadLayout;
    public View mNightView;
    public DrawerLayout mDrawerLayout;
    public LinearLayout mNovelDisLayout;
    public TextView mNovelTitleTxt;
    public ImageView mSortImage;
    public InterceptTouchViewPager mNovelDisViewPager;
    public TextView mBookCateTxt;
    public TextView mBookMarkTxt;
    public ComicReaderViewpager mViewPager;
    public PageRecyclerView mRecyclerView;
    public LinearLayout mRecyclerLayout;
    public BookTitleTextView mBookTitleTextView;
    public BookPageTextView mBookPageTextView;
    public AdViewBanner mAdViewBanner;

    public BookReadPresenter presenter;
    public BookViewPagerAdapter pagerAdapter;
    public BookRecyclerViewAdapter recyclerAdapter;
    public LinearLayoutManager recyclerLayoutManager;
    public NewBookNovelDirFragment dirFragment;
    public NewBookMarkFragment markFragment;
    public BrightnessController brightnessController;
    public RewardVideoAdView rewardAdView;
    /** Pages shown, chapter after chapter; firstIndex..lastIndex are the chapters they hold. */
    public final List<BookChapter> pages = new ArrayList<>();
    public int firstIndex = -1;
    public int lastIndex = -1;
    public int pageMode;
    public int fontSize;
    public int lineSpace;
    /** Width of a line of text on a page, known once the page is laid out. */
    public float contentWidth;
    public int autoSpeed;
    public int autoType = -1;
    public boolean autoReading;
    public boolean readAloudPaused;
    public boolean readingAloud;
    /** The TTS part: read aloud hands it the text of the page shown. */
    public TtsController tts;
    public boolean eyeshield;
    public boolean reverseOrder;
    public boolean laidOut;
    public boolean chaptersLoaded;
    public boolean loadingMore;
    /** Counts the jumps; pages of a chapter loaded before the last jump are dropped. */
    public int generation;
    public boolean endOpened;
    public String startChapterId;
    public int startPage;
    public String trackedChapterId;
    public boolean rewardForNext;
    public final Runnable autoReadTask = new Runnable() {
        @Override
        public void run() {
            if (!autoReading || isFinishing()) {
                return;
            }
            if (!turnPage(true)) {
                stopAutoRead();
                return;
            }
            postDelayed(this, autoSpeed * 1000L);
        }
    };
    public final Runnable timerStopTask = new Runnable() {
        @Override
        public void run() {
            stopAutoRead();
            stopReadAloud();
            if (mMenuView != null) {
                mMenuView.setTimer(3);
            }
        }
    };

    public static void startRead(Activity activity, CollectBook book, String chapterId) {
        if (book != null) {
            start(activity, book.getCollectId(), chapterId, null, -1);
        }
    }

    public static void startRead(Activity activity, Book book, String chapterId, String bookFrom) {
        if (book != null) {
            start(activity, book.getId(), chapterId, bookFrom, -1);
        }
    }

    public static void startReadById(Activity activity, String bookId) {
        start(activity, bookId, null, null, -1);
    }

    public static void openBook(Activity activity, CollectBook book, String chapterId) {
        startRead(activity, book, chapterId);
    }

    public static void startForResult(Activity activity, Book book, String chapterId, int requestCode) {
        if (book != null) {
            start(activity, book.getId(), chapterId, null, requestCode);
        }
    }

    public static void start(Activity activity, String bookId, String chapterId, String bookFrom, int requestCode) {
        if (activity == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        Intent intent = new Intent(activity, NewBookReadActivity.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_CHAPTER_ID, chapterId);
        intent.putExtra(EXTRA_BOOK_FROM, bookFrom);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public static BookReadPresenter getReadPresenter(NewBookReadActivity activity) {
        return activity.presenter;
    }

    public static RewardVideoAdView getRewardAdView(NewBookReadActivity activity) {
        return activity.rewardAdView;
    }

    /** Opens the chapter at this position of the contents. */
    public static void loadChapter(NewBookReadActivity activity, long index) {
        activity.openChapter((int) index, 1);
    }

    @Override
    public String getPageType() {
        return "book";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_read;
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new BookReadPresenter(this);
        mMenuView.setMenuCallback(this);
        mReadLayout.setOnSizeChangedListener(this);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerData();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        initDrawer();
        initSettings();
        initPages();
        brightnessController = new BrightnessController(this);
        brightnessController.bindSeekBar(mMenuView.mBrightnessSeekBar, new BrightnessChangeListener() {
            @Override
            public void onAutoBrightnessDisabled() {
                mMenuView.setSystemBrightness(false);
            }
        });
        mMenuView.setSystemBrightness(brightnessController.isAutoBrightnessEnabled());
        brightnessController.refreshBrightness();
        setScreenOn(PrefsHelper.getBoolean(KEY_SCREEN_ON, false));
        mMenuView.mChapterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                openChapter(seekBar.getProgress(), 1);
            }
        });
        mLoadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                loadBook();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        presenter.bookId = intent.getStringExtra(EXTRA_BOOK_ID);
        startChapterId = intent.getStringExtra(EXTRA_CHAPTER_ID);
        startPage = intent.getIntExtra(EXTRA_READ_PAGE, -1);
        showCommendMedia(presenter.bookId, true);
        loadBook();
        mReadLayout.runAfterLayout();
    }

    /** The drawer: contents and bookmarks pages. */
    public final void initDrawer() {
        dirFragment = new NewBookNovelDirFragment();
        dirFragment.setOnBookCallbackListener(this);
        markFragment = new NewBookMarkFragment();
        markFragment.setOnBookCallbackListener(this);
        markFragment.setNightMode(ChapterCache.isNightMode());
        mNovelDisViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? dirFragment : markFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mNovelDisViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDrawerTab(position);
            }
        });
        selectDrawerTab(0);
    }

    public final void selectDrawerTab(int position) {
        mBookCateTxt.setSelected(position == 0);
        mBookMarkTxt.setSelected(position == 1);
        mBookCateTxt.setTextColor(position == 0 ? NewBookReadMenuView.SELECTED_COLOR : Color.parseColor("#333333"));
        mBookMarkTxt.setTextColor(position == 1 ? NewBookReadMenuView.SELECTED_COLOR : Color.parseColor("#333333"));
        mSortImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /** Font size, line spacing, colours, night mode and page mode as last chosen. */
    public final void initSettings() {
        fontSize = PrefsHelper.getInt(KEY_FONT_SIZE, ReaderDataHelper.getTextSize2());
        lineSpace = PrefsHelper.getInt(KEY_LINE_SPACE, ReaderDataHelper.getLineSpace());
        autoSpeed = PrefsHelper.getInt(KEY_AUTO_SPEED, 10);
        pageMode = PrefsHelper.getInt(KEY_PAGE_MODE, MODE_SLIDE);
        eyeshield = PrefsHelper.getBoolean(KEY_EYESHIELD, false);
        applyPaint();
        applyColors();
        mMenuView.setFontSize(fontSize);
        mMenuView.setLineSpace(lineSpace);
        mMenuView.setAutoReadSpeed(autoSpeed);
        mMenuView.setPageMode(pageMode);
        mMenuView.setEyeshield(eyeshield);
        mMenuView.setKeepScreenOn(PrefsHelper.getBoolean(KEY_SCREEN_ON, false));
    }

    /**
     * The paints as the pages use them: body text size; the gap under each line, which the page
     * layout (ReaderDataHelper.layoutLines, through getLineSpacing) and the drawing (BookTextView,
     * through lineHeight) both add; and the text width BookContentTextView hands its lines.
     */
    public final void applyPaint() {
        ReadPaintManager paint = ReadPaintManager.getInstance();
        int gap = DimenUtils.dpToPxRounded(lineSpace);
        paint.setFontSize(DimenUtils.spToPx(fontSize));
        paint.setSpacing(contentWidth, gap);
        paint.lineHeight = gap;
        paint.clearWidthCache();
    }

    /** Background and text colours of the pages: the chosen background, or the night colours. */
    public final void applyColors() {
        boolean night = ChapterCache.isNightMode();
        int bg = Color.parseColor("#F5F0E1");
        int text = Color.parseColor("#333333");
        if (night) {
            bg = NIGHT_BG;
            text = NIGHT_TEXT;
        } else {
            RedBgImageBean bean = ReaderDataHelper.getCurrentBgBean();
            try {
                if (bean != null && !TextUtils.isEmpty(bean.getBgColor())) {
                    bg = Color.parseColor(bean.getBgColor());
                }
                if (bean != null && !TextUtils.isEmpty(bean.getfColor())) {
                    text = Color.parseColor(bean.getfColor());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ReadPaintManager.getInstance().setTextColor(text);
        mReadLayout.setBackgroundColor(bg);
        mMenuView.setNightMode(night);
        if (eyeshield) {
            mNightView.setBackgroundColor(EYESHIELD_TINT);
            mNightView.setVisibility(View.VISIBLE);
        } else {
            mNightView.setBackgroundColor(DIM_TINT);
            mNightView.setVisibility(night ? View.VISIBLE : View.GONE);
        }
        if (markFragment != null) {
            markFragment.setNightMode(night);
        }
    }

    /** The pager (slide and cover turns) and the list (scroll), both fed from pages. */
    public final void initPages() {
        View.OnTouchListener touchListener = new PageTouchListener();
        View.OnClickListener reloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.relayout();
                openChapter(presenter.currentIndex, 1);
            }
        };
        pagerAdapter = new BookViewPagerAdapter(this, pageMode, null);
        pagerAdapter.setTouchListener(touchListener);
        pagerAdapter.setOnClickListener(reloadListener);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public boolean draggingAtEnd;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A drag back from the last page is no turn past it.
                if (position < pages.size() - 1) {
                    draggingAtEnd = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    draggingAtEnd = mViewPager.getCurrentItem() == pages.size() - 1;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (draggingAtEnd && mViewPager.getCurrentItem() == pages.size() - 1) {
                        onLastPageTurned();
                    }
                    draggingAtEnd = false;
                }
            }
        });
        recyclerAdapter = new BookRecyclerViewAdapter(this, pageMode, null);
        recyclerAdapter.setTouchListener(touchListener);
        recyclerAdapter.setOnClickListener(reloadListener);
        recyclerLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int position = recyclerLayoutManager.findFirstVisibleItemPosition();
                if (position >= 0) {
                    onPageShown(position);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && recyclerLayoutManager.findLastVisibleItemPosition() == pages.size() - 1) {
                    onLastPageTurned();
                }
            }
        });
        applyPageMode();
    }

    /** Shows the pager or the list for the page mode; the cover turn lays each page over the last. */
    public final void applyPageMode() {
        boolean scroll = pageMode == MODE_SCROLL;
        mRecyclerLayout.setVisibility(scroll ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(scroll ? View.GONE : View.VISIBLE);
        pagerAdapter.setMode(pageMode);
        recyclerAdapter.setReadMode(pageMode);
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            mViewPager.getChildAt(i).setTranslationX(0);
            mViewPager.getChildAt(i).setTranslationZ(0);
        }
        if (pageMode == MODE_COVER) {
            mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    // The page turned away slides off over the page after it, which stays put
                    // underneath.
                    if (position > 0 && position < 1) {
                        page.setTranslationX(-page.getWidth() * position);
                        page.setTranslationZ(-1);
                    } else {
                        page.setTranslationX(0);
                        page.setTranslationZ(0);
                    }
                }
            });
        } else {
            mViewPager.setPageTransformer(false, null);
        }
    }

    @Override
    public void onLayoutReady() {
        onSizeChanged(mReadLayout.getWidth(), mReadLayout.getHeight());
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int padding = DimenUtils.dpToPxRounded(15.0F);
        float lineWidth = width - padding * 2;
        float pageHeight = height - DimenUtils.dpToPxRounded(34.0F) - DimenUtils.dpToPxRounded(30.0F);
        if (laidOut && lineWidth == presenter.lineWidth && pageHeight == presenter.pageHeight) {
            return;
        }
        contentWidth = lineWidth;
        applyPaint();
        presenter.setPageSize(lineWidth, pageHeight);
        boolean first = !laidOut;
        laidOut = true;
        if (chaptersLoaded) {
            if (first) {
                openStart();
            } else {
                openChapter(presenter.currentIndex, currentPage().getReadPage());
            }
        }
    }

    /** Reads the chapter list off the main thread, then opens the reading place. */
    public final void loadBook() {
        showLoadingView();
        final String bookId = presenter.bookId;
        app.image.ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                final List<ChapterBean> list = presenter.loadChapterList(bookId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (list.isEmpty()) {
                            mLoadingView.showError();
                            return;
                        }
                        chaptersLoaded = true;
                        if (presenter.book != null) {
                            mNovelTitleTxt.setText(presenter.book.getName());
                        }
                        showDrawerData();
                        if (laidOut) {
                            openStart();
                        }
                    }
                });
            }
        });
    }

    /** The place given by the caller, else the one saved in the book's row, else the first page. */
    public final void openStart() {
        String chapterId = startChapterId;
        int page = startPage;
        CollectBook book = presenter.book;
        if (TextUtils.isEmpty(chapterId) && book != null && !TextUtils.isEmpty(book.getReadChapterId())) {
            chapterId = book.getReadChapterId();
            page = book.getReadPage();
        }
        openChapter(presenter.indexOfChapter(chapterId), page <= 0 ? 1 : page);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showLoading();
    }

    public final void hideLoadingView() {
        mLoadingView.hideLoading();
        mLoadingView.setVisibility(View.GONE);
    }

    /** Lays out the chapter and shows it from the given page (1-based; past the end: its last page). */
    public void openChapter(final int index, final int page) {
        if (!presenter.hasChapter(index) || !laidOut) {
            return;
        }
        showChapter(index, count -> Math.max(0, Math.min(page, count) - 1), this::showGuideOnce);
    }

    /**
     * Replaces the shown pages with the chapter's, at the position that position gives for its
     * page count, then runs after; a later jump makes an earlier one's answer void.
     */
    public final void showChapter(int index, final java.util.function.IntUnaryOperator position, final Runnable after) {
        showLoadingView();
        loadingMore = true;
        final int jump = ++generation;
        presenter.loadChapterPages(index, new BookReadPresenter.PagesCallback() {
            @Override
            public void onPages(int chapterIndex, List<BookChapter> chapterPages) {
                if (jump != generation) {
                    return;
                }
                loadingMore = false;
                hideLoadingView();
                pages.clear();
                pages.addAll(chapterPages);
                firstIndex = lastIndex = chapterIndex;
                showPages(position.applyAsInt(chapterPages.size()));
                after.run();
            }
        });
    }

    /** The first time a book is opened, the guide shows where to tap. */
    public final void showGuideOnce() {
        if (!PrefsHelper.getBoolean(KEY_GUIDE_SHOWN, false)) {
            PrefsHelper.putBoolean(KEY_GUIDE_SHOWN, true);
            new XPopup.Builder(this).asCustom(new BookReadGuidePopupView(this)).show();
        }
    }

    /** Puts pages into the pager and the list and goes to the position. */
    public final void showPages(int position) {
        pagerAdapter.clearChapters();
        pagerAdapter.addChapters(pages);
        pagerAdapter.refresh();
        recyclerAdapter.setNewData(new ArrayList<>(pages));
        if (pageMode == MODE_SCROLL) {
            recyclerLayoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            mViewPager.setCurrentItem(position, false);
        }
        onPageShown(position);
    }

    public final BookChapter currentPage() {
        int position = pageMode == MODE_SCROLL ? recyclerLayoutManager.findFirstVisibleItemPosition() : mViewPager.getCurrentItem();
        if (position < 0 || position >= pages.size()) {
            position = 0;
        }
        return pages.isEmpty() ? new BookChapter() : pages.get(position);
    }

    public final int currentPosition() {
        return pageMode == MODE_SCROLL ? Math.max(0, recyclerLayoutManager.findFirstVisibleItemPosition()) : mViewPager.getCurrentItem();
    }

    /** A page came into view: save the place, keep the menu in step, load the chapter next to it. */
    public final void onPageShown(int position) {
        if (position < 0 || position >= pages.size()) {
            return;
        }
        BookChapter page = pages.get(position);
        int index = presenter.indexOfChapter(page.getChapterId());
        presenter.currentIndex = index;
        presenter.saveProgress(page.getChapterId(), page.getChapterName(), page.getReadPage());
        mBookTitleTextView.setText(page.getChapterName());
        mBookPageTextView.setPageInfo(page.getReadPage(), page.getAllPage());
        mMenuView.setChapterProgress(presenter.chapters.size() - 1, index);
        trackChapter(page.getChapterId(), presenter.getChapter(index).getNeed_share());
        if (position == pages.size() - 1 && presenter.hasChapter(lastIndex + 1)) {
            loadNearChapter(lastIndex + 1, true);
        } else if (position == 0 && presenter.hasChapter(firstIndex - 1)) {
            loadNearChapter(firstIndex - 1, false);
        }
    }

    /** Loads the chapter after the shown ones (after) or before them, and adds its pages on that side. */
    public final void loadNearChapter(int index, final boolean after) {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        final int jump = generation;
        presenter.loadChapterPages(index, new BookReadPresenter.PagesCallback() {
            @Override
            public void onPages(int chapterIndex, List<BookChapter> chapterPages) {
                if (jump != generation) {
                    return;
                }
                loadingMore = false;
                if (chapterIndex != (after ? lastIndex + 1 : firstIndex - 1)) {
                    return;
                }
                if (after) {
                    lastIndex = chapterIndex;
                    pages.addAll(chapterPages);
                    pagerAdapter.addChapters(chapterPages);
                    pagerAdapter.notifyDataSetChanged();
                    recyclerAdapter.addData(chapterPages);
                } else {
                    int position = currentPosition() + chapterPages.size();
                    firstIndex = chapterIndex;
                    pages.addAll(0, chapterPages);
                    showPages(position);
                }
            }
        });
    }

    /** The reader moved past the last page: the next chapter, or the end of the book. */
    public final void onLastPageTurned() {
        if (presenter.hasChapter(lastIndex + 1)) {
            loadNearChapter(lastIndex + 1, true);
        } else if (!endOpened && !pages.isEmpty()) {
            endOpened = true;
            stopAutoRead();
            BookReadEndActivity.start(this, ChapterCache.isNightMode());
        }
    }

    /** Turns one page forward or back; false when there is no page that way. */
    public boolean turnPage(boolean next) {
        if (presenter.locked) {
            return false;
        }
        if (pageMode == MODE_SCROLL) {
            // A page of the list is as tall as the list.
            int dy = mRecyclerView.getHeight();
            if (next && !mRecyclerView.canScrollVertically(1)) {
                onLastPageTurned();
                return false;
            }
            mRecyclerView.scrollBy(0, next ? dy : -dy);
            return true;
        }
        int position = mViewPager.getCurrentItem() + (next ? 1 : -1);
        if (position < 0) {
            return false;
        }
        if (position >= pages.size()) {
            onLastPageTurned();
            return false;
        }
        mViewPager.setCurrentItem(position, pageMode != MODE_COVER);
        return true;
    }

    /** Taps on a page: left third back, right third forward, middle opens the menu. */
    public class PageTouchListener implements View.OnTouchListener {
        public float downX;
        public float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
                    onPageTap(event.getRawX(), event.getRawY());
                }
            }
            return false;
        }
    }

    public void onPageTap(float x, float y) {
        if (mMenuView.isShowing()) {
            mMenuView.hide();
            return;
        }
        int width = mReadLayout.getWidth();
        if (autoReading) {
            mMenuView.showPanelOnly(mMenuView.mAutoReadLayout);
        } else if (x < width / 3f) {
            turnPage(false);
        } else if (x > width * 2 / 3f) {
            turnPage(true);
        } else {
            mMenuView.show();
        }
    }

    @Override
    public void onMenuShown(boolean shown) {
        if (shown) {
            mMenuView.setChapterProgress(presenter.chapters.size() - 1, presenter.currentIndex);
        }
    }

    @Override
    public void onMenuClick(View view) {
        int id = view.getId();
        if (id == R.id.z6) {
            finish();
        } else if (id == R.id.ze) {
            toggleBookMark();
        } else if (id == R.id.fn) {
            mMenuView.hide();
            mDrawerLayout.openDrawer(mNovelDisLayout);
        } else if (id == R.id.f_) {
            if (presenter.hasChapter(presenter.currentIndex - 1)) {
                openChapter(presenter.currentIndex - 1, 1);
            }
        } else if (id == R.id.fl) {
            if (presenter.hasChapter(presenter.currentIndex + 1)) {
                openChapter(presenter.currentIndex + 1, 1);
            }
        } else if (id == R.id.fc) {
            setFontSize(fontSize - 1);
        } else if (id == R.id.fd) {
            setFontSize(fontSize + 1);
        } else if (id == R.id.fi) {
            setLineSpace(lineSpace - 2);
        } else if (id == R.id.fh) {
            setLineSpace(lineSpace + 2);
        } else if (id == R.id.fe) {
            // The font chosen in the list is stored where ReadPaintManager reads it when it is made,
            // so the paints are made again and the pages laid out again once the list closes.
            new XPopup.Builder(this).setPopupCallback(new ReadActivityPopupListener(this) {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    ReadPaintManager.instance = null;
                    applyColors();
                    relayoutPages();
                }
            }).asCustom(new ReadFontPopupView(this)).show();
        } else if (id == R.id.fg) {
            // The background chosen in the dialog is read back (getCurrentBgBean) once it closes.
            new XPopup.Builder(this).setPopupCallback(new ReadActivityPopupListener(this) {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    refreshPages();
                }
            }).asCustom(new RedBgColorDialog(this)).show();
        } else if (id == R.id.a8d) {
            setPageMode(MODE_SLIDE);
        } else if (id == R.id.a8b) {
            setPageMode(MODE_COVER);
        } else if (id == R.id.a8e) {
            setPageMode(MODE_SCROLL);
        } else if (id == R.id.za) {
            boolean night = !ChapterCache.isNightMode();
            ChapterCache.setNightMode(night);
            ((SwitchNightRelativeLayout) findViewById(R.id.read_night_switch)).animateVisibility(View.GONE, night);
            refreshPages();
        } else if (id == R.id.zb) {
            eyeshield = !eyeshield;
            PrefsHelper.putBoolean(KEY_EYESHIELD, eyeshield);
            mMenuView.setEyeshield(eyeshield);
            applyColors();
        } else if (id == R.id.f9) {
            boolean auto = !brightnessController.isAutoBrightnessEnabled();
            brightnessController.setAutoBrightness(auto);
            brightnessController.refreshBrightness();
            mMenuView.setSystemBrightness(auto);
        } else if (id == R.id.fz) {
            boolean on = !PrefsHelper.getBoolean(KEY_SCREEN_ON, false);
            PrefsHelper.putBoolean(KEY_SCREEN_ON, on);
            mMenuView.setKeepScreenOn(on);
            setScreenOn(on);
        } else if (id == R.id.f2) {
            startAutoRead(autoType < 0 ? pageMode : autoType);
        } else if (id == R.id.f1) {
            startAutoRead(MODE_SLIDE);
        } else if (id == R.id.ez) {
            startAutoRead(MODE_COVER);
        } else if (id == R.id.f4) {
            startAutoRead(MODE_SCROLL);
        } else if (id == R.id.f0) {
            stopAutoRead();
            mMenuView.hide();
        } else if (id == R.id.e1) {
            setAutoSpeed(autoSpeed + 1);
        } else if (id == R.id.e2) {
            setAutoSpeed(autoSpeed - 1);
        } else if (id == R.id.fo) {
            startReadAloud();
        } else if (id == R.id.fr || id == R.id.fv || id == R.id.fs || id == R.id.fw) {
            int type = mMenuView.mReadAloudTypeViews.indexOf(view);
            mMenuView.setReadAloudType(type);
            if (tts != null) {
                tts.setSpeaker(String.valueOf(type));
                // The voice change drops the utterance being spoken (no end is reported), so the
                // page is given again.
                if (readingAloud && !readAloudPaused) {
                    speakPage();
                }
            }
        } else if (id == R.id.ft) {
            readAloudPaused = !readAloudPaused;
            mMenuView.setReadAloudPaused(readAloudPaused);
            if (tts != null) {
                if (readAloudPaused) {
                    tts.pause();
                } else {
                    // TtsController.stop resumes (start releases the engines); the system engine
                    // cannot resume, so the page is spoken again.
                    tts.stop();
                    if (tts.isLocalMode()) {
                        speakPage();
                    }
                }
            }
        } else if (id == R.id.fq) {
            removeCallbacks(timerStopTask);
            stopReadAloud();
            mMenuView.hide();
        } else if (id == R.id.zm) {
            setTimer(0, 15);
        } else if (id == R.id.zo) {
            setTimer(1, 30);
        } else if (id == R.id.zn) {
            setTimer(2, 60);
        } else if (id == R.id.zl) {
            setTimer(3, 0);
        } else if (id == R.id.ey || id == R.id.eu || id == R.id.ev) {
            mMenuView.mWifiTtsLayout.setVisibility(id == R.id.ey ? View.VISIBLE : View.GONE);
        } else if (id == R.id.zf) {
            reloadChapter();
        } else if (id == R.id.yt) {
            boolean on = !view.isSelected();
            view.setSelected(on);
            mMenuView.setBarrageOn(on);
            pagerAdapter.setBarrageEnabled(on);
        } else if (id == R.id.z8) {
            CollectBook book = presenter.book;
            ChangeSourceActivity.start(this, presenter.bookId, book == null ? null : book.getName(),
                    book == null ? null : book.getAuthor(), presenter.getChapter(presenter.currentIndex), REQUEST_CHANGE_SOURCE);
        } else if (id == R.id.z_) {
            AppUtils2.openComment(this, presenter.bookId, presenter.book == null ? null : presenter.book.getName(), true, true);
        } else {
            // Report, sending comments and more need the book's server.
            ToastUtil.showToast(R.string.reader_need_network);
        }
    }

    /** Clicks of the drawer: sort, contents tab, bookmarks tab, edit bookmarks. */
    public void menuClick(View view) {
        int id = view.getId();
        if (id == R.id.wu) {
            reverseOrder = !reverseOrder;
            dirFragment.setReverseOrder(reverseOrder);
            dirFragment.scrollToEdge(reverseOrder ? 1 : 0);
        } else if (id == R.id.wx) {
            mNovelDisViewPager.setCurrentItem(0);
        } else if (id == R.id.ww) {
            mNovelDisViewPager.setCurrentItem(1);
        } else if (id == R.id.wv) {
            mNovelDisViewPager.setCurrentItem(1);
            if (markFragment.adapter != null) {
                if (markFragment.isEditing()) {
                    markFragment.exitEditMode();
                } else {
                    markFragment.enterEditMode();
                }
            }
        }
    }

    public final void showDrawerData() {
        if (!chaptersLoaded) {
            return;
        }
        BookChapter page = currentPage();
        dirFragment.updateChapters(presenter.chapters, page.getChapterId());
        dirFragment.jumpToChapter(presenter.bookId, page.getChapterId(), false);
        dirFragment.hideLoading();
        if (markFragment.adapter != null) {
            markFragment.showBookMarks(BookDatabase.findBookMarks(presenter.bookId));
        }
    }

    public final void setFontSize(int size) {
        size = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, size));
        if (size == fontSize) {
            return;
        }
        fontSize = size;
        PrefsHelper.putInt(KEY_FONT_SIZE, size);
        mMenuView.setFontSize(size);
        relayoutPages();
    }

    public final void setLineSpace(int space) {
        space = Math.max(MIN_LINE_SPACE, Math.min(MAX_LINE_SPACE, space));
        if (space == lineSpace) {
            return;
        }
        lineSpace = space;
        PrefsHelper.putInt(KEY_LINE_SPACE, space);
        mMenuView.setLineSpace(space);
        relayoutPages();
    }

    /** Reads the current chapter again and opens it at the page shown. */
    public final void reloadChapter() {
        presenter.relayout();
        openChapter(presenter.currentIndex, currentPage().getReadPage());
    }

    /** Lays the current chapter out again with the new sizes and keeps the reader near the same text. */
    public final void relayoutPages() {
        applyPaint();
        presenter.relayout();
        if (pages.isEmpty()) {
            return;
        }
        BookChapter page = currentPage();
        int all = Math.max(1, page.getAllPage());
        final float share = (page.getReadPage() - 1) / (float) all;
        showChapter(presenter.currentIndex, count -> (int) (share * count), () -> { });
    }

    /** Colours changed (night mode, background): pages are drawn again. */
    public final void refreshPages() {
        applyColors();
        pagerAdapter.refresh();
        recyclerAdapter.refresh();
        mBookTitleTextView.invalidate();
        mBookPageTextView.invalidate();
    }

    public final void setPageMode(int mode) {
        if (mode == pageMode) {
            return;
        }
        int position = currentPosition();
        pageMode = mode;
        PrefsHelper.putInt(KEY_PAGE_MODE, mode);
        mMenuView.setPageMode(mode);
        applyPageMode();
        showPages(position);
    }

    public final void setScreenOn(boolean on) {
        brightnessController.setKeepScreenOn(on);
    }

    /** Auto read: pages turn by themselves every autoSpeed seconds, in the page mode of the type. */
    public final void startAutoRead(int type) {
        autoType = type;
        mMenuView.setAutoReadType(type);
        setPageMode(type);
        autoReading = true;
        removeCallbacks(autoReadTask);
        postDelayed(autoReadTask, autoSpeed * 1000L);
        mMenuView.hide();
    }

    public final void stopAutoRead() {
        autoReading = false;
        removeCallbacks(autoReadTask);
    }

    /** Read aloud: the page's text goes to the TTS part; when it is spoken, the next page follows. */
    public final void startReadAloud() {
        stopAutoRead();
        if (tts == null) {
            tts = new TtsController(this, new InstallCallback() {
                @Override
                public void onLoadingStart() {
                }

                @Override
                public void onLoadingEnd() {
                }

                @Override
                public void onInitResult(boolean success, boolean fresh) {
                    // The voice was not ready when read aloud was asked for: the page is spoken now.
                    if (success && readingAloud && !readAloudPaused) {
                        speakPage();
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(String utteranceId, int progress) {
                }

                @Override
                public void onFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (readingAloud && !readAloudPaused && turnPage(true)) {
                                speakPage();
                            }
                        }
                    });
                }

                @Override
                public void onError() {
                }
            });
        }
        readingAloud = true;
        readAloudPaused = false;
        mMenuView.setReadAloudPaused(false);
        speakPage();
    }

    public final void speakPage() {
        BookChapter page = currentPage();
        if (tts != null && page.getValues() != null) {
            tts.speak(TextUtils.join("", page.getValues()));
        }
    }

    public final void stopReadAloud() {
        readingAloud = false;
        readAloudPaused = true;
        if (mMenuView != null) {
            mMenuView.setReadAloudPaused(true);
        }
        if (tts != null) {
            tts.flush();
        }
    }

    public final void setAutoSpeed(int seconds) {
        autoSpeed = Math.max(1, Math.min(60, seconds));
        PrefsHelper.putInt(KEY_AUTO_SPEED, autoSpeed);
        mMenuView.setAutoReadSpeed(autoSpeed);
    }

    public final void setTimer(int index, int minutes) {
        mMenuView.setTimer(index);
        removeCallbacks(timerStopTask);
        if (minutes > 0) {
            postDelayed(timerStopTask, minutes * 60000L);
        }
    }

    /** Adds a bookmark on the page shown, or removes the one it has. */
    public final void toggleBookMark() {
        BookChapter page = currentPage();
        if (TextUtils.isEmpty(page.getChapterId())) {
            return;
        }
        String readPage = String.valueOf(page.getReadPage());
        if (BookDatabase.isBookMarked(presenter.bookId, page.getChapterId(), readPage)) {
            BookDatabase.deleteBookMark(presenter.bookId, page.getChapterId(), readPage);
            ToastUtil.showToast(R.string.reader_bookmark_removed);
        } else {
            BookMark mark = new BookMark();
            mark.setNovelId(presenter.bookId);
            mark.setChapterId(page.getChapterId());
            mark.setName(page.getChapterName());
            mark.setReadPage(readPage);
            StringBuilder content = new StringBuilder();
            if (page.getValues() != null) {
                for (String line : page.getValues()) {
                    content.append(line);
                    if (content.length() > 40) {
                        break;
                    }
                }
            }
            mark.setContent(content.toString());
            BookDatabase.saveBookMark(mark);
            ToastUtil.showToast(R.string.reader_bookmark_added);
        }
        showDrawerData();
    }

    @Override
    public void onChapterSelected(ChapterBean chapter, String progress) {
        mDrawerLayout.closeDrawers();
        int index = presenter.indexOfChapter(chapter.getOid());
        new ChapterClickListener(this, index).onClick();
    }

    @Override
    public void onBookMarkSelected(String chapterId, int readPage) {
        mDrawerLayout.closeDrawers();
        openChapter(presenter.indexOfChapter(chapterId), readPage);
    }

    @Override
    public void onDeleteBookMarks(List<BookMark> marks) {
        if (marks != null) {
            for (BookMark mark : marks) {
                BookDatabase.deleteBookMark(mark.getNovelId(), mark.getChapterId(), mark.getReadPage());
            }
        }
        markFragment.exitEditMode();
        showDrawerData();
    }

    /**
     * The reading lock follows the chapter being read: its id and its need_share mark, the two
     * values the comic reader hands its own lock (the manager looks for its lock flag in the mark).
     */
    public final void trackChapter(String chapterId, String needShare) {
        if (TextUtils.isEmpty(chapterId) || chapterId.equals(trackedChapterId)) {
            return;
        }
        if (trackedChapterId == null) {
            ReadLockManager.getInstance().startReading(chapterId, needShare, this);
        } else {
            ReadLockManager.getInstance().onReadChapter(chapterId, needShare, true, true);
        }
        trackedChapterId = chapterId;
    }

    @Override
    public void onReadLimitReached() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRewardLock(false);
            }
        });
    }

    @Override
    public void onChapterLocked() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRewardLock(true);
            }
        });
    }

    @Override
    public boolean isChapterLocked(String name) {
        return presenter.locked;
    }

    /** Reading stops until the reward video is watched: no turning, no scrolling. */
    public final void showRewardLock(boolean forNext) {
        presenter.locked = true;
        stopAutoRead();
        mViewPager.setCanScroll(false);
        mRecyclerView.setScrollEnabled(false);
        if (rewardAdView == null) {
            rewardAdView = new RewardVideoAdView(this);
            rewardAdView.setBackgroundColor(Color.parseColor("#CC000000"));
            mReadLayout.addView(rewardAdView, new ReadBookLayout.LayoutParams(ReadBookLayout.LayoutParams.MATCH_PARENT, ReadBookLayout.LayoutParams.MATCH_PARENT));
        }
        rewardAdView.setRewardAdListener(new RewardAdCallback(this, forNext));
        rewardAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Called before the reward video opens: the offer is hidden while the video runs; reading stays
     * locked until the video reports its reward (onActivityResult).
     */
    public void updateLockState(boolean showOffer, boolean forNext) {
        rewardForNext = forNext;
        if (rewardAdView != null) {
            rewardAdView.setVisibility(showOffer ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE_SOURCE) {
            // The chapter's text may come from another source now: it is laid out again.
            reloadChapter();
        }
        if (requestCode == REQUEST_REWARD || requestCode == REQUEST_REWARD_NEXT) {
            if (resultCode == RESULT_OK) {
                presenter.locked = false;
                ReadLockManager.getInstance().setLocked(false);
                // A locked chapter stays open from now on; after a time limit the time counts anew.
                ReadLockManager.getInstance().finishReading(trackedChapterId, requestCode == REQUEST_REWARD_NEXT);
                mViewPager.setCanScroll(true);
                mRecyclerView.setScrollEnabled(true);
                if (rewardAdView != null) {
                    rewardAdView.setVisibility(View.GONE);
                }
                if (requestCode == REQUEST_REWARD_NEXT) {
                    turnPage(true);
                }
            } else if (presenter.locked && rewardAdView != null) {
                rewardAdView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeNormalReadTimer();
        ReadLockManager.getInstance().enable();
        brightnessController.registerObserver();
        if (autoReading) {
            removeCallbacks(autoReadTask);
            postDelayed(autoReadTask, autoSpeed * 1000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeCallbacks(autoReadTask);
        ReadLockManager.getInstance().disable();
        brightnessController.unregisterObserver();
        if (!pages.isEmpty()) {
            BookChapter page = currentPage();
            presenter.saveProgress(page.getChapterId(), page.getChapterName(), page.getReadPage());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        endOpened = false;
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mNovelDisLayout)) {
            mDrawerLayout.closeDrawers();
        } else if (mMenuView.isShowing()) {
            mMenuView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        stopAutoRead();
        stopReadAloud();
        if (tts != null) {
            // TtsController.start releases the engines (the system engine's binding, the offline one).
            tts.start();
        }
        removeCallbacks(timerStopTask);
        ReadLockManager.getInstance().release();
        super.onDestroy();
    }
}
