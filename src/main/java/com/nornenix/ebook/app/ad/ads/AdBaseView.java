/*
 * Base FrameLayout for ad containers that stores a target width and height and leaves loading to
 * subclasses through refreshAd. The nested handler is how subclasses run periodic refreshes: they
 * post message 102, optionally delayed, and the handler calls refreshAd on the main thread.
 * Because it holds the view only weakly, a pending message does not keep a discarded view in
 * memory; once the view is collected the message does nothing.
 */
package com.nornenix.ebook.app.ad.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class AdBaseView extends FrameLayout {

    public int adHeight;
    public int adWidth;

    public AdBaseView(@NonNull Context context) {
        super(context);
    }

    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void refreshAd();

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    // Calls refreshAd() on the main thread when message 102 arrives, without keeping the view alive
    public static class AdRefreshHandler extends Handler {

        public final WeakReference<AdBaseView> viewRef;

        public AdRefreshHandler(AdBaseView resultView) {
            // Bound to the main looper, so refreshAd always runs on the UI thread, whichever
            // thread created or posted to the handler.
            super(Looper.getMainLooper());

            this.viewRef = new WeakReference<>(resultView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != viewRef) {
                // Any exception thrown by refreshAd is swallowed here, so a failing refresh cannot
                // crash the main looper; it only loses that one tick.
                try {
                    // Other message codes are ignored.
                    if (msg.what == 102) {
                        if (viewRef.get() != null) {
                            viewRef.get().refreshAd();
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }
}
