/*
 * Handles taps on the follow button inside a WantProgressAdapter row. It reads the tapped
 * UploadProgressBean and chooses the book or comic store from the list's ChannelType. It returns
 * early if the item is already collected. Otherwise, when the store's collect-limit check allows
 * it, it runs a ChildClickTask that does the add off the main thread.
 */
package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.collect.CollectManager;
import app.favorites.FavoriteManager;
import app.image.CallbackTask;
import app.util.ChannelType;

public class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final WantProgressAdapter adapter;
    public final ChannelType listType;
    public final Activity activity;

    public ItemChildClickListener(WantProgressAdapter adapter, ChannelType channelType, Activity activity) {
        this.adapter = adapter;
        this.listType = channelType;
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter parent, View view, int i) {
        UploadProgressBean uploadProgressBean = (UploadProgressBean) this.adapter.getItem(i);
        // Null when the position holds no item, so the tap is ignored.
        if (uploadProgressBean == null) {
            return;
        }
        if (this.listType == ChannelType.BOOK) {
            if (CollectManager.findCollectById(uploadProgressBean.getBookId()) != null) {
                return;
            }
            // A true result from checkCollectLimit stops the add; the false argument is passed
            // through as given.
            if (!CollectManager.checkCollectLimit(this.activity, false)) {
                // Inside this branch the boolean is always true, so the task takes its book path.
                new CallbackTask<>().execute(new ChildClickTask(this, ChannelType.BOOK == this.listType, uploadProgressBean));
            }
        } else {
            if (FavoriteManager.findCollectById(uploadProgressBean.getBookId()) != null) {
                return;
            }
            if (!FavoriteManager.checkCollectLimit(this.activity, false)) {
                // Here the boolean is always false, so the task takes its comic path.
                new CallbackTask<>().execute(new ChildClickTask(this, ChannelType.BOOK == this.listType, uploadProgressBean));
            }
        }
    }
}
