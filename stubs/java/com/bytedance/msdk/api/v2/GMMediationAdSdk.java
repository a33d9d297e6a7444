// Stand-in for the GroMore (msdk) mediation SDK's entry point: init keeps the settings; there is
// no remote configuration server, so no configuration is ever loaded.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static GMAdConfig config;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean configLoadSuccess() {
        return false;
    }

    public static String getSdkVersion() {
        return "0";
    }
}
