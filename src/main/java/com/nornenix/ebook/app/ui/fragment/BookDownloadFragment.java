package com.nornenix.ebook.app.ui.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;

import java.util.List;

import app.account.CollectManager;

/**
 * The books the download manager keeps (the shelf's online books with their download state,
 * progress and chapter count); a tap opens the book in the reader.
 */
public class BookDownloadFragment extends BaseDownloadFragment<CollectBook> {

    @Override
    protected List<CollectBook> loadDownloads() {
        return CollectManager.getInstance().getCollectBooks();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBook item) {
        bindRow(helper, item.getIcon(), item.getName(), item.getState(), item.getProgress(), item.getMax());
    }

    @Override
    protected void open(CollectBook item) {
        NewBookReadActivity.startRead(getSupportActivity(), item, null);
    }
}
