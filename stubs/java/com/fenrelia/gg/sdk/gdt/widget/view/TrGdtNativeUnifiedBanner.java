// Stand-in for the vendor ad SDK's GDT banner view (com.fenrelia.gg.sdk.gdt.widget.view
// TrGdtNativeUnifiedBanner): loads the placeholder ad and calls back start, ready and the rendered view, and
// clicked on a tap.
package com.fenrelia.gg.sdk.gdt.widget.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.gg.ggs.SwlAdPlaceholder;

import ad.callback2.SplashAdListener;

public class TrGdtNativeUnifiedBanner {
    private final Activity activity;
    private SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean day = true;

    public TrGdtNativeUnifiedBanner(Activity activity, SplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setThemeDayNight(boolean day) {
        this.day = day;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void loadAd(String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || activity.isFinishing()) {
                    return;
                }
                TextView view = SwlAdPlaceholder.create(activity, 60);
                if (!day) {
                    view.setBackgroundColor(Color.DKGRAY);
                    view.setTextColor(Color.LTGRAY);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                listener.onAdStart();
                listener.onAdReady();
                listener.onAdRendered(view);
            }
        });
    }
}
