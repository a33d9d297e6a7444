/* Stand-in for the download SDK's AndroidVersion (com.ss.android.socialbase.downloader.util, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.util;

public class AndroidVersion {
    public static boolean check(int a0) { return false; }
    public static boolean checkFlag(int a0) { return false; }
    public static boolean hasFlag(int a0) { return false; }
    public static boolean isAtLeast(int a0) { return false; }
    public static boolean isEnabled(int a0) { return false; }
    public static boolean isFlagSet(int a0) { return false; }
}
