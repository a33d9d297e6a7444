// Stand-in for the vendor ad SDK's interstitial (com.fenrelia.gg.ggs SwlAdAdInsert): loads the
// placeholder ad, shows it in a dialog over the activity and calls back loaded, shown and, on a
// tap, clicked.
package com.fenrelia.gg.ggs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ad.callback.AdCallback;

public class SwlAdAdInsert {
    private final Activity activity;
    private AdCallback callback;
    private Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SwlAdAdInsert(Activity activity, AdCallback callback) {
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
                callback.onAdLoad();
                TextView view = SwlAdPlaceholder.create(activity, 240);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }
                });
                dialog = new Dialog(activity);
                dialog.setContentView(view);
                dialog.show();
                callback.onADShow();
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        callback = null;
    }
}
