// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo): the settings a Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public XPopupCallback xPopupCallback;
    public int offsetX;
    public int offsetY;
}
