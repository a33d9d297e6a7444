/*
 * Shows the user's collected books as a pull-to-refresh list or grid, backed by the shared `books`
 * list. Background tasks, presenter callbacks and menu actions all change that list and then
 * notify the adapter. initData fills `books` off the main thread and starts a cloud sync.
 * onCountChanged then builds the adapter and layout manager, attaches header ads and may start one
 * automatic refresh. A pull runs refreshBooks, which asks the presenter to reload, and the
 * presenter answers through showCollectBooks. After most list changes, updatePlaceholder moves the
 * item-type-1 placeholder back into place, and clicks, long-press menus and batch edit mode lead
 * to the reading, group, delete and stick flows.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.adapter.BookGroupAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.nornenix.ebook.app.ui.activity.BookGroupDetailActivity;
import com.nornenix.ebook.app.ui.activity.BookNovelDirActivity;
import com.nornenix.ebook.app.ui.activity.CreateBookGroupActivity;
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.nornenix.ebook.app.ui.view.BookMenuPopupView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.config.AdRotator;
import app.config.ConfigManager;
import app.config.RemoteConfig;
import app.novel.reader.core.callback.AdCloseListener;
import app.callback.DataCallback;
import app.account.CollectManager;
import app.account.ShareHelper;
import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.book.presenter.CollectPresenter;
import reader.cache.ReaderDataHelper;
import app.ui.view.CollectView;
import app.ui.span.ContentLinkSpan;
import app.image.CallbackTask;
import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import app.widget.ConfirmPopup;
import app.widget.LoadingDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;
import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogButtonListener;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ShowCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Acts as the presenter's view (CollectView) and as the single click, long-click and child-click
 * listener for whichever BookGroupAdapter onCountChanged installed last.
 */
