/* Stand-in: the download SDK's settings under this package name (see setting.DownloadSettings). */
package com.ss.android.socialbase.downloader.settings;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

public class DownloadSettings extends com.ss.android.socialbase.downloader.setting.DownloadSettings {
    protected DownloadSettings(JSONObject json) {
        super(json);
    }

    public static DownloadSettings obtain(int id) { return new DownloadSettings(jsonFor(id)); }
    public static DownloadSettings obtain(JSONObject json) { return new DownloadSettings(json); }
    public static DownloadSettings of(DownloadInfo info) { return obtain(info == null ? 0 : info.getId()); }
    public static DownloadSettings of(int id) { return obtain(id); }
    public static DownloadSettings getInstance() { return new DownloadSettings(GLOBAL); }
    public static JSONObject getGlobalConfig() { return GLOBAL; }
}
