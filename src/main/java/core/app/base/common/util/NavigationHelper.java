/*
 * Static Android helpers that convert between the Book and ComicBean models, inspect connectivity
 * and Wi-Fi state, cut strings into fixed-size pieces, build and cache a user agent, test text
 * against two regular expressions, and start activities by intent. Each literal service name,
 * action, component name, preference key and pattern is rebuilt at call time by decode from a
 * slice of the shared stringData table, so every call site depends on its exact start, end and key
 * arguments. Methods that need a Context but take none read it from AppContext.getContext().
 * openUrl and startActionForResult fall back to a second intent when the first cannot be resolved
 * or throws.
 */
package core.app.base.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.WebSettings;

import androidx.annotation.RequiresPermission;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.Book;
import com.milalor.data.bean.ComicBean;

import app.ui.dialog.ClickCallback;
import app.util.AppUtils2;
import app.util.PrefsHelper;
import app.ui.dialog.DialogButtonListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import muguayuedu.xsapps.co.R;

public class NavigationHelper {
    /**
     * Shared table of encoded characters; each decode call reads its own half-open slice with its
     * own key, so inserting or removing elements shifts every later slice and changes all the
     * strings built from it.
     */
    private static short[] stringData = new short[]{8590, 8578, 8579, 8579, 8584, 8590, 8601, 8580, 8603, 8580, 8601, 8596, 8942, 8944, 8959, 8944, 4959, 4929, 4942, 4929, 7345, 7416, 7395, 7398, 7395, 7394, 7418, 7395, 7341, 7422, 7422, 7396, 7401, 7347, 8177, 8189, 8188, 8188, 8183, 8177, 8166, 8187, 8164, 8187, 8166, 8171, 3016, 3012, 3013, 3013, 3022, 3016, 3039, 3010, 3037, 3010, 3039, 3026, 7130, 7129, 7126, 7132, 7112, 7126, 7135, 7112, 7109, 7132, 7116, 7126, 7106, 7116, 7120, 881, 877, 877, 873, 823, 888, 894, 892, 887, 877, 9080, 9041, 8961, 8980, 8976, 9052, 6527, 6512, 6522, 6508, 6513, 6519, 6522, 6448, 6519, 6512, 6506, 6523, 6512, 6506, 6448, 6527, 6525, 6506, 6519, 6513, 6512, 6448, 6472, 6487, 6491, 6473, 5855, 5843, 5841, 5778, 5853, 5842, 5848, 5838, 5843, 5845, 5848, 5778, 5854, 5838, 5843, 5835, 5839, 5849, 5838, 8049, 8061, 8063, 7996, 8051, 8060, 8054, 8032, 8061, 8059, 8054, 7996, 8048, 8032, 8061, 8037, 8033, 8055, 8032, 7996, 8016, 8032, 8061, 8037, 8033, 8055, 8032, 8019, 8049, 8038, 8059, 8036, 8059, 8038, 8043, 4056, 4058, 4045, 4048, 4047, 4048, 4045, 4032, 5651, 5649, 5690, 5734, 5733, 5654, 5728, 5734, 5731, 5648, 5649, 5690, 5734, 5732, 5735, 5645, 5649, 5690, 5734, 5733, 5654, 5728, 5731, 5648, 5649, 5690, 5734, 5732, 5735, 5649, 5731, 5649, 5690, 5734, 5733, 5654, 5728, 5731, 5648, 5649, 5690, 5734, 5732, 5735, 5737, 2066, 2071, 2173, 2065, 2071, 2172, 2145, 2165, 2065, 2071, 2172, 2145, 2165, 2065, 2103, 2165, 2097, 2152, 2190, 2178, 2179, 2179, 2184, 2190, 2201, 2180, 2203, 2180, 2201, 2196, 3091, 3100, 3094, 3072, 3101, 3099, 3094, 3164, 3073, 3095, 3078, 3078, 3099, 3100, 3093, 3073, 3164, 3109, 3131, 3104, 3127, 3134, 3127, 3105, 3105, 3117, 3105, 3127, 3110, 3110, 3131, 3132, 3125, 3105, 1299, 1308, 1302, 1280, 1309, 1307, 1302, 1372, 1281, 1282, 1303, 1303, 1297, 1306, 1372, 1286, 1286, 1281, 1372, 1303, 1308, 1301, 1307, 1308, 1303, 1372, 1339, 1340, 1313, 1318, 1331, 1342, 1342, 1325, 1318, 1318, 1313, 1325, 1334, 1331, 1318, 1331, 8561, 8573, 8575, 8508, 8563, 8572, 8566, 8544, 8573, 8571, 8566, 8508, 8545, 8567, 8550, 8550, 8571, 8572, 8565, 8545, 8508, 8518, 8518, 8513, 8525, 8513, 8535, 8518, 8518, 8539, 8540, 8533, 8513};

