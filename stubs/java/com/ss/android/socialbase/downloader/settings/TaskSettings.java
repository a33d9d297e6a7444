/* Stand-in: the download SDK's per-task settings under this name (see setting.DownloadSettings). */
package com.ss.android.socialbase.downloader.settings;

import org.json.JSONObject;

public class TaskSettings extends com.ss.android.socialbase.downloader.setting.DownloadSettings {
    protected TaskSettings(JSONObject json) {
        super(json);
    }

    public static TaskSettings obtain(int id) { return new TaskSettings(jsonFor(id)); }
}
