// Stand-in for the Pangle (CSJ) ad SDK's ad loader: every request loads one placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Collections;

final class PlaceholderAdNative implements TTAdNative {
    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(new ExpressAd(context)));
            }
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new SplashAd(context));
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                FullScreenAd ad = new FullScreenAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    /** A placeholder express ad: render() draws it and reports it shown. */
    static final class ExpressAd implements TTNativeExpressAd {
        private final Context context;
        private ExpressAdInteractionListener listener;
        private View view;

        ExpressAd(Context context) {
            this.context = context;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public void setSlideIntervalTime(int interval) {
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void render() {
            view = Placeholder.view(context);
            final View shown = view;
            shown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, 0);
                    }
                }
            });
            if (listener != null) {
                listener.onRenderSuccess(shown, -1, -2);
                listener.onAdShow(shown, 0);
            }
        }

        @Override
        public void destroy() {
            view = null;
            listener = null;
        }
    }

    /** A placeholder splash ad: shown once its view is taken, it runs out (time over) after 3s. */
    static final class SplashAd implements TTSplashAd {
        private final Context context;
        private AdInteractionListener listener;
        private View view;

        SplashAd(Context context) {
            this.context = context;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = Placeholder.view(context);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(v, 0);
                        }
                    }
                });
                Placeholder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow(view, 0);
                        }
                    }
                });
                Placeholder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }
                }, 3000);
            }
            return view;
        }

        @Override
        public void setNotAllowSdkCountdown() {
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }

    /** A placeholder full-screen video: showing it plays it through and closes it. */
    static final class FullScreenAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            final FullScreenVideoAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    l.onVideoComplete();
                    l.onAdClose();
                }
            });
        }
    }
}
