/*
 * Popup callback that keeps a BaseReadActivity's dialog-showing flag in step with one popup.
 * onShow sets the flag to true and onDismiss sets it back to false.
 */
package app.ui.popup.listener;

import com.nornenix.ebook.app.ui.activity.BaseReadActivity;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 阅读页面弹窗监听
 */
public class ReadActivityPopupListener extends SimpleCallback {

    public final BaseReadActivity activity;

    public ReadActivityPopupListener(BaseReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        super.onShow(popupView);
        // The flag stays true until onDismiss runs for this popup.
        BaseReadActivity.setDialogShowing(activity,true);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        super.onDismiss(popupView);
        BaseReadActivity.setDialogShowing(activity,false);
    }
}
