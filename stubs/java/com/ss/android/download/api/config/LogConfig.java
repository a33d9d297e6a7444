/* Stand-in for the download SDK's LogConfig (not in the tree): receives the library's monitor logs. */
package com.ss.android.download.api.config;

import org.json.JSONObject;

public interface LogConfig {
    void monitorEvent(String tag, int level, JSONObject json);
}
