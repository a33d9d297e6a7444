/*
 * Loads one Pangle (ByteDance) native express ad through CsjSdkInit, renders it, and forwards its
 * load, render, show, click and dislike events to an AdLoader base class. loadNativeAd sends the
 * request with a NativeExpressLoadListener. On success that listener saves the first ad on the
 * provider, attaches interaction and dislike listeners, and then calls render. The loaded ad is
 * shared through the expressAd field, and onAdSkip destroys it and clears it, whether the trigger
 * was a render failure or a dislike.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenrelia.gg.sdk.TrAdSdk;

import java.util.List;

import ad.callback2.SplashAdListener;

public class NativeExpressAdProvider extends AdLoader {
    /**
     * Set only by the load listener and cleared by onAdSkip. It is null before a successful load
     * and after the ad is torn down.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Asks for one ad with deep links allowed, sized to the full screen width by dp120. Both
     * values are converted from pixels to whole dp, because the express view size is set in dp.
     */
    public void loadNativeAd(Activity activity, String str, String str2, final SplashAdListener listener) {
        super.loadNative(activity, str, str2, listener);
        logNativeRequest(str, listener);
        CsjSdkInit.createAdNative2(activity).loadNativeExpressAd(new AdSlot.Builder().setCodeId(str2).setAdCount(1).setSupportDeepLink(true).setExpressViewAcceptedSize(DisplayUtil.pxToDpInt(AdDispatcher.Constants.screenWidth), DisplayUtil.pxToDpInt(AdDispatcher.Constants.dp120)).setDownloadType(getDownloadType()).build(), new NativeExpressLoadListener(this, str, listener, activity));
    }

    /**
     * Destroys the SDK ad only if one is held, then nulls the field, so a second call does nothing
     * more.
     */
    @Override
    public void onAdSkip() {
        super.onAdSkip();
        TTNativeExpressAd tTNativeExpressAd = this.expressAd;
        if (tTNativeExpressAd != null) {
            tTNativeExpressAd.destroy();
            this.expressAd = null;
        }
    }

    /**
     * Keeps the provider, ad type, callback and activity, so the nested listeners can reach them
     * through their parent field.
     */
    public static class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        private static short[] encryptedStrings = new short[] { 20483, -18506, -17948, -30357, 9464, -27470, -16933, 21536, -29398, -21136, -9320, -9315, -9337, -9344, -27186, -24178 };
        public final NativeExpressAdProvider owner;
        public final String adType;
        public final SplashAdListener callback;
        public final Activity activity;

        /**
         * Builds a string from entries i up to i2 of encryptedStrings, XOR-ing each with i3.
         */
        private static String decryptString(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (encryptedStrings[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        public NativeExpressLoadListener(NativeExpressAdProvider provider, String str, SplashAdListener listener, Activity activity) {
            this.owner = provider;
            this.adType = str;
            this.callback = listener;
            this.activity = activity;
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
        public void onError(int i, String str) {
            this.owner.dispatchNativeError(i, str, this.adType, this.callback);
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty list is treated as a failure with code 83008 and a message decoded
            // from all 16 table entries, so later code can rely on index 0.
            if (list == null || list.size() == 0) {
                this.owner.dispatchNativeError(83008, decryptString(0, 16, -9228), this.adType, this.callback);
                return;
            }
            // Only the first ad is used. Both listeners are attached before render, so the render
            // outcome is always delivered to them.
            this.owner.expressAd = list.get(0);
            this.owner.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            this.owner.expressAd.setDislikeCallback(this.activity, new DislikeListener(this));
            this.owner.expressAd.render();
        }

        public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
            public final NativeExpressLoadListener parent;

            public ExpressInteractionListener(NativeExpressLoadListener loadListener) {
                this.parent = loadListener;
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
            public void onAdClicked(View view, int i) {
                this.parent.owner.notifyNativeClick(this.parent.adType, this.parent.callback);
            }

            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
            public void onAdShow(View view, int i) {
                this.parent.owner.notifyNativeReleased(this.parent.adType, this.parent.callback);
            }

            /**
             * Tears the ad down before reporting the error, so the provider holds no half-rendered
             * ad when the callback runs.
             */
            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
            public void onRenderFail(View view, String str, int i) {
                this.parent.owner.onAdSkip();
                this.parent.owner.dispatchNativeError(i, str, this.parent.adType, this.parent.callback);
            }

            /**
             * The rendered view is passed on with the event, so the base class can display it.
             */
            @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
            public void onRenderSuccess(View view, float f, float f2) {
                this.parent.owner.notifyNativeDisplayed(view, this.parent.adType, this.parent.callback);
            }
        }

        public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
            public final NativeExpressLoadListener parent;

            public DislikeListener(NativeExpressLoadListener loadListener) {
                this.parent = loadListener;
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
            public void onCancel() {
            }

            /**
             * The ad is closed only when TrAdSdk.isOpenAdClose() returns true. In that case the ad
             * is destroyed and the hidden event is reported. Otherwise the dislike choice is
             * ignored and the ad stays up.
             */
            @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
            public void onSelected(int i, String str, boolean z) {
                if (TrAdSdk.isOpenAdClose()) {
                    this.parent.owner.onAdSkip();
                    this.parent.owner.notifyNativeHidden(this.parent.adType, this.parent.callback);
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
            public void onShow() {
            }
        }
    }
}
