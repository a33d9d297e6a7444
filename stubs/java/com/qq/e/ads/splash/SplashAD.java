// Stand-in for the GDT (Tencent ads) SDK's splash ad: loads a placeholder, shows it in the given
// container, and dismisses it after three seconds. A loaded ad expires 30 minutes later, on the
// elapsed-realtime clock the SDK's expiry stamps use.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.Placeholder;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final SplashADZoomOutListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener) {
        this(context, posId, listener, 0);
    }

    public void fetchAdOnly() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    public void fetchAndShowIn(final ViewGroup container) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
                showAd(container);
            }
        });
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        fetchAndShowIn(container);
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        View view = Placeholder.view(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(SHOW_MILLIS);
        Placeholder.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
