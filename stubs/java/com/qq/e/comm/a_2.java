// Stand-in for the GDT (Tencent ads) SDK's environment check (called under its short name a_2.a):
// the app may load ads when it holds the network permission.
package com.qq.e.comm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
