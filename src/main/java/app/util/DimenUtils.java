/*
 * Converts between dp, sp and pixels and reports screen size, using the app context's display
 * metrics, except spToPx, which uses the system resources.
 */
package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

import com.nornenix.ebook.app.app.AppContext;

public class DimenUtils {
    //dp转px
    public static int dpToPxRounded(float dpValue) {
        // Adding 0.5 before the int cast rounds half up for positive values: density 2.0 and 10.3
        // dp give 20.6 + 0.5 = 21.1, so 21.
        return (int) (dpToPx(dpValue) + 0.5f);
    }

    public static float dpToPx(float dpValue) {
        return dpValue * AppContext.getInstance().getResources().getDisplayMetrics().density;
    }

    //px转dp
    public static int pxToDpRounded(float pxValue) {
        return (int) (pxToDp(pxValue) + 0.5f);
    }

    public static float pxToDp(float pxValue) {
        return pxValue / AppContext.getInstance().getResources().getDisplayMetrics().density;

    }

    //sp转px
    public static int spToPx(int sp) {
        // The cast truncates here instead of rounding as the dp helpers do.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    // 获取屏幕宽度
    public static int getScreenWidth() {
        return AppContext.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    // 获取屏幕高度
    public static int getScreenHeight() {
        return AppContext.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
