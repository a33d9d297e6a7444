// Stand-in for the vendor ad SDK's native (list) ad view (com.fenrelia.gg.ggs SwlAdAdBangDan): loads the
// placeholder ad and calls back loaded and rendered, and clicked on a tap, as the SDK would.
package com.fenrelia.gg.ggs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ad.callback.NativeAdCallback;

public class SwlAdAdBangDan {
    private final Activity activity;
    private NativeAdCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SwlAdAdBangDan(Activity activity, NativeAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadAd(String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null || activity.isFinishing()) {
                    return;
                }
                TextView view = SwlAdPlaceholder.create(activity, 80);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }
                });
                callback.onAdLoad();
                callback.onAdRendered(view);
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
