/*
 * Deferred form of a chapter tap: it ignores the data it receives and runs ChapterClickListener's
 * prepare-then-load steps, using that listener's activity and chapter id.
 */
package com.nornenix.ebook.app.ui.book;

import app.callback.DataCallback;

public class ChapterDataCallback implements DataCallback {

    public final ChapterClickListener listener;

    public ChapterDataCallback(ChapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onData(Object obj) {
        NewBookReadActivity.getReadPresenter(listener.activity).prepareReading(listener.activity);
        NewBookReadActivity.loadChapter(listener.activity, listener.id);
    }
}
