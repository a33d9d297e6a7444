// Stand-in for the GroMore (msdk) mediation SDK's init settings: holds what the app sets.
package com.bytedance.msdk.api.v2;

import java.util.HashMap;
import java.util.Map;

public class GMAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private String publisherDid;
    private boolean openAdnTest;
    private GMConfigUserInfoForSegment userInfo;
    private GMPangleOption pangleOption;
    private GMPrivacyConfig privacyConfig;
    private final Map<String, Object> localExtra = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPublisherDid() {
        return publisherDid;
    }

    public boolean isOpenAdnTest() {
        return openAdnTest;
    }

    public GMConfigUserInfoForSegment getGMConfigUserInfoForSegment() {
        return userInfo;
    }

    public GMPangleOption getGMPangleOption() {
        return pangleOption;
    }

    public GMPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public boolean isHttps() {
        return true;
    }

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPublisherDid(String did) {
            config.publisherDid = did;
            return this;
        }

        public Builder setOpenAdnTest(boolean test) {
            config.openAdnTest = test;
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) {
            config.userInfo = info;
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            config.pangleOption = option;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
