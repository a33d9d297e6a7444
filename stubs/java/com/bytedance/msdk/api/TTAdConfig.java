// Stand-in for the GroMore (msdk) mediation SDK's older init config (before GMAdConfig): the
// values SdkStarter.saveTtConfig copies into SdkConfig; nothing in the app builds one.
package com.bytedance.msdk.api;

import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.Map;
import java.util.Set;

public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean pangleAllowShowNotify;
    public boolean pangleAllowShowPageWhenScreenLock;
    public int pangleTitleBarTheme;
    public int[] pangleDirectDownloadNetworkType;
    public String[] pangleNeedClearTaskReset;
    public boolean pangleUseTextureView;
    public boolean panglePaid;
    public String publisherDid;
    public boolean openAdnTest;
    public String pangleData;
    public Map<String, Map<String, String>> extraData;
    public GMPrivacyConfig privacyConfig;
    public UserInfoForSegment userInfoForSegment;
    public int panglePluginUpdateConfig;
    public String pangleKeywords;
    public Set<Class<? extends ITTAdapterConfiguration>> adapterConfigurationClasses;
    public Map<String, Map<String, String>> mediatedNetworkConfigurations;
    public Map<String, Map<String, Object>> requestOptions;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isPangleAllowShowNotify() {
        return pangleAllowShowNotify;
    }

    public boolean isPangleAllowShowPageWhenScreenLock() {
        return pangleAllowShowPageWhenScreenLock;
    }

    public int getPangleTitleBarTheme() {
        return pangleTitleBarTheme;
    }

    public int[] getPangleDirectDownloadNetworkType() {
        return pangleDirectDownloadNetworkType;
    }

    public String[] getPangleNeedClearTaskReset() {
        return pangleNeedClearTaskReset;
    }

    public boolean isPangleUseTextureView() {
        return pangleUseTextureView;
    }

    public boolean isPanglePaid() {
        return panglePaid;
    }

    public String getPublisherDid() {
        return publisherDid;
    }

    public boolean isOpenAdnTest() {
        return openAdnTest;
    }

    public String getPangleData() {
        return pangleData;
    }

    public Map<String, Map<String, String>> getExtraData() {
        return extraData;
    }

    public GMPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public UserInfoForSegment getUserInfoForSegment() {
        return userInfoForSegment;
    }

    public int getPanglePluginUpdateConfig() {
        return panglePluginUpdateConfig;
    }

    public String getPangleKeywords() {
        return pangleKeywords;
    }

    public Set<Class<? extends ITTAdapterConfiguration>> getAdapterConfigurationClasses() {
        return adapterConfigurationClasses;
    }

    public Map<String, Map<String, String>> getMediatedNetworkConfigurations() {
        return mediatedNetworkConfigurations;
    }

    public Map<String, Map<String, Object>> getRequestOptions() {
        return requestOptions;
    }
}
