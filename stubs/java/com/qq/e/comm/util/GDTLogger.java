// Stand-in for the GDT (Tencent ads) SDK's logger: writes to android.util.Log.
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private static final String TAG = "gdt";

    private GDTLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
