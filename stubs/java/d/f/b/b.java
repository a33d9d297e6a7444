// Stand-in for the tip dialogs of the library that the code names d.f.b (not identified; kept
// under the names the code uses): a message with confirm and cancel buttons, shown as a
// framework AlertDialog over the calling activity.
package d.f.b;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogButtonListener;

public class b {
    /** A message with confirm and cancel buttons. */
    public static AlertDialog h(Context context, String title, String message, ClickCallback confirm,
            ClickCallback cancel, boolean cancelable) {
        return k(context, title, message, null, confirm, null, cancel, null, null, cancelable);
    }

    /** A message with a confirm button only. */
    public static AlertDialog f(Context context, String message, ClickCallback confirm, boolean cancelable) {
        return show(context, null, message, null, confirm, null, null, false, null, cancelable);
    }

    /** A message with confirm and cancel buttons of the given texts. */
    public static AlertDialog j(Context context, String title, String message, String confirmText,
            ClickCallback confirm, String cancelText, ClickCallback cancel, DialogButtonListener dismiss, boolean cancelable) {
        return k(context, title, message, confirmText, confirm, cancelText, cancel, null, dismiss, cancelable);
    }

    /** As j, with one more (unused here) slot that the callers pass as null. */
    public static AlertDialog k(Context context, String title, String message, String confirmText,
            ClickCallback confirm, String cancelText, ClickCallback cancel, Object extra, DialogButtonListener dismiss,
            boolean cancelable) {
        return show(context, title, message, confirmText, confirm, cancelText, cancel, true, dismiss, cancelable);
    }

    private static AlertDialog show(Context context, String title, String message, String confirmText,
            final ClickCallback confirm, String cancelText, final ClickCallback cancel, boolean withCancel,
            final DialogButtonListener dismiss, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText,
                (d, which) -> {
                    if (confirm != null) {
                        confirm.onClick();
                    }
                });
        if (withCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText,
                    (d, which) -> {
                        if (cancel != null) {
                            cancel.onClick();
                        }
                    });
        }
        if (dismiss != null) {
            builder.setOnDismissListener(d -> dismiss.onDismiss());
        }
        return builder.show();
    }
}
