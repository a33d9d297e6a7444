// Stand-in for the GDT (Tencent ads) SDK's entry point: init only records the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
