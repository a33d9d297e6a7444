// BannerAdLoader: the first commit names this loader but holds neither it nor the SDK of its ad network.
// It loads a placeholder view and reports it through the dispatcher (rendered, ready, clicked).
package ad.controller;

import android.app.Activity;
import android.view.View;

import ad.callback2.SplashAdListener;

public class BannerAdLoader extends AdLoader {
    private View view;

    public void load(final Activity activity, final String key, String codeId, final SplashAdListener listener) {
        loadNative(activity, key, codeId, listener);
        logNativeRequest(key, listener);
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                view = PlaceholderAd.view(activity);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyNativeClick(key, listener);
                    }
                });
                notifyNativeDisplayed(view, key, listener);
                notifyNativeReleased(key, listener);
            }
        });
    }

    @Override
    public void onAdDestroy() {
        super.onAdDestroy();
        view = null;
    }
}
