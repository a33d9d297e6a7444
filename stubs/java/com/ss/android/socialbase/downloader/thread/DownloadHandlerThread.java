/* Stand-in for the download SDK's handler thread (not in the tree): a HandlerThread that runs posted work. */
package com.ss.android.socialbase.downloader.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class DownloadHandlerThread {
    private final HandlerThread thread;
    private volatile Handler handler;

    public DownloadHandlerThread(String name) {
        this.thread = new HandlerThread(name);
    }

    public void start() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void quit() {
        thread.quit();
    }

    public void postDelayed(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        Handler h = handler;
        if (h != null && runnable != null) {
            h.postDelayed(runnable, delayMillis);
        }
    }
}
