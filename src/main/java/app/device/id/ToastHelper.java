/*
 * Static shortcuts that show a toast through ToastUtils, from either a string resource ID or given
 * text.
 */
package app.device.id;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

public final class ToastHelper {
    public static void showStringRes(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    public static void showMessage(@NonNull CharSequence tips) {
        ToastUtils.show(tips);
    }
}
