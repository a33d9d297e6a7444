/* Stand-in for the download SDK's host settings (not in the tree): numbers read by key, and the
 * host's receiver of the library's events. */
package com.ss.android.download.api.config;

import com.ss.android.download.api.model.DownloadEventModel;

public interface DownloadSettings {
    int optInt(String key);
    int optInt(String key, int fallback);
    void onEvent(DownloadEventModel event);
    void onV3Event(DownloadEventModel event);
}
