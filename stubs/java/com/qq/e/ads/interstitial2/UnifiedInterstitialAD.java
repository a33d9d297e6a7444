// Stand-in for the GDT (Tencent ads) SDK's interstitial: loads a placeholder, and when shown
// reports it opened and seen; the placeholder's close button reports it closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.Placeholder;
import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        if (!isValid()) {
            return;
        }
        shown = true;
        View view = Placeholder.view(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mediaListener != null) {
                    mediaListener.onVideoPageClose();
                }
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        dialog = null;
    }
}
