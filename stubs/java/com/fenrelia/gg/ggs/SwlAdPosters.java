// Stand-in for the vendor ad SDK's poster ad (com.fenrelia.gg.ggs SwlAdPosters): shows the
// placeholder ad in a dialog over the activity; a tap on it calls back clicked (when a callback
// is given) and closes it.
package com.fenrelia.gg.ggs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ad.callback.AdCallback;

public class SwlAdPosters {

    public void load(final Activity activity, String adId, final AdCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        TextView view = SwlAdPlaceholder.create(activity, 320);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAdClick();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        if (callback != null) {
            callback.onAdLoad();
        }
        dialog.show();
        if (callback != null) {
            callback.onADShow();
        }
    }
}
