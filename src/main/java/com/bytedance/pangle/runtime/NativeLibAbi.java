/*
 * Works out which native-code ABI the host process runs under and pulls the matching
 * shared-library entries out of zip archives such as APKs. A static initializer fills a table of
 * known ABI names and their word sizes, then caches the detected ABI. Detection first reads a
 * field from the application info and checks it against the process's 64-bit flag; if that gives
 * no answer, it scans the installed APK's library folders in the device's preference order.
 * Archive helpers group library entries by their ABI folder, and extractLibs copies one ABI's set,
 * or a fallback set, into a target directory. Every literal comes from decryptString.
 */
package com.bytedance.pangle.runtime;

import android.os.Build;
import android.os.Process;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.StreamUtils;
import com.bytedance.pangle.util.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and helpers; the detected ABI is computed once at class initialization
 * and reused by the archive checks.
 */
public final class NativeLibAbi {

    /**
     * Encoded characters for every literal in the class; each call site picks a slice and a key.
     * It is declared before the static block, so it is already filled when the initializer starts
     * decoding.
     */
    private static short stringTable[] = {11634, 11617, 11646, 11557, 11559, 11582, 11621, 11563, 11634, 7620, 7639, 7624, 7616, 7620, 7623, 7628, 7560, 7635, 7570, 7620, 2354, 2337, 2366, 2358, 2354, 2353, 2362, 3504, 3568, 3582, 3479, 3582, 3580, 2209, 2273, 2287, 7725, 7721, 7728, 7731, 7798, 7796, 459, 463, 470, 469, 1443, 1441, 1466, 1470, 1458, 1441, 1450, 1424, 1443, 1446, 1426, 1457, 1466, 999, 984, 968, 974, 914, 974, 978, 5093, 5066, 5087, 5058, 5085, 5070, 5095, 5058, 5065, 5091, 5070, 5063, 5083, 5070, 5081, 5003, 5058, 5061, 5069, 5070, 5081, 5091, 5060, 5080, 5087, 5098, 5065, 5058, 5098, 5086, 5087, 5060, 4999, 5003, 5083, 5081, 5058, 5062, 5066, 5081, 5074, 5096, 5083, 5086, 5098, 5065, 5058, 5014, 6612, 6651, 6638, 6643, 6636, 6655, 6614, 6643, 6648, 6610, 6655, 6646, 6634, 6655, 6632, 6586, 6643, 6644, 6652, 6655, 6632, 6610, 6645, 6633, 6638, 6619, 6648, 6643, 6619, 6639, 6638, 6645, 6582, 6586, 6634, 6632, 6645, 6649, 6655, 6633, 6633, 6615, 6645, 6654, 6655, 6567, 6635, 6596, 6609, 6604, 6611, 6592, 6633, 6604, 6599, 6637, 6592, 6601, 6613, 6592, 6615, 6533, 6604, 6603, 6595, 6592, 6615, 6637, 6602, 6614, 6609, 6628, 6599, 6604, 6628, 6608, 6609, 6602, 6537, 6533, 6613, 6615, 6602, 6598, 6592, 6614, 6614, 6632, 6602, 6593, 6592, 6533, 6592, 6621, 6598, 6592, 6613, 6609, 6604, 6602, 6603, 6533, 6593, 6592, 6595, 6596, 6608, 6601, 6609, 6552, 657, 702, 683, 694, 681, 698, 659, 694, 701, 663, 698, 691, 687, 698, 685, 767, 694, 689, 697, 698, 685, 663, 688, 684, 683, 670, 701, 694, 670, 682, 683, 688, 755, 767, 687, 685, 688, 700, 698, 684, 684, 658, 688, 699, 698, 767, 699, 698, 697, 702, 682, 691, 683, 738, 751, 552, 554, 567, 571, 573, 555, 555, 533, 567, 572, 573, 8614, 8585, 8604, 8577, 8606, 8589, 8612, 8577, 8586, 8608, 8589, 8580, 8600, 8589, 8602, 8648, 8577, 8582, 8590, 8589, 8602, 8608, 8583, 8603, 8604, 8617, 8586, 8577, 8617, 8605, 8604, 8583, 8666, 8644, 8648, 8603, 8608, 8583, 8603, 8604, 8617, 8586, 8577, 8661, 7008, 6991, 7002, 6983, 7000, 6987, 7010, 6983, 6988, 7014, 6987, 6978, 7006, 6987, 7004, 6926, 6983, 6976, 6984, 6987, 7004, 7014, 6977, 7005, 7002, 7023, 6988, 6983, 7023, 7003, 7002, 6977, 6943, 6914, 6926, 7005, 7014, 6977, 7005, 7002, 7023, 6988, 6983, 6931, 4589, 4546, 4567, 4554, 4565, 4550, 4591, 4554, 4545, 4587, 4550, 4559, 4563, 4550, 4561, 4483, 4554, 4557, 4549, 4550, 4561, 4587, 4556, 4560, 4567, 4578, 4545, 4554, 4578, 4566, 4567, 4556, 4483, 4549, 4546, 4554, 4559, 4550, 4551, 4482, 678, 690, 691, 680, 642, 693, 693, 680, 693, 6707, 2818, 2864, 2869, 2878, 2931, 2823, 2818, 2931, 2817, 2935, 2931, 2864, 2869, 2878, 2823, 2818, 2931, 2817, 2935, 2930, 2863, 2867, 2936, 2544, 2527, 2506, 2519, 2504, 2523, 2546, 2519, 2524, 2550, 2523, 2514, 2510, 2523, 2508, 2462, 2521, 2523, 2506, 2559, 2514, 2514, 2541, 2513, 2532, 2519, 2510, 2555, 2512, 2506, 2508, 2519, 2523, 2509, 2450, 2462, 2500, 2519, 2510, 2552, 2519, 2514, 2523, 2435, 6871, 6875, 6792, 6804, 6846, 6805, 6799, 6793, 6802, 6814, 6792, 6854, 1125, 1114, 1098, 1100, 1040, 1100, 1104, 8667, 8676, 8692, 8690, 8622, 8690, 8686, 6167, 6200, 6189, 6192, 6191, 6204, 6165, 6192, 6203, 6161, 6204, 6197, 6185, 6204, 6187, 6265, 6202, 6198, 6185, 6176, 6167, 6200, 6189, 6192, 6191, 6204, 6165, 6192, 6203, 6265, 6185, 6187, 6204, 6260, 6191, 6204, 6187, 6192, 6207, 6176, 6260, 6196, 6200, 6189, 6202, 6193, 6161, 6198, 6186, 6189, 6168, 6203, 6192, 6146, 5530, 5611, 5607, 5559, 5548, 5536, 5626, 1944, 1948, 1925, 1926, 6887, 6823, 6825, 8891, 8955, 8949, 8860, 8949, 8951, 3022, 3018, 3027, 3024, 2965, 2967, 641, 658, 653, 726, 724, 717, 662, 728, 641, 7630, 7645, 7618, 7626, 7630, 7629, 7622, 7554, 7641, 7576, 7630, 5137, 5122, 5149, 5141, 5137, 5138, 5145, 2692, 2747, 2731, 2733, 2801, 2743, 2736, 2733, 2730, 2751, 2738, 2738, 5831, 5864, 5885, 5856, 5887, 5868, 5829, 5856, 5867, 5825, 5868, 5861, 5881, 5868, 5883, 5801, 5866, 5862, 5881, 5872, 5831, 5864, 5885, 5856, 5887, 5868, 5829, 5856, 5867, 5797, 5801, 5882, 5884, 5881, 5881, 5862, 5883, 5885, 5868, 5869, 5850, 5862, 5836, 5863, 5885, 5883, 5856, 5868, 5882, 5801, 5868, 5860, 5881, 5885, 5872, 5797, 5801, 5881, 5858, 5870, 5812, 6527, 6464, 6480, 6486, 6410, 6476, 6475, 6486, 6481, 6468, 6473, 6473, 9683, 9724, 9705, 9716, 9707, 9720, 9681, 9716, 9727, 9685, 9720, 9713, 9709, 9720, 9711, 9661, 9726, 9714, 9709, 9700, 9678, 9714, 9671, 9716, 9709, 9688, 9715, 9705, 9711, 9700, 9649, 9661, 9710, 9714, 9671, 9716, 9709, 9688, 9715, 9705, 9711, 9700, 9632, 1411, 1423, 1499, 1486, 1501, 1480, 1482, 1499, 1532, 1472, 1513, 1478, 1475, 1482, 1426, 2042, 2005, 1984, 2013, 1986, 2001, 2040, 2013, 2006, 2044, 2001, 2008, 1988, 2001, 1990, 1940, 2013, 1991, 2020, 2008, 1985, 2003, 2013, 2010, 2037, 1988, 2015, 2041, 2005, 1984, 2007, 2012, 2044, 2011, 1991, 1984, 2037, 2006, 2013, 1944, 1940, 2007, 2008, 2011, 1991, 2001, 1940, 1991, 2011, 1985, 1990, 2007, 2001, 2037, 1988, 2015, 2030, 2013, 1988, 2034, 2013, 2008, 2001, 1940, 2001, 1990, 1990, 2011, 1990, 1941, 7322, 7333, 7349, 7347, 7407, 7347, 7343, 1877, 1914, 1903, 1906, 1901, 1918, 1879, 1906, 1913, 1875, 1918, 1911, 1899, 1918, 1897, 1851, 1906, 1896, 1867, 1911, 1902, 1916, 1906, 1909, 1882, 1899, 1904, 1878, 1914, 1903, 1912, 1907, 1875, 1908, 1896, 1903, 1882, 1913, 1906, 1851, 1856, 1903, 1897, 1902, 1918, 1862, 1851, 1896, 1908, 1886, 1909, 1903, 1897, 1906, 1918, 1896, 1851, 1918, 1910, 1899, 1903, 1890, 1847, 1851, 2053, 2164, 2168, 7062, 7097, 7084, 7089, 7086, 7101, 7060, 7089, 7098, 7056, 7101, 7092, 7080, 7101, 7082, 7160, 7089, 7083, 7048, 7092, 7085, 7103, 7089, 7094, 7065, 7080, 7091, 7061, 7097, 7084, 7099, 7088, 7056, 7095, 7083, 7084, 7065, 7098, 7089, 7160, 7043, 2642, 2685, 2664, 2677, 2666, 2681, 2640, 2677, 2686, 2644, 2681, 2672, 2668, 2681, 2670, 2620, 2677, 2671, 2636, 2672, 2665, 2683, 2677, 2674, 2653, 2668, 2679, 2641, 2685, 2664, 2687, 2676, 2644, 2675, 2671, 2664, 2653, 2686, 2677, 2608, 2620, 2683, 2681, 2664, 2620, 2671, 2675, 2665, 2670, 2687, 2681, 2653, 2668, 2679, 2620, 2630, 2677, 2668, 2650, 2677, 2672, 2681, 2620, 2682, 2685, 2677, 2672, 2681, 2680, 2621, 6034, 6061, 6077, 6075, 6119, 6075, 6055, 1435, 1460, 1441, 1468, 1443, 1456, 1433, 1468, 1463, 1437, 1456, 1465, 1445, 1456, 1447, 1525, 1468, 1467, 1459, 1456, 1447, 1437, 1466, 1446, 1441, 1428, 1463, 1468, 1432, 1460, 1467, 1440, 1460, 1465, 1529, 1525, 1462, 1465, 1466, 1446, 1456, 1525, 1446, 1466, 1440, 1447, 1462, 1456, 1428, 1445, 1470, 1423, 1468, 1445, 1427, 1468, 1465, 1456, 1525, 1456, 1447, 1447, 1466, 1447, 1524, 2103, 2072, 2061, 2064, 2063, 2076, 2101, 2064, 2075, 2097, 2076, 2069, 2057, 2076, 2059, 2137, 2064, 2071, 2079, 2076, 2059, 2097, 2070, 2058, 2061, 2104, 2075, 2064, 2100, 2072, 2071, 2060, 2072, 2069, 2133, 2137, 2065, 2070, 2058, 2061, 2137, 2058, 2070, 2060, 2059, 2074, 2076, 2137, 2072, 2057, 2066, 2137, 2135, 2058, 2070, 2137, 2064, 2058, 2137, 2076, 2068, 2057, 2061, 2048, 2133, 2137, 2060, 2058, 2076, 2137, 2058, 2060, 2057, 2057, 2070, 2059, 2061, 2076, 2077, 2104, 2107, 2096, 2058, 2082, 2121, 2084, 2116, 7020, 7018, 7023, 7023, 7024, 7021, 7019, 7034, 7035, 7006, 7005, 6998, 6959, 4219, 4180, 4161, 4188, 4163, 4176, 4217, 4188, 4183, 4221, 4176, 4185, 4165, 4176, 4167, 4117, 4188, 4187, 4179, 4176, 4167, 4221, 4186, 4166, 4161, 4212, 4183, 4188, 4216, 4180, 4187, 4160, 4180, 4185, 4121, 4117, 4184, 4180, 4161, 4182, 4189, 4117, 4182, 4165, 4160, 4212, 4183, 4188, 4104, 3343, 3331, 3350, 3329, 3338, 3361, 3346, 3351, 3363, 3328, 3339, 4327, 4296, 4317, 4288, 4319, 4300, 4325, 4288, 4299, 4321, 4300, 4293, 4313, 4300, 4315, 4233, 4288, 4295, 4303, 4300, 4315, 4321, 4294, 4314, 4317, 4328, 4299, 4288, 4324, 4296, 4295, 4316, 4296, 4293, 4233, 4303, 4296, 4288, 4293, 4300, 4301, 4232, 1454, 1442, 1453, 1462, 1442, 1455, 1414, 1457, 1457, 1452, 1457, 6559, 3209, 3208, 3211, 3212, 3224, 3201, 3225, 3244, 3247, 3236, 3293, 2116, 2117, 2118, 2113, 2133, 2124, 2132, 2145, 2146, 2153, 9662, 9617, 9604, 9625, 9606, 9621, 9660, 9625, 9618, 9656, 9621, 9628, 9600, 9621, 9602, 9680, 9624, 9617, 9603, 9662, 9617, 9604, 9625, 9606, 9621, 9660, 9625, 9618, 9692, 9680, 9619, 9628, 9631, 9603, 9621, 9680, 9603, 9631, 9605, 9602, 9619, 9621, 9649, 9600, 9627, 9642, 9625, 9600, 9654, 9625, 9628, 9621, 9680, 9621, 9602, 9602, 9631, 9602, 9681, 7305, 7350, 7334, 7328, 7420, 7328, 7356, 5065, 5115, 5118, 5109, 5048, 5068, 5065, 5048, 5066, 5052, 5048, 5115, 5118, 5109, 5068, 5065, 5048, 5066, 5052, 5049, 5092, 5112, 5043, 7468, 7427, 7446, 7435, 7444, 7431, 7470, 7435, 7424, 7466, 7431, 7438, 7442, 7431, 7440, 7490, 7434, 7427, 7441, 7468, 7427, 7446, 7435, 7444, 7431, 7470, 7435, 7424, 7502, 7490, 7429, 7431, 7446, 7490, 7441, 7437, 7447, 7440, 7425, 7431, 7459, 7442, 7433, 7490, 7480, 7435, 7442, 7460, 7435, 7438, 7431, 7490, 7428, 7427, 7435, 7438, 7431, 7430, 7491, 3897, 1951, 1949, 1926, 1922, 1934, 1949, 1942, 1964, 1951, 1946, 1966, 1933, 1926, 8129, 8131, 8158, 8146, 8148, 8130, 8130, 8188, 8158, 8149, 8148, 4259, 4261, 4256, 4256, 4287, 4258, 4260, 4277, 4276, 4241, 4242, 4249, 4320, 8379, 8375, 8354, 8373, 8382, 8341, 8358, 8355, 8343, 8372, 8383, 887, 886, 885, 882, 870, 895, 871, 850, 849, 858, 803, 531, 530, 529, 534, 514, 539, 515, 566, 565, 574, 6122, 6142, 6143, 6116, 6094, 6137, 6137, 6116, 6137, 5435, 5431, 5432, 5411, 5431, 5434, 5395, 5412, 5412, 5433, 5412};

