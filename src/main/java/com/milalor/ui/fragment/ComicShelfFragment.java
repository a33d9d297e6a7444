/*
 * Shows the user's comic shelf as a pull-to-refresh RecyclerView in a list or a grid, and handles
 * taps, long-press menus, multi-select editing, deletion, pinning, grouping and banner-style ad
 * headers. A ShelfPresenter loads data and calls back through the CollectView methods.
 * showCollects then replaces the shared items list, which the ComicGroupAdapter renders directly.
 * setCollectState must run after initData has created the presenter; it rebuilds the adapter,
 * which means listeners and ad headers are attached again each time. EventBus tag messages, the
 * lifecycle and visibility callbacks, and the delayed refresh tasks all feed back into the same
 * items list and the same refresh and ad state.
 */
package com.milalor.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.text.Spannable;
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
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.ui.fragment.BaseShelfFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.milalor.adapter.ComicGroupAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.ui.activity.ComicDetailActivity;
import com.milalor.ui.activity.ComicGroupDetailActivity;
import com.milalor.ui.activity.ComicNovelDirActivity;
import com.milalor.ui.activity.ComicReadActivity;
import com.milalor.ui.activity.CreateComicGroupActivity;
import com.milalor.ui.view.ComicMenuPopupView;

import app.account.CollectManager;
import app.account.ShareHelper;
import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.novel.reader.core.callback.AdCloseListener;
import app.callback.DataCallback;
import app.image.CallbackTask;
import app.image.ThreadPoolManager;
import app.config.AdRotator;
import app.config.RemoteConfig;
import app.config.ConfigManager;
import app.ui.span.ContentLinkSpan;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import app.widget.ConfirmPopup;
import app.comic.booklist.ShelfPresenter;
import app.chapter.ChapterCache;
import app.favorites.FavoriteManager;
import app.splash.view.CollectView;
import app.comic.ui.progress.ProgressHelper;
import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.DialogButtonListener;
import app.ui.dialog.ShowCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Fragment that acts both as the presenter's view and as the adapter's click, child-click and
 * long-click listener. Most entry points return early until initData has set presenter.
 */
