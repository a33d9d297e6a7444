/*
 * Callback contract for native ads, where onAdRendered hands over the rendered View.
 */
package ad.callback;

import android.view.View;

public interface NativeAdCallback {
    void onAdError(int code, String message);

    void onAdClick();

    void onAdRendered(View view);

    void onAdLoad();
}
