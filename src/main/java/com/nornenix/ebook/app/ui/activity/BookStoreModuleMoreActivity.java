/*
 * Shows a paged, pull-to-refresh list of books for one category, opened through launch with a
 * title and a category id carried as intent extras. initView reads those extras and wires the
 * refresh handler, and initData builds the presenter and adapter and starts the first refresh.
 * Pulling down reloads page 1 and scrolling to the end requests the next page. The presenter
 * answers through showBooks or onFinish, which feed updateBookList, and pageIndex is the shared
 * counter of the next page to request. The activity's pause, resume and destroy calls are
 * forwarded to the adapter's ad methods.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookCategoryAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.ui.BaseActivity;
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

/**
 * 分类更多界面
 */
public class BookStoreModuleMoreActivity extends BaseActivity implements ClassifyView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Encoded characters for the intent keys, an adapter argument and the source label; each
     * caller decodes its own slice with its own key.
     */
    private static short[] $ = {6893, 6896, 6908, 6906, 6889, 6903, 6908, 6881, 6908, 6884, 6893, 6903, 6883, 6893,
            6897, 5613, 5616, 5628, 5626, 5609, 5623, 5629, 5626, 5604, 5623, 5603, 5613, 5617, -15515, -15490, -15519,
            -15514, -15500, -15500, -15494, 481, 508, 496, 502, 485, 507, 496, 493, 496, 488, 481, 507, 495, 481, 509,
            11890, 11887, 11875, 11877, 11894, 11880, 11874, 11877, 11899, 11880, 11900, 11890, 11886, -8501, -14493,
            -1396, -14342, -28463, -32679, -6447, -9921, -32741, -32679};
    /**
     * Next page to request; while it is 1, showBooks treats a reply as a fresh first page and
     * replaces the list instead of appending.
     */
    public int pageIndex = 1;
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    public BookCategoryAdapter bookAdapter;
    public BookListPresenter presenter;
    public String categoryId;
    /**
     * Stays null unless the remote tab config is available; when set, showBooks adds a placeholder
     * row to the first page.
     */
    public JSONObject userData;
    public String bookTitle;

    // XOR-decodes the slice [start, end) of the table with the given key
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void launch(Context context, String title, String id) {
        Intent intent = new Intent(context, BookStoreModuleMoreActivity.class);
        // initView reads these two extras back through separately decoded keys.
        intent.putExtra($(0, 15, 6824), title);
        intent.putExtra($(15, 28, 5544), id);
        context.startActivity(intent);
    }

    /**
     * 设置刷新
     *
     * @param isRefreshing
     */
    public final void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            if (mPtrClassicFrameLayout != null) {
                // Posting defers autoRefresh to a later pass of the UI queue instead of starting
                // it inside this call; the refresh it starts reaches onRefreshBegin and so
                // reloadFirstPage.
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

    // 重新加载第一页数据
    public final void reloadFirstPage() {
        try {
            // Resetting before the request makes showBooks treat the reply as a new first page.
            pageIndex = 1;
            presenter.loadBooksForPage(categoryId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载下一页数据
    public final void loadNextPage() {
        try {
            // pageIndex was already advanced after the last page that reported more, so this asks
            // for the following page; after page 1 returned hasMore, it requests page 2.
            presenter.loadBooksForPage(categoryId, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列表数据
     *
     * @param isNewData 是否最新数据
     * @param result    列表
     * @param hasMore   是否还有更多
     */
    public final void updateBookList(boolean isNewData, List<Book> result, boolean hasMore) {
        // A null result counts as empty, so in append mode nothing is added but the load-more
        // state is still updated.
        int size = result == null ? 0 : result.size();
        if (isNewData) {
            bookAdapter.setNewData(result);
            if (hasMore) {
                bookAdapter.setEnableLoadMore(true);
                // pageIndex only advances when more pages exist; otherwise it stays put and load
                // more is switched off.
                pageIndex++;
            } else {
                bookAdapter.setEnableLoadMore(false);
            }
        } else {
            if (size > 0) {
                bookAdapter.addData(result);
            }
            if (hasMore) {
                bookAdapter.loadMoreComplete();
                pageIndex++;
            } else {
                bookAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showClassifies(List<Classify> classifyList) {

    }

    @Override
    public void showBooks(List<Book> result, boolean hasMore) {
        setRefreshing(false);
        if (pageIndex == 1) {
            if (userData != null && result != null && result.size() > 0) {
                // A placeholder book of item type 2 is spliced into the presenter's list itself,
                // at index 2 or at the end; with 5 results it lands at index 2, giving 6 rows, and
                // with 1 result it goes to index 1.
                Book book = new Book();
                book.setItemType(2);
                // 如果列表小于3，只能放最后面
                if (result.size() < 3) {
                    result.add(book);
                } else {
                    result.add(2, book);
                }
            }
            updateBookList(true, result, hasMore);
        } else {
            updateBookList(false, result, hasMore);
        }
    }

    @Override
    public void onFinish() {
        // Ends any refresh spinner and puts the load-more footer into its failed state; the
        // adapter may still be null if this arrives before initData.
        setRefreshing(false);
        if (bookAdapter != null) {
            bookAdapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void initData() {
        presenter = new BookListPresenter(this, this);
        if (RemoteConfig.getInstance().isTabAvailable()) {
            userData = RemoteConfig.getInstance().getTabConfig();
        }
        // userData may be null here, in which case showBooks never inserts the placeholder.
        bookAdapter = new BookCategoryAdapter(this, userData, false, $(28, 35, -15599));
        mRecyclerView.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(this);
        // Reaching the end of mRecyclerView triggers loadNextPage with the current pageIndex.
        bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
        // The first load goes through the refresh path, so the spinner shows and pageIndex is
        // reset to 1 before the request.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            bookTitle = intent.getStringExtra($(35, 50, 420));
            initTopBarOnlyTitle(R.id.c0, bookTitle);
            // categoryId stays null when there is no intent, and the presenter then receives null.
            categoryId = intent.getStringExtra($(50, 63, 11831));
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppUtils2.disableItemAnimations(mRecyclerView);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout d, View ptrHeader, View contentView) {
                // A pull only starts a refresh when the list can no longer scroll up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(d, mRecyclerView, contentView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                reloadFirstPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is created in initData, so each lifecycle hook checks it for null before
        // forwarding the ad call.
        if (bookAdapter != null) {
            bookAdapter.releaseAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bookAdapter != null) {
            bookAdapter.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bookAdapter != null) {
            bookAdapter.resumeAd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Book book = bookAdapter.getItem(position);
            // Only type 1 rows open details, so the type-2 placeholder inserted by showBooks does
            // nothing when tapped.
            if (book != null && book.getItemType() == 1) {
                // The source label joins two decoded fragments with the screen title and the
                // 1-based row number; position 0 becomes 1.
                BookDetailActivity.openBookFromSource(this, $(63, 68, -28499) + bookTitle + $(68, 73, -32731) + (position + 1), book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
