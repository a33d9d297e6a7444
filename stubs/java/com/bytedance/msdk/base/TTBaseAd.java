// Stand-in for the GroMore (msdk) mediation SDK's loaded ad: what the mediation layer reads of
// an ad once an ad network has filled it (network, slot, price, sort order, state flags). The
// placeholder ad networks fill these in; nothing here talks to a network.
package com.bytedance.msdk.base;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;

import java.util.HashMap;
import java.util.Map;

public class TTBaseAd {
    public String adNetworkSlotId;
    public int adNetworkPlatformId;
    public String adNetWorkName;
    public String customAdNetWorkName;
    public int adNetworkSlotType;
    public double cpm;
    public String netWorkPlatFormCpm;
    public String multiCpm;
    public String levelTag;
    public String reqId;
    public String errorMsg;
    public int loadSort;
    public int showSort;
    public boolean ready;
    public boolean hasShown;
    public boolean cacheSuccess;
    public boolean serverBiddingAd;
    public boolean clientBiddingAd;
    public boolean multiBiddingAd;
    /** When the ad stops being showable (ms since the epoch); 0 when the network says nothing. */
    public long expireTime;
    public int adType;
    public String exchangeRate;
    public boolean customAd;
    public boolean destroyed;
    // The bidding outcome the mediation layer told this ad (null until told).
    public Boolean bidWon;
    public Map<String, Object> bidResultExtra;
    public boolean videoCachedApi;
    public boolean adReuse;
    public AdapterCallback adapterCallback;
    public RewardPlayAgainCallback rewardPlayAgainCallback;

    /** What the mediation layer registers to hear of the ad's show. */
    public interface AdapterCallback {
        void onAdShow();
    }

    /** What the mediation layer registers for a reward video's play-again. */
    public interface RewardPlayAgainCallback {
        void onRewardVerify(boolean verified);
    }
    public final Map<String, Object> eventParams = new HashMap<String, Object>();

    public String getAdNetworkSlotId() {
        return adNetworkSlotId;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetWorkName() {
        return adNetWorkName;
    }

    public String getCustomAdNetWorkName() {
        return customAdNetWorkName;
    }

    public int getAdNetworkSlotType() {
        return adNetworkSlotType;
    }

    public double getCpm() {
        return cpm;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public String getNetWorkPlatFormCpm() {
        return netWorkPlatFormCpm;
    }

    public String getMultiCpm() {
        return multiCpm;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public String getReqId() {
        return reqId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getLoadSort() {
        return loadSort;
    }

    public int getShowSort() {
        return showSort;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isHasShown() {
        return hasShown;
    }

    public boolean isCacheSuccess() {
        return cacheSuccess;
    }

    public boolean isServerBiddingAd() {
        return serverBiddingAd;
    }

    public boolean isClientBiddingAd() {
        return clientBiddingAd;
    }

    public boolean isMultiBiddingAd() {
        return multiBiddingAd;
    }

    /** Whether the network tells when its ad expires. */
    public boolean adnHasAdExpiredApi() {
        return expireTime > 0;
    }

    public boolean isAdExpired() {
        return expireTime > 0 && System.currentTimeMillis() >= expireTime;
    }

    public void putEventParam(String key, Object value) {
        eventParams.put(key, value);
    }

    public int getAdType() {
        return adType;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public boolean isCustomAd() {
        return customAd;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean hasDestroyed() {
        return destroyed;
    }

    public void bidWinNotify(Map<String, Object> extra) {
        bidWon = Boolean.TRUE;
        bidResultExtra = extra;
    }

    public void bidLoseNotify(Map<String, Object> extra) {
        bidWon = Boolean.FALSE;
        bidResultExtra = extra;
    }

    public void setHasShown(boolean hasShown) {
        this.hasShown = hasShown;
    }

    /** Whether the network tells when its video is cached. */
    public boolean adnHasAdVideoCachedApi() {
        return videoCachedApi;
    }

    public boolean canAdReuse() {
        return adReuse;
    }

    public void setTTAdatperCallback(AdapterCallback callback) {
        this.adapterCallback = callback;
    }

    public void setTTAdatperRewardPlayAgainCallback(RewardPlayAgainCallback callback) {
        this.rewardPlayAgainCallback = callback;
    }

    /** The placeholder network draws nothing itself: the ad counts as shown and says so. */
    public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extra) {
        hasShown = true;
        if (adapterCallback != null) {
            adapterCallback.onAdShow();
        }
    }
}
