/* Stand-in: the download SDK's settings under this name (see DownloadSettings in this package). */
package com.ss.android.socialbase.downloader.setting;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

public class DownloadSetting extends DownloadSettings {
    protected DownloadSetting(JSONObject json) {
        super(json);
    }

    public static DownloadSetting obtain(int id) { return new DownloadSetting(jsonFor(id)); }
    public static DownloadSetting obtain(JSONObject json) { return new DownloadSetting(json); }
    public static DownloadSetting forId(int id) { return obtain(id); }
    public static DownloadSetting forInfo(DownloadInfo info) { return obtain(info == null ? 0 : info.getId()); }
    public static DownloadSetting obtainGlobal() { return new DownloadSetting(GLOBAL); }
    public static DownloadSetting global() { return obtainGlobal(); }
    public static DownloadSetting getGlobalSettings() { return obtainGlobal(); }
}
