/* Stand-in for the download library's settings helper (not in the tree): the settings of one ad
 * download, read from the JSON its record carries (then from the global settings), and the
 * library's own switches and times, read from the engine's settings under plain keys, each with
 * the value that holds when the host sets none. */
package com.ss.android.downloadlib.install;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONObject;

public class DownloadSettingsHelper {
    public static DownloadSettings getModelSettings(AdModel model) {
        return DownloadSettings.obtain(model == null ? null : model.getDownloadSettings());
    }

    /** The settings a model carries in its extra JSON. */
    public static JSONObject getSettingsJson(DownloadModel model) {
        JSONObject extra = model == null ? null : model.getExtra();
        return extra == null ? new JSONObject() : extra;
    }

    public static DownloadSettings getSettings(DownloadModel model) {
        return DownloadSettings.obtain(getSettingsJson(model));
    }

    /** 0: ask for the storage permission before a download starts; other values start at once. */
    public static int getModelIntSetting(DownloadModel model) {
        return getSettings(model).optInt("download_permission_mode", 1);
    }

    /** Where a download is saved: 0 the default directory (see DownloadStarter). */
    public static int getStorageMode(DownloadSettings settings) {
        return settings == null ? 0 : settings.optInt("storage_mode", 0);
    }

    /** Whether an ad's start waits for its landing page to be seen long enough. */
    public static boolean isPersistFlagOn(int id) {
        return DownloadSettings.obtain(id).optInt("start_after_landing", 0) == 1;
    }

    public static boolean isSettingFlagSet(int id) {
        return DownloadSettings.obtain(id).optInt("landing_check", 0) == 1;
    }

    public static boolean isSettingFlagEnabled(int id) {
        return DownloadSettings.obtain(id).optInt("landing_redirect", 0) == 1;
    }

    public static boolean isRetryFlagOn(int id) {
        return DownloadSettings.obtain(id).optInt("retry_on_start", 0) == 1;
    }

    public static Double getDoubleSetting(int id) {
        return DownloadSettings.obtain(id).optDouble("landing_time_factor", 0);
    }

    public static long getLongSetting(int id) {
        return DownloadSettings.obtain(id).optLong("landing_extra_ms", 0);
    }

    public static long getLongSettingWithDefault(int id) {
        return DownloadSettings.obtain(id).optLong("landing_timeout_ms", 3000);
    }

    public static boolean isJsonOptEnabled() {
        return DownloadSettings.obtain(0).optInt("space_out_messages", 0) == 1;
    }

    public static long getTimeoutMs() {
        return DownloadSettings.obtain(0).optLong("message_delay_ms", 0);
    }

    public static long getDelayMs() {
        return DownloadSettings.obtain(0).optLong("message_spacing_ms", 0);
    }

    public static boolean isOptimizedAd(AdModel model) {
        return getModelSettings(model).optInt("pause_reserve_on_wifi", 0) == 1;
    }
}
