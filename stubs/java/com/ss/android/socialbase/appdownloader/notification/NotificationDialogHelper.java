/* Stand-in for the download SDK's "download needs notifications" dialog (not in the tree): asks once
 * at a time and hands the answer to the callback. */
package com.ss.android.socialbase.appdownloader.notification;

import android.app.Activity;
import android.app.AlertDialog;

import com.ss.android.socialbase.appdownloader.depend.DialogCallback;

public class NotificationDialogHelper {
    private static volatile boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void show(Activity activity, final DialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showing = true;
        new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    showing = false;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    showing = false;
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(dialog -> {
                    showing = false;
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
