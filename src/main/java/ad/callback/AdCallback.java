/*
 * Callback contract that reports an ad's error, click, display and load events.
 */
package ad.callback;

public interface AdCallback {
    /**
     * 广告出错
     */
    void onAdError(int code, String message);

    void onAdClick();

    /**
     * 广告展示
     */
    void onADShow();

    void onAdLoad();
}
