/*
 * Stand-in for the download library's tip dialog (not in the tree): an AlertDialog with a title,
 * confirm and cancel buttons whose taps go to the TipDialogCallback.
 */
package com.ss.android.downloadlib.addownload.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class DownloadAlertDialog {
    public static class Builder {
        private final Activity activity;
        private String title;
        private String confirmText;
        private String cancelText;
        private boolean cancelable = true;
        private TipDialogCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(TipDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Dialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setCancelable(cancelable);
            builder.setPositiveButton(confirmText != null ? confirmText : activity.getString(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        }
                    });
            builder.setNegativeButton(cancelText != null ? cancelText : activity.getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });
            return builder.create();
        }
    }
}
