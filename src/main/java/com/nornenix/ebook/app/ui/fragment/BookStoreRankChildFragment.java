/*
 * Shows one ranking tab: a selectable list of rank entries (rankAdapter) beside a paged list of
 * books for the chosen entry (categoryAdapter) inside a pull-to-refresh layout. newInstance packs
 * the rank type, an entry title and the option flag into arguments, and initData reads them back.
 * initData then picks the starting entry from rankAdapter, so it depends on rankAdapter already
 * being built by initView. A refresh calls loadFirstPage, the presenter answers through
 * showBooks(List, boolean) or onFinish, and the shared pageNumber field decides whether a reply
 * replaces the list or is appended to it.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookCategoryAdapter;
import com.nornenix.ebook.app.adapter.BookCityRankAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.bean.RankListBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;

import app.config.RemoteConfig;
import app.account.RankConfig;
import app.book.presenter.BookListPresenter;
import app.ui.view.ClassifyView;
import app.util.AppUtils2;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class BookStoreRankChildFragment extends BaseFragment implements ClassifyView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Table of encoded characters that decode slices into argument keys, rank type ids, config
     * tags and the parts of the click source string.
     */
    private static short[] encoded = {875, 889, 889, 887, 1525, 1510, 1513, 1516, 1491, 1534, 1527, 1506, 1481, 1510, 1514, 1506, 5537, 5563, 5509, 5545, 5542, 7564, 7582, 7582, 7568, 4685, 4687, 4686, 4692, 4680, 8175, 8180, 8175, 8186, 8183, -6722, -6740, -6740, -6750, -8694, -8679, -8682, -8685, -8660, -8703, -8696, -8675, -8650, -8679, -8683, -8675, -13539, -13561, -13511, -13547, -13542, -12527, -12534, -12523, -12526, -12544, -12544, -12530, -12283, -12281, -12282, -12260, -12288, -12092, -12065, -12096, -12067, -12065, -12066, -12092, -12072, -15166, -15143, -15166, -15145, -15142, -7260, -7233, -7264, -7260, -7233, -7260, -7247, -7236, -22444, -15740, -9428, -29538, -6786, -8265, -29538, -4583, -4559, -25774, -2148, -9232, -20845};

    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mk)
    public PublicLoadingView mLoadingView;

    public BookCategoryAdapter categoryAdapter;

    public BookListPresenter presenter;

    public String rankType;

    public String rankId;

    public String rankTitle;

    public boolean primaryOption;

    public JSONObject rankConfig;

    public int pageNumber = 1;

    public BookCityRankAdapter rankAdapter;

    /**
     * Builds a string of length end - start by XOR-ing each element of encoded[start, end) with
     * key; start must not exceed end and end must not exceed the table length, or it throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Each value is stored in the arguments bundle under a decoded key; initData reads the
     * arguments back later through its own decode calls.
     */
    public static BookStoreRankChildFragment newInstance(String rankType, String value2, boolean state) {
        Bundle args = new Bundle();
        BookStoreRankChildFragment fragment = new BookStoreRankChildFragment();
        args.putString(decode(0, 4, 796), rankType);
        args.putString(decode(4, 16, 1415), value2);
        args.putBoolean(decode(16, 21, 5576), state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the current pageNumber, which showBooks has already advanced past the last page it
     * received. Key index 0 is used for the primary option and 1 otherwise; any exception, such as
     * presenter still being null before initData, is printed and swallowed.
     */
    public final void loadNextPage() {
        try {
            String key = RankConfig.pageKeys[primaryOption ? 0 : 1];
            presenter.loadBooksForCategory(key, rankId, rankType, pageNumber);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Resetting pageNumber to 1 makes showBooks(List, boolean) treat the reply as a first page,
     * which replaces the list and may insert the config item.
     */
    public final void loadFirstPage() {
        try {
            pageNumber = 1;
            String key = RankConfig.pageKeys[this.primaryOption ? 0 : 1];
            presenter.loadBooksForCategory(key, rankId, rankType, pageNumber);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * pageNumber advances only when hasMore is true, so the next loadNextPage asks for the
     * following page. Example: first page with hasMore true moves pageNumber from 1 to 2, and the
     * next load-more requests page 2.
     */
    public final void showBooks(boolean isClear, List<Book> books, boolean hasMore) {
        int booksize = books == null ? 0 : books.size();
        if (isClear) {
            categoryAdapter.setNewData(books);
            if (hasMore) {
                categoryAdapter.setEnableLoadMore(true);
                pageNumber++;
            } else {
                categoryAdapter.setEnableLoadMore(false);
            }

        } else {
            if (booksize > 0) {
                categoryAdapter.addData(books);
            }
            if (hasMore) {
                categoryAdapter.loadMoreComplete();
                pageNumber++;
            } else {
                categoryAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Refreshing is started by posting to the layout's queue. refreshComplete clears any refresh
     * still running so that autoRefresh can start a new one, which reaches onRefreshBegin and then
     * loadFirstPage.
     */
    public final void setRefreshing(boolean isRefreing) {
        if (isRefreing) {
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
     * Only stores the flag; it takes effect at the next load, which picks the page key from it.
     */
    public void setPrimaryOption(boolean bool) {
        this.primaryOption = bool;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        String typeKey = decode(35, 39, -6711);
        String rankId = null;

        if (args != null) {
            this.rankType = args.getString(typeKey);
            rankId = args.getString(decode(39, 51, -8584));
            this.primaryOption = args.getBoolean(decode(51, 56, -13452));
        }

        // The passed argument value is compared with entry titles. On a match, that entry is
        // selected and supplies rankId and rankTitle; with no match, both fields stay null.
        if (!TextUtils.isEmpty(rankId)) {
            try {
                if (rankAdapter != null && rankAdapter.getItemCount() > 0) {
                    int size = rankAdapter.getItemCount();
                    for (int i = 0; i < size; i++) {
                        RankListBean list = rankAdapter.getItem(i);
                        if (list == null) {
                            continue;
                        }
                        if (rankId.equals(list.getTitle())) {
                            rankAdapter.setSelectedPosition(i);
                            this.rankId = list.getId();
                            this.rankTitle = list.getTitle();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no value passed, the first entry supplies rankId and rankTitle, but no
            // selection is set on rankAdapter.
            try {
                if (rankAdapter != null && rankAdapter.getItemCount() > 0) {
                    RankListBean list = rankAdapter.getItem(0);
                    if (list != null) {
                        this.rankId = list.getId();
                        this.rankTitle = list.getTitle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The presenter only exists from here on; load calls made before this point fail inside
        // their try blocks.
        this.presenter = new BookListPresenter(getSupportActivity(), this);

        // 按榜单类型选取插入项配置
        String configTag = null;
        // An insert config is chosen only when rankType matches a type and that type's remote
        // switch is on. Otherwise rankConfig stays as it was (null on first use) and configTag
        // stays null.
        if (typeKey.equals(this.rankType) && RemoteConfig.getInstance().isFirstRankConfigEnabled())
        {
            this.rankConfig = RemoteConfig.getInstance().getFirstRankConfig();
            configTag = decode(56, 63, -12443);
        } else if (decode(63, 68, -12184).equals(this.rankType) && RemoteConfig.getInstance().isSecondRankConfigEnabled()) {
            this.rankConfig = RemoteConfig.getInstance().getSecondRankConfig();
            configTag = decode(68, 76, -12112);
        } else if (decode(76, 81, -15178).equals(this.rankType) && RemoteConfig.getInstance().isThirdRankConfigEnabled()) {
            this.rankConfig = RemoteConfig.getInstance().getThirdRankConfig();
            configTag = decode(81, 89, -7216);
        }
        // The adapter is created only after the config is known, because it receives rankConfig
        // and configTag at construction.
        categoryAdapter = new BookCategoryAdapter(getSupportActivity(), rankConfig, configTag);
        AppUtils2.clearMultiAdapter(categoryAdapter);
        mRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);
        categoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
        // Triggers the first load through the pull-to-refresh handler.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        // Builds the rank entry list from RankConfig.getRankList(); rankAdapter must exist before
        // initData so the starting entry can be chosen.
        RecyclerView rankList = (RecyclerView) findViewById(R.id.mn);
        rankList.setHasFixedSize(true);
        rankList.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(rankList);
        rankAdapter = new BookCityRankAdapter(RankConfig.getRankList());
        AppUtils2.clearAdapter(rankAdapter);
        rankList.setAdapter(rankAdapter);
        // Tapping an entry selects it, switches rankId and rankTitle, then refreshes, so
        // loadFirstPage requests page 1 of the new entry.
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    rankAdapter.setSelectedPosition(position);
                    RankListBean list = rankAdapter.getItem(position);
                    if (list != null) {
                        rankId = list.getId();
                        rankTitle = list.getTitle();
                    }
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
                loadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View mContent, View header) {
                // A pull starts a refresh only when mRecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (categoryAdapter != null) {
            // Releases the ad resources held by categoryAdapter; the null check covers the case
            // where initData never ran.
            categoryAdapter.releaseAd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String separator = decode(89, 90, -22488);
        try {
            Book book = categoryAdapter.getItem(position);
            if (book != null) {
                // Only items of type 1 open a book; type 2 is the placeholder that showBooks
                // inserts.
                if (book.getItemType() == 1) {
                    // The source is built as a prefix, rankType, the separator, rankTitle, the
                    // separator, an option marker, then the 1-based position; for example,
                    // position 0 is appended as 1.
                    String source = decode(90, 96, -29470) + this.rankType + separator + this.rankTitle + separator + (this.primaryOption ? decode(96, 99, -25810) : decode(99, 102, -20753)) + (position + 1);
                    BookDetailActivity.openBookFromSource(getSupportActivity(), source, book);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (categoryAdapter != null) {
            categoryAdapter.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (categoryAdapter != null) {
            categoryAdapter.resumeAd();
        }
    }

    /**
     * Ads pause and resume on visibility hints as well as on onPause and onResume, so they follow
     * tab switches in the parent pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (categoryAdapter != null) {
                categoryAdapter.resumeAd();
            }
        } else {
            if (categoryAdapter != null) {
                categoryAdapter.pauseAd();
            }
        }
    }

    @Override
    public void showClassifies(List<Classify> classifyList) {

    }

    @Override
    public void showBooks(List<Book> books, boolean hasMore) {
        setRefreshing(false);
        // pageNumber is still 1 only for a reply to loadFirstPage, so this branch replaces the
        // list.
        if (pageNumber == 1) {
            // The placeholder is inserted only when a config was chosen and the page has books.
            // books is changed in place, so it must be a mutable list.
            if (rankConfig != null && books != null && books.size() > 0) {
                // 第一页按榜单类型插入一个配置项
                Book adBook = new Book();
                adBook.setItemType(2);
                // First type: the placeholder goes at index 2, or at the end when fewer than 3
                // books arrive (for 2 books both mean index 2). Second type: it goes at the top.
                // Third type: it goes at index 1.
                if (decode(21, 25, 7675).equals(rankType)) {
                    if (books.size() < 3) {
                        books.add(adBook);
                    } else {
                        books.add(2, adBook);
                    }
                } else if (decode(25, 30, 4640).equals(rankType)) {
                    books.add(0, adBook);
                } else if (decode(30, 35, 8091).equals(rankType)) {
                    if (books.size() > 0) {
                        books.add(1, adBook);
                    } else {
                        books.add(adBook);
                    }
                }
            }
            showBooks(true, books, hasMore);
        } else {
            showBooks(false, books, hasMore);
        }

    }

    /**
     * Ends the spinner and marks load-more as failed. On the first page it also empties the list
     * so stale rows from another entry are not shown.
     */
    @Override
    public void onFinish() {
        setRefreshing(false);
        if (categoryAdapter != null) {
            categoryAdapter.loadMoreFail();
            if (pageNumber == 1) {
                categoryAdapter.setNewData(null);
            }
        }
    }

    /**
     * Does nothing until initData has created categoryAdapter. When pageNumber is 1, the empty
     * list clears the rows; otherwise it only completes load-more. In both cases the posted
     * refresh then resets pageNumber to 1.
     */
    public void reload(boolean isNeedShowTip) {
        if (mRecyclerView != null && categoryAdapter != null) {
            if (isNeedShowTip) {
                showBooks(new ArrayList<Book>(), true);
            }
            this.mPtrClassicFrameLayout.refreshComplete();
            setRefreshing(true);
        }
    }

}
