package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * The app's tip dialogs: a message with confirm (and cancel) buttons as a confirm popup, with the
 * callbacks the screens give for the buttons, the popup's showing and its dismissal.
 */
public class DialogHelper {

    /**
     * A message with a confirm button of the given text and a cancel button. A cancelable dialog
     * also closes on back and on a touch outside.
     */
    public static BasePopupView showDialog(Context context, String title, String message, String confirmText,
            ClickCallback confirm, ClickCallback cancel, DialogButtonListener dismiss, boolean cancelable) {
        ConfirmPopupView popupView = builder(context, null, dismiss, cancelable)
                .asConfirm(title, message, confirmListener(confirm), cancelListener(cancel));
        if (!TextUtils.isEmpty(confirmText)) {
            popupView.setConfirmText(confirmText);
        }
        return popupView.show();
    }

    /**
     * A confirm/cancel question. onShow runs once the popup is up, onDismiss when it is gone.
     */
    public static BasePopupView showConfirmDialog(Context context, String message, ClickCallback confirm,
            ShowCallback show, DialogButtonListener dismiss) {
        return builder(context, show, dismiss, true)
                .asConfirm(null, message, confirmListener(confirm), null).show();
    }

    /**
     * A message with a confirm button only.
     */
    public static BasePopupView showMessageDialog(Context context, String message, ClickCallback confirm,
            boolean cancelable) {
        return builder(context, null, null, cancelable)
                .asConfirm(null, message, confirmListener(confirm), null).hideCancelBtn().show();
    }

    private static XPopup.Builder builder(Context context, final ShowCallback show,
            final DialogButtonListener dismiss, boolean cancelable) {
        return new XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        if (show != null) {
                            show.onShow(popupView);
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (dismiss != null) {
                            dismiss.onDismiss();
                        }
                    }
                });
    }

    private static OnConfirmListener confirmListener(final ClickCallback confirm) {
        return new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (confirm != null) {
                    confirm.onClick();
                }
            }
        };
    }

    private static OnCancelListener cancelListener(final ClickCallback cancel) {
        return new OnCancelListener() {
            @Override
            public void onCancel() {
                if (cancel != null) {
                    cancel.onClick();
                }
            }
        };
    }
}
