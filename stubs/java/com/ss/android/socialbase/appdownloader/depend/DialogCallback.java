/* Stand-in for the download SDK's confirm dialog callback (not in the tree). */
package com.ss.android.socialbase.appdownloader.depend;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
