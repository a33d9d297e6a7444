// Stand-in for the Pangle (CSJ) ad SDK's entry point: init succeeds at once, the manager makes
// placeholder ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean initialized;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        initialized = true;
        if (callback != null) {
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
