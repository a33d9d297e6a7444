// Stand-in for the vendor ad SDK's own in-page ad view (com.fenrelia.gg.ggs SwlAdAdRectangle): loads the
// placeholder ad and calls back loaded with its view, and clicked on a tap, as the SDK would.
package com.fenrelia.gg.ggs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ad.callback2.AdListener;

public class SwlAdAdRectangle {
    private final Activity activity;
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SwlAdAdRectangle(Activity activity, AdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd(String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || activity.isFinishing()) {
                    return;
                }
                TextView view = SwlAdPlaceholder.create(activity, 120);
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
