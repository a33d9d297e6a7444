/* Stand-in for the download SDK's environment check (not in the tree): whether the host app is a
 * debuggable build, read from its ApplicationInfo once and then kept. */
package com.ss.android.socialbase.appdownloader.detect;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class EnvironmentChecker {
    private static volatile Boolean debuggable;

    public static void evaluateEnvironment(Context context) {
        isDebuggable(context);
    }

    public static boolean isDebuggable(Context context) {
        Boolean known = debuggable;
        if (known != null) {
            return known;
        }
        if (context == null) {
            return false;
        }
        boolean value = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        debuggable = value;
        return value;
    }
}
