/* Stand-in for the download SDK's dialog builder interface (not in the tree): the setters a dialog builder answers. */
package com.ss.android.socialbase.appdownloader.dialog;

import android.content.DialogInterface;

public interface AppDialogBuilder {
    AppDialog create();

    AppDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener cancelListener);

    AppDialogBuilder setMessage(String message);

    AppDialogBuilder setCancelable(boolean cancelable);

    AppDialogBuilder setTitle(int title);

    AppDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener);

    AppDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener);
}
