package com.milalor.ui.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.ui.activity.ComicReadActivity;
import com.nornenix.ebook.app.ui.fragment.BaseDownloadFragment;

import java.util.List;

import app.account.CollectManager;

/**
 * The comics the download manager keeps (the shelf's comics with their download state, progress
 * and page count); a tap opens the comic in the reader.
 */
public class ComicDownloadFragment extends BaseDownloadFragment<ComicCollectBean> {

    @Override
    protected List<ComicCollectBean> loadDownloads() {
        return CollectManager.getInstance().getComicCollectBeans();
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicCollectBean item) {
        bindRow(helper, item.getIcon(), item.getName(), item.getState(), item.getProgress(), item.getMax());
    }

    @Override
    protected void open(ComicCollectBean item) {
        ComicReadActivity.start(getSupportActivity(), item, null);
    }
}
