// Stand-in for XPopup (com.lxj.xpopup.XPopup): the global colours and the Builder the code uses.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private static int primaryColor = Color.parseColor("#121212");
    private static boolean darkTheme;

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    /** Night mode for the popups the library draws itself. */
    public static void setDarkTheme(boolean isDarkTheme) {
        darkTheme = isDarkTheme;
    }

    public static boolean isDarkTheme() {
        return darkTheme;
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean open) {
            popupInfo.autoOpenSoftInput = open;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** The view an attach list is shown under. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        private void apply(BasePopupView popupView) {
            PopupInfo target = popupView.popupInfo;
            target.isDismissOnTouchOutside = popupInfo.isDismissOnTouchOutside;
            target.isDismissOnBackPressed = popupInfo.isDismissOnBackPressed;
            target.autoOpenSoftInput = popupInfo.autoOpenSoftInput;
            target.xPopupCallback = popupInfo.xPopupCallback;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            apply(popupView);
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener,
                OnCancelListener cancelListener) {
            return asConfirm(title, content, confirmListener, cancelListener, 0);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener,
                OnCancelListener cancelListener, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content, null);
            popupView.setListener(confirmListener, cancelListener);
            apply(popupView);
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                CharSequence hint, OnInputConfirmListener inputConfirmListener) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(context, 0);
            popupView.setTitleContent(title, content, hint);
            popupView.inputContent = inputContent;
            popupView.inputConfirmListener = inputConfirmListener;
            apply(popupView);
            return popupView;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
                OnSelectListener selectListener) {
            CenterListPopupView popupView = new CenterListPopupView(context)
                    .setStringData(title, data, iconIds)
                    .setOnSelectListener(selectListener);
            apply(popupView);
            return popupView;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            AttachListPopupView popupView = new AttachListPopupView(context, atView);
            popupView.setStringData(null, data, iconIds).setOnSelectListener(selectListener);
            apply(popupView);
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context).setTitle(title);
            apply(popupView);
            return popupView;
        }
    }
}
