package sdk.core.internal.base.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that gather process, memory and foreground details. The cached values are plain
 * static fields with no locking.
 */
public final class SystemInfoCollector {

    /*
     * 系统信息收集器
     */

    public static String cachedProcessName;

    public static Class<?> appConfigClass = null;

    public static boolean lookupAttempted = false;

    public static Field intValueField = null;

    public static Field stringValueField = null;

    private static short[] encoded = {2063, 2061, 2074, 2055, 2072, 2055, 2074, 2071, 4336, 4252, 4267, 4279, 4274, 4282,
            4253, 4273, 4272, 4280, 4279, 4281, 5540, 5627, 5625, 5604, 5608, 5540, 2602, 2662, 2664, 2657, 2665, 2668,
            2667, 2656, 3082, 3088, 3084, 3150, 3163, 3163, 3158, 3162, 3150, 3154, 792, 794, 781, 784, 783, 784, 781,
            768, 1496, 1501, 1488, 1482, 1493, 1495, 1516, 1486, 1493, 1482, 1501, 1480, 1497, 1528, 1493, 1486, 1480,
            1477, 2379, 2382, 2371, 2393, 2374, 2372, 2431, 2396, 2396, 3174, 3171, 3182, 3188, 3179, 3177, 3153, 3178,
            3171, 3184, 3175, 3174, 3142, 3179, 3184, 3190, 3195, 5831, 5832, 5853, 5824, 5855, 5836, 5881, 5851, 5824,
            5855, 5832, 5853, 5836, 5869, 5824, 5851, 5853, 5840, 8935, 8936, 8957, 8928, 8959, 8940, 8921, 8954, 8954,
            1717, 1722, 1711, 1714, 1709, 1726, 1672, 1715, 1722, 1705, 1726, 1727, 1695, 1714, 1705, 1711, 1698, 9595,
            9568, 9596, 9585, 9574, 9540, 9574, 9597, 9570, 9589, 9568, 9585, 9552, 9597, 9574, 9568, 9581, 1442, 1465,
            1445, 1448, 1471, 1437, 1470, 1470, 4570, 4545, 4573, 4560, 4551, 4582, 4573, 4564, 4551, 4560, 4561, 4593,
            4572, 4551, 4545, 4556, 1209, 1186, 1209, 1196, 1185, 1181, 1215, 1188, 1211, 1196, 1209, 1192, 1166, 1185,
            1192, 1196, 1187, 5609, 5618, 5609, 5628, 5617, 5581, 5615, 5620, 5611, 5628, 5609, 5624, 5593, 5620, 5615,
            5609, 5604, 3240, 3251, 3240, 3261, 3248, 3212, 3247, 3247, 2403, 2424, 2403, 2422, 2427, 2372, 2431, 2422,
            2405, 2418, 2419, 2388, 2427, 2418, 2422, 2425, 4807, 4828, 4807, 4818, 4831, 4832, 4827, 4818, 4801, 4822,
            4823, 4855, 4826, 4801, 4807, 4810, 7263, 7236, 7263, 7242, 7239, 7288, 7260, 7242, 7259, 7259, 7242, 7241,
            7239, 7246, 7291, 7256, 7256, 1765, 1773, 1765, 1767, 1786, 1777, 1751, 1761, 1766, 1774, 1767, 8711, 8712,
            8733, 8704, 8735, 8716, 8758, 8705, 8716, 8712, 8729, 8758, 8730, 8704, 8723, 8716, 3180, 3171, 3190, 3179,
            3188, 3175, 3165, 3178, 3175, 3171, 3186, 3165, 3171, 3182, 3182, 3181, 3169, 3165, 3185, 3179, 3192, 3175,
            1587, 1596, 1577, 1588, 1579, 1592, 1538, 1589, 1592, 1596, 1581, 1538, 1595, 1583, 1592, 1592, 1538, 1582,
            1588, 1575, 1592, 1886, 1874, 1867, 1900, 1886, 1878, 1886, 1884, 1857, 1866, 9305, 9293, 9306, 9306, 9312,
            9298, 9306, 9298, 9296, 9293, 9286, 8789, 8782, 8789, 8768, 8781, 8830, 8780, 8772, 8780, 8782, 8787, 8792,
            5533, 5525, 5533, 5535, 5506, 5513, 5551, 5523, 5532, 5521, 5507, 5507, 7078, 7083, 7096, 7085, 7087, 7061,
            7079, 7087, 7079, 7077, 7096, 7091, 7061, 7081, 7078, 7083, 7097, 7097, 5174, 5159, 5159, 5128, 5178, 5170,
            5178, 5176, 5157, 5166, 5128, 5182, 5177, 5169, 5176, 6819, 6817, 6838, 6827, 6836, 6827, 6838, 6843, 6124,
            6139, 6124, 6116, 6113, 6080, 6120, 6112, 1671, 1668, 1692, 1702, 1678, 1670, 1668, 1689, 1682, 6993, 6989,
            6999, 6976, 6998, 6989, 6986, 6985, 6977, 5239, 5228, 5239, 5218, 5231, 5198, 5222, 5230, 8004, 8014, 8004,
            8040, 8026, 8018, 8026, 8024, 8005, 8014, 8040, 8030, 8025, 8017, 8024, 3548, 3535, 3544, 3545, 3523, 3525,
            3524, 3541, 3529, 3525, 3534, 3535, 5393, 5378, 5397, 5396, 5390, 5384, 5385, 5400, 5385, 5382, 5386, 5378,
            3337, 3339, 3356, 3329, 3358, 3329, 3356, 3345, 9446};

