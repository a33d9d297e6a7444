/*
 * Handles a chapter tap in the reading screen. Unless the collect-limit check takes over, it
 * prepares the read presenter and loads the chapter whose id it was built with.
 */
package com.nornenix.ebook.app.ui.book;

import app.ui.dialog.ClickCallback;
import app.collect.CollectManager;

/**
 * UI 监听章节被点击后事件
 */
public class ChapterClickListener implements ClickCallback {

    public final NewBookReadActivity activity;

    public final long id;

    public ChapterClickListener(NewBookReadActivity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick() {
        // A true result ends the tap here. The ChapterDataCallback handed to the check carries the
        // same prepare-then-load steps for later.
        if (CollectManager.checkCollectLimitWithCallback(activity, true, true, new ChapterDataCallback(this))) {
            return;
        }
        NewBookReadActivity.getReadPresenter(activity).prepareReading(activity);
        NewBookReadActivity.loadChapter(activity, id);
    }
}
