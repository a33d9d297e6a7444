/*
 * Stand-in for the download library's dialog manager (not in the tree): its log tag and the handle
 * that wraps a dialog built by the tree's DownloadDialogManager$1.
 */
package com.ss.android.downloadlib.action;

import android.app.Dialog;

import com.ss.android.socialbase.appdownloader.dialog.AppDialog;

public class DownloadDialogManager {
    public static String getLogTag() {
        return "DownloadDialogManager";
    }

    public static class DialogHolder implements AppDialog {
        private final Dialog dialog;

        public DialogHolder(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
