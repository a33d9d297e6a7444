/*
 * Loads one native express ad through the com.qq.e NativeExpressAD library and maps its callbacks
 * onto AdLoader notifications. loadGdtAd first runs the base loadNative and logging, then requests
 * a single ad. The first returned view is kept in expressView and rendered, and a successful
 * render is reported as viewed. Exposure, click and close each forward to their own notify method.
 * Close only acts when TrAdSdk.isOpenAdClose() allows it, and then destroys the view through
 * onAdSkip. Failures, including an empty result, go through dispatchNativeAdError.
 */
package ad.controller;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.SplashAdListener;

import java.util.List;

public class NativeExpressAd extends AdLoader {
    /**
     * Holds one 16-char slice, decoded with key -8348 for the empty-result message.
     */
    private static short[] ENCODED_STRINGS = {21651, -19674, -17036, -29189, 8296, -28638, -18101, 20656, -30278, -22048,
            -8440, -8435, -8425, -8432, -28322, -23266};
    /**
     * Set in onADLoaded and destroyed and cleared in onAdSkip, so it holds at most the one loaded
     * view.
     */
    public NativeExpressADView expressView;

    // XOR-decodes the slice [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    public final ADSize createExpressSize() {
        // The view takes the container's full width and sizes its height to its content.
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }
    public void loadGdtAd(Activity activity, final String placementId, String codeId, final SplashAdListener listener) {
        super.loadNative(activity, placementId, codeId, listener);
        logNativeRequest(placementId, listener);
        NativeExpressAD gdtAd = new NativeExpressAD(activity, createExpressSize(), codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty or null list counts as no fill and is reported with code 83008, the
                // same code TtLoadListener uses.
                if (list == null || list.size() == 0) {
                    dispatchNativeAdError(83008, decode(0, 16, -8348), placementId, listener);
                    return;
                }
                expressView = list.get(0);
                // The outcome of the render arrives through onRenderSuccess or onRenderFail.
                expressView.render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                notifyNativeViewed(nativeExpressADView, placementId, listener);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // This callback carries only the view, so the failure is reported with code 1 and
                // an empty message.
                dispatchNativeAdError(1, "", placementId, listener);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                notifyNativeAdReleased(placementId, listener);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                notifyNativeAdClick(placementId, listener);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // When the flag is false, the view is kept and the listener is not told of the
                // close.
                if (TrAdSdk.isOpenAdClose()) {
                    // The view is destroyed before the hidden notification goes out.
                    onAdSkip();
                    notifyNativeAdHidden(placementId, listener);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onNoAD(AdError adError) {
                // The library's own code and message pass through unchanged.
                dispatchNativeAdError(adError.getErrorCode(), adError.getErrorMsg(), placementId, listener);
            }
        });
        // Video in the ad starts muted, and the auto-play policy value is passed as is.
        gdtAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build());
        // Requests one ad, matching the list.get(0) use above.
        gdtAd.loadAD(1);
    }

    @Override
    public void onAdSkip() {
        // Base cleanup runs first, and nulling the view makes a repeated call skip destroy.
        super.onAdSkip();
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
    }
}
