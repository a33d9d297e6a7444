/* Stand-in for the download SDK's ROM check (not in the tree): which install paths the device's
 * system offers. The vendor table is part of the SDK and not here: no device counts as one with the
 * old vendor unknown-sources switch or a direct installer launch. */
package com.ss.android.socialbase.appdownloader.detect;

public class RomChecker {
    public static boolean isLegacyUnknownSourceRom() {
        return false;
    }

    public static boolean supportsDirectLaunch() {
        return false;
    }
}
