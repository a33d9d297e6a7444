package shared.permission.request;

import android.os.Build;

/**
 * Storage state for the import screen: from Android 10 on (API 29, where
 * Environment.isExternalStorageLegacy exists) files are read through scoped storage.
 */
public class HostState {

    public static boolean failHosts() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