public class BookShelfFragment extends BaseShelfFragment implements CollectView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Table read by the static $ helper: every event tag, ad key and shelf key this class compares
     * against or returns is built from a slice of these entries.
     */
    private static short[] $ = {3074, 3102, 3076, 3075, 3090, 3092, 3086, 3103, 3102, 3079, 3092, 3101, 3086, 3079,
            3088, 3101, 3076, 3092, 381, 364, 374, 369, 377, 368, 369, 382, 363, 374, 361, 378, -21245, -21228, -21225,
            -21245, -21228, -21246, -21223, -21202, -21246, -21223, -21228, -21219, -21225, -21202, -21229, -21218,
            -21218, -21222, -27227, -27231, -27201, -27230, -27211, -27202, -27223, -27216, -27207, -27228, -27213,
            -27215, -27228, -27207, -27229, -27208, -27214, -27223, -27203, -27213, -27217, -22004, -22001, -22009,
            -22007, -22002, -21953, -22015, -22013, -21996, -22007, -22001, -22002, -19816, -19813, -19820, -19813,
            -19830, -19816, -19809, -19826, -19820, -19809, -19830, -19828, -19811, -19826, -19815, -19820, -19726,
            -19820, -19840, -19826, -19822};

    @BindView(R.id.mp)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mq)
    public RecyclerView mRecyclerView;

    /**
     * Set from outside through setShelfVisible; onVisibilityChanged resumes the feed and ads only
     * while this is true, but pauses them whatever its value.
     */
    public boolean isShelfVisible;
    /**
     * Replaced by a new instance on every onCountChanged; until then it is null, which is why most
     * methods check it before use.
     */
    public BookGroupAdapter adapter;
    public LinearLayoutManager layoutManager;
    public CollectPresenter presenter;
    public boolean isListStyle;
    public boolean isLargeCover;
    /**
     * Makes autoRefreshIfNeeded trigger at most one automatic refresh; setForceRefresh also sets
     * it so a later onCountChanged does not refresh again.
     */
    public boolean hasLoaded;
    /**
     * When true, refreshBooks skips the five-minute throttle and passes true to the presenter;
     * showCollectBooks clears it after every load.
     */
    public boolean forceRefresh;
    /**
     * Present only when the remote feed is available; its item type 1 is what openBook,
     * handleBookLongPress, removeBooks and stickBook test to treat it apart from real books.
     */
    public CollectBook placeholderBook;
    public AdViewBangDan adView;
    /**
     * Rotating banner created by refreshHeaderViews into headerLayout; paused, resumed and
     * released along with the fragment's visibility and lifetime.
     */
    public AdRotator bannerView;
    /**
     * Pending delayed rebuild of the banner header, posted by adCallback and cancelled before the
     * next banner header is built.
     */
    public HeaderRefreshTask headerRefreshTask;
    public boolean hasDraftBook;
    public LoadingDialog syncHelper;
    public ConfirmPopup batchMenu;
    public View emptyView;
    /**
     * Time of the last successful load, in epoch milliseconds; starts at 0, so the first unforced
     * refresh is never throttled.
     */
    public long lastRefreshTime;
    /**
     * The one list instance the adapter renders; contents are replaced or reordered in place, so
     * notifying the adapter is enough for changes to show.
     */
    public final List<CollectBook> books = new ArrayList<>();
    public LinearLayout headerLayout;
    /**
     * Kept so a BookMenuListener can tell the open menu that an item was handled after a stick
     * action.
     */
    public BookMenuPopupView bookMenuPopup;
    /**
     * Inflated from a ViewStub on the first share and reused, because a ViewStub can be inflated
     * only once.
     */
    public View tipView;
    public LoadingPopupView loadingPopup;

    /**
     * Builds a string of length i2 - i1: each entry of the table from i1 (inclusive) to i2
     * (exclusive) is XORed with i3 and cast to a char. For example $(30, 48, k) reads 18 entries
     * and yields 18 characters.
     */
    private static String $(int i1, int i2, int i3) {
        char[] cs = new char[i2 - i1];
        for (int i4 = 0; i4 < i2 - i1; i4++) {
            cs[i4] = (char) ($[i1 + i4] ^ i3);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dc;
    }

    @Override
    public void initData() {
        // The parent's initData runs first so getSupportActivity and the base setup are ready
        // before the presenter is created.
        super.initData();
        // 初始化presenter
        presenter = new CollectPresenter(getSupportActivity(), this);
        // The background step only fills fields and `books`; no adapter exists yet, so nothing is
        // notified here. The adapter picks the list up when onCountChanged creates it.
        new CallbackTask<>().execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                hasDraftBook = RemoteConfig.getInstance().isFeedAvailable();
                if (hasDraftBook) {
                    placeholderBook = new CollectBook();
                    placeholderBook.setItemType(1);
                    // A placeholder marked new is the only kind that reacts to a tap in normal
                    // mode (openBook toggles its selection).
                    if (RemoteConfig.isFlagOn(RemoteConfig.getInstance().getFeedConfig())) {
                        placeholderBook.setNew(true);
                    }
                }
                // 填充书籍
                books.addAll(CollectPresenter.getGroupedCollectBooks());
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Non-empty clipboard text is handed to the presenter as a possible share link
                // once the shelf has loaded.
                String shareStr = AppUtils2.getClipboardText();
                if (!TextUtils.isEmpty(shareStr)) {
                    CollectPresenter.handleShareLink(shareStr);
                }
                // 更新emptyView
                updateEmptyView();
                if (presenter != null) {
                    presenter.loadUserInfo();
                }
                // Cloud sync runs on the CPU pool and passes along whether the shelf changed, so
                // it does not block the post step.
                ThreadPoolManager.getInstance().executeCpu(() -> CollectPresenter.syncCollectBooksFromCloud(AppUtils2.isShelfChanged()));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Subscribes this fragment to EventBus so onEventMainThread receives EventMessage posts;
        // onDestroy unregisters it.
        registerEventBus(this);
        // 绘制列表
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);

        // 下拉刷新
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull, and every autoRefresh from setRefreshState(true), ends up here; the
                // five-minute throttle is applied inside refreshBooks.
                refreshBooks();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the RecyclerView is scrolled to its top, checked against
                // mRecyclerView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    /**
     * Handles four tags, each compared against a string built from the table. Other tags are
     * ignored. The data and args are cast without checks, so a payload of the wrong type throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        String tag = msg.getTag();
        if ($(30, 48, -21135).equals(tag)) {
            if (presenter != null) {
                String keyword = (String) msg.getData();
                // Runs a keyword search over the shelf; the message data must be a String.
                presenter.searchCollectBooks(keyword);
            }
        } else if ($(48, 69, -27146).equals(tag)) {
            // The data must be a non-null Boolean, otherwise unboxing throws.
            boolean refresh = (boolean) msg.getData();
            if (refresh && adapter != null && books.size() > 0) {
                // Starts a throttled (not forced) refresh only when one is not already running,
                // the adapter exists and the shelf is not empty.
                if (!mPtrClassicFrameLayout.isRefreshing()) {
                    setForceRefresh(false);
                }
            }
        } else if ($(69, 81, -21920).equals(tag)) {
            // Args layout: index 0 is a boolean, index 1 a String, index 2 a boolean; a forced
            // refresh follows only when both booleans are true.
            Object[] objs = msg.getArgs();
            boolean read = (boolean) objs[0];
            String collectId = (String) objs[1];
            boolean reload = (boolean) objs[2];
            if (read && reload) {
                setForceRefresh(true);
            }
        } else if ($(81, 102, -19765).equals(tag)) {
            CollectBook book = (CollectBook) msg.getData();
            if (book != null) {
                // Opens the confirm dialog for a book sent by another screen; a null book is
                // ignored.
                showBookConfirm(book);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager visibility changes take the same pause or resume path as onResume and onPause.
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * 从后台切回前台
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the pager also reports this page as visible, so a hidden page does not
        // restart its ads after returning to the foreground.
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    /**
     * 从前台切回后台
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses without checking the visibility hint; pausing an already paused feed or ad is
        // harmless here because onVisibilityChanged only forwards calls.
        onVisibilityChanged(false);
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Before initData has created the presenter nothing is touched, which also covers calls
        // that arrive before the views are ready.
        if (presenter == null) {
            return;
        }
        try {
            if (isVisibleToUser) {
                if (isShelfVisible) {
                    if (adapter != null) {
                        adapter.resumeFeed();
                    }
                    if (bannerView != null) {
                        bannerView.resume();
                    }
                    // The header ad is refreshed as well as resumed, so returning to the shelf
                    // requests new content.
                    if (adView != null) {
                        adView.resume();
                        adView.refreshAd();
                    }
                }
            } else {
                if (adapter != null) {
                    adapter.pauseFeed();
                }
                if (bannerView != null) {
                    bannerView.pause();
                }
                if (adView != null) {
                    adView.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native feed, destroys the header ad and releases the banner before
        // unsubscribing from EventBus; each step is skipped when its object was never created.
        if (adapter != null) {
            adapter.releaseFeed();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (bannerView != null) {
            bannerView.release();
        }
        unRegisterEventBus(this);
    }

    /**
     * 书架编辑模式
     *
     * @param editMode 是否编辑状态
     */
    public void setEditMode(boolean editMode, int position) {
        // Without a presenter the adapter cannot exist yet, so the call is ignored.
        if (presenter == null) {
            return;
        }
        if (adapter != null) {
            // Pull-to-refresh is turned off while editing so a pull cannot reload the list under
            // the current selection; the batch menu is shown with its count reset to 0 or
            // dismissed.
            adapter.setEditMode(editMode);
            // 设置下拉刷新
            setRefreshEnabled(!editMode);
            // 显示批量操作菜单
            if (editMode) {
                showBatchMenu();
            } else {
                dismissBatchMenu();
            }
        }
    }

    /**
     * 当前书架是否显示
     *
     * @param isshelf 是否显示
     */
    public void setShelfVisible(boolean isshelf) {
        this.isShelfVisible = isshelf;
    }

    /**
     * 确认移除书籍
     *
     * @param book book
     */
    public final void confirmRemoveBook(CollectBook book) {
        // The id is read before the dialog opens, so the confirm action uses the book's id from
        // the moment the dialog was requested.
        String collectId = book.getCollectId();
        String msg = AppUtils2.formatString(R.string.fr, book.getName());
        showTipDialog(getSupportActivity(), msg, new ClickCallback() {
            @Override
            public void onClick() {
                // Removal goes through CollectManager by id and name; the list itself is not
                // changed here.
                CollectManager.getInstance().deleteBook(getSupportActivity(), collectId, book.getName());
            }
        }, null, false);
    }

    /**
     * 确认删除书籍
     *
     * @param book book
     */
    public final void confirmDeleteBook(CollectBook book) {
        List<CollectBook> books = new ArrayList<>();
        // A null book gives an empty list, which makes confirmDeleteBooks show a toast instead of
        // a dialog.
        if (book != null) {
            books.add(book);
        }
        confirmDeleteBooks(books);
    }

    /**
     * 设置刷新
     *
     * @param enable
     */
    public void setRefreshEnabled(final boolean enable) {
        // Posted to the layout's queue so it runs after the current layout pass; the null check is
        // repeated inside because the view can be unbound by then.
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        mPtrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.setEnabled(enable);
                }
            }
        });
    }

    /**
     * 强制书架刷新
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        // Marks the shelf as loaded so autoRefreshIfNeeded will not start a second automatic
        // refresh after this one.
        hasLoaded = true;
        // 开始刷新
        setRefreshState(true);
    }

    /**
     * 获取书籍数量
     *
     * @return size
     */
    public int getBookCount() {
        return books.size();
    }

    /**
     * 刷新图书
     */
    public final void refreshBooks() {
        try {
            // An unforced refresh schedules the indicator to close after 2 s. It then reloads only
            // if the last load is at least 300000 ms old. Example: 100 s after a load, 100000 <
            // 300000, so it returns and the header closes 2 s later. At the start lastRefreshTime
            // is 0, so the difference is huge and it reloads.
            if (!forceRefresh) {
                scheduleRefresh();
                if ((System.currentTimeMillis() - lastRefreshTime) < 300000) {// 5分钟
                    return;
                }
            }
            // The presenter answers through showCollectBooks, which stops the indicator, records
            // lastRefreshTime and clears forceRefresh.
            presenter.reloadCollectBooks(forceRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新图书
     *
     * @param refresh 刷新状态
     */
    public final void setRefreshState(final boolean refresh) {
        // Both branches are posted so they run on the layout's thread after any pending layout;
        // true starts the pull animation, false closes it.
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        mPtrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPtrClassicFrameLayout != null) {
                    if (refresh) {
                        mPtrClassicFrameLayout.autoRefresh();
                    } else {
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }
            }
        });
    }

    /**
     * 初始化书架
     *
     * @param count 书架样式 0、1=列表 2、3=网格
     */
    @Override
    public void onCountChanged(int count) {
        // Style codes: 0 is a list with large covers, 1 a list with small covers, 2 a 3-column
        // grid with large covers, and any other value of 2 or more a 4-column grid with small
        // covers. A value below 0 is taken as a small-cover list.
        if (presenter == null) {
            return;
        }
        if (mRecyclerView != null) {
            // isListStyle is set before updatePlaceholder runs, so the placeholder is placed or
            // dropped for the new style before the adapter is rebuilt.
            isListStyle = (count < 2);
            updatePlaceholder();
            if (isListStyle) {
                try {
                    int layoutId;
                    if (count == 0) {
                        layoutId = R.layout.eb;
                        // 大尺寸封面
                        isLargeCover = true;
                    } else {
                        // 小尺寸封面
                        layoutId = R.layout.ec;
                        isLargeCover = false;
                    }
                    // The adapter gets the shared `books` list and whether a placeholder exists; a
                    // LinearLayoutManager is created once and then reused.
                    adapter = new BookGroupAdapter(getSupportActivity(), books, isListStyle, isLargeCover, layoutId, placeholderBook != null);
                    if (layoutManager == null) {
                        layoutManager = new LinearLayoutManager(getSupportActivity());
                    }
                    mRecyclerView.setLayoutManager(layoutManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    int spanCount, layoutId;
                    if (count == 2) {
                        // 大尺寸网格布局
                        layoutId = R.layout.e_;
                        spanCount = 3;
                        // 大尺寸封面
                        isLargeCover = true;
                    } else {
                        // 小尺寸网格布局
                        layoutId = R.layout.ea;
                        spanCount = 4;
                        // 小尺寸封面
                        isLargeCover = false;
                    }
                    // A new GridLayoutManager is made each time because its column count depends
                    // on the style.
                    adapter = new BookGroupAdapter(getSupportActivity(), books, isListStyle, isLargeCover, layoutId, placeholderBook != null);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getSupportActivity(), spanCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 设置适配器
            mRecyclerView.setAdapter(adapter);
            // 判断刷新
            boolean autoSync = AppUtils2.isShelfChanged();
            // The same shelf-changed flag decides both whether an automatic refresh starts and
            // whether header ads are attached.
            autoRefreshIfNeeded(autoSync);
            // 设置监听
            setAdapterListeners();
            // 刷新头部广告
            refreshHeaderViews(autoSync);
        }
    }

    /**
     * In list style, the placeholder always ends up at index 1, or is left out when no other book
     * exists. In grid style it is always left out. It is removed first so it is never in the list
     * twice. Example: [A, B, P] becomes [A, B], then [A, P, B]. This is synchronized, like
     * removePlaceholder.
     */
    public final void updatePlaceholder() {
        // Locks on the fragment instance, the same lock removePlaceholder takes, so the two never
        // interleave.
        synchronized (this) {
            try {
                // 占位书籍
                if (isListStyle) {
                    if (placeholderBook != null) {
                        // remove(Object) drops the first equal element and does nothing if absent,
                        // so the later insert cannot duplicate the placeholder.
                        books.remove(placeholderBook);
                        if (books.size() >= 1) {
                            books.add(1, placeholderBook);
                        }
                        // When only the placeholder was in the list, the list is now empty, so the
                        // feed behind the placeholder is released.
                        if (books.size() < 1 && adapter != null) {
                            adapter.releaseFeed();
                        }
                    }
                } else {
                    if (placeholderBook != null) {
                        books.remove(placeholderBook);
                        if (adapter != null) {
                            adapter.releaseFeed();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void removePlaceholder() {
        synchronized (this) {
            try {
                // Unlike updatePlaceholder, this is permanent: the field is nulled so later
                // updatePlaceholder calls do nothing, the feed is released, and the remote
                // config's feed is closed. It only acts in list style.
                if (isListStyle && placeholderBook != null) {
                    books.remove(placeholderBook);
                    placeholderBook = null;
                    adapter.releaseFeed();
                    RemoteConfig.getInstance().closeFeed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void refreshHeaderViews(boolean autoSync) {
        // Called with false whenever the shelf has not changed, so no header is attached;
        // HeaderRefreshTask passes true to skip this gate.
        if (!autoSync) {
            return;
        }
        try {
            // The header comes from one of two sources: the AdViewBangDan ad when the lock config
            // is available, otherwise the banner container when the primary-or-fallback check
            // passes. If neither applies, no header is added.
            if (RemoteConfig.getInstance().isLockAvailable()) {
                if (adView == null) {
                    adView = new AdViewBangDan(getSupportActivity());
                    adView.setAutoRefresh(false);
                    adView.setLoadSuccessVisible(true);
                    adView.setOpenMinHeight(false);
                    // Created and loaded once and reused after that; the two flags set before
                    // loading keep it from refreshing on its own and make it show only after a
                    // successful load.
                    adView.loadAds(getSupportActivity(), RemoteConfig.getInstance().getLockConfig(), $(18, 30, 287));
                } else {
                    // A view can have only one parent, so the reused ad is detached from the
                    // previous adapter's header before being added to the new one. removeAllViews
                    // clears every child of that old parent.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                }
                if (adapter != null) {
                    adapter.addHeaderView(adView);
                }
            } else {
                if (RemoteConfig.getInstance().selectPrimaryOrFallback()) {
                    if (headerRefreshTask != null) {
                        // Any pending delayed rebuild is cancelled because the header is being
                        // attached now.
                        getSupportActivity().removeCallbacks(headerRefreshTask);
                        headerRefreshTask = null;
                    }
                    if (headerLayout == null) {
                        headerLayout = new LinearLayout(getSupportActivity());
                        headerLayout.setOrientation(LinearLayout.VERTICAL);
                        bannerView = new AdRotator();
                        // The banner is built only together with a new headerLayout; adCallback
                        // receives its close event.
                        bannerView.init(getSupportActivity(), headerLayout, RemoteConfig.getInstance().getPrimaryOrFallback(), adCallback, RemoteConfig.getInstance().isFallbackUsed());
                    } else {
                        if (headerLayout.getParent() instanceof ViewGroup) {
                            ((ViewGroup) headerLayout.getParent()).removeAllViews();
                        }
                    }
                    if (adapter != null) {
                        adapter.addHeaderView(headerLayout);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On banner close: releases it, schedules a rebuild after its display time if that is
     * non-zero, and removes and nulls headerLayout so the rebuild creates a fresh layout and
     * AdRotator. Example: a display time of 30000 ms brings the header back 30 s after closing.
     */
    public final AdCloseListener adCallback = new AdCloseListener() {
        @Override
        public void close() {
            if (bannerView != null) {
                bannerView.release();
                // 判断是否定时刷新
                long mTime = bannerView.getDisplayTimeMillis();
                if (mTime != 0) {
                    headerRefreshTask = new HeaderRefreshTask();
                    getSupportActivity().postDelayed(headerRefreshTask, mTime);
                }
            }
            if (adapter != null && headerLayout != null) {
                // 移除之前旧的布局
                adapter.removeHeaderView(headerLayout);
                headerLayout = null;
            }
        }

        @Override
        public void success() {
            // ignore
        }
    };

    /**
     * Posted through the activity by adCallback; rebuilds the header without the shelf-changed
     * gate.
     */
    public class HeaderRefreshTask implements Runnable {
        @Override
        public void run() {
            refreshHeaderViews(true);
        }
    }

    public final void autoRefreshIfNeeded(boolean flag) {
        // 未自动刷新过 并且刷新条件
        if (!hasLoaded) {
            // 默认刷新
            if (flag && books.size() > 0) {
                hasLoaded = true;
                // 开始刷新
                setRefreshState(true);
            } else if (UserManager.getInstance().isLoggedIn()) {
                hasLoaded = true;
                setRefreshState(true);
            }
        }
    }


    /**
     * 初始化条目监听
     */
    public final void setAdapterListeners() {
        // The fragment handles taps, child taps and long presses for the current adapter.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child view with id rn behaves like a long press; every other child view tap opens the
        // book.
        if (view.getId() == R.id.rn) {
            // 实现长按操作
            handleBookLongPress(position);
        } else {
            openBook(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openBook(position);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns whether the long press was consumed, which is false only when
        // handleBookLongPress caught an exception.
        return handleBookLongPress(position);
    }

    /**
     * 打开书籍/书籍组
     *
     * @param position 书籍实体所在的位置索引
     */
    public final void openBook(int position) {
        try {
            // The position is used directly as an index into `books`; an index out of range throws
            // and is caught below.
            CollectBook book = books.get(position);
            // In edit mode a group opens its detail screen in edit mode, and a single book toggles
            // its selection, with the batch menu showing the new selected count.
            if (adapter.isEditMode()) {// 编辑状态
                if (book.isGroup()) {// 打开组列表
                    BookGroupDetailActivity.launch(getSupportActivity(), book, true, isListStyle, isLargeCover);
                } else {// 添加选中
                    // 更新选择框
                    batchMenu.setCount(adapter.toggleSelect(position));
                }
            } else {// 正常状态
                // 占位
                if (book.getItemType() == 1) {
                    if (book.isNew()) {
                        batchMenu.setCount(adapter.toggleSelect(position));
                    }
                } else {// 默认
                    if (book.isGroup()) {// 打开组
                        BookGroupDetailActivity.launch(getSupportActivity(), book, false, isListStyle, isLargeCover);
                    } else {// 阅读图书
                        String firstChapterId = book.getFirstChapterId();
                        // A missing first-chapter id is looked up again by collect id and saved on
                        // the list item, so the next tap skips the lookup.
                        if (TextUtils.isEmpty(firstChapterId)) {// 尝试重新获取
                            firstChapterId = CollectPresenter.getBookKey(book.getCollectId());
                            // 保存
                            if (!TextUtils.isEmpty(firstChapterId)) {
                                books.get(position).setFirstChapterId(firstChapterId);
                            }
                        }
                        // With no chapter id the detail page opens instead of the reader.
                        if (TextUtils.isEmpty(firstChapterId)) {// 重定向
                            BookDetailActivity.openBookByIdAndTrack(getSupportActivity(), book.getCollectId(), book.getName());
                        } else {// 普通跳转
                            book.setFirstChapterId(firstChapterId);
                            NewBookReadActivity.startRead(getSupportActivity(), book, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理书籍长按操作
     *
     * @param position 书籍实体所在的位置索引
     * @return 是否已消费此长按事件
     */
    public final boolean handleBookLongPress(int position) {
        try {
            CollectBook book = books.get(position);
            // 如果是占位书籍，则不显示菜单
            if (book.getItemType() == 1) {
                return true;
            }

            // 如果当前处于批量编辑模式，长按不触发菜单
            if (adapter.isEditMode()) {
                return true;
            }

            // 显示单本书的操作菜单
            showBookMenu(position);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 已消费事件
        return true;
    }

    /**
     * 书籍长按菜单监听
     */
    public class BookMenuListener implements DataCallback {

        /**
         * Fixed at construction so the book can be found again by id after the list is reordered.
         */
        public final String collectId;
        public int position;
        public CollectBook book;

        public BookMenuListener(int position, CollectBook book) {
            this.position = position;
            this.book = book;
            this.collectId = book.getCollectId();
        }

        /**
         * Receives the chosen menu key as an int. The meaning of each key depends on the book
         * type. Groups use -1, 0, 1, 2 and 3; web books use -1 and 0 to 8; local books use 0 to 4.
         * Unlisted keys do nothing.
         */
        @Override
        public void onData(Object data) {
            // After a stick action the book is nulled and the list is reordered, so the next
            // action re-finds it by collectId and updates position. Example: a book stuck from
            // index 5 to 0 is found again at i = 0.
            if (book == null) {
                int size = books.size();
                for (int i = 0; i < size; i++) {
                    CollectBook mBook = books.get(i);
                    // 按照collectId来处理
                    if (TextUtils.equals(mBook.getCollectId(), collectId)) {
                        position = i;
                        book = mBook;
                        break;
                    }
                }
            }
            if (book == null) {
                return;
            }
            // A book counts as a web book when its file type is not local.
            boolean isWebBook = !book.isLocalBook(book.getFileType());
            int key = (int) data;
            if (book.isGroup()) {
                switch (key) {
                    case -1:
                        BookGroupDetailActivity.launch(getSupportActivity(), book, false, isListStyle, isLargeCover);
                        break;
                    case 2:// 移除全部
                        String msg = AppUtils2.getString(R.string.j_);
                        showTipDialog(getSupportActivity(), msg,
                                new ClickCallback() {
                                    @Override
                                    public void onClick() {
                                        ThreadPoolManager.getInstance().executeCpu(() -> {
                                            // This local list shadows the fragment's `books` field
                                            // and holds only the group's members.
                                            List<CollectBook> books = book.getGroupBooks();
                                            if (books != null && books.size() > 0) {
                                                for (CollectBook book : books) {
                                                    // Clears each member's group id and title; one toast
                                                    // is shown after the loop, and only when the group
                                                    // had members.
                                                    CollectPresenter.updateCollectBookFields(book.getCollectId(), "", "", false);
                                                }
                                                AppUtils2.showDefaultToast();
                                            }
                                        });
                                    }
                                }, null, true);
                        break;
                    case 3:
                        BookGroupDetailActivity.launch(getSupportActivity(), book, true, isListStyle, isLargeCover);
                        break;
                    case 1:// 重命名
                        String dialogMsg = AppUtils2.getString(R.string.j9);
                        String oldName = book.getGroupTitle();
                        XPopup.Builder renameBuilder = new XPopup.Builder(BookShelfFragment.this.getContext());
                        renameBuilder.autoOpenSoftInput(Boolean.TRUE);
                        renameBuilder.asInputConfirm(dialogMsg, null, oldName, oldName, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String inputStr) {
                                // Empty input is ignored; the group's new title is saved for the
                                // group's collect id and existing group id.
                                if (!TextUtils.isEmpty(inputStr)) {
                                    CollectPresenter.updateCollectBookFields(book.getCollectId(),
                                            book.getGroupId(), inputStr, false);
                                    AppUtils2.showDefaultToast();
                                }
                            }
                        }).show();
                        break;
                    case 0:// 置顶
                        stickBook(position);
                        if (bookMenuPopup != null) {
                            bookMenuPopup.onItemHandled(key);
                        }
                        // Nulled so the same menu's next action looks the book up again at its new
                        // position.
                        book = null;
                        break;
                }
            } else {
                if (isWebBook) {// 网络图书菜单
                    switch (key) {
                        case -1:
                            BookDetailActivity.openBookByIdAndTrack(getSupportActivity(), book.getCollectId(), book.getName());
                            break;
                        case 0:// 置顶
                            stickBook(position);
                            if (bookMenuPopup != null) {
                                bookMenuPopup.onItemHandled(key);
                            }
                            book = null;
                            break;
                        case 2:// 目录
                            // A book that cannot be converted stops the action without opening the
                            // directory.
                            Book net = app.collect.CollectManager.toBook(book);
                            if (net == null) {
                                return;
                            }
                            BookNovelDirActivity.startWithBook(getSupportActivity(), net);
                            break;
                        case 3:// 评论
                            AppUtils2.openComment(getSupportActivity(), book.getCollectId(), book.getName(), true, true);
                            break;
                        case 8:// 加入新分组
                            addBookToNewGroup(book);
                            break;
                        case 6:// 移除
                            confirmRemoveBook(book);
                            break;
                        case 7://删除
                            confirmDeleteBook(book);
                            break;
                        case 4:// 缓存
                            // When the guest collect-limit check returns true, nothing is
                            // downloaded.
                            if (app.collect.CollectManager.checkGuestCollectLimit(getSupportActivity())) {
                                return;
                            }
                            CollectManager.getInstance().downloadBookSimple(getSupportActivity(), book.getCollectId(), book.getName(), true, null);
                            break;
                        case 5:// 分享
                            try {
                                // The share anchor comes from a ViewStub that can be inflated only
                                // once, so it is inflated the first time and kept invisible.
                                if (tipView == null) {
                                    ViewStub stub = ((ViewStub) findViewById(R.id.wo));
                                    tipView = stub.inflate();
                                    tipView.setVisibility(View.INVISIBLE);
                                }
                                // 显示分享
                                ShareHelper.showBookShare(getSupportActivity(), tipView, app.collect.CollectManager.toBook(book));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                } else {// 本地图书菜单
                    switch (key) {
                        case 2:// 重命名
                            String title = AppUtils2.getString(R.string.j0);
                            String name = book.getName();
                            XPopup.Builder renameBuilder = new XPopup.Builder(BookShelfFragment.this.getSupportActivity());
                            renameBuilder.autoOpenSoftInput(Boolean.TRUE);
                            renameBuilder.asInputConfirm(title, null, name, name, new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String inputStr) {
                                    if (!TextUtils.isEmpty(inputStr)) {
                                        // Changes the name on the list item first, then notifies
                                        // the adapter position offset by the header count. Adapter
                                        // positions include header views and list indexes do not.
                                        // Last, it saves the change through
                                        // CollectPresenter.updateBookGroupId with the collect id
                                        // and the new name.
                                        books.get(BookMenuListener.this.position).setName(inputStr);
                                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + BookMenuListener.this.position);
                                        CollectPresenter.updateBookGroupId(book.getCollectId(), inputStr);
                                    }
                                }
                            }).show();
                            break;
                        case 0:// 置顶
                            stickBook(position);
                            if (bookMenuPopup != null) {
                                bookMenuPopup.onItemHandled(key);
                            }
                            book = null;
                            break;
                        case 1:// 目录
                            Book net = app.collect.CollectManager.toBook(book);
                            if (net == null) {
                                return;
                            }
                            BookNovelDirActivity.startWithBook(getSupportActivity(), net);
                            break;
                        case 4:// 加入新分组
                            addBookToNewGroup(book);
                            break;
                        case 3://删除
                            confirmDeleteBook(book);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 显示单本书的操作菜单 (长按弹窗)
     *
     * @param position 书籍实体所在的位置索引
     */
    public final void showBookMenu(int position) {
        // A new popup is built for each long press and stored so its BookMenuListener can report
        // handled items back to it.
        CollectBook book = books.get(position);
        // 初始化菜单
        bookMenuPopup = new BookMenuPopupView(getSupportActivity(), book, new BookMenuListener(position, book), book.isGroup());
        // 显示
        XPopup.Builder builder = new XPopup.Builder(getSupportActivity());
        builder.asCustom(bookMenuPopup);
        bookMenuPopup.show();
    }

    /**
     * 显示批量操作菜单
     */
    public final void showBatchMenu() {
        // 初始化
        initBatchMenu();
        // Anchored at the bottom of the RecyclerView; the count starts at 0 because nothing is
        // selected when editing begins.
        batchMenu.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        batchMenu.setCount(0);
    }

    public final void initBatchMenu() {
        // Created once and reused; its buttons act on whatever the current adapter has selected.
        if (batchMenu == null) {
            // 批量管理菜单
            batchMenu = new ConfirmPopup(getSupportActivity(), new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (view.getId() == R.id.km) {// 全选
                        if (adapter != null) {
                            // Passes false to toggleSelectAll and shows the returned count as both
                            // values of updateButtons.
                            int selected = adapter.toggleSelectAll(false);
                            if (batchMenu != null) {
                                batchMenu.updateButtons(selected, selected);
                            }
                        }
                    } else if (view.getId() == R.id.kk) {// 删除
                        if (adapter != null) {
                            confirmDeleteBooks(adapter.getSelectedBooks());
                        }
                    } else if (view.getId() == R.id.kl) {// 移动分组
                        if (adapter != null) {
                            List<CollectBook> books = adapter.getSelectedBooks();
                            int size = books.size();
                            // Grouping starts only when at least one book is selected.
                            if (size > 0) {
                                createGroupWithBooks(books);
                            }
                        }
                    }
                }
            });
        }
    }

    public final void dismissBatchMenu() {
        if (batchMenu != null && batchMenu.isShowing()) {
            batchMenu.dismiss();
        }
    }

    /**
     * 批量删除书籍
     *
     * @param books 待删除的书籍列表
     */
    public final void confirmDeleteBooks(final List<CollectBook> books) {
        // A null or empty selection gives a toast whose text depends on ConfigManager's status C
        // check; no dialog opens.
        if (books != null && books.size() > 0) {
            DialogHelper.showConfirmDialog(getSupportActivity(), AppUtils2.getString(R.string.i5), new ClickCallback() {
                @Override
                public void onClick() {
                    removeBooks(books);
                }
            }, new ShowCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    // Batch menu clicks are blocked while the dialog shows and unblocked on
                    // dismiss, so its buttons cannot open a second dialog.
                    if (batchMenu != null) {
                        batchMenu.setClickEnabled(false);
                    }
                }
            }, new DialogButtonListener() {
                @Override
                public void onDismiss() {
                    if (batchMenu != null) {
                        batchMenu.setClickEnabled(true);
                    }
                }
            });
        } else {
            if (ConfigManager.getInstance().isStatusC()) {
                ToastUtil.showToast(R.string.m6);
            } else {
                ToastUtil.showToast(R.string.jj);
            }
        }
    }

    public final void createGroupWithBooks(List<CollectBook> books) {
        String defaultGroupName = "";
        // The new group starts with an empty name and the current style flags, so the group screen
        // matches the shelf's look.
        CreateBookGroupActivity.launch(getSupportActivity(), books, defaultGroupName, isListStyle, isLargeCover);
    }

    /**
     * 添加单本书到新分组
     */
    public final void addBookToNewGroup(CollectBook book) {
        List<CollectBook> books = new ArrayList<>();
        books.add(book);
        createGroupWithBooks(books);
    }

    public final void removeBooks(final List<CollectBook> books) {
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            // Table for this task's own $ helper, which hides the outer one; it builds the event
            // tag posted when the shelf becomes empty.
            private short[] $ = {-28218, -28208, -28223, -28214, -28218, -28195, -28208, -28199, -28205, -28214,
                    -28208, -28207, -28196, -28223, -28214, -28205, -28196, -28197, -28196, -28218, -28195};

            // Collect ids of placeholder items found in the selection; only its non-empty state is
            // checked after the background step.
            public Map<String, CollectBook> placeholderMap;

            private String $(int i1, int i2, int i3) {
                char[] cs = new char[i2 - i1];
                for (int i4 = 0; i4 < i2 - i1; i4++) {
                    cs[i4] = (char) ($[i1 + i4] ^ i3);
                }
                return new String(cs);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // A new loading dialog is shown before work starts and dismissed in onPostExecute
                // whether or not the delete succeeded.
                showProgress();
            }

            @Override
            public Boolean doInBackground() {
                // 最小延迟
                long minDelay = 250L, start = System.currentTimeMillis();
                boolean result = true;
                try {
                    List<String> cloudCollectIds = new ArrayList<>();
                    List<CollectBook> localCollectBooks = new ArrayList<>();
                    for (CollectBook book : books) {
                        // 是否本地书
                        if (book.isLocalBook(book.getFileType())) {
                            localCollectBooks.add(book);
                            continue;
                        }
                        String collectId = book.getCollectId();
                        // 占位书籍
                        if (book.getItemType() == 1) {
                            if (placeholderMap == null) {
                                placeholderMap = new HashMap<>();
                            }
                            placeholderMap.put(collectId, book);
                        } else {// 普通书籍
                            cloudCollectIds.add(collectId);
                        }

                    }
                    // 删除网络数据
                    if (cloudCollectIds.size() > 0) {
                        int size = cloudCollectIds.size();
                        String[] ids = new String[size];
                        for (int i = 0; i < size; i++) {
                            ids[i] = cloudCollectIds.get(i);
                        }
                        // Only this cloud delete decides the reported result; removing local
                        // records does not change it.
                        result = CollectPresenter.deleteCollectBooks(ids);
                    }
                    // 需要删除本地书记录的书籍
                    if (localCollectBooks.size() > 0) {
                        int size = localCollectBooks.size();
                        String[] ids = new String[size];
                        for (int i = 0; i < size; i++) {
                            ids[i] = localCollectBooks.get(i).getCollectId();
                        }
                        CollectPresenter.removeCollectBooks(ids);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost < minDelay) {
                    try {
                        Thread.sleep(minDelay - cost);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                try {
                    if (result) {
                        // A selected placeholder is removed for good before the selected books are
                        // taken out of the shared list.
                        if (placeholderMap != null && placeholderMap.size() > 0) {
                            removePlaceholder();
                        }
                        for (CollectBook book : books) {
                            BookShelfFragment.this.books.remove(book);
                        }
                        // Puts the placeholder back at index 1, or drops it if the list is now
                        // empty, before the adapter redraws.
                        updatePlaceholder();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyView();
                        if (BookShelfFragment.this.books.size() == 0) {
                            // 通知更新UI
                            EventMessage.post($(0, 21, -28267));
                        }
                        if (batchMenu != null) {
                            batchMenu.setCount(0);
                        }
                        if (adapter != null) {
                            // Selection and the batch count are reset so the menu no longer refers
                            // to deleted books.
                            adapter.clearSelected();
                        }
                    }
                    dismissProgressDialog();
                    // The toast is success or failure text; on failure the list is left unchanged.
                    ToastUtil.showToast(result ? R.string.i6 : R.string.i3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void dismissProgressDialog() {
        try {
            if (syncHelper != null) {
                syncHelper.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCollectSuccess(String tips) {
        // The toast is posted through the activity so it can be shown no matter which thread the
        // presenter calls from.
        getSupportActivity().post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToastMessage(tips);
            }
        });
    }

    @Override
    public void onCollectCleared() {
        dismissLoadingPopup();
    }

    @Override
    public void onCollectError(String tips) {
        // Errors are sent to onDeleteFailed, which shows the message in the loading popup.
        onDeleteFailed(tips);
    }

    public final void showLoadingPopup(String msg) {
        getSupportActivity().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The popup is created once, cannot be closed by outside touch or back press,
                    // and gets its title updated on every call.
                    if (loadingPopup == null) {
                        XPopup.Builder builder = new XPopup.Builder(getSupportActivity());
                        builder.dismissOnTouchOutside(Boolean.FALSE);
                        builder.dismissOnBackPressed(Boolean.FALSE);
                        loadingPopup = builder.asLoading(msg);
                    }
                    LoadingPopupView loadingPopupView = loadingPopup;
                    loadingPopupView.setTitle(msg);
                    loadingPopupView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDeleteFailed(String msg) {
        showLoadingPopup(msg);
    }

    public final void dismissLoadingPopup() {
        getSupportActivity().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted so it runs after any showLoadingPopup already posted, which keeps
                    // show and dismiss in call order.
                    if (loadingPopup != null) {
                        if (loadingPopup.isShow()) {
                            loadingPopup.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认书籍弹窗
     *
     * @param book book
     */
    public final void showBookConfirm(CollectBook book) {
        // A null book is ignored. The message is built from the book's name and the popup cannot
        // be closed by touching outside it.
        if (book == null) {
            return;
        }
        String collectId = book.getCollectId();
        String name = book.getName();
        book.getAuthor();
        String groupTitle = book.getGroupTitle();
        String msg = AppUtils2.formatString(R.string.ep, name);
        XPopup.Builder popupBuilder = new XPopup.Builder(getSupportActivity());
        popupBuilder.dismissOnTouchOutside(Boolean.FALSE);
        popupBuilder.setPopupCallback(new SimpleCallback() {
            // Table for this callback's own $ helper; it yields the two single-character
            // delimiters searched for in the dialog text.
            private short[] $ = {9927, 15665};

            private String $(int i1, int i2, int i3) {
                char[] cs = new char[i2 - i1];
                for (int i4 = 0; i4 < i2 - i1; i4++) {
                    cs[i4] = (char) ($[i1 + i4] ^ i3);
                }
                return new String(cs);
            }

            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                try {
                    TextView contentView = (TextView) popupView.findViewById(R.id.a74);
                    if (contentView != null) {
                        String text = contentView.getText().toString();
                        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                        // 书名可点击
                        int start = text.indexOf($(0, 1, 5837));
                        int end = text.indexOf($(1, 2, 3386)) + 1;
                        spannable.setSpan(new ContentLinkSpan(getSupportActivity(), true, collectId, name),
                                start, end, 17);
                        // Without LinkMovementMethod the span would draw but taps on it would not
                        // reach ContentLinkSpan.
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        contentView.setText(spannable);
                    }
                } catch (Exception e) {
                }
            }
        });
        ConfirmPopupView confirmView = popupBuilder.asConfirm(AppUtils2.getString(R.string.lg), msg, new OnConfirmListener() {
            // Table for this listener's own $ helper, which builds the three group-title values
            // that choose the confirm action.
            private short[] $ = {-886, -879, -863, -870, -869, -886, -865, -873, -878, -1759, -1734, -1782,
                    -1738, -1731, -1740, -1755, -1759, -1744, -1753, -1735, -1732, -1754, -1759, -7063, -7054, -7102,
                    -7057, -7048, -7044, -7047};

            private String $(int i1, int i2, int i3) {
                char[] cs = new char[i2 - i1];
                for (int i4 = 0; i4 < i2 - i1; i4++) {
                    cs[i4] = (char) ($[i1 + i4] ^ i3);
                }
                return new String(cs);
            }

            @Override
            public void onConfirm() {
                try {
                    // An empty title or the first table value opens the detail page. The second
                    // opens the directory and the third opens the reader. Any other title is
                    // passed to ReaderDataHelper.updateReadProgress for this book, and then the
                    // shelf refresh runs.
                    if (!"".equals(groupTitle) && !$(0, 9, -770).equals(groupTitle)) {
                        if ($(9, 23, -1707).equals(groupTitle)) {
                            Book dirBook = new Book();
                            dirBook.setId(collectId);
                            dirBook.setName(name);
                            BookNovelDirActivity.startWithBook(getSupportActivity(), dirBook);
                        } else if ($(23, 30, -7139).equals(groupTitle)) {
                            NewBookReadActivity.startReadById(getSupportActivity(), collectId);
                        } else {
                            ReaderDataHelper.updateReadProgress(collectId, groupTitle, "", 1);
                            AppUtils2.refreshShelf(collectId);
                        }
                    } else {
                        BookDetailActivity.openBookByIdAndTrack(getSupportActivity(), collectId, name);
                    }
                } catch (Exception e) {
                }
            }
        }, null);
        // The default button labels are replaced with the app's own strings before showing.
        confirmView.setCancelText(AppUtils2.getString(R.string.eq));
        confirmView.setConfirmText(AppUtils2.getString(R.string.eo));
        confirmView.show();
    }

    /**
     * 确认置顶书籍
     *
     * @param position 书籍在列表中的顺序
     */
    public final void stickBook(int position) {
        // Toggles the stick state on a background task, then reorders books and refreshes the
        // adapter on the post-execute callback. Example of unsticking S1 in [S1, P, S2, X]:
        // removing it gives [P, S2, X]. P and S2 are skipped and S1 goes in at index 2, giving [P,
        // S2, S1, X]. The placeholder is then re-slotted, giving [S2, P, S1, X].
        new CallbackTask<>().execute(new BackgroundTask<Object>() {
            // Table for this task's own $ helper; it builds the column names and where clause used
            // in the LitePal updates.
            private short[] $ = {-20110, -20098, -20099, -20099, -20108, -20110, -20123, -20136, -20107, -20175,
                    -20180, -20175, -20178, -23090, -23076, -23093, -23080, -23063, -23084, -23088, -23080, -20039,
                    -20034, -20061, -20055, -20063, -20066, -20061, -20057, -20049};

            private String $(int i1, int i2, int i3) {
                char[] cs = new char[i2 - i1];
                for (int i4 = 0; i4 < i2 - i1; i4++) {
                    cs[i4] = (char) ($[i1 + i4] ^ i3);
                }
                return new String(cs);
            }

            private CollectBook book;
            private boolean isCancel;
            private String time;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // 获取书籍
                try {
                    // The book is read on the main thread before the background step; a non-empty
                    // stick time means this call unsticks it. A bad position nulls the book so
                    // both later steps skip it.
                    book = BookShelfFragment.this.books.get(position);
                    isCancel = !TextUtils.isEmpty(book.getStickTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    book = null;
                }
            }

            @Override
            public Object doInBackground() {
                if (book != null) {
                    try {
                        // 置顶时间
                        time = String.valueOf(System.currentTimeMillis());
                        // 取消置顶书籍
                        if (isCancel) {
                            // 分组
                            if (book.isGroup()) {
                                List<CollectBook> books = book.getGroupBooks();
                                for (CollectBook collectBook : books) {
                                    // 更新数据库
                                    ContentValues values = new ContentValues();
                                    values.put($(21, 30, -20022), "");
                                    values.put($(13, 21, -23107), time);
                                    // Each group member is updated on its own with the same
                                    // cleared field and timestamp, matched by its collect id.
                                    LitePal.updateAll(CollectBook.class, values, $(0, 13, -20207), collectBook.getCollectId());
                                }
                            } else {
                                // 更新数据库
                                ContentValues values = new ContentValues();
                                values.put($(21, 30, -20022), "");
                                values.put($(13, 21, -23107), time);
                                LitePal.updateAll(CollectBook.class, values, $(0, 13, -20207), book.getCollectId());
                            }
                        } else {// 没有置顶的书籍
                            // Sticking a group writes the time only against its first member's
                            // collect id.
                            app.collect.CollectManager.updateCollectFieldByKey(book.isGroup()
                                    ? book.getGroupBooks().get(0).getCollectId()
                                    : book.getCollectId(), time);
                        }
                    } catch (Exception e) {
                        // A failed database write nulls the book so the list is not reordered,
                        // though the adapter is still notified.
                        e.printStackTrace();
                        book = null;
                    }
                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (book != null) {
                    try {
                        // 调整位置
                        int i = 0;
                        if (isCancel) {
                            boolean insert = false;
                            // 移除图书
                            books.remove(book);
                            int isSize = books.size();
                            for (; i < isSize; i++) {
                                CollectBook mBook = books.get(i);
                                // Skips the placeholder and other stuck books, so the unstuck book
                                // lands at the first ordinary slot.
                                if (mBook.getItemType() == 1 || !TextUtils.isEmpty(mBook.getStickTime())) {
                                    // 占位书籍跳过 + 排除已置顶的书籍
                                    continue;
                                }
                                // 把书籍插入到最上排的非置顶位置
                                book.setStickTime("");
                                book.setSaveTime(time);
                                books.add(i, book);
                                updatePlaceholder();
                                insert = true;
                                break;
                            }
                            // When every remaining item is stuck or a placeholder, the book goes
                            // to the end.
                            if (!insert) {// 没有正常插入
                                book.setStickTime("");
                                book.setSaveTime(time);
                                // 插入到最后
                                books.add(book);
                                updatePlaceholder();
                            }
                        } else {// 没有置顶的书籍
                            // 移动到头部
                            book.setStickTime(time);
                            // Moves the element at the captured position to index 0, then re-slots
                            // the placeholder.
                            BookShelfFragment.this.books.add(0, BookShelfFragment.this.books.remove(position));
                            updatePlaceholder();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (adapter != null) {
                    // The whole list is redrawn because the reordering can move several items.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void restoreShelf() {
        // Each of these three delegates is a no-op until initData has created the presenter.
        if (presenter == null) {
            return;
        }
        presenter.cacheAllBooks();
    }

    public void stopPresenter() {
        if (presenter == null) {
            return;
        }
        presenter.confirmClearCollect();
    }

    public void syncPresenter() {
        if (presenter != null) {
            presenter.loadCollectBooks();
        }
    }

    @Override
    public void showCollectBooks(List<CollectBook> list, String bookId) {
        // Records the load time that refreshBooks throttles against, and clears forceRefresh so
        // the next pull is throttled again.
        forceRefresh = false;
        lastRefreshTime = System.currentTimeMillis();
        try {
            // Replaces contents in place because the adapter holds this same list instance.
            books.clear();
            books.addAll(list);
            updatePlaceholder();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // 带着书籍跳转
            if (!TextUtils.isEmpty(bookId)) {
                // A non-empty book id opens the reader on that book after the shelf loads.
                NewBookReadActivity.startReadById(getSupportActivity(), bookId);
            }
            setRefreshState(false);
            // 开启下拉刷新支持
            setRefreshEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the enable posted above; for an empty shelf showEmptyView posts a disable,
        // which runs later, so pulling ends up off.
        updateEmptyView();
    }

    public final void scheduleRefresh() {
        // Removing first keeps one pending stop; repeated calls within 2 s push the deadline back.
        getSupportActivity().removeCallbacks(stopRefreshTask);
        getSupportActivity().postDelayed(stopRefreshTask, 2000L);
    }

    public final void updateEmptyView() {
        if (books.size() == 0) {
            showEmptyView();
        } else {
            if (emptyView != null && emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public final void showEmptyView() {
        // The empty view is inflated once from its ViewStub and only shown or hidden after that.
        if (emptyView == null) {
            ViewStub vs = (ViewStub) findViewById(R.id.li);
            emptyView = vs.inflate();
            emptyView.findViewById(R.id.lh).setOnClickListener(new DebouncedClickListener() {
                private short[] $ = {15040, 15053, 15044, 15057};

                private String $(int i1, int i2, int i3) {
                    char[] cs = new char[i2 - i1];
                    for (int i4 = 0; i4 < i2 - i1; i4++) {
                        cs[i4] = (char) ($[i1 + i4] ^ i3);
                    }
                    return new String(cs);
                }

                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(getSupportActivity(), MainActivity.class);
                    // The extra key comes from this listener's table and the value 1002 is passed
                    // to MainActivity as is.
                    intent.putExtra($(0, 4, 15028), 1002);
                    startActivity(intent);
                }
            });
        }
        emptyView.setVisibility(View.VISIBLE);
        // Pulling is disabled while nothing is shown; showCollectBooks turns it back on.
        setRefreshEnabled(false);
    }

    public final Runnable stopRefreshTask = new Runnable() {
        @Override
        public void run() {
            setRefreshState(false);
        }
    };

    public boolean isEditMode() {
        // Reports false until the presenter and adapter both exist.
        if (presenter == null) {
            return false;
        }
        if (adapter != null) {
            return adapter.isEditMode();
        }
        return false;
    }

    public final void showProgress() {
        try {
            // A new dialog is made on every call and replaces the previous reference, which
            // dismissProgressDialog then closes.
            syncHelper = new LoadingDialog(getSupportActivity());
            syncHelper.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getShelfKey() {
        // Returns the shelf key built from the first 18 entries of the class table with key 3153.
        return $(0, 18, 3153);
    }
}
