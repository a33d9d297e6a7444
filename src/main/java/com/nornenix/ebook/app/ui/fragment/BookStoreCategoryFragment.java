package com.nornenix.ebook.app.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.adapter.BookParentCategoryAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookListCategoryActivity;

import java.util.List;

import app.book.presenter.BookListPresenter;
import app.ui.view.ClassifyView;

import muguayuedu.xsapps.co.R;

/**
 * The book categories of the store (FragmentManagerActivity's category page): a grid of the
 * categories BookListPresenter fetches; a tap opens the category's book list. With nothing
 * fetched the loading view shows its error and retries on a tap.
 */
public class BookStoreCategoryFragment extends BaseFragment implements ClassifyView {
    public RecyclerView mRecyclerView;
    public PublicLoadingView mLoadingView;
    public BookParentCategoryAdapter adapter;
    public BookListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.book_store_category;
    }

    @Override
    public void initView() {
        mRecyclerView = mRootView.findViewById(R.id.book_category_list);
        mLoadingView = mRootView.findViewById(R.id.book_category_loading);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getSupportActivity(), 2));
        adapter = new BookParentCategoryAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Classify classify = adapter.getItem(position);
            if (classify != null) {
                BookListCategoryActivity.start(getSupportActivity(), classify);
            }
        });
        mLoadingView.setReloadListener(this::load);
    }

    @Override
    public void initData() {
        presenter = new BookListPresenter(getSupportActivity(), this);
        load();
    }

    public final void load() {
        mLoadingView.showLoading();
        presenter.reloadClassifies();
    }

    @Override
    public void showClassifies(List<Classify> data) {
        if (data == null || data.isEmpty()) {
            mLoadingView.showError();
        } else {
            mLoadingView.hideLoading();
            adapter.setNewData(data);
        }
    }

    @Override
    public void showBooks(List<Book> books, boolean lastPage) {
    }

    @Override
    public void onFinish() {
        mLoadingView.hideLoading();
    }
}