    // Known ABI names mapped to their word size in bits.
    public static Map<String, Integer> abiBitness = new HashMap<>();
    /**
     * First device-reported ABI; extractLibs falls back to it only when cachedAbi is null.
     */
    public static String primaryAbi;
    /**
     * Result of detectAbi, set during class initialization; containsCurrentAbi and extractLibs
     * read it directly, while getCurrentAbi recomputes it if it is null.
     */
    public static String cachedAbi;

    static {
        // Build.SUPPORTED_ABIS exists only from Lollipop on, so older releases use Build.CPU_ABI.
        if (VersionUtils.isLollipopOrAbove())
            primaryAbi = Build.SUPPORTED_ABIS[0];
        else
            primaryAbi = Build.CPU_ABI;
        // The map must be filled before detectAbi runs, because groupEntriesByAbi keeps only
        // folders named by these keys and resolveAbiFromAppInfo looks up bitness here.
        abiBitness.put(decryptString(0, 9, 11539), 64);
        abiBitness.put(decryptString(9, 20, 7589), 32);
        abiBitness.put(decryptString(20, 27, 2387), 32);
        abiBitness.put(decryptString(27, 33, 3528), 64);
        abiBitness.put(decryptString(33, 36, 2265), 32);
        abiBitness.put(decryptString(36, 42, 7744), 64);
        abiBitness.put(decryptString(42, 46, 422), 32);
        // Runs last so that both the string table and abiBitness are ready when detection starts.
        cachedAbi = detectAbi();
    }

