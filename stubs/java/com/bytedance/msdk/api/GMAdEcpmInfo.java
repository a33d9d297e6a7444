// Stand-in for the GroMore (msdk) mediation SDK's price report of one ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    public int adNetworkPlatformId;
    public String adNetworkPlatformName;
    public String customAdNetworkPlatformName;
    public String adNetworkRitId;
    public String levelTag;
    public String preEcpm;
    public String requestId;
    public int reqBiddingType;
    public String errorMsg;

    public void setAdNetworkPlatformId(int adNetworkPlatformId) {
        this.adNetworkPlatformId = adNetworkPlatformId;
    }

    public void setAdNetworkPlatformName(String adNetworkPlatformName) {
        this.adNetworkPlatformName = adNetworkPlatformName;
    }

    public void setCustomAdNetworkPlatformName(String customAdNetworkPlatformName) {
        this.customAdNetworkPlatformName = customAdNetworkPlatformName;
    }

    public void setAdNetworkRitId(String adNetworkRitId) {
        this.adNetworkRitId = adNetworkRitId;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }

    public void setPreEcpm(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setReqBiddingType(int reqBiddingType) {
        this.reqBiddingType = reqBiddingType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
