/* Stand-in for the download SDK's UI hook (not in the tree): shows the toasts and dialogs the
 * download library asks for. */
package com.ss.android.download.api.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.dialog.DialogBuilder;

public interface DialogBuilderHolder {
    void showToast(int type, Context context, DownloadModel model, String message, Drawable icon, int scene);

    Dialog createDialog(DialogBuilder dialog);
}
