// Stand-in for the GroMore (msdk) mediation SDK's network request values (app id and key).
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
    private final String appId;
    private final String appKey;

    public GMNetworkRequestInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
