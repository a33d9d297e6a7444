/*
 * Shows one type of book list as pages with pull-to-refresh and load-more. initView reads the list
 * type from the arguments, and initData then picks that type's ad config, builds the adapter and
 * presenter, and starts an automatic refresh. A pull calls requestFirstPage, which resets
 * pageIndex to 1, and load-more calls requestPage with the current pageIndex. The presenter
 * answers through showElementsPage, which stops the refresh indicator and hands the page to
 * applyData. applyData replaces or appends the data and moves pageIndex on when more pages exist.
 * Lifecycle and visibility callbacks forward pause, resume and release to the adapter.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookListAdapter;
import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.BookInfoEntity;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookListDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;

import app.config.RemoteConfig;
import app.book.presenter.BookInfoPresenter;
import app.ui.view.BookInfoView;
import app.util.AppUtils2;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class BookListChildFragment extends BaseFragment implements BookInfoView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Table that decode turns into argument keys and list-type names, each slice XORed with its
     * own key.
     */
    private static short[] encoded = new short[]{2319, 2306, 2315, 2334, -16224, -16213, -16199, -12245, -12240, -12241, -12234, -12228, -12239, -12230, -12248, -15262, -15259, -15234, -12695, -12686, -12691, -12684, -12674, -12683, -12686, -12695, -10792, -10796, -10793, -10793, -10786, -10792, -10801, -8607, -8582, -8603, -8580, -8586, -8586, -8582, -8583, -8583, -8592, -8586, -8607, -10514, -10526, -10528, -10528, -10520, -10525, -10519, -6476, -6481, -6480, -6487, -6493, -6478, -6491, -6493, -6481, -6483, -6483, -6491, -6482, -6492, 11434, 11431, 11438, 11451};
    /**
     * Set in initView from the arguments. It chooses the ad branch in initData and is sent with
     * every presenter request.
     */
    public String listType;
    public boolean enableCache;
    public BookInfoPresenter presenter;
    public BookListAdapter adapter;
    public JSONObject config;
    /**
     * Non-null only when the list type matched and its ad is enabled. applyData inserts it into
     * first pages only when it is set.
     */
    public BookElement adItem;
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.ll)
    public RecyclerView mRecyclerView;
    /**
     * Passed to the presenter with each request. startRefresh sets it, and showElementsPage resets
     * it to false after every result.
     */
    public boolean refreshing;
    /**
     * Number of the next page to request. The value 1 makes showElementsPage replace the list, and
     * applyData raises it after each page that reports more.
     */
    public int pageIndex = 1;

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ encoded[i + i4]);
        }
        return new String(cArr);
    }

    /**
     * Static bridge used by the pull-to-refresh handler created in initView.
     */
    public static void onRefresh(BookListChildFragment bookListChildFragment) {
        bookListChildFragment.requestFirstPage();
    }

    /**
     * Static bridge used by the adapter's load-more listener.
     */
    public static void onLoadMore(BookListChildFragment bookListChildFragment) {
        bookListChildFragment.requestPage();
    }

    @Override
    public void showBookInfo(BookInfoEntity bookInfoEntity) {
    }

    /**
     * Stores the list type in the arguments so that initView can read it back after the fragment
     * is created.
     */
    public static BookListChildFragment newInstance(String str) {
        BookListChildFragment bookListChildFragment = new BookListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decode(0, 4, 2427), str);
        bookListChildFragment.setArguments(bundle);
        return bookListChildFragment;
    }

    @Override
    public void appendElements(List<BookElement> list, boolean z) {
    }

    @Override
    public void showElementsPage(List<BookElement> list, boolean z) {
        // Ends any refresh animation before the data is applied, whatever the result.
        updateRefreshState(false);
        try {
            if (this.pageIndex == 1) {
                applyData(true, list, z);
            } else {
                applyData(false, list, z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.refreshing = false;
    }

    /**
     * With true, posts autoRefresh to the layout's message queue so it runs after the current
     * call. With false, it marks the running refresh as complete. Either way, nothing happens
     * while the layout is not bound.
     */
    public final void updateRefreshState(boolean z) {
        if (z) {
            ViewGroup viewGroup = this.mPtrClassicFrameLayout;
            if (viewGroup != null) {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        BookListChildFragment.this.mPtrClassicFrameLayout.autoRefresh();
                    }
                });
            }
        } else {
            PtrFrameLayout ptrFrameLayout = this.mPtrClassicFrameLayout;
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }
    }

    @Override
    public void onCreateList(boolean z, CreateBookList createBookList) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.de;
    }

    @Override
    public void initData() {
        String adKey = null;
        // Each list type may carry its own ad config; when enabled an ad entry is prepared
        if (decode(4, 7, -16178).equals(this.listType)) {
            if (RemoteConfig.getInstance().hasFirstListAd()) {
                this.config = RemoteConfig.getInstance().getFirstListAdConfig();
                this.adItem = new BookElement();
                this.adItem.setItemType(3);
                adKey = decode(7, 15, -12193);
            }
        } else if (decode(15, 18, -15350).equals(this.listType)) {
            if (RemoteConfig.getInstance().hasSecondListAd()) {
                this.config = RemoteConfig.getInstance().getSecondListAdConfig();
                this.adItem = new BookElement();
                this.adItem.setItemType(3);
                adKey = decode(18, 26, -12771);
            }
        } else if (decode(26, 33, -10821).equals(this.listType)) {
            if (RemoteConfig.getInstance().hasThirdListAd()) {
                this.config = RemoteConfig.getInstance().getThirdListAdConfig();
                this.adItem = new BookElement();
                this.adItem.setItemType(3);
                adKey = decode(33, 45, -8683);
            }
        } else if (decode(45, 52, -10611).equals(this.listType)) {
            if (RemoteConfig.getInstance().hasFourthListAd()) {
                this.config = RemoteConfig.getInstance().getFourthListAdConfig();
                this.adItem = new BookElement();
                this.adItem.setItemType(3);
                adKey = decode(52, 66, -6464);
            }
        }
        // Built here rather than in initView because it needs the ad config chosen above.
        this.adapter = new BookListAdapter(getSupportActivity(), this.config, adKey);
        AppUtils2.clearMultiAdapter(this.adapter);
        this.mRecyclerView.setAdapter(this.adapter);
        this.presenter = new BookInfoPresenter(getSupportActivity(), this);
        // Must come after the adapter and presenter exist: startRefresh returns early without an
        // adapter, and the refresh it triggers calls the presenter.
        startRefresh(false);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                BookListChildFragment.onLoadMore(BookListChildFragment.this);
            }
        }, this.mRecyclerView);
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, listType stays null, so no ad branch matches in initData.
            this.listType = arguments.getString(decode(66, 70, 11486));
        }
        this.mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(this.mRecyclerView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        this.mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        this.mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                BookListChildFragment.onRefresh(BookListChildFragment.this);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                // Allows a pull only when the recycler view itself can be pulled down, checked
                // instead of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, BookListChildFragment.this.mRecyclerView, view2);
            }
        });
    }

    public void setEnableCache(boolean z) {
        this.enableCache = z;
    }

    /**
     * Does nothing until the views and adapter exist. It completes any running refresh before
     * asking for a new one, so a refresh already in progress does not block it.
     */
    public void startRefresh(boolean z) {
        if (this.mRecyclerView != null && this.adapter != null) {
            this.refreshing = z;
            this.mPtrClassicFrameLayout.refreshComplete();
            updateRefreshState(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookListAdapter bookListAdapter = this.adapter;
        if (bookListAdapter != null) {
            bookListAdapter.release();
        }
    }

    /**
     * Requests the current pageIndex without changing it. Only applyData advances the page.
     */
    public final void requestPage() {
        try {
            if (this.presenter != null) {
                this.presenter.loadBookElements(this.enableCache, this.listType, this.pageIndex, this.refreshing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestFirstPage() {
        try {
            // Resetting to 1 before the request makes showElementsPage treat the answer as a first
            // page and replace the list.
            this.pageIndex = 1;
            if (this.presenter != null) {
                this.presenter.loadBookElements(this.enableCache, this.listType, this.pageIndex, this.refreshing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            BookElement bookElement = this.adapter.getItem(i);
            // Skips null items and the inserted ad entry (type 3). Any other item opens its list
            // detail.
            if (bookElement != null && bookElement.getItemType() != 3) {
                BookListDetailActivity.start(getSupportActivity(), bookElement.getListId(), bookElement.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BookListAdapter bookListAdapter = this.adapter;
        if (bookListAdapter != null) {
            bookListAdapter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BookListAdapter bookListAdapter = this.adapter;
        if (bookListAdapter != null) {
            bookListAdapter.resume();
        }
    }

    /**
     * z selects replace (true) or append, and z2 says whether more pages follow. Example: a first
     * page of 10 books with adItem set and a random index of 2 puts the ad at position 2, giving
     * 11 items. z2 true then enables load-more and moves pageIndex from 1 to 2. The caller's list
     * is modified in place, so it must be mutable.
     */
    public final void applyData(boolean z, List<BookElement> list, boolean z2) {
        int size = list == null ? 0 : list.size();
        // Marker object: non-null means no ad, and null means an ad entry must be inserted.
        Object obj = 1;
        int i;
        if (z) {
            if (this.adItem != null) {
                obj = null;
            }
            if (obj == null) {
                // Put the ad entry at a random position among the first three items
                i = new Random().nextInt(3);
                if (list != null && list.size() > 0) {
                    if (list.size() > i) {
                        list.add(i, this.adItem);
                    } else {
                        list.add(this.adItem);
                    }
                }
            }
            // A null first page reports a load-more failure and keeps the current data.
            if (list == null) {
                this.adapter.loadMoreFail();
            } else {
                this.adapter.setNewData(list);
                if (z2) {
                    this.adapter.setEnableLoadMore(true);
                    this.pageIndex++;
                } else {
                    this.adapter.setEnableLoadMore(false);
                }
            }
        } else if (size > 0) {
            this.adapter.addData(list);
            if (list == null) {
                this.adapter.loadMoreFail();
            } else if (z2) {
                this.adapter.loadMoreComplete();
                this.pageIndex++;
            } else {
                this.adapter.loadMoreEnd();
            }
        } else if (list == null) {
            this.adapter.loadMoreFail();
        } else if (z2) {
            this.adapter.loadMoreComplete();
            this.pageIndex++;
        } else {
            this.adapter.loadMoreEnd();
        }
    }

    /**
     * Pauses the adapter when the fragment is hidden and resumes it when shown, matching onPause
     * and onResume for pages whose visibility changes without a lifecycle event.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        BookListAdapter bookListAdapter = this.adapter;
        if (z) {
            if (bookListAdapter != null) {
                bookListAdapter.resume();
                return;
            }
            return;
        }
        if (bookListAdapter != null) {
            bookListAdapter.pause();
        }
    }
}
