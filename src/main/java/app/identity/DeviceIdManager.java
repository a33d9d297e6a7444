/*
 * Builds and caches a per-device identifier: a hex digest of a primary id joined with a secondary
 * id. The primary id comes from NetworkUtils.getMacAddress with separators stripped, and the
 * secondary from NetworkUtils.getDeviceId. Values live in a string map that loadSettings fills
 * from a one-line JSON file in the app's files directory, and saveSettings rewrites that file
 * whole. getInstance holds one shared instance, whose constructor loads the map and, when a given
 * entry is blank, runs refreshIds to revalidate stored ids. getDeviceId returns the stored hash if
 * present, otherwise recomputes it, putting placeholder ids in place of missing parts.
 */
package app.identity;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceIdManager {
    /**
     * Set once by getInstance; the Context passed on that first call is the one kept for all later
     * file and device reads.
     */
    public static DeviceIdManager instance;
    private static short[] encodedChars = {5512, 2799, 977, 128, 10960, 5426, 7339, 11273, 10424, 6684, 2083, 2326, 3594, 4932, 6447, 11703, 6628, 6628, 6628, 6628, 6628, 6628, 6628, 6628, 6628, 6628, 6628, 6628, 5308, 5310, 5308, 5308, 5308, 5308, 5308, 5308, 5308, 5308, 5308, 5308, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 7223, 7205, 7225, 7220, 8062, 2536, 3500, 6501, 6438, 6442, 6434, 6437, 6434, 6440, 6436, 6437, 6445, 6434, 6444, 5972, 5981, 5932, 9364, 9431, 9435, 9427, 9428, 9427, 9433, 9429, 9428, 9436, 9427, 9437, 2277, 2273, 2281, 2277, 9034, 9030, 9028, 4723, 4705, 4733, 4720, 3843, 3904, 3916, 3908, 3907, 3908, 3918, 3906, 3907, 3915, 3908, 3914, 8638, 8620, 8624, 8637, 8087, 8085, 8068, 8144, 8087, 8069, 8089, 8084, 8144, 8156, 8144, 8094, 8095, 8068, 8144, 8085, 8093, 8064, 8068, 8073, 8144, 8144, 8066, 8085, 8068, 8069, 8066, 8094, 8144, 8087, 8069, 8089, 8084, 8144, 8138, 8144, 5956, 5960, 5962, 389, 402, 400, 402, 387, 471, 410, 406, 404, 471, 388, 386, 404, 404, 402, 388, 388, 471, 471, 471, 406, 409, 403, 471, 471, 409, 408, 387, 471, 402, 410, 391, 387, 398, 471, 406, 409, 403, 471, 409, 408, 387, 471, 403, 402, 401, 406, 386, 411, 387, 471, 461, 471, 7203, 7203, 7203, 7271, 7270, 7279, 7264, 7276, 7279, 7276, 7277, 7203, 7225, 7203, 2633, 2637, 2629, 2633, 9590, 9569, 9571, 9569, 9584, 9508, 9581, 9577, 9569, 9581, 9508, 9591, 9585, 9575, 9575, 9569, 9591, 9591, 9508, 9508, 9508, 9573, 9578, 9568, 9508, 9508, 9578, 9579, 9584, 9508, 9569, 9577, 9588, 9584, 9597, 9508, 9573, 9578, 9568, 9508, 9578, 9579, 9584, 9508, 9568, 9569, 9570, 9573, 9585, 9576, 9584, 9508, 9534, 9508, 1883, 1868, 1870, 1868, 1863, 1868, 1883, 1864, 1885, 1868, 1801, 1902, 1884, 1856, 1869, 1801, 1811, 1801, 3017, 3017, 3017, 3017, 2948, 2952, 2954, 2986, 2950, 2949, 2950, 2951, 3017, 3027, 3017, 2402, 2402, 2402, 2402, 2402, 2347, 2351, 2343, 2347, 2424, 2402, 9791, 9768, 9786, 9791, 9764, 9785, 9768, 9837, 9770, 9784, 9764, 9769, 9837, 9771, 9764, 9761, 9768, 1372, 1360, 1362, 3406, 3402, 3394, 3406, 2740, 2726, 2746, 2743, 1371, 1364, 1361, 1368, 1309, 1358, 1372, 1355, 1368, 1369, 1309, 1360, 1372, 1374, 1309, 1369, 1368, 1361, 1368, 1353, 1368, 1309, 1374, 1362, 1361, 1362, 1363, 1309, 1364, 1358, 1309, 1287, 1309, 3630, 3617, 3620, 3629, 3688, 3643, 3625, 3646, 3629, 3628, 3688, 3621, 3625, 3627, 3688, 3625, 3646, 3625, 3617, 3620, 3625, 3626, 3620, 3629, 3688, 3698, 3688, 3192, 3191, 3186, 3195, 3134, 3181, 3199, 3176, 3195, 3194, 3134, 3191, 3187, 3195, 3191, 3134, 3199, 3176, 3199, 3191, 3186, 3199, 3196, 3186, 3195, 3134, 3108, 3134, 5510, 5520, 5527, 5527, 5504, 5515, 5521, 5573, 5506, 5520, 5516, 5505, 5573, 5516, 5526, 5599, 5573, 662, 662, 720, 735, 730, 723, 662, 709, 727, 704, 723, 722, 662, 721, 707, 735, 722, 662, 735, 709, 652, 662, 6078, 6060, 6064, 6077, 6137, 6074, 6070, 6068, 6057, 6072, 6059, 6076, 6077, 6137, 6071, 6070, 6061, 6137, 6076, 6056, 6060, 6072, 6069, 6137, 6136, 6136, 6136, 6136, 6137, 6137, 6059, 6076, 6062, 6059, 6064, 6061, 6076, 6137, 6136, 6136, 6136, 6137, 6137, 6137, 6078, 6060, 6064, 6077, 6137, 6115, 7083, 7083, 7083, 7083, 7142, 7146, 7144, 7083, 7089, 1895, 1899, 1897, 1834, 1892, 1893, 1917, 1834, 1901, 1903, 1918, 1834, 1913, 1919, 1897, 1897, 1903, 1913, 1913, 1903, 1902, 1834, 1899, 1892, 1902, 1834, 1834, 1892, 1893, 1918, 1834, 1902, 1903, 1900, 1899, 1919, 1894, 1918, 1834, 1840, 1834, 1994, 1994, 1994, 1994, 1994, 1994, 1994, 1934, 1935, 1926, 1994, 1929, 1925, 1926, 1925, 1924, 1994, 2000, 1994, 5582, 5578, 5570, 5582, 5511, 5577, 5576, 5584, 5511, 5568, 5570, 5587, 5511, 5588, 5586, 5572, 5572, 5570, 5588, 5588, 5570, 5571, 5511, 5574, 5577, 5571, 5511, 5511, 5577, 5576, 5587, 5511, 5571, 5570, 5569, 5574, 5586, 5579, 5587, 5511, 5533, 5511, 9126, 9131, 9136, 9132, 9188, 9143, 9137, 9127, 9121, 9143, 9143, 9121, 9120, 9188, 9188, 9123, 9121, 9130, 9121, 9142, 9125, 9136, 9121, 9188, 9123, 9137, 9133, 9120, 9188, 9214, 9188, 2984, 3007, 2989, 2984, 2995, 2990, 3007, 3066, 3005, 2991, 2995, 3006, 3066, 3004, 2995, 2998, 3007};
    /**
     * Sixteen one-character strings that byteToHex uses as the digit for each nibble value 0 to
     * 15, each decoded with its own key when the class loads.
     */
    public static final String[] hexDigits = {decode(0, 1, 5560), decode(1, 2, 2782), decode(2, 3, 995), decode(3, 4, 179), decode(4, 5, 10980), decode(5, 6, 5383), decode(6, 7, 7325), decode(7, 8, 11326), decode(8, 9, 10368), decode(9, 10, 6693), decode(10, 11, 2114), decode(11, 12, 2420), decode(12, 13, 3689), decode(13, 14, 4896), decode(14, 15, 6474), decode(15, 16, 11729)};
    /**
     * A stripped primary id equal to either of these two 12-character values counts as absent, and
     * getDeviceId hashes this first one in its place.
     */
    public String placeholderPrimaryId = decode(16, 28, 6621);
    public String altPlaceholderPrimaryId = decode(28, 40, 5260);
    /**
     * A 15-character value that serves both as the secondary id treated as absent and as the
     * substitute fed to the hash.
     */
    public String placeholderSecondaryId = decode(40, 55, 272);
    public Context context;
    /**
     * Map shared by getDeviceId and refreshIds; changes reach disk only through saveSettings,
     * which writes every entry again.
     */
    public Map<String, String> values;

    // Decodes an XOR-masked slice of the encoded character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public DeviceIdManager(Context context2) {
        this.context = context2;
        this.values = loadSettings(context2);
        // refreshIds runs only when this entry is missing or empty; a populated entry skips
        // revalidation entirely.
        if (TextUtils.isEmpty(this.values.get(decode(55, 59, 7248)))) {
            refreshIds();
        }
    }

    /**
     * Java bytes are signed, so negatives are shifted up by 256: -1 becomes 255, giving high 15
     * and low 15, while 26 gives high 1 and low 10. The output is always two characters.
     */
    public static String byteToHex(byte b) {
        int value = b;
        if (b < 0) {
            value = b + 256;
        }
        int high = value / 16;
        int low = value % 16;
        return hexDigits[high] + hexDigits[low];
    }

    /**
     * Returns the app's internal files directory with a one-character suffix appended only when it
     * is not already there, so callers can concatenate a bare file name.
     */
    public static String getFilesDirPath(Context context2) {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String absolutePath = context2.getFilesDir().getAbsolutePath();
        return absolutePath.endsWith(decode(59, 60, 8017)) ? absolutePath : absolutePath + decode(59, 60, 8017);
    }

    /**
     * Joins the pieces left after splitting on a one-character pattern. Null or empty input
     * returns an empty string, and input of at most two characters is returned unchanged.
     */
    public static String stripSeparators(String str) {
        String[] parts;
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(result);
        sb.append(str);
        String combined = sb.toString();
        if (combined != null && combined.length() > 2) {
            // String.split treats its argument as a regex and drops trailing empty pieces, so a
            // trailing separator adds nothing to the joined result.
            parts = combined.split(decode(60, 61, 2514));
        } else {
            result = combined;
            parts = null;
        }
        if (parts != null && parts.length > 1) {
            for (String part : parts) {
                result = result + part;
            }
        }
        return result;
    }

    /**
     * Only the primary id is lowercased, so case differences in it do not change the hash, while
     * the secondary id is hashed as given. Callers always pass a non-null primary id, either the
     * stripped MAC or a placeholder.
     */
    public static String buildHashId(String primaryId, String secondaryId) {
        return md5(primaryId.toLowerCase() + decode(61, 62, 3571) + secondaryId);
    }

    /**
     * Each byte becomes two characters, so a 16-byte digest yields a 32-character string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * A null or empty map returns true without touching the file. Otherwise the file is created if
     * needed and overwritten, not appended, with one JSON object built from every entry.
     * JSONObject.toString emits that object on a single line, which loadSettings relies on because
     * it reads only the first line. Any exception is printed and reported as false, and callers in
     * this class ignore the result.
     */
    public static boolean saveSettings(Map<String, String> map, Context context2) {
        if (map == null || map.isEmpty()) {
            return true;
        }
        File file = new File(getFilesDirPath(context2) + decode(62, 74, 6475));
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            if (file.exists()) {
                FileWriter fileWriter = new FileWriter(file, false);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                JSONObject jSONObject = new JSONObject();
                for (Map.Entry<String, String> next : map.entrySet()) {
                    jSONObject.put(next.getKey(), next.getValue());
                }
                bufferedWriter.write(jSONObject.toString());
                bufferedWriter.flush();
                bufferedWriter.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static DeviceIdManager getInstance(Context context2) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context2);
                }
            }
        }
        return instance;
    }

    /**
     * Hashes the input's bytes, taken in the platform default charset, with the MessageDigest
     * algorithm named by a three-character decoded string, then hex-encodes the digest through
     * toHexString. Null input gives an empty string.
     */
    public static String md5(String input) {
        if (input == null) {
            return "";
        }
        String hash = null;
        try {
            hash = new String(input);
            hash = toHexString(MessageDigest.getInstance(decode(74, 77, 5913)).digest(input.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    public static boolean settingsFileExists(Context context2) {
        if (new File(getFilesDirPath(context2) + decode(77, 89, 9402)).exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty map when the file is absent, empty or unreadable. Only three known keys are
     * copied from the JSON on the first line, so any other keys in the file are dropped and vanish
     * on the next save.
     */
    public static Map<String, String> loadSettings(Context context2) {
        String firstKey = decode(89, 93, 2188);
        String secondKey = decode(93, 96, 8999);
        String thirdKey = decode(96, 100, 4628);
        Map<String, String> hashMap = new HashMap<>();
        if (settingsFileExists(context2)) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(new File(getFilesDirPath(context2) + decode(100, 112, 3885))));
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    JSONObject jSONObject = new JSONObject(readLine);
                    if (jSONObject.has(thirdKey)) {
                        // A non-string value throws ClassCastException inside the try, so keys
                        // already copied are kept and the remaining ones are lost.
                        hashMap.put(thirdKey, (String) jSONObject.get(thirdKey));
                    }
                    if (jSONObject.has(secondKey)) {
                        hashMap.put(secondKey, (String) jSONObject.get(secondKey));
                    }
                    if (jSONObject.has(firstKey)) {
                        hashMap.put(firstKey, (String) jSONObject.get(firstKey));
                    }
                }
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
        }
        return hashMap;
    }

    public String getDeviceId() {
        String deviceIdKey = decode(112, 116, 8665);
        String storedId = this.values.get(deviceIdKey);
        // A stored hash is returned at once, without reading the device.
        if (!TextUtils.isEmpty(storedId)) {
            DebugLog.log(decode(116, 152, 8176) + storedId);
            return storedId;
        }
        String macAddress = NetworkUtils.getMacAddress(this.context);
        String strippedMac = stripSeparators(macAddress);
        boolean hasSecondaryId = true;
        // A primary id counts only when its stripped form is non-empty and differs from both
        // placeholders.
        boolean hasMac = (TextUtils.isEmpty(strippedMac) || this.placeholderPrimaryId.equals(strippedMac) || this.altPlaceholderPrimaryId.equals(strippedMac)) ? false : true;
        if (hasMac) {
            // The raw address is stored, while the hash is built from the stripped form.
            this.values.put(decode(152, 155, 5929), macAddress);
            DebugLog.log(decode(155, 208, 503) + macAddress + decode(208, 222, 7171) + strippedMac);
        }
        String secondaryId = NetworkUtils.getDeviceId(this.context);
        if (TextUtils.isEmpty(secondaryId) || this.placeholderSecondaryId.equals(secondaryId)) {
            hasSecondaryId = false;
        } else {
            this.values.put(decode(222, 226, 2592), secondaryId);
            DebugLog.log(decode(226, 280, 9476) + secondaryId);
        }
        // Example: with no usable MAC but a real secondary id S, the hash is the digest of
        // placeholderPrimaryId, the separator and S; with both missing, it is the digest of the
        // two placeholders.
        String primaryId = hasMac ? strippedMac : this.placeholderPrimaryId;
        if (!hasSecondaryId) {
            secondaryId = this.placeholderSecondaryId;
        }
        String hashId = buildHashId(primaryId, secondaryId);
        DebugLog.log(decode(280, 298, 1833) + hashId + decode(298, 313, 3049) + primaryId + decode(313, 324, 2370) + secondaryId);
        // The hash is stored only if at least one real id was found. A hash made of two
        // placeholders is returned but not stored, so the next call probes the device again.
        if (hasSecondaryId || hasMac) {
            this.values.put(deviceIdKey, hashId);
            saveSettings(this.values, this.context);
            DebugLog.log(decode(324, 341, 9805));
        }
        return hashId;
    }

    /**
     * Checks the stored primary id, secondary id and hash against each other, repairs the hash or
     * re-reads the ids from the device, and saves only when something real was found.
     */
    public final void refreshIds() {
        boolean hasMac;
        String storedMac = this.values.get(decode(341, 344, 1329));
        String storedSecondaryId = this.values.get(decode(344, 348, 3367));
        String storedHash = this.values.get(decode(348, 352, 2771));
        String strippedMac = stripSeparators(storedMac);
        DebugLog.log(decode(352, 385, 1341) + strippedMac);
        boolean secondaryValid = true;
        // Valid means the key exists, the value is non-empty, and its stripped form matches
        // neither placeholder; only the stored value is checked here, not the device.
        boolean macValid = this.values.containsKey(decode(341, 344, 1329)) && !TextUtils.isEmpty(storedMac) && !this.placeholderPrimaryId.equals(strippedMac) && !this.altPlaceholderPrimaryId.equals(strippedMac);
        if (!this.values.containsKey(decode(344, 348, 3367)) || TextUtils.isEmpty(storedSecondaryId) || this.placeholderSecondaryId.equals(storedSecondaryId)) {
            secondaryValid = false;
        }
        DebugLog.log(decode(385, 412, 3656) + macValid);
        DebugLog.log(decode(412, 440, 3102) + secondaryValid);
        if (macValid && secondaryValid) {
            // With both stored ids valid, the hash is recomputed from them. A missing or different
            // stored hash is replaced and the primary id is rewritten in lowercase before saving
            // and returning. When the two hashes match nothing is written, and the block below is
            // skipped because both flags are true.
            String hashId = buildHashId(stripSeparators(storedMac), storedSecondaryId);
            DebugLog.log(decode(440, 457, 5605) + hashId + decode(457, 479, 694) + storedHash);
            if (!hashId.equals(storedHash)) {
                DebugLog.log(decode(479, 529, 6105) + hashId + decode(529, 538, 7051) + storedMac.toLowerCase());
                this.values.put(decode(348, 352, 2771), hashId);
                this.values.put(decode(341, 344, 1329), storedMac.toLowerCase());
                saveSettings(this.values, this.context);
                return;
            }
        }
        // At least one stored id is unusable, so both are read fresh from the device, and each
        // real value overwrites its own entry independently.
        if (!secondaryValid || !macValid) {
            String macAddress = NetworkUtils.getMacAddress(this.context);
            String strippedNewMac = stripSeparators(macAddress);
            boolean hasSecondaryId = true;
            if (TextUtils.isEmpty(strippedNewMac) || this.placeholderPrimaryId.equals(strippedNewMac) || this.altPlaceholderPrimaryId.equals(strippedNewMac)) {
                hasMac = false;
            } else {
                this.values.put(decode(341, 344, 1329), macAddress);
                DebugLog.log(decode(538, 579, 1802) + macAddress + decode(579, 598, 2026) + strippedNewMac);
                hasMac = true;
            }
            String secondaryId = NetworkUtils.getDeviceId(this.context);
            if (TextUtils.isEmpty(secondaryId) || this.placeholderSecondaryId.equals(secondaryId)) {
                hasSecondaryId = false;
            } else {
                this.values.put(decode(344, 348, 3367), secondaryId);
                DebugLog.log(decode(598, 640, 5543) + secondaryId);
            }
            // A new hash is stored only when both fresh ids are real; with just one real id, that
            // id is saved and the hash entry keeps its old value.
            if (hasSecondaryId && hasMac) {
                String newHashId = buildHashId(strippedNewMac, secondaryId);
                this.values.put(decode(348, 352, 2771), newHashId);
                DebugLog.log(decode(640, 671, 9156) + newHashId);
            }
            // Nothing is saved when neither fresh id is real, so a later refresh tries the device
            // again.
            if (hasSecondaryId || hasMac) {
                DebugLog.log(decode(671, 688, 3034));
                saveSettings(this.values, this.context);
            }
        }
    }
}
