/*
 * Shows a paged, pull-to-refresh list of comics for one store module, titled and identified by two
 * intent extras written by start. ComicGridPresenter loads pages and calls back into
 * showGridComics or showEmpty. pageIndex holds the next page to request and decides whether a
 * response replaces the list or is appended to it. On the first page, when a tab ad config exists,
 * an ad placeholder item is inserted into the list. initView must run before initData, whose
 * setRefreshing(true) posts an auto-refresh on the layout found there.
 */
package com.milalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;

import app.comic.booklist.ComicGridPresenter;
import app.config.RemoteConfig;
import app.splash.view.ComicGridView;
import app.util.AppUtils2;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrHandler;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

/**
 * 更多的Activity
 */
public class ComicStoreModuleMoreActivity extends BaseActivity implements ComicGridView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Encoded table read only by decode; each caller passes its own range and key.
     */
    private static short[] ENCODED = {7573, 7560, 7556, 7554, 7569, 7567, 7556, 7577, 7556, 7580, 7573, 7567, 7579, 7573,
            7561, 5082, 5063, 5067, 5069, 5086, 5056, 5066, 5069, 5075, 5056, 5076, 5082, 5062, -7205, -7232, -7201,
            -7208, -7222, -7222, -7228, 3226, 3207, 3211, 3213, 3230, 3200, 3211, 3222, 3211, 3219, 3226, 3200, 3220,
            3226, 3206, 1622, 1611, 1607, 1601, 1618, 1612, 1606, 1601, 1631, 1612, 1624, 1622, 1610, -32535, -32540,
            -32540, -32544};

    public RecyclerView recyclerView;

    public PtrClassicFrameLayout refreshLayout;

    public ComicRankAdapter rankAdapter;

    public String moduleId;

    public ComicGridPresenter presenter;

    /**
     * Next page to request, starting at 1; it grows only after a page that reports more data and
     * is reset to 1 on refresh.
     */
    public int pageIndex = 1;

    /**
     * Stays null unless the tab ad slot is available, and a null value disables the first-page ad
     * placeholder.
     */
    public JSONObject adConfig;

    // 解码以异或方式存储的字符串
    private static String decode(int start, int end, int key) {
        // One char per entry in [start, end), each XORed with key and truncated to 16 bits; the
        // range 63 to 67, for instance, gives a four-character string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    public static void start(Context context, String moduleId, String title) {
        Intent intent = new Intent(context, ComicStoreModuleMoreActivity.class);
        // The first key is the one initView reads the title under, the second the module's.
        intent.putExtra(decode(0, 15, 7632), title);
        intent.putExtra(decode(15, 28, 5023), moduleId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The ad config is read before the adapter is built because the adapter receives it only
        // at construction.
        if (RemoteConfig.getInstance().isTabAvailable()) {
            adConfig = RemoteConfig.getInstance().getTabConfig();
        }
        presenter = new ComicGridPresenter(this, this);

        rankAdapter = new ComicRankAdapter(this, adConfig, false, decode(28, 35, -7249));
        recyclerView.setAdapter(rankAdapter);

        rankAdapter.setOnItemClickListener(this);
        // 加载监听
        rankAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests pageIndex as it stands, which updateList has already moved past the
                // last loaded page.
                loadNextPage();
            }
        }, recyclerView);
        // Starts the first load: the posted autoRefresh reaches loadFirstPage through the
        // PtrHandler set in initView, so nothing loads if refreshLayout is null.
        setRefreshing(true);
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read only when an intent exists; otherwise moduleId stays null and
            // is handed to the presenter as null.
            initTopBarOnlyTitle(R.id.c0, intent.getStringExtra(decode(35, 50, 3295)));
            moduleId = intent.getStringExtra(decode(50, 63, 1555));

        }
        recyclerView = ((RecyclerView) findViewById(R.id.a0i));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 禁用动画
        AppUtils2.disableItemAnimations(recyclerView);
        AppUtils2.createDivider(this, recyclerView);

        refreshLayout = ((PtrClassicFrameLayout) findViewById(R.id.zt));

        // 设置 PtrHandler 刷新
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                loadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(layout, recyclerView, header);
            }
        });

    }

    @Override
    public void showGridComics(List<ComicBean> list, boolean loadMoreEnable) {
        // 关闭刷新
        setRefreshing(false);

        // On the first page only, with an ad config and a non-empty list, an item of type 2 is
        // inserted at index 2, or appended when fewer than three comics arrived: with 2 comics it
        // becomes the third item, with 10 it sits between the second and third comic. The caller's
        // list is modified.
        if (pageIndex == 1 && adConfig != null && list != null && list.size() > 0) {
            ComicBean autoAdComicBean = new ComicBean();
            autoAdComicBean.setItemType(2);
            if (list.size() < 3) {
                list.add(autoAdComicBean);
            } else {
                list.add(2, autoAdComicBean);
            }
        }
        // 更新加载更多
        if (pageIndex == 1) {
            updateList(true, list, loadMoreEnable);
        } else {
            updateList(false, list, loadMoreEnable);
        }
    }

    @Override
    public void showEmpty() {
        // Stops the refresh and marks load-more failed without touching pageIndex, so the next
        // load-more asks for the same page again.
        setRefreshing(false);

        if (rankAdapter != null) {
            rankAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(rankAdapter!=null){
            rankAdapter.destroyAd();
        }
    }

    public final void loadNextPage() {
        try {
            presenter.loadComicsForPage(moduleId, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadFirstPage() {
        try {
            // Resetting to 1 makes showGridComics treat the response as a reload, replacing the
            // list and inserting the ad placeholder again.
            pageIndex = 1;
            presenter.loadComicsForPage(moduleId, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshLayout != null) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
            }
        }
    }

    public final void updateList(boolean reload, List<ComicBean> newList,
                            boolean hasMore) {
        // size is used only by the append branch, where a null or empty page adds nothing but
        // still updates the load-more state.
        int size = newList == null ? 0 : newList.size();
        if (reload) {
            // 清空
            rankAdapter.setNewData(newList);
            // On reload, more data enables load-more and advances the page, so a first page with
            // more data leaves pageIndex at 2; without more data, load-more is turned off and
            // pageIndex stays 1.
            if (hasMore) {
                rankAdapter.setEnableLoadMore(true);
                pageIndex++;
            } else {
                // 关闭加载更多
                rankAdapter.setEnableLoadMore(false);
            }
        } else {
            if (size > 0) {
                // 添加
                rankAdapter.addData(newList);
            }
            // On append, loadMoreComplete keeps load-more open and advances the page, while
            // loadMoreEnd marks the list as finished.
            if (hasMore) {
                rankAdapter.loadMoreComplete();
                pageIndex++;
            } else {
                rankAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ComicBean comicBean = rankAdapter.getItem(position);
            // Only type 1 items open the detail screen; the type 2 ad placeholder and null items
            // are skipped, and the whole bean is passed as the extra.
            if (comicBean != null && comicBean.getItemType() == 1) {
                Intent intent = new Intent(this, ComicDetailActivity.class);
                intent.putExtra(decode(63, 67, -32629), comicBean);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ad pause and resume are forwarded to the adapter, which holds the ad.
        if(rankAdapter!=null){
            rankAdapter.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(rankAdapter!=null){
            rankAdapter.resumeAd();
        }
    }
}
