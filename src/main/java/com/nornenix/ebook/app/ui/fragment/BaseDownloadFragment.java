package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.ui.BaseFragment;

import java.util.List;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Base for the lists of what the download manager keeps (the shelf's books or comics with their
 * download state, progress and count), read off the main thread; a tap opens the item in its reader.
 */
public abstract class BaseDownloadFragment<T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public PublicLoadingView mLoadingView;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    /** The kept items; called off the main thread. */
    protected abstract List<T> loadDownloads();

    /** Binds an item's row, through bindRow. */
    protected abstract void convert(BaseViewHolder helper, T item);

    /** Opens the item in its reader. */
    protected abstract void open(T item);

    @Override
    public int getLayoutId() {
        return R.layout.comic_download;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.comic_download_row) {
            @Override
            public void convert(BaseViewHolder helper, T item) {
                BaseDownloadFragment.this.convert(helper, item);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    protected void bindRow(BaseViewHolder helper, String icon, String name, int state, int progress, int max) {
        ImageLoader.loadImage(icon, (ImageView) helper.getView(R.id.comic_download_cover));
        helper.setText(R.id.comic_download_name, name);
        helper.setText(R.id.comic_download_state, getString(state == 2
                ? R.string.comic_download_done : R.string.comic_download_running, progress, max));
    }

    @Override
    public void initData() {
        mLoadingView.showLoading();
        new CallbackTask<List<T>>().execute(new BackgroundTask<List<T>>() {
            @Override
            public List<T> doInBackground() {
                return loadDownloads();
            }

            @Override
            public void onPostExecute(List<T> list) {
                showDownloads(list);
            }
        });
    }

    public void showDownloads(List<T> list) {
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
        T item = adapter.getItem(position);
        if (item != null)
            open(item);
    }
}
