// Stand-in for the GroMore (msdk) mediation SDK's privacy settings: the app overrides what it
// supplies; location and phone state are not used.
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {
    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }
}
