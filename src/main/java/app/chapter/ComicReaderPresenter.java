/*
 * Runs a comic reader screen that shows chapter pages either in a ViewPager (read modes 0 and 1,
 * where mode 0 maps positions in reverse) or in a zoomable RecyclerView (mode 2, scrolling). A
 * load builds one flat list of BookChapter pages from the previous, current and next chapters on a
 * worker thread, adds countdown and ad pages when enabled, and then posts the adapter update to
 * the main thread through handler. Page changes come back through onChapterChanged, which updates
 * the chapterId and readPage that the loaders share, along with the page counter, reporting,
 * barrages and ad preloading. initReader must run first, because it creates the adapters and
 * stores the views that nearly every other method dereferences, then reads the stored position and
 * starts the first load.
 */
package app.chapter;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.bean.ReadFootprint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.milalor.adapter.ComicRecyclerViewAdapter;
import com.milalor.adapter.ComicViewPagerAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.data.bean.ComicImageConifg;
import com.milalor.ui.widget.ComicReaderViewpager;
import com.milalor.ui.widget.RecycleViewScrollHelper;
import com.milalor.ui.widget.ZoomRecyclerView;
import com.milalor.ui.widget.barrage.BarrageBean;
import com.milalor.ui.widget.barrage.BarrageDataUtils;
import com.milalor.ui.widget.barrage.BarrageView;
import com.fenrelia.gg.sdk.TrAdSdk;

import app.config.AdSlotController;
import app.ad.manager.BaseAdLoader;
import app.ad.manager.PrimaryAdManager;
import app.ad.manager.SecondaryAdManager;
import app.ads.model.AdSlotConfig;
import app.account.ServerConfig;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.ImageLoader;
import app.image.ReportAgent;
import app.image.ThreadPoolManager;
import app.reader.ReadCallback;
import app.util.AppUtils2;
import app.util.EventMessage;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.util.SoftReferenceMap;
import app.widget.LoadingPopup;
import comic.chapter.cache.ChapterDataSync;
import app.comic.touch.TouchCallback;
import app.presenter.BasePresenter;
import app.favorites.FavoriteManager;
import app.reader.lock.GestureHandler;
import app.reader.lock.ReadLockManager;
import app.reader.lock.WebCommentInit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

/**
 * 漫画阅读交互功能类
 */
public class ComicReaderPresenter extends BasePresenter<ChapterView> implements RecycleViewScrollHelper.OnScrollStateListener {

    /**
     * Used to post adapter and view work from worker threads to the main thread. releaseResources
     * drops every pending callback on it, including the delayed hiding of the loading state.
     */
    public final Handler handler;  //主线程handler
    public ComicBean comicBean;    //漫画信息(搜索)
    public ComicCollectBean collectBean;    //漫画收藏信息(历史)
    public ComicImageConifg imageConfig;  //图片配置
    public LoadingPopup loadingTip;
    public ComicViewPagerAdapter viewPagerAdapter; //翻页的adapter
    public ComicRecyclerViewAdapter recyclerAdapter; //卷轴的adapter
    public ComicReaderViewpager viewPager; //翻页的viewPager
    public ZoomRecyclerView recyclerView;//卷轴模式的view
    /**
     * Holds the image-URL list for each chapter, keyed by chapter oid. storeChapter and
     * saveChapterIfNeeded fill it, and buildChapters reads it back to make one page per URL.
     */
    public final ChapterCache dataStore; //缓存各个章节图片的容器
    public final AdSlotController adManager;  //广告管理类
    public String chapterId;   //当前章节id
    /**
     * A 1-based page within the current chapter, where 0 also means the chapter start. The loaders
     * turn a readPage p greater than 0 into the offset p-1, so 0 and 1 both land on the first
     * page.
     */
    public int readPage;   //当前章节阅读页码
    /**
     * Set to true by onScrollStart and back to false by onScrollEnd; isPaused exposes it.
     */
    public boolean paused; //是否正在滑动
    /**
     * Set to true while an ad countdown runs (adListener.start) and cleared when it finishes.
     * While it is true, the page-turn and chapter-jump methods return at once, and setScrollLocked
     * leaves the pager lock untouched.
     */
    public boolean busy;  //是否正在加载
    /**
     * A one-shot flag: the next loadMorePrev call consumes it, resets it and returns without
     * loading.
     */
    public boolean loadUpSkipped;  //为true时跳过一次向上加载
    public BookChapter currentChapter; //当前阅读的章节
    /**
     * The adapter position last passed to onChapterChanged. It is updated even when that position
     * has no page. reloadCurrentChapter and removeAdPages read it.
     */
    public int currentIndex;
    /**
     * lastChapterId keeps reportChapterRead to one call per chapter change. lastCheckedChapterId
     * lets shouldRecordFootprint answer only once per chapter.
     */
    public String lastChapterId, lastCheckedChapterId;  //上次上报的章节id;上次检查记录的章节id
    /**
     * collected is set when loadStoredChapter finds a collect record, and it then switches
     * onChapterChanged to updating that record instead of onReaderPause writing a footprint.
     * claimedOnce backs claimNidOnce.
     */
    public boolean collected, claimedOnce; //是否已经收藏过;是否已经获取过nid
    public String needShare;
    /**
     * Counts built pages since the last reset. An ad page is inserted whenever the count reaches a
     * multiple of adManager.getRewardCount(). Loads, reloads and each leading countdown page reset
     * it.
     */
    public int barrageCount;   //已计数的页数，每隔N页插入广告
    /**
     * Records chapter ids for which preloadNextChapterIfNeeded has already run. Only the keys
     * matter, and the values are empty strings.
     */
    public final SoftReferenceMap<String, String> loadedChapters; //已经加载过的章节会被记录在其中
    /**
     * 0 means not read yet. getPreloadSize fills it once from preferences.
     */
    public int preloadCount;  //预加载数量(滑动模式)
    //广告倒计时监听
    public final AdSlotController.CountdownListener adListener = new AdSlotController.CountdownListener() {

        // The countdown blocks page turns by setting busy, and it publishes ad state 1.
        @Override
        public void start() {
            setBusy(true);
            setAdState(1);
        }

        //可以显示广告
        @Override
        public void onReady() {
            // Ads marked for delayed display wait for onCountdownFinish; the others are shown
            // here once ready.
            if (adManager.hasAds() && !adManager.isDelayedShow()) {
                adManager.showAd(activity);
            }
        }

        //倒计时结束
        @Override
        public void onCountdownFinish() {
            // Clears busy and publishes state 2. Ads marked for delayed display are shown now. It
            // also leaves the full screen that checkAdCountdown entered in scroll mode.
            setBusy(false);
            setAdState(2);
            if (adManager.hasAds() && adManager.isDelayedShow()) {
                adManager.showAd(activity);
            }
            if (view != null) {
                view.setFullScreen(false);
            }
        }

        @Override
        public void onButtonClick() {
            // A tap on the countdown button publishes ad state 3.
            setAdState(3);
        }
    };
    /**
     * Receives results from the barrage layer: onAddBarrage after the user posts one through
     * addBarrage, and onResultBarrage after loadBarrageData finishes.
     */
    public final BarrageDataUtils.OnBarrageListener barrageListener = new BarrageDataUtils.OnBarrageListener() {
        @Override
        public void onAddBarrage(BarrageBean barrageBean, boolean success, String msg) {
            // The new barrage is drawn only when barrages are enabled, which requires a logged-in
            // user. The toast with msg is shown in every case, at the top of the screen.
            if (success && barrageBean != null) {
                if (isBarrageEnabled()) {
                    addBarrageToView(barrageBean);
                }
            }
            Toast t = Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.TOP, 0, 0);
            t.show();
        }

