package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;

import java.util.List;

import app.account.CollectManager;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * The books the download manager keeps (the shelf's online books with their download state,
 * progress and chapter count), read off the main thread; a tap opens the book in the reader.
 */
public class BookDownloadFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public PublicLoadingView mLoadingView;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<CollectBook, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.comic_download;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        adapter = new BaseQuickAdapter<CollectBook, BaseViewHolder>(R.layout.comic_download_row) {
            @Override
            public void convert(BaseViewHolder helper, CollectBook item) {
                ImageLoader.loadImage(item.getIcon(), (ImageView) helper.getView(R.id.comic_download_cover));
                helper.setText(R.id.comic_download_name, item.getName());
                helper.setText(R.id.comic_download_state, getString(item.getState() == 2
                        ? R.string.comic_download_done : R.string.comic_download_running, item.getProgress(), item.getMax()));
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mLoadingView.showLoading();
        new CallbackTask<List<CollectBook>>().execute(new BackgroundTask<List<CollectBook>>() {
            @Override
            public List<CollectBook> doInBackground() {
                return CollectManager.getInstance().getCollectBooks();
            }

            @Override
            public void onPostExecute(List<CollectBook> list) {
                showDownloads(list);
            }
        });
    }

    public void showDownloads(List<CollectBook> list) {
        if (mLoadingView == null)
            return;
        if (list == null || list.isEmpty()) {
            mLoadingView.showError();
            return;
        }
        mLoadingView.hideLoading();
        adapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        CollectBook item = adapter.getItem(position);
        if (item != null)
            NewBookReadActivity.startRead(getSupportActivity(), item, null);
    }
}
