// Stand-in for the GroMore (msdk) mediation SDK's Pangle network options: holds what is set.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMPangleOption {
    private boolean isPaid;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean allowShowPageWhenScreenLock;
    private int[] directDownloadNetworkType;
    private boolean useTextureView;
    private String keywords;
    private String[] needClearTaskReset;
    private String data;
    private Map<String, Map<String, String>> extraData;
    private int pluginUpdateConfig;

    public boolean isPaid() {
        return isPaid;
    }

    public int getTitleBarTheme() {
        return titleBarTheme;
    }

    public boolean isAllowShowNotify() {
        return allowShowNotify;
    }

    public boolean isAllowShowPageWhenScreenLock() {
        return allowShowPageWhenScreenLock;
    }

    public int[] getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public String getKeywords() {
        return keywords;
    }

    public String[] getNeedClearTaskReset() {
        return needClearTaskReset;
    }

    public String getData() {
        return data;
    }

    public Map<String, Map<String, String>> getExtraData() {
        return extraData;
    }

    public int getPluginUpdateConfig() {
        return pluginUpdateConfig;
    }

    public static class Builder {
        private final GMPangleOption option = new GMPangleOption();

        public Builder setIsPaid(boolean paid) {
            option.isPaid = paid;
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            option.titleBarTheme = theme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            option.allowShowNotify = allow;
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            option.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            option.directDownloadNetworkType = types;
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            option.useTextureView = use;
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            option.needClearTaskReset = activities;
            return this;
        }

        public Builder setKeywords(String keywords) {
            option.keywords = keywords;
            return this;
        }

        public GMPangleOption build() {
            return option;
        }
    }
}
