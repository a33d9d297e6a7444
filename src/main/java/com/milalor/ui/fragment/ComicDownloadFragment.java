package com.milalor.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.ui.activity.ComicReadActivity;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.ui.BaseFragment;

import java.util.List;

import app.account.CollectManager;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * The comics the download manager keeps (the shelf's comics with their download state, progress
 * and page count), read off the main thread; a tap opens the comic in the reader.
 */
public class ComicDownloadFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public PublicLoadingView mLoadingView;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<ComicCollectBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.comic_download;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        adapter = new BaseQuickAdapter<ComicCollectBean, BaseViewHolder>(R.layout.comic_download_row) {
            @Override
            public void convert(BaseViewHolder helper, ComicCollectBean item) {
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
        new CallbackTask<List<ComicCollectBean>>().execute(new BackgroundTask<List<ComicCollectBean>>() {
            @Override
            public List<ComicCollectBean> doInBackground() {
                return CollectManager.getInstance().getComicCollectBeans();
            }

            @Override
            public void onPostExecute(List<ComicCollectBean> list) {
                showDownloads(list);
            }
        });
    }

    public void showDownloads(List<ComicCollectBean> list) {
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
        ComicCollectBean item = adapter.getItem(position);
        if (item != null)
            ComicReadActivity.start(getSupportActivity(), item, null);
    }
}