    // Rebuilds a string by XOR-ing a slice of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Polls up to maxRetries times, 200 ms apart, and returns the first process reported as not
     * responding. For example, maxRetries 5 gives up with null after about 1 s. A zero or negative
     * count returns null at once, without sleeping.
     */
    @Nullable
    public static ActivityManager.ProcessErrorStateInfo findCrashedProcess(Context context, int maxRetries) {
        ActivityManager activityManager
                = (ActivityManager) context.getSystemService(decode(0, 8, 2158));

        if (activityManager == null) {
            return null;
        }

        for (int attempt = 0; attempt < maxRetries; attempt++) {
            // The sleep comes before each query, so even the first check waits 200 ms.
            SystemClock.sleep(200);

            List<ActivityManager.ProcessErrorStateInfo> errorStates = activityManager.getProcessesInErrorState();

            if (errorStates != null) {
                for (ActivityManager.ProcessErrorStateInfo errorInfo : errorStates) {
                    // Entries in any other condition, such as a crash, are skipped.
                    if (errorInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        continue;
                    }
                    return errorInfo;
                }
            }
        }

        return null;
    }

    /**
     * Negative input gives 0. Widening to long before multiplying avoids int overflow: 3,000,000
     * KB gives 3,072,000,000 bytes, which is above Integer.MAX_VALUE.
     */
    public static long kbToBytes(int kb) {
        if (kb < 0) {
            return 0L;
        }
        return (long) kb * 1024;
    }

    @Nullable
    public static Class<?> loadAppConfigClass(Context context) {
        // The lookup runs once per process. After a miss, lookupAttempted stays true and later
        // calls return null without retrying.
        if ((appConfigClass == null) && (!lookupAttempted)) {
            try {
                appConfigClass = Class.forName(context.getPackageName() + decode(8, 20, 4318));
            } catch (ClassNotFoundException ignored) { // NOSONAR

            }
            // Only ClassNotFoundException is caught. Any other error from Class.forName propagates
            // and leaves lookupAttempted false, so the next call tries again.
            lookupAttempted = true;
        }
        return appConfigClass;
    }

