package sdk.core.internal.base.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import sdk.core.monitor.crash.upload.HookFlag;

/**
 * Checks of build values, ROM branding and the presence of a hook framework class.
 */
public class DeviceChecks {

    /*
     * 设备相关信息检测
     */

    public static boolean hookDetected = false;

    private static short[] encoded = {8579, 8606, 8671, 8595, 8580, 8600, 8605, 8597, 8671, 8583, 8596, 8579, 8578, 8600,
            8606, 8607, 8671, 8596, 8604, 8580, 8600, 4953, 4955, 4938, 4942, 4940, 4945, 4942, 4894, 9700, 9678, 9691,
            9679, 9671, 1095, 1101, 1112, 1100, 1092, 7351, 7359, 7357, 7334, 7355, 7357, 7356, 7335, 7355, 3747, 3774,
            3754, 3772, 3758, 3746, 2427, 2431, 2403, 2431, 2360, 2425, 2405, 2360, 2388, 2403, 2431, 2426, 2418};

    // Rebuilds a string by XOR-ing a slice of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String getBuildProperty() {
        return runShellCommand(decode(0, 21, 8689));
    }

    /**
     * Prefixes the command, runs it and returns only the first line of its output. Returns null
     * when the process cannot start, produces no output or reading throws.
     */
    public static String runShellCommand(String command) {
        String result = null;
        BufferedReader reader = null;
        try {
            java.lang.Process process = Runtime.getRuntime().exec(decode(21, 29, 4926) + command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            result = reader.readLine();
            reader.close();
        } catch (Throwable throwable) { // NOSONAR
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return result;
    }

    /**
     * True if either build field matches, so a device needs only one of the two.
     */
    public static boolean isSimulatedBuild() {
        return Build.DISPLAY.contains(decode(29, 34, 9634)) || Build.USER.equals(decode(34, 39, 1057));
    }

    /**
     * An empty argument is replaced by a property read through the shell. If the prefix does not
     * match, the result falls back to the brand check.
     */
    public static boolean isSpecificRom(String str) {
        if (TextUtils.isEmpty(str)) {
            str = getBuildProperty();
        }
        if (!TextUtils.isEmpty(str) && str.toLowerCase(Locale.getDefault()).startsWith(decode(39, 48, 7378))) {
            return true;
        }
        return isBrandMatch();
    }

    public static boolean isBrandMatch() {
        try {
            // Matches when either the brand or the manufacturer starts with the same prefix.
            return (!TextUtils.isEmpty(Build.BRAND) &&
                    Build.BRAND.toLowerCase(Locale.getDefault()).startsWith(decode(48, 54, 3787))) ||
                    (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).startsWith(decode(48, 54, 3787)));
        } catch (Throwable ignored) { // NOSONAR
        }
        return false;
    }

    /**
     * The class lookup runs at most once. hookDetected records that the check ran, not that a hook
     * was found; the result lives in HookFlag.hookFound, which every call returns.
     */
    public static boolean hasHookFramework() {
        if (!hookDetected) {
            String className = decode(54, 67, 2326);
            try {
                if (Class.forName(className) != null) {
                    HookFlag.hookFound = hookDetected = true;
                    return true;
                }
            } catch (Exception ignored) {}

            // Set even on a miss, so later calls skip the lookup and return the stored flag.
            hookDetected = true;
        }

        return HookFlag.hookFound;
    }

}
