// Stand-in for the vendor ad SDK's GDT full-page native view (com.fenrelia.gg.sdk.gdt.widget.view
// TrGdtNativeUnifiedPage): loads the placeholder ad and calls back start, ready and the rendered view, and
// clicked on a tap.
package com.fenrelia.gg.sdk.gdt.widget.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.gg.ggs.SwlAdPlaceholder;

import ad.callback2.SplashAdListener;

public class TrGdtNativeUnifiedPage {
    private final Activity activity;
    private SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TrGdtNativeUnifiedPage(Activity activity, SplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load(String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || activity.isFinishing()) {
                    return;
                }
                TextView view = SwlAdPlaceholder.create(activity, 240);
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