    // Builds a string from stringData[i..i2) with each element XOR-ed by i3.
    private static String decode(int i, int i2, int i3) {
        // The array length is i2 - i, so i2 must not be below i and must not exceed
        // stringData.length, or allocation or indexing throws.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (stringData[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Copies the eleven shared fields one by one; a null ComicBean yields an empty Book rather
     * than null, so the result is never null. A field is carried over only if it is copied here
     * and in toComicBean.
     */
    public static Book toBook(ComicBean c){
        Book book = new Book();
        if(c!=null){
            book.setId(c.getId());
            book.setName(c.getName());
            book.setImg(c.getImg());
            book.setLastChapter(c.getLastChapter());
            book.setLastChapterId(c.getLastChapterId());
            book.setFirstChapterId(c.getFirstChapterId());
            book.setLastTime(c.getLastTime());
            book.setUpdateTime(c.getUpdateTime());
            book.setAuthor(c.getAuthor());
            book.setDesc(c.getDesc());
            book.setCName(c.getCName());
        }
        return book;
    }

    /**
     * Mirror of toBook with the same eleven fields; a null Book gives a fresh ComicBean with
     * nothing set.
     */
    public static ComicBean toComicBean(Book b){
        ComicBean book = new ComicBean();
        if(b!=null){
            book.setId(b.getId());
            book.setName(b.getName());
            book.setImg(b.getImg());
            book.setLastChapter(b.getLastChapter());
            book.setLastChapterId(b.getLastChapterId());
            book.setFirstChapterId(b.getFirstChapterId());
            book.setLastTime(b.getLastTime());
            book.setUpdateTime(b.getUpdateTime());
            book.setAuthor(b.getAuthor());
            book.setDesc(b.getDesc());
            book.setCName(b.getCName());
        }
        return book;
    }

    /**
     * Returns null when the service lookup yields no ConnectivityManager, when no network is
     * active, or when any exception is thrown, since the catch discards it; isNetworkConnected
     * reads that null as offline.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decode(0, 12, 8685));
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
        }
        return networkInfo;
    }

    /**
     * Formats the DHCP-assigned IPv4 address as dotted text through Formatter.formatIpAddress; an
     * empty string comes back only when the service lookup returns null, and no exception is
     * caught here.
     */
    @RequiresPermission("android.permission.ACCESS_WIFI_STATE")
    public static String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(decode(12, 16, 8857));
        if (wifiManager == null) {
            return "";
        }
        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
    }

