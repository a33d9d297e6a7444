// Stand-in for the GroMore (msdk) mediation SDK's callback for a loaded remote configuration.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
