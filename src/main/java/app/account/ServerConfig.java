/*
 * Reads a server-supplied JSONObject in applyConfig and writes each field that is present into
 * SettingHelper or PrefsHelper, under keys decoded at run time from encodedStrings. Many
 * single-host fields pass through CryptDesManager.decode before they are stored. Where a field
 * holds both a single host and a host array, the two are merged into one list, with the single
 * host first when it is non-empty. The getters read these values back in a fixed order: a
 * non-empty getCachedChannel() result wins, then the stored value, then for some a lookup through
 * resolveHostFromList, then a UrlBuilder default. Image configurations are parsed into
 * ComicImageConifg objects by parseImageConfig and cached on first read, seeded from UrlBuilder's
 * default JSON when nothing is stored.
 */
package app.account;

import android.text.TextUtils;

import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;
import com.milalor.data.bean.ComicImageConifg;

import app.image.UrlBuilder;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static and the class holds no mutable state of its own. All values live in
 * SettingHelper or PrefsHelper, so every caller sees the same stored data.
 */
public class ServerConfig {

    /**
     * Each key and literal used below is a contiguous slice of this table, and each call site
     * passes its own bounds and XOR key. Call sites mostly use back-to-back slices, so inserting
     * or removing entries shifts every later slice and breaks each call site after the edit.
     */
    private static short[] encodedStrings = {5302, 5297, 5295, 5308, 5291, 5292, 5296, 5303,
            5308, 5307, 5290, 5282, 5305, 5282, 5290, 5308, 5288, 5286, 5306, 2096, 2101, 2106,
            2105, 2081, 2108, 2107, 2087, 2080, 2775, 2753, 2759, 2764, 2774, 2759, 2768, 2762,
            2765, 2769, 2774, 3932, 3922, 3951, 3928, 3935, 3907, 3908, 9, 12, 10, 17, 38, 29, 22,
            20, 24, 16, 23, 4422, 4419, 4421, 4446, 4457, 4434, 4441, 4443, 4439, 4447, 4440,
            4457, 4443, 4446, 3460, 3467, 3464, 3474, 3459, 3471, 3464, 3476, 3475, 121, 122, 117,
            109, 111, 126, 117, 107, 110, 117, 127, 120, 102, 117, 97, 111, 115, 117, 124, 19,
            3012, 3016, 3017, 3009, 3023, 3016, 3028, 3027, 8389, 8390, 8393, 8405, 8409, 8408,
            8400, 8414, 8409, 8389, 8386, 8393, 8387, 8388, 8410, 8389, 8393, 8413, 8403, 8399,
            8393, 8384, 8367, 3788, 3793, 3782, 3777, 3787, 3776, 3783, 3803, 3804, 9502, 9493,
            9500, 9485, 9493, 9490, 9486, 9481, 7306, 7297, 7304, 7321, 7297, 7302, 7322, 7325,
            7350, 7307, 7304, 7298, 1728, 1729, 1752, 1739, 1730, 1745, 1741, 1734, 1743, 1758,
            1754, 1739, 1756, 1745, 1740, 1743, 1741, 1733, 1745, 1755, 1756, 1730, 1757, 1745,
            1733, 1739, 1751, 2766, 2764, 2782, 2777, 2757, 2754, 9774, 9770, 9766, 9760, 9762,
            9775, 9768, 9780, 9779, 5991, 6011, 5985, 6012, 6011, 5991, 5984, 4004, 4009, 4018,
            4008, 4015, 4019, 4020, 8707, 8718, 8725, 8719, 8712, 8724, 8723, 8760, 8709, 8710,
            8716, 4421, 4420, 4445, 4430, 4423, 4436, 4418, 4421, 4429, 4420, 4436, 4425, 4426,
            4424, 4416, 4436, 4446, 4441, 4423, 4440, 4436, 4416, 4430, 4434, 6816, 6821, 6847,
            6840, 6820, 6819, 6847, 6840, 1602, 1631, 1611, 1604, 1619, 1631, 1611, 1604, 1602,
            1605, 1625, 1630, 92, 95, 85, 86, 81, 77, 74, 7964, 7967, 7957, 7958, 7953, 7949, 7946,
            3150, 3147, 3166, 3147, 3138, 3141, 3161, 3166, 2186, 2191, 2202, 2191, 2182, 2177,
            2205, 2202, 8020, 8019, 8015, 8008, 8035, 8017, 8020, 309, 313, 315, 319, 309, 297,
            309, 318, 311, 294, 290, 307, 292, 297, 308, 311, 309, 317, 297, 291, 292, 314, 293,
            297, 317, 307, 303, 3338, 3334, 3332, 3328, 3338, 3350, 3338, 3329, 3336, 3353, 3357,
            3340, 3355, 3350, 3339, 3336, 3338, 3330, 3350, 3356, 3355, 3333, 3354, 3350, 3330,
            3340, 3344, 6134, 6138, 6136, 6140, 6134, 6122, 6140, 6139, 6131, 6138, 6122, 6135,
            6132, 6134, 6142, 6122, 6112, 6119, 6137, 6118, 6122, 6142, 6128, 6124, 45, 33, 35, 39,
            45, 49, 39, 32, 40, 33, 49, 44, 47, 45, 37, 49, 59, 60, 34, 61, 49, 37, 43, 55, 907,
            910, 911, 907, 897, 919, 903, 4557, 4552, 4553, 4557, 4551, 4568, 4570, 4831, 4826,
            4827, 4831, 4821, 4845, 4823, 4828, 4817, 4800, 4811, 4802, 4806, 8459, 8460, 8466,
            8449, 8470, 8465, 8461, 8458, 8449, 8474, 8455, 8464, 8471, 8477, 8449, 8469, 8475,
            8455, 6506, 6502, 6500, 6496, 6506, 6518, 6524, 6523, 6501, 6518, 6497, 6502, 6522,
            6525, 6518, 6509, 6512, 6503, 6518, 6498, 6508, 6512, 6214, 6209, 6239, 6220, 6235,
            6236, 6208, 6215, 6220, 6235, 6214, 6226, 6237, 6218, 6214, 6226, 6237, 6220, 6232,
            6230, 6218, 3832, 3839, 3809, 3826, 3813, 3810, 3838, 3833, 3826, 3812, 3808, 3820,
            3818, 3816, 3826, 3814, 3816, 3828, 7819, 7815, 7813, 7809, 7819, 7831, 7819, 7817,
            7819, 7808, 7821, 7831, 7819, 7815, 7814, 7822, 7809, 7823, 7831, 7812, 7809, 7835,
            7836, 7831, 7811, 7821, 7825, 6436, 6433, 6432, 6436, 6446, 6456, 6440, 4979, 4980,
            4970, 4985, 4974, 4969, 4981, 4978, 4985, 4970, 4975, 4981, 4978, 4985, 4973, 4963,
            4991, 6275, 6287, 6285, 6281, 6275, 6303, 6293, 6290, 6284, 6303, 6280, 6287, 6291,
            6292, 6303, 6284, 6281, 6291, 6292, 6303, 6283, 6277, 6297, 2324, 2323, 2317, 2334,
            2313, 2318, 2322, 2325, 2334, 2322, 2318, 2324, 2322, 2324, 2318, 2334, 2314, 2308,
            2328, 6987, 6983, 6981, 6977, 6987, 6999, 7005, 7002, 6980, 6999, 6976, 6983, 7003,
            7004, 6999, 7003, 6983, 7005, 7003, 7005, 6983, 6999, 6979, 6989, 6993, 6213, 6210,
            6236, 6223, 6232, 6239, 6211, 6212, 6223, 6216, 6233, 6225, 6218, 6225, 6233, 6223,
            6235, 6229, 6217, 6635, 6631, 6629, 6625, 6635, 6647, 6637, 6630, 6635, 6650, 6641,
            6648, 6652, 6647, 6625, 6651, 6647, 6635, 6628, 6637, 6633, 6650, 6647, 6627, 6637,
            6641, 4255, 4243, 4241, 4245, 4255, 4227, 4249, 4242, 4255, 4238, 4229, 4236, 4232,
            4227, 4249, 4242, 4254, 4240, 4249, 4227, 4247, 4249, 4229, 9802, 9801, 9798, 9815,
            9814, 9807, 9820, 9813, 9798, 9818, 9813, 9814, 9804, 9821, 9798, 9809, 9814, 9802,
            9805, 9798, 9810, 9820, 9792, 8279, 8276, 8283, 8266, 8267, 8274, 8257, 8264, 8283,
            8263, 8264, 8267, 8273, 8256, 8264, 8269, 8279, 8272, 8283, 8271, 8257, 8285, 8283,
            9668, 9667, 9693, 9678, 9689, 9694, 9666, 9669, 9678, 9683, 9680, 9690, 9678, 9690,
            9684, 9672, 7417, 7415, 7403, 5207, 5210, 5209, 5214, 5207, 3593, 3586, 3584, 3596,
            3588, 3587, 2990, 2987, 2986, 2990, 2980, 2987, 2988, 2992, 2999, 3980, 3979, 3989,
            3974, 3985, 3990, 3978, 3981, 3974, 3997, 3992, 3991, 3988, 3980, 3974, 3986, 3996,
            3968, 9742, 9756, 9741, 9728, 9736, 9735, 9750, 9756, 9755, 9733, 9750, 9756, 9754,
            9740, 9755, 9750, 9729, 9734, 9754, 9757, 9750, 9730, 9740, 9744, 6290, 6302, 6300,
            6296, 6290, 6286, 6290, 6288, 6290, 6297, 6292, 6286, 6290, 6302, 6303, 6295, 6296,
            6294, 6286, 6296, 6300, 6288, 6294, 6292, 6286, 6291, 6292, 6288, 6303, 6286, 6298,
            6292, 6280, 5755, 5751, 5749, 5745, 5755, 5735, 5757, 5750, 5755, 5738, 5729, 5736,
            5740, 5735, 5757, 5750, 5754, 5748, 5757, 5735, 5747, 5757, 5729, 774, 773, 778, 792,
            797, 778, 768, 773, 785, 788, 769, 784, 778, 784, 795, 790, 775, 780, 773, 769, 778,
            798, 784, 780, 520, 516, 518, 514, 520, 532, 526, 517, 520, 537, 530, 539, 543, 532,
            514, 536, 532, 520, 519, 526, 522, 537, 532, 512, 526, 530, 6691, 6692, 6714, 6697,
            6718, 6713, 6693, 6690, 6697, 6694, 6691, 6693, 6718, 6697, 6717, 6707, 6703, 320,
            327, 345, 330, 349, 346, 326, 321, 330, 325, 320, 326, 349, 330, 344, 349, 330, 350,
            336, 332, 2598, 2593, 2623, 2604, 2619, 2620, 2592, 2599, 2604, 2592, 2619, 2610, 2593,
            2614, 2604, 2623, 2618, 2614, 2609, 2618, 2610, 2621, 2604, 2616, 2614, 2602, 7391,
            7384, 7366, 7381, 7362, 7365, 7385, 7390, 7381, 7368, 7371, 7361, 7381, 7361, 7375,
            7379, 3947, 3948, 3954, 3937, 3958, 3953, 3949, 3946, 3937, 3954, 3959, 3963, 3964,
            3959, 3967, 3952, 3937, 3957, 3963, 3943, 8989, 8988, 8965, 8982, 8991, 8972, 8976,
            8987, 8978, 8963, 8967, 8982, 8961, 8972, 8977, 8978, 8976, 8984, 8972, 8966, 8961,
            8991, 8960, 8972, 8984, 8982, 8970, 177, 189, 191, 187, 177, 173, 177, 186, 179, 162,
            166, 183, 160, 173, 176, 179, 177, 185, 173, 167, 160, 190, 161, 173, 185, 183, 171,
            4131, 4128, 4143, 4158, 4159, 4134, 4149, 4156, 4143, 4147, 4156, 4159, 4133, 4148,
            4143, 4152, 4159, 4131, 4132, 4143, 4155, 4149, 4137, 6416, 6423, 6409, 6426, 6413,
            6410, 6422, 6417, 6426, 6401, 6404, 6411, 6408, 6416, 6426, 6414, 6400, 6428, 6706,
            6702, 6702, 6698, 6697, 6752, 6773, 6773, 6718, 6711, 6715, 6698, 6698, 6772, 6713,
            6706, 6707, 6708, 6715, 6718, 6719, 6717, 6707, 6772, 6713, 6709, 6711, 1557, 1561,
            1563, 1567, 1557, 1545, 1557, 1559, 1557, 1566, 1555, 1545, 1557, 1561, 1560, 1552,
            1567, 1553, 1545, 1556, 1555, 1559, 1560, 1545, 1565, 1555, 1551, 5841, 5853, 5855,
            5851, 5841, 5837, 5841, 5843, 5841, 5850, 5847, 5837, 5841, 5853, 5852, 5844, 5851,
            5845, 5837, 5854, 5851, 5825, 5830, 5837, 5849, 5847, 5835, 22, 23, 20, 19, 7, 30, 6,
            2337, 2336, 2361, 2346, 2339, 2352, 2342, 2337, 2345, 2336, 2352, 2349, 2350, 2348,
            2340, 2352, 2362, 2365, 2339, 2364, 2352, 2340, 2346, 2358, 4889, 4885, 4887, 4883,
            4889, 4869, 4883, 4884, 4892, 4885, 4869, 4888, 4891, 4889, 4881, 4869, 4879, 4872,
            4886, 4873, 4869, 4881, 4895, 4867, 9778, 9781, 9771, 9784, 9775, 9768, 9780, 9779,
            9784, 9763, 9790, 9769, 9774, 9764, 9784, 9772, 9762, 9790, 4671, 4659, 4657, 4661,
            4671, 4643, 4649, 4654, 4656, 4643, 4660, 4659, 4655, 4648, 4643, 4664, 4645, 4658,
            4643, 4663, 4665, 4645, 4574, 4556, 4573, 4560, 4568, 4567, 4550, 4556, 4555, 4565,
            4550, 4556, 4554, 4572, 4555, 4550, 4561, 4566, 4554, 4557, 4550, 4562, 4572, 4544,
            2839, 2832, 2830, 2845, 2826, 2829, 2833, 2838, 2845, 2826, 2839, 2819, 2828, 2843,
            2839, 2819, 2828, 2845, 2825, 2823, 2843, 5308, 5307, 5285, 5302, 5281, 5286, 5306,
            5309, 5302, 5280, 5284, 5288, 5294, 5292, 5302, 5282, 5292, 5296, 1096, 1103, 1105,
            1090, 1109, 1106, 1102, 1097, 1090, 1105, 1108, 1102, 1097, 1090, 1110, 1112, 1092,
            8995, 9007, 9005, 9001, 8995, 9023, 9013, 9010, 9004, 9023, 9000, 9007, 9011, 9012,
            9023, 9004, 9001, 9011, 9012, 9023, 9003, 8997, 9017, 716, 704, 706, 710, 716, 720,
            716, 718, 716, 711, 714, 720, 716, 704, 705, 713, 710, 712, 720, 710, 706, 718, 712,
            714, 720, 717, 714, 718, 705, 720, 708, 714, 726, 5449, 5450, 5445, 5460, 5461, 5452,
            5471, 5462, 5445, 5465, 5462, 5461, 5455, 5470, 5462, 5459, 5449, 5454, 5445, 5457,
            5471, 5443, 5445, 2721, 2726, 2744, 2731, 2748, 2747, 2727, 2720, 2731, 2727, 2748,
            2741, 2726, 2737, 2731, 2744, 2749, 2737, 2742, 2749, 2741, 2746, 2731, 2751, 2737,
            2733, 6765, 6705, 6695, 6691, 6704, 6689, 6698, 6764, 6691, 6705, 6706, 6714, 6781,
            6699, 6705, 6673, 6695, 6691, 6704, 6689, 6698, 6674, 6691, 6693, 6695, 6783, 6771,
            6756, 6697, 6695, 6715, 6783, 6713, 6700, 6691, 6703, 6695, 6701, 6704, 6691, 6711,
            6710, 6698, 6701, 6704, 6719, 6756, 6706, 6691, 6693, 6695, 6783, 6713, 6706, 6691,
            6693, 6695, 6719, 9386, 9389, 9395, 9376, 9399, 9392, 9388, 9387, 9376, 9388, 9392,
            9386, 9388, 9386, 9392, 9376, 9396, 9402, 9382, 516, 520, 522, 526, 516, 536, 530,
            533, 523, 536, 527, 520, 532, 531, 536, 532, 520, 530, 532, 530, 520, 536, 524, 514,
            542, 1651, 1652, 1642, 1657, 1646, 1641, 1653, 1650, 1657, 1642, 1647, 1635, 1636,
            1647, 1639, 1640, 1657, 1645, 1635, 1663};

