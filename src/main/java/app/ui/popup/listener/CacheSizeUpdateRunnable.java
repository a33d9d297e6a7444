/*
 * Runnable that writes two precomputed cache-size strings into the book and comic cache-size text
 * views of the given SetActivity, for posting back to the thread that owns those views.
 */
package app.ui.popup.listener;

import com.nornenix.ebook.app.ui.activity.SetActivity;

/**
 * 更新缓存大小
 */
public class CacheSizeUpdateRunnable implements Runnable {

    public final SetActivity activity;
    public final String bookCacheSize;
    public final String comicCacheSize;

    public CacheSizeUpdateRunnable(SetActivity activity, String bookCacheSize, String comicCacheSize) {
        this.activity = activity;
        this.bookCacheSize = bookCacheSize;
        this.comicCacheSize = comicCacheSize;
    }

    @Override
    public void run() {
        // Both strings are set as given, with no formatting, so callers must pass display-ready
        // text.
        activity.mBookCacheSizeTxt.setText(bookCacheSize);
        activity.mComicCacheSizeTxt.setText(comicCacheSize);
    }
}
