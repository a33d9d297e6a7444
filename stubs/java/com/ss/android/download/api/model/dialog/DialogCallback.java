/* Stand-in for the download SDK's dialog callback (not in the tree): told which button closed a
 * dialog the library asked for. */
package com.ss.android.download.api.model.dialog;

import android.content.DialogInterface;

public interface DialogCallback {
    void onPositiveClick(DialogInterface dialog);
    void onNegativeClick(DialogInterface dialog);
    void onCancel(DialogInterface dialog);
}
