// Stand-in for XPopup (com.lxj.xpopup.impl.AttachListPopupView): a list of choices shown just
// below the view it is attached to (on its left when it sits in the right half), without a dimmed
// backdrop.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class AttachListPopupView extends CenterListPopupView {
    private final View atView;

    public AttachListPopupView(Context context, View atView) {
        super(context);
        this.atView = atView;
        popupInfo.hasShadowBg = false;
    }

    @Override
    protected LayoutParams listLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            params.topMargin = location[1] + atView.getHeight();
            // As XPopup does, an anchor in the right half gets the list on its left, ending at its
            // right edge, so the list stays in the window.
            int windowWidth = atView.getRootView().getWidth();
            if (location[0] + atView.getWidth() / 2 > windowWidth / 2) {
                params.gravity = Gravity.TOP | Gravity.END;
                params.rightMargin = windowWidth - location[0] - atView.getWidth();
            } else {
                params.leftMargin = location[0];
            }
        }
        return params;
    }
}
