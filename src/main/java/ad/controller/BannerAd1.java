// BannerAd1: the first commit names this open-screen loader but holds neither it nor the SDK of
// its ad network. It loads a placeholder ad, shows it in the container, reports it shown and,
// three seconds later, closed (as the other open-screen stand-ins do).
package ad.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.callback2.NativeAdListener;

public class BannerAd1 extends AdLoader {
    private Activity activity;
    private String key;
    private NativeAdListener listener;
    private boolean loaded;

    public void load(Activity activity, String key, String codeId, ViewGroup container, NativeAdListener listener) {
        fetch(activity, key, listener, container);
    }

    public void fetchAndShow(Activity activity, String key, String codeId, NativeAdListener listener) {
        fetch(activity, key, listener, null);
    }

    private void fetch(Activity activity, String key, NativeAdListener listener, final ViewGroup container) {
        this.activity = activity;
        this.key = key;
        this.listener = listener;
        logSplashEvent(key, listener);
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                notifySplashCompleted(BannerAd1.this.key, BannerAd1.this.listener);
                if (container != null) {
                    show(container);
                }
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        View view = PlaceholderAd.view(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifySplashClick(key, listener);
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifySplashDone(key, listener);
        PlaceholderAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifySplashDismissed(key, listener);
            }
        }, 3000);
    }

    public void release() {
        activity = null;
        listener = null;
    }
}
