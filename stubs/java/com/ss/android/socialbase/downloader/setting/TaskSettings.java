/* Stand-in: the download SDK's per-task settings under this name (see DownloadSettings). */
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class TaskSettings extends DownloadSettings {
    protected TaskSettings(JSONObject json) {
        super(json);
    }

    public static TaskSettings obtain(int id) { return new TaskSettings(jsonFor(id)); }
}
