package ad.controller;

import android.view.View;

import ad.callback2.AdListener;
import ad.callback2.BannerAdListener;
import ad.callback2.FullScreenAdListener;
import ad.callback2.NativeAdListener;
import ad.callback2.RewardAdListener;
import ad.callback2.SplashAdListener;

/**
 * 广告事件回调分发器 - 集中处理各类广告事件的日志记录和回调。
 * <p>
 * 功能说明：
 * - 为各类广告事件（加载、展示、点击、关闭、错误等）记录日志
 * - 在回调非空时调用相应 Listener 的回调方法
 * <p>
 * 注意事项：
 * - 所有回调方法都进行 null 检查，避免空指针异常
 * - 日志信息以编码后的字符串表存储，运行时解码
 * - 部分方法只记录日志，不调用回调
 * - 每个方法只负责事件分发，不处理业务逻辑
 */
public abstract class AdCallbackDispatcher {
    private static short[] stringTable = {};

    /**
     * Decodes the entries [start, end) of the string table by XOR with the given key.
     */
    private static String decode(int start, int end, int key) {
        // The table came without its entries, so a slice past its end reads as empty text
        // instead of failing every dispatch.
        if (end > stringTable.length) {
            return "";
        }
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Logs an interstitial ad event without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param updateCallback Interstitial callback (not invoked)
     */
    public void logInterstitialEvent(String codeID, BannerAdListener updateCallback) {
        // Log interstitial event with ad code ID
        AdLog.log(decode(84, 87, 5965)+codeID+decode(87, 96, 2957));
    }
    /**
     * Dispatches interstitial ad complete event.
     *
     * @param codeID          Ad code ID
     * @param completeCallback Interstitial complete callback
     */
    public void notifyInterstitialCompleted(String codeID, BannerAdListener completeCallback) {
        // Log interstitial complete event with ad code ID
        AdLog.log(decode(16, 19, 4469)+codeID+decode(19, 28, 2700));
        // Notify callback about interstitial complete
        if (completeCallback != null) {
            completeCallback.onAdComplete();
        }
    }
    /**
     * Dispatches interstitial ad click event.
     *
     * @param codeID          Ad code ID
     * @param clickCallback  Interstitial click callback
     */
    public void notifyInterstitialClick(String codeID, BannerAdListener clickCallback) {
        // Log interstitial click event with ad code ID
        AdLog.log(decode(391, 394, 8429)+codeID+decode(394, 404, 6489));
        // Notify callback about interstitial click
        if (clickCallback != null) {
            clickCallback.onAdClick();
        }
    }
    /**
     * Dispatches interstitial ad close event.
     *
     * @param codeID          Ad code ID
     * @param closeCallback   Interstitial close callback
     */
    public void notifyInterstitialClosed(String codeID, BannerAdListener closeCallback) {
        // Log interstitial close event with ad code ID
        AdLog.log(decode(502, 505, 5779)+codeID+decode(505, 514, 2639));
        // Notify callback about interstitial close
        if (closeCallback != null) {
            closeCallback.onAdClosed();
        }
    }
    /**
     * Dispatches interstitial ad ready event.
     *
     * @param codeID          Ad code ID
     * @param readyCallback   Interstitial ready callback
     */
    public void notifyInterstitialDone(String codeID, BannerAdListener readyCallback) {
        // Log interstitial ready event with ad code ID
        AdLog.log(decode(579, 582, 6732)+codeID+decode(582, 591, 5315));
        // Notify callback about interstitial ready
        if (readyCallback != null) {
            readyCallback.onAdReady();
        }
    }
    /**
     * Logs a splash ad event without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param updateCallback Splash callback (not invoked)
     */
    public void logSplashEvent(String codeID, NativeAdListener updateCallback) {
        // Log splash event with ad code ID
        AdLog.log(decode(122, 125, 8010)+codeID+decode(125, 134, 7139));
    }
    /**
     * Dispatches splash ad complete event.
     *
     * @param codeID          Ad code ID
     * @param completeCallback Splash complete callback
     */
    public void notifySplashCompleted(String codeID, NativeAdListener completeCallback) {
        // Log splash complete event with ad code ID
        AdLog.log(decode(58, 61, 4282)+codeID+decode(61, 70, 6517));
        // Notify callback about splash complete
        if (completeCallback != null) {
            completeCallback.onAdComplete();
        }
    }
    /**
     * Dispatches splash ad click event.
     *
     * @param codeID          Ad code ID
     * @param clickCallback  Splash click callback
     */
    public void notifySplashClick(String codeID, NativeAdListener clickCallback) {
        // Log splash click event with ad code ID
        AdLog.log(decode(436, 439, 8112)+codeID+decode(439, 449, 5049));
        // Notify callback about splash click
        if (clickCallback != null) {
            clickCallback.onAdClick();
        }
    }
    /**
     * Dispatches splash ad close event.
     *
     * @param codeID          Ad code ID
     * @param closeCallback   Splash close callback
     */
    public void notifySplashDismissed(String codeID, NativeAdListener closeCallback) {
        // Log splash close event with ad code ID
        AdLog.log(decode(544, 547, 6397)+codeID+decode(547, 557, 7320));
        // Notify callback about splash close
        if (closeCallback != null) {
            closeCallback.onAdDismiss();
        }
    }
    /**
     * Dispatches splash ad ready event.
     *
     * @param codeID          Ad code ID
     * @param readyCallback   Splash ready callback
     */
    public void notifySplashDone(String codeID, NativeAdListener readyCallback) {
        // Log splash ready event with ad code ID
        AdLog.log(decode(621, 624, 3458)+codeID+decode(624, 635, 3800));
        // Notify callback about splash ready
        if (readyCallback != null) {
            readyCallback.onAdReady();
        }
    }
    /**
     * Logs a native ad request without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param updateCallback Native callback (not invoked)
     */
    public void logNativeRequest(String codeID, SplashAdListener updateCallback) {
        // Log native request with ad code ID
        AdLog.log(decode(214, 218, 1289)+codeID+decode(218, 227, 1311));
    }
    /**
     * Logs a native ad event without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param completeCallback Native callback (not invoked)
     */
    public void logNativeEvent(String codeID, SplashAdListener completeCallback) {
        // Log native event with ad code ID
        AdLog.log(decode(28, 35, 9362)+codeID+decode(35, 44, 6829));
    }
    /**
     * Dispatches native ad click event.
     *
     * @param codeID          Ad code ID
     * @param clickCallback  Native click callback
     */
    public void notifyNativeClick(String codeID, SplashAdListener clickCallback) {
        // Log native click event with ad code ID
        AdLog.log(decode(404, 411, 6539)+codeID+decode(411, 421, 2713));
        // Notify callback about native click
        if (clickCallback != null) {
            clickCallback.onAdClick();
        }
    }
    /**
     * Dispatches native ad click event with its own log message.
     *
     * @param codeID          Ad code ID
     * @param clickCallback  Native click callback
     */
    public void notifyNativeAdClick(String codeID, SplashAdListener clickCallback) {
        // Log native click event with ad code ID
        AdLog.log(decode(96, 100, 4329)+codeID+decode(100, 110, 4189));
        // Notify callback about native click
        if (clickCallback != null) {
            clickCallback.onAdClick();
        }
    }
    /**
     * Dispatches native ad close event.
     *
     * @param codeID          Ad code ID
     * @param closeCallback   Native close callback
     */
    public void notifyNativeHidden(String codeID, SplashAdListener closeCallback) {
        // Log native close event with ad code ID
        AdLog.log(decode(146, 150, 6448)+codeID+decode(150, 159, 8846));
        // Notify callback about native close
        if (closeCallback != null) {
            closeCallback.onAdRetry();
        }
    }
    /**
     * Dispatches native ad close event with its own log message.
     *
     * @param codeID          Ad code ID
     * @param closeCallback   Native close callback
     */
    public void notifyNativeAdHidden(String codeID, SplashAdListener closeCallback) {
        // Log native close event with ad code ID
        AdLog.log(decode(514, 521, 4577)+codeID+decode(521, 530, 4890));
        // Notify callback about native close
        if (closeCallback != null) {
            closeCallback.onAdRetry();
        }
    }
    /**
     * Dispatches native ad ready event.
     *
     * @param codeID          Ad code ID
     * @param readyCallback   Native ready callback
     */
    public void notifyNativeReleased(String codeID, SplashAdListener readyCallback) {
        // Log native ready event with ad code ID
        AdLog.log(decode(187, 191, 1442)+codeID+decode(191, 200, 9600));
        // Notify callback about native ready
        if (readyCallback != null) {
            readyCallback.onAdReady();
        }
    }
    /**
     * Dispatches native ad ready event with its own log message.
     *
     * @param codeID          Ad code ID
     * @param readyCallback   Native ready callback
     */
    public void notifyNativeAdReleased(String codeID, SplashAdListener readyCallback) {
        // Log native ready event with ad code ID
        AdLog.log(decode(591, 598, 3205)+codeID+decode(598, 607, 1321));
        // Notify callback about native ready
        if (readyCallback != null) {
            readyCallback.onAdReady();
        }
    }
    /**
     * Logs a reward ad request without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param updateCallback Reward callback (not invoked)
     */
    public void logRewardRequest(String codeID, RewardAdListener updateCallback) {
        // Log reward request with ad code ID
        AdLog.log(decode(241, 246, 1997)+codeID+decode(246, 257, 2733));
    }
    /**
     * Logs a reward ad event without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param completeCallback Reward callback (not invoked)
     */
    public void logRewardEvent(String codeID, RewardAdListener completeCallback) {
        // Log reward event with ad code ID
        AdLog.log(decode(159, 164, 8982)+codeID+decode(164, 173, 709));
    }
    /**
     * Dispatches reward ad error event.
     *
     * @param errorCode     Error code
     * @param codeID          Ad code ID
     * @param errorMessage  Error message
     * @param errorCallback Reward error callback
     */
    public void dispatchRewardError(int errorCode, String codeID, String errorMessage, RewardAdListener errorCallback) {
        // Log reward error event with error details
        AdLog.log(decode(300, 305, 4751)+errorMessage+decode(305, 315, 1218)+codeID);
        // Notify callback about reward error
        if (errorCallback != null) {
            errorCallback.onError(errorCode, codeID);
        }
    }
    /**
     * Dispatches reward ad ready event.
     *
     * @param codeID          Ad code ID
     * @param readyCallback   Reward ready callback
     */
    public void notifyRewardDone(String codeID, RewardAdListener readyCallback) {
        // Log reward ready event with ad code ID
        AdLog.log(decode(607, 612, 3603)+codeID+decode(612, 621, 5784));
        // Notify callback about reward ready
        if (readyCallback != null) {
            readyCallback.onAdReady();
        }
    }
    /**
     * Dispatches reward ad click event.
     *
     * @param codeID          Ad code ID
     * @param clickCallback  Reward click callback
     */
    public void notifyRewardClick(String codeID, RewardAdListener clickCallback) {
        // Notify callback about reward click
        if (clickCallback != null) {
            clickCallback.onAdClick();
        }
        // Log reward click event with ad code ID
        AdLog.log(decode(421, 426, 3445)+codeID+decode(426, 436, 6386));
    }
    /**
     * Dispatches reward ad show event.
     *
     * @param codeID          Ad code ID
     * @param showCallback    Reward show callback
     */
    public void notifyRewardShown(String codeID, RewardAdListener showCallback) {
        // Log reward show event with ad code ID
        AdLog.log(decode(110, 115, 8029)+codeID+decode(115, 122, 5841));
        // Notify callback about reward show
        if (showCallback != null) {
            showCallback.onAdShow();
        }
    }
    /**
     * Dispatches reward ad close event.
     *
     * @param codeID          Ad code ID
     * @param closeCallback   Reward close callback
     */
    public void notifyRewardClosed(String codeID, RewardAdListener closeCallback) {
        // Log reward close event with ad code ID
        AdLog.log(decode(530, 535, 4659)+codeID+decode(535, 544, 7705));
        // Notify callback about reward close
        if (closeCallback != null) {
            closeCallback.onAdClose();
        }
    }
    /**
     * Dispatches reward ad expired event.
     *
     * @param codeID          Ad code ID
     * @param expireCallback Reward expired callback
     */
    public void notifyRewardExpired(String codeID, RewardAdListener expireCallback) {
        // Log reward expired event with ad code ID
        AdLog.log(decode(200, 205, 6134)+codeID+decode(205, 214, 9611));
        // Notify callback about reward expired
        if (expireCallback != null) {
            expireCallback.onAdExpired();
        }
    }
    /**
     * Dispatches reward ad loaded event.
     *
     * @param codeID          Ad code ID
     * @param loadCallback   Reward load callback
     */
    public void notifyRewardLoaded(String codeID, RewardAdListener loadCallback) {
        // Log reward loaded event with ad code ID
        AdLog.log(decode(44, 49, 4634)+codeID+decode(49, 58, 7810));
        // Notify callback about reward loaded
        if (loadCallback != null) {
            loadCallback.onAdLoaded();
        }
    }
    /**
     * Logs a banner ad event without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param updateCallback Banner callback (not invoked)
     */
    public void logBannerFailed(String codeID, FullScreenAdListener updateCallback) {
        // Log banner event with ad code ID
        AdLog.log(decode(173, 178, 9113)+codeID+decode(178, 187, 5789));
    }
    /**
     * Logs a banner ad event without notifying the callback.
     *
     * @param codeID          Ad code ID
     * @param completeCallback Banner callback (not invoked)
     */
    public void logBannerEvent(String codeID, FullScreenAdListener completeCallback) {
        // Log banner event with ad code ID
        AdLog.log(decode(0, 5, 6868)+codeID+decode(5, 16, 8675));
    }
    /**
     * Dispatches banner ad error event.
     *
     * @param errorCode       Error code
     * @param codeID          Ad code ID
     * @param errorMessage    Error message
     * @param errorCallback   Banner error callback
     */
    public void dispatchBannerError(int errorCode, String codeID, String errorMessage, FullScreenAdListener errorCallback) {
        // Log banner error event with error details
        AdLog.log(decode(257, 262, 1212)+errorMessage+decode(262, 272, 1446)+codeID);
        // Notify callback about banner error
        if (errorCallback != null) {
            errorCallback.onError(errorCode, codeID);
        }
    }
    /**
     * Dispatches banner ad show event.
     *
     * @param codeID          Ad code ID
     * @param showCallback    Banner show callback
     */
    public void notifyBannerShown(String codeID, FullScreenAdListener showCallback) {
        // Log banner show event with ad code ID
        AdLog.log(decode(134, 139, 1695)+codeID+decode(139, 146, 6742));
        // Notify callback about banner show
        if (showCallback != null) {
            showCallback.onAdShow();
        }
    }
    /**
     * Dispatches banner ad cached event.
     *
     * @param codeID          Ad code ID
     * @param cachedCallback Banner cached callback
     */
    public void notifyBannerCached(String codeID, FullScreenAdListener cachedCallback) {
        // Log banner cached event with ad code ID
        AdLog.log(decode(377, 382, 7857)+codeID+decode(382, 391, 8628));
        // Notify callback about banner cached
        if (cachedCallback != null) {
            cachedCallback.onVideoCached();
        }
    }
    /**
     * Dispatches banner ad click event.
     *
     * @param codeID          Ad code ID
     * @param clickCallback  Banner click callback
     */
    public void notifyBannerClick(String codeID, FullScreenAdListener clickCallback) {
        // Log banner click event with ad code ID
        AdLog.log(decode(487, 492, 8702)+codeID+decode(492, 502, 2870));
        // Notify callback about banner click
        if (clickCallback != null) {
            clickCallback.onAdClick();
        }
    }
    /**
     * Dispatches banner ad close event.
     *
     * @param codeID          Ad code ID
     * @param closeCallback   Banner close callback
     */
    public void notifyBannerClosed(String codeID, FullScreenAdListener closeCallback) {
        // Log banner close event with ad code ID
        AdLog.log(decode(565, 570, 9065)+codeID+decode(570, 579, 5055));
        // Notify callback about banner close
        if (closeCallback != null) {
            closeCallback.onAdClose();
        }
    }
    /**
     * Dispatches banner ad loaded event.
     *
     * @param codeID          Ad code ID
     * @param loadCallback   Banner load callback
     */
    public void notifyBannerLoaded(String codeID, FullScreenAdListener loadCallback) {
        // Log banner loaded event with ad code ID
        AdLog.log(decode(70, 75, 7912)+codeID+decode(75, 84, 5739));
        // Notify callback about banner loaded
        if (loadCallback != null) {
            loadCallback.onAdLoaded();
        }
    }
    /**
     * Logs a generic ad event.
     *
     * @param codeID The ad code ID or event identifier
     */
    public void logGenericEvent(String codeID) {
        // Log generic ad event with ad code ID
        AdLog.log(codeID+decode(344, 377, 2340)+ "");
    }
    /**
     * Dispatches reward ad video cached event.
     *
     * @param codeID          Ad code ID
     * @param showCallback    Reward cached callback
     */
    public void notifyRewardCached(String codeID, RewardAdListener showCallback) {
        // Log reward cached event with ad code ID
        AdLog.log(decode(227, 232, 6114)+codeID+decode(232, 241, 2033));
        // Notify callback about reward cached
        if (showCallback != null) {
            showCallback.onVideoCached();
        }
    }
    /**
     * Dispatches interstitial ad error event.
     *
     * @param errorCode       Error code
     * @param codeID          Ad code ID
     * @param errorMessage    Error message
     * @param errorCallback   Interstitial error callback
     */
    public void dispatchInterstitialError(int errorCode, String codeID, String errorMessage, BannerAdListener errorCallback) {
        // Log interstitial error event with error details
        AdLog.log(decode(272, 275, 2009)+errorMessage+decode(275, 285, 7656)+codeID);
        // Notify callback about interstitial error
        if (errorCallback != null) {
            errorCallback.onError(errorCode, codeID);
        }
    }
    /**
     * Dispatches video ad error event.
     *
     * @param errorMsg The error message
     * @param callback The ad listener
     */
    public void dispatchVideoFailure(String errorMsg, AdListener callback) {
        // Log video ad error event
        String errorMsgStr = decode(557, 565, 2938);
        AdLog.log(errorMsg + errorMsgStr);
        if (callback != null) {
            callback.onError(83003, errorMsgStr);
        }
    }
    /**
     * Dispatches splash ad error event.
     *
     * @param errorCode    Error code
     * @param codeID          Ad code ID
     * @param errorMessage Error message
     * @param errorCallback  Splash error callback
     */
    public void dispatchSplashError(int errorCode, String codeID, String errorMessage, NativeAdListener errorCallback) {
        // Log splash error event with error details
        AdLog.log(decode(315, 318, 6214)+errorMessage+decode(318, 328, 7447)+codeID);
        // Notify callback about splash error
        if (errorCallback != null) {
            errorCallback.onError(errorCode, codeID);
        }
    }
    /**
     * Dispatches video ad error event with default code.
     *
     * @param errorMsg The error message
     * @param callback The ad listener
     */
    public void dispatchVideoError(String errorMsg, AdListener callback) {
        // Log error message
        String errorMessage = decode(449, 462, 2095);
        AdLog.log(errorMsg + errorMessage);
        if (callback != null) {
            callback.onError(83007, errorMessage);
        }
    }
    /**
     * Dispatches native ad error event.
     *
     * @param errorCode    Error code
     * @param codeID          Ad code ID
     * @param errorMessage Error message
     * @param errorCallback  Native error callback
     */
    public void dispatchNativeError(int errorCode, String codeID, String errorMessage, SplashAdListener errorCallback) {
        // Log native error event with error details
        AdLog.log(decode(285, 292, 8602)+errorMessage+decode(292, 300, 4974)+codeID);
        // Notify callback about native error
        if (errorCallback != null) {
            errorCallback.onError(errorCode, codeID);
        }
    }
    /**
     * Dispatches native ad error event with its own log message.
     *
     * @param errorCode    Error code
     * @param codeID          Ad code ID
     * @param errorMessage Error message
     * @param errorCallback  Native error callback
     */
    public void dispatchNativeAdError(int errorCode, String codeID, String errorMessage, SplashAdListener errorCallback) {
        // Log native error event with error details
        AdLog.log(decode(462, 466, 2216)+errorMessage+decode(466, 474, 8595)+codeID);
        // Notify callback about native error
        if (errorCallback != null) {
            errorCallback.onError(errorCode, codeID);
        }
    }
    /**
     * Dispatches native ad view ready event.
     *
     * @param adView          The ad view container
     * @param codeID          Ad code ID
     * @param readyCallback   Native ready callback
     */
    public void notifyNativeDisplayed(View adView, String codeID, SplashAdListener readyCallback) {
        // Log native view ready event with ad code ID
        AdLog.log(decode(474, 478, 6010)+codeID+decode(478, 487, 4470));
        // Notify callback about native view ready
        if (readyCallback != null) {
            readyCallback.onAdRendered(adView);
        }
    }
    /**
     * Dispatches native ad view ready event.
     *
     * @param adView          The ad view
     * @param codeID          Ad code ID
     * @param readyCallback   Native ready callback
     */
    public void notifyNativeViewed(View adView, String codeID, SplashAdListener readyCallback) {
        // Log native view ready event with ad code ID
        AdLog.log(decode(328, 335, 9100)+codeID+decode(335, 344, 813));
        // Notify callback about native view ready
        if (readyCallback != null) {
            readyCallback.onAdRendered(adView);
        }
    }
}