        @Override
        public void onResultBarrage() {
            // The count is looked up under the visible chapter's id with its tag stripped, the
            // same key that addBarrage and loadBarrageData use. Nothing happens while no page is
            // visible.
            BookChapter barrageChapter = getVisibleChapter();
            if (barrageChapter == null) {
                return;
            }
            int count = BarrageDataUtils.getInstance().getBarrageCount(stripTagForBarrage(barrageChapter.getChapterId()));
            view.showChapterIndex(count);
            resumeBarrageIfAllowed();//刷新弹幕
        }
    };
    //阅读交互回调，响应用户操作
    public final ReadCallback loadCallback = new ReadCallback() {
        @Override
        public void onReadLimitReached() {
            if (handler != null) {
                handler.post(() -> {
                    view.setRefreshing(true);
                    //开始加载广告
                    if (!BaseAdLoader.isSlotEmpty() && BaseAdLoader.isEnabled()) {
                        tryShowAd();
                    }
                });
            }
        }

        @Override
        public void onChapterLocked() {
            if (handler != null) {
                handler.post(() -> {
                    view.setFavorite(true);
                    //开始加载广告
                    if (!BaseAdLoader.isSlotEmpty() && BaseAdLoader.isEnabled()) {
                        tryShowAd();
                    }
                });
            }
        }

        @Override
        public boolean isChapterLocked(String chapterId) {
            // Lock state is answered by the view's download check. Without a view, every chapter
            // counts as not locked.
            if (view != null) {
                return view.isChapterDownloaded(chapterId);
            }
            return false;
        }
    };
    //点击区域监听
    public final TouchCallback touchListener = new TouchCallback() {
        @Override
        public void onTouch(View view, float x, float y, boolean clickLoad) {
            // Touches flagged as clickLoad are ignored. x and y are compared against fractions of
            // the view, such as 0.15 and 0.70.
            if (clickLoad) {
                return;
            }
            // With tap paging off, every tap calls finishView. In scroll mode the split is
            // vertical: y below 0.15 goes back, y above 0.70 goes forward, and the middle calls
            // finishView. The pager modes split at x 0.3 and x 0.70, so x = 0.8 calls goNext.
            if (!isTapPageTurnEnabled()) {
                ComicReaderPresenter.this.view.finishView();
            } else if (isScrollMode()) {
                if (y < 0.15) {
                    ComicReaderPresenter.this.view.goPrev();
                } else if (y > 0.70) {
                    ComicReaderPresenter.this.view.goNext();
                } else {
                    ComicReaderPresenter.this.view.finishView();
                }
            } else {
                if (x < 0.3) {
                    ComicReaderPresenter.this.view.goPrev();
                } else if (x > 0.70) {
                    ComicReaderPresenter.this.view.goNext();
                } else {
                    ComicReaderPresenter.this.view.finishView();
                }
            }
        }
    };

    //预加载Adapter
    public class ImagePreloadProvider implements ListPreloader.PreloadModelProvider<String> {
        @NonNull
        @Override
        public List<String> getPreloadItems(int position) {
            try {
                BookChapter item = recyclerAdapter.getItem(position);
                if (item != null) {
                    return Collections.singletonList(item.getImageUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Collections.emptyList();
        }

        @Nullable
        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String item) {
            // Loading is started here through ImageLoader with the current imageConfig. Returning
            // null means Glide's preloader makes no request of its own for the item.
            if (item != null) {
                if (!TextUtils.isEmpty(item)) {
                    ImageLoader.preloadImage(activity, imageConfig, item);
                }
            }
            return null;
        }
    }

    /**
     * 构造方法
     */
    public ComicReaderPresenter(Activity activity, Handler handler, ChapterView view) {
        // Only the parts that do not depend on views are created here. The adapters, views and
        // comic beans arrive later through initReader.
        super(activity, view);
        this.handler = handler;
        // Both the chapter cache and the loaded-chapter map belong to this presenter and are
        // cleared in releaseResources.
        this.dataStore = new ChapterCache();
        this.loadedChapters = new SoftReferenceMap<>();
        this.adManager = new AdSlotController(false);
    }

    //判断是否为有效的id
    public static boolean isValidChapterId(String id) {
        // A neighbour id is unusable when it is empty or equals one of two decoded sentinel
        // values. The pid and nid fields of a chapter can hold these in place of a real id, and
        // every pid/nid branch in this class checks this method before following the id.
        if (TextUtils.isEmpty(id) || (decodeString(0, 2,827)).equals(id) || (decodeString(2, 4, 6499)).equals(id)) {
            return false;
        }
        return true;
    }
    /**
     * 初始化view
     */
    public void initReader(ComicReaderViewpager viewPager, ZoomRecyclerView recyclerView, GestureHandler gestureHandler, ComicBean comicBean, ComicCollectBean collectBean, String chapterId) {
        // These fields must be set before the background task below, because loadStoredChapter and
        // the scheduled load read them.
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.comicBean = comicBean;
        this.collectBean = collectBean;
        //创建平移的adapter
        this.viewPagerAdapter = new ComicViewPagerAdapter(activity, getReadMode(), gestureHandler, adManager);
        this.viewPager.setAdapter(viewPagerAdapter);
        //创建卷轴的adapter
        this.recyclerAdapter = new ComicRecyclerViewAdapter(activity, adManager);
        this.recyclerView.setAdapter(recyclerAdapter);
        // Registers this presenter for scroll start and end, which drive the paused flag and the
        // barrage scroll state.
        this.recyclerView.setOnScrollStateListener(this);
        //初始化弹幕
        BarrageDataUtils.getInstance().setOnBarrageListener(barrageListener);
        //预加载图片尺寸
        FixedPreloadSizeProvider<String> target = new FixedPreloadSizeProvider<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        //适配器，用于获取加载图片链接
        ImagePreloadProvider provider = new ImagePreloadProvider();
        //创建图片预加载的滑动监听器(滑动模式用)，预加载数量从设置中获取
        RecyclerViewPreloader<String> preload = new RecyclerViewPreloader<>(Glide.with(activity), provider, target, getPreloadSize());
        this.recyclerView.addOnScrollListener(preload);
        //在子线程读取阅读记录
        CallbackTask task = new CallbackTask();
        // loadStoredChapter does database work, so it runs off the main thread. It resolves
        // chapterId and readPage and schedules the first page load. onPostExecute runs afterwards,
        // so startReading sees the resolved chapter id and not the one passed in.
        task.execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                loadStoredChapter(chapterId);
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                ReadLockManager.getInstance().startReading(getChapterId(), getNeedShare(), loadCallback);
                // Type 1 makes loadChapters read the cached chapter list only.
                loadChapters(1);
            }
        });
    }

    //加载章节列表
    public void loadChapters(int type) {
        // Type 1 reads the cached list. Any other type tries the offline list first and falls back
        // to the cached list when that is null or empty. The list is handed to the view together
        // with the current chapterId, or dropped if the view is gone.
        new CallbackTask<List<ComicChapterBean>>().execute(new BackgroundTask<List<ComicChapterBean>>() {
            @Override
            public List<ComicChapterBean> doInBackground() {
                List<ComicChapterBean> list;
                if (type == 1) {
                    list = parseChapters(getComicId());
                } else {
                    list = parseOfflineChapters(getComicId());
                    if (list == null || list.size() == 0) {
                        list = parseChapters(getComicId());
                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(List<ComicChapterBean> list) {
                super.onPostExecute(list);
                if (view != null) {
                    view.showChapters(list, chapterId, type);
                }
            }
        });
    }

    //保存设置开关
    public void saveFlag(boolean flag) {
        // Stored under a decoded preference key.
        PrefsHelper.putBoolean( decodeString(215, 248, 6239), flag);
    }

    //获取预加载数量
    public int getPreloadSize() {
        // The preference is read lazily and cached, so later changes to it are not seen by this
        // presenter. A stored value of 0 keeps the field at 0, so the preference is read again on
        // every call.
        if (preloadCount == 0) {
            preloadCount = PrefsHelper.getInt( decodeString(109, 140, 6191), 6);
        }
        return preloadCount;
    }

    public boolean isDayModeEnabled() {
        // These getters and setters forward to static ChapterCache settings, so their values are
        // not tied to this presenter instance.
        return ChapterCache.isOfflineReady();
    }

    public void setDayMode(boolean val) {
        ChapterCache.setCacheEnabled(val);
    }

    //是否开启点击翻页
    public boolean isTapPageTurnEnabled() {
        // This setting gates tap paging in touchListener, and it also gates the countdown and ad
        // pages inserted by buildChapters, loadChapterInternal and reloadChapters.
        return ChapterCache.isSyncEnabled();
    }


    public boolean isPageTurnEnabled() {
        return PrefsHelper.getBoolean(decodeString(259, 292, 5359), true);
    }

    public void setTurnMode(boolean val) {
        ChapterCache.setWifiOnly(val);
    }

    //是否显示弹幕
    public boolean isBarrageEnabled() {
        // Barrages need a logged-in user. After that, the answer comes from the fully qualified
        // app.reader.cache.ChapterCache and not from the ChapterCache used elsewhere in this
        // class.
        if (ShareHelper.isUserLogged()) {
            return app.reader.cache.ChapterCache.isBarrageShown();
        }
        return false;
    }

    public void setAutoRead(boolean val) {
        ChapterCache.setAutoUpdate(val);
    }

    public boolean isAutoRead() {
        return app.reader.cache.ChapterCache.isAutoRead();
    }

    /**
     * 获取当前阅读模式
     */
    public int getReadMode() {
        // The code here treats 0 as the reversed pager, 1 as the forward pager and 2 as the
        // scrolling RecyclerView.
        return ChapterCache.getCacheMode();
    }

    //发送广告状态
    public final void setAdState(int val) {
        // Publishes an event under a decoded tag: 1 when a countdown starts, 2 when it finishes
        // and 3 when its button is tapped.
        EventMessage.postWithData(decodeString(140, 167, 7185), val);
    }

    /**
     * 设置阅读模式
     */
    public void setPageMode(int mode) {
        // Persists the mode and tells the pager adapter. The page lists are not rebuilt here,
        // which is why reloadChapters calls this first so its index arithmetic matches the new
        // mode.
        ChapterCache.setCacheLimit(mode);
        if (viewPagerAdapter != null) {
            viewPagerAdapter.setReadMode(mode);
        }
    }

    /**
     * 判断是否为滑动模式
     */
    public final boolean isScrollMode() {
        return getReadMode() == 2;
    }

    /**
     * 开始滑动
     */
    @Override
    public void onScrollStart() {
        // Barrages stop scrolling while the list moves.
        this.paused = true;
        //滑动时隐藏弹幕
        if (isBarrageEnabled()) {
            BarrageDataUtils.getInstance().setScrollState(false);
        }
    }

    /**
     * 停止滑动
     */
    @Override
    public void onScrollEnd() {
        this.paused = false;
        //滑动结束后显示弹幕
        if (isBarrageEnabled()) {
            // Barrage scrolling resumes. In scroll mode the barrage views near the new visible
            // range are initialised as well, since different pages may now be on screen.
            BarrageDataUtils.getInstance().setScrollState(true);
            if (isScrollMode()) {
                resumeBarrageIfAllowed();
            }
        }
    }

    public void skipNextLoadUp() {
        // Makes the next loadMorePrev call a no-op, for example to suppress a pull-up load
        // triggered by a programmatic scroll.
        this.loadUpSkipped = true;
    }

    public TouchCallback getTouchListener() {
        return touchListener;
    }

    //跳转到章节，读取点击跳转的章节进行阅读
    public void jumpToChapter(String nid) {
        //保存点击的章节
        chapterId = nid;
        //下次要阅读的
        readPage = 0;
        //加载
        scheduleLoad(1800L);
    }

    /**
     * 跳转到上一个章节，读取上一个章节进行阅读
     */
    public void jumpToPrevChapter() {
        // Ignored while an ad countdown runs. Nothing happens when the current bean is missing or
        // its pid is a sentinel, so the first chapter stays put.
        if (busy) {//正在加载,直接返回
            return;
        }
        //获取当前阅读的章节
        ComicChapterBean bean = getChapterBean(this.chapterId);
        if (bean != null) {
            //获取上一个章节id
            String pid = bean.getPid();
            //如果是有效章节则加载
            if (isValidChapterId(pid)) {
                chapterId = pid;
                readPage = 0;
                scheduleLoad(800L);
            }
        }
    }

    /**
     * 跳转到下一个章节
     */
    public void jumpToNextChapter() {
        if (busy) {
            return;
        }
        // At the last chapter the view is told that the book has ended. The nid check below then
        // finds a sentinel and loads nothing.
        if (isEndOfBook(false)) {
            view.onBookEnd();
        }
        ComicChapterBean bean = getChapterBean(this.chapterId);
        if (bean != null) {
            String nid = bean.getNid();
            if (isValidChapterId(nid)) {
                chapterId = nid;
                readPage = 0;
                scheduleLoad(800L);
            }
        }
    }

    public void reloadDelayed() {
        scheduleLoad(1800L);
    }

    /**
     * 安排加载
     */
    public final void scheduleLoad(long reloadValue) {
        // loadChapterAt queries the database and checks files, so on the main looper it moves to
        // the network pool. On any other thread it runs inline. In both cases readPage is read
        // when the load starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().getNetworkPool().execute(new Runnable() {
                @Override
                public void run() {
                    loadChapterAt(readPage, reloadValue);
                }
            });
        } else {
            loadChapterAt(readPage, reloadValue);
        }
    }

    /**
     * 加载下一章并追加到列表
     */
    public void loadMoreNext(boolean jumpToNext) {
        // Synchronising on this makes starts of loadMoreNext, loadMorePrev and checkChapterContent
        // exclusive. The worker task itself runs outside the lock.
        synchronized (this) {
            // The list is flagged as loading and scrolling is locked before any work starts. Both
            // are released in the posted finally block, or immediately when there is no current
            // bean.
            recyclerView.setLoadMore(true);
            setScrollLocked(true);
            ComicChapterBean currentChapter = getChapterBean(this.chapterId);
            if (currentChapter != null) {
                ThreadPoolManager.getInstance().getNetworkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<BookChapter> chapters = new ArrayList<>();
                        String nid = currentChapter.getNid();//获取下一个章节id
                        if (isValidChapterId(nid)) {
                            //根据nid获取章节
                            ComicChapterBean bean = getChapterBean(nid);
                            if (bean != null) {
                                // A complete next chapter is used directly. An incomplete one is
                                // used only if ChapterDataSync reports it ready, and otherwise a
                                // toast is shown and no pages are appended.
                                if (!isChapterEmpty(bean, false)) {
                                    chapters.addAll(buildChapterList(bean));
                                } else {
                                    if (ChapterDataSync.isChapterReady(getComicId(), nid)) {
                                        chapters.addAll(buildChapterList(bean));
                                    } else {
                                        view.showToast(AppUtils2.getStringRes(R.string.re));
                                    }
                                }
                            }
                        }
                        //把获取到的章节数据显示到列表
                        if (handler != null) {
                            handler.post(() -> {
                                try {
                                    if (chapters.size() > 0) {
                                        // In scroll mode the new pages are appended. With
                                        // jumpToNext the view moves one position past the current
                                        // one, but only if that position exists.
                                        if (isScrollMode()) {
                                            recyclerAdapter.addData(chapters);
                                            if (jumpToNext) {
                                                int pos = recyclerView.getCurrentPosition() + 1;
                                                if (recyclerAdapter.getItemCount() > pos) {
                                                    scrollToPosition(pos);
                                                }
                                            }
                                        } else {
                                            viewPagerAdapter.addData(chapters);
                                            viewPagerAdapter.notifyDataSetChanged();
                                            if (jumpToNext) {
                                                // Mode 1 moves forward one item. In reversed mode 0,
                                                // the target is the current item plus the number of
                                                // appended pages minus one, so with item 0 and 5 new
                                                // pages it becomes item 4.
                                                if (getReadMode() == 1) {
                                                    int pos = viewPager.getCurrentItem() + 1;
                                                    if (pos < viewPagerAdapter.getCount()) {
                                                        viewPager.setCurrentItem(pos);
                                                    }
                                                } else {
                                                    int pos = viewPager.getCurrentItem() + chapters.size() - 1;
                                                    if (pos >= 0) {
                                                        viewPager.setCurrentItem(pos);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception eo) {
                                    eo.printStackTrace();
                                } finally {
                                    // Runs on the main thread after every attempt, whether pages
                                    // were added or not, so the scroll lock and the load flag
                                    // never outlive the update.
                                    setScrollLocked(false);
                                    //滑动模式
                                    recyclerView.setLoadMore(false);
                                }
                            });
                        }
                    }
                });
            } else {
                // Without a current bean nothing is queued, so the lock and flag are released
                // right away.
                setScrollLocked(false);
                //滑动模式
                recyclerView.setLoadMore(false);
            }
        }
    }


    /**
     * 加载上一章并插入到列表前面
     */
    public void loadMorePrev(boolean jumpToPrev) {
        synchronized (this) {
            // The skip flag is consumed before anything else, so a single skipNextLoadUp
            // suppresses exactly one call.
            if (loadUpSkipped) {
                loadUpSkipped = false;
                return;
            }

            recyclerView.setLoadUp(true);
            setScrollLocked(true);
            ComicChapterBean currentChapter = getChapterBean(this.chapterId);
            if (currentChapter != null) {
                ThreadPoolManager.getInstance().getNetworkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<BookChapter> chapters = new ArrayList<>();
                        String pid = currentChapter.getPid();//获取上一个章节id
                        if (isValidChapterId(pid)) {
                            //根据pid获取章节
                            ComicChapterBean bean = getChapterBean(pid);
                            if (bean != null) {
                                if (!isChapterEmpty(bean, false)) {
                                    chapters.addAll(buildChapterList(bean));
                                } else {
                                    if (ChapterDataSync.isChapterReady(getComicId(), pid)) {
                                        chapters.addAll(buildChapterList(bean));
                                    } else {
                                        view.showToast(AppUtils2.getStringRes(R.string.re));
                                    }
                                }
                            }
                        }
                        //把获取到的章节数据显示到列表
                        if (handler != null) {
                            handler.post(() -> {
                                try {
                                    if (chapters.size() > 0) {
                                        if (isScrollMode()) {
                                            // Previous pages go to the front. With jumpToPrev,
                                            // position num-1 is the last page of the inserted
                                            // chapter: 12 inserted pages put the view at 11.
                                            recyclerAdapter.addData(0, chapters);
                                            int num = chapters.size();
                                            if (jumpToPrev) {
                                                scrollToPosition(num - 1);
                                            }
                                        } else {
                                            // Mode 1 lands on the last inserted page, size-1. Mode
                                            // 0 instead moves one item forward from the current
                                            // pager position, if that item exists.
                                            viewPagerAdapter.addDataToFront(chapters);
                                            viewPagerAdapter.notifyDataSetChanged();
                                            int size = chapters.size();
                                            if (jumpToPrev) {
                                                if (getReadMode() == 1) {
                                                    int pos = size - 1;
                                                    if (pos >= 0) {
                                                        viewPager.setCurrentItem(pos);
                                                    }
                                                } else {
                                                    int pos = viewPager.getCurrentItem() + 1;
                                                    if (pos < viewPagerAdapter.getCount()) {
                                                        viewPager.setCurrentItem(pos);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception eo) {
                                    eo.printStackTrace();
                                } finally {
                                    setScrollLocked(false);
                                    //滑动模式
                                    recyclerView.setLoadUp(false);
                                }
                            });
                        }
                    }
                });
            } else {
                setScrollLocked(false);
                //滑动模式
                recyclerView.setLoadUp(false);
            }
        }
    }

    /**
     * 重新检查当前章节
     */
    public void reloadCurrentChapter() {
        // Runs on the network pool. The check needs both the bean and currentChapter, so it does
        // nothing until onChapterChanged has seen a page.
        ThreadPoolManager.getInstance().getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {
                ComicChapterBean bean = getChapterBean(chapterId);
                if (bean != null && currentChapter != null) {
                    checkChapterContent(bean, currentIndex, currentChapter);
                }
            }
        });
    }

    //删除广告页
    public void removeAdPages() {
        // In scroll mode the scan starts three positions before currentIndex, clamped at 0, and
        // finds every countdown or ad page (itemType 2 or 3) up to the end. Ad pages further back
        // are kept.
        try {
            if (isScrollMode()) {
                int start = currentIndex - 3;
                if (start < 0) {
                    start = 0;
                }
                int itemCount = recyclerAdapter.getItemCount();
                List<Integer> positions = new ArrayList<>();
                for (int i = start; i < itemCount; i++) {
                    if (isSpecialChapter(recyclerAdapter.getItem(i))) {
                        positions.add(i);
                    }
                }
                if (positions.size() > 0) {
                    //从后往前删除，避免位置偏移
                    for (int k = positions.size() - 1; k >= 0; k--) {
                        int position = positions.get(k);
                        recyclerAdapter.remove(position);
                    }
                    recyclerAdapter.notifyDataSetChanged();
                }
            } else {
                // The pager modes rebuild the whole list instead, and then turn one page: forward
                // in mode 1, and through goPrevPage in the reversed mode 0. Any exception is
                // logged and stops the rest.
                reloadChapters(getReadMode(), true, true);
                if (getReadMode() == 1) {
                    goNextPage();
                } else {
                    goPrevPage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是最后一页
     */
    public boolean isLastPage(int position) {
        // Only the pager modes can report a last page, and only in the last chapter. Mode 0 shows
        // pages in reverse, so the book's end is at position 0. Mode 1 ends at the final adapter
        // position. Scroll mode always gives false.
        if (isEndOfBook(false)) {
            if (!isScrollMode()) {
                if (getReadMode() == 0) {
                    if (position == 0) {
                        return true;
                    }
                } else if (getReadMode() == 1) {
                    if (position == this.getAdapterCount() - 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否到书的终点
     */
    public boolean isEndOfBook(boolean checkPage) {
        // The last chapter is the one whose nid equals a decoded end sentinel. With checkPage,
        // readPage must also equal the cached page count. Failing that, the visible page must be
        // the final page (readPage == allPage) while the current bean's nid is the sentinel.
        // Exceptions leave the result false.
        boolean isLastChapter = false;
        try {
            //获取当前章节
            ComicChapterBean chapter = getChapterBean(this.chapterId);
            String end = decodeString( 250, 252, 8097);
            if (chapter != null) {
                String nid = chapter.getNid();
                //需要验证页码时，阅读页码需为该章最后一页
                isLastChapter = end.equals(nid) && (!checkPage || readPage == dataStore.getChapterCount(chapter.getOid()));
            }
            if (checkPage) {
                //验证当前显示的页码
                if (!isLastChapter) {
                    BookChapter currentBook = getVisibleChapter();
                    ComicChapterBean currentBean = getChapterBean(this.chapterId);
                    if (currentBook != null && currentBean != null) {
                        if (end.equals(currentBean.getNid())) {
                            isLastChapter = currentBook.getReadPage() == currentBook.getAllPage();
                        } else {
                            isLastChapter = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLastChapter;
    }

    /**
     * 判断是否是书的第一页
     */
    public boolean isFirstPageOfBook() {
        // True only when the current bean's pid equals a decoded start sentinel and readPage is
        // exactly 1. readPage 0, which is also used for "chapter start", gives false.
        boolean isFirstChapter = false;
        try {
            ComicChapterBean chapter = getChapterBean(this.chapterId);
            String start = decodeString( 248, 250, 10897);
            if (chapter != null) {
                String pid = chapter.getPid();
                if (start.equals(pid)) {
                    if (readPage == 1) {
                        isFirstChapter = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFirstChapter;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * 翻页适配器的数量
     */
    public final int getAdapterCount() {
        // 0 before initReader has created the pager adapter.
        return this.viewPagerAdapter != null ? viewPagerAdapter.getCount() : 0;
    }

    public final boolean isSpecialChapter(BookChapter bookChapter) {
        // Type 2 pages come from createLoadingChapter (countdown) and type 3 pages from
        // createPageBreakChapter (inserted ad). Real pages and null are not special.
        if (bookChapter == null) {
            return false;
        } else if (bookChapter.getItemType() == 2) {
            return true;
        } else if (bookChapter.getItemType() == 3) {
            return true;
        }
        return false;
    }

    /**
     * 阅读下一页
     */
    public void goNextPage() {
        // Does nothing during a countdown. At the last adapter position it either reports the end
        // of the book or loads the next chapter and moves into it. Elsewhere it steps one
        // position, through the view in scroll mode or as a smooth pager change. Exceptions are
        // logged and swallowed.
        try {
            //正在加载直接跳过
            if (this.busy) {
                return;
            }
            //获取当前阅读页码(adapter的第几项)
            int currentIndex;
            if (isScrollMode()) {
                currentIndex = recyclerView.getCurrentPosition();
            } else {
                currentIndex = viewPager.getCurrentItem();
            }

            //获取adapter加载项的数量
            if (currentIndex == (isScrollMode() ? recyclerAdapter.getItemCount() : viewPagerAdapter.getCount()) - 1) {
                if (isEndOfBook(true)) {
                    if (view != null) {
                        view.onBookEnd();
                    }
                    return;
                }
                loadMoreNext(true);
            } else if (isScrollMode()) {
                scrollToPage(currentIndex + 1);
            } else {
                viewPager.setCurrentItem(currentIndex + 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阅读上一页
     */
    public void goPrevPage() {
        // At position 0 the previous chapter is loaded and entered, unless this is the first page
        // of the book. At any other position it steps back one item.
        try {
            //正在加载直接跳过
            if (this.busy) {
                return;
            }
            if (isScrollMode()) {
                int currentIndex = recyclerView.getCurrentPosition();
                if (currentIndex > 0) {
                    scrollToPage(currentIndex - 1);
                } else {
                    if (!isFirstPageOfBook()) {
                        loadMorePrev(true);
                    }
                }
            } else {
                int currentIndex = viewPager.getCurrentItem();
                if (currentIndex > 0) {
                    viewPager.setCurrentItem(currentIndex - 1, true);
                } else {
                    if (!isFirstPageOfBook()) {
                        loadMorePrev(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据时安全的获取章节数据
     */
    public final ComicChapterBean getChapterBean(String nid) {
        // Ids can carry a decoded marker prefix. The prefix is removed before the ChapterCache
        // query, and a bean found through a prefixed id is marked as having content. For
        // marker+"123", "123" is queried. Any exception, including a missing bean for a prefixed
        // id, leaves the result null.
        String oid = nid;
        String newPrefix = decodeString(91, 109, 10930);
        boolean prefix = false;
        ComicChapterBean bean = null;
        try {
            if (!TextUtils.isEmpty(nid) && nid.contains(newPrefix)) {
                oid = nid.replace(newPrefix, "");
                prefix = true;
            }
            //执行查询
            bean = ChapterCache.getChapter(getComicId(), oid);
            if (prefix) {//带标记的id标为有内容
                bean.setHasContent(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 检测阅读时是否要显示广告
     */
    public boolean tryShowAd() {
        // The next ad slot comes from ReadLockManager. Reward types go to SecondaryAdManager and
        // full-screen types to PrimaryAdManager. It returns true only when that manager already
        // holds a loaded ad. Otherwise it requests one under a decoded slot id and returns false,
        // as it also does with no slot or an unhandled type.
        AdSlotConfig adConfig = ReadLockManager.getInstance().nextItem();
        if (adConfig != null) {
            boolean rewardAdType = TrAdSdk.isRewardAdType(adConfig.getType());
            String slotId = decodeString( 167, 171, 10806);
            if (rewardAdType) {
                if (SecondaryAdManager.getInstance().isLoaded()) {
                    return true;
                }
                SecondaryAdManager.getInstance().requestAd(adConfig.getType(), adConfig.getId(), slotId);
            } else if (TrAdSdk.isFullAdType(adConfig.getType())) {
                if (PrimaryAdManager.getInstance().isLoaded()) {//如果缓存了广告，直接显示，没缓存则加载
                    return true;
                }
                PrimaryAdManager.getInstance().requestAd(adConfig.getType(), adConfig.getId(), slotId);
            }
        }
        return false;
    }

    /**
     * 释放章节缓存
     */
    public void releaseResources() {
        // Resets ads, empties the chapter cache, drops pending handler work and releases the pager
        // views and the preload record. The presenter is not usable for reading until new loads
        // fill these again.
        if (adManager != null) {//释放广告
            adManager.resetState();
        }
        if (dataStore != null) {//释放缓存
            dataStore.release();
            dataStore.clearCache();
        }
        if (handler != null) {//删除所有事件
            // A null token removes every callback and message, including the delayed
            // setLoadingState from loadChapterInternal.
            handler.removeCallbacksAndMessages(null);
        }
        if (viewPagerAdapter != null) {//释放所有视图
            viewPagerAdapter.release();
        }
        if(loadedChapters!=null){
            loadedChapters.clear();
        }
    }

    /**
     * 页面暂停
     */
    public void onReaderPause() {
        // Pausing stops barrages and read-lock tracking. A reading footprint is written on the CPU
        // pool only for comics that are not collected, since collected ones have their record
        // updated in onChapterChanged.
        if (adManager != null) {
            adManager.onPause();
        }
        pauseBarrage();
        ReadLockManager.getInstance().disableTracking();
        if (!collected) {
            //未收藏时记录阅读足迹
            ThreadPoolManager.getInstance().executeCpu(() -> ReadFootprint.addComicFootprint(getComicId(), chapterId, readPage));
        }
    }

    /**
     * 页面恢复
     */
    public void onReaderResume() {
        if (adManager != null) {
            adManager.onResume();
        }
        // Despite the name, this resumes barrage playback, as its own body shows.
        startAutoRead();
        ReadLockManager.getInstance().enableTracking();
    }

    /**
     * 页面不可见时暂停弹幕
     */
    public void pauseBarrage() {
        // Event 4 pauses the barrage views, after their scroll state is turned off.
        if (isBarrageEnabled()) {
            BarrageDataUtils.getInstance().setScrollState(false);
            dispatchBarrageEvent(4);
        }
    }

    /**
     * 初始化弹幕
     */
    public void resumeBarrageIfAllowed() {
        // Event 1 initialises the barrage views for the visible pages, and only when barrages are
        // enabled.
        if (isBarrageEnabled()) {
            dispatchBarrageEvent(1);
        }
    }

    //设置弹幕为播放状态
    public void startAutoRead() {
        // Event 5 resumes the barrage views after turning their scroll state on. Nothing happens
        // when barrages are disabled.
        if (isBarrageEnabled()) {
            BarrageDataUtils.getInstance().setScrollState(true);
            dispatchBarrageEvent(5);
        }
    }

    //重新加载弹幕
    public void refreshBarrage() {
        // Unlike the pause, resume and init paths, reload and destroy are dispatched even when
        // barrages are disabled.
        dispatchBarrageEvent(3);
    }

    //删除所有弹幕
    public void destroyBarrages() {
        dispatchBarrageEvent(2);
    }

    /**
     * 分发弹幕事件
     * 1：init/  2：destroy 3：reload 4：pause 5：resume
     */
    public final void dispatchBarrageEvent(int event) {
        //如果是滑动模式，分发到可见范围的子view
        if (isScrollMode()) {
            try {
                //滑动范围
                int firstIndex = recyclerView != null ? recyclerView.getFirstItem() - 2 : 0;
                int lastIndex = recyclerView != null ? recyclerView.getLastItem() + 2 : 0;
                for (int i = firstIndex; i < lastIndex; i++) {
                    BookChapter item = getChapterAt(i);
                    if (item != null) {
                        // Ad and countdown pages carry no barrage view, so they are skipped. Other
                        // views are looked up by the page's chapter key tag.
                        if (!isSpecialChapter(item)) {
                            BarrageView barrageView = recyclerView.findViewWithTag(ChapterDataSync.chapterKeyOf(item));
                            if (barrageView != null) {
                                switch (event) {
                                    case 1:
                                        barrageView.initBarrageView();
                                        break;
                                    case 2: //删除
                                        barrageView.destory();
                                        break;
                                    case 3:
                                        barrageView.reloadSync();
                                        break;
                                    case 4:
                                        barrageView.pause();
                                        break;
                                    case 5:
                                        barrageView.resume();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // In pager modes the adapter handles the event itself. Init and reload are scoped
                // to the visible chapter's key.
                switch (event) {
                    case 1:
                        viewPagerAdapter.initBarrage(ChapterDataSync.chapterKeyOf( getVisibleChapter()));
                        break;
                    case 2: //删除
                        viewPagerAdapter.destroyBarrage();
                        break;
                    case 3:
                        //只加载当前显示的
                        viewPagerAdapter.reloadBarrage(ChapterDataSync.chapterKeyOf(getVisibleChapter()));
                        break;
                    case 4:
                        viewPagerAdapter.pauseBarrage();
                        break;
                    case 5:
                        viewPagerAdapter.resumeBarrage();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //添加弹幕
    public void addBarrage(String text, String time) {
        // The barrage is sent under a decoded type tag with the comic id and the tag-stripped
        // chapter id. The outcome arrives in barrageListener.onAddBarrage.
        BarrageDataUtils.getInstance().addBarrageData(decodeString(197, 204, 5732),getComicId(), stripTagForBarrage(getChapterId()), text, time);
    }

    /**
     * 去掉章节id中多余的标记，用于弹幕
     * @param oldChapterId 旧章节id
     */
    public static String stripTagForBarrage(String oldChapterId) {
        // Removes every occurrence of a decoded tag so that barrage keys match across tagged and
        // untagged ids. Null or empty ids are returned unchanged.
        String newChapterId = oldChapterId;
        if(!TextUtils.isEmpty(newChapterId)){
            String newPrefix = decodeString(4, 22,3681);
            newChapterId = newChapterId.replace(newPrefix,"");
        }
        return newChapterId;
    }

    //添加弹幕
    public void addBarrageToView(BarrageBean bean) {
        if (isScrollMode()) {
            if (bean != null) {
                try {
                    //滑动范围
                    int firstIndex = recyclerView.getFirstItem() - 2;
                    int lastIndex = recyclerView.getLastItem() + 2;
                    for (int i = firstIndex; i < lastIndex; i++) {
                        BookChapter item = getChapterAt(i);
                        if (item != null) {
                            BarrageView view = recyclerView.findViewWithTag(ChapterDataSync.chapterKeyOf(item));
                            if (view != null) {
                                view.addData(stripTagForBarrage(getChapterId()), bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // In pager modes only the visible page gets the barrage, and only if it is a real
                // page.
                BookChapter visibleChapter = getVisibleChapter();
                if(visibleChapter!=null){
                    if (!isSpecialChapter(visibleChapter)) {
                        BarrageView view = viewPager.findViewWithTag(ChapterDataSync.chapterKeyOf(visibleChapter));
                        if (view != null) {
                            view.addData(stripTagForBarrage(getChapterId()), bean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //是否已收藏
    public boolean hasCollect() {
        //根据漫画id在本地查询收藏信息
        ComicCollectBean collectBean = FavoriteManager.findCollectById(getComicId());
        // Queries the local favourites table every time, unlike the collected flag, which
        // loadStoredChapter sets only once.
        return collectBean != null;
    }

    public final String getComicId() {
        // comicBean (search data) wins over collectBean (history data). With neither, the id is an
        // empty string. Every chapter query in this class is keyed by this id.
        String id = "";
        if (comicBean != null) {
            id = comicBean.getId();
        } else if (collectBean != null) {
            id = collectBean.getCollectId();
        }
        return id;
    }


    public final String getComicName() {
        // Same precedence as getComicId, with an empty name as the fallback.
        String name = "";
        if (comicBean != null) {
            name = comicBean.getName();
        } else if (collectBean != null) {
            name = collectBean.getName();
        }
        return name;
    }

    public String getNeedShare() {
        return needShare;
    }

    public void checkSaveOnExit() {
        //删除当前章节的缓存图片
        try {
            // Deletes the disk-cached file for each image URL of the current chapter, after
            // rewriting its host with the server image config. Malformed content stops the
            // deletion, but the steps after the catch still run.
            ComicChapterBean curbean = getCurrentChapterBean();
            if (curbean != null) {
                String content = curbean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    JSONArray array = new JSONArray(content);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            String url = array.optString(i);
                            File newFile = WebCommentInit.getImageFile(ImageLoader.replaceHost(ServerConfig.getImageConfig(), url));
                            if (newFile != null && newFile.exists()) {
                                newFile.delete();
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //缓存当前显示的图片
        BookChapter nowChapterBook = getVisibleChapter();
        if (nowChapterBook != null) {
            // Fetches the visible page's image again, then reloads the current chapter at readPage
            // with no delay and no progress dialog.
            ImageLoader.prefetchImage(imageConfig, nowChapterBook.getImageUrl());
        }
        ChapterDataSync.isChapterReady( getComicId(), this.chapterId);
        //重新加载当前章节
        loadChapterInternal(this.readPage, 0L, false);
    }

    //保存收藏
    public void saveReadingRecord(Activity activity) {
        try {
            // Collecting is possible only when the comic came from search data (comicBean). The
            // chapter name and page are taken from the visible page, or empty and 0 when nothing
            // is shown.
            if (comicBean != null) {
                BookChapter chapter = getVisibleChapter();
                String cpterName = (chapter != null ? chapter.getChapterName() : "");
                int page = (chapter != null ? chapter.getReadPage() : 0);
                //收藏，保存当前页码
                FavoriteManager.addCollect(comicBean, this.chapterId, cpterName, page, true);
                //显示弹出
                AppUtils2.showDefaultToast();
                //上报
                ReportAgent.getInstance().reportWithTypeA(false, getComicId(), getComicName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存章节图片列表
     */
    public final void saveChapterIfNeeded(String chapterId) {
        // An incomplete bean is cached only once ChapterDataSync reports it ready. A complete bean
        // is cached only when no URL list is stored yet, so repeat calls do not fetch again. Empty
        // ids, or no cache, are ignored.
        if (!TextUtils.isEmpty(chapterId) && dataStore != null) {
            if (isChapterEmpty(getChapterBean(chapterId), true)) {
                boolean isReady = ChapterDataSync.isChapterReady( getComicId(), chapterId);
                if (isReady) {
                    dataStore.cacheChapterList(getComicId(), chapterId);
                }
            } else {
                List<String> images = dataStore.getCachedChapters(chapterId);
                if (images == null || images.size() == 0) {//缓存数据并保存
                    dataStore.cacheChapterList(getComicId(), chapterId);
                }
            }
        }
    }

    /**
     * 在后台缓存下一章节
     */
    public void preloadNextChapterIfNeeded() {
        // Runs on the CPU pool and needs a network connection. It fires once per chapter, when the
        // visible page is page 2: the chapter id is recorded and then the next chapter's image
        // list is cached. Returning to page 2 later does nothing.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                if (NavigationHelper.isNetworkConnected()) {
                    BookChapter chapter = getVisibleChapter();
                    if (chapter != null && !loadedChapters.containsKey(chapter.getChapterId())
                            && chapter.getReadPage() == 2) {
                        loadedChapters.put(chapter.getChapterId(), "");
                        ComicChapterBean bean = getCurrentChapterBean();
                        if (bean != null) {
                            String nid = bean.getNid();
                            if (isValidChapterId(nid)) {
                                saveChapterIfNeeded(nid);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载指定页码的章节
     */
    public final void loadChapterAt(int page, long dd) {
        // The standard load with the progress dialog shown.
        loadChapterInternal(page, dd, true);
    }

    /**
     * Also overwrites readPage. Callers pass the current readPage, so the value stays the same.
     * Cache failures are logged and swallowed.
     */
    public void storeChapter(String nid,String oid, int page) {
        try {
            //记录阅读的页码
            this.readPage = page;
            //缓存本章节
            this.dataStore.cacheChapterList(nid,oid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按阅读模式重新装载章节
    public void reloadChapters(int mode, boolean updateMode, boolean resetAdapter) {
        // Rebuilds the previous, current and next chapters around the current chapterId and
        // readPage, for example after a mode change. The ad counter starts again from zero. The
        // adapters are touched directly, so this must run on the main thread.
        int nextCount = 0;
        barrageCount = 0;
        adManager.resetShowCounter();
        List<BookChapter> chapters = new ArrayList<>();
        //获取当前阅读的章节
        ComicChapterBean bean = getChapterBean(this.chapterId);
        if (updateMode) {
            // The mode is persisted before the index is computed and getChapterAt reads it.
            setPageMode(mode);
        }
        if (bean != null) {
            //获取上一个章节id
            String pid = bean.getPid();
            int prevCount;
            if (isValidChapterId(pid)) {
                // The previous chapter is built without a leading countdown page, and its page
                // count becomes prevCount.
                List<BookChapter> list2 = buildChapters(getChapterBean(pid), false);
                prevCount = list2.size();
                chapters.addAll(list2);
            } else {
                prevCount = 0;
            }
            List<BookChapter> list2 = buildChapters(bean, false);
            //插入广告页
            if (isTapPageTurnEnabled() && adManager.canShowReward()) {
                // Ad pages are counted from the page being resumed (readPage-1, or 0), so pages
                // before the reading position do not advance the counter.
                int startIndex = readPage;
                if (startIndex > 0) {
                    startIndex = startIndex - 1;
                }
                int totalWithoutAds = list2.size();
                for (int i = startIndex; i < totalWithoutAds; i++) {
                    BookChapter chapter = list2.get(i);
                    barrageCount++;
                    // With getRewardCount() at 5 and readPage 1, the fifth counted page triggers
                    // an insert. Counting continues into later chapters until the next reset.
                    if (barrageCount != 0 && barrageCount % adManager.getRewardCount() == 0) {
                        list2.add(i, createPageBreakChapter(chapter.getChapterId(), chapter.getChapterName(), totalWithoutAds, i));
                    }
                }
            }
            int currentCount = list2.size();
            chapters.addAll(list2);
            String nid = bean.getNid();
            if (isValidChapterId(nid)) {
                // The next chapter goes through buildChapterList, so it may begin with a countdown
                // page and contain ad pages.
                List<BookChapter> list4 = buildChapterList(getChapterBean(nid));
                nextCount = list4.size();
                chapters.addAll(list4);
            }
            //目前页码
            int pos = readPage;
            if (pos > 0) {
                pos = pos - 1;
            }
            int index;
            // Mode 0 counts from the end of the data because positions are reversed, so prevCount
            // does not appear. With 10, 20 and 15 pages and readPage 3 (pos 2), mode 1 gives 10+2
            // = 12 and mode 0 gives 15+20-1-2 = 32. Both map to data item 12.
            if (mode == 0) {
                index = nextCount + currentCount - 1 - pos;
            } else {
                index = prevCount + pos;
            }
            // Scroll mode replaces the recycler data and, on request, re-attaches the adapter. The
            // pager modes clear, refill and re-attach the pager adapter before jumping to the
            // index.
            if (mode == 2) {
                recyclerAdapter.setNewData(chapters);
                if (resetAdapter) {
                    recyclerView.setAdapter(recyclerAdapter);
                }
                scrollToPosition(index);
            } else {
                viewPagerAdapter.clear();
                viewPagerAdapter.addData(chapters);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 加载指定页码的章节
     *
     * @param page 阅读页码
     * @param dd 加载等待时长
     * @param showDialog 是否显示加载进度
     */
    public final void loadChapterInternal(int page, long dd, boolean showDialog) {
        //有缓存图片时缩短等待时间
        try {
            // If the current chapter's first image is already in the disk cache, the wait is
            // halved, so 1800 ms becomes 900 ms. Errors here keep the full wait.
            ComicChapterBean comicChapterBean = getChapterBean(this.chapterId);
            if (comicChapterBean != null) {
                String content = comicChapterBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    JSONArray array = new JSONArray(content);
                    if (array.length() > 0) {
                        String oldUrl = array.optString(0);
                        //从缓存目录获取图片
                        File oldFile = WebCommentInit.getImageFile(ImageLoader.replaceHost(ServerConfig.getImageConfig(), oldUrl));
                        if (oldFile != null && oldFile.exists()) {
                            dd = dd / 2;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long delay = dd;

        // Each full load restarts the ad page counter.
        barrageCount = 0;
        adManager.resetShowCounter();
        //保存阅读的页码
        this.readPage = page;
        // The progress dialog appears only for a visible load with a non-zero wait. Steps 0 to 5
        // are reported to the view as the build proceeds.
        if (showDialog && delay != 0L) {
            view.setLoadingState(true, false);
            view.updateProgress(0, delay);
        }
        // Scrolling stays locked until the posted update's finally block runs.
        setScrollLocked(true);
        List<BookChapter> chapters = new ArrayList<>();
        int prevCount = 0, nextCount = 0, currentCount; //上一章/当前页/下一章数量
        //获取当前阅读的章节
        ComicChapterBean bean = getChapterBean(this.chapterId);
        boolean claimed = false;
        if (bean != null) {
            // The decoded one-time marker nid forces ChapterDataSync.loadChapter once, even for a
            // complete bean. Otherwise only incomplete beans are loaded.
            claimed = claimNidOnce(bean.getNid());
        }
        if (claimed || isChapterEmpty(bean, true)) {
            ChapterDataSync.loadChapter(getComicId(), chapterId, claimed);
        }
        if (showDialog) {
            view.updateProgress(1, delay);
        }
        // The bean is queried again so that data written by the sync above is used.
        ComicChapterBean current = getChapterBean(this.chapterId);
        if (current != null) {
            ComicChapterBean prevBook;
            //上一章
            if (isValidChapterId(current.getPid()) && (prevBook = getChapterBean(current.getPid())) != null) {
                List<BookChapter> list2 = new ArrayList<>();
                if (isChapterEmpty(prevBook, false)) {
                    ChapterDataSync.isChapterReady( getComicId(), prevBook.getOid());
                }
                ComicChapterBean prevChapter= getChapterBean(current.getPid());
                List<BookChapter> list4 = buildChapters(prevChapter, false);
                boolean hasPrev = list4 != null & list4.size() > 0;
                if (hasPrev) {
                    list2.addAll(list4);
                } else {
                    list2.add(createPlaceholderChapter(prevChapter));
                }
                prevCount = list2.size();
                chapters.addAll(list2);
            }
            if (showDialog) {
                view.updateProgress(2, delay);
            }
            //当前章
            List<BookChapter> list2 = new ArrayList<>();
            // An incomplete current chapter is shown as one page with a fixed image URL, instead
            // of being built from cached URLs.
            if (isChapterEmpty(current, false)) {
                list2.add(createImageChapter(current));
            } else {
                List<BookChapter> list4 = buildChapters(current, false);
                boolean status = list4 != null & list4.size() > 0;
                if (status) {
                    //插入广告页
                    if (isTapPageTurnEnabled() && adManager.canShowReward()) {
                        int startIndex = readPage;
                        if (startIndex > 0) {
                            startIndex = startIndex - 1;
                        }
                        int totalWithoutAds = list4.size();
                        for (int i = startIndex; i < totalWithoutAds; i++) {
                            BookChapter chapter = list4.get(i);
                            barrageCount++;
                            if (barrageCount != 0 && barrageCount % adManager.getRewardCount() == 0) {
                                BookChapter adBook = createPageBreakChapter(chapter.getChapterId(), chapter.getChapterName(), totalWithoutAds, i);
                                list4.add(i, adBook);
                            }
                        }
                    }
                    list2.addAll(list4);
                }
            }
            if (showDialog) {
                view.updateProgress(3, delay);
            }
            currentCount = list2.size();
            chapters.addAll(list2);
            //下一章
            if (isValidChapterId(current.getNid())) {
                ComicChapterBean nextChapter = getChapterBean(current.getNid());
                if (nextChapter != null) {
                    if (isChapterEmpty(nextChapter, false)) {
                        ChapterDataSync.isChapterReady( getComicId(), nextChapter.getOid());
                    }
                    ComicChapterBean nextBook = getChapterBean(current.getNid());
                    List<BookChapter> list4 = new ArrayList<>();
                    List<BookChapter> list6 = buildChapterList(nextBook);
                    boolean hasNext = list6 != null & list6.size() > 0;
                    if (hasNext) {
                        list4.addAll(list6);
                    } else {
                        list4.add(createPlaceholderChapter(nextBook));
                    }
                    nextCount = list4.size();
                    chapters.addAll(list4);
                }
            }
            if (showDialog) {
                view.updateProgress(4, delay);
            }

        } else {
            // Without a current bean there is one fallback page, reading restarts at page 0, and
            // currentCount is 0 for the index below.
            this.readPage = 0;
            //只放一张占位图
            chapters.add(createImageChapter(current));
            currentCount = 0;
        }
        //目前页码
        int pos = readPage;
        int skipped = 0;
        if (pos > 0) {
            skipped = pos - 1;
        }
        // The same index rule as reloadChapters, taken from the stored mode. For example, readPage
        // 3 with 10 previous pages gives 12 in mode 1.
        int index = getReadMode() == 0 ? nextCount + currentCount - 1 - skipped : prevCount + skipped;
        Handler handler = this.handler;
        if (handler != null) {
            int finalIndex = index;
            handler.post(() -> {
                try {
                    // singlePage records whether the rebuilt list holds exactly one item, and it
                    // is passed on when the loading state is hidden.
                    boolean singlePage = true;
                    if (isScrollMode()) {
                        recyclerAdapter.setNewData(chapters);
                        recyclerView.setAdapter(recyclerAdapter);
                        scrollToPosition(finalIndex);
                        if (recyclerAdapter.getItemCount() != 1) {
                            singlePage = false;
                        }
                    } else {
                        viewPagerAdapter.clear();
                        viewPagerAdapter.addData(chapters);
                        viewPager.setAdapter(viewPagerAdapter);
                        viewPager.setCurrentItem(finalIndex);
                        if (viewPagerAdapter.getCount() != 1) {
                            singlePage = false;
                        }
                    }
                    // The update is applied first, then onChapterChanged syncs chapterId, readPage
                    // and the side effects for the landing position.
                    onChapterChanged(finalIndex);
                    markPageRead();
                    if (showDialog) {
                        view.updateProgress(5, delay);
                    }
                    if (this.handler != null) {
                        boolean onlyOnePage = singlePage;
                        // The loading state is hidden after the same wait the dialog showed, for
                        // example 900 ms when the first image was cached.
                        this.handler.postDelayed(() -> view.setLoadingState(false, onlyOnePage), delay);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    setScrollLocked(false);
                }
            });
        }
    }

    /**
     * 获取指定position索引的章节
     */
    public final BookChapter getChapterAt(int position) {
        BookChapter chapter = null;
        // Mode 0 maps position p to data item count-1-p, so with 45 pages position 32 is item 12.
        // Mode 2 reads the recycler. Every other mode reads the pager directly. Null is returned
        // when the adapter is missing or has no item there.
        switch (getReadMode()) {
            case 0://反
                if (viewPagerAdapter != null) {
                    chapter = viewPagerAdapter.getChapter((viewPagerAdapter.getCount() - 1 - position));
                }
                break;
            case 2:
                if (recyclerAdapter != null) {
                    chapter = recyclerAdapter.getItem(position);
                }
                break;
            default:
                if (viewPagerAdapter != null) {
                    chapter = viewPagerAdapter.getChapter((position));
                }
                break;
        }
        return chapter;
    }

    /**
     * 切换到指定位置后更新当前章节
     */
    public void onChapterChanged(int position) {
        // currentIndex is stored even when the position has no page. Landing again on the same
        // chapter, page and page total returns early, which avoids repeated reporting when the
        // same page is re-bound.
        this.currentIndex = position;
        BookChapter chapter = getChapterAt(position);
        if (chapter == null) {
            return;
        }
        BookChapter previous = this.currentChapter;
        if (previous != null && previous.getChapterId().equals(chapter.getChapterId())
                && previous.getReadPage() == chapter.getReadPage() && previous.getAllPage() == chapter.getAllPage()) {
            return;
        }
        this.currentChapter = chapter;
        // These shared fields drive later loads and lookups, so they are updated before the bean
        // check. If no bean exists for the id, the rest is skipped.
        chapterId = chapter.getChapterId();
        readPage = currentChapter.getReadPage();
        needShare = currentChapter.getNeed_share();
        if (getChapterBean(chapterId) == null) {
            return;
        }
        // Ad and countdown pages do not update the page counter.
        if (!isSpecialChapter(currentChapter)) {
            view.showPageCount(currentChapter.getChapterName(), currentChapter.getReadPage(), currentChapter.getAllPage());
        }
        if (collected) {
            ChapterCache.updateCollectWithoutExtra(getComicId(), chapterId, currentChapter.getChapterName(), currentChapter.getReadPage());
        }
        preloadNextChapterIfNeeded();
        // Ads are preloaded and refreshed on the first page of any chapter longer than one page.
        if (chapter.getAllPage() > 1 && chapter.getReadPage() == 1) {
            adManager.preloadAd(activity);
            adManager.refreshAd();
        }
        if (ShareHelper.isUserLogged() && !isSpecialChapter(chapter)) {
            BarrageDataUtils.getInstance().loadBarrageData(decodeString(252, 259, 4988), getComicId(), stripTagForBarrage(getChapterId()));
        }
        // A single-page chapter reports neither a first nor a last page. A 20-page chapter on page
        // 20 reports last, and on page 1 it reports first.
        boolean firstPage = false;
        boolean lastPage = true;
        if (currentChapter != null && currentChapter.getAllPage() != 1) {
            firstPage = currentChapter.getReadPage() == 1;
            if (currentChapter.getReadPage() != currentChapter.getAllPage()) {
                lastPage = false;
            }
        } else {
            lastPage = false;
        }
        ReadLockManager.getInstance().onChapterChanged(chapterId, needShare, firstPage, lastPage);
        // A read is reported once per change of chapter id, not once per page.
        if (!chapterId.equals(lastChapterId)) {
            lastChapterId = chapterId;
            ReportAgent.getInstance().reportChapterRead(false, getComicId(), getComicName(), chapterId,
                    currentChapter != null ? currentChapter.getChapterName() : "");
        }
        // Dismisses the loading popup that buildChapters shows when a countdown page is created.
        if (loadingTip != null && loadingTip.isShowing()) {
            loadingTip.dismiss();
        }
    }

    /**
     * 检查当前章节内容，必要时补充上下章或重新加载
     */
    public final void checkChapterContent(ComicChapterBean bean, int position, BookChapter chapter) {
        // When the next chapter's bean is missing from the database (and nid is not a decoded
        // sentinel), its image list is requested, and this call then reloads instead of extending.
        // Otherwise a complete, fully imaged chapter is extended at its edges.
        synchronized (this) {
            boolean imageMissing = isChapterImageMissing(chapter);
            boolean requested = false;
            String nid = bean.getNid();
            if (!decodeString(292, 294, 4248).equals(nid) && ChapterCache.getChapter(getComicId(), nid) == null) {
                dataStore.cacheChapterList(getComicId(), nid);
                requested = true;
            }
            if (!imageMissing && !requested && bean.isHasContent()) {
                // In mode 0 the visual order is reversed. At the last page of the chapter, when
                // the pager is not on its final item, the next chapter is appended. When the pager
                // is on its final item, the previous chapter is prepended unless this is the first
                // page of the book.
                if (getReadMode() == 0) {
                    if (chapter.getReadPage() == chapter.getAllPage() && viewPager.getCurrentItem() != viewPagerAdapter.getCount() - 1) {
                        appendNextChapter(bean, position);
                    } else if (!isFirstPageOfBook() && viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
                        prependPrevChapter(bean);
                    }
                } else if (chapter.getReadPage() == chapter.getAllPage()) {
                    appendNextChapter(bean, position);
                } else if (!isFirstPageOfBook() && (isScrollMode() ? recyclerView.getCurrentPosition() == 0 : viewPager.getCurrentItem() == 0)) {
                    prependPrevChapter(bean);
                }
            } else {
                scheduleLoad(readPage);
            }
        }
    }

    /**
     * 补充下一章的内容
     */
    public final void appendNextChapter(ComicChapterBean bean, int position) {
        // The neighbour in reading direction is position-1 in mode 0 and position+1 otherwise. A
        // neighbour with a missing image is replaced by the next chapter's pages. A missing
        // neighbour simply gets the pages appended.
        setScrollLocked(true);
        try {
            BookChapter chapter = getChapterAt(getReadMode() == 0 ? position - 1 : position + 1);
            if (chapter != null) {
                if (isChapterImageMissing(chapter)) {
                    List<BookChapter> chapters = new ArrayList<>();
                    ComicChapterBean nextBean = getChapterBean(bean.getNid());
                    if (nextBean != null) {
                        if (!isChapterEmpty(nextBean, false)) {
                            chapters.addAll(buildChapterList(nextBean));
                        } else if (isChapterImageMissing(chapter)) {
                            chapters.add(createImageChapter(nextBean));
                        } else {
                            chapters.add(createPlaceholderChapter(nextBean));
                        }
                    }
                    if (handler != null) {
                        handler.post(() -> {
                            try {
                                if (isScrollMode()) {
                                    // The broken neighbour is removed before the new pages are
                                    // added, so the placeholder and the real pages do not both
                                    // stay.
                                    recyclerAdapter.remove(position + 1);
                                    recyclerAdapter.addData(chapters);
                                } else {
                                    if (getReadMode() == 0) {
                                        viewPagerAdapter.removeItem(position - 1);
                                        viewPagerAdapter.addDataToFront(chapters);
                                    } else {
                                        viewPagerAdapter.removeItem(position + 1);
                                        viewPagerAdapter.addData(chapters);
                                    }
                                    viewPagerAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                setScrollLocked(false);
                            }
                        });
                    }
                }
            } else {
                ComicChapterBean nextBean = getChapterBean(bean.getNid());
                if (nextBean != null) {
                    List<BookChapter> chapters = new ArrayList<>();
                    if (!isChapterEmpty(nextBean, false)) {
                        chapters.addAll(buildChapterList(nextBean));
                    } else {
                        chapters.add(createPlaceholderChapter(nextBean));
                    }
                    if (handler != null) {
                        handler.post(() -> {
                            try {
                                if (isScrollMode()) {
                                    recyclerAdapter.addData(chapters);
                                } else {
                                    viewPagerAdapter.addData(chapters);
                                    viewPagerAdapter.notifyDataSetChanged();
                                    if (getReadMode() == 0) {
                                        // In mode 0 the current item is set to the number of
                                        // appended pages.
                                        viewPager.setCurrentItem(chapters.size());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                setScrollLocked(false);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This unlock runs on the calling thread right after posting. The posted finally block
        // unlocks again once the adapter has changed.
        setScrollLocked(false);
    }

    /**
     * 补充上一章的内容
     */
    public final void prependPrevChapter(ComicChapterBean bean) {
        setScrollLocked(true);
        List<BookChapter> chapters = new ArrayList<>();
        ComicChapterBean prevBean = getChapterBean(bean.getPid());
        // Nothing is prepended when the previous bean is missing or its oid is a sentinel. The
        // posted block then only releases the lock.
        if (prevBean != null && isValidChapterId(prevBean.getOid())) {
            if (!isChapterEmpty(prevBean, false)) {
                chapters.addAll(buildChapterList(prevBean));
            } else {
                chapters.add(createPlaceholderChapter(prevBean));
            }
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                try {
                    if (chapters.size() > 0) {
                        if (isScrollMode()) {
                            // Scroll mode keeps the reader on the same page by scrolling to size,
                            // the new position of the old first item. After 12 pages are
                            // prepended, it lands on 12.
                            recyclerAdapter.addData(0, chapters);
                            int size = chapters.size();
                            if (recyclerAdapter.getItemCount() > size) {
                                scrollToPosition(size);
                            }
                        } else {
                            viewPagerAdapter.addDataToFront(chapters);
                            viewPagerAdapter.notifyDataSetChanged();
                            // Mode 0 needs no move, because visual position p shows data item
                            // count-1-p. With 10 items at p 9 and 5 prepended, old item 0 becomes
                            // item 5, still at 15-1-5 = 9.
                            if (getReadMode() != 0) {
                                int size = chapters.size();
                                if (viewPagerAdapter.getCount() > size) {
                                    viewPager.setCurrentItem(size);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    setScrollLocked(false);
                }
            });
        }
    }

    /**
     * 当前页为广告章节时处理倒计时
     */
    public void checkAdCountdown() {
        // Acts only while a countdown page (itemType 2) is current. The soft keyboard is hidden
        // unless adManager reports the chapter's last text.
        BookChapter chapter = this.currentChapter;
        if (chapter != null && chapter.getItemType() == 2) {
            if (adManager != null && !adManager.isLastText(chapterId)) {
                AppUtils2.hideSoftInput(recyclerView);
            }
            boolean scrollMode = isScrollMode();
            String tagSuffix = decodeString(72, 89, 6049);
            if (scrollMode) {
                // In scroll mode a forced ad with ads available switches the view to full screen,
                // and onCountdownFinish leaves it. Otherwise the countdown label is found by the
                // visible chapter key plus a decoded suffix.
                if (adManager != null && adManager.hasAds() && adManager.isForceShow() && !adManager.isLastText(chapterId)) {
                    if (view != null) {
                        view.setFullScreen(true);
                    }
                } else {
                    TextView textView = recyclerView.findViewWithTag(ChapterDataSync.chapterKeyOf(getVisibleChapter()) + tagSuffix);
                    if (textView != null) {
                        bindCountdownView(textView);
                    }
                }
            } else {
                TextView textView = viewPager.findViewWithTag(ChapterDataSync.chapterKeyOf(getVisibleChapter()) + tagSuffix);
                if (textView != null) {
                    bindCountdownView(textView);
                }
            }
        }
    }

    public void bindCountdownView(TextView textView) {
        if (textView == null) {
            return;
        }
        if (adManager != null) {
            // The countdown reports through adListener, so start, onReady, onCountdownFinish and
            // onButtonClick all land in the listener defined at the top of the class.
            adManager.bindCountdownButton(textView, chapterId, adListener);
        }
    }

    /**
     * 构建章节的页面列表
     */
    public final List<BookChapter> buildChapterList(ComicChapterBean bean) {
        // With ads allowed, which is how next chapters are built.
        return buildChapters(bean, true);
    }

    /**
     * 构建章节的页面列表，withAds为true时插入广告页
     */
    public final List<BookChapter> buildChapters(ComicChapterBean bean, boolean withAds) {
        // A null bean or a blank chapter name yields an empty list.
        String invalidId = decodeString(89, 91, 6991);
        List<BookChapter> list = new ArrayList<>();
        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
            try {
                String oid = bean.getOid();
                String name = bean.getName();
                boolean tapTurn = isTapPageTurnEnabled();
                // A countdown page is put first only when tap paging is on, ads are requested, the
                // bean has content, neither its oid nor its nid equals the decoded invalid id, and
                // adManager agrees to show one. The page counter then restarts.
                if (tapTurn && withAds && bean.isHasContent() && !invalidId.equals(oid) && !invalidId.equals(bean.getNid()) && adManager.shouldShow(false)) {
                    list.add(createLoadingChapter(oid, name));
                    barrageCount = 0;
                    if (adManager.hasAds()) {
                        // The loading popup is anchored to the pager, so it is created and shown
                        // on the main thread.
                        handler.post(() -> {
                            if (loadingTip == null) {
                                loadingTip = new LoadingPopup(activity);
                            }
                            if (!loadingTip.isShowing()) {
                                loadingTip.show(viewPager);
                            }
                        });
                    }
                }
                // The image list is stored or refreshed when it is missing, empty or starts with a
                // blank URL.
                List<String> cached = dataStore.getCachedChapters(oid);
                if (cached != null && cached.size() != 0) {
                    if (TextUtils.isEmpty(cached.get(0))) {
                        try {
                            storeChapter(bean.getNovelId(), oid, readPage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        storeChapter(bean.getNovelId(), oid, readPage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // One page is made per URL, numbered 1 to size, with allPage set to size. Three
                // URLs give pages 1/3, 2/3 and 3/3. A null list yields a single placeholder page.
                List<String> images = dataStore.getCachedChapters(oid);
                if (images != null) {
                    int size = images.size();
                    int page = 1;
                    for (int i = 0; i < size; i++) {
                        BookChapter chapter = new BookChapter();
                        chapter.setNovelid(bean.getNovelId());
                        chapter.setChapterId(oid);
                        chapter.setChapterName(name);
                        chapter.setUrl(bean.getUrl());
                        chapter.setImageUrl(images.get(i));
                        chapter.setAllPage(size);
                        chapter.setReadPage(page);
                        chapter.setHostKey(bean.getHostKey());
                        chapter.setNeed_share(bean.getNeed_share());
                        list.add(chapter);
                        page++;
                        // The ad counter is shared with the other builders and is not reset here,
                        // so a chapter's ad pages depend on how many pages were counted before it.
                        if (isTapPageTurnEnabled() && withAds && adManager.canShowReward()) {
                            barrageCount++;
                            if (barrageCount != 0 && barrageCount % adManager.getRewardCount() == 0) {
                                list.add(i, createPageBreakChapter(chapter.getChapterId(), chapter.getChapterName(), size, i));
                            }
                        }
                    }
                } else {
                    list.add(createPlaceholderChapter(bean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 章节页是否缺少图片
     */
    public final boolean isChapterImageMissing(BookChapter chapter) {
        // A real page counts as missing when its URL or name is blank, or when its URL equals a
        // decoded placeholder value. Ad and countdown pages never count. A null chapter ends in
        // the caught exception and counts as not missing.
        String placeholder = decodeString(204, 215, 10928);
        boolean missing = false;
        try {
            if (!isSpecialChapter(chapter)) {
                missing = TextUtils.isEmpty(chapter.getImageUrl()) || TextUtils.isEmpty(chapter.getChapterName())
                        || placeholder.equals(chapter.getImageUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return missing;
    }

    /**
     * 读取阅读记录并开始加载
     */
    public final void loadStoredChapter(String startChapterId) {
        // Runs on the background thread from initReader. collected is set whenever a collect
        // record exists, even when an explicit start chapter is given.
        ComicCollectBean bean = FavoriteManager.findCollectById(getComicId());
        if (bean != null) {
            collected = true;
        }
        // Order of precedence: an explicit chapter id (page 0), then the collect record's read
        // chapter or first chapter with its saved page, then the reading footprint, then the
        // search bean's first chapter at page 0.
        if (!TextUtils.isEmpty(startChapterId)) {
            chapterId = startChapterId;
            readPage = 0;
        } else if (bean != null) {
            chapterId = bean.getReadChapterId();
            if (TextUtils.isEmpty(chapterId)) {
                chapterId = bean.getFirstChapterId();
            }
            readPage = bean.getReadPage();
            // Opening a collected comic also rewrites two columns of its collection row: the new
            // flag, cleared through the bean, and one with the current time in milliseconds as a
            // string.
            bean.setNew(false);
            bean.save();
            ContentValues values = new ContentValues();
            String time = String.valueOf(System.currentTimeMillis());
            values.put(decodeString(171, 179, 4347), time);
            // The where clause binds its placeholder to getComicId(), so only this comic's row
            // changes.
            LitePal.updateAll(ComicCollectBean.class, values, decodeString(184, 197, 4626), getComicId());
        } else {
            ReadFootprint comicFootprint = ReadFootprint.getComicFootprint(getComicId());
            if (comicFootprint != null) {
                chapterId = comicFootprint.getChapterId();
                readPage = comicFootprint.getReadPage();
            } else {
                if (comicBean != null) {
                    chapterId = comicBean.getFirstChapterId();
                }
                readPage = 0;
            }
        }
        // The adapters must already exist here, which initReader ensures by creating them before
        // starting this task.
        imageConfig = ServerConfig.getImageConfig();
        recyclerAdapter.setImageConfig(imageConfig);
        viewPagerAdapter.setImageConfig(imageConfig);
        // Called from the background thread, so scheduleLoad runs the load inline with the 1800 ms
        // wait.
        scheduleLoad(1800L);
    }

    public boolean shouldRecordFootprint() {
        // Answers at most once for each new chapter id: A gives true if the comic is not
        // collected, a second A gives false, and B is checked again.
        if (lastCheckedChapterId != null && lastCheckedChapterId.equals(chapterId)) {
            return false;
        }
        lastCheckedChapterId = chapterId;
        return FavoriteManager.findCollectById(getComicId()) == null;
    }

    /**
     * 显示页码
     */
    public final void markPageRead() {
        // Updates the counter for the visible page. Ad pages and an empty view are skipped.
        BookChapter chapter = getVisibleChapter();
        if (chapter != null) {
            if (!isSpecialChapter(chapter)) {
                view.showPageCount(chapter.getChapterName(), chapter.getReadPage(), chapter.getAllPage());
            }
        }
    }

    /**
     * 获取当前显示的章节-注意空值判断
     */
    public final BookChapter getVisibleChapter() {
        // Null before initReader, or when the current position maps to no page.
        if (isScrollMode()) {
            if (recyclerView != null) {
                return getChapterAt(recyclerView.getCurrentPosition());
            }
        } else {
            if (viewPager != null) {
                return getChapterAt(viewPager.getCurrentItem());
            }
        }
        return null;
    }

    /**
     * 获取当前阅读的章节id
     */
    public String getChapterId() {
        return this.chapterId;
    }

    /**
     * 是否正在滑动
     */
    public boolean isPaused() {
        return this.paused;
    }

    /**
     * 设置禁止滑动
     */
    public void setScrollLocked(boolean value) {
        // Scroll mode toggles recycler scrolling directly. In pager modes requests are ignored
        // during a countdown, so the pager keeps whatever state it had when busy was set.
        if (isScrollMode()) {
            recyclerView.setScrollEnabled(!value);
        } else {
            if (busy) {
                return;
            }
            viewPager.setCanScroll(!value);
        }
    }

    /**
     * 滑动到指定的章节页
     */
    public final void scrollToPage(int page) {
        // Moves through the view, not directly, unlike scrollToPosition below.
        view.scrollToChapter(page);
    }

    /**
     * 卷轴模式滚动到指定位置
     */
    public final void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * 没有图片地址的占位章节
     */
    public final BookChapter createPlaceholderChapter(ComicChapterBean bean) {
        // Has a null image URL and a single page (1/1). Id, name and share flag come from the
        // bean, or are empty when it is null.
        BookChapter chapter = new BookChapter();
        chapter.setNovelid(this.getComicId());
        chapter.setChapterId(bean != null ? bean.getOid() : "");
        chapter.setChapterName(bean != null ? bean.getName() : "");
        chapter.setImageUrl(null);
        chapter.setAllPage(1);
        chapter.setReadPage(1);
        chapter.setNeed_share(bean != null ? bean.getNeed_share() : "");
        return chapter;
    }

    /**
     * 带占位图片的章节
     */
    public final BookChapter createImageChapter(ComicChapterBean bean) {
        // Unlike the placeholder, it falls back to this.chapterId when the bean is null, and it
        // carries a fixed decoded image URL.
        BookChapter chapter = new BookChapter();
        chapter.setNovelid(this.getComicId());
        chapter.setChapterId(bean != null ? bean.getOid() : this.chapterId);
        chapter.setChapterName(bean != null ? bean.getName() : "");
        chapter.setImageUrl(decodeString(43, 54, 809));
        chapter.setAllPage(1);
        chapter.setReadPage(1);
        chapter.setNeed_share(bean != null ? bean.getNeed_share() : "");
        return chapter;
    }

    /**
     * 广告倒计时章节(itemType=2)
     */
    public final BookChapter createLoadingChapter(String oid, String chapterName) {
        // Its id is a decoded prefix plus the chapter oid, and its name joins a string resource, a
        // decoded separator and the chapter name. It is always a single page of type 2.
        BookChapter chapter = new BookChapter();
        chapter.setNovelid(this.getComicId());
        chapter.setChapterId(decodeString(22, 40, 2287) + oid);
        chapter.setChapterName(AppUtils2.getStringRes(R.string.bm) + decodeString(40, 41, 5186) + chapterName);
        chapter.setAllPage(1);
        chapter.setReadPage(1);
        //添加自定义视图
        chapter.setItemType(2);
        return chapter;
    }

    /**
     * 插入的广告页(itemType=3)
     */
    public final BookChapter createPageBreakChapter(String oid, String chapterName, int all, int new_page) {
        // Callers pass the chapter's page total as all and a 0-based list index as new_page. The
        // id is a decoded prefix plus the chapter id.
        BookChapter chapter = new BookChapter();
        chapter.setNovelid(this.getComicId());
        chapter.setChapterId(decodeString(54, 72, 1199) + oid);
        chapter.setChapterName(chapterName);
        chapter.setAllPage(all);
        chapter.setReadPage(new_page);
        //添加自定义视图
        chapter.setItemType(3);
        return chapter;
    }

    public boolean hasView() {
        // True once initReader has stored the pager.
        return viewPager != null;
    }

    /**
     * 广告是否正在倒计时
     */
    public boolean isAdReady() {
        if (adManager != null) {
            // Answers whether a countdown is running, not whether an ad has loaded.
            return adManager.isCounting();
        }
        return false;
    }

    //该标记只允许生效一次
    public boolean claimNidOnce(String nid) {
        // True only on the first call with the decoded marker id. Later calls with it, and calls
        // with any other id, return false. The flag lives on this presenter instance.
        boolean nidMatch = (decodeString(41, 43, 7766)).equals(nid);
        if (nidMatch) {
            if (!claimedOnce) {
                claimedOnce = true;
            } else {
                nidMatch = false;
            }
        }
        return nidMatch;
    }

    public static void setStoreFlag(boolean storeFlag) {
        // Changes a static ChapterCache setting shared by every reader.
        ChapterCache.setDownloadEnabled(storeFlag);
    }

    /**
     * 获取当前阅读的章节的数据信息
     */
    public ComicChapterBean getCurrentChapterBean() {
        return getChapterBean(this.chapterId);
    }

    /**
     * 章节数据是否不完整
     **/
    public static boolean isChapterEmpty(ComicChapterBean bean, boolean checkbroken) {
        // Null beans and beans with blank content, name or nid are incomplete, and so is content
        // that does not parse as a JSON array. With checkbroken, a parsed bean is incomplete
        // exactly when it is not marked as having content.
        if (bean!= null) {
            if (TextUtils.isEmpty(bean.getContent())
                    || TextUtils.isEmpty(bean.getName())
                    || TextUtils.isEmpty(bean.getNid())) {
                return true;
            }
            try {
                JSONArray array = new JSONArray(bean.getContent());
                if(array.length()<0){
                    return true;
                }
                if(checkbroken){
                    return !bean.isHasContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
                //解析失败视为不完整
                return true;
            }
        } else {
           return true;
        }
        return false;
    }

    public static List<ComicChapterBean> parseChapters(String comicId) {
       // Reads the cached chapter list, the source used for load type 1.
       return ChapterCache.loadCachedChapters(comicId);
    }

    public static List<ComicChapterBean> parseOfflineChapters(String comicId) {
        // Reads the offline chapter list, tried first for every load type other than 1.
        return ChapterCache.fetchChapters(comicId);
    }

    private static String decodeString(int startIndex, int endIndex, int key) {
        // Builds endIndex-startIndex characters, each ENCODED_CHARS[startIndex+i] XORed with key
        // and cast to char. A call such as decodeString(40, 41, k) returns a single character.
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            chars[i] = (char) (ENCODED_CHARS[startIndex + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A shared table: each caller reads its own [start, end) slice with its own key. Changing any
     * entry changes every string decoded from its slice.
     */
    private static short[] ENCODED_CHARS = new short[]{790, 777, 6478, 6482, 3629, 3630, 3616, 3621, 3646, 3616, 3621, 3646, 3618, 3625, 3616, 3633, 3637, 3620, 3635, 3646, 3624, 3621, 2211, 2208, 2222, 2219, 2224, 2222, 2219, 2224, 2220, 2215, 2222, 2239, 2235, 2218, 2237, 2224, 2214, 2219, -5288, 7803, 7783, 869, 870, 872, 877, 886, 879, 872, 864, 869, 876, 877, 1251, 1248, 1262, 1259, 1264, 1262, 1259, 1264, 1260, 1255, 1262, 1279, 1275, 1258, 1277, 1264, 1254, 1259, 6114, 6094, 6095, 6101, 6088, 6095, 6100, 6084, 6131, 6084, 6080, 6085, 6133, 6135, 6088, 6084, 6102, 7010, 7038, 11006, 11005, 10995, 10998, 10989, 10995, 10998, 10989, 10993, 11002, 10995, 10978, 10982, 10999, 10976, 10989, 11003, 10998, 6268, 6271, 6256, 6271, 6269, 6250, 6243, 6240, 6254, 6251, 6256, 6252, 6240, 6242, 6246, 6252, 6256, 6246, 6242, 6254, 6248, 6250, 6256, 6268, 6246, 6261, 6250, 6256, 6244, 6250, 6262, 7251, 7262, 7262, 7258, 7235, 7252, 7246, 7250, 7257, 7248, 7233, 7237, 7252, 7235, 7246, 7233, 7248, 7254, 7252, 7246, 7248, 7253, 7246, 7237, 7240, 7233, 7252, 10820, 10835, 10839, 10834, 4232, 4250, 4237, 4254, 4271, 4242, 4246, 4254, 3314, 3304, 3285, 3326, 3308, 4721, 4733, 4734, 4734, 4727, 4721, 4710, 4699, 4726, 4658, 4655, 4658, 4653, 5671, 5637, 5654, 5648, 5643, 5643, 5642, 11004, 11007, 10993, 10996, 10991, 10998, 10993, 11001, 11004, 10997, 10996, 6156, 6159, 6144, 6172, 6160, 6162, 6166, 6172, 6144, 6157, 6170, 6174, 6171, 6144, 6156, 6167, 6160, 6152, 6144, 6159, 6174, 6168, 6170, 6144, 6155, 6166, 6155, 6163, 6170, 6144, 6164, 6170, 6150, 10940, 10912, 8076, 8080, 4927, 4893, 4878, 4872, 4883, 4883, 4882, 5308, 5311, 5296, 5292, 5280, 5282, 5286, 5292, 5296, 5309, 5290, 5294, 5291, 5296, 5308, 5287, 5280, 5304, 5296, 5311, 5294, 5288, 5290, 5296, 5307, 5286, 5307, 5283, 5290, 5296, 5284, 5290, 5302, 4277, 4265};

}
