/*
 * Callback contract for an interstitial ad's click, dismiss, error, load and show events.
 */
package ad.callback;

public interface InterstitialCallback {
    void onAdClick();

    void onAdDismiss();

    void onAdError(int code, String message);

    void onAdLoad();

    void onAdShow();
}
