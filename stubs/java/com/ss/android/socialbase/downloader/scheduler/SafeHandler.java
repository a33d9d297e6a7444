/* Stand-in for the download SDK's SafeHandler (not in the tree): a Handler that hands each message
 * to its callback and survives a callback that throws. */
package com.ss.android.socialbase.downloader.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    public interface Callback {
        void handleMessage(Message message);
    }

    private final Callback callback;

    public SafeHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback == null) {
            return;
        }
        try {
            callback.handleMessage(msg);
        } catch (Throwable t) {
            android.util.Log.w("SafeHandler", "message " + msg.what + " failed", t);
        }
    }
}
