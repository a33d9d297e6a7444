/*
 * Shows a paged list of comics for one category inside a pull-to-refresh layout, with an optional
 * ad row mixed into each page. newInstance stores the category id and title as arguments. initData
 * reads them back, builds the adapter and presenter, and starts an automatic refresh. A refresh
 * resets pageIndex to 1, and load-more requests the current pageIndex. The ComicListView callback
 * showComics adds the ad placeholder and passes the page to updateList, which replaces or appends
 * rows and advances pageIndex only when more pages remain. Ad playback in the adapter follows the
 * fragment's pause, resume, visibility and destroy events.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCategory;
import com.milalor.ui.activity.ComicDetailActivity;

import app.config.RemoteConfig;
import app.util.AppUtils;
import app.util.AppUtils2;
import com.chanven.lib.cptr.PtrDefaultHandler;
import app.splash.view.ComicListView;
import app.comic.booklist.ComicCategoryPresenter;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicCategoryFragment extends BaseFragment implements ComicListView,BaseQuickAdapter.OnItemClickListener  {
    /**
     * Character table read by decode. Each string comes from a fixed slice with its own key, so
     * the slices and keys used below must stay in step with this array.
     */
    private static short[] ENCODED = {265, 267, 286, 271, 269, 261, 280, 275, 291, 270, 7402, 7399, 7406, 7419, -13468,
            -13466, -13453, -13470, -13472, -13464, -13451, -13442, -13490, -13469, -15109, -15114, -15105, -15126,
            -9925, -9927, -9940, -9923, -9921, -9929, -9942, -9951, -9932, -9935, -9941, -9940, -26932, -26943, -26943,
            -26939};

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    public ComicCategoryPresenter presenter;
    public ComicRankAdapter adapter;
    /**
     * Set only when remote config reports the drawer as available during initData. It makes
     * showComics add an ad row to every non-empty page.
     */
    public boolean showAdItem;

    public String categoryId;
    public String categoryTitle;
    /**
     * Page to request next. It starts at 1, resetAndLoadFirstPage sets it back to 1, and
     * updateList increments it only after a page that reports more data.
     */
    public int pageIndex = 1;

    // XOR-decodes the chars ENCODED[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Puts id and title into the argument bundle; initData reads them back from that bundle, so
     * the keys used here and there must stay matched.
     */
    public static ComicCategoryFragment newInstance(String id,String title) {
        ComicCategoryFragment fragment = new ComicCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decode(0, 10, 362), id);
        bundle.putString(decode(10, 14, 7326), title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bq;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(decode(14, 24, -13561));
            categoryTitle = bundle.getString(decode(24, 28, -15217));
        }

        // Stays null when the drawer is unavailable, so the adapter receives no ad configuration.
        JSONObject adJson = null;
        if (RemoteConfig.getInstance().isDrawerAvailable()) {
            showAdItem = true;
            adJson = RemoteConfig.getInstance().getDrawerConfig();
        }
        adapter = new ComicRankAdapter(getSupportActivity(), adJson, true, decode(28, 40, -9896));
        AppUtils2.clearMultiAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        // The next load requests pageIndex, which already points past the last loaded page because
        // updateList increments it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCurrentPage();
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(this);

        presenter = new ComicCategoryPresenter(getSupportActivity(), this);
        // autoRefresh fires the handler's onRefreshBegin, so the first page is loaded through
        // resetAndLoadFirstPage rather than by a direct call.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(mRecyclerView);
        AppUtils2.createDivider(getSupportActivity(), mRecyclerView);

        // Keeps horizontal drags from starting a pull-to-refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                resetAndLoadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only while the list cannot scroll further up, that is, when
                // it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumeAd();
        }
    }

    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mPtrClassicFrameLayout != null) {
                // Posting defers autoRefresh to the view's message queue instead of running it
                // immediately. Both branches skip the call when the layout field is null.
                mPtrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                });
            }
        } else {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.refreshComplete();
            }
        }
    }

    public final void loadCurrentPage() {
        presenter.loadComicList(categoryId, categoryTitle, pageIndex);
    }

    public final void resetAndLoadFirstPage() {
        pageIndex = 1;
        presenter.loadComicList(categoryId, categoryTitle, 1);
    }

    /**
     * This screen shows no category list, so the callback does nothing.
     */
    @Override
    public void showCategories(List<ComicCategory> categories) {

    }

    @Override
    public void showComics(List<ComicBean> list, boolean hasMore) {
        setRefreshing(false);

        // Changes the caller's list in place. Item type 2 marks the ad row. A page of 10 comics
        // gets the ad at index 3, making it the fourth row. A page of 2 comics gets it appended as
        // the third row.
        if (showAdItem && list != null && list.size() > 0) {
            ComicBean adBean = new ComicBean();
            adBean.setItemType(2);
            if (list.size() > 3) {
                list.add(3, adBean);
            } else {
                list.add(adBean);
            }
        }

        // A pageIndex of 1 means this response answers a refresh, so it replaces the data; later
        // pages are appended.
        if (pageIndex == 1) {
            updateList(true, list, hasMore);
        } else {
            updateList(false, list, hasMore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroyAd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ComicBean comic = this.adapter.getItem(position);
        // Only type 1 rows open the detail screen, so taps on ad rows (type 2) are ignored.
        if (comic != null && comic.getItemType() == 1) {
            Intent intent = new Intent(getSupportActivity(), ComicDetailActivity.class);
            intent.putExtra(decode(40, 44, -26962), comic);
            startActivity(intent);
        }
    }

    /**
     * A null list means the load failed and calls loadMoreFail in both modes. Example: the first
     * page arrives with hasMore true, so pageIndex goes from 1 to 2 and the next load-more
     * requests page 2. If hasMore is false, load-more is disabled or ended and pageIndex stays
     * unchanged.
     */
    public final void updateList(boolean useNewData, List<ComicBean> list, boolean hasMore) {
        int count = list == null ? 0 : list.size();
        if (useNewData) {
            adapter.setNewData(list);
            if (list == null) {
                adapter.loadMoreFail();
            } else {
                if (hasMore) {
                    adapter.setEnableLoadMore(true);
                    pageIndex++;
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        } else {
            // An empty page adds no rows but still completes or ends the load-more state below.
            if (count > 0) {
                adapter.addData(list);
            }
            if (list == null) {
                adapter.loadMoreFail();
            } else {
                if (hasMore) {
                    adapter.loadMoreComplete();
                    pageIndex++;
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    /**
     * Keeps ads paused while the fragment is hidden as a page and resumes them when it becomes
     * visible again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.resumeAd();
            }
        } else {
            if (adapter != null) {
                adapter.pauseAd();
            }
        }
    }
}
