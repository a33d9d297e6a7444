// Stand-in for the vendor ad SDK's GDT native (self-rendered) ad views (com.fenrelia.gg
// TrGdtNativeUnified*): no ad network is reached; loading makes a placeholder view (a solid box
// with the word "Ad") and reports it ready and bound to the listener, a click as a click and the
// close mark as a retry, which is what the SDK reports on close.
package com.fenrelia.gg.sdk.gdt.widget.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ad.callback2.SplashAdListener;

public class TrGdtNativeUnifiedView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private SplashAdListener listener;
    private boolean dayTheme = true;
    private TextView view;

    public TrGdtNativeUnifiedView(Activity activity, SplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setThemeDayNight(boolean day) {
        this.dayTheme = day;
        if (view != null) {
            paint();
        }
    }

    public void loadAd(String posId) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                view = new TextView(activity);
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setMinimumHeight(100);
                paint();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onAdRetry();
                        }
                        return true;
                    }
                });
                listener.onAdViewBound(view);
                listener.onAdReady();
            }
        });
    }

    public void load(String posId) {
        loadAd(posId);
    }

    public void destroy() {
        listener = null;
        view = null;
    }

    private void paint() {
        view.setBackgroundColor(dayTheme ? Color.DKGRAY : Color.BLACK);
        view.setTextColor(Color.WHITE);
    }
}
