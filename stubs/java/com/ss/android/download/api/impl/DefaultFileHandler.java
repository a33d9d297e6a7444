/* Stand-in for the download SDK's default permission handler (not in the tree): asks through the
 * activity and reports each answer to the callback of that request. */
package com.ss.android.download.api.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import com.ss.android.download.api.config.DownloadPermissionCallback;
import com.ss.android.download.api.config.FileHandler;

public class DefaultFileHandler implements FileHandler {
    private final SparseArray<DownloadPermissionCallback> pending = new SparseArray<>();
    private int nextCode = 1;

    @Override
    public synchronized void requestPermission(Activity activity, String[] permissions, DownloadPermissionCallback callback) {
        if (Build.VERSION.SDK_INT < 23 || activity == null) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        int code = nextCode++;
        pending.put(code, callback);
        activity.requestPermissions(permissions, code);
    }

    @Override
    public synchronized void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        DownloadPermissionCallback callback = pending.get(requestCode);
        pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(i < permissions.length ? permissions[i] : null);
                return;
            }
        }
        callback.onGranted();
    }
}
