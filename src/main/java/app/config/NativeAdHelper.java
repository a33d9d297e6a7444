package app.config;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;

/**
 * Places the in-page ad of the remote config's "reward" section on a page: into a view group,
 * or into what a ViewStub inflates. The page passes its pause, resume and destroy on.
 */
public class NativeAdHelper {
    public AdViewBanner adView;
    public boolean altStyle;
    public boolean nightMode;

    public void setAltStyle(boolean altStyle) {
        this.altStyle = altStyle;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (adView != null) {
            adView.setThemeDayNight(!nightMode);
        }
    }

    public void load(Activity activity, View container) {
        place(activity, container);
    }

    public void load(Activity activity, ViewStub stub) {
        place(activity, stub == null ? null : stub.inflate());
    }

    public void attach(Activity activity, View container) {
        place(activity, container);
    }

    public void attach(Activity activity, ViewStub stub) {
        load(activity, stub);
    }

    public void bind(Activity activity, View container) {
        place(activity, container);
    }

    public void init(Activity activity, ViewStub stub) {
        load(activity, stub);
    }

    private void place(Activity activity, View container) {
        if (activity == null || !(container instanceof ViewGroup)) {
            return;
        }
        destroy();
        adView = new AdViewBanner(activity);
        adView.setThemeDayNight(!nightMode);
        ((ViewGroup) container).addView(adView);
        adView.loadBanner(activity, RemoteConfig.getInstance().section("reward"), "reward");
    }

    public void show() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.release();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
    }
}
