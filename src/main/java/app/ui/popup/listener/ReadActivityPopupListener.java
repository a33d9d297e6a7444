package app.ui.popup.listener;

import com.nornenix.ebook.app.ui.activity.BaseReadActivity;
import com.lxj.xpopup.core.BasePopupView;

import lib.popup.base.callback.JsonStore;

/**
 * 阅读页面弹窗监听
 */
public class ReadActivityPopupListener extends JsonStore {

    public final BaseReadActivity activity;

    public ReadActivityPopupListener(BaseReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the activity's dialog-showing flag after the parent's handling; f below clears it, so
     * the two must stay paired.
     */
    @Override
    public void a(BasePopupView popupView) {
        super.a(popupView);
        BaseReadActivity.setDialogShowing(activity,true);
    }

    @Override
    public void f(BasePopupView popupView) {
        super.f(popupView);
        BaseReadActivity.setDialogShowing(activity,false);
    }
}