    /**
     * Tries WifiInfo.getSSID first and, if that is empty or equals the string decoded from slice
     * 20..34, falls back to the extra info of network type 1 (TYPE_WIFI). Any exception, such as a
     * null manager or null network info, is printed and turned into an empty string.
     */
    @RequiresPermission("android.permission.ACCESS_WIFI_STATE")
    public static String getWifiSsid() {
        String str = null;
        try {
            WifiInfo connectionInfo = ((WifiManager) AppContext.getContext().getSystemService(decode(16, 20, 4904))).getConnectionInfo();
            if (connectionInfo != null) {
                str = connectionInfo.getSSID();
            }
            if (TextUtils.isEmpty(str) || decode(20, 34, 7309).equals(str)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(decode(34, 46, 8082));
                if (connectivityManager != null) {
                    str = connectivityManager.getNetworkInfo(1).getExtraInfo();
                }
            }
            // Can still be null when both sources give nothing and the ConnectivityManager lookup
            // returns null.
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Maps a mobile network subtype to its generation (2, 3 or 4), or -1 if unknown.
    public static int mapNetworkSubtype(int i) {
        // Inputs are TelephonyManager NETWORK_TYPE codes: 13 (LTE) yields 4, 3 (UMTS) yields 3, 1
        // (GPRS) yields 2, and a code not listed, such as 20, yields -1.
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Same result as getNetworkType, using the application context.
     */
    public static int getCurrentNetworkType() {
        return getNetworkType(AppContext.getContext());
    }

    // Returns 0 for wifi, the mobile generation for mobile networks, -1 otherwise.
    public static int getNetworkType(Context context) {
        // Any exception, including a null ConnectivityManager from the lookup, is swallowed and
        // reported as -1, the same value as having no active network.
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(decode(46, 58, 2987))).getActiveNetworkInfo();
            if (networkInfo != null) {
                // Every type but wifi and mobile falls through to -1.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 0;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return mapNetworkSubtype(networkInfo.getSubtype());
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Rounds the piece count up so a short tail gets its own piece: for "abcdefg" with i = 3, 7 %
     * 3 is 1, so the count is 7 / 3 + 1 = 3 and the result is "abc", "def", "g". An empty string
     * gives an empty list; i must be nonzero.
     */
    public static List<String> splitString(String str, int i) {
        if (str.length() % i != 0) {
            return splitStringByCount(str, i, (str.length() / i) + 1);
        }
        return splitStringByCount(str, i, str.length() / i);
    }

    /**
     * Produces exactly i2 entries, entry k spanning [i*k, i*(k+1)); substringSafe trims the last
     * one at the end of str, gives "" for an entry starting exactly at the end and null for one
     * starting past it.
     */
    public static List<String> splitStringByCount(String str, int i, int i2) {
        List<String> arrayList = new ArrayList<>();
        int i3 = 0;
        while (i3 < i2) {
            int i4 = i3 + 1;
            arrayList.add(substringSafe(str, i * i3, i4 * i));
            i3 = i4;
        }
        return arrayList;
    }

    public static String getUserAgent() {
        return loadUserAgent(false);
    }

    // Returns the cached user agent; unless z is set, builds and caches it when missing,
    // escaping non-printable characters.
    public static String loadUserAgent(boolean z) {
        // Preference key under which the built user agent is cached and read back.
        String decode = decode(58, 73, 7049);
        String string = PrefsHelper.getString(decode, "");
        // With z true the cached value is returned even when empty, so nothing is ever built on
        // that path.
        if (z || !TextUtils.isEmpty(string)) {
            return string;
        }
        // System property name read as the fallback source when WebSettings cannot be used.
        String decode2 = decode(73, 83, 793);
        String defaultUserAgent;
        // WebSettings.getDefaultUserAgent exists only from API 17, so older devices go straight to
        // the system property.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
            } catch (Exception e) {
                defaultUserAgent = System.getProperty(decode2);
            }
        } else {
            defaultUserAgent = System.getProperty(decode2);
        }
        StringBuffer stringBuffer = new StringBuffer();
        int length = defaultUserAgent.length();
        for (int i = 0; i < length; i++) {
            char charAt = defaultUserAgent.charAt(i);
            // Characters up to 0x1f and from 0x7f upward are replaced by the format string decoded
            // from slice 83..89 applied to the character's integer value; printable ASCII is
            // copied as is.
            if (charAt <= '\u001f' || charAt >= '\u007f') {
                stringBuffer.append(String.format(decode(83, 89, 8996), new Object[]{Integer.valueOf(charAt)}));
            } else {
                stringBuffer.append(charAt);
            }
        }
        string = stringBuffer.toString();
        // An empty result is returned without being stored, so the next call with z false builds
        // it again.
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        PrefsHelper.putString(decode, string);
        return string;
    }

    /**
     * The confirm callback opens the activity from startDefaultActivity; the second callback slot
     * is null and the caller's listener is passed through unchanged.
     */
    public static void showPermissionDialog(final Context context, DialogButtonListener dialogButtonListener) {
        AppUtils2.showConfirmDialog(context, AppUtils2.getStringRes(R.string.dl), AppUtils2.getStringRes(R.string.dj), AppUtils2.getStringRes(R.string.dh), new ClickCallback() {
            @Override
            public void onClick() {
                NavigationHelper.startDefaultActivity(context);
            }
        }, null, dialogButtonListener, true);
    }

    /**
     * Does nothing for a null or empty url. First targets one explicit component whose package and
     * class are decoded from stringData, and starts it only if canResolveIntent finds it;
     * otherwise, and after any exception, it retries with the same action and data but no
     * component so the system picks a handler. A failure of that retry is only printed.
     */
    public static void openUrl(Context context, String url) {
        String decode = decode(89, 115, 6430);
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(decode);
                intent.setData(Uri.parse(url));
                intent.setClassName(decode(115, 134, 5820), decode(134, 169, 7954));
                if (canResolveIntent(context, intent)) {
                    context.startActivity(intent);
                } else {
                    intent = new Intent();
                    // 268435456 is 0x10000000, the same FLAG_ACTIVITY_NEW_TASK set on the first
                    // intent.
                    intent.setFlags(268435456);
                    intent.setAction(decode);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent normal = new Intent();
                normal.setFlags(268435456);
                normal.setAction(decode);
                normal.setData(Uri.parse(url));
                try {
                    context.startActivity(normal);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false when the process list is null or empty, or when no process reports
     * IMPORTANCE_FOREGROUND.
     */
    public static boolean isAppInForeground() {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) AppContext.getContext().getSystemService(decode(169, 177, 4025))).getRunningAppProcesses();
        if (runningAppProcesses != null && runningAppProcesses.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                // Only the first foreground process in the list is compared with this package.
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // The process name is compared with the package name, so only a process named
                    // exactly like the package counts as this app.
                    return runningAppProcessInfo.processName.equals(AppContext.getContext().getPackageName());
                }
            }
        }
        return false;
    }

    /**
     * Matches the whole input against the expression decoded from slice 177..222; null or empty
     * input gives false.
     */
    public static boolean matchesFirstPattern(CharSequence charSequence) {
        return matchesPattern(decode(177, 222, 5709), charSequence);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY: only activities that accept implicit intents count.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Pattern.matches compiles str on every call and needs the entire sequence to match, not a
     * part of it; the null and empty checks come first, so such input never reaches the regex.
     */
    public static boolean matchesPattern(String str, CharSequence charSequence) {
        return charSequence != null && charSequence.length() > 0 && Pattern.matches(str, charSequence);
    }

    /**
     * True only when an active network exists and reports connected; a failed lookup in
     * getActiveNetworkInfo also gives false.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(AppContext.getContext());
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Same as matchesFirstPattern, with the expression decoded from slice 222..240.
     */
    public static boolean matchesSecondPattern(CharSequence charSequence) {
        return matchesPattern(decode(222, 240, 2124), charSequence);
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI; unlike isNetworkConnected, this checks only the
     * type of the active network, not whether it reports connected.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(decode(240, 252, 2285));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || activeNetworkInfo.getType() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Clamps only the end: for "abcd", (2, 10) gives "cd", start 4 gives "", start 5 gives null. A
     * negative start or a start above the end still throws from substring.
     */
    public static String substringSafe(String str, int i, int i2) {
        if (i > str.length()) {
            return null;
        }
        if (i2 > str.length()) {
            return str.substring(i, str.length());
        }
        return str.substring(i, i2);
    }

    /**
     * Unlike openUrl, adds no FLAG_ACTIVITY_NEW_TASK and catches nothing, so the caller must pass
     * a context that can start activities directly.
     */
    public static void startDefaultActivity(Context context) {
        context.startActivity(new Intent(decode(252, 286, 3186)));
    }

    /**
     * Launches the action decoded from slice 286..328 with request code 648, which the activity's
     * onActivityResult has to match; if the start throws, for example with
     * ActivityNotFoundException, it tries startFallbackActionForResult with the same code.
     */
    public static void startActionForResult(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(decode(286, 328, 1394));
            activity.startActivityForResult(intent, 648);
        } catch (Exception e) {
            e.printStackTrace();
            startFallbackActionForResult(activity);
        }
    }

    /**
     * Second attempt with another decoded action plus FLAG_ACTIVITY_NEW_TASK (268435456); a
     * failure here is only printed, so the caller gets no sign that nothing opened.
     */
    public static void startFallbackActionForResult(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(decode(328, 361, 8466));
            intent.setFlags(268435456);
            activity.startActivityForResult(intent, 648);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
