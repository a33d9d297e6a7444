// Stand-in for the image loader's engine job (Glide's EngineJob), called com.bilibili.base.Credentials
// by the copied load-failed callback: filters holds the callbacks still registered, result the load
// failure, and refresh() counts one delivered callback down.
package com.bilibili.base;

import com.google.android.a_2;

public class Credentials {
    public final AfterFilter filters = new AfterFilter();
    public a_2 result;
    public int pendingCallbacks;

    public synchronized void refresh() {
        if (pendingCallbacks > 0) {
            pendingCallbacks--;
        }
    }
}
