/*
 * Shows or hides the soft keyboard by toggling it only when its detected state differs from the
 * one wanted. Visibility is judged by how far the window's visible frame ends above the root
 * view's bottom. isTouchOutsideEditText lets a caller decide whether a touch fell outside an input
 * field.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    private static short[] encodedStrings = {5990, 5985, 6015, 6010, 6011, 5968, 5986, 5994, 6011, 5991, 5984, 5995, 4861, 4858, 4836, 4833, 4832, 4811, 4857, 4849, 4832, 4860, 4859, 4848};

    /**
     * Returns the values from index i up to but not including i1 of encodedStrings, each XORed
     * with i2; here the result is used as the system service name.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] result = new char[i1 - i];
        for (int j = 0; j < i1 - i; j++) {
            result[j] = (char) (encodedStrings[i + j] ^ i2);
        }
        return new String(result);
    }

    //隐藏软键盘
    public static void hideKeyboard(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        // Toggling flips whatever state the keyboard is in, so this check is what keeps a closed
        // keyboard from being opened.
        if (isKeyboardVisible(view)) {
            ((InputMethodManager) activity.getSystemService(decodeString(0, 12, 5903))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    //判断软键盘是否弹出
    public static boolean isKeyboardVisible(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The threshold is 100 dp in pixels: at density 3.0 only a gap over 300 px counts as an
        // open keyboard.
        return (rootView.getBottom() - r.bottom) > 100 * dm.density;
    }

    public static boolean isTouchOutsideEditText(View etView, MotionEvent ev) {
        if (etView != null && etView instanceof EditText) {
            int[] location = {0, 0};
            etView.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + etView.getHeight(), right = left + etView.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside; a null or
            // non-EditText view returns false.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //显示软键盘
    public static void showKeyboard(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (!isKeyboardVisible(view)) {
            ((InputMethodManager) activity.getSystemService(decodeString(12, 24, 4756))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
