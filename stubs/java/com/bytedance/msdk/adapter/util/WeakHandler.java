// Stand-in for the GroMore (msdk) mediation SDK's handler that holds its target weakly.
package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<IHandler> target;

    public interface IHandler {
        void handleMsg(Message msg);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.target = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = target.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }
}
