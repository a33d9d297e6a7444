package app.comic.ui.progress;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * The waiting popup the comic shelf shows while it deletes comics, and the want-read list while
 * it works.
 */
public class ProgressHelper {
    public final Activity activity;
    public LoadingPopupView popupView;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (popupView == null)
            popupView = new XPopup.Builder(activity).asLoading(null);
        popupView.show();
    }

    public void dismiss() {
        if (popupView != null)
            popupView.dismiss();
    }
}