    // XOR-decodes a slice of the string table.
    private static String decryptString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Reports whether an archive can run on this device: true when it has no recognized ABI
     * library folders at all, otherwise true only if one of them is the cached ABI; false if the
     * archive cannot be opened or read.
     */
    public static boolean containsCurrentAbi(File file) {
        // Both log strings are decoded before the try block, so the finally clause can use them.
        String closeError = decryptString(771, 841, 1972);
        String tag = decryptString(841, 848, 7360);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Map<String, List<ZipEntry>> entriesByAbi = groupEntriesByAbi(zipFile);
            // An archive with no recognized library folders has nothing that could mismatch, so it
            // is accepted.
            if (entriesByAbi.isEmpty()) {
                ZeusLogger.i(tag, decryptString(848, 912, 1819).concat(String.valueOf(file)));
                return true;
            }
            // Uses the cached value and not getCurrentAbi, so a null cachedAbi gives false here,
            // since the map's keys all come from abiBitness.
            boolean contains = entriesByAbi.containsKey(cachedAbi);
            String message = new StringBuilder(decryptString(915, 956, 7128)).append(contains)
                    .append(decryptString(912, 915, 2136)).append(file).toString();
            if (contains) {
                ZeusLogger.i(tag, message);
            } else {
                ZeusLogger.e(tag, message);
            }
            return contains;
        } catch (IOException e) {
            ZeusLogger.e(tag, decryptString(956, 1026, 2588), e);
            return false;
        } finally {
            // Closing happens on every path, including the early returns, and a close failure is
            // only logged so it cannot change the returned result.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.e(tag, closeError);
                }
            }
        }
    }

    /**
     * Copies one archive entry into targetDir under its bare file name, making four attempts in
     * total before the last IOException is rethrown.
     */
    public static void copyEntry(ZipFile zipFile, ZipEntry entry, File targetDir) throws IOException {
        // Keeps the text after the last separator. For "a/b/libx.so" the index is 3, giving
        // "libx.so"; with no separator lastIndexOf is -1, so the whole name is kept.
        String fileName = entry.getName().substring(entry.getName().lastIndexOf(File.separator) + 1);
        File target = new File(targetDir, fileName);
        // Counts failed attempts. Failures at retries 0, 1 and 2 each add one, and a failure with
        // retries at 3 is rethrown, so there are four attempts at most.
        int retries = 0;
        boolean copied = false;
        do {
            // Any existing file, or a partial one left by a failed attempt, is deleted before each
            // copy starts.
            if (target.exists()) {
                target.delete();
            }
            try {
                ZeusLogger.i(decryptString(701, 713, 6437),
                        new StringBuilder(decryptString(713, 756, 9629)).append(entry)
                                .append(decryptString(756, 771, 1455)).append(target).toString());
                StreamUtils.copy(zipFile.getInputStream(entry), new FileOutputStream(target));
                copied = true;
            } catch (IOException e) {
                // On the fourth failure the exception reaches the caller; extractLibs lets it
                // escape after closing the archive.
                if (retries >= 3) {
                    throw e;
                }
                retries++;
            }
        } while (!copied);
    }

    /**
     * Builds a fresh diagnostic JSON record, tries the application-info route, and falls back to
     * scanning the APK only when that route returns null. The record is filled along the way, but
     * only the ABI string is returned.
     */
    public static String detectAbi() {
        JSONObject info = createAbiInfo();
        String abi = resolveAbiFromAppInfo(info);
        return abi == null ? resolveAbiFromApk(info) : abi;
    }

    // Adds entries of the given ABI whose file names were not collected yet.
    public static void collectEntries(Map<String, List<ZipEntry>> entriesByAbi, String abi, List<ZipEntry> selected, Set<String> names) {
        List<ZipEntry> entries = entriesByAbi.get(abi);
        // An ABI with no entries leaves both selected and names unchanged, which extractLibs
        // relies on when it checks selected.size() to decide on a fallback.
        if (entries == null || entries.size() == 0) {
            return;
        }
        for (ZipEntry entry : entries) {
            String fileName = entry.getName().substring(entry.getName().lastIndexOf(File.separator) + 1);
            if (!names.contains(fileName)) {
                selected.add(entry);
                names.add(fileName);
            }
        }
    }

    /**
     * Maps each known ABI name to the library entries stored in a folder of that name. The map
     * only has keys with at least one entry, so an empty map means no recognized library folders
     * were found.
     */
    public static Map<String, List<ZipEntry>> groupEntriesByAbi(ZipFile zipFile) {
        Map<String, List<ZipEntry>> entriesByAbi = new HashMap<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        Pattern pattern = Pattern.compile(decryptString(428, 451, 2908));
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            // Directory entries and names that do not match the decoded pattern are ignored.
            if (!entry.isDirectory() && pattern.matcher(entry.getName()).matches()) {
                // Splits on File.separator, which is a regex argument here. A name like
                // "lib/x/liby.so" gives [lib, x, liby.so].
                String[] parts = entry.getName().split(File.separator);
                if (parts != null && parts.length >= 2) {
                    // The second-to-last segment is the containing folder, "x" in the example
                    // above, and it is taken as the ABI name.
                    String abi = parts[parts.length - 2];
                    // Folders whose names are not in abiBitness are dropped, so every key in the
                    // result is a known ABI.
                    if (abiBitness.containsKey(abi)) {
                        if (entriesByAbi.get(abi) == null) {
                            entriesByAbi.put(abi, new LinkedList<>());
                        }
                        entriesByAbi.get(abi).add(entry);
                    }
                }
            }
        }
        String message = new StringBuilder(decryptString(451, 495, 2494)).append(zipFile.getName())
                .append(decryptString(495, 507, 6907)).append(entriesByAbi.toString()).toString();
        ZeusLogger.i(decryptString(507, 514, 1087), message);
        return entriesByAbi;
    }

    /**
     * Looks up the word size of the current ABI. The current ABI must be a key of abiBitness,
     * because the lookup result is unboxed directly.
     */
    public static int getAbiBits() {
        String abi = getCurrentAbi();
        return abiBitness.get(abi).intValue();
    }

    /**
     * Returns the cached ABI, or on a null cache runs detection again and stores the result.
     */
    public static String getCurrentAbi() {
        String abi = cachedAbi;
        if (abi != null) {
            return abi;
        }
        return cachedAbi = detectAbi();
    }

    /**
     * True as soon as any non-directory entry matches this method's pattern. Unlike
     * groupEntriesByAbi, it does not look at folder names or abiBitness. Returns false when
     * nothing matches or the archive cannot be read.
     */
    public static boolean hasNativeLibs(File file) {
        String closeError = decryptString(1333, 1392, 9712);
        String tag = decryptString(1392, 1399, 7379);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            Pattern pattern = Pattern.compile(decryptString(1399, 1422, 5015));
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Returns from inside the loop at the first match, and the finally block still
                // closes the archive.
                if (!entry.isDirectory() && pattern.matcher(entry.getName()).matches()) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            ZeusLogger.e(tag, decryptString(1422, 1481, 7522), e);
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.e(tag, closeError);
                }
            }
        }
    }

    /**
     * Copies the library set for the cached ABI from apkFile into targetDir, and does nothing when
     * the archive has no folder for that ABI. The label is used only in log text. Copy failures
     * propagate, and the archive is closed in every case.
     */
    public static void extractLibs(File apkFile, File targetDir, String label) throws IOException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            Map<String, List<ZipEntry>> entriesByAbi = groupEntriesByAbi(zipFile);
            // A null cachedAbi always gives false, because every key comes from abiBitness.
            boolean hasCurrentAbi = entriesByAbi.containsKey(cachedAbi);
            ZeusLogger.i(decryptString(514, 521, 8577),
                    new StringBuilder(decryptString(521, 575, 6233)).append(hasCurrentAbi)
                            .append(decryptString(575, 582, 5575)).append(label).toString());
            // Past this point the current ABI's folder exists, so the map is not empty and the
            // isEmpty guard below always passes.
            if (!hasCurrentAbi) {
                return;
            }
            List<ZipEntry> selected = null;
            if (!entriesByAbi.isEmpty()) {
                selected = new LinkedList<>();
                Set<String> names = new HashSet<>();
                // Picks which ABI-specific collection order to apply. An ABI that matches none of
                // the listed names selects nothing, and the method only logs.
                String abi = cachedAbi != null ? cachedAbi : primaryAbi;
                // Collect entries for the current ABI; some ABIs fall back to others when none are found.
                if (abi.equals(decryptString(601, 610, 736))) {
                    collectEntries(entriesByAbi, decryptString(601, 610, 736), selected, names);
                } else if (abi.equals(decryptString(610, 621, 7599))) {
                    collectEntries(entriesByAbi, decryptString(610, 621, 7599), selected, names);
                    collectEntries(entriesByAbi, decryptString(621, 628, 5232), selected, names);
                } else if (abi.equals(decryptString(621, 628, 5232))) {
                    collectEntries(entriesByAbi, decryptString(621, 628, 5232), selected, names);
                } else if (abi.equals(decryptString(589, 595, 8899))) {
                    collectEntries(entriesByAbi, decryptString(589, 595, 8899), selected, names);
                    // A fallback ABI is consulted only when the primary one added nothing; the
                    // names set stops the fallback from adding a library name that is already
                    // selected.
                    if (selected.size() == 0) {
                        collectEntries(entriesByAbi, decryptString(601, 610, 736), selected, names);
                    }
                } else if (abi.equals(decryptString(586, 589, 6815))) {
                    collectEntries(entriesByAbi, decryptString(586, 589, 6815), selected, names);
                    if (selected.size() == 0) {
                        collectEntries(entriesByAbi, decryptString(610, 621, 7599), selected, names);
                        collectEntries(entriesByAbi, decryptString(621, 628, 5232), selected, names);
                    }
                } else if (abi.equals(decryptString(595, 601, 2979))) {
                    collectEntries(entriesByAbi, decryptString(595, 601, 2979), selected, names);
                } else if (abi.equals(decryptString(582, 586, 2037))) {
                    collectEntries(entriesByAbi, decryptString(582, 586, 2037), selected, names);
                }
            }
            // Creates the directory only when there is something to copy, then copies each entry
            // in collection order. Entries are copied one by one, so a failure partway through
            // leaves the earlier files in place.
            if (selected != null && !selected.isEmpty()) {
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                for (ZipEntry entry : selected) {
                    copyEntry(zipFile, entry, targetDir);
                }
            } else {
                ZeusLogger.i(decryptString(628, 640, 2782), decryptString(640, 701, 5769).concat(String.valueOf(label)));
            }
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
        }
    }

    /**
     * Creates the diagnostic record with a fixed set of keys, each preset to the same
     * one-character default. The resolve methods later overwrite some of them with what they
     * found. A JSONException while filling it is printed, and the partly filled object is
     * returned.
     */
    public static JSONObject createAbiInfo() {
        String defaultValue = decryptString(1481, 1482, 3849);
        JSONObject info = new JSONObject();
        try {
            info.put(decryptString(1482, 1495, 2031), defaultValue);
            info.put(decryptString(1495, 1506, 8113), defaultValue);
            info.put(decryptString(1506, 1519, 4304), defaultValue);
            info.put(decryptString(1519, 1530, 8406), defaultValue);
            info.put(decryptString(1530, 1541, 787), defaultValue);
            info.put(decryptString(1541, 1551, 631), defaultValue);
            info.put(decryptString(1551, 1560, 6027), defaultValue);
            info.put(decryptString(1560, 1571, 5462), defaultValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Puts a key/value pair into the record and prints any JSONException instead of throwing, so
     * recording a value can never stop ABI detection.
     */
    public static void putJsonValue(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the ABI by scanning the host app's own APK. With no recognized library folders it
     * takes the device's first supported ABI. Otherwise it takes the first device-supported ABI,
     * in preference order, that the APK contains. If nothing matches, or anything throws, it falls
     * back to the device's primary ABI. Each path records its choice in info.
     */
    public static String resolveAbiFromApk(JSONObject info) {
        String tag = decryptString(1026, 1033, 6088);
        try {
            // Finds the installed APK through the package manager, using the application object
            // held by Zeus.
            String sourceDir = Zeus.getAppApplication().getPackageManager()
                    .getPackageInfo(Zeus.getAppApplication().getPackageName(), 0).applicationInfo.sourceDir;
            ZipFile zipFile = new ZipFile(new File(sourceDir));
            Map<String, List<ZipEntry>> entriesByAbi = groupEntriesByAbi(zipFile);
            // The key set is copied before the archive is closed, so the result no longer depends
            // on the open archive.
            Set<String> apkAbis = new HashSet<>(entriesByAbi.keySet());
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(tag, decryptString(1033, 1098, 1493));
            }
            String[] supportedAbis;
            if (VersionUtils.isLollipopOrAbove()) {
                supportedAbis = Build.SUPPORTED_ABIS;
            } else {
                // Before Lollipop the device offers at most two ABIs, taken in this order.
                supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            // An APK with no recognized library folders puts no constraint on the choice, so the
            // device's top preference is used.
            if (apkAbis.isEmpty()) {
                ZeusLogger.w(tag, new StringBuilder(decryptString(1098, 1185, 2169)).append(supportedAbis[0]).toString());
                putJsonValue(info, decryptString(1185, 1198, 6943), supportedAbis[0]);
                return supportedAbis[0];
            }
            // Walks the device's list in preference order. For example, with device order [p, q]
            // and APK folders {q}, p is skipped and q is returned.
            for (String abi : supportedAbis) {
                if (apkAbis.contains(abi)) {
                    ZeusLogger.w(tag, decryptString(1198, 1247, 4149).concat(String.valueOf(abi)));
                    putJsonValue(info, decryptString(1247, 1258, 3426), abi);
                    return abi;
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so any failure in lookup or scanning, including runtime errors,
            // ends here and falls through to the device default below.
            ZeusLogger.e(tag, decryptString(1258, 1300, 4265), e);
            putJsonValue(info, decryptString(1300, 1311, 1475), decryptString(1311, 1312, 6574));
        }
        // Reached when the APK has folders but none for a supported ABI, or after an error; the
        // device's first ABI is recorded and returned.
        if (VersionUtils.isLollipopOrAbove()) {
            String abi = Build.SUPPORTED_ABIS[0];
            putJsonValue(info, decryptString(1312, 1323, 3309), abi);
            return Build.SUPPORTED_ABIS[0];
        }
        String abi = Build.CPU_ABI;
        putJsonValue(info, decryptString(1323, 1333, 2080), abi);
        return Build.CPU_ABI;
    }

    /**
     * Reads a field, named by a decoded string, from the application info and returns its value
     * when it can be checked against the process word size. Returns null below Lollipop, when the
     * field is null, when the bitness does not match, or on any exception, so detectAbi falls back
     * to the APK scan.
     */
    public static String resolveAbiFromAppInfo(JSONObject info) {
        String fieldName = decryptString(46, 59, 1491);
        String tag = decryptString(59, 66, 957);
        if (VersionUtils.isLollipopOrAbove()) {
            try {
                // Reflective read through FieldUtils. A missing field or an access error throws
                // and is caught below.
                String abi = (String) FieldUtils.readField(Zeus.getAppApplication().getApplicationInfo(), fieldName);
                ZeusLogger.w(tag, decryptString(66, 114, 5035).concat(String.valueOf(abi)));
                putJsonValue(info, fieldName, abi);
                if (abi != null) {
                    // 0 means the word size is unknown; it stays 0 below API 23, where
                    // Process.is64Bit is not available, or if that call throws.
                    int bits = 0;
                    if (Build.VERSION.SDK_INT >= 23) {
                        try {
                            if (Process.is64Bit()) {
                                bits = 64;
                            } else {
                                bits = 32;
                            }
                            ZeusLogger.w(tag, decryptString(114, 160, 6554).concat(String.valueOf(bits)));
                        } catch (Exception e) {
                            ZeusLogger.w(tag, decryptString(160, 224, 6565).concat(String.valueOf(bits)));
                        }
                    } else {
                        ZeusLogger.w(tag, decryptString(224, 279, 735));
                    }
                    putJsonValue(info, decryptString(279, 290, 600), String.valueOf(bits));
                    // With the word size unknown, the field value is trusted as is and returned
                    // without a check.
                    if (bits == 0) {
                        ZeusLogger.w(tag, decryptString(334, 378, 6958).concat(String.valueOf(abi)));
                        return abi;
                    }
                    // Accepts the value only if its table bitness equals the process's. For
                    // example, a name mapped to 32 in a 64-bit process falls through to null. A
                    // name missing from abiBitness makes the unboxing throw, which the outer catch
                    // turns into a null result.
                    if (abiBitness.get(abi).intValue() == bits) {
                        ZeusLogger.w(tag, decryptString(290, 334, 8680).concat(String.valueOf(abi)));
                        return abi;
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and marked in the record, and then the method returns
                // null like the other failure paths.
                ZeusLogger.e(tag, decryptString(378, 418, 4515), e);
                putJsonValue(info, decryptString(418, 427, 711), decryptString(427, 428, 6658));
            }
        }
        return null;
    }
}
