package com.nornenix.ebook.app.bean;

import com.lzy.okgo.db.DownloadManager;

/**
 * The saved progress of the downloads, kept by the download manager under each download's url.
 */
public class DownloadProgress {

    /** Forgets the saved progress of a download, so it starts over next time. */
    public static void removeDownloadProgress(String url) {
        DownloadManager.getInstance().delete(url);
    }
}
