// Stand-in for the vendor ad SDK's own in-page ad view (com.fenrelia.gg.ggs SwlAdAdBanner): loads the
// placeholder ad and calls back loaded with its view, and clicked on a tap, as the SDK would.
package com.fenrelia.gg.ggs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ad.callback2.AdListener;

public class SwlAdAdBanner {
    private final Activity activity;
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int heightDp;

    public SwlAdAdBanner(Activity activity, AdListener listener) {
        this(activity, listener, 50);
    }

    SwlAdAdBanner(Activity activity, AdListener listener, int heightDp) {
        this.activity = activity;
        this.listener = listener;
        this.heightDp = heightDp;
    }

    public void loadAd(String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || activity.isFinishing()) {
                    return;
                }
                TextView view = SwlAdPlaceholder.create(activity, heightDp);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                listener.onAdLoaded(view);
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
