package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.adapter.BookCategoryAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.BookInfoEntity;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.ExpandableTextView;

import java.util.List;

import app.book.presenter.BookInfoPresenter;
import app.image.ImageLoader;
import app.ui.view.BookInfoView;
import butterknife.BindView;

import muguayuedu.xsapps.co.R;

/**
 * A book list: its cover, title, book count and description above its books, as
 * BookInfoPresenter loads them by the list's id. A tap on a book opens its detail page; with
 * nothing loaded the loading view shows its error and retries on a tap.
 */
public class BookListDetailActivity extends BaseActivity implements BookInfoView {
    public static final String EXTRA_LIST_ID = "listId";
    public static final String EXTRA_LIST_TITLE = "listTitle";

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.yk)
    public PublicLoadingView mPublicLoadingView;

    public BookCategoryAdapter adapter;
    public BookInfoPresenter presenter;
    public View headerView;
    public String listId;
    public String listTitle;

    public static void start(Context context, String listId, String listTitle) {
        Intent intent = new Intent(context, BookListDetailActivity.class);
        intent.putExtra(EXTRA_LIST_ID, listId);
        intent.putExtra(EXTRA_LIST_TITLE, listTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_list_detail;
    }

    @Override
    public void initView() {
        listId = getIntent().getStringExtra(EXTRA_LIST_ID);
        listTitle = getIntent().getStringExtra(EXTRA_LIST_TITLE);
        initTopBarOnlyTitle(R.id.n_, listTitle == null ? "" : listTitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPublicLoadingView.setReloadListener(this::loadDetail);
    }

    @Override
    public void initData() {
        adapter = new BookCategoryAdapter(this, null, null);
        headerView = View.inflate(this, R.layout.book_list_detail_header, null);
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Book book = adapter.getItem(position);
            if (book != null) {
                BookDetailActivity.openBookByIdAndTrack(this, book.getId(), book.getName());
            }
        });
        presenter = new BookInfoPresenter(this, this);
        loadDetail();
    }

    public final void loadDetail() {
        if (!TextUtils.isEmpty(listId)) {
            mPublicLoadingView.showLoading();
            presenter.loadBookInfo(listId);
        } else {
            mPublicLoadingView.showError();
        }
    }

    @Override
    public void showBookInfo(BookInfoEntity entity) {
        if (entity == null) {
            mPublicLoadingView.showError();
            return;
        }
        mPublicLoadingView.hideLoading();
        listTitle = entity.getTitle();
        ImageLoader.loadImage(entity.getCover(), (ImageView) headerView.findViewById(R.id.aq));
        ((TextView) headerView.findViewById(R.id.ar)).setText(entity.getTitle());
        ((TextView) headerView.findViewById(R.id.ao)).setText(getString(R.string.g4, String.valueOf(entity.getBookCount())));
        ((ExpandableTextView) headerView.findViewById(R.id.ee)).setText(entity.getDescription());
        if (entity.getBooks() != null) {
            adapter.setNewData(entity.getBooks());
        }
    }

    @Override
    public void showElementsPage(List<BookElement> list, boolean isLastPage) {
    }

    @Override
    public void appendElements(List<BookElement> list, boolean isLastPage) {
    }

    @Override
    public void onCreateList(boolean success, CreateBookList bookList) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAd();
        }
    }
}
