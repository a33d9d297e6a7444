package sdk.sdk.core.sdk.util;

import android.os.Build;

/**
 * The system build's own values.
 */
public class SystemInfo {
    /**
     * The ROM's display build id, or its incremental version when that is empty.
     */
    public static String getRomVersion() {
        String display = Build.DISPLAY;
        return display == null || display.isEmpty() ? Build.VERSION.INCREMENTAL : display;
    }
}
