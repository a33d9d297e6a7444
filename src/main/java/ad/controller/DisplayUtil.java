/*
 * Converts between dp and pixels and reads the screen width, all from the display metrics of the
 * SDK application context returned by TrAdSdk.getApp; the metrics are read again on every call.
 */
package ad.controller;

import android.content.Context;
import android.util.DisplayMetrics;

import com.fenrelia.gg.sdk.TrAdSdk;

public class DisplayUtil {
    public static float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    public static int screenWidth() {
        Context context = getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static Context getContext() {
        return TrAdSdk.getApp();
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5, which becomes 28.
        return (int) (dpToPx(dp) + 0.5F);
    }

    public static float pxToDp(float px) {
        return px / getContext().getResources().getDisplayMetrics().density;
    }

    public static int pxToDpInt(float px) {
        return (int) (pxToDp(px) + 0.5F);
    }
}
