// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView): content centred on a dimmed window.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
