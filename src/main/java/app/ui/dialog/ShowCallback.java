package app.ui.dialog;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A confirm popup came up on the screen.
 */
public interface ShowCallback {
    void onShow(BasePopupView popupView);
}
