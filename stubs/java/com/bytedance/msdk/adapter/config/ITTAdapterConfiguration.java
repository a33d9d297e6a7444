// Stand-in for the GroMore (msdk) mediation SDK's interface of a network adapter's setup.
package com.bytedance.msdk.adapter.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.Map;

public interface ITTAdapterConfiguration {
    String getAdapterVersion();

    String getNetworkSdkVersion();

    void checkVersion();

    boolean isNewInitFunction();

    void setPrivacyConfig(GMPrivacyConfig config);

    void initAdn(Context context, Map<String, Object> params, IGMInitAdnResult result);

    void initializeNetwork(Context context, Map<String, Object> params, TTOnNetworkInitializationFinishedListener listener);

    String getBiddingToken(Context context, Map<String, Object> params);
}
