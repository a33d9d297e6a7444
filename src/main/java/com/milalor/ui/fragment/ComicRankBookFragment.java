/*
 * Shows a paged ranking list of comics for the category, rank name and type passed as arguments.
 * ComicGridPresenter fetches each page and calls back showGridComics or showEmpty. The first page
 * comes through the pull-to-refresh handler, which initData triggers automatically; later pages
 * come from the adapter's load-more callback. pageIndex always holds the next page to request and
 * moves up only when the presenter reports more data. On page one, when RemoteConfig supplies a
 * config for the type, one item of type 2 is put in at a type-dependent position. Pause, resume,
 * visibility and destroy events go to the adapter.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.AppUtils2;
import app.config.RemoteConfig;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;
import app.comic.booklist.ComicGridPresenter;
import app.splash.view.ComicGridView;
import com.milalor.ui.activity.ComicDetailActivity;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicRankBookFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ComicGridView {

    // 解码异或混淆的字符串
    private static String decodeString(int i, int i2, int i3) {
        // Builds each char by XOR-ing one entry of encodedStrings[i, i2) with key i3.
        char[] tem = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            tem[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(tem);
    }

    private static short encodedStrings[] = {3649, 3671, 3658, 9063, 9061, 9072, 9057, 9059, 9067, 9078, 9085, 9695, 9677, 9677, 9667, 589, 607, 607, 593, 5871, 5869, 5868, 5878, 5866, 759, 748, 759, 738, 751, -15568, -15582, -15582, -15572, -8808, -8818, -8813, -7733, -7735, -7716, -7731, -7729, -7737, -7718, -7727, -6817, -6844, -6821, -6820, -6834, -6834, -6848, -8869, -8871, -8872, -8894, -8866, -7772, -7745, -7776, -7747, -7745, -7746, -7772, -7752, -14551, -14542, -14551, -14532, -14543, -10626, -10651, -10630, -10626, -10651, -10626, -10645, -10650, -25177, -25174, -25174, -25170};
    /**
     * Null unless one of initData's type branches matched; showGridComics inserts the extra item
     * only when this is set.
     */
    public JSONObject mJsonObject;

    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;

    public ComicGridPresenter presenter;
    public ComicRankAdapter rankAdapter;
    /**
     * Next page to request, starting at 1; reset by requestFirstPage and raised by updateListData.
     */
    public int pageIndex = 1;
    public String rankType;
    public String categoryId;
    public String rankName;

    @Override
    public int getLayoutId() {
        return R.layout.bp;
    }

    /**
     * Stores the three values as arguments, which survive when the system recreates the fragment;
     * initData reads them back with its own decodeString calls.
     */
    public static ComicRankBookFragment newInstance(String categoryId, String rankName, String type) {
        ComicRankBookFragment detailFragment = new ComicRankBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decodeString(0, 3, 3634), categoryId);
        bundle.putString(decodeString(3, 11, 8964), rankName);
        bundle.putString(decodeString(11, 15, 9640), type);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments all three stay null and are passed to the presenter as they are.
            categoryId = arguments.getString(decodeString(33, 36, -8725));
            rankName = arguments.getString(decodeString(36, 44, -7768));
            rankType = arguments.getString(decodeString(29, 33, -15545));
        }
        presenter = new ComicGridPresenter(getSupportActivity(), this);

        String sdkTypeName = null;
        // Each branch needs the type to match and the matching RemoteConfig flag to be on; if none
        // matches, mJsonObject and sdkTypeName stay null.
        if (decodeString(29, 33, -15545).equals(rankType) && RemoteConfig.getInstance().isTabAvailable()) {
            mJsonObject = RemoteConfig.getInstance().getTabConfig();
            sdkTypeName = decodeString(44, 51, -6869);
        } else if (decodeString(51, 56, -8906).equals(rankType) && RemoteConfig.getInstance().isBannerAvailable()) {
            mJsonObject = RemoteConfig.getInstance().getBannerConfig();
            sdkTypeName = decodeString(56, 64, -7728);
        } else if (decodeString(64, 69, -14499).equals(rankType) && RemoteConfig.getInstance().isSdkAvailable()) {
            mJsonObject = RemoteConfig.getInstance().getSdkConfig();
            sdkTypeName = decodeString(69, 77, -10742);
        }
        rankAdapter = new ComicRankAdapter(getSupportActivity(), mJsonObject, false, sdkTypeName);
        AppUtils2.clearMultiAdapter(rankAdapter);
        mRecyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(this);
        // Load-more is tied to mRecyclerView; the callback asks for the current pageIndex.
        rankAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore(ComicRankBookFragment.this);
            }
        }, mRecyclerView);
        // autoRefresh is posted, and the pull-to-refresh handler starts it; that handler calls
        // requestFirstPage, so the first load goes through the same path as a manual pull.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(mRecyclerView);
        AppUtils2.createDivider(getSupportActivity(), mRecyclerView);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout p0) {
                refreshFirstPage(ComicRankBookFragment.this);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout p0, View p1, View p2) {
                // Pull-to-refresh is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(p0, mRecyclerView, p2);
            }
        });
    }

    public static void refreshFirstPage(ComicRankBookFragment fragment) {
        fragment.requestFirstPage();
    }

    public final void requestFirstPage() {
        try {
            // Resetting to 1 makes showGridComics treat the reply as a fresh first page that
            // replaces the list.
            pageIndex = 1;
            presenter.loadComicsByParams(categoryId, rankName, rankType, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadMore(ComicRankBookFragment fragment) {
        fragment.requestNextPage();
    }

    public final void requestNextPage() {
        try {
            // Uses pageIndex as it is, because updateListData already raised it after the previous
            // successful page.
            presenter.loadComicsByParams(categoryId, rankName, rankType, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGridComics(List<ComicBean> list, boolean z) {
        setRefreshing(false);
        // Only a non-empty first page with a config gets the extra type-2 item.
        if (pageIndex == 1 && mJsonObject != null && list != null && list.size() > 0) {
            ComicBean comicBean = new ComicBean();
            comicBean.setItemType(2);
            // For this type the item becomes the third row; with fewer than three rows it is
            // appended. Example: 5 rows puts it at index 2, and 2 rows puts it at the end.
            if (decodeString(15, 19, 570).equals(rankType)) {
                if (list.size() < 3) {
                    list.add(comicBean);
                } else {
                    list.add(2, comicBean);
                }
            } else if (decodeString(19, 24, 5762).equals(rankType)) {
                // Here the extra item goes to the top.
                list.add(0, comicBean);
            } else if (decodeString(24, 29, 643).equals(rankType)) {
                if (list.size() > 0) {
                    // Here it becomes the second row. Example: [A, B] becomes [A, X, B].
                    list.add(1, comicBean);
                } else {
                    list.add(comicBean);
                }
            }
        }
        if (pageIndex == 1) {
            updateListData(true, list, z);
        } else {
            updateListData(false, list, z);
        }
    }

    @Override
    public void showEmpty() {
        // Stops the refresh spinner and marks load-more as failed, so the footer can retry.
        setRefreshing(false);
        if (rankAdapter != null) {
            rankAdapter.loadMoreFail();
        }
    }

    /**
     * z means the presenter has more pages. Example: page 1 with z true sets the data, enables
     * load-more and moves pageIndex to 2, so the next request asks for page 2.
     */
    public final void updateListData(boolean refresh, List<ComicBean> comicBeans, boolean z) {
        int size = comicBeans == null ? 0 : comicBeans.size();
        if (refresh) {
            rankAdapter.setNewData(comicBeans);
            if (z) {
                rankAdapter.setEnableLoadMore(true);
                pageIndex++;
            } else {
                rankAdapter.setEnableLoadMore(false);
            }
        } else {
            // An empty later page appends nothing; z alone decides whether loading continues or
            // the list is marked finished.
            if (size > 0) {
                rankAdapter.addData(comicBeans);
            }
            if (z) {
                rankAdapter.loadMoreComplete();
                pageIndex++;
            } else {
                // loadMoreEnd stops further load-more requests for this list.
                rankAdapter.loadMoreEnd();
            }
        }
    }

    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mPtrClassicFrameLayout != null) {
                // The post runs autoRefresh on the view's message queue, so it starts after the
                // current pass; the null check covers views that are not bound.
                mPtrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                });
            }
            return;
        }
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankAdapter != null) {
            rankAdapter.destroyAd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            ComicBean comicBean = rankAdapter.getItem(i);
            // Only type-1 rows open the detail screen; the inserted type-2 row does nothing on
            // click.
            if (comicBean != null && comicBean.getItemType() == 1) {
                Intent intent = new Intent(getSupportActivity(), ComicDetailActivity.class);
                intent.putExtra(decodeString(77, 81, -25147), comicBean);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rankAdapter != null) {
            rankAdapter.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rankAdapter != null) {
            rankAdapter.resumeAd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pages in a ViewPager stay resumed when swiped away, so visibility changes pause and
        // resume the adapter as well.
        if (isVisibleToUser) {
            if (rankAdapter != null) {
                rankAdapter.resumeAd();
            }
        } else if (rankAdapter != null) {
            rankAdapter.pauseAd();
        }
    }
}
