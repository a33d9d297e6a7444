// Stand-in for the Pangle plugin framework's version checks.
package com.bytedance.pangle.util;

import android.os.Build;

public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