    // XOR-decodes the slice [start, end) of the table with the given key.
    private static String decodeString(int start, int end, int key) {
        // The result length is end - start; for example, the slice (0, 19) yields 19 chars. A
        // start greater than end makes the array size negative and throws, and an end past the
        // table throws on access.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            // Each short is XORed with the key and the result is narrowed to a char.
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the first non-empty value in this order: the cached channel, a stored string, the
     * first stored value reached through resolveHostFromList(host), and
     * UrlBuilder.getDefaultChannelHost().
     */
    public static String resolveChannel(String host) {
        // getCachedChannel reads the store on each call, so the check and the return make two
        // separate reads.
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        // The stored value is cast to String, so this entry has to hold a String or be absent.
        String value = (String) SettingHelper.getValue(decodeString(0, 19, 5347));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = resolveHostFromList(host);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return UrlBuilder.getDefaultChannelHost();
    }

    /**
     * A field is handled only when data has its key, so a field the server leaves out keeps its
     * previously stored value. Steps run top to bottom, and where two steps write the same entry,
     * the later one wins.
     */
    public static void applyConfig(JSONObject data) {
        String key = decodeString(19, 28, 2132);
        if (data.has(key)) {
            ServerConfig.storeLogHost(data.optString(key));
        }
        key = decodeString(28, 39, 2722);
        if (data.has(key)) {
            ServerConfig.storeApiBaseUrl(data.optString(key));
        }
        key = decodeString(39, 46, 3888);
        if (data.has(key)) {
            ServerConfig.storeCdnBaseUrl(data.optString(key));
        }
        key = decodeString(46, 57, 121);
        if (data.has(key)) {
            ServerConfig.storeBaseUrl(data.optString(key));
        }
        key = decodeString(57, 71, 4406);
        if (data.has(key)) {
            ServerConfig.storeSocketUrl(data.optString(key));
        }
        // An empty value is skipped here, so it never overwrites an earlier non-empty one.
        key = decodeString(71, 80, 3559);
        if (data.has(key)) {
            String value = data.optString(key);
            if (!TextUtils.isEmpty(value)) {
                PrefsHelper.putString(decodeString(80, 100, 42), value);
            }
        }
        key = decodeString(100, 108, 2983);
        if (data.has(key)) {
            // optJSONArray returns null when the value is not an array, and in that case nothing
            // is written.
            JSONArray array = data.optJSONArray(key);
            if (array != null) {
                // The array is stored as its JSON text in PrefsHelper, not as a list.
                String value = array.toString();
                PrefsHelper.putString(decodeString(108, 131, 8342), value);
            }
        }
        // This key, like searchHostKey, hostKey, hostListKey, backupKey, backupListKey and
        // uploadHostKey, is kept in a variable because the nested object read at the end of this
        // method is looked up with the same keys.
        String cdnHostKey = decodeString(131, 140, 3752);
        if (data.has(cdnHostKey)) {
            ServerConfig.storeCdnHost(data.optString(cdnHostKey));
        }
        String hostKey = decodeString(140, 148, 9597);
        // Host is null when the key is absent. TextUtils.isEmpty treats null and "" alike, so both
        // skip the prepend below.
        String host = data.has(hostKey) ? data.optString(hostKey) : null;
        String hostListKey = decodeString(148, 160, 7401);
        boolean hasHostList = data.has(hostListKey);
        String hostListStoreKey = decodeString(160, 187, 1678);
        // Merge example: host "a" with list ["b","c"] stores ["a","b","c"]. If the list key exists
        // but its value is not an array, nothing is stored, even when host is set.
        if (hasHostList) {
            JSONArray array = data.optJSONArray(hostListKey);
            if (array != null) {
                List<String> hosts = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    hosts.add(array.optString(i));
                }
                if (!TextUtils.isEmpty(host)) {
                    // Inserting at index 0 makes the single host the first entry, which the
                    // list-reading getters return first.
                    hosts.add(0, host);
                }
                SettingHelper.putValue(hostListStoreKey, hosts);
            }
        } else if (!TextUtils.isEmpty(host)) {
            List<String> hosts = new ArrayList<>();
            hosts.add(host);
            SettingHelper.putValue(hostListStoreKey, hosts);
        }
        key = decodeString(187, 193, 2742);
        if (data.has(key)) {
            ServerConfig.storeStatHost(data.optString(key));
        }
        key = decodeString(193, 202, 9799);
        if (data.has(key)) {
            ServerConfig.storeStaticHost(data.optString(key));
        }
        String searchHostKey = decodeString(202, 209, 5908);
        if (data.has(searchHostKey)) {
            ServerConfig.storeSearchHost(data.optString(searchHostKey));
        }
        String backupKey = decodeString(209, 216, 4032);
        // This follows the same merge rules as the host and host-list pair above, stored under a
        // separate list key.
        String backup = data.has(backupKey) ? data.optString(backupKey) : null;
        String backupListKey = decodeString(216, 227, 8807);
        boolean hasBackupList = data.has(backupListKey);
        String backupListStoreKey = decodeString(227, 251, 4363);
        if (hasBackupList) {
            JSONArray array = data.optJSONArray(backupListKey);
            if (array != null) {
                List<String> backups = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    backups.add(array.optString(i));
                }
                if (!TextUtils.isEmpty(backup)) {
                    // The single backup is placed ahead of the array entries, so in the example
                    // backup "a" with ["b"], the stored list is ["a","b"].
                    backups.add(0, backup);
                }
                SettingHelper.putValue(backupListStoreKey, backups);
            }
        } else if (!TextUtils.isEmpty(backup)) {
            List<String> backups = new ArrayList<>();
            backups.add(backup);
            SettingHelper.putValue(backupListStoreKey, backups);
        }
        String uploadHostKey = decodeString(251, 259, 6860);
        if (data.has(uploadHostKey)) {
            ServerConfig.storeUploadHost(data.optString(uploadHostKey));
        }
        key = decodeString(259, 271, 1578);
        if (data.has(key)) {
            ServerConfig.storeApiHost(data.optString(key));
        }
        // If this block and the next both store a value, the next block's storeMainHost call
        // overwrites this one.
        if (data.has(decodeString(271, 278, 62))) {
            String value = data.optString(decodeString(278, 285, 8062));
            if (!TextUtils.isEmpty(value)) {
                ServerConfig.storeMainHost(value);
            }
        }
        if (data.has(decodeString(285, 293, 3114))) {
            String value = data.optString(decodeString(293, 301, 2286));
            if (!TextUtils.isEmpty(value)) {
                ServerConfig.storeMainHost(value);
            }
        }
        // optJSONObject returns null when the key is missing or the value is not an object, which
        // skips the whole nested block.
        JSONObject sub = data.optJSONObject(decodeString(301, 308, 7996));
        if (sub != null) {
            // The nested object reuses the top-level key names but routes them to different
            // setters. Here searchHostKey feeds storeAdHost and cdnHostKey feeds storeImageHost.
            if (sub.has(searchHostKey)) {
                ServerConfig.storeAdHost(sub.optString(searchHostKey));
            }
            if (sub.has(cdnHostKey)) {
                ServerConfig.storeImageHost(sub.optString(cdnHostKey));
            }
            String subHost = sub.has(hostKey) ? sub.optString(hostKey) : null;
            if (sub.has(hostListKey)) {
                JSONArray array = sub.optJSONArray(hostListKey);
                if (array != null) {
                    List<String> hosts = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        hosts.add(array.optString(i));
                    }
                    if (!TextUtils.isEmpty(subHost)) {
                        hosts.add(0, subHost);
                    } else {
                        // Unlike the top-level merge, an empty nested host is replaced by
                        // UrlBuilder.getDefaultImageHost(), so a nested list always starts with a
                        // host. For example, ["b"] with no host stores [default, "b"].
                        hosts.add(0, UrlBuilder.getDefaultImageHost());
                    }
                    SettingHelper.putValue(decodeString(308, 335, 374), hosts);
                }
            } else if (!TextUtils.isEmpty(subHost)) {
                List<String> hosts = new ArrayList<>();
                hosts.add(subHost);
                SettingHelper.putValue(decodeString(335, 362, 3401), hosts);
            }
            String subBackup = null;
            if (sub.has(backupKey)) {
                subBackup = sub.optString(backupKey);
            }
            if (sub.has(backupListKey)) {
                JSONArray array = sub.optJSONArray(backupListKey);
                if (array != null) {
                    List<String> backups = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        backups.add(array.optString(i));
                    }
                    if (!TextUtils.isEmpty(subBackup)) {
                        backups.add(0, subBackup);
                    }
                    SettingHelper.putValue(decodeString(362, 386, 6069), backups);
                }
            } else if (!TextUtils.isEmpty(subBackup)) {
                List<String> backups = new ArrayList<>();
                backups.add(subBackup);
                SettingHelper.putValue(decodeString(386, 410, 110), backups);
            }
            if (sub.has(uploadHostKey)) {
                // The nested uploadHostKey value goes to storeBackupHost, not storeUploadHost.
                ServerConfig.storeBackupHost(sub.optString(uploadHostKey));
            }
        }
        // Both image setters ignore null, so a response without these fields leaves the stored
        // image configurations unchanged.
        ServerConfig.storeImageConfigs(data.optJSONArray(decodeString(410, 417, 998)));
        ServerConfig.storeImageConfig(data.optJSONObject(decodeString(417, 424, 4512)));
        // optBoolean defaults to true, so a missing flag is treated as true and setFlagAndNotify
        // runs on every applyConfig call.
        ServerConfig.setFlagAndNotify(data.optBoolean(decodeString(424, 437, 4786), true));
    }

    /**
     * An empty or null host is ignored. Otherwise the result of CryptDesManager.decode is stored,
     * so the getters return the decoded form, not the server's raw text.
     */
    public static void storeCdnHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(437, 455, 8542), decoded);
        }
    }

    /**
     * This follows the same pattern as storeCdnHost: empty input is ignored and the decoded value
     * is stored under this setter's own key.
     */
    public static void storeImageHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(455, 477, 6441), decoded);
        }
    }

    /**
     * Empty input is ignored, and the decoded host is stored under its own key.
     */
    public static void storeApiHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(477, 498, 6163), decoded);
        }
    }

    /**
     * getStaticHost reads the same slice with the same XOR key, so it reads back the value this
     * method stores.
     */
    public static void storeStaticHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(498, 516, 3757), decoded);
        }
    }

    /** The static host stored by storeStaticHost, or null. */
    public static String getStaticHost() {
        Object value = SettingHelper.getValue(decodeString(498, 516, 3757));
        // The instanceof check also gives null for a stored value of any other type, so this
        // getter never throws on a cast.
        return value instanceof String ? (String) value : null;
    }

    /**
     * Entries that are not JSON objects are skipped. An empty array stores an empty list, and
     * getImageConfig treats an empty list as present, so it then does not seed defaults.
     */
    public static void storeImageConfigs(JSONArray configs) {
        if (configs != null) {
            List<ComicImageConifg> conifgs = new ArrayList<>();
            for (int i = 0; i < configs.length(); i++) {
                JSONObject conifg = configs.optJSONObject(i);
                if (conifg != null) {
                    ComicImageConifg comicImageConfig = ServerConfig.parseImageConfig(conifg);
                    if (comicImageConfig != null) {
                        conifgs.add(comicImageConfig);
                    }
                }
            }
            SettingHelper.putValue(decodeString(516, 543, 7880), conifgs);
        }
    }

    /**
     * Reads the array under a fixed key of data and stores it through storeImageConfigs. A missing
     * key or non-array value changes nothing.
     */
    public static void applyImageConfigs(JSONObject data) {
        if (data != null) {
            JSONArray array = data.optJSONArray(decodeString(543, 550, 6473));
            if (array != null) {
                ServerConfig.storeImageConfigs(array);
            }
        }
    }

    /**
     * Empty input is ignored, and the CryptDesManager-decoded host is stored under this setter's
     * key.
     */
    public static void storeUploadHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(550, 567, 4902), decoded);
        }
    }

    /**
     * Called from applyConfig with the nested object's upload-host field. It stores the decoded
     * value the same way as the other host setters.
     */
    public static void storeBackupHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(567, 590, 6336), decoded);
        }
    }

    /**
     * Called with the top-level search-host field. Empty input is ignored and the decoded value is
     * stored.
     */
    public static void storeSearchHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(590, 609, 2369), decoded);
        }
    }

    /**
     * Called with the nested object's search-host field. Empty input is ignored and the decoded
     * value is stored.
     */
    public static void storeAdHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(609, 634, 6920), decoded);
        }
    }

    /**
     * Empty input is ignored, and the decoded value is stored under its own key.
     */
    public static void storeStatHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            String decoded = CryptDesManager.decode(host);
            SettingHelper.putValue(decodeString(634, 653, 6160), decoded);
        }
    }

    /**
     * Returns false until a value has been stored under this key. The stored value is cast and
     * unboxed as a Boolean.
     */
    public static boolean isCacheEnabled() {
        String key = decodeString(653, 679, 6568);
        boolean ret = false;
        if (SettingHelper.containsKey(key)) {
            ret = (Boolean) SettingHelper.getValue(key);
        }
        return ret;
    }

    /**
     * The same shape as isCacheEnabled, but the default when the key is absent is true.
     */
    public static boolean isAdsEnabled() {
        String key = decodeString(679, 702, 4316);
        boolean ret = true;
        if (SettingHelper.containsKey(key)) {
            ret = (Boolean) SettingHelper.getValue(key);
        }
        return ret;
    }

    /**
     * The key is a decoded prefix plus name, so name "x" gives prefix + "x". The value is written
     * as given, including an empty one.
     */
    public static void saveUserSetting(String name, String value) {
        String key = decodeString(702, 725, 9753) + name;
        PrefsHelper.putString(key, value);
    }

    /**
     * A non-empty value is written. An empty value removes any existing entry, so a later read
     * falls back to its default. Any exception is printed and not rethrown.
     */
    public static void saveOrRemoveSetting(String name, String value) {
        try {
            String key = decodeString(725, 748, 8196) + name;
            if (!TextUtils.isEmpty(value)) {
                PrefsHelper.putString(key, value);
            } else if (PrefsHelper.containsKey(key)) {
                PrefsHelper.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No empty check and no CryptDesManager.decode here. applyConfig checks for empty before
     * calling, but other callers are not checked.
     */
    public static void storeMainHost(String host) {
        SettingHelper.putValue(decodeString(748, 764, 9617), host);
    }

    /**
     * Returns null only for null input. key, label and domain use optString, so a missing field
     * becomes "" rather than null.
     */
    public static ComicImageConifg parseImageConfig(JSONObject conifg) {
        if (conifg != null) {
            ComicImageConifg comicImageConifg = new ComicImageConifg();
            String key = conifg.optString(decodeString(764, 767, 7314));
            String label = conifg.optString(decodeString(767, 772, 5179));
            String domain = conifg.optString(decodeString(772, 778, 3693));
            JSONObject hosts = conifg.optJSONObject(decodeString(778, 787, 3011));
            Map<String, String> hostKeys = new HashMap<>();
            if (hosts != null) {
                // For each entry in the hosts object, only the first non-empty element of its
                // array is kept. For example, "k" with value ["h1","h2"] maps k to h1.
                Iterator<String> keys = hosts.keys();
                while (keys.hasNext()) {
                    try {
                        String hostKey = keys.next();
                        // getString returns the value as text, and new JSONArray parses that text.
                        // This accepts either a real array or a string holding array JSON.
                        String value = hosts.getString(hostKey);
                        if (!TextUtils.isEmpty(value)) {
                            JSONArray values = new JSONArray(value);
                            if (values.length() > 0) {
                                String first = values.optString(0);
                                if (!TextUtils.isEmpty(first)) {
                                    hostKeys.put(hostKey, first);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            comicImageConifg.setKey(key);
            comicImageConifg.setLabel(label);
            comicImageConifg.setDomain(domain);
            comicImageConifg.setHostKeys(hostKeys);
            return comicImageConifg;
        } else {
            return null;
        }
    }

    /**
     * Stored as given, without CryptDesManager.decode, unlike the host setters above. Empty input
     * is ignored.
     */
    public static void storeLogHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            SettingHelper.putValue(decodeString(787, 805, 4057), host);
        }
    }

    /**
     * Stores the value as given, with no empty check and no decoding.
     */
    public static void storeWebHost(String host) {
        SettingHelper.putValue(decodeString(805, 829, 9801), host);
    }

    /**
     * Stores the single parsed ComicImageConifg object that getCachedImageConfig reads back.
     */
    public static void storeImageConfig(JSONObject data) {
        if (data != null) {
            ComicImageConifg comicImageConifg = ServerConfig.parseImageConfig(data);
            if (comicImageConifg != null) {
                SettingHelper.putValue(decodeString(829, 862, 6353), comicImageConifg);
            }
        }
    }

    /**
     * Stores the flag, then compares it with the previous value kept as text in PrefsHelper. On
     * the first call the previous value is "", so no change is recorded.
     */
    public static void setFlagAndNotify(boolean flag) {
        SettingHelper.putValue(decodeString(862, 885, 5688), flag);
        String key = decodeString(885, 909, 853);
        String oldVal = PrefsHelper.getString(key, "");
        if (!TextUtils.isEmpty(oldVal)) {
            // Example: previous "true" and flag false give "true" vs "false", so changed is true
            // and the marker is stored. This method never writes false to the marker, so it stays
            // set once recorded.
            boolean changed = !oldVal.equals(String.valueOf(flag));
            if (changed) {
                SettingHelper.putValue(decodeString(909, 935, 587), changed);
            }
        }
        // Written after the comparison, so the next call compares against this call's flag.
        PrefsHelper.putString(key, String.valueOf(flag));
    }

    /**
     * Empty URLs are ignored, so an existing base URL is kept. getBaseHost reads it back.
     */
    public static void storeBaseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SettingHelper.putValue(decodeString(935, 952, 6774), url);
        }
    }

    /**
     * Empty URLs are ignored, and the URL is stored without decoding.
     */
    public static void storeSocketUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SettingHelper.putValue(decodeString(952, 972, 277), url);
        }
    }

    /**
     * Empty URLs are ignored, and the URL is stored as given.
     */
    public static void storeCdnBaseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SettingHelper.putValue(decodeString(972, 998, 2675), url);
        }
    }

    /**
     * Returns null when nothing is stored. Most getters below check this first, so any non-empty
     * value overrides their stored hosts and defaults.
     */
    public static String getCachedChannel() {
        return (String) SettingHelper.getValue(decodeString(998, 1014, 7306));
    }

    /**
     * Empty URLs are ignored, and the URL is stored as given.
     */
    public static void storeApiBaseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SettingHelper.putValue(decodeString(1014, 1034, 3902), url);
        }
    }

    /**
     * The host comes from getApiHost(input), and input is also passed through to UrlBuilder.
     */
    public static String buildApiUrl(String input, String suffix) {
        return UrlBuilder.buildChapterListUrl(ServerConfig.getApiHost(input), input, suffix);
    }

    /**
     * Uses getImageHost(), which ignores input, so input only reaches UrlBuilder.
     */
    public static String buildImageUrl(String input, String suffix) {
        return UrlBuilder.buildPageLinkUrl(ServerConfig.getImageHost(), input, suffix);
    }

    /**
     * Order: cached channel, first element of a stored host list, first stored value found through
     * resolveHostFromList(input), then UrlBuilder.getDefaultHost().
     */
    public static String getApiHost(String input) {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        // The raw List cast relies on the stored value being a list of Strings, as the applyConfig
        // merges store it. An empty first element falls through to the next step.
        List array = (List) SettingHelper.getValue(decodeString(1034, 1061, 9043));
        if (array != null && array.size() > 0) {
            String value = (String) array.get(0);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        String value = ServerConfig.resolveHostFromList(input);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return UrlBuilder.getDefaultHost();
    }

    /**
     * The same order as getApiHost but without the resolveHostFromList step. It falls back to
     * UrlBuilder.getDefaultImageHost().
     */
    public static String getImageHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        List array = (List) SettingHelper.getValue(decodeString(1061, 1088, 242));
        if (array != null && array.size() > 0) {
            String value = (String) array.get(0);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return UrlBuilder.getDefaultImageHost();
    }

    /**
     * Returns "" rather than null when nothing is stored for prefix + input.
     */
    public static String getStoredValue(String input) {
        return PrefsHelper.getString(decodeString(1088, 1111, 4208) + input, "");
    }

    /**
     * When no base URL is stored, this falls back to a literal decoded from the table instead of a
     * UrlBuilder default.
     */
    public static String getBaseHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String baseUrl = (String) SettingHelper.getValue(decodeString(1111, 1129, 6469));
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = decodeString(1129, 1156, 6746);
        }
        return baseUrl;
    }

    /**
     * Resolves in three tiers: the cached single config, then the matching entry in the stored
     * list, then a list seeded from UrlBuilder.getDefaultImageConfigsJson(). The match is stored
     * back as the cache.
     */
    public static ComicImageConifg getImageConfig() {
        String key = decodeString(1156, 1183, 1622);
        ComicImageConifg cached = (ComicImageConifg) SettingHelper.getValue(key);
        if (cached == null) {
            String listKey = decodeString(1183, 1210, 5778);
            List configs = (List) SettingHelper.getValue(listKey);
            // Seeding runs only when no list is stored at all. An empty stored list skips it and
            // usually ends with null.
            if (configs == null) {
                try {
                    if (!TextUtils.isEmpty(UrlBuilder.getDefaultImageConfigsJson())) {
                        ServerConfig.applyImageConfigs(new JSONObject(UrlBuilder.getDefaultImageConfigsJson()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is read again because applyImageConfigs stores it rather than returning
                // it. It is still null if the default JSON was empty or invalid.
                configs = (List) SettingHelper.getValue(listKey);
            }
            if (configs != null) {
                Iterator iterator = configs.iterator();
                while (iterator.hasNext()) {
                    // Each element is cast to ComicImageConifg. The first one whose key equals the
                    // decoded literal is chosen.
                    ComicImageConifg config = (ComicImageConifg) iterator.next();
                    String configKey = config.getKey();
                    if (decodeString(1210, 1217, 114).equals(configKey)) {
                        cached = config;
                        break;
                    }
                }
            }
            // A null result is not cached, so later calls repeat the search, and the seeding step
            // when there is still no list.
            if (cached != null) {
                SettingHelper.putValue(key, cached);
            }
        }
        return cached;
    }

    /**
     * The same order as getApiHost but reads a different stored list. It ends with
     * UrlBuilder.getBackupUrl().
     */
    public static String resolveFromHostList(String input) {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        List array = (List) SettingHelper.getValue(decodeString(1217, 1241, 2415));
        if (array != null && array.size() > 0) {
            String value = (String) array.get(0);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        String value = ServerConfig.resolveHostFromList(input);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return UrlBuilder.getBackupUrl();
    }

    /**
     * Cached channel, then the first non-empty element of a stored list, then
     * UrlBuilder.getDefaultDomain(). There is no resolveHostFromList step.
     */
    public static String getSocketFallback() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        List array = (List) SettingHelper.getValue(decodeString(1241, 1265, 4954));
        if (array != null && array.size() > 0) {
            String value = (String) array.get(0);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return UrlBuilder.getDefaultDomain();
    }

    /**
     * The cached channel overrides the stored host, and an empty or missing stored host falls back
     * to UrlBuilder.getDefaultUploadHost().
     */
    public static String getUploadHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1265, 1283, 9831));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultUploadHost();
        }
        return host;
    }

    /**
     * The same cached-channel, stored-value, default order as getUploadHost, using the log host
     * key and UrlBuilder.getDefaultLogHost().
     */
    public static String getLogHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1283, 1305, 4732));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultLogHost();
        }
        return host;
    }

    /**
     * Returns null when nothing is stored. getPrimaryHost and getFallbackHost check it even before
     * the cached channel.
     */
    public static String getCachedDomain() {
        return (String) SettingHelper.getValue(decodeString(1305, 1329, 4505));
    }

    /**
     * The cached channel first, then the host stored by storeCdnHost, then
     * UrlBuilder.getDefaultCdnHost().
     */
    public static String getCdnHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1329, 1350, 2882));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultCdnHost();
        }
        return host;
    }

    /**
     * The cached channel first, then the stored host, then UrlBuilder.getDefaultAdHost() when it
     * is empty.
     */
    public static String getAdHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1350, 1368, 5353));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultAdHost();
        }
        return host;
    }

    public static String getDefaultHost() {
        // Passes true, so the cached channel overrides the stored host.
        return ServerConfig.getHost(true);
    }

    /**
     * With cached false, the cached channel is skipped and only the stored host or
     * UrlBuilder.getDefaultServerHost() is returned.
     */
    public static String getHost(boolean cached) {
        if (cached && !TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1368, 1385, 1053));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultServerHost();
        }
        return host;
    }

    /**
     * The cached channel first, then the stored host, then UrlBuilder.getDefaultStatHost().
     */
    public static String getStatHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1385, 1408, 9056));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultStatHost();
        }
        return host;
    }

    /**
     * Returns the stored single config. If there is none, it seeds one from
     * UrlBuilder.getDefaultImageConfigJson() through storeImageConfig and reads again. The result
     * stays null if that JSON is empty or invalid.
     */
    public static ComicImageConifg getCachedImageConfig() {
        String key = decodeString(1408, 1441, 655);
        ComicImageConifg cached = (ComicImageConifg) SettingHelper.getValue(key);
        if (cached == null) {
            try {
                if (!TextUtils.isEmpty(UrlBuilder.getDefaultImageConfigJson())) {
                    ServerConfig.storeImageConfig(new JSONObject(UrlBuilder.getDefaultImageConfigJson()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cached = (ComicImageConifg) SettingHelper.getValue(key);
        }
        return cached;
    }

    /**
     * The input selects a PrefsHelper entry holding a JSON array of names. Each name is looked up
     * with getStoredValue in order, and the first non-empty value is returned. For example, names
     * ["a","b"] with a empty and b set to "x" return "x".
     */
    public static String resolveHostFromList(String input) {
        try {
            String cached = ServerConfig.readHostList(input);
            if (!TextUtils.isEmpty(cached)) {
                List<String> names = GsonHelper.toListStringBean(new JSONArray(cached));
                if (names != null && names.size() > 0) {
                    for (String name : names) {
                        String resolved = ServerConfig.getStoredValue(name);
                        if (!TextUtils.isEmpty(resolved)) {
                            return resolved;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse or conversion failure is printed and treated as no match, so callers move on
            // to their next fallback.
            e.printStackTrace();
        }
        return null;
    }

    public static String readHostList(String input) {
        // The parameter is reassigned to the full key, a decoded prefix plus input. An absent
        // entry yields "", which resolveHostFromList treats as having no list.
        input = decodeString(1441, 1464, 5402) + input;
        return PrefsHelper.getString(input, "");
    }

    /**
     * Unlike most getters, the cached domain is checked before the cached channel. The fallback is
     * UrlBuilder.getUpdateUrl().
     */
    public static String getPrimaryHost() {
        if (!TextUtils.isEmpty(getCachedDomain())) {
            return getCachedDomain();
        }
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1464, 1490, 2804));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getUpdateUrl();
        }
        return host;
    }

    public static String getSocketHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            // With a cached channel, a decoded suffix is appended instead of returning the channel
            // alone. The suffix is the 58-char slice (1490, 1548).
            return getCachedChannel() + decodeString(1490, 1548, 6722);
        }
        String host = (String) SettingHelper.getValue(decodeString(1548, 1567, 9471));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultSocketHost();
        }
        return host;
    }

    /**
     * The cached channel first, then the host stored by storeBackupHost, then
     * UrlBuilder.getDefaultBackupHost().
     */
    public static String getBackupHost() {
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1567, 1592, 583));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultBackupHost();
        }
        return host;
    }

    /**
     * The cached domain, then the cached channel, then the stored host, then
     * UrlBuilder.getDefaultFallbackHost().
     */
    public static String getFallbackHost() {
        if (!TextUtils.isEmpty(getCachedDomain())) {
            return getCachedDomain();
        }
        if (!TextUtils.isEmpty(getCachedChannel())) {
            return getCachedChannel();
        }
        String host = (String) SettingHelper.getValue(decodeString(1592, 1612, 1574));
        if (TextUtils.isEmpty(host)) {
            host = UrlBuilder.getDefaultFallbackHost();
        }
        return host;
    }

    public static String buildPathUrl(String input, String suffix) {
        // The host comes from resolveChannel, not getApiHost, so it reads a stored string rather
        // than the first element of a host list, while building the URL through the same
        // UrlBuilder call as buildApiUrl.
        String value = ServerConfig.resolveChannel(input);
        return UrlBuilder.buildChapterListUrl(value, input, suffix);
    }
}
