// Stand-in for the vendor ad SDK's top ad view (com.fenrelia.gg.ggs SwlAdBesttopView): a view that
// places the placeholder ad, with a close mark when asked, and calls back shown, closed and error.
package com.fenrelia.gg.ggs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.callback.AdListener;

public class SwlAdBesttopView extends FrameLayout {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int heightDp;
    private AdListener listener;
    private boolean close;

    public SwlAdBesttopView(Activity activity) {
        this(activity, 50);
    }

    SwlAdBesttopView(Activity activity, int heightDp) {
        super(activity);
        this.activity = activity;
        this.heightDp = heightDp;
    }

    public void setAdViewListener(AdListener listener) {
        this.listener = listener;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void loadAd(final String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (adId == null || adId.length() == 0) {
                    if (listener != null) {
                        listener.onError(-1, "no ad id");
                    }
                    return;
                }
                removeAllViews();
                addView(SwlAdPlaceholder.create(activity, heightDp));
                if (close) {
                    TextView mark = new TextView(activity);
                    mark.setText("x");
                    mark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeAllViews();
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });
                    addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
