/* Stand-in for the download library's settings helper (not in the tree): the settings of one ad
 * download, read from the JSON its record carries (then from the global settings). */
package com.ss.android.downloadlib.install;

import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public class DownloadSettingsHelper {
    public static DownloadSettings getModelSettings(AdModel model) {
        return DownloadSettings.obtain(model == null ? null : model.getDownloadSettings());
    }
}
