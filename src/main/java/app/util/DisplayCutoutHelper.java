/*
 * Sets how an activity's window uses the display cutout on API 28 and later. setCutoutDefault uses
 * mode 0 and setCutoutShortEdges uses mode 1. Both then add flags 1028 to the decor view's system
 * UI visibility. A lower API level, a null activity or a null decor view leaves the window
 * unchanged, and errors are printed, not thrown.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class DisplayCutoutHelper {
    public final Activity activity;

    public DisplayCutoutHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCutoutDefault() {
        try {
            if (activity == null || Build.VERSION.SDK_INT < 28) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // Mode 0 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT. 1028 is
                // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024) combined with SYSTEM_UI_FLAG_FULLSCREEN
                // (4). ORing them in keeps the flags already set.
                attributes.layoutInDisplayCutoutMode = 0;
                activity.getWindow().setAttributes(attributes);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1028);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(28)
    public void setCutoutShortEdges() {
        try {
            if (activity == null || Build.VERSION.SDK_INT < 28) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets the window
                // extend into cutouts on the short edges.
                attributes.layoutInDisplayCutoutMode = 1;
                activity.getWindow().setAttributes(attributes);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1028);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
