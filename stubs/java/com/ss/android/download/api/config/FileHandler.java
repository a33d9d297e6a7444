/* Stand-in for the download SDK's permission handler (not in the tree): asks for the permissions a
 * download needs and passes the answer on. */
package com.ss.android.download.api.config;

import android.app.Activity;

public interface FileHandler {
    void requestPermission(Activity activity, String[] permissions, DownloadPermissionCallback callback);
    void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
