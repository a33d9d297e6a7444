/* Stand-in for the download SDK's host settings (not in the tree): numbers read by key. */
package com.ss.android.download.api.config;

public interface DownloadSettings {
    int optInt(String key);
    int optInt(String key, int fallback);
}