    /**
     * Reads a file whose path contains this process's pid. Returns null if opening or reading
     * throws.
     */
    @Nullable
    public static String readProcessCmdline() {
        BufferedReader cmdReader = null;
        try {
            cmdReader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(decode(20, 26, 5515) + android.os.Process.myPid() + decode(26, 34, 2565)), decode(34, 44, 3171)));
            StringBuilder cmdBuilder = new StringBuilder();
            int charCode;
            // Testing for greater than zero stops at end of stream (-1) and at the first zero
            // character, so only the text before the first NUL is kept.
            while ((charCode = cmdReader.read()) > 0) {
                cmdBuilder.append((char) charCode);
            }
            return cmdBuilder.toString();
        } catch (Throwable e) { // NOSONAR

        } finally {
            IoUtils.closeQuietly(cmdReader);
        }
        return null;
    }

    /**
     * Every failure is swallowed, and sections written before an exception stay in json. Native
     * heap info is still added when no ActivityManager is available; it then lacks the memory
     * class entries.
     */
    public static void collectMemoryStats(@NonNull Context context, @NonNull JSONObject json) {
        try {
            putDebugMemoryInfo(json);

            ActivityManager activityManager = (ActivityManager) context.getSystemService(decode(44, 52, 889));
            if (activityManager != null) {
                putSystemMemoryInfo(json, activityManager);
            }

            putNativeHeapInfo(json, activityManager);
        } catch (Throwable ignored) { // NOSONAR

        }
    }

    public static void putDebugMemoryInfo(@NonNull JSONObject json) throws JSONException {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);

        JSONObject debugInfo = new JSONObject();

        // Values wrapped in kbToBytes are converted from the kilobytes Debug.MemoryInfo reports.
        // The other values are stored as their source returns them, and the MemoryStats ones can
        // be -1 below KitKat.
        debugInfo.put(decode(52, 70, 1468), kbToBytes(memInfo.dalvikPrivateDirty));
        debugInfo.put(decode(70, 79, 2351), kbToBytes(memInfo.dalvikPss));
        debugInfo.put(decode(79, 96, 3074), kbToBytes(memInfo.dalvikSharedDirty));
        debugInfo.put(decode(96, 114, 5801), kbToBytes(memInfo.nativePrivateDirty));
        debugInfo.put(decode(114, 123, 8841), kbToBytes(memInfo.nativePss));
        debugInfo.put(decode(123, 140, 1755), kbToBytes(memInfo.nativeSharedDirty));
        debugInfo.put(decode(140, 157, 9492), kbToBytes(memInfo.otherPrivateDirty));
        debugInfo.put(decode(157, 165, 1485), kbToBytes(memInfo.otherPss));
        debugInfo.put(decode(165, 181, 4533), kbToBytes(memInfo.otherSharedDirty));
        debugInfo.put(decode(181, 198, 1229), MemoryStats.getTotalPrivateClean(memInfo));
        debugInfo.put(decode(198, 215, 5533), kbToBytes(memInfo.getTotalPrivateDirty()));
        debugInfo.put(decode(215, 223, 3292), kbToBytes(memInfo.getTotalPss()));
        debugInfo.put(decode(223, 239, 2327), MemoryStats.getTotalSharedClean(memInfo));
        debugInfo.put(decode(239, 255, 4787), kbToBytes(memInfo.getTotalSharedDirty()));
        debugInfo.put(decode(255, 272, 7211), kbToBytes(MemoryStats.getTotalSwappablePss(memInfo)));

        json.put(decode(272, 283, 1672), debugInfo);
    }

    /**
     * Debug native heap sizes and Runtime figures are already in bytes. The memory class values
     * are in megabytes and are added only when activityManager is non-null.
     */
    public static void putNativeHeapInfo(@NonNull JSONObject json, ActivityManager activityManager) throws JSONException {
        JSONObject nativeInfo = new JSONObject();

        nativeInfo.put(decode(283, 299, 8809), Debug.getNativeHeapSize());
        nativeInfo.put(decode(299, 321, 3074), Debug.getNativeHeapAllocatedSize());
        nativeInfo.put(decode(321, 342, 1629), Debug.getNativeHeapFreeSize());

        Runtime runtimeInstance = Runtime.getRuntime();
        nativeInfo.put(decode(342, 352, 1843), runtimeInstance.maxMemory());
        nativeInfo.put(decode(352, 363, 9279), runtimeInstance.freeMemory());
        nativeInfo.put(decode(363, 375, 8737), runtimeInstance.totalMemory());

        if (activityManager != null) {
            nativeInfo.put(decode(375, 387, 5616), activityManager.getMemoryClass());
            nativeInfo.put(decode(387, 405, 7114), activityManager.getLargeMemoryClass());
        }

        json.put(decode(405, 420, 5207), nativeInfo);
    }

    /**
     * The first non-empty name is cached for the life of the process. An empty cache means both
     * lookups run again.
     */
    @Nullable
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(decode(420, 428, 6850));
            if (activityManager != null) {
                // Any failure in this lookup, including a null process list, falls through to
                // reading the command line.
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo.pid == pid) {
                        cachedProcessName = processInfo.processName;
                        return cachedProcessName;
                    }
                }
            }
        } catch (Throwable ignored) { // NOSONAR
            DebugLog.logWarning(ignored);
        }

        cachedProcessName = readProcessCmdline();
        // A null fallback result is cached as null but returned as "", so callers of this path
        // never get null. The next call repeats both lookups.
        return cachedProcessName == null ? "" : cachedProcessName;
    }

    public static void putSystemMemoryInfo(@NonNull JSONObject json, ActivityManager activityManager) throws JSONException {
        JSONObject systemInfo = new JSONObject();

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);

        systemInfo.put(decode(428, 436, 6029), memInfo.availMem);
        systemInfo.put(decode(436, 445, 1771), memInfo.lowMemory);
        systemInfo.put(decode(445, 454, 6949), memInfo.threshold);
        systemInfo.put(decode(454, 462, 5123),
                MemoryUtils.getTotalMemory(memInfo));

        json.put(decode(462, 477, 7991), systemInfo);
    }

    /**
     * Returns -1 when the class, the field or the read is unavailable. The Field is cached once
     * found; a missing field is looked up again on every call.
     */
    public static int getStaticIntField(Context context) {
        Class<?> cachedClass = loadAppConfigClass(context);

        if ((intValueField == null) && (cachedClass != null)) {
            try {
                intValueField = cachedClass.getDeclaredField(decode(477, 489, 3466));
            } catch (NoSuchFieldException ignored) { // NOSONAR

            }
        }
        if (intValueField != null) {
            try {
                return (int) intValueField.get(null);
            } catch (Throwable ignored) { // NOSONAR

            }
        }
        return -1;
    }

    /**
     * Same lookup pattern as getStaticIntField, with "" as the fallback.
     */
    @NonNull
    public static String getStaticStringField(Context context) {
        Class<?> cachedClass = loadAppConfigClass(context);

        if ((stringValueField == null) && (cachedClass != null)) {
            try {
                stringValueField = cachedClass.getDeclaredField(decode(489, 501, 5447));
            } catch (NoSuchFieldException ignored) { // NOSONAR

            }
        }
        if (stringValueField != null) {
            try {
                return (String) stringValueField.get(null);
            } catch (Throwable ignored) { // NOSONAR

            }
        }
        return "";
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = context.getPackageName();

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(decode(501, 509, 3432));

            if (am == null) {
                return false;
            }

            // Before Lollipop, the package of the top task's activity is compared. On later
            // versions, the first process with foreground importance decides the result, and only
            // the first package in its list is checked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningTaskInfo> services = am.getRunningTasks(1);
                if (services == null || services.isEmpty()) {
                    return false;
                }

                ComponentName topActivity = services.get(0).topActivity;
                return (topActivity != null && packageName.equals(topActivity.getPackageName()));
            } else {
                List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
                if (appList != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appList) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return packageName.equals(appProcess.pkgList[0]);
                        }
                    }
                }
            }
        } catch (Throwable ignored) { // NOSONAR
            return false;
        }

        return false;
    }

    /**
     * Always false; the context is not read.
     */
    public static boolean isDisabled(Context context) {
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);

        // A name containing this one-character marker is treated as a secondary process, whatever
        // else it matches.
        if (processName != null && processName.contains(decode(509, 510, 9436))) {
            return false;
        }

        // Otherwise, main means the name equals either the package name or the process name
        // declared for the application. The "" returned when lookup fails matches neither.
        return (processName != null) && (processName.equals(context.getPackageName()) ||
                processName.equals(context.getApplicationInfo().processName));
    }

}
