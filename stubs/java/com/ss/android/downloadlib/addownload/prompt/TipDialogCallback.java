/* Stand-in for the download library's tip dialog callback (not in the tree): told whether the user confirmed or cancelled a tip. */
package com.ss.android.downloadlib.addownload.prompt;

public interface TipDialogCallback {
    void onConfirm();

    void onCancel();
}
