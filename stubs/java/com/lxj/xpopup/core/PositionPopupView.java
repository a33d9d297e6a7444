// Stand-in for XPopup (com.lxj.xpopup.core.PositionPopupView): content at the Builder's offsets,
// without a dimmed backdrop.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
        popupInfo.hasShadowBg = false;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
        return params;
    }
}
