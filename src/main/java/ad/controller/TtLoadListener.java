/*
 * Receives the result of the load started by TtNativeExpressAd2.loadCsjAd and holds the owner,
 * placement, listener and activity that the interaction and dislike listeners read through it. On
 * success it stores the first ad on the owner, attaches both listeners, then renders. Errors and
 * empty results become error reports.
 */
package ad.controller;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.callback2.SplashAdListener;

import java.util.List;

public class TtLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Holds one 16-char slice, decoded with key -715 for the empty-result message.
     */
    private static short[] ENCODED_STRINGS = {30402, -28297, -24795, -20566, 569, -19853, -25830, 29409, -21525, -29775, -679, -676,
            -698, -703, -19697, -30897};
    public final TtNativeExpressAd2 owner;
    public final String placementId;
    public final SplashAdListener listener;
    public final Activity activity;

    // XOR-decodes the slice [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    public TtLoadListener(TtNativeExpressAd2 owner, String placementId,SplashAdListener listener,Activity activity) {
        this.owner = owner;
        this.placementId=placementId;
        this.listener=listener;
        this.activity=activity;
    }

    @Override
    public void onError(int i, String s) {
        // Any view already on the owner is released before the failure is reported. onAdDestroy
        // skips the destroy when the view is null.
        owner.onAdDestroy();
        TtNativeExpressAd2.reportLoadFailed(owner,i,s,placementId,listener);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if(list==null||list.size()==0){
            // An empty result uses code 83008 and leaves the owner's view as it was.
            TtNativeExpressAd2.reportNoAd(owner,83008,decode(0, 16, -715),placementId,listener);
            return;
        }
        TtNativeExpressAd2.setExpressView(owner,list.get(0));
        // Both listeners are attached before render(), so the render callbacks have a receiver.
        TtNativeExpressAd2.getExpressView(owner).setExpressInteractionListener(new TtInteractionListener(this));
        TtNativeExpressAd2.getExpressView(owner).setDislikeCallback( activity,new TtDislikeListener(this));
        TtNativeExpressAd2.getExpressView(owner).render();
    }
}
