// Stand-in for the GDT (Tencent ads) SDK's status: the version of the plugin built into it (none
// here, so 0).
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static int getBuildInPluginVersion() {
        return 0;
    }
}
