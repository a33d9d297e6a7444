/*
 * Stand-in for the download SDK's weak main-thread handler (not in the tree): a Handler that hands
 * each message to the callback it was made with.
 */
package com.ss.android.socialbase.downloader.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DownloadHandler extends Handler {
    private final MessageCallback callback;

    public DownloadHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
