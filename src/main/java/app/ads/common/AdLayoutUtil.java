/*
 * Supplies layout measurements for ad placement. The ad height comes from a stored preference,
 * with a fixed dp fallback. Keyboard visibility is inferred from how far a view's bottom extends
 * past the visible window frame.
 */
package app.ads.common;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import app.util.DimenUtils;

public class AdLayoutUtil {

    private static short[] encoded = new short[] {
        4142,4141,4130,4142,4146,4155,4137,4150,4152,4132,4130,4149,4152,4148,4154,4149,4137
    };

    /**
     * Builds a string by XORing encoded[off] through encoded[count - 1] with key, so count is an
     * exclusive end index; decode(0, 17, k) yields 17 chars.
     */
    private static String decode(int off, int count, int key) {
        char[] chars = new char[count - off];
        for (int i = 0; i < count - off; ++i) {
            chars[i] = (char)(encoded[off + i] ^ key);
        }
        return new String(chars);
    }

    public static int getAdHeight(Activity activity) {
        // A stored 0, including when nothing is stored, selects the 280dp fallback.
        int adHeight = PrefStoreHolder.getInstance().getInt(decode(0,17,4221), 0);
        if (adHeight == 0) {
            adHeight = DimenUtils.dpToPxRounded(280.0F);
        }
        return adHeight;
    }

    public static boolean isKeyboardShowing(View mainView) {
        if (mainView == null) {
            return false;
        }
        boolean isKeyboardShowing = false;
        Rect r = new Rect();
        mainView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = mainView.getResources().getDisplayMetrics();

        int heightDiff = mainView.getBottom() - r.bottom;
        if (heightDiff > 100 * dm.density) {
            // if more than 100dp, its probably a keyboard...
            isKeyboardShowing = true;
        }
        return isKeyboardShowing;
    }
}
