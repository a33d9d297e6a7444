/* Stand-in: the download SDK's per-task settings under this name (see setting.DownloadSettings). */
package com.ss.android.socialbase.downloader.settings;

import org.json.JSONObject;

public class DownloadTaskSettings extends com.ss.android.socialbase.downloader.setting.DownloadSettings {
    protected DownloadTaskSettings(JSONObject json) {
        super(json);
    }

    public static DownloadTaskSettings forId(int id) { return new DownloadTaskSettings(jsonFor(id)); }
}
