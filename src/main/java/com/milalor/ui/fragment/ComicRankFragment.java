/*
 * Shows a paged, pull-to-refresh list of comics that four tab strips in the list header filter by
 * category, rank title, sort order and period. Any tab change or pull restarts at page 1, and
 * reaching the list end asks the presenter for the next page. Replies come back through
 * showGridComics or showEmpty, which end the refresh, replace or append data, and advance
 * pageIndex. initView must run before initData, because initData attaches the adapter to the
 * recyclerView that initView looks up. When a remote config JSON is found, the first page also
 * gets an extra item of type 2.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.widget.ScrollHeaderLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.ui.activity.ComicDetailActivity;
import com.milalor.ui.widget.PageRecyclerView;
import com.milalor.ui.widget.PublicLoadingView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.account.RankConfig;
import app.comic.booklist.ComicGridPresenter;
import app.config.RemoteConfig;
import app.splash.view.ComicGridView;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.DimenUtils;
import comic.chapter.ui.TextListAdapter;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicRankFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ComicGridView
{

    public PageRecyclerView recyclerView;
    public ComicRankAdapter adapter;
    public ComicGridPresenter presenter;
    /**
     * Page number for the next request: reload sets it to 1, and updateList adds one after each
     * reply that reports more data, so loadMore asks for the page after the last one shown.
     */
    public int pageIndex = 1;
    public ScrollHeaderLayout headerLayout;
    public TextView titleView;
    public PublicLoadingView loadingView;
    public PtrClassicFrameLayout refreshLayout;
    /**
     * Config picked in initData; when it is non-null, showGridComics inserts the extra type-2 item
     * into the first page.
     */
    public JSONObject cacheJson;
    public ScrollIndicatorView categoryIndicator, titleIndicator, sortIndicator, periodIndicator;

    // Declared before the static arrays below, which are decoded from it during class initialisation.
    private static short[] encoded = {252, 247, 229, 6667, 6668, 6679, 6661, 6684, 6663, 6678, 7856, 7849, 7866, 7853, 2519, 2523, 2521, 2521, 2513, 2522, 2512, 2702, 2690, 2689, 2689, 2696, 2702, 2713, 11389, 11374, 11361, 11364, 11355, 11382, 11391, 11370, 11329, 11374, 11362, 11370, 10545, 10545, 10556, 10543, 10545, 10545, 11543, 11524, 11531, 11534, 11569, 11548, 11541, 11520, 11563, 11524, 11528, 11520, -12647, -12670, -12643, -12646, -12664, -12664, -12666, -9981, -9960, -9977, -9958, -9960, -9959, -9981, -9953, -12638, -12615, -12634, -12638, -12615, -12638, -12617, -12614, -28514, -28525, -28525, -28521};
    /**
     * Six display labels, in the same order as rankKeys; the title strip's position indexes both
     * arrays, so the two must stay the same length and order.
     */
    public static final String[] rankTitles = {AppUtils2.getString(R.string.n1), AppUtils2.getString(R.string.mp), AppUtils2.getString(R.string.mn), AppUtils2.getString(R.string.ml), AppUtils2.getString(R.string.mu), AppUtils2.getString(R.string.mi)};
    /**
     * Request keys paired by index with rankTitles and read in reload and loadMore for the
     * selected title tab.
     */
    public static final String[] rankKeys = {decode(0, 3, 146), decode(3, 6, 6755), decode(6, 10, 6771), decode(10, 14, 7903), decode(14, 21, 2484), decode(21, 28, 2797)};

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        // Needs end >= start; each char is the low 16 bits of the table entry XORed with the key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index)
            chars[index] = (char) (encoded[start + index] ^ key);
        return new String(chars);
    }

    /**
     * An empty or null title is not stored, so bindIndicators falls back to selecting the title
     * tab at index 1.
     */
    public static ComicRankFragment newInstance(String title) {
        ComicRankFragment fragment = new ComicRankFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString(decode(28, 40, 11279), title);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c9;
    }

    @Override
    public void initData() {
        // Passing this as the view makes the presenter's replies arrive in showGridComics and
        // showEmpty.
        presenter = new ComicGridPresenter(getSupportActivity(), this);
        String sourceId = null;
        // The first available config wins, checked in the order tab, banner, SDK; if none is
        // available, cacheJson and sourceId both stay null.
        if (RemoteConfig.getInstance().isTabAvailable())
        {
            cacheJson = RemoteConfig.getInstance().getTabConfig();
            sourceId = decode(58, 65, -12563);
        }
        else if (RemoteConfig.getInstance().isBannerAvailable())
        {
            cacheJson = RemoteConfig.getInstance().getBannerConfig();
            sourceId = decode(65, 73, -9865);
        }
        else if (RemoteConfig.getInstance().isSdkAvailable())
        {
            cacheJson = RemoteConfig.getInstance().getSdkConfig();
            sourceId = decode(73, 81, -12586);
        }
        adapter = new ComicRankAdapter(getSupportActivity(), cacheJson, true, sourceId);
        recyclerView.setAdapter(adapter);
        // The header holds the four tab strips and sits at adapter position 0, which the scroll
        // listener in initView relies on.
        headerLayout = (ScrollHeaderLayout) View.inflate(getSupportActivity(), R.layout.bt, null);
        adapter.addHeaderView(headerLayout);
        bindIndicators(headerLayout);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        // autoRefresh drives the pull handler's onRefreshBegin, so the first load also runs
        // through reload.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        super.initView();
        // Final so the scroll listener below can read the first visible position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getSupportActivity());
        recyclerView = (PageRecyclerView) mRootView.findViewById(R.id.ie);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(recyclerView);
        AppUtils2.createDivider(getSupportActivity(), recyclerView);
        titleView = (TextView) mRootView.findViewById(R.id.id);
        titleView.setOnClickListener(clickListener);
        loadingView = (PublicLoadingView) mRootView.findViewById(R.id.by);
        refreshLayout = (PtrClassicFrameLayout) mRootView.findViewById(R.id.zt);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling to refresh is refused while headerLayout reports its header scrolled, in
                // addition to the PtrDefaultHandler.checkContentCanBePulledDown check.
                return !headerLayout.isHeaderScrolled() && PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, final int x, final int y) {
                super.onScrolled(view, x, y);
                // Position 0 is the header, so the floating title bar is hidden while the header
                // shows. Its text is set only when it turns visible, not on later tab changes.
                final int visibleItem = layoutManager.findFirstVisibleItemPosition();
                if (visibleItem == 0) {
                    if (titleView.getVisibility() != View.GONE) {
                        titleView.setVisibility(View.GONE);
                    }
                } else {
                    if (titleView.getVisibility() != View.VISIBLE) {
                        titleView.setText(buildFilterText());
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Each strip's current position indexes the label array that strip was built from in
     * bindIndicators, and the four labels are joined with one separator string.
     */
    public final String buildFilterText()
    {
        return RankConfig.statusLabels[categoryIndicator.getCurrentItem()] + decode(40, 46, 10513) + rankTitles[titleIndicator.getCurrentItem()] + decode(40, 46, 10513) + RankConfig.orderLabels[sortIndicator.getCurrentItem()] + decode(40, 46, 10513) + RankConfig.statusKeys[periodIndicator.getCurrentItem()];
    }

    public final void bindIndicators(View headerView)
    {
        categoryIndicator = (ScrollIndicatorView) headerView.findViewById(R.id.o7);
        categoryIndicator.setSplitAuto(false);
        titleIndicator = (ScrollIndicatorView) headerView.findViewById(R.id.o9);
        titleIndicator.setSplitAuto(false);
        sortIndicator = (ScrollIndicatorView) headerView.findViewById(R.id.o6);
        sortIndicator.setSplitAuto(false);
        periodIndicator = (ScrollIndicatorView) headerView.findViewById(R.id.o5);
        periodIndicator.setSplitAuto(false);

        // Each tab is screenWidth / 6 wide only if that is strictly between 60dp and 75dp,
        // otherwise 60dp. At density 3 (180px to 225px): 1200px gives 200px, 1080px gives 180px
        // (not above 180), and 1440px gives 180px (240 is too wide).
        int width = DimenUtils.dpToPxRounded(60);
        int screenWidth = DimenUtils.getScreenWidth();
        // rankTitles.length sets the split width for all four strips, not just the title strip.
        int length = rankTitles.length;
        int splitWidth = screenWidth / length;
        final int finalWidth = (splitWidth > width && splitWidth < DimenUtils.dpToPxRounded(75)) ? splitWidth : width;

        setupIndicator(categoryIndicator, RankConfig.statusLabels, indicatorListener, finalWidth);
        setupIndicator(titleIndicator, rankTitles, indicatorListener, finalWidth);
        setupIndicator(sortIndicator, RankConfig.orderLabels, indicatorListener, finalWidth);
        setupIndicator(periodIndicator, RankConfig.statusKeys, indicatorListener, finalWidth);

        // The title argument must equal a rankTitles entry exactly; on a match the method returns
        // before the default selection of index 1.
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            String string = arguments.getString(decode(46, 58, 11621));
            if (!TextUtils.isEmpty(string))
            {
                for (int i = 0; i < length; i++)
                {
                    if (string.equals(rankTitles[i]))
                    {
                        titleIndicator.setCurrentItem(i);
                        return;
                    }
                }
            }
        }
        titleIndicator.setCurrentItem(1);
    }

    public final void setupIndicator(ScrollIndicatorView indicatorView, String[] labels, Indicator.OnItemSelectedListener listener, int width)
    {
        // A null or empty label array hides the strip instead of giving it an adapter and
        // listener.
        if (labels != null && labels.length > 0)
        {
            indicatorView.setAdapter(new TextListAdapter(getSupportActivity(), labels, width));
            AppUtils2.setupScrollBar(getSupportActivity(), indicatorView, 40, 14);
            indicatorView.setOnItemSelectListener(listener);
        }
        else
        {
            indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves all four strips: any new selection shows the loading view and reloads
     * from page 1.
     */
    public final Indicator.OnItemSelectedListener indicatorListener = new Indicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View selectItemView, int select, int preSelect) {
            showLoading();
            reload();
        }
    };

    public final void reload() {
        // Each strip position indexes a parallel key array (category to pageKeys, title to
        // rankKeys, sort to rankKeyNames, period to sourceKeys). These lookups sit outside the
        // try, so a key array shorter than its labels throws here.
        String homeId = RankConfig.pageKeys[categoryIndicator.getCurrentItem()];
        String rankId = rankKeys[titleIndicator.getCurrentItem()];
        String rankKey = RankConfig.rankKeyNames[sortIndicator.getCurrentItem()];
        String sourceId = RankConfig.sourceKeys[periodIndicator.getCurrentItem()];
        try {
            // Resetting first makes showGridComics treat the reply as a first page and replace the
            // list.
            pageIndex = 1;
            presenter.loadComicsFromUrlBuilder(homeId, rankId, rankKey, sourceId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same key lookups as reload but keeps pageIndex, which the last reply with more data
     * already advanced.
     */
    public final void loadMore() {
        String homeId = RankConfig.pageKeys[categoryIndicator.getCurrentItem()];
        String rankId = rankKeys[titleIndicator.getCurrentItem()];
        String rankKey = RankConfig.rankKeyNames[sortIndicator.getCurrentItem()];
        String sourceId = RankConfig.sourceKeys[periodIndicator.getCurrentItem()];
        try {
            presenter.loadComicsFromUrlBuilder(homeId, rankId, rankKey, sourceId, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tapping the floating title bar scrolls back to position 0, the header with the tabs.
     */
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            if (view.getId() == R.id.id) {
                recyclerView.scrollToItem(0);
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ComicBean item = this.adapter.getItem(position);
            // Only type-1 items open the detail screen; the inserted type-2 item and null
            // positions are ignored.
            if (item == null || item.getItemType() != 1)
                return;
            Intent intent = new Intent(getSupportActivity(), ComicDetailActivity.class);
            intent.putExtra(decode(81, 85, -28420), item);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void hideLoading() {
        if(loadingView!=null){
            loadingView.hideLoading();
        }
    }

    public final void showLoading() {
        if(loadingView!=null){
            loadingView.showLoading();
        }
    }

    /**
     * On refresh the list is replaced and load-more is switched on or off; otherwise items are
     * appended and the load-more state closed. Example: page 1 with hasMore true sets pageIndex to
     * 2; page 2 with hasMore false calls loadMoreEnd and leaves it at 2.
     */
    public final void updateList(boolean refresh, List<ComicBean> list, boolean hasMore) {
        final int len = list == null ? 0 : list.size();
        if (refresh) {
            adapter.setNewData(list);
            if (hasMore) {
                adapter.setEnableLoadMore(true);
                pageIndex++;
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (len > 0)
                adapter.addData(list);
            if (hasMore) {
                adapter.loadMoreComplete();
                pageIndex++;
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    public final void setRefreshing(boolean refreshing){
        if (refreshing) {
            if(refreshLayout!=null){
                // post queues autoRefresh on the layout's message queue instead of running it
                // during the current call.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        }else{
            if(refreshLayout!=null){
                refreshLayout.refreshComplete();
            }
        }
    }

    @Override
    public void showGridComics(List<ComicBean> mData, boolean hasMore) {
        setRefreshing(false);
        // Inserted only on the first page: with 10 items it goes to index 3, giving 11; with 2
        // items it is appended at index 2. The list passed in is changed in place.
        if (pageIndex == 1 && cacheJson != null && mData != null && mData.size() > 0) {
            final ComicBean bean = new ComicBean();
            bean.setItemType(2);
            if (mData.size() > 3) {
                mData.add(3, bean);
            }else{
                mData.add(bean);
            }
        }
        // Replace versus append depends only on pageIndex, which reload sets to 1 and updateList
        // advances.
        if (pageIndex == 1) {
            updateList(true, mData, hasMore);
        } else {
            updateList(false, mData, hasMore);
        }
        hideLoading();
    }

    @Override
    public void showEmpty() {
        // Both first-page and later-page failures end the refresh and report loadMoreFail to the
        // adapter.
        setRefreshing(false);
        hideLoading();
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

}
