/* Stand-in for the download library's settings check (not in the tree): whether a finished file is
 * renamed to its app's label, as the download's settings say. */
package com.ss.android.downloadlib.install;

import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public class SettingsUtils {
    public static boolean isEnabled(DownloadSettings settings) {
        return settings != null && settings.optInt("rename_to_app_label", 0) == 1;
    }
}
