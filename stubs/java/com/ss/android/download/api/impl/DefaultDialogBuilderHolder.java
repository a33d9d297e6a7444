/* Stand-in for the download SDK's default UI hook (not in the tree): toasts through Toast, dialogs
 * through an AlertDialog whose buttons call the builder's callback. */
package com.ss.android.download.api.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.ss.android.download.api.config.DialogBuilderHolder;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.dialog.DialogBuilder;

public class DefaultDialogBuilderHolder implements DialogBuilderHolder {
    @Override
    public void showToast(int type, Context context, DownloadModel model, String message, Drawable icon, int scene) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Dialog createDialog(final DialogBuilder b) {
        if (b == null || b.context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(b.context)
                .setTitle(b.title).setMessage(b.message).setIcon(b.icon).setCancelable(b.cancelable);
        if (b.positiveText != null) {
            builder.setPositiveButton(b.positiveText, (dialog, which) -> {
                if (b.callback != null) {
                    b.callback.onPositiveClick(dialog);
                }
            });
        }
        if (b.negativeText != null) {
            builder.setNegativeButton(b.negativeText, (dialog, which) -> {
                if (b.callback != null) {
                    b.callback.onNegativeClick(dialog);
                }
            });
        }
        builder.setOnCancelListener(dialog -> {
            if (b.callback != null) {
                b.callback.onCancel(dialog);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
