/*
 * Receives the result of a native express ad request and hands it back to the owning
 * TtNativeExpressAd. On success it keeps only the first ad, attaches an ExpressInteraction and a
 * DislikeListener that both read this object's owner, codeId and callback, then calls render.
 * Display is therefore reported later, through those listeners. A null or empty list is reported
 * as a load error.
 */
package ad.controller;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.callback2.SplashAdListener;

import java.util.List;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    private static short[] encodedChars = {22343, -20238, -16736, -29137, 9148, -27658, -17761, 21348, -30098, -21964, -8996, -8999, -9021, -9020, -28022, -22838};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }
    public final Activity activity;
    public final String codeId;
    public final SplashAdListener callback;
    public final TtNativeExpressAd owner;

    /**
     * The activity is kept only to pass to setDislikeCallback once an ad arrives.
     */
    public ExpressLoadListener(TtNativeExpressAd ad, String codeId, SplashAdListener callback, Activity activity) {
        this.owner = ad;
        this.codeId = codeId;
        this.callback = callback;
        this.activity = activity;
    }
    @Override
    public void onError(int code, String message) {
        TtNativeExpressAd.notifyError(this.owner, code, message, this.codeId, this.callback);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() != 0) {
            // Any ads after the first are ignored. The ad must be stored before the three lines
            // below read it back through getExpressAd.
            TtNativeExpressAd.setExpressAd(this.owner, ads.get(0));
            TtNativeExpressAd.getExpressAd(this.owner).setExpressInteractionListener(new ExpressInteraction(this));
            TtNativeExpressAd.getExpressAd(this.owner).setDislikeCallback(this.activity, new DislikeListener(this));
            TtNativeExpressAd.getExpressAd(this.owner).render();
            return;
        }
        // Code 83008 with a fixed message covers a success callback that carries no ad.
        TtNativeExpressAd.notifyLoadError(this.owner, 83008, ExpressLoadListener.decodeString(0, 16, -9040), this.codeId, this.callback);
    }
}
