// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupCallback): the popup's life events.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** true: the callback handled the back key and the popup stays. */
    boolean onBackPressed(BasePopupView popupView);
}