public class ComicShelfFragment extends BaseShelfFragment implements CollectView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Packed char codes read only through decryptString. Each caller passes a start index, an end
     * index and a key, and gets back one string; for example, getShelfKey reads entries 0 to 19.
     */
    private static short[] encodedData = {6215, 6235, 6209, 6214, 6231, 6225, 6219, 6231, 6229, 6214, 6208, 6208, 6235, 6234,
            6219, 6210, 6229, 6232, 6209, 6225, -16643, -16662, -16663, -16643, -16662, -16644, -16665, -16688, -16644,
            -16665, -16662, -16669, -16663, -16688, -16659, -16672, -16672, -16668, -18581, -18577, -18575, -18580,
            -18565, -18576, -18585, -18562, -18569, -18582, -18563, -18561, -18582, -18569, -18579, -18570, -18564,
            -18585, -18573, -18563, -18591, -23948, -23945, -23937, -23951, -23946, -23993, -23943, -23941, -23956,
            -23951, -23945, -23946, -21287, -21298, -21299, -21287, -21298, -21288, -21309, -21292, -21304, -21302,
            -21287, -21281, -21308, -21308, -21307, -21292, -21297, -21308, -21284, -21307, -21305, -21308, -21302,
            -21297, -21292, -21312, -21298, -21294, -20612, -20609, -20624, -20609, -20626, -20612, -20613, -20630,
            -20624, -20613, -20626, -20632, -20615, -20630, -20611, -20624, -20714, -20624, -20628, -20640, -20638,
            -20634, -20628, -20624, -20636, -20630, -20618, 3256, 3241, 3251, 3252, 3260, 3253, 3252, 3259, 3246, 3251,
            3244, 3263, 3205, 3255, 3250};

    /**
     * Bound by ButterKnife from the layout returned by getLayoutId. setRefreshing and
     * setRefreshEnabled null-check it again inside their posted runnables.
     */
    @BindView(R.id.mp)
    @SuppressLint("NonConstantResourceId")
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mq)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView mRecyclerView;

    /**
     * Set only through setResumed. onVisibilityChanged resumes the adapter and ads only while this
     * is true.
     */
    public boolean isResumed;
    public ComicGroupAdapter adapter;
    public ShelfPresenter presenter;
    public ProgressHelper progressHelper;
    /**
     * The same list instance is passed to every ComicGroupAdapter, so the code edits it in place
     * and then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    public final List<ComicCollectBean> items = new ArrayList<>();
    /**
     * Filled on a background thread in initData and passed to each adapter built by
     * setCollectState. When it is true, initData also builds continueBean.
     */
    public boolean isVip;
    public boolean listMode;
    public boolean compactMode;
    /**
     * Time of the last successful showCollects. onPullRefresh compares it against a 5-minute
     * window.
     */
    public long lastLoadTime;
    /**
     * Ensures autoRefreshOnce triggers at most one automatic refresh. startRefresh sets it too.
     */
    public boolean hasRefreshed;
    public LinearLayout adContainer;
    public AdViewBangDan bangDanAd;
    public AdRotator bannerAd;
    public ConfirmPopup menuPopup;
    public ComicMenuPopupView menuPopupView;
    /**
     * The item with item type 1, kept in items only in list mode by updateContinueItem. It is set
     * to null after removeContinueItem.
     */
    public ComicCollectBean continueBean;
    /**
     * Pending AdLoadTask scheduled by closeListener. loadAds cancels it before reusing or
     * rebuilding the banner container.
     */
    public AdLoadTask delayedTask;
    /**
     * true forces the next onPullRefresh to load at once and passes the flag to
     * presenter.loadShelf. showCollects resets it.
     */
    public boolean isStale;
    public LinearLayoutManager layoutManager;
    public View emptyView;
    public View overlayView;
    public LoadingPopupView loadingPopup;

    // 停止下拉刷新动画的延迟任务
    public final Runnable stopRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Only ends the pull-to-refresh animation, through a posted refreshComplete; it
            // doesn't cancel any loading. scheduleRefresh posts it after 2 seconds.
            setRefreshing(false);
        }
    };
    // 广告条延迟重载任务
    public class AdLoadTask implements Runnable {
        @Override
        public void run() {
            // Passes true so the flag check at the top of loadAds can't skip the reload after the
            // banner's display time has elapsed.
            loadAds(true);
        }
    }


    /**
     * Listener given to AdRotator.init in loadAds. Only close does any work.
     */
    public final AdCloseListener closeListener = new AdCloseListener() {
        @Override
        public void success() {
        }

        @Override
        public void close() {
            // When the rotator reports a display time of, say, 30000 ms, a new AdLoadTask is
            // posted to reload the banner after 30 seconds. With a display time of 0, nothing is
            // scheduled.
            if (bannerAd != null) {
                bannerAd.release();
                if (0 != bannerAd.getDisplayTimeMillis()) {
                    delayedTask = new AdLoadTask();
                    getSupportActivity().postDelayed(delayedTask, bannerAd.getDisplayTimeMillis());
                }
            }

            // Removes the header and clears adContainer, so that the next loadAds builds a fresh
            // container and a fresh AdRotator instead of re-adding the closed one.
            if (null != adapter && null != adContainer) {
                adapter.removeHeaderView(adContainer);
                adContainer = null;
            }
        }
    };

    // 异或解码字符串
    private static String decryptString(int start, int end, int key) {
        // Output length equals end minus start, and each char is the short at start plus i XORed
        // with key. For example, the range 20 to 38 yields an 18-char string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedData[start + i] ^ key);
        }
        return new String(chars);
    }

    // 根据开关状态刷新布局（网格/列表切换）
    @Override
    public void setCollectState(boolean listMode) {
        // Without a presenter, initData hasn't run yet, so nothing is built. A null RecyclerView
        // means the view isn't bound yet.
        if (presenter == null) return;

        if (null == mRecyclerView) {
            return;
        }
        this.listMode = listMode;
        // Called before the adapter is built, so the continue item is already placed, or removed
        // for grid mode, under the new listMode.
        updateContinueItem();
        if (this.listMode) {
            try {
                int itemLayoutId;
                // This is the cache class under app.reader.cache, not the imported
                // app.chapter.ChapterCache. In list mode, a count of 0 selects the compact row
                // layout, and any other count selects the full row layout.
                switch (app.reader.cache.ChapterCache.getCachedCount()) {
                    case 0:
                        itemLayoutId = R.layout.eb;
                        compactMode = true;
                        break;
                    case 1:
                    default:
                        compactMode = false;
                        itemLayoutId = R.layout.ec;
                        break;
                }
                // A new adapter is built on every call. That is why listeners are bound again and
                // ad headers are re-added further below.
                adapter = new ComicGroupAdapter(getSupportActivity(), items, listMode, compactMode, itemLayoutId, isVip);
                // The linear layout manager is created once and reused across list-mode switches,
                // while grid mode creates a new GridLayoutManager each time.
                if (null == layoutManager) {
                    layoutManager = new LinearLayoutManager(getSupportActivity());
                }
                mRecyclerView.setLayoutManager(layoutManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                int spanCount = 4;
                int itemLayoutId;
                // Counts 0, 1 and any unlisted value give 4 columns with layout ea. Only a count
                // of 2 gives 3 columns with the compact layout e_.
                switch (app.reader.cache.ChapterCache.getCachedCount()) {
                    case 0:
                    default:
                        spanCount = 4;
                        compactMode = false;
                        itemLayoutId = R.layout.ea;
                        break;
                    case 1:
                        spanCount = 4;
                        compactMode = false;
                        itemLayoutId = R.layout.ea;
                        break;
                    case 2:
                        spanCount = 3;
                        compactMode = true;
                        itemLayoutId = R.layout.e_;
                        break;
                }
                adapter = new ComicGroupAdapter(getSupportActivity(), items, listMode, compactMode, itemLayoutId, isVip);
                mRecyclerView.setLayoutManager(new GridLayoutManager(getSupportActivity(), spanCount));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // If the adapter constructor threw inside the try above, this sets whatever adapter was
        // there before, or null.
        mRecyclerView.setAdapter(adapter);
        // The same flag decides both the one-time auto refresh and whether ad headers are loaded.
        boolean isNewUser = AppUtils2.isFlagTwo();
        autoRefreshOnce(isNewUser);

        bindAdapterListeners();
        loadAds(isNewUser);
    }

    // 开启创建漫画组页面，将选中的书籍作为新组初始项
    public final void openCreateGroup(List<ComicCollectBean> selectedBooks) {
        // Passes an empty string as the third argument, along with the current list and compact
        // modes, so the new-group screen renders books the same way as the shelf.
        CreateComicGroupActivity.launchForResult(getSupportActivity(), selectedBooks, "", listMode, compactMode);
    }

    // 处理漫画项点击事件：编辑模式下切换选中，否则打开详情或阅读
    public final void openItem(int position) {
        // The position comes from the adapter, which reads the same items list, so it indexes
        // items directly. An out-of-range index is caught and only printed.
        try {
            ComicCollectBean bean = items.get(position);
            // In edit mode, a group opens its detail screen in edit mode (true), and a single book
            // toggles its selection. toggleSelected returns the new selected count shown by the
            // bottom menu.
            if (adapter.isEditMode()) {
                if (bean.isGroup()) {
                    ComicGroupDetailActivity.start(getSupportActivity(), bean, true, listMode, compactMode);
                } else {
                    menuPopup.setCount(adapter.toggleSelected(position));
                }
            } else {
                // The continue item (type 1) only toggles selection, and only while it is flagged
                // new; it never opens a screen.
                if (bean.getItemType() == 1) {
                    if (bean.isNew()) {
                        menuPopup.setCount(adapter.toggleSelected(position));
                    }
                } else {
                    if (bean.isGroup()) {
                        ComicGroupDetailActivity.start(getSupportActivity(), bean, false, listMode, compactMode);
                    } else {
                        // A missing first chapter id is looked up by collect id and stored on the
                        // item, so later taps skip the lookup. With no id at all, the detail page
                        // opens instead of the reader.
                        String chapterId = bean.getFirstChapterId();
                        if (TextUtils.isEmpty(chapterId)) {
                            chapterId = FavoriteManager.getFirstChapterId(bean.getCollectId());
                            if (!TextUtils.isEmpty(chapterId)) {
                                items.get(position).setFirstChapterId(chapterId);
                            }
                        }
                        if (TextUtils.isEmpty(chapterId)) {
                            ComicDetailActivity.startDetailAndRecordRank(getSupportActivity(), bean.getCollectId(), bean.getName());
                        } else {
                            bean.setFirstChapterId(chapterId);
                            ComicReadActivity.start(getSupportActivity(), bean, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 长按事件处理：非编辑模式下弹出菜单
    public final boolean handleListItemLongClick(int position) {
        // Returns true to consume the press in every normal path, including the continue item and
        // edit mode, where nothing happens. It returns false only when an exception, for example a
        // bad index, is caught.
        try {
            ComicCollectBean bean = items.get(position);
            if (bean.getItemType() == 1) {
                return true;
            }

            if (adapter.isEditMode()) {
                return true;
            }

            showItemMenu(position);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only forwards to presenter.showDeleteConfirm once the presenter exists.
     */
    public void refreshData() {
        if (presenter == null) return;
        presenter.showDeleteConfirm();
    }

    /**
     * Only forwards to presenter.checkCollectUpdates once the presenter exists.
     */
    public void refreshCache() {
        if (presenter == null) return;
        presenter.checkCollectUpdates();
    }

    public void loadCollects() {
        if (presenter != null) {
            presenter.refreshShelf();
        }
    }

    // 处理切换显示/隐藏
    public void onVisibilityChanged(boolean visible) {
        // Hiding always pauses the adapter and both ad types. Showing resumes them only if
        // setResumed(true) was called; bangDanAd also gets a fresh ad request.
        if (presenter == null) return;

        try {
            if (visible) {
                if (isResumed) {
                    if (null != adapter) {
                        adapter.resume();
                    }
                    if (bannerAd != null) {
                        bannerAd.resume();
                    }
                    if (null != bangDanAd) {
                        bangDanAd.resume();
                        bangDanAd.refreshAd();
                    }
                }
            } else {
                if (null != adapter) {
                    adapter.pause();
                }

                if (bannerAd != null) {
                    bannerAd.pause();
                }

                if (null != bangDanAd) {
                    bangDanAd.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理编辑模式变化
    public void onEditModeChanged(boolean editMode, int selectedCount) {
        // Pull-to-refresh is disabled while editing, so a drag can't reload the list under an
        // active selection. The bottom menu follows the mode, but only when an adapter exists.
        if (presenter == null) return;

        if (null != adapter) {
            adapter.setEditMode(editMode);
            setRefreshEnabled(!editMode);

            if (editMode) {
                showMenuPopup();
            } else {
                dismissMenuPopup();
            }
        }
    }

    // 是否处于编辑模式
    public boolean isEditMode() {
        // Reports false before initData or before any adapter exists.
        if (presenter == null) return false;

        if (null != adapter) {
            return adapter.isEditMode();
        }

        return false;
    }

    /**
     * The count includes the continue item when it is in the list.
     */
    public int getCollectCount() {
        return items.size();
    }

    // 记录 Fragment 是否处于可见状态
    public void setResumed(boolean resumed) {
        isResumed = resumed;
    }

    /**
     * Routes the message to the same loading popup as showCollectError.
     */
    @Override
    public void showCollectMessage(String message) {
        showCollectError(message);
    }

    @Override
    public void showCollectError(String message) {
        // Errors are shown through the loading popup with the given text as its title, not as a
        // toast.
        showLoading(message);
    }

    @Override
    public void showCollectToast(String message) {
        // Posted through the activity rather than shown inline, so the caller's thread doesn't
        // display the toast itself.
        getSupportActivity().post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToastMessage(message);
            }
        });
    }

    @Override
    public void showCollects(List<ComicCollectBean> comicCollectList) {
        // Marks the data fresh. The timestamp restarts the 5-minute window in onPullRefresh.
        isStale = false;
        lastLoadTime = System.currentTimeMillis();
        try {
            // The list is cleared and refilled in place because the adapter holds this same
            // instance. The continue item is then re-inserted at row 1 in list mode.
            items.clear();
            items.addAll(comicCollectList);
            updateContinueItem();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            setRefreshing(false);
            // Re-enables pull-to-refresh, which showEmptyView and edit mode may have turned off.
            setRefreshEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the empty view is updated even if the list update threw.
        updateEmptyView();
    }

    // 绑定Adapter的点击、长按、子项点击事件
    public final void bindAdapterListeners() {
        // Must run after each new adapter is built in setCollectState, because listeners belong to
        // the adapter instance.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openItem(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The child view rn opens the same menu as a long press; any other child acts like a tap
        // on the row.
        if (view.getId() == R.id.rn) {
            handleListItemLongClick(position);
        } else {
            openItem(position);
        }
    }

    /**
     * Item 长按事件监听
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning the helper's result lets a caught exception report the press as not consumed.
        return handleListItemLongClick(position);
    }

    // 初始化 PullToRefresh 并注册下拉刷新监听
    @Override
    public void initView() {
        // Registers this fragment for the EventBus events handled in onEventMainThread. onDestroy
        // unregisters it.
        super.initView();
        registerEventBus(this);
        // Nested scrolling is turned off, and fixed size tells RecyclerView that item changes
        // won't resize it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // 禁用动画
        AppUtils2.disableItemAnimations(mRecyclerView);

        //下拉刷新
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        // Pulling down calls onPullRefresh, which decides whether to actually reload.
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPullRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the RecyclerView can't scroll further up, so pulling
                // mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    // 加载书架数据
    @Override
    public void initData() {
        // The presenter is created before the background load, so that presenter-guarded methods
        // work once its results arrive.
        super.initData();
        presenter = new ShelfPresenter(getSupportActivity(), this);
        //开启子线程执行
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                // Runs off the main thread. The continue item is built here with item type 1 but
                // not inserted; updateContinueItem places it later in list mode.
                isVip = RemoteConfig.getInstance().isFeedAvailable();
                if (isVip) {
                    continueBean = new ComicCollectBean();
                    continueBean.setItemType(1);
                    boolean unread = RemoteConfig.isFlagOn(RemoteConfig.getInstance().getFeedConfig());
                    if (unread) {
                        continueBean.setNew(true);
                    }
                }
                // Appends the stored shelf directly into the shared items list before any
                // showCollects call.
                items.addAll(ShelfPresenter.getShelfList());
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Back on the callback thread, any clipboard text is handed to the presenter
                // helper, the empty view is updated for the loaded items, and a shelf sync is
                // started on the CPU pool with the same flag used by setCollectState.
                String clipText = AppUtils2.getClipboardText();
                if (!TextUtils.isEmpty(clipText)) {
                    ShelfPresenter.handleClipboardText(clipText);
                }
                updateEmptyView();
                if (presenter != null) {
                    presenter.refreshEditState();
                }
                ThreadPoolManager.getInstance().executeCpu(() -> ShelfPresenter.syncShelf(AppUtils2.isFlagTwo()));
            }
        });

    }

    @Override
    public int getLayoutId() {
        // Layout that contains the views bound to mp and mq and the stubs li and wo.
        return R.layout.dc;
    }

    @Override
    public String getShelfKey() {
        // Returns the string decoded from entries 0 to 19 of encodedData with key 6164.
        return decryptString(0, 20, 6164);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMsg) {
        // Each branch compares the tag with a different decoded range of encodedData; tags
        // matching none of them are ignored.
        String type = eventMsg.getTag();

        // Reloads the shelf through the presenter.
        if (decryptString(20, 38, -16753).equals(type)) {
            if (presenter != null) {
                presenter.refreshShelf();
            }

        } else if (decryptString(38, 59, -18632).equals(type)) {
            // The payload must be a Boolean. A refresh starts only on success with a non-empty
            // list, and only if none is already running, with force false so the 5-minute window
            // still applies.
            boolean isSuccess = (boolean) eventMsg.getData();
            if (isSuccess && adapter != null && items.size() > 0) {
                if (!mPtrClassicFrameLayout.isRefreshing()) {
                    startRefresh(false);
                }
            }
        } else if (decryptString(59, 71, -24040).equals(type)) {
            // Expects an args array with at least three entries: two Booleans at 0 and 2, and a
            // String at 1 that this branch doesn't read. Only when both flags are true does it
            // force a refresh that skips the 5-minute window.
            Object[] args = eventMsg.getArgs();
            boolean isChapterChange = (boolean) args[0];
            String newChapterId = (String) args[1];
            boolean isNewData = (boolean) args[2];
            if (isChapterChange && isNewData) {
                startRefresh(true);
            }
        } else if (decryptString(71, 99, -21365).equals(type)) {
            // Refreshes downloadLayout, a field not declared in this class, when it is present.
            if (downloadLayout != null) {
                downloadLayout.refresh();
            }
        } else if (decryptString(99, 126, -20689).equals(type)) {
            // The payload is a ComicCollectBean, shown in the confirmation dialog built by
            // showBeanDialog.
            ComicCollectBean comicCollectBean = (ComicCollectBean) eventMsg.getData();
            if (comicCollectBean != null) {
                showBeanDialog(comicCollectBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and both ad types, then unregisters from EventBus to match the
        // registration in initView.
        super.onDestroy();
        if (adapter != null) {
            adapter.reset();
        }
        if (bangDanAd != null) {
            bangDanAd.destroy();
        }
        if (null != bannerAd) {
            bannerAd.release();
        }
        unRegisterEventBus(this);
    }

    // 需要隐藏 Fragment 或置后台时暂停广告并停止轮播
    @Override
    public void onPause() {
        super.onPause();
        // Pausing always runs, whatever the visibility hint.
        onVisibilityChanged(false);
    }

    // 可见性状态判断，若可见则触发恢复逻辑
    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the fragment is also marked visible to the user. Otherwise
        // setUserVisibleHint resumes it later.
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    // Fragment 对用户可见性变化时调用，触发广告和轮播逻辑
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Mirrors the hint straight into onVisibilityChanged, so a page switch pauses or resumes
        // ads without a lifecycle change.
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    // 关闭加载弹窗
    @Override
    public void hideCollectLoading() {
        // Closes the popup opened by showLoading.
        dismissLoading();
    }

    public final void dismissLoading() {
        // Posted through the activity, so it runs after any showLoading post queued before it. A
        // popup that isn't showing is left alone.
        getSupportActivity().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingPopup != null && loadingPopup.isShow()) {
                        loadingPopup.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 更新空视图显示逻辑，切换 RecyclerView 与 EmptyView
    public final void updateEmptyView() {
        // An empty list inflates or reveals the empty view, which also disables pull-to-refresh.
        // Hiding the view doesn't re-enable refresh; showCollects does that.
        if (items.size() == 0) {
            showEmptyView();
        } else if (null != emptyView && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    // Item 菜单点击回调，处理菜单操作
    public class MenuCallback implements DataCallback {
        /**
         * The row index and item captured when the menu opened. After a pin toggle, bean is set to
         * null so the next action finds the item again by collectId.
         */
        public int position;
        public ComicCollectBean bean;
        public final String collectId;

        /**
         * Expects a non-null bean, since its collectId is read here.
         */
        public MenuCallback(int position, ComicCollectBean bean) {
            this.position = position;
            this.bean = bean;
            this.collectId = bean.getCollectId();
        }

        @Override
        public void onData(Object data) {
            // A linear search by collectId. For example, after the item at index 3 was pinned and
            // moved to index 0, the lookup sets bean back to that item and position to 0.
            if (bean == null) {
                // 按 collectId 重新查找
                for (int i = 0, len = items.size(); i < len; i++) {
                    ComicCollectBean comicCollectBean = items.get(i);
                    if (TextUtils.equals(comicCollectBean.getCollectId(), collectId)) {
                        bean = comicCollectBean;
                        this.position = i;
                        break;
                    }
                }
            }

            // When no item matches, for example because it was deleted, the action is dropped.
            if (bean == null) {
                return;
            }

            // The menu view sends the chosen action as an Integer; an unlisted value does nothing.
            int actionId = (int) data;
            if (bean.isGroup()) {
                switch (actionId) {
                    // Group actions: -1 opens the group, 0 toggles its pin, 1 renames, 2 dissolves
                    // after confirmation, and 3 opens the group in edit mode.
                    case -1:
                        ComicGroupDetailActivity.start(getSupportActivity(), bean, false, listMode, compactMode);
                        break;
                    case 0:
                        // toggleStick works asynchronously from this position. The bean is cleared
                        // afterwards so a later action re-resolves the item's new index.
                        toggleStick(position);
                        if (null != menuPopupView) {
                            menuPopupView.onActionHandled(actionId);
                        }
                        bean = null;
                        break;
                    case 1:
                        // The input popup is prefilled with the current group title. Empty input
                        // is ignored, and a non-empty title is saved through
                        // ShelfPresenter.updateGroup.
                        String title = AppUtils2.getStringRes(R.string.j9);
                        String defaultGroupTitle = bean.getGroupTitle();
                        OnInputConfirmListener inputCallback = new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String inputText) {
                                if (!TextUtils.isEmpty(inputText)) {
                                    ShelfPresenter.updateGroup(bean.getCollectId(), bean.getGroupId(), inputText, false);
                                    AppUtils2.showDefaultToast();
                                }
                            }
                        };
                        XPopup.Builder builder = new XPopup.Builder(getSupportActivity());
                        builder.autoOpenSoftInput(Boolean.TRUE);
                        BasePopupView inputPopup = builder.asInputConfirm(title, null, defaultGroupTitle, defaultGroupTitle, inputCallback);
                        inputPopup.show();
                        break;
                    case 2:
                        ClickCallback clickCallback = new ClickCallback() {
                            @Override
                            public void onClick() {
                                // On confirmation, each book's group id and title are set to empty
                                // on the CPU pool. The toast appears only if the group had at
                                // least one book.
                                ThreadPoolManager.getInstance().executeCpu(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<ComicCollectBean> groupBooks = bean.getGroupBooks();
                                        if (null != groupBooks && groupBooks.size() > 0) {
                                            for (ComicCollectBean comicCollectBean : groupBooks) {
                                                ShelfPresenter.updateGroup(comicCollectBean.getCollectId(), "", "", false);
                                            }
                                            AppUtils2.showDefaultToast();
                                        }
                                    }
                                });
                            }
                        };
                        showTipDialog(getSupportActivity(), AppUtils2.getStringRes(R.string.j_), clickCallback, null, true);
                        break;
                    case 3:
                        ComicGroupDetailActivity.start(getSupportActivity(), bean, true, listMode, compactMode);
                        break;
                }
            } else {
                // Book actions: -1 details, 0 pin toggle, 2 directory, 3 comments, 4 download, 5
                // share, 6 remove, 7 delete with confirmation, 8 new group. Action 1 isn't handled
                // for single books.
                switch (actionId) {
                    case -1:
                        ComicDetailActivity.startDetailAndRecordRank(getSupportActivity(), bean.getCollectId(), bean.getName());
                        break;
                    case 0:
                        toggleStick(position);
                        if (null != menuPopupView) {
                            menuPopupView.onActionHandled(actionId);
                        }
                        bean = null;
                        break;
                    case 2:
                        ComicBean novelBean = FavoriteManager.toComicBean(bean);
                        if (null != novelBean) {
                            ComicNovelDirActivity.start(getSupportActivity(), novelBean);
                        }
                        break;
                    case 3:
                        if (null != bean) {
                            AppUtils2.openComment(getSupportActivity(), bean.getCollectId(), bean.getName(), false, true);
                        }
                        break;
                    case 4:
                        // When the limit check shows its dialog, the download doesn't start.
                        if (FavoriteManager.checkCollectLimitDialog(getSupportActivity())) {
                            return;
                        }
                        CollectManager.getInstance().downloadComicSimple(getSupportActivity(), String.valueOf(bean.getCollectId()), bean.getName(), true, null);
                        break;
                    case 5:
                        try {
                            // The share overlay is inflated from its stub only once, starts
                            // invisible, and is passed to ShareHelper along with the converted
                            // bean.
                            if (null == overlayView) {
                                ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.wo);
                                overlayView = viewStub.inflate();
                                overlayView.setVisibility(View.INVISIBLE);
                            }
                            ComicBean shareBean = FavoriteManager.toComicBean(bean);
                            ShareHelper.showComicShare(getSupportActivity(), overlayView, shareBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        // Goes through CollectManager.deleteComic after a tip dialog.
                        confirmRemove(bean);
                        break;
                    case 7:
                        // Goes through the multi-select delete path with a one-item list.
                        deleteBean(bean);
                        break;
                    case 8:
                        createGroupWith(bean);
                        break;
                }
            }
        }
    }

    // 显示 Item 上拉菜单并处理选中项
    public final void showItemMenu(int position) {
        // Each call builds a new callback and popup. menuPopupView is kept so that pin actions can
        // report back to it.
        ComicCollectBean bean = items.get(position);

        MenuCallback itemCallback = new MenuCallback(position, bean);

        menuPopupView = new ComicMenuPopupView(getSupportActivity(), bean, itemCallback, bean.isGroup());

        // asCustom configures the builder with the popup, which is then shown directly.
        XPopup.Builder builder = new XPopup.Builder(getSupportActivity());
        builder.asCustom(menuPopupView);
        menuPopupView.show();
    }

    // 移除类型为 1 的特殊 Item
    public final void removeContinueItem() {
        // Shares the fragment lock with updateContinueItem, so the two can't interleave their
        // removals and inserts.
        synchronized (this) {
            try {
                if (listMode && continueBean != null) {
                    // Acts only in list mode. In grid mode the item is already out of items and
                    // continueBean stays set.
                    items.remove(continueBean);
                    continueBean = null;
                    adapter.reset();

                    // Clears the remote feed config along with the local item.
                    RemoteConfig.getInstance().clearFeedConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 加载广告并添加为列表头部
    public final void loadAds(boolean isNewUser) {
        // Nothing loads unless the flag is true. AdLoadTask always passes true.
        if (!isNewUser) {
            return;
        }

        try {
            // The unlock ad takes priority; the primary-or-fallback rotator is used only when the
            // unlock ad isn't available.
            if (RemoteConfig.getInstance().isUnlockAvailable()) {
                // Created once and reused. A reused view is detached from its old header parent
                // first, because a view can't be added to a second parent.
                if (null == bangDanAd) {
                    bangDanAd = new AdViewBangDan(getSupportActivity());
                    bangDanAd.setAutoRefresh(false);
                    bangDanAd.setLoadSuccessVisible(true);
                    bangDanAd.setOpenMinHeight(false);
                    // The third argument is the string decoded from entries 126 to 140.
                    bangDanAd.loadAds(getSupportActivity(), RemoteConfig.getInstance().getUnlockConfig(), decryptString(126, 141, 3290));
                } else {
                    if (bangDanAd.getParent() instanceof ViewGroup) {
                        ((ViewGroup) bangDanAd.getParent()).removeAllViews();
                    }
                }
                if (null != adapter) {
                    adapter.addHeaderView(bangDanAd);
                }

            } else if (RemoteConfig.getInstance().selectPrimaryOrFallback()) {

                // Cancels any reload scheduled by closeListener, so the header isn't rebuilt
                // twice.
                if (delayedTask != null) {
                    getSupportActivity().removeCallbacks(delayedTask);
                    delayedTask = null;
                }

                // A null container means this is the first load or closeListener discarded the old
                // one, so both the container and the rotator are built new.
                if (adContainer == null) {
                    adContainer = new LinearLayout(getSupportActivity());
                    adContainer.setOrientation(LinearLayout.VERTICAL);

                    bannerAd = new AdRotator();
                    bannerAd.init(getSupportActivity(), adContainer, RemoteConfig.getInstance().getPrimaryOrFallback(), closeListener,RemoteConfig.getInstance().isFallbackUsed());
                } else if (adContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adContainer.getParent()).removeAllViews();
                }

                // Adds the container as a header of the current adapter, which setCollectState may
                // just have replaced.
                if (null != this.adapter) {
                    adapter.addHeaderView(adContainer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 显示删除进度弹窗
    public final void showProgress() {
        // A new helper is created each time; dismissProgress closes only the most recent one.
        progressHelper = new ProgressHelper(getSupportActivity());
        progressHelper.show();
    }

    // 关闭进度弹窗
    public final void dismissProgress() {
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    // 展示加载信息
    public final void showLoading(String message) {
        // The popup is built once with outside-touch and back-press dismissal disabled. Later
        // calls only change the title and show it again.
        getSupportActivity().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingPopup == null) {
                        XPopup.Builder builder = new XPopup.Builder(getSupportActivity());
                        builder.dismissOnTouchOutside(Boolean.FALSE);
                        builder.dismissOnBackPressed(Boolean.FALSE);
                        loadingPopup = builder.asLoading(message);
                    }
                    loadingPopup.setTitle(message);
                    loadingPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 批量删除时清理 adapter 缓存书籍并 reset UI
    public final void deleteBeans(List<ComicCollectBean> comicCollectList) {
        // onPreExecute shows the progress dialog, doInBackground deletes from storage, and
        // onPostExecute updates items and the UI.
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            private final short[] encodedData = {-32582, -32596, -32579, -32586, -32582, -32607, -32596, -32603, -32593,
                    -32586, -32596, -32595, -32608, -32579, -32586, -32593, -32608, -32601, -32608, -32582, -32607};

            // Starts true, so a selection holding only the continue item reports success without
            // calling removeCollects.
            boolean success = true;
            // Created lazily only when the selection contains an item of type 1, keyed by collect
            // id.
            public Map<String, ComicCollectBean> continueBeans;

            private String decryptString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedData[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public Boolean doInBackground() {
                long startTime = System.currentTimeMillis();
                try {
                    // Only items that aren't type 1 are removed from storage, in a single
                    // removeCollects call with all their ids.
                    List<String> collectIdList = new ArrayList<>();
                    for (int i = 0, len = comicCollectList.size(); i < len; i++) {
                        ComicCollectBean comicCollectBean = comicCollectList.get(i);
                        String collectId = comicCollectBean.getCollectId();
                        if (comicCollectBean.getItemType() == 1) {
                            if (continueBeans == null) {
                                continueBeans = new HashMap<>();
                            }
                            continueBeans.put(collectId, comicCollectBean);
                        } else {
                            collectIdList.add(collectId);
                        }
                    }


                    if (collectIdList.size() > 0) {
                        String[] collectIds = new String[collectIdList.size()];
                        for (int i = 0, len = collectIdList.size(); i < len; i++) {
                            collectIds[i] = collectIdList.get(i);
                        }
                        success = ShelfPresenter.removeCollects(collectIds);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keeps the progress dialog up at least 250 ms: for example, work taking 100 ms
                // sleeps for the remaining 150 ms.
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime < 250) {
                    try {
                        Thread.sleep(250 - costTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                return success;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                try {
                    // On failure, the list and selection are left unchanged, and only the progress
                    // dialog and the failure toast follow.
                    if (result) {
                        // A selected continue item is dropped through removeContinueItem, which
                        // also clears its remote config.
                        if (continueBeans != null && continueBeans.size() > 0) {
                            //执行删除后，置空
                            removeContinueItem();
                        }

                        // Removal is by object equality, so the same instances the adapter
                        // returned in its selection must still be in items.
                        for (ComicCollectBean comicCollectBean : comicCollectList) {
                            items.remove(comicCollectBean);
                        }
                        updateContinueItem();
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyView();

                        // When the shelf becomes empty, an EventMessage with a tag decoded from
                        // this class's own table is posted.
                        if (items.size() == 0) {
                            EventMessage.post(decryptString(0, 21, -32535));
                        }
                        // Resets the bottom menu count and the adapter selection after a
                        // successful delete.
                        if (null != menuPopup) {
                            menuPopup.setCount(0);
                        }

                        if (null != adapter) {
                            adapter.clearSelection();
                        }
                    }

                    dismissProgress();
                    //删除结果
                    ToastUtil.showToast(result ? R.string.i6 : R.string.i3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shows the progress dialog before the background work starts.
                showProgress();
            }
        });
    }

    // 隐藏底部菜单弹窗
    public final void dismissMenuPopup() {
        // Only a popup that is currently showing is dismissed.
        if (null != menuPopup && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    // 确认删除提示框，用户确认后执行删除
    public final void confirmRemove(ComicCollectBean bean) {
        // The dialog text is the formatted string fr with the book name. Confirming deletes
        // through CollectManager rather than through deleteBeans.
        String collectId = bean.getCollectId();
        showTipDialog(getSupportActivity(), AppUtils2.getFormattedString(R.string.fr, bean.getName()), new ClickCallback() {
            @Override
            public void onClick() {
                CollectManager collectManager = CollectManager.getInstance();
                collectManager.deleteComic(getSupportActivity(), collectId, bean.getName());
            }
        }, null, false);

    }

    // 创建底部菜单弹窗并绑定按钮事件
    public final void initMenuPopup() {
        // Builds the bottom edit menu once; later calls reuse it.
        if (menuPopup == null) {
            menuPopup = new ConfirmPopup(getSupportActivity(), new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Button km selects every item through adapter.selectAll(false) and shows the
                    // returned total for both button counts.
                    if (v.getId() == R.id.km) {
                        if (adapter != null) {
                            int totalCount = adapter.selectAll(false);
                            initMenuPopup();
                            if (menuPopup != null) {
                                menuPopup.updateButtons(totalCount, totalCount);
                            }
                        }
                    } else if (v.getId() == R.id.kk) {
                        // Button kk opens the delete confirmation for the current selection.
                        if (adapter != null) {
                            confirmDelete(adapter.getSelectedList());
                        }
                    } else if (v.getId() == R.id.kl) {
                        // Button kl opens group creation, only when at least one item is selected.
                        if (adapter != null) {
                            List<ComicCollectBean> list = adapter.getSelectedList();
                            if (list.size() > 0) {
                                openCreateGroup(list);
                            }
                        }
                    }
                }
            });
        }
    }

    public final void showMenuPopup() {
        initMenuPopup();
        // Anchored at the bottom of the RecyclerView. The count starts at 0 each time edit mode
        // begins.
        menuPopup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        menuPopup.setCount(0);

    }

    public final void showEmptyView() {
        // The stub is inflated once; later calls only show the existing view again.
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.li);
            emptyView = viewStub.inflate();
            TextView messageView = emptyView.findViewById(R.id.lk);
            String emptyMessage = AppUtils2.getStringRes(R.string.ji);
            messageView.setText(emptyMessage);
            // The button opens MainActivity with an int extra of 1002 under a key decoded from the
            // listener's own table.
            emptyView.findViewById(R.id.lh).setOnClickListener(new DebouncedClickListener() {
                private final short[] encodedData = {1387, 1382, 1391, 1402};

                private String decryptString(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encodedData[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(getSupportActivity(), MainActivity.class);
                    intent.putExtra(decryptString(0, 4, 1311), 1002);
                    startActivity(intent);
                }
            });
        }

        emptyView.setVisibility(View.VISIBLE);
        // Pull-to-refresh stays disabled until showCollects turns it back on.
        setRefreshEnabled(false);
    }

    // 以单本书籍创建新组
    public final void createGroupWith(ComicCollectBean bean) {
        // Wraps the single book in a list so it reuses the multi-select group path.
        List<ComicCollectBean> selectedBooks = new ArrayList<>();
        selectedBooks.add(bean);
        openCreateGroup(selectedBooks);
    }

    public final void onPullRefresh() {
        try {

            // A normal pull schedules the animation to stop after 2 s. If the last load was under
            // 5 minutes (300000 ms) ago, for example 120000 ms ago, it returns without loading.
            if (!isStale) {
                scheduleRefresh();
                //5分钟
                if (System.currentTimeMillis() - lastLoadTime < 5 * 60 * 1000L) {
                    return;
                }
            }

            // Reached when isStale is set or the window has passed. A missing presenter throws,
            // and the exception is caught below.
            presenter.loadShelf(isStale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 安排延迟停止下拉刷新动画
    public final void scheduleRefresh() {
        // Removes any earlier stop task first, so that repeated pulls keep only one 2-second
        // timer.
        getSupportActivity().removeCallbacks(stopRefreshTask);
        getSupportActivity().postDelayed(stopRefreshTask, 2000L);
    }

    public void startRefresh(boolean force) {
        // isStale must be set before the posted autoRefresh fires onPullRefresh, which reads it to
        // skip the 5-minute check.
        this.isStale = force;
        this.hasRefreshed = true;
        setRefreshing(true);
    }

    public final void autoRefreshOnce(boolean isNewUser) {
        // Fires at most once: either when the flag is set and the list isn't empty, or when the
        // user is logged in.
        if (!hasRefreshed && ((isNewUser && items.size() > 0) || UserManager.getInstance().isLoggedIn())) {
            this.hasRefreshed = true;
            setRefreshing(true);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        if (mPtrClassicFrameLayout != null) {
            // Posted to the layout and null-checked again inside, since the view may be unbound
            // before the post runs.
            mPtrClassicFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.setEnabled(enabled);
                    }
                }
            });
        }
    }

    public final void setRefreshing(final boolean refreshing) {
        if (mPtrClassicFrameLayout != null) {
            // autoRefresh shows the header and calls onRefreshBegin, so a true value also leads to
            // onPullRefresh; false only completes the animation.
            mPtrClassicFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mPtrClassicFrameLayout != null) {
                        if (refreshing) {
                            mPtrClassicFrameLayout.autoRefresh();
                        } else {
                            mPtrClassicFrameLayout.refreshComplete();
                        }
                    }
                }
            });
        }
    }

    // 更新类型为 1 的特殊 Item 的位置
    public final void updateContinueItem() {
        // The "continue" item is kept in list mode only, as the second row. It is removed first,
        // so repeated calls never duplicate it, and then re-inserted at index 1. With an empty
        // shelf it stays out and the adapter is reset. Grid mode always drops it. This method is
        // synchronized.
        synchronized (this) {
            try {
                if (listMode) {
                    if (continueBean != null) {
                        items.remove(continueBean);
                        if (items.size() >= 1) {
                            // Example: items [A, C, B] with C as the continue item becomes [A, B]
                            // after removal, and then [A, C, B] again.
                            items.add(1, continueBean);
                        }
                        if (items.size() < 1 && null != adapter) {
                            adapter.reset();
                        }
                    }

                } else {
                    //网格模式
                    if (continueBean != null) {
                        items.remove(continueBean);
                        if (null != adapter) {
                            adapter.reset();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 切换置顶状态并修改排序
    public final void toggleStick(int position) {

        // Database writes run in the background; list moves happen in onPostExecute. Both use the
        // position and item captured in onPreExecute.
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            private final short[] encodedData = {-23889, -23901, -23904, -23904, -23895, -23889, -23880, -23931, -23896,
                    -23828, -23823, -23828, -23821, -20326, -20323, -20352, -20342, -20350, -20291, -20352, -20348, -20340,
                    -24053, -24039, -24050, -24035, -24020, -24047, -24043, -24035};

            // Decodes this task's own table: entries 0 to 12 give the where clause, 13 to 21 the
            // stick column, and 22 to 29 the second column.
            private String decryptString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedData[start + i] ^ key);
                }
                return new String(chars);
            }

            private ComicCollectBean currentBean;
            private boolean stickEmpty;
            private String currentTime;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // position is the index captured when the menu opened, so it must still point at
                // the same row.
                currentBean = items.get(position);
                // An empty stick time means the item isn't pinned yet, so this call pins it;
                // otherwise it unpins it.
                stickEmpty = currentBean != null && TextUtils.isEmpty(currentBean.getStickTime());
            }

            @Override
            public Object doInBackground() {

                // Only the database is written here; items is changed in onPostExecute on the main
                // thread, where the adapter reads it.
                if (currentBean != null) {
                    try {
                        // The where clause takes one argument, the collect id of the row to
                        // update.
                        final String whereClause = decryptString(0, 13, -23860);
                        final String firstColumn = decryptString(13, 22, -20247);
                        currentTime = String.valueOf(System.currentTimeMillis());
                        if (stickEmpty) {
                            // 标记为置顶 - 更新数据库并移动到顶部

                            String queryId = currentBean.isGroup() ? currentBean.getGroupBooks().get(0).getCollectId() : currentBean.getCollectId();
                            ContentValues values = new ContentValues();
                            values.put(firstColumn, currentTime);
                            LitePal.updateAll(ComicCollectBean.class, values, whereClause, queryId);
                        } else {
                            // 取消置顶 - 更新数据库并移动到非置顶位置
                            final String secondColumn = decryptString(22, 30, -23944);

                            // Unpinning clears the stick column and writes the current time to the
                            // second column, once for each book when a group is unpinned.
                            if (currentBean.isGroup()) {
                                for (ComicCollectBean groupBean : currentBean.getGroupBooks()) {
                                    ContentValues values = new ContentValues();
                                    values.put(firstColumn, "");
                                    values.put(secondColumn, currentTime);
                                    LitePal.updateAll(ComicCollectBean.class, values, whereClause, groupBean.getCollectId());
                                }
                            } else {
                                ContentValues values = new ContentValues();
                                values.put(firstColumn, "");
                                values.put(secondColumn, currentTime);
                                LitePal.updateAll(ComicCollectBean.class, values, whereClause, currentBean.getCollectId());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed write clears currentBean, so onPostExecute leaves the list as
                        // it was and only notifies the adapter.
                        currentBean = null;
                    }
                }


                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (currentBean != null) {
                    try {
                        if (stickEmpty) {
                            currentBean.setStickTime(currentTime);
                            // Pinning moves the row from the captured position to index 0, then
                            // puts the continue item back at row 1.
                            items.add(0, (ComicCollectBean) items.remove(position));
                            updateContinueItem();

                        } else {
                            // 从当前置顶区域移除
                            items.remove(currentBean);

                            // 寻找非置顶项的起始位置
                            boolean inserted = false;
                            for (int i = 0, size = items.size(); i < size; i++) {
                                ComicCollectBean item = items.get(i);
                                // 跳过特殊项和置顶图书
                                if (item.getItemType() == 1 || !TextUtils.isEmpty(item.getStickTime())) {
                                    // Skips pinned items and the continue item, so the unpinned
                                    // item lands right after the pinned block. For example,
                                    // unpinning P2 in [P2, P1, A] gives [P1, P2, A].
                                    continue;
                                }

                                // 在第一个非置顶项之前插入
                                currentBean.setStickTime("");
                                // The item's stick and save times are updated in memory to match
                                // the values just written to the database.
                                currentBean.setSaveTime(currentTime);
                                items.add(i, currentBean);
                                updateContinueItem();
                                inserted = true;
                                break;
                            }

                            // 如果没有找到非置顶项，添加到列表末尾
                            if (!inserted) {
                                // When every remaining item is pinned or is the continue item, the
                                // unpinned item goes to the end.
                                currentBean.setStickTime("");
                                currentBean.setSaveTime(currentTime);
                                items.add(currentBean);
                                updateContinueItem();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //刷新数据
                if (adapter != null) {
                    // Runs on success or failure, so the adapter always redraws after a toggle
                    // attempt.
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    // 确认删除，弹窗确认后执行删除
    public final void confirmDelete(List<ComicCollectBean> list) {
        // With an empty or null list, only a toast is shown. Which toast depends on the
        // ConfigManager switch.
        if (list != null && list.size() > 0) {
            // Clicks on the bottom menu are disabled while the dialog is showing and enabled again
            // on dismiss, so the selection can't change or be deleted twice meanwhile.
            DialogHelper.showConfirmDialog(getSupportActivity(), AppUtils2.getStringRes(R.string.i5), new ClickCallback() {
                @Override
                public void onClick() {
                    deleteBeans(list);
                }
            }, new ShowCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    if (menuPopup != null) {
                        menuPopup.setClickEnabled(false);
                    }
                }
            }, new DialogButtonListener() {
                @Override
                public void onDismiss() {
                    if (menuPopup != null) {
                        menuPopup.setClickEnabled(true);
                    }
                }
            });
        } else if (ConfigManager.getInstance().isStatusC()) {
            // The empty-selection toast depends on the ConfigManager status switch.
            ToastUtil.showToast(R.string.m6);
        } else {
            ToastUtil.showToast(R.string.jj);
        }
    }

    // 删除单个书籍
    public final void deleteBean(ComicCollectBean collectBean) {
        List<ComicCollectBean> list = new ArrayList<>();
        // A null bean leaves the list empty, which shows the empty-selection toast instead of a
        // dialog.
        if (collectBean != null) {
            list.add(collectBean);
        }
        confirmDelete(list);
    }

    // 弹出确认框，确认后根据分组标题打开对应页面
    public final void showBeanDialog(ComicCollectBean comicCollectBean) {
        if (comicCollectBean == null) {
            return;
        }

        // Values are captured as finals for the popup callbacks below. The message is string ep
        // formatted with the name.
        final String collectId = comicCollectBean.getCollectId();
        final String name = comicCollectBean.getName();
        comicCollectBean.getAuthor();
        final String text = comicCollectBean.getGroupTitle();
        final String message = AppUtils2.getFormattedString(R.string.ep, name);

        XPopup.Builder builder = new XPopup.Builder(getSupportActivity());
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.setPopupCallback(new SimpleCallback() {
            // A two-entry table; each entry decodes to a single char used to locate the span
            // bounds.
            private final short[] encodedData = {10172, 13523};

            private String decryptString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedData[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                try {
                    // Makes the text between the first decoded char and the second one, inclusive,
                    // a ContentLinkSpan for this book, and makes it clickable through
                    // LinkMovementMethod.
                    TextView tv = popupView.findViewById(R.id.a74);
                    if (null != tv) {
                        String content = tv.getText().toString();
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        int start = content.indexOf(decryptString(0, 1, 6070));
                        // If either char is missing, indexOf returns -1 and setSpan throws. The
                        // empty catch then leaves the text without a link.
                        int end = content.indexOf(decryptString(1, 2, 1240)) + 1;
                        builder.setSpan(new ContentLinkSpan(getSupportActivity(), false, collectId, name), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(builder);
                    }
                } catch (Exception e) {

                }

            }
        });
        // The title is string lg. Cancel and confirm labels are set after creation, and no cancel
        // listener is given.
        ConfirmPopupView confirmView = builder.asConfirm(AppUtils2.getStringRes(R.string.lg), message, new OnConfirmListener() {
            private final short[] encodedData = {-14577, -14572, -14556, -14561, -14562, -14577, -14566, -14574, -14569,
                    -3440, -3445, -3397, -3449, -3444, -3451, -3436, -3440, -3455, -3434, -3448, -3443, -3433, -3440, -6030,
                    -6039, -6055, -6028, -6045, -6041, -6046};

            private String decryptString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedData[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onConfirm() {
                try {
                    // An empty group title, or one equal to the first decoded value, opens the
                    // detail page. Two other decoded values open the directory or the reader. Any
                    // other title is stored with updateCollectWithoutExtra before the shelf is
                    // refreshed.
                    if (!"".equals(text) && !decryptString(0, 9, -14469).equals(text)) {
                        if (decryptString(9, 23, -3356).equals(text)) {
                            // The directory screen gets a minimal ComicBean holding only the id
                            // and name.
                            ComicBean bean = new ComicBean();
                            bean.setId(collectId);
                            bean.setName(name);

                            ComicNovelDirActivity.start(getSupportActivity(), bean);
                        } else if (decryptString(23, 30, -6138).equals(text)) {
                            ComicReadActivity.startWithId(getSupportActivity(), collectId);
                        } else {
                            // Stores the group title for this collect id with an empty extra and
                            // 1, then asks the shelf to refresh that id.
                            ChapterCache.updateCollectWithoutExtra(collectId, text, "", 1);
                            AppUtils2.refreshShelf(collectId);
                        }
                    } else {
                        ComicDetailActivity.startDetailAndRecordRank(getSupportActivity(), collectId, name);
                    }
                } catch (Exception e) {
                }

            }
        }, null);
        confirmView.setCancelText(AppUtils2.getStringRes(R.string.eq));
        confirmView.setConfirmText(AppUtils2.getStringRes(R.string.eo));
        // Labels come from strings eq and eo and are set before show, so the popup first appears
        // with them.
        confirmView.show();

    }

}
