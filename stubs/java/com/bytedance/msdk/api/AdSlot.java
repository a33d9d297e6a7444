// Stand-in for the GroMore (msdk) mediation SDK's ad request description (the slot): what the
// mediation layer reads of a request.
package com.bytedance.msdk.api;

import java.util.Map;

public class AdSlot {
    public String adUnitId;
    public Map<String, String> customData;
    public String rewardName;
    public int rewardAmount;
    public String userID;
    public String linkedId;
    public int orientation;
    public int adCount;
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;
    public TTVideoOption ttVideoOption;
    public int bannerSize;
    public int splashButtonType;
    public int downloadType;
    public boolean bidNotify;
    public int primeRitReqType;
    public String transparentParams;
    public int adType;
    public int reqType;
    public boolean supportDeepLink = true;
    public String waterfallExtra;
    public String winCallback;
    public String failCallback;

    public String getAdUnitId() {
        return adUnitId;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getUserID() {
        return userID;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public TTVideoOption getTTVideoOption() {
        return ttVideoOption;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public int getSplashButtonType() {
        return splashButtonType;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public boolean isBidNotify() {
        return bidNotify;
    }

    public int getPrimeRitReqType() {
        return primeRitReqType;
    }

    public void setPrimeRitReqType(int primeRitReqType) {
        this.primeRitReqType = primeRitReqType;
    }

    public String getTransparentParams() {
        return transparentParams;
    }

    public int getAdType() {
        return adType;
    }

    public int getReqType() {
        return reqType;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public String getmWaterfallExtra() {
        return waterfallExtra;
    }

    // A copy of the slot's fields (the maps are shared); null for null.
    public static AdSlot getShallowCopy(AdSlot slot) {
        if (slot == null) {
            return null;
        }
        AdSlot copy = new AdSlot();
        for (java.lang.reflect.Field field : AdSlot.class.getFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.set(copy, field.get(slot));
            } catch (IllegalAccessException ignored) {
            }
        }
        return copy;
    }

    // The bidding win and loss notice URLs of the last server-bidding answer.
    public void setWinCallback(String winCallback) {
        this.winCallback = winCallback;
    }

    public void setFailCallback(String failCallback) {
        this.failCallback = failCallback;
    }
}
