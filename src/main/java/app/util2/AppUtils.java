/*
 * Holds static helpers built on the application context from DisplayUtil.getContext. They check
 * network state through ConnectivityManager, scale dp values to pixels, format string resources
 * and open links. The system-service name, URL prefixes and suffixes, and intent action are stored
 * as XOR-encoded slices of encodedChars and rebuilt by decode at each call. openLinkOrBrowser
 * routes links either to SwlAdHelper.openBrowser or to an implicit view intent.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.fenrelia.gg.ggs.SwlAdHelper;

import ad.controller.DisplayUtil;

public class AppUtils {
    public static Context getAppContext() {
        return DisplayUtil.getContext();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        try {
            // Any exception here, such as a failing cast, is swallowed and the method returns
            // null.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode(30, 42, 8900));
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }
        } catch (Exception ignored) {
        }
        return networkInfo;
    }

    public static String getString2(int strResId, Object... objs) {
        return getAppContext().getString(strResId, objs);
    }

    public static boolean isNetworkConnected() {
        NetworkInfo nr = AppUtils.getActiveNetworkInfo(AppUtils.getAppContext());
        // A null NetworkInfo, from a missing service or an exception, counts as not connected.
        return nr != null && nr.isConnected();
    }

    public static float dpToPx(float dp) {
        // Multiplies by display density; for example, 16 dp at density 2.0 gives 32 px.
        return dp * getAppContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Read only through decode by start and end offsets. The ranges 0-4, 4-30, 30-42, 42-69,
     * 69-74, 74-78 and 78-105 used in this class cover all 105 entries in order.
     */
    private static short[] encodedChars = {5580, 5597, 5588, 5506, 907, 900, 910, 920, 901, 899, 910, 964, 899, 900, 926, 911, 900, 926, 964, 907, 905, 926, 899, 901, 900, 964, 942, 931, 939, 934, 8871, 8875, 8874, 8874, 8865, 8871, 8880, 8877, 8882, 8877, 8880, 8893, 1704, 1787, 1790, 1785, 1788, 1777, 1784, 1765, 1760, 1782, 1765, 1779, 1763, 1774, 1767, 1778, 1706, 1764, 1774, 1764, 1781, 1765, 1784, 1760, 1764, 1778, 1765, 417, 445, 445, 441, 442, 9865, 9877, 9877, 9873, 2801, 2747, 2750, 2745, 2748, 2737, 2744, 2725, 2720, 2742, 2725, 2739, 2723, 2734, 2727, 2738, 2794, 2724, 2734, 2724, 2741, 2725, 2744, 2720, 2724, 2738, 2725};

    // XOR-decodes a slice of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        char[] v = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            v[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(v);
    }

    public static void openUrl(Context context, String linkurl) {
        if (!TextUtils.isEmpty(linkurl)) {
            // A null or empty url does nothing. Otherwise a decoded prefix is prepended, and a
            // failing startActivity is not caught here.
            Uri uri = Uri.parse(decode(0, 4, 5560) + linkurl);
            Intent intent = new Intent(decode(4, 30, 1002), uri);
            context.startActivity(intent);
        }
    }

    public static boolean openLink(Context context, String linkurl) {
        return openLinkOrBrowser(context, linkurl, null);
    }

    public static boolean openLinkOrBrowser(Context context, String linkurl, String title) {
        try {
            String one = decode(42, 69, 1687);
            String two = decode(69, 74, 457);
            String three = decode(74, 78, 9953);
            // A link with either decoded prefix never reaches the intent path below. It opens only
            // if it ends with one of the two decoded suffixes, and otherwise returns false.
            boolean bool = linkurl.startsWith(two) || linkurl.startsWith(three);
            if (bool) {
                String grey = decode(78, 105, 2775);
                if (linkurl.endsWith(one) || linkurl.endsWith(grey)) {
                    // replace removes every occurrence of each suffix, not only the trailing one,
                    // before the browser opens the link.
                    SwlAdHelper.openBrowser(context, linkurl.replace(one, "").replace(grey, ""),false);
                    return true;
                }
                return false;
            }
            Intent intent = new Intent();
            intent.setData(Uri.parse(linkurl));
            try {
                // If no activity handles the intent, the browser is tried only when title is
                // non-empty. The method still returns true when neither opens anything.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(title)) {
                    SwlAdHelper.openBrowser(context, linkurl,false);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
