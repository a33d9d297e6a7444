/* Stand-in for the download library's thread helper (not in the tree). */
package com.ss.android.downloadlib.utils;

import android.os.Looper;

public class DownloadUtils {
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
