// Stand-in for the GroMore (msdk) mediation SDK's base of a custom network adapter's setup.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration {
    private volatile boolean init;

    public abstract String getNetworkSdkVersion();

    public abstract String getAdapterSdkVersion();

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> params);

    public boolean isInit() {
        return init;
    }

    public final void initializeInnerADN(Context context, GMCustomInitConfig config, Map<String, Object> params) {
        initializeADN(context, config, params);
        init = true;
    }
}
