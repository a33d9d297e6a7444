/*
 * Works out a label for the device's system build. getRomName tests build fields, system
 * properties and the presence of a class in a fixed order, returns the first matching branch's
 * label, and falls back to Build.DISPLAY. A property is read by executing a command and taking the
 * first line of its output. getPropertyWithTimeout first checks a preference cache; on a miss it
 * runs PropertyReadTask on a shared executor and waits up to one second. PropertyReadTask stores
 * non-empty results in preferences for later reads.
 */
package mediation.sdk.core.util;

import android.os.Build;
import android.text.TextUtils;

import app.settings.SdkContext;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RomInfo {
    private static short[] encodedChars = {250, 246, 242, 252, 244, 11712, 11731, 11720, 11730, 11721, 11731, 11717, 11726, 7892, 7881, 7816, 7876, 7891, 7887, 7882, 7874, 7816, 7891, 7887, 7888, 7875, 7892, 7893, 7887, 7881, 7880, 4745, 2047, 2895, 2898, 2835, 2906, 2899, 2835, 2894, 2891, 2835, 2891, 2904, 2895, 2894, 2900, 2898, 2899, 1517, 1488, 1483, 1485, 1496, 1500, 1473, 1479, 1478, 1416, 1503, 1472, 1473, 1476, 1485, 1416, 1483, 1476, 1479, 1499, 1473, 1478, 1487, 1416, 1505, 1478, 1496, 1501, 1500, 1531, 1500, 1498, 1485, 1481, 1477, 2130, 2153, 2153, 2154, 2131, 2162, 2159, 2154, 2165, 4486, 4484, 4501, 4497, 4499, 4494, 4497, 4545, 9695, 9700, 9707, 9704, 9702, 9711, 9642, 9726, 9701, 9642, 9720, 9711, 9707, 9710, 9642, 9721, 9715, 9721, 9722, 9720, 9701, 9722, 9642, 4583, 4587, 4584, 4587, 4598, 4587, 4599, 4571, 9448, 9461, 9396, 9464, 9455, 9459, 9462, 9470, 9396, 9452, 9471, 9448, 9449, 9459, 9461, 9460, 9396, 9461, 9450, 9450, 9461, 9448, 9461, 9463, 3096, 3792, 3800, 3802, 3777, 3804, 3802, 3803, 3776, 3804, 1944, 9351, 9359, 9357, 9366, 9355, 9357, 9356, 9367, 9355, 9909, 9893, 9913, 9871, 1973, 1960, 2025, 1963, 1954, 1971, 1969, 2025, 1973, 1954, 1963, 1954, 1958, 1972, 1954, 2025, 1969, 1954, 1973, 1972, 1966, 1960, 1961, 4244, 1609, 1620, 1557, 1625, 1614, 1618, 1623, 1631, 1557, 1613, 1630, 1609, 1608, 1618, 1620, 1621, 1557, 1630, 1622, 1614, 1618, 3059, 3065, 3052, 3064, 3056, 1382, 1403, 1338, 1378, 1405, 1378, 1403, 1338, 1403, 1383, 1338, 1398, 1377, 1405, 1400, 1392, 1338, 1392, 1405, 1383, 1380, 1400, 1397, 1389, 1338, 1405, 1392, 9615, 2098, 2095, 2158, 2102, 2089, 2102, 2095, 2158, 2096, 2098, 2095, 2084, 2101, 2083, 2100, 2158, 2102, 2085, 2098, 2099, 2089, 2095, 2094, 5306, 5310, 5282, 5310, 5256, 7741, 7712, 7777, 7714, 7718, 7738, 7718, 7777, 7738, 7718, 7777, 7737, 7722, 7741, 7740, 7718, 7712, 7713, 7777, 7713, 7726, 7714, 7722, 6197, 3782, 3803, 3801, 3819, 3805, 3802, 3794, 3803, 2574, 2579, 2577, 2595, 2572, 2574, 2579, 2572, 2585, 2574, 2568, 2565, 2595, 2581, 2578, 2586, 2579, 5629, 5568, 5570, 5626, 5595, 5574, 5571, 5596, 1980, 1982, 1967, 2043, 1931, 1961, 1972, 1963, 1982, 1961, 1967, 1954, 2043, 1949, 1961, 1972, 1974, 2043, 1928, 1931, 2037, 2037, 2037, 2022, 8430, 8435, 8370, 8431, 8433, 8445, 8430, 8424, 8437, 8431, 8445, 8434, 8370, 8426, 8441, 8430, 8431, 8437, 8435, 8434, 3028, 3018, 3014, 3029, 3027, 3022, 3028, 3014, 3017, 3064, 5213, 5208, 5214, 8118, 8110, 8108, 8114, 9912, 9895, 9895, 9912, 9822, 9795, 9730, 9792, 9801, 9816, 9818, 9730, 9822, 9801, 9792, 9801, 9805, 9823, 9801, 9730, 9818, 9801, 9822, 9823, 9797, 9795, 9794, 3260, 3222, 3203, 3223, 3231, 7141, 7151, 7162, 7150, 7142, 942, 947, 1010, 938, 949, 938, 947, 1010, 947, 943, 1010, 958, 937, 949, 944, 952, 1010, 952, 949, 943, 940, 944, 957, 933, 1010, 949, 952, 8107, 8118, 8098, 8116, 8102, 8106, 2789, 2785, 2813, 2785, 2726, 2791, 2811, 2726, 2762, 2813, 2785, 2788, 2796, 2526, 2496, 2508, 2527, 2521, 2500, 2526, 2508, 2499};
    public static final CharSequence keywordA = decode(0, 5, 155);
    public static final CharSequence keywordB = decode(5, 13, 11686);
    /**
     * A rejected task is never run, so its future never completes. getPropertyWithTimeout then
     * waits the full second and returns "".
     */
    public static final ExecutorService executor = ThreadHelper.initSingleThreadExecutor(2, new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // rejected tasks are dropped
        }
    });
    /**
     * classChecked marks that the lookup has run and classFound holds its result, so Class.forName
     * is attempted once.
     */
    public static boolean classFound = false;
    public static boolean classChecked = false;

    /**
     * XOR-decodes the slice [start, end) of encodedChars with the given key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String getRomLabel() {
        // Returns the property value, a one-character separator, then Build.DISPLAY. An empty
        // property still yields the separator and the display string.
        return getPropertyWithTimeout(decode(13, 31, 7846)) + decode(31, 32, 4822) + Build.DISPLAY;
    }

    public static String readCommandOutput(String scmd) {
        return runShellCommand(scmd);
    }


    public static String getBuildLabel() {
        return Build.DISPLAY + decode(32, 33, 1952) + getPropertyWithTimeout(decode(33, 49, 2877));
    }

    /**
     * Executes a built-in prefix followed by command and returns only the first line of output.
     * readLine gives null when there is no output. If exec or reading throws, the result stays "".
     */
    public static String runShellCommand(String command) {
        String v = "";
        String ERROR_TAG_READ_RETURN = decode(49, 84, 1448);
        String TAG = decode(84, 93, 2054);
        BufferedReader in = null;
        try {
            // Runtime.exec(String) splits the text on whitespace and runs no shell, so arguments
            // cannot be quoted.
            final Process p = Runtime.getRuntime().exec(decode(93, 101, 4577) + command);
            in = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            v = in.readLine();
            // The process is destroyed right after the first line, so any further output is
            // discarded.
            p.destroy();
        } catch (Throwable t) {
            Logger.e(TAG, decode(101, 124, 9610) + command, t);
        } finally {
            // The reader is closed on both success and failure. A close error is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.e(TAG, ERROR_TAG_READ_RETURN, e);
                }
            }
        }
        return v;
    }

    public static String getManufacturerLabel() {
        if (isManufacturerMatch()) {
            return decode(124, 132, 4484) + getPropertyWithTimeout(decode(132, 156, 9370)) + decode(156, 157, 3143) + Build.DISPLAY;
        }
        return "";
    }

    /**
     * Returns the cached value if there is one, otherwise reads the property on the
     * executor and waits at most one second for it.
     */
    public static String getPropertyWithTimeout(String propName) {
        String value = "";

        try {
            value = readCachedProperty(propName);
            // An empty cache entry, including the "" returned when the cache read fails, triggers
            // a fresh read. A cached value is returned without running any command.
            if (TextUtils.isEmpty(value)) {
                Callable<String> task = new PropertyReadTask(propName);
                FutureTask<String> future = new FutureTask<>(task);
                executor.execute(future);
                // A timeout, interruption or task failure throws here and is caught below, leaving
                // value as the empty cached result. A timed-out task keeps running and may still
                // fill the cache for a later call.
                value = future.get(1, TimeUnit.SECONDS);
            }
        } catch (Throwable t) {
        }
        // The command output can be null when it has no lines. This normalizes that to "", so
        // callers always get a non-null string.
        if (value == null) {
            return "";
        }

        return value;
    }

    public static String getCustomRomLabel() {
        String propertyValue = getPropertyValue();
        // Matches a built-in keyword against the lowercased property value. On a match the label
        // is that value, a separator, then Build.DISPLAY.
        if (propertyValue != null && propertyValue.toLowerCase().contains(decode(157, 166, 3765))) {
            return propertyValue + decode(166, 167, 1991) + Build.DISPLAY;
        }
        return "";
    }

    public static boolean isKnownRom(String romValue) {
        String prop = romValue;
        // A non-empty value from the caller is used as given. Only an empty one causes a property
        // read.
        if (TextUtils.isEmpty(romValue)) {
            prop = getPropertyValue();
        }

        // && binds tighter than ||, so isBrandMatch alone can make the result true even when the
        // property is empty.
        return !TextUtils.isEmpty(prop) && prop.toLowerCase().startsWith(decode(167, 176, 9442)) || isBrandMatch();
    }

    public static String getSubRomLabel() {
        if (hasPropertyValue()) {
            return decode(176, 180, 9936) + getPropertyWithTimeout(decode(180, 203, 1991)) + decode(203, 204, 4299) + Build.DISPLAY;
        }
        return "";
    }

    public static String getPropertyValue() {
        return getPropertyWithTimeout(decode(204, 225, 1595));
    }

    public static String getDisplayVersion() {
        String displayId = Build.DISPLAY;
        // Build.DISPLAY is lowercased before matching, but the original string is returned.
        if (displayId != null && displayId.toLowerCase().contains(decode(225, 230, 2965))) {
            return displayId;
        }

        return "";
    }

    public static String getOsLabel() {
        return getPropertyWithTimeout(decode(230, 257, 1300)) + decode(257, 258, 9680) + getPropertyWithTimeout(decode(258, 281, 2112));
    }

    public static String getIncrementalLabel() {
        if (isClassPresent()) {
            return decode(281, 286, 5335) + getPropertyWithTimeout(decode(286, 309, 7759)) + decode(309, 310, 6250) + Build.VERSION.INCREMENTAL;
        }
        return "";
    }

    /**
     * The key is a built-in prefix joined with propName. A missing entry gives the "" default, and
     * any failure returns "".
     */
    public static String readCachedProperty(String propName) {
        String value = null;
        String prefName = decode(310, 318, 3764);
        String cacheKey = decode(318, 335, 2684) + propName;
        try {
            PrefStore prefStore = PrefStore.getInstance(prefName, SdkContext.getContext());
            value = prefStore.getString(cacheKey, "");
            String TAG = decode(335, 343, 5551);
            Logger.i(TAG, decode(343, 367, 2011) + value);
        } catch (Throwable t) {
            return "";
        }
        return value;
    }

    /**
     * 获取ROM名称
     */
    public static String getRomName() {
        // Branches are tried in order and the first match wins. For example, a device passing both
        // isManufacturerOrBrand and isManufacturerMatch gets getProductLabel. Several checks below
        // read properties, and each cache miss can cost up to one second.
        if (isManufacturerOrBrand()) {
            return getProductLabel();
        }

        if (isClassPresent()) {
            return getIncrementalLabel();
        }

        if (isSpecialBuild()) {
            return getDisplayVersion();
        }

        if (isManufacturerMatch()) {
            return getManufacturerLabel();
        }
        // Unlike the checks around it, this branch computes the label itself and treats an empty
        // label as no match. getSubRomLabel below works the same way.
        String customRomValue = getCustomRomLabel();
        if (!TextUtils.isEmpty(customRomValue)) {
            return customRomValue;
        }

        if (isKeywordProperty()) {
            return getOsLabel();
        }

        if (isDisplayTagA()) {
            return getBuildLabel();
        }

        if (isVendorMatch()) {
            return getRomLabel();
        }

        String subRomValue = getSubRomLabel();
        if (!TextUtils.isEmpty(subRomValue)) {
            return subRomValue;
        }

        // Reached only when no check matched.
        return Build.DISPLAY;
    }

    public static String getProductLabel() {
        if (isManufacturerOrBrand()) {
            try {
                // A failed or timed-out read gives "", so the result is then just the built-in
                // prefix.
                String prop = getPropertyWithTimeout(decode(367, 387, 8348));
                return decode(387, 397, 2983) + prop;
            } catch (Throwable t) {
            }
        }
        return Build.DISPLAY;
    }

    public static boolean isVendorMatch() {
        // Manufacturer and brand are joined and lowercased, and either of two built-in keywords
        // anywhere in the joined text counts as a match.
        String manufacturer = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        final String vendor = manufacturer.toLowerCase();
        return vendor.contains(decode(397, 400, 5230)) || vendor.contains(decode(400, 404, 8135));
    }

    public static boolean isDisplayTagA() {
        String DISPLAY = Build.DISPLAY;
        return !TextUtils.isEmpty(DISPLAY) && DISPLAY.toLowerCase().contains(keywordA);
    }

    public static boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(decode(404, 408, 9943));
    }

    public static boolean hasPropertyValue() {
        return !TextUtils.isEmpty(getPropertyWithTimeout(decode(408, 431, 9772)));
    }

    public static boolean isSpecialBuild() {
        // Unlike the other checks, neither value is lowercased here, so both comparisons are
        // case-sensitive.
        return Build.DISPLAY.contains(decode(431, 436, 3322)) || Build.USER.equals(decode(436, 441, 7043));
    }

    public static boolean isKeywordProperty() {
        String value = getPropertyWithTimeout(decode(441, 468, 988));
        return !TextUtils.isEmpty(value) && value.toLowerCase().contains(keywordB);
    }

    /**
     * The brand is tested first. The manufacturer is tested only when the brand does not start
     * with the prefix.
     */
    public static boolean isBrandMatch() {

        boolean flag = false;
        try {
            String prefix = decode(468, 474, 8131);
            if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith(prefix)) {
                return true;
            }

            if (TextUtils.isEmpty(Build.MANUFACTURER)) {
                return false;
            }

            flag = Build.MANUFACTURER.toLowerCase().startsWith(prefix);
        } catch (Throwable t) {
        }

        return flag;
    }

    public static boolean isClassPresent() {
        if (!classChecked) {
            String moduleName = decode(474, 487, 2696);
            try {
                // Class.forName never returns null; it throws when the class is absent. The
                // exception path records a completed check with classFound left false.
                Class<?> clazz = Class.forName(moduleName);
                if (clazz != null) {
                    classFound = true;
                    classChecked = true;
                    return true;
                }
            } catch (Exception e) {
            }
            classChecked = true;
        }

        return classFound;
    }

    public static boolean isManufacturerOrBrand() {
        String flag = decode(487, 496, 2477);
        String manufacturer = Build.MANUFACTURER;
        // equalsIgnoreCase returns false for a null argument, so a missing manufacturer or brand
        // does not throw.
        if (flag.equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return flag.equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Reads one property on the executor, logs the elapsed milliseconds, and caches non-empty
     * output in preferences under a built-in prefix joined with the command.
     */
    public static class PropertyReadTask implements Callable<String> {
        private static short[] encodedChars = {26905, 26907, 26886, 26905, 26892, 26907, 26909, 26896, 26963, 31363, 31432, 31434, 31451, 31484, 31446, 31452, 31451, 31434, 31426, 31487, 31453, 31424, 31455, 31434, 31453, 31451, 31446, 31375, 31450, 31452, 31434, 31375, 31451, 31430, 31426, 31434, 31375, 31381, 24697, 24644, 24646, 24702, 24671, 24642, 24647, 24664, 30711, 30708, 30601, 30659, 30657, 30672, 30708, 30678, 30667, 30676, 30657, 30678, 30672, 30685, 30690, 30678, 30667, 30665, 30711, 30708, 30622, 31415, 31402, 31400, 31386, 31404, 31403, 31395, 31402, 28767, 28738, 28736, 28786, 28765, 28767, 28738, 28765, 28744, 28767, 28761, 28756, 28786, 28740, 28739, 28747, 28738};
        public final String command;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        /**
         * getPropertyWithTimeout passes the property name here. It is appended to the command
         * prefix in runShellCommand.
         */
        public PropertyReadTask(String command) {
            this.command = command;
        }

        @Override
        public String call() throws Exception {
            long startTime = System.currentTimeMillis();
            String retVal = readCommandOutput(command);
            long timespan = System.currentTimeMillis() - startTime;
            String nowprop = decode(0, 9, 26985) + retVal + decode(9, 38, 31407) + timespan;
            String TAG = decode(38, 46, 24619);
            Logger.d(TAG, nowprop);
            // Only non-empty output is cached, so an empty or null result is read again on the
            // next call rather than stored.
            if (!TextUtils.isEmpty(retVal)) {
                try {
                    Logger.w(TAG, decode(46, 67, 30628) + retVal);
                    String prefName = decode(67, 75, 31429);
                    String cacheKey = decode(75, 92, 28717) + command;
                    PrefStore.getInstance(prefName, SdkContext.getContext()).putString2(cacheKey, retVal);
                } catch (Throwable t) {
                }
            }
            // May return null when the command printed nothing. getPropertyWithTimeout turns that
            // into "".
            return retVal;
        }
    }
}
