/*
 * Fragment showing a paged, pull-to-refresh list of books for one category and rank type, fed by
 * BookListPresenter through the ClassifyView callbacks. newInstance stores both values as
 * arguments. initData reads them back, builds the adapter and presenter, and requests an automatic
 * refresh whose handler loads page one. Results arrive in showBooks or onFinish, and fillAdapter
 * advances the shared page counter after each page that reports more data. Pause, resume,
 * visibility and destroy events are passed to the adapter's ad handling.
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
import app.ui.view.ClassifyView;
import app.util.AppUtils2;
import app.book.presenter.BookListPresenter;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class BookCategoryRankFragment extends BaseFragment implements ClassifyView, BaseQuickAdapter.OnItemClickListener {

    private static short[] decrypt2 = new short[]{1139, 1137, 1124, 1141, 1143, 1151, 1122, 1129, 1113, 1140, 1500,
            1489, 1496, 1485, -12104, -12102, -12113, -12098, -12100, -12108, -12119, -12126, -12142, -12097,
            -16029, -16018, -16025, -16014, -15232, -15225, -15204, -6488, -6486, -6465, -6482, -6484, -6492,
            -6471, -6478, -6489, -6494, -6472, -6465};

    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    public BookCategoryAdapter adapter;
    public BookListPresenter presenter;

    public String categoryId;

    public String rankType;

    /**
     * Next page to request. A pull refresh resets it to 1, and fillAdapter advances it only when
     * hasNext is true.
     */
    public int page = 1;

    // 首页插入到列表中的额外条目
    public Book promoBook;

    private static String decrypt(int start, int end, int num) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (decrypt2[start + i] ^ num);
        }
        return new String(chars);
    }

    public static BookCategoryRankFragment newInstance(String categoryId, String ranktype) {
        BookCategoryRankFragment BookCategoryRankFragment = new BookCategoryRankFragment();
        Bundle bundle = new Bundle();
        // The keys written here must equal the ones initData reads back, or categoryId and
        // rankType arrive as null.
        bundle.putString(decrypt(0, 10, 1040), categoryId);
        bundle.putString(decrypt(10, 14, 1448), ranktype);
        BookCategoryRankFragment.setArguments(bundle);
        return BookCategoryRankFragment;
    }

    @Override
    public void showBooks(List<Book> books, boolean hasNext) {
        setRefreshState(false);
        if (page == 1) {
            // The extra entry goes only on a non-empty first page. With fewer than 3 books it is
            // appended; otherwise it becomes the third item, so 10 books become 11 with it at
            // index 2. The presenter's list is changed in place and must accept add.
            if (promoBook != null && books.size() > 0) {
                if (books.size() < 3) {
                    books.add(promoBook);
                } else {
                    books.add(2, promoBook);
                }
                fillAdapter(true, books, hasNext);
            } else {
                fillAdapter(true, books, hasNext);
            }
        } else {
            fillAdapter(false, books, hasNext);
        }
    }

    @Override
    public void showClassifies(List<Classify> classifies) {
    }

    @Override
    public void onFinish() {
        // A failed load ends any refresh animation and marks load-more as failed so it can be
        // retried.
        setRefreshState(false);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.d3;
    }

    @Override
    public void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(mRecyclerView);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }


    @Override
    public void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(decrypt(14, 24, -12069));
            rankType = bundle.getString(decrypt(24, 28, -16105));
        }

        // The extra entry exists only for one rank type and only when the drawer config is
        // available. Item type 2 marks it for the adapter.
        if (decrypt(28, 31, -15128).equals(rankType) && RemoteConfig.getInstance().isDrawerAvailable()) {
            promoBook = new Book();
            promoBook.setItemType(2);
        }

        adapter = new BookCategoryAdapter(getSupportActivity(), RemoteConfig.getInstance().getDrawerConfig(), decrypt(31, 43, -6453));
        AppUtils2.clearMultiAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(this);

        presenter = new BookListPresenter(getSupportActivity(), this);
        // Triggers the first load: the posted autoRefresh fires onRefreshBegin, which calls
        // reloadFirstPage.
        setRefreshState(true);
    }

    public final void loadNextPage() {
        // Requests the page that fillAdapter already advanced, so after page 1 reports more data
        // this asks for page 2.
        presenter.loadBooksBySearch(categoryId, rankType, page);
    }

    public final void reloadFirstPage() {
        page = 1;
        presenter.loadBooksBySearch(categoryId, rankType, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Book book = this.adapter.getItem(position);
        if (book == null) {
            return;
        }
        // Only type 1 rows open details, so a tap on the type 2 extra entry does nothing here.
        if (book.getItemType() == 1) {
            BookDetailActivity.openBookFromSource(getSupportActivity(), null, book);
        }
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

    public final void fillAdapter(boolean isFirst, List<Book> books, boolean hasNext) {
        int size = books == null ? 0 : books.size();
        if (isFirst) {
            // A first page replaces all rows. Later pages append only when non-empty, then either
            // finish the load-more cycle or mark the end.
            adapter.setNewData(books);
            if (hasNext) {
                adapter.setEnableLoadMore(true);
                page++;
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (size > 0) {
                adapter.addData(books);
            }
            if (hasNext) {
                adapter.loadMoreComplete();
                page++;
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    public final void setRefreshState(boolean on) {
        if (on) {
            if (mPtrClassicFrameLayout != null) {
                // Posted so autoRefresh runs after the frame layout is attached. The null checks
                // cover calls made before views are bound.
                mPtrClassicFrameLayout.post(new Runnable() {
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before initData creates the adapter, hence the null checks.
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
