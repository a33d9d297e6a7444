/*
 * Works out once per process which device system variant is running by probing system properties
 * and Build fields, then caches the answer in the static rom fields. matchesRomName fills these
 * fields on its first call; later calls only compare the cached romName, and the is...Rom helpers
 * and getters all go through it. Property values come from getPropertyValue, which tries a
 * reflective lookup when a global setting allows it and otherwise runs a shell command. Most
 * string constants are rebuilt at runtime by decode from one shared table, and initBuildInfo must
 * fill the sdk fields before the probe chain reads them.
 */
package com.ss.android.socialbase.appdownloader.detect;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.PackageInfoUtils;
import com.ss.android.socialbase.downloader.constants.BrandConstants;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class RomUtils {

    /**
     * Filled from BrandConstants.brandName; while it stays empty or null, initBuildInfo rebuilds
     * all three sdk fields on every call.
     */
    public static String sdkName;
    /**
     * Starts as "" so the version lookups have a non-null argument. It also becomes the detected
     * version itself when PackageInfoUtils returns a code above -1 for it.
     */
    public static String sdkSystemPropPath = "";
    public static String romVersion;
    /**
     * Probed third in the chain; it stays "" until initBuildInfo builds it around
     * BrandConstants.brandToken.
     */
    public static String sdkSystemPropKey = "";
    /**
     * Null means detection has not run. It is never cleared, so once set every is...Rom check
     * reuses the same result.
     */
    public static String romName;
    /**
     * The raw string that identified the variant; it is "" when nothing matched, and it can be
     * null if a probe returned null.
     */
    public static String romPropValue;
    /**
     * Set during detection only by the first probe branch; otherwise initRomSubType fills it
     * lazily.
     */
    public static String romSubType;

    /**
     * Like the other is...Rom methods, this compares the cached name with one decoded constant,
     * and its first call triggers full detection.
     */
    public static boolean isPrimaryRom() {
        return matchesRomName(decode(0, 4, 8012));
    }

    /**
     * Probes run in a fixed order and the first non-empty result sets both romName and romVersion.
     * Calling with "", as the getters do, just forces detection and is true only if the detected
     * name is itself empty.
     */
    public static boolean matchesRomName(String name) {
        initBuildInfo();
        if (romName != null) {
            return romName.equals(name);
        }
        // The assignment inside each condition leaves romPropValue holding the last probe's
        // result, so the first three manufacturer branches keep that empty or null value.
        if (!TextUtils.isEmpty(romPropValue = getPropertyValue(decode(4, 27, 6271)))) {
            romName = decode(27, 31, 6469);
            romVersion = decode(31, 48, 4490);
            // Setting the sub-type here stops initRomSubType from probing its own property later.
            romSubType = romPropValue;
        } else if (!TextUtils.isEmpty(romPropValue = getPropertyValue(decode(48, 69, 2439)))) {
            romName = decode(69, 73, 2088);
            romVersion = decode(73, 93, 4838);
        } else {
            // defaultVersion is shared with the last manufacturer branch, which uses the same
            // version rule.
            boolean isEmpty = TextUtils.isEmpty(romPropValue = getPropertyValue(sdkSystemPropKey));
            String defaultVersion = decode(93, 110, 929);
            if (!isEmpty) {
                romName = sdkName;
                // For example, if PackageInfoUtils returns 0, the version becomes
                // sdkSystemPropPath; if it returns -1 or lower, defaultVersion is used.
                romVersion = PackageInfoUtils.getInstalledVersionCode(sdkSystemPropPath) <= -1 ? defaultVersion : sdkSystemPropPath;
            } else if (!TextUtils.isEmpty(romPropValue = getPropertyValue(decode(110, 128, 932)))) {
                romName = decode(128, 132, 6422);
                romVersion = decode(132, 148, 4068);
            } else if (!TextUtils.isEmpty(romPropValue = getPropertyValue(decode(148, 168, 4463)))) {
                romName = decode(168, 177, 8159);
                romVersion = decode(177, 201, 1155);
            } else if (!TextUtils.isEmpty(romPropValue = getPropertyValue(decode(201, 217, 4841)))) {
                romName = decode(217, 223, 1258);
                romVersion = decode(223, 245, 5044);
            } else if (!TextUtils.isEmpty(romPropValue = getPropertyValue(decode(245, 266, 2709)))) {
                romName = decode(266, 272, 6407);
                romVersion = decode(272, 296, 2051);
            } else {
                // Fall back to matching the manufacturer or display string
                String manufacturerTag = decode(296, 303, 9531);
                // The tags are decoded up front. Each check runs contains on the upper-cased
                // manufacturer, so a tag can match anywhere inside it, and the first match in this
                // order wins.
                String manufacturerTag2 = decode(334, 337, 8387);
                String manufacturerTag3 = decode(351, 356, 6084);
                String displayTag = decode(373, 378, 181);
                String manufacturerTag4 = decode(394, 401, 1170);
                if (getManufacturer().toUpperCase().contains(manufacturerTag)) {
                    romName = manufacturerTag;
                    romVersion = decode(303, 334, 1650);
                } else if (getManufacturer().toUpperCase().contains(manufacturerTag2)) {
                    romName = manufacturerTag2;
                    romVersion = decode(337, 351, 1332);
                } else if (getManufacturer().toUpperCase().contains(manufacturerTag3)) {
                    romName = manufacturerTag3;
                    romVersion = decode(356, 373, 9938);
                } else if (getDisplayVersion().toUpperCase().contains(displayTag)) {
                    romName = displayTag;
                    romVersion = decode(378, 394, 1146);
                    romPropValue = getDisplayVersion();
                } else if (getManufacturer().toUpperCase().contains(manufacturerTag4)) {
                    romName = manufacturerTag4;
                    // The property is read only after the manufacturer has already matched.
                    romPropValue = getPropertyValue(decode(401, 415, 8181));
                    romVersion = PackageInfoUtils.getInstalledVersionCode(sdkSystemPropPath) <= -1 ? defaultVersion : sdkSystemPropPath;
                } else {
                    // With no match, the upper-cased manufacturer becomes the name and the empty
                    // version and value show that nothing was recognised; an empty manufacturer
                    // gives an empty name.
                    romName = getManufacturer().toUpperCase();
                    romVersion = "";
                    romPropValue = "";
                }
            }
        }
        return romName.equals(name);
    }

    public static boolean isSecondaryRom() {
        return matchesRomName(decode(423, 427, 2696));
    }

    public static boolean isTertiaryRom() {
        return matchesRomName(decode(457, 461, 490));
    }

    public static boolean isQuaternaryRom() {
        return matchesRomName(decode(493, 498, 5627));
    }

    public static boolean isQuinaryRom() {
        return matchesRomName(decode(498, 505, 7094));
    }

    /**
     * matchesRomName calls initBuildInfo again, which does nothing once sdkName is non-empty.
     */
    public static boolean matchesCurrentRom() {
        initBuildInfo();
        return matchesRomName(sdkName);
    }

    /**
     * Looks up a class and a one-String method by decoded names and invokes it with a null
     * receiver, so the method must be static. Any failure propagates as Throwable for
     * getPropertyValue to handle.
     */
    public static String getSystemPropertyReflect(String key) throws Throwable {
        Class<?> aClass = Class.forName(decode(427, 454, 1609));
        Method declaredMethod = aClass.getMethod(decode(454, 457, 1114), String.class);
        return (String) declaredMethod.invoke(null, key);
    }

    /**
     * Runs a decoded command prefix joined with str and returns only the first output line. It
     * returns null on any failure or when the output is empty, since readLine gives null at end of
     * stream.
     */
    public static String runShellAndReadLine(String str) {
        BufferedReader bufferedReader = null;
        String readLine;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(decode(415, 423, 8822) + str).getInputStream()), 1024);
            readLine = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Throwable th) {
            // The reader is still null here when exec or the stream setup threw before it was
            // assigned.
            DownloadUtils.closeQuietly(new Closeable[]{bufferedReader});
            return null;
        }
        DownloadUtils.closeQuietly(new Closeable[]{bufferedReader});
        return readLine;
    }

    /**
     * The reflective path runs only when the setting named by the decoded key is true, which is
     * the default when absent. A thrown error is printed and the shell path is used instead, but a
     * null or "" reflective result is returned as is with no fallback.
     */
    public static String getPropertyValue(String str) {
        if (DownloadSettings.getGlobalSettings().optBoolean(decode(461, 493, 9262), true)) {
            try {
                return getSystemPropertyReflect(str);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return runShellAndReadLine(str);
    }

    /**
     * XORs each char with its index; for example "ab" becomes 'a'^0, 'b'^1 = "ac".
     */
    public static String xorWithIndex(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] ^= i;
        }
        return new String(cs);
    }

    @NonNull
    public static String getManufacturer() {
        // Null-safe and trimmed, so the detection chain can call toUpperCase and contains without
        // checks.
        return (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).trim();
    }

    @NonNull
    public static String getDisplayVersion() {
        return (Build.DISPLAY == null ? "" : Build.DISPLAY).trim();
    }

    /**
     * Forces detection with a throwaway comparison when nothing is cached; getRawPropValue and
     * getRomVersion follow the same lazy pattern.
     */
    public static String getRomName() {
        if (romName == null) {
            matchesRomName("");
        }
        return romName;
    }

    public static String getRawPropValue() {
        // A null raw value can survive detection. This check then fires on every call, but
        // matchesRomName returns early because romName is set, so null comes back each time.
        if (romPropValue == null) {
            matchesRomName("");
        }
        return romPropValue;
    }

    /**
     * The decoded constant sits on the left of equals, and initRomSubType has already made
     * romSubType non-null.
     */
    public static boolean isRomSubTypeOne() {
        initRomSubType();
        return decode(505, 508, 4048).equals(romSubType);
    }

    public static boolean isRomSubTypeTwo() {
        initRomSubType();
        return decode(508, 511, 106).equals(romSubType);
    }

    public static boolean isRomSubTypeThree() {
        initRomSubType();
        return decode(511, 514, 8602).equals(romSubType);
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            matchesRomName("");
        }
        return romVersion;
    }

    /**
     * Builds the key and path by wrapping BrandConstants.brandToken between decoded prefixes and
     * suffixes, so both change if the token changes before sdkName is set.
     */
    public static void initBuildInfo() {
        if (TextUtils.isEmpty(sdkName)) {
            AppContextProvider.getAppContext();
            sdkName = BrandConstants.brandName;
            sdkSystemPropKey = decode(514, 531, 9946) + BrandConstants.brandToken + decode(531, 534, 9165);
            sdkSystemPropPath = decode(534, 538, 3590) + BrandConstants.brandToken + decode(538, 545, 6348);
        }
    }

    /**
     * Probes only when detection left romSubType null. The catch handles runtime exceptions that
     * escape getPropertyValue, and storing "" afterwards means the property is read at most once.
     */
    public static void initRomSubType() {
        if (romSubType == null) {
            try {
                romSubType = getPropertyValue(decode(545, 568, 515));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (romSubType == null) {
                romSubType = "";
            }
        }
    }

    /**
     * Holds the encoded constants back to back. Each decode call names a half-open [start, end)
     * slice with its own key, so shifting any entry breaks every later slice.
     */
    private static short[] encodedChars = {7945, 7937, 7961, 7941, 6157, 6160, 6225, 6162, 6166, 6154, 6166, 6225, 6154, 6166, 6225, 6153, 6170, 6157, 6156, 6166, 6160, 6161, 6225, 6161, 6174, 6162, 6170, 6408, 6412, 6416, 6412, 4585, 4581, 4583, 4516, 4594, 4579, 4587, 4581, 4583, 4579, 4516, 4583, 4587, 4600, 4577, 4591, 4606, 2549, 2536, 2473, 2533, 2546, 2542, 2539, 2531, 2473, 2545, 2530, 2549, 2548, 2542, 2536, 2537, 2473, 2530, 2538, 2546, 2542, 2157, 2149, 2173, 2145, 4741, 4745, 4747, 4808, 4750, 4755, 4743, 4753, 4739, 4751, 4808, 4743, 4758, 4758, 4747, 4743, 4756, 4749, 4739, 4754, 962, 974, 972, 911, 969, 964, 984, 981, 960, 977, 911, 972, 960, 979, 970, 964, 981, 982, 971, 906, 978, 973, 978, 971, 906, 971, 983, 906, 978, 961, 982, 983, 973, 971, 970, 6464, 6495, 6464, 6489, 3975, 3979, 3977, 4042, 3974, 3974, 3983, 4042, 3973, 3988, 3988, 3991, 3984, 3979, 3990, 3969, 4381, 4352, 4417, 4380, 4354, 4366, 4381, 4379, 4358, 4380, 4366, 4353, 4417, 4377, 4362, 4381, 4380, 4358, 4352, 4353, 8076, 8082, 8094, 8077, 8075, 8086, 8076, 8094, 8081, 1248, 1260, 1262, 1197, 1264, 1262, 1250, 1265, 1271, 1258, 1264, 1250, 1261, 1260, 1264, 1197, 1250, 1267, 1267, 1264, 1271, 1260, 1265, 1254, 4763, 4742, 4807, 4750, 4743, 4807, 4762, 4767, 4807, 4767, 4748, 4763, 4762, 4736, 4742, 4743, 1211, 1187, 1189, 1188, 1199, 1199, 5079, 5083, 5081, 5018, 5075, 5085, 5083, 5082, 5073, 5073, 5018, 5077, 5083, 5062, 5077, 5018, 5081, 5077, 5062, 5087, 5073, 5056, 2791, 2810, 2747, 2809, 2800, 2811, 2810, 2787, 2810, 2747, 2809, 2787, 2789, 2747, 2787, 2800, 2791, 2790, 2812, 2810, 2811, 6475, 6466, 6473, 6472, 6481, 6472, 2144, 2156, 2158, 2093, 2159, 2150, 2157, 2156, 2165, 2156, 2093, 2159, 2150, 2156, 2160, 2093, 2146, 2163, 2163, 2160, 2167, 2156, 2161, 2150, 9576, 9594, 9590, 9576, 9582, 9589, 9596, 1553, 1565, 1567, 1628, 1537, 1559, 1553, 1628, 1555, 1564, 1558, 1536, 1565, 1563, 1558, 1628, 1555, 1538, 1538, 1628, 1537, 1555, 1567, 1537, 1543, 1564, 1557, 1555, 1538, 1538, 1537, 8345, 8343, 8326, 1358, 1344, 1361, 1306, 1367, 1371, 1369, 1306, 1369, 1365, 1350, 1375, 1361, 1344, 6026, 6033, 6022, 6029, 6021, 9905, 9916, 9980, 9916, 9895, 9904, 9915, 9907, 9980, 9916, 9911, 9917, 9889, 9894, 9917, 9888, 9911, 243, 249, 236, 248, 240, 1049, 1045, 1047, 1108, 1047, 1055, 1043, 1024, 1039, 1108, 1047, 1033, 1038, 1045, 1032, 1055, 1245, 1244, 1239, 1218, 1246, 1223, 1217, 8071, 8090, 8155, 8071, 8090, 8088, 8155, 8067, 8080, 8071, 8070, 8092, 8090, 8091, 8721, 8723, 8706, 8710, 8708, 8729, 8710, 8790, 2757, 2753, 2781, 2753, 1576, 1575, 1581, 1595, 1574, 1568, 1581, 1639, 1574, 1594, 1639, 1562, 1584, 1594, 1597, 1580, 1572, 1561, 1595, 1574, 1593, 1580, 1595, 1597, 1568, 1580, 1594, 1085, 1087, 1070, 444, 419, 444, 421, 9291, 9280, 9295, 9292, 9282, 9291, 9329, 9308, 9291, 9288, 9282, 9291, 9293, 9306, 9329, 9309, 9303, 9309, 9306, 9291, 9283, 9329, 9310, 9308, 9281, 9310, 9291, 9308, 9306, 9287, 9291, 9309, 5565, 5559, 5538, 5558, 5566, 7141, 7159, 7163, 7141, 7139, 7160, 7153, 3974, 4065, 4064, 60, 91, 91, 8652, 8619, 8616, 9896, 9909, 9972, 9912, 9903, 9907, 9910, 9918, 9972, 9900, 9919, 9896, 9897, 9907, 9909, 9908, 9972, 9151, 9122, 9120, 3685, 3689, 3691, 3624, 6370, 6305, 6317, 6334, 6311, 6313, 6328, 625, 620, 557, 622, 618, 630, 618, 557, 630, 618, 557, 629, 614, 625, 624, 618, 620, 621, 557, 621, 610, 622, 614};

    /**
     * Returns end - start chars, each the table entry XORed with key and narrowed to char; for
     * example, an entry of 100 with key 7 gives 99. start == end yields "", and out-of-range
     * indices throw ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            cs[i] = (char) (encodedChars[i + start] ^ key);
        }
        return new String(cs);
    }

}
