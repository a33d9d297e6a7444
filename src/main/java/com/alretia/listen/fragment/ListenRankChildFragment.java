/*
 * Shows one ranked list of ListenDetail items for a source and category, with a side list of rank
 * types from RankConfig that sets rankId. Loading goes through a pull-to-refresh frame:
 * setRefreshing(true) triggers the frame, whose handler calls reloadFirstPage, and the list
 * adapter's load-more listener calls loadNextPage. Both go to loadList, which fetches and parses
 * on a background task and passes the result to showList or showLoadError. The shared page counter
 * decides whether results replace or extend the list.
 */
package com.alretia.listen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookCityRankAdapter;
import com.nornenix.ebook.app.bean.RankListBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.alretia.listen.adapter.ListenRankAdapter;
import com.alretia.listen.bean.ListenDetail;
import com.jni.crypt.project.CryptDesManager;

import app.account.RankConfig;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.listen.util.ListenLinks;
import app.net.HttpClient;
import app.util.AppUtils2;

import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ListenRankChildFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    public ListenRankAdapter listenAdapter;
    public BookCityRankAdapter rankAdapter;

    /**
     * Next page to request, starting at 1; reloadFirstPage resets it and updateAdapter increments
     * it only when hasMore is true, so page 1 also marks a load that replaces the list.
     */
    public int page = 1;
    public String rankId, categoryId, sourceName;
    /**
     * Chooses RankConfig.pageKeys[0] when true and pageKeys[1] when false on every request.
     */
    public boolean ascending = true;

    /**
     * Stores sourceName and categoryId in the argument bundle under decoded keys that initData
     * reads back.
     */
    public static ListenRankChildFragment newInstance(String sourceName, String categoryId) {
        ListenRankChildFragment fragment = new ListenRankChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decodeString(0, 4, 3960), sourceName);
        bundle.putString(decodeString(4, 14, 11182), categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dk;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(decodeString(14, 18, -13849));
            sourceName = bundle.getString(decodeString(18, 28, -8331));
        }
        try {
            // rankAdapter is created in initView; when it is missing or empty, rankId keeps its
            // previous value and requests are sent with that.
            if (rankAdapter != null && rankAdapter.getItemCount() > 0) {
                // no title is preset, so the first rank is used
                String selectedTitle = null;
                if (!TextUtils.isEmpty(selectedTitle)) {
                    int position = 0;
                    for (int i = 0, lenI = rankAdapter.getItemCount(); i < lenI; i++) {
                        RankListBean sort = rankAdapter.getItem(i);
                        if (sort != null && selectedTitle.equals(sort.getTitle())) {
                            position = i;
                            rankId = sort.getId();
                            rankAdapter.setSelectedPosition(position);
                            break;
                        }
                    }
                } else {
                    RankListBean item = rankAdapter.getItem(0);
                    if (item != null) {
                        rankId = item.getId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new list adapter is built on each call, then cleared and wired for item clicks and
        // load-more, and a refresh is started that fetches page 1.
        listenAdapter = new ListenRankAdapter(getSupportActivity());
        AppUtils2.clearAdapter(listenAdapter);
        mRecyclerView.setAdapter(listenAdapter);
        listenAdapter.setOnItemClickListener(this);
        listenAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
        setRefreshing(true);
    }

    @Override
    public void initView() {
        RecyclerView listenRankCateRv = (RecyclerView) findViewById(R.id.mn);
        listenRankCateRv.setHasFixedSize(true);
        listenRankCateRv.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(listenRankCateRv);
        // Rank types come from RankConfig.getRankList(); item animations are turned off on both
        // lists.
        rankAdapter = new BookCityRankAdapter(RankConfig.getRankList());
        AppUtils2.clearAdapter(rankAdapter);
        listenRankCateRv.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Selecting a rank marks it, stores its id (an empty string if the item is
                    // null) and restarts loading from page 1 through the refresh frame.
                    rankAdapter.setSelectedPosition(position);
                    RankListBean rankListBean = rankAdapter.getItem(position);
                    rankId = rankListBean != null ? rankListBean.getId() : "";
                    setRefreshing(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(mRecyclerView);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the result list cannot scroll further up, as
                // judged by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    /**
     * @param clear        true is clear list, false is not
     */
    public void reload(final boolean clear) {
        // Does nothing until the views and the list adapter exist. With clear set, an empty list
        // is shown first so the old rows disappear at once; the refresh that follows reaches
        // reloadFirstPage, which sets page back to 1 whatever showList did to it.
        if (mRecyclerView != null && listenAdapter != null) {
            if (clear) {
                showList(new ArrayList<ListenDetail>(), true);
            }
            mPtrClassicFrameLayout.refreshComplete();
            setRefreshing(true);
        }
    }

    /**
     * @param key        Listen Page
     * @param rankId     rank type
     * @param categoryId category id
     * @param page       book rank current page
     */
    public final void loadList(final String key, final String rankId, final String categoryId, final int page) {
        // Fetches one page on a CallbackTask: doInBackground builds the URL from key, rankId,
        // categoryId and page, reads the JSON and parses the list; onPostExecute calls showList
        // with hasMore, or showLoadError when the list is null.
        new CallbackTask<List<ListenDetail>>().execute(new BackgroundTask<List<ListenDetail>>() {
            // Written in doInBackground and read in onPostExecute; it stays false if the response
            // is missing or fails to parse.
            public boolean hasMore = false;

            @Override
            public List<ListenDetail> doInBackground() {
                List<ListenDetail> details = null;
                long start = System.currentTimeMillis();
                JSONObject json = HttpClient.getJson(
                        ListenLinks.buildSearchUrl(key, rankId, categoryId, String.valueOf(page)),
                        true, page == 1 ? 24 * 60 * 60 * 1000 : 0);
                if (json != null) {
                    try {
                        // If the expected object is absent, result is null and optBoolean throws;
                        // the catch leaves details null, so onPostExecute shows the load error.
                        JSONObject result = json.optJSONObject(decodeString(0, 4, -18444));
                        hasMore = result.optBoolean(decodeString(4, 11, -20983));
                        details = ListenLinks.parseListenDetails(result.optJSONArray(decodeString(11, 19, -18803)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (details != null && details.size() > 0) {
                    try {
                        // Runs only on a non-empty list, and any failure is ignored so the parsed
                        // items are still returned.
                        CryptDesManager.decodeClass(details);
                    } catch (Exception e) {
                        //Ignored
                    }
                }
                long cost = System.currentTimeMillis() - start;
                // Pads the task to at least 250 ms; for example, a 90 ms request sleeps another
                // 160 ms.
                if (cost < 250) {
                    try {
                        Thread.sleep(250 - cost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return details;
            }

            @Override
            public void onPostExecute(List<ListenDetail> result) {
                super.onPostExecute(result);
                if (result != null) {
                    showList(result, hasMore);
                } else {
                    showLoadError();
                }
            }

            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            private final short[] encodedChars = new short[] { -18544, -18539, -18560, -18539, -20927, -20888,
                    -20870, -20921, -20884, -20879, -20867, -18737, -18718, -18718, -18714, -18751, -18716,
                    -18690, -18695
            };
        });
    }

    /**
     * Requests the current page without resetting it, since the previous successful load already
     * advanced page.
     */
    public final void loadNextPage() {
        try {
            loadList(RankConfig.pageKeys[ascending ? 0 : 1], rankId, categoryId, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reloadFirstPage() {
        try {
            page = 1;
            loadList(RankConfig.pageKeys[ascending ? 0 : 1], rankId, categoryId, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With clear, the result replaces the data (null empties it) and hasMore switches load-more on
     * or off. Otherwise non-empty results are appended and the load-more footer is completed or
     * ended. In both branches page is incremented only when hasMore is true.
     */
    public final void updateAdapter(boolean clear, List<ListenDetail> result, boolean hasMore) {
        int resultSize = result == null ? 0 : result.size();
        if (clear) {
            listenAdapter.setNewData(result);
            if (hasMore) {
                listenAdapter.setEnableLoadMore(true);
                page++;
            } else {
                listenAdapter.setEnableLoadMore(false);
            }
        } else {
            if (resultSize > 0) {
                listenAdapter.addData(result);
            }
            if (hasMore) {
                listenAdapter.loadMoreComplete();
                page++;
            } else {
                listenAdapter.loadMoreEnd();
            }
        }
    }

    public final void setRefreshing(boolean refreshing) {
        // The true case is posted to the frame's message queue so it runs after the current work.
        // It ends any running refresh before autoRefresh starts a new one, which reaches
        // onRefreshBegin and reloadFirstPage.
        if (refreshing) {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.refreshComplete();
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

    /**
     * Takes effect on the next request; callers reload afterwards to apply it.
     */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Stops the refresh indicator and marks load-more as failed; on page 1 the list is also
     * emptied so rows from an earlier load do not remain.
     */
    public final void showLoadError() {
        setRefreshing(false);
        if (listenAdapter != null) {
            listenAdapter.loadMoreFail();
            if (page == 1) {
                listenAdapter.setNewData(null);
            }
        }
    }

    /**
     * page equal to 1 means a first-page result that replaces the list; any other page appends.
     * Example: page 1 with hasMore true sets the data and moves page to 2, and the next load-more
     * request then fetches page 2 and appends it.
     */
    public final void showList(List<ListenDetail> result, boolean hasMore) {
        setRefreshing(false);
        if (page == 1) {
            updateAdapter(true, result, hasMore);
        } else {
            updateAdapter(false, result, hasMore);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ListenDetail bean = listenAdapter.getItem(position);
            if (bean != null) {
                ListenLinks.openListenPage(getSupportActivity(), sourceName, ListenLinks.playPageUrlPrefix(), bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string by XOR-ing encodedChars[start..end) with key; each call uses its own slice
     * and key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = new short[] { 3855, 3869, 3869, 3859, 11229, 11201, 11227, 11228,
            11213, 11211, 11258, 11223, 11230, 11211, -13936, -13950, -13950, -13940, -8442, -8422, -8448,
            -8441, -8426, -8432, -8415, -8436, -8443, -8432
    };
}
