// Placeholder ads for the ad network loaders that the first commit names but does not hold (its
// BannerAd, FeedAd, SplashAdLoader ... classes): no network is reached, an ad is a plain
// placeholder view (a solid box with the word "Ad"), delivered on the main thread.
package ad.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinimumHeight(100);
        return view;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }
}
