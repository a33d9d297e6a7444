/* Stand-in for the download library's message handler (not in the tree): a Handler that passes each message to a callback held weakly. */
package com.ss.android.downloadlib.install;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {
    public interface MessageCallback {
        void handleMessage(Message message);
    }

    private final WeakReference<MessageCallback> callback;

    public WeakHandler2(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
