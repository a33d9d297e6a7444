/*
 * Detects the soft keyboard from window geometry and hides it. isKeyboardVisible compares a view's
 * bottom with the visible display frame. isKeyboardOpen and toggleKeyboardIfVisible apply that
 * check to an activity's root view, and the latter toggles the input method only when the keyboard
 * looks open.
 */
package app.ads.common;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    private static short[] encoded = new short[] {
        4479,4472,4454,4451,4450,4425,4475,4467,4450,4478,4473,4466
    };

    private static String decode(int off, int count, int key) {
        char[] chars = new char[count - off];
        for (int i = 0; i < count - off; ++i) {
            chars[i] = (char)(encoded[off + i] ^ key);
        }
        return new String(chars);
    }

    public static void toggleKeyboardIfVisible(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            boolean isShow = isKeyboardVisible(activity.getWindow().getDecorView().getRootView());
            if (isShow) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(decode(0, 12, 4374));
                // Reached only when the keyboard looks open, so the toggle closes it;
                // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }
        }
    }

    public static boolean isKeyboardVisible(View view) {
        if (view == null) {
            return false;
        }
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();

        int heightDiff = view.getBottom() - r.bottom;
        // Threshold size: dp to pixels, multiply with display density
        boolean isKeyboardShown = heightDiff > (100 * dm.density);
        return isKeyboardShown;
    }

    public static boolean isKeyboardOpen(Activity activity) {
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return false;
        }
        return isKeyboardVisible(activity.getWindow().getDecorView().getRootView());
    }

}
