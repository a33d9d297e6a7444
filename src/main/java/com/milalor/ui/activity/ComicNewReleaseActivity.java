/*
 * Shows a list of comics filtered by a tab indicator, with pull-to-refresh. initView sets up the
 * tabs from RankConfig.statusLabels, the list and the refresh handler; initData creates the
 * presenter, reads the tab ad config if one is available, builds the adapter and starts an
 * automatic refresh. A pull, the automatic refresh and a tab change all lead to requestForTab,
 * which asks the presenter for comics based on whether tab 0 is selected. Results come back
 * through showGridComics or showEmpty, both of which end the refresh; when a config is present, an
 * ad placeholder item of type 2 is inserted into the results.
 */
package com.milalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.ui.widget.PageRecyclerView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.account.RankConfig;
import app.comic.booklist.ComicGridPresenter;
import app.config.RemoteConfig;
import app.splash.view.ComicGridView;
import app.util.AppUtils2;
import app.util.DimenUtils;
import comic.chapter.ui.TextListAdapter;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicNewReleaseActivity extends BaseActivity implements ComicGridView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Character table read only through $(start, end, key).
     */
    private static short[] $ = {-12682, -12691, -12686, -12683, -12697, -12697, -12695, -32407, -32412, -32412, -32416};

    // 字符串以异或后的 short 数组保存，按区间和密钥还原
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Negative entries and keys are sign-extended to int before the XOR; the char cast
            // keeps only the low 16 bits.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ComicNewReleaseActivity.class));
    }

    public ScrollIndicatorView indicatorView;
    public PageRecyclerView recyclerView;

    public PtrClassicFrameLayout refreshLayout;
    public ComicRankAdapter adapter;

    public ComicGridPresenter presenter;
    public JSONObject configJson;

    @Override
    public int getLayoutId() {
        return R.layout.c6;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.ic, R.string.ei);

        indicatorView = findViewById(R.id.lv);
        indicatorView.setSplitAuto(false);
        // Each tab label is given a width of 80 dp, converted to pixels.
        indicatorView.setAdapter(new TextListAdapter(this, RankConfig.statusLabels, DimenUtils.dpToPxRounded(80.0F)));
        indicatorView.setOnItemSelectListener(indicatorListener);

        AppUtils2.setupScrollBar(this, indicatorView, 35, 14); // 设置滚动条;

        recyclerView = findViewById(R.id.ie);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        AppUtils2.disableItemAnimations(recyclerView);

        AppUtils2.createDivider(this, recyclerView); // 添加间隔线

        refreshLayout = findViewById(R.id.zt);

        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestForTab();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list can no longer scroll up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new ComicGridPresenter(this, this);

        // When the tab config is unavailable, configJson stays null, and showGridComics then adds
        // no ad placeholder.
        if (RemoteConfig.getInstance().isTabAvailable()) {
            configJson = RemoteConfig.getInstance().getTabConfig();
        }

        adapter = new ComicRankAdapter(this, configJson, false, false, $(0, 7, -12798));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // The first load comes from the automatic refresh, which calls onRefreshBegin and then
        // requestForTab.
        toggleRefresh(true);
    }

    // 请求数据
    public final void requestForTab() {
        try {
            int position = indicatorView.getCurrentItem();

            // The only choice is tab 0 against any other tab, so tabs 1 and above all request with
            // false.
            presenter.loadComicsByFlag(position == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyList(boolean refresh, List<ComicBean> elements, boolean hasMore) {
        // A null list counts as size 0, so nothing is appended in load-more mode.
        int size = elements == null ? 0 : elements.size();

        // A refresh replaces all data and turns load-more on or off from hasMore; an append adds
        // only a non-empty list, then marks loading as complete or ended.
        if (refresh) {
            adapter.setNewData(elements); // 刷新

            if (hasMore) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (size > 0) {
                adapter.addData(elements);
            }

            if(hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    // ============= Tab 点击事件 ==================
    public final Indicator.OnItemSelectedListener indicatorListener = new Indicator.OnItemSelectedListener() {

        @Override
        public void onItemSelected(View currentItem, int position, int currentPosition) {
            toggleRefresh(true);
        }
    };

    // =================   接口数据 ================
    public final void toggleRefresh(boolean refresh) {
        if (refresh) {
            if (refreshLayout != null) {
                // This is posted to run after pending layout work; refreshComplete first ends any
                // refresh still running, so autoRefresh can start again, for example when the tab
                // changes during a load.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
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

    @Override
    public void showEmpty() {
        // An empty result ends the refresh and marks load-more as failed.
        toggleRefresh(false);

        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGridComics(List<ComicBean> comics, boolean hasMore) {
        toggleRefresh(false);

        // The caller's list is changed in place: with 5 comics the placeholder goes to index 3,
        // giving 6 items with the ad fourth; with 2 comics it is appended at index 2.
        if (configJson != null
                && comics != null
                && comics.size() > 0
                ) { // 原生广告
            ComicBean model = new ComicBean();
            model.setItemType(2);

            if (comics.size() > 3) {
                comics.add(3, model);
            } else {
                comics.add(model);
            }
        }

        // It always uses refresh mode with hasMore set to false, so load-more stays disabled for
        // this screen.
        applyList(true, comics, false);
    }

    // =============== 点击事件 ==================
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ComicBean model = this.adapter.getItem(position);
            // Only type 1 items open a detail page, so taps on the type 2 ad placeholder are
            // ignored.
            if (model != null && model.getItemType() == 1) {
                Intent intent = new Intent(this, ComicDetailActivity.class);
                // The whole ComicBean is passed as an extra, not just its id.
                intent.putExtra($(7, 11, -32501), model);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
