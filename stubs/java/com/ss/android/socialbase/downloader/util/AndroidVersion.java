/*
 * Stand-in for the download SDK's version and feature-switch checks (not in the tree): isAtLeast
 * compares the platform level; no feature switch is turned on here.
 */
package com.ss.android.socialbase.downloader.util;

import android.os.Build;

public class AndroidVersion {
    public static boolean isAtLeast(int sdkInt) { return Build.VERSION.SDK_INT >= sdkInt; }
    public static boolean check(int flag) { return false; }
    public static boolean checkFlag(int flag) { return false; }
    public static boolean hasFlag(int flag) { return false; }
    public static boolean isEnabled(int flag) { return false; }
    public static boolean isFlagSet(int flag) { return false; }
}
