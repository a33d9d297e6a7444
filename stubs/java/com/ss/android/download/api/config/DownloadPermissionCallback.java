/* Stand-in for the download SDK's permission callback (not in the tree). */
package com.ss.android.download.api.config;

public interface DownloadPermissionCallback {
    void onGranted();
    void onDenied(String permission);
}
