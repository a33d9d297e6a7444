/*
 * Stand-in for the download library's dialog button callback (not in the tree): hands each button
 * of the dialog to the listener the tree's DownloadDialogManager$1 holds for it.
 */
package com.ss.android.downloadlib.action;

import android.content.DialogInterface;

import com.ss.android.download.api.model.dialog.DialogCallback;

public class DownloadDialogManager$1$1 implements DialogCallback {
    private final DownloadDialogManager$1 owner;

    public DownloadDialogManager$1$1(DownloadDialogManager$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        DialogInterface.OnClickListener listener = DownloadDialogManager$1.getPositiveListener(owner);
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        DialogInterface.OnClickListener listener = DownloadDialogManager$1.getNegativeListener(owner);
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener = DownloadDialogManager$1.getCancelListener(owner);
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
