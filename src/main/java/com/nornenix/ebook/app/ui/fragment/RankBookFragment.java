/*
 * Shows a paged, pull-to-refresh list of books for one ranking, set by the title, sourceId and
 * rankType arguments that newInstance stores. initView sets up the RecyclerView and the refresh
 * handler. initData reads the arguments, creates the presenter and adapter, picks a remote config
 * for certain rank types, and starts a refresh. A pull calls requestFirstPage and load-more calls
 * requestPage; the presenter then answers through showBooks or onFinish, and updateList either
 * replaces or appends the data. Lifecycle and visibility callbacks pause, resume and release the
 * adapter's ad.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookCategoryAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;

import app.config.RemoteConfig;
import app.book.presenter.BookListPresenter;
import app.ui.view.ClassifyView;
import app.util.AppUtils2;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrHandler;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class RankBookFragment extends BaseFragment implements
        ClassifyView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled from the arguments in initData; rankType also decides which remote config is used and
     * where showBooks inserts the ad item.
     */
    public String sourceId, rankType;
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    private static short[] $ = { 3633, 3635, 3622, 3639, 3637, 3645, 3616,
            3627, 5175, 5178, 5171, 5158, 6739, 6726, 6737, 6730, 6732, 6727,
            4106, 4120, 4120, 4118, 9327, 9325, 9324, 9334, 9322, 7252, 7247,
            7252, 7233, 7244, -10305, -10307, -10328, -10311, -10309, -10317,
            -10322, -10331, -14594, -14605, -14598, -14609, -8963, -8984,
            -8961, -8988, -8990, -8983, -6514, -6500, -6500, -6510, -6763,
            -6770, -6767, -6762, -6780, -6780, -6774, -15182, -15184, -15183,
            -15189, -15177, -9677, -9688, -9673, -9686, -9688, -9687, -9677,
            -9681, -12948, -12937, -12948, -12935, -12940, -14477, -14488,
            -14473, -14477, -14488, -14477, -14490, -14485, 4708, 3994, -8211,
            -6543, -7531, -8837, -6199, 1841, -31715 };
    public BookCategoryAdapter bookAdapter;
    public BookListPresenter presenter;
    public String title;
    /**
     * A 1-based page number for the next request. requestFirstPage resets it to 1, and updateList
     * increments it only when the presenter reports more pages.
     */
    public int pageIndex = 1;
    /**
     * Set in initData only when a rank type matches and its config is available; when it is
     * non-null, showBooks inserts an ad item on the first page.
     */
    public JSONObject userJson;

    /**
     * Requests whatever page pageIndex holds. An exception is printed and swallowed, leaving the
     * adapter's load-more state unchanged.
     */
    public final void requestPage() {
        try {
            presenter.loadBooksForCategory(title, sourceId, rankType,
                    pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestFirstPage() {
        try {
            // Resetting the page first makes showBooks treat the reply as page 1, so the list is
            // replaced rather than appended to.
            pageIndex = 1;
            presenter.loadBooksForCategory(title, sourceId, rankType, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Stops the refresh spinner and marks load-more as failed, so the adapter can offer
        // another load-more attempt.
        setRefreshState(false);
        if (this.bookAdapter != null) {
            this.bookAdapter.loadMoreFail();
        }
    }

    @Override
    public void showBooks(List<Book> books, boolean z) {
        setRefreshState(false);
        // On the first page, insert an ad item at a position that depends on the rank type.
        if (this.pageIndex == 1 && this.userJson != null
                && books != null && books.size() > 0) {
            // Item type 2 marks the inserted ad row; onItemClick opens only type 1 items, so
            // tapping this row does nothing.
            Book book = new Book();
            book.setItemType(2);
            // For this rank type the ad goes to index 2, or is appended when there are fewer than
            // three books: with 5 books it becomes the third row, and with 1 book it becomes the
            // second row.
            if ($(18, 22, 4221).equals(this.rankType)) {
                if (books.size() < 3) {
                    books.add(book);
                } else {
                    books.add(2, book);
                }
            } else if ($(22, 27, 9218).equals(this.rankType)) {
                books.add(0, book);
            } else if ($(27, 32, 7200).equals(this.rankType)) {
                if (books.size() > 0) {
                    books.add(1, book);
                } else {
                    books.add(book);
                }
            }
        }
        // Page 1 replaces the adapter's data, while any later page is appended.
        if (this.pageIndex == 1) {
            updateList(true, books, z);
        } else {
            updateList(false, books, z);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,
            int i) {
        try {
            // The position is 0-based, but the source label is given i + 1, so the first row sends
            // 1; any exception is printed and ignored.
            Book item = this.bookAdapter.getItem(i);
            if (item != null && item.getItemType() == 1) {
                BookDetailActivity.openBookFromSource(getSupportActivity(),
                        $(87, 96, -31647) + (i + 1), item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * z chooses replace (true) or append (false), and z2 says whether more pages exist. For
     * example, a first page with z2 true calls setNewData, enables load-more and moves pageIndex
     * from 1 to 2. A later page with z2 false appends its items, calls loadMoreEnd and leaves
     * pageIndex unchanged. An empty or null list skips addData but still completes or ends the
     * load-more.
     */
    public final void updateList(boolean z, List<Book> list, boolean z2) {
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (z) {
            this.bookAdapter.setNewData(list);
            if (z2) {
                this.bookAdapter.setEnableLoadMore(true);
                this.pageIndex++;
            } else {
                this.bookAdapter.setEnableLoadMore(false);
            }
        } else {
            if (size > 0) {
                this.bookAdapter.addData(list);
            }
            if (z2) {
                this.bookAdapter.loadMoreComplete();
                this.pageIndex++;
                return;
            }
            this.bookAdapter.loadMoreEnd();
        }
    }

    public final void setRefreshState(boolean z) {
        if (z) {
            PtrClassicFrameLayout ptrClassicFrameLayout = this.mPtrClassicFrameLayout;
            if (ptrClassicFrameLayout != null) {
                // Posting defers autoRefresh to after the current message. The refresh it starts
                // reaches onRefreshBegin in the handler that initView sets, which loads the first
                // page. A null layout makes this a no-op.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        RankBookFragment.this.mPtrClassicFrameLayout.autoRefresh();
                    }
                });
                return;
            }
            return;
        }
        PtrClassicFrameLayout ptrClassicFrameLayout2 = this.mPtrClassicFrameLayout;
        if (ptrClassicFrameLayout2 != null) {
            ptrClassicFrameLayout2.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookCategoryAdapter bookCategoryAdapter = this.bookAdapter;
        if (bookCategoryAdapter != null) {
            // Releases the adapter's ad when the fragment is destroyed; the null check covers a
            // fragment that never reached initData.
            bookCategoryAdapter.releaseAd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dt;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // With no arguments, title, sourceId and rankType stay null. None of the equals checks
        // then match, so userJson and str stay null and the adapter gets no config.
        String str = null;
        if (arguments != null) {
            this.title = arguments.getString($(32, 40, -10276));
            this.sourceId = arguments.getString($(40, 44, -14710));
            this.rankType = arguments.getString($(44, 50, -9075));
        }
        this.presenter = new BookListPresenter(getSupportActivity(),
                this);
        // A branch is taken only when both the rank type matches and RemoteConfig reports that
        // source as available; the first branch that passes wins.
        if ($(50, 54, -6407).equals(this.rankType)
                && RemoteConfig.getInstance().isTabAvailable()) {
            this.userJson = RemoteConfig.getInstance().getTabConfig();
            str = $(54, 61, -6687);
        } else if ($(61, 66, -15137).equals(this.rankType)
                && RemoteConfig.getInstance().isBannerAvailable()) {
            this.userJson = RemoteConfig.getInstance().getBannerConfig();
            str = $(66, 74, -9657);
        } else if ($(74, 79, -13032).equals(this.rankType)
                && RemoteConfig.getInstance().isSdkAvailable()) {
            this.userJson = RemoteConfig.getInstance().getSdkConfig();
            str = $(79, 87, -14585);
        }
        // mRecyclerView must already be bound here, because the adapter and its load-more listener
        // are attached to it.
        this.bookAdapter = new BookCategoryAdapter(getSupportActivity(),
                this.userJson, false, str);
        AppUtils2.clearMultiAdapter(this.bookAdapter);
        this.mRecyclerView.setAdapter(this.bookAdapter);
        this.bookAdapter.setOnItemClickListener(this);
        // Load-more requests whatever page pageIndex holds, which updateList has already advanced
        // after the previous success.
        this.bookAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        RankBookFragment.this.requestPage();
                    }
                }, this.mRecyclerView);
        // Starts the first load through the refresh handler rather than calling the presenter
        // directly.
        setRefreshState(true);
    }

    @Override
    public void initView() {
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView
                .setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(this.mRecyclerView);
        // The handler turns every pull into a first-page request.
        this.mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                RankBookFragment.this.requestFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view,
                    View view2) {
                // The check is made against mRecyclerView rather than the passed content view, so
                // a pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,
                        RankBookFragment.this.mRecyclerView, view2);
            }
        });
    }

    @Override
    public void showClassifies(List<Classify> list) {
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // A pager can call this before initData has run, so the adapter may still be null; showing
        // resumes the ad and hiding pauses it.
        if (z) {
            BookCategoryAdapter bookCategoryAdapter = this.bookAdapter;
            if (bookCategoryAdapter != null) {
                bookCategoryAdapter.resumeAd();
            }
            return;
        }
        BookCategoryAdapter bookCategoryAdapter2 = this.bookAdapter;
        if (bookCategoryAdapter2 != null) {
            bookCategoryAdapter2.pauseAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BookCategoryAdapter bookCategoryAdapter = this.bookAdapter;
        if (bookCategoryAdapter != null) {
            bookCategoryAdapter.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BookCategoryAdapter bookCategoryAdapter = this.bookAdapter;
        if (bookCategoryAdapter != null) {
            bookCategoryAdapter.resumeAd();
        }
    }

    // Decodes an XOR-encoded string from the table above.
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ $[i + i4]);
        }
        return new String(cArr);
    }

    /**
     * The three values are stored under keys decoded from slices 0–18. initData reads them back
     * with keys decoded from slices 32–50, and the two sets of keys must decode to the same text
     * for the arguments to arrive.
     */
    public static RankBookFragment newInstance(String title, String sourceId, String rankType) {
        RankBookFragment rankBookFragment = new RankBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString($(0, 8, 3666), title);
        bundle.putString($(8, 12, 5187), sourceId);
        bundle.putString($(12, 18, 6691), rankType);
        rankBookFragment.setArguments(bundle);
        return rankBookFragment;
    }
}
