/*
 * Static wrappers that forward toast requests to ToastHelper, one taking a string resource ID and
 * one taking ready-made text.
 */
package app.util.toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.device.id.ToastHelper;

/**
 * 简单的弹窗消息
 */
public final class ToastUtil {
    /**
     * 展示一段简单的文字信息
     */
    public static void showToast(@StringRes int resId) {
        ToastHelper.showStringRes(resId);
    }

    /**
     * 展示一段简单的文字信息
     */
    public static void showToastMessage(@NonNull CharSequence message) {
        ToastHelper.showMessage(message);
    }
}
