/*
 * Checks that the ad network adapters the mediation SDK is configured with are present in the app
 * and at expected versions, and logs the outcome of each check. A verification pass starts from
 * configCallback (through loadConfig) or from reloadIfReady, and both reach the synchronized
 * verifyAdapters. That method first matches configured network names against names derived from
 * the app's registered content providers through collectProviderNames, then asks each network's
 * adapter configuration to check its own version. compareVersions, checkAdapterVersion and
 * checkAdapterVersionCompat supply a segment-wise version comparison and per-network
 * expected-version tables. The string values for names, tags, versions and messages are built at
 * call time from the shared static encodedStrings table through decode.
 */
package adapter.network;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.text.TextUtils;

import app.settings.SdkContext;
import bidding.try19.AdapterInfo;

import com.bytedance.msdk.adapter.config.DefaultAdapterClasses;
import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members, so it is used without instances; its only state is the encoded string
 * table and the one shared callback object.
 */
public class AdapterVersionChecker {

    // 编码后的字符串表，由 decode 按区间和密钥取出
    private static short[] encodedStrings = {6853, 8612, 9940, 9894, 4973, 4961, 4963, 4896, 4991, 4991, 4896, 4971, 4896, 4973,
            4961, 4963, 4963, 4896, 4937, 4938, 4954, 4936, 4967, 4962, 4971, 4958, 4988, 4961, 4984, 4967, 4970, 4971,
            4988, 4358, 4362, 4360, 4427, 4368, 4363, 4364, 4369, 4380, 1254, 1258, 1256, 1195, 1255, 1276, 1265, 1248,
            1249, 1252, 1259, 1254, 1248, 1195, 1270, 1249, 1262, 1195, 1258, 1269, 1248, 1259, 1252, 1249, 1270, 1249,
            1262, 1195, 1233, 1233, 1219, 1260, 1257, 1248, 1237, 1271, 1258, 1267, 1260, 1249, 1248, 1271, 6126, 6114,
            6112, 6051, 6118, 6138, 6124, 6121, 6051, 6142, 6121, 6118, 6051, 6124, 6141, 6116, 6051, 6141, 6143, 6114,
            6133, 6132, 6051, 6124, 6141, 6141, 6051, 6092, 6121, 6110, 6121, 6118, 6091, 6116, 6113, 6120, 6109, 6143,
            6114, 6139, 6116, 6121, 6120, 6143, 4874, 4870, 4868, 4935, 4878, 4870, 4870, 4878, 4869, 4876, 4935, 4872,
            4871, 4877, 4891, 4870, 4864, 4877, 4935, 4878, 4868, 4890, 4935, 4872, 4877, 4890, 4935, 4900, 4870, 4875,
            4864, 4869, 4876, 4904, 4877, 4890, 4896, 4871, 4864, 4893, 4921, 4891, 4870, 4895, 4864, 4877, 4876, 4891,
            3289, 3285, 3287, 3220, 3278, 3295, 3284, 3289, 3295, 3284, 3278, 3220, 3281, 3286, 3295, 3276, 3283, 3284,
            3220, 3279, 3278, 3283, 3286, 3273, 3220, 3324, 3283, 3286, 3295, 3306, 3272, 3285, 3276, 3283, 3294, 3295,
            3272, 9593, 9589, 9591, 9524, 9577, 9587, 9597, 9591, 9589, 9592, 9524, 9577, 9598, 9585, 9524, 9545, 9587,
            9597, 9591, 9589, 9592, 9564, 9587, 9590, 9599, 9546, 9576, 9589, 9580, 9587, 9598, 9599, 9576, 2549, 2553,
            2555, 2488, 2555, 2548, 2532, 2559, 2546, 2545, 2547, 2488, 2555, 2533, 2546, 2557, 2488, 2544, 2553, 2531,
            2552, 2546, 2551, 2530, 2559, 2553, 2552, 2488, 2530, 2553, 2553, 2554, 2533, 2488, 2523, 2516, 2512, 2559,
            2554, 2547, 2502, 2532, 2553, 2528, 2559, 2546, 2547, 2532, 9062, 9066, 9064, 9003, 9063, 9060, 9068, 9057,
            9072, 9003, 9064, 9066, 9063, 9060, 9057, 9078, 9003, 9078, 9057, 9070, 9003, 9060, 9077, 9068, 9003, 9031,
            9057, 9027, 9068, 9065, 9056, 9045, 9079, 9066, 9075, 9068, 9057, 9056, 9079, 4054, 4045, 4042, 4055, 4058,
            6660, 6656, 6663, 6685, 6668, 6670, 6683, 6664, 6661, 6454, 6446, 6957, 6952, 6945, 6947, 6958, 6179, 6180,
            6189, 6206, 6177, 6182, 1008, 1002, 996, 1006, 1004, 993, 9453, 9454, 9446, 9451, 9466, 3503, 3500, 3516,
            8245, 8228, 8235, 8226, 8233, 8224, 3704, 3689, 3686, 3695, 3684, 3693, 293, 289, 294, 316, 301, 303, 314,
            297, 292, 5659, 5632, 5639, 5658, 5655, 2743, 2740, 2748, 2737, 2720, 4513, 4516, 4525, 4527, 4514, 1923,
            1920, 1936, 6028, 6036, 7093, 7087, 7073, 7083, 7081, 7076, 9541, 9538, 9547, 9560, 9543, 9536, 2933, 2933,
            2924, 2884, 2885, 2888, 2880, 2901, 2888, 2894, 2895, 2930, 2917, 2922, 2942, 2920, 2895, 2888, 2901, 2914,
            2889, 2884, 2882, 2890, 2884, 2899, -1754, 22905, 21607, 24581, 92, 88, 67, 85, 67, 93, 90, 67, 95, 1330,
            1302, 1297, 1291, 1306, 1304, 1293, 1310, 1299, 1342, 1307, 1310, 1295, 1291, 1306, 1293, 30519, 25171,
            19314, 32345, 20855, 1363, 1375, -29442, 26941, 30519, 25171, 32310, 19441, 8650, 8686, 8681, 8691, 8674,
            8672, 8693, 8678, 8683, 8646, 8675, 8678, 8695, 8691, 8674, 8693, 21455, 18091, 19172, 32703, 8619, 8615,
            -22522, 19909, 21455, 18091, 23246, 28425, 7264, 7293, 7264, 7293, 7265, 7266, 7293, 7267, 31452, 18300,
            9590, 9555, 9558, 9543, 9539, 9554, 9541, 22399, 16923, 27450, 24081, 28991, 9499, 9495, -21322, 18805,
            22399, 16923, 24190, 27577, 17328, 32272, 7194, 7231, 7226, 7211, 7215, 7230, 7209, 28179, 31607, 30520,
            16995, 7287, 7291, -27174, 28697, 28179, 31607, 26386, 21205, 912, 908, 919, 908, 915, 908, 912, 908, 914,
            6791, 6784, 6793, 6810, 6789, 6786, 6829, 6792, 6797, 6812, 6808, 6793, 6814, 26788, 32192, 21729, 25034,
            20196, 6848, 6860, -27795, 30382, 26788, 32192, 24997, 21602, 2545, 2550, 2559, 2540, 2547, 2548, 2523,
            2558, 2555, 2538, 2542, 2559, 2536, 31698, 28342, 25337, 22434, 2486, 2490, -32741, 26072, 31698, 28342,
            29395, 18196, 9635, 9662, 9637, 9662, 9637, 9662, 9632, 4215, 4205, 4195, 4201, 4203, 4198, 4165, 4192,
            4197, 4212, 4208, 4193, 4214, 25164, 30504, 24073, 27426, 17420, 4136, 4132, -26235, 31814, 25164, 30504,
            27469, 24202, 3836, 3814, 3816, 3810, 3808, 3821, 3790, 3819, 3822, 3839, 3835, 3818, 3837, 31943, 27043,
            26092, 20663, 3747, 3759, -30962, 25293, 31943, 27043, 30150, 16385, 4942, 4948, 4942, 4942, 4938, 4948,
            4939, 4937, 4939, 4938, 4948, 4939, 9386, 9385, 9401, 9356, 9385, 9388, 9405, 9401, 9384, 9407, 22149,
            17377, 27328, 24555, 28869, -9279, -21172, 18575, 24452, 27203, 8762, 8761, 8745, 8732, 8761, 8764, 8749,
            8745, 8760, 8751, 20501, 17777, 18750, 31845, -8879, -21540, 19999, 22804, 27859, 950, 940, 946, 940, 946,
            940, 944, 667, 640, 647, 666, 663, 687, 650, 655, 670, 666, 651, 668, 28838, 26050, 19683, 31176, 22246,
            -542, -29841, 28332, 31143, 19552, 403, 392, 399, 402, 415, 423, 386, 391, 406, 402, 387, 404, 29614, 26314,
            27269, 24542, -278, -30617, 28068, 31407, 20328, 662, 641, 670, 662, 641, 670, 27454, 17382, 7425, 7460,
            7457, 7472, 7476, 7461, 7474, 28424, 31340, 21325, 26214, 18760, -7604, -27455, 28930, 26121, 21454, 26805,
            16493, 7818, 7855, 7850, 7867, 7871, 7854, 7865, 27779, 31207, 30120, 16627, -7737, -26806, 29321, 25986,
            20549, 1413, 1411, 1434, 1414, 1434, 1412, 1434, 1413, 1421, 2507, 2510, 2503, 2501, 2504, 2539, 2510, 2507,
            2522, 2526, 2511, 2520, 31714, 28294, 18343, 29324, 23970, -2394, -32725, 26088, 2454, 2455, 5045, 5040,
            5049, 5051, 5046, 5013, 5040, 5045, 5028, 5024, 5041, 5030, 24988, 29944, 30903, 19948, -4904, -26027,
            32662, 5096, 5097, 3828, 3831, 3839, 3826, 3811, 6422, 6419, 6426, 6424, 6421, 9953, 9957, 9954, 9976, 9961,
            9963, 9982, 9965, 9952, 7000, 6979, 6980, 7001, 6996, 8263, 8260, 8276, 4473, 4449, 892, 870, 872, 866, 864,
            877, 9889, 9904, 9919, 9910, 9917, 9908, 8276, 8275, 8282, 8265, 8278, 8273, 8164, 8164, 8189, 8149, 8148,
            8153, 8145, 8132, 8153, 8159, 8158, 8163, 8180, 8187, 8175, 8185, 8158, 8153, 8132, 8179, 8152, 8149, 8147,
            8155, 8149, 8130, -6045, 18492, 17698, 28992, 7875, 7879, 7900, 7882, 7900, 7874, 7877, 292, 256, 263, 285,
            268, 270, 283, 264, 261, 29473, 26181, 27146, 24401, 325, 329, -30488, 27947, 29473, 26181, 31264, 20455,
            4982, 4946, 4949, 4943, 4958, 4956, 4937, 4954, 4951, 24947, 29719, 23862, 26653, 18227, 4887, 4891, -25926,
            32633, 24947, 29719, 26738, 23989, 7189, 7176, 7189, 7176, 7188, 7191, 23019, 25675, 29768, 24876, 18445,
            32038, 21000, 1580, 1568, -28799, 27202, 29768, 24876, 32073, 18574, 24400, 25328, 29427, 26519, 27608,
            24195, 151, 155, -30406, 27897, 29427, 26519, 31730, 20021, 5649, 5645, 5654, 5645, 5650, 5645, 5649, 1834,
            1837, 1828, 1847, 1832, 1839, 29961, 24685, 18764, 31847, 21321, 1901, 1889, -28992, 27395, 29961, 24685,
            31752, 18895, 8338, 8341, 8348, 8335, 8336, 8343, 21169, 18389, 19354, 32449, 8405, 8409, -22152, 19643,
            21169, 18389, 23472, 28279, 3306, 3319, 3308, 3319, 3308, 5651, 5641, 5639, 5645, 5647, 5634, 25640, 29004,
            22637, 27974, 17000, 5708, 5696, -24607, 31266, 25640, 29004, 27945, 22766, 6100, 6094, 6080, 6090, 6088,
            6085, 26095, 28811, 31940, 18847, 6027, 6023, -25050, 31717, 26095, 28811, 27886, 22825, 9228, 9238, 9228,
            9228, 9224, 9238, 9225, 9227, 9225, 9224, 8027, 8024, 8008, 28020, 30736, 20785, 25626, 19252, -8144,
            -26947, 29566, 25717, 20914, 3343, 3340, 3356, 32544, 27204, 26123, 21328, -3484, -31511, 24874, 30241,
            17382, 315, 289, 319, 289, 319, 1331, 1320, 1327, 1330, 1343, 30478, 25194, 19275, 32352, 20814, -1462,
            -29497, 26884, 32271, 19400, 2645, 2638, 2633, 2644, 2649, 30824, 27916, 24899, 21528, -2772, -31839, 26210,
            29033, 17582, 8576, 8602, 8583, 8602, 8580, 8602, 8578, 31946, 23236, 29575, 29949, 24985, 18616, 32147,
            21181, -1607, -28876, 27383, 32252, 18491, 27936, 19246, 25197, 25879, 28787, 31804, 18791, -6061, -24866,
            31517, 27670, 22993, 1445, 1445, 1468, 1428, 1429, 1432, 1424, 1413, 1432, 1438, 1439, 1442, 1461, 1466,
            1454, 1442, 1461, 1466, 1454, 1464, 1439, 1432, 1413, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966,
            2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2971, 3068, 3017, 3028, 3062, 3028, 3017, 3038, 2971,
            26654, 23262, 17498, 27604, 2971, 3016, 3023, 3034, 3017, 3023, 2971, 2966, 2966, 2966, 2966, 2966, 2966,
            2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 2966, 7968, 7968, 7993,
            7953, 7952, 7965, 7957, 7936, 7965, 7963, 7962, 7975, 7984, 7999, 7979, 7975, 7984, 7999, 7979, 7997, 7962,
            7965, 7936, 16561, 19887, 31815, 20103, 26982, 8101, 8080, 8077, 8111, 8077, 8080, 8071, 8130, 8113, 8102,
            8105, 28074, 30926, 31181, -7944, 8145, 8140, 8144, 8140, 8144, 8140, 8144, 2303, 2276, 2275, 2302, 2291,
            17548, 16559, -21977, 20452, 16387, 29379, 28079, 17951, 32217, 30700, 9173, 9154, 9165, 5046, 14661, -2472,
            -32093, 24980, 28337, 27377, 22577, -26599, 30266, 570, 570, 547, 523, 522, 519, 527, 538, 519, 513, 512,
            573, 554, 549, 561, 573, 554, 549, 561, 551, 512, 519, 538, 18951, 29948, -24972, 31671, 29776, 18064,
            23036, 29260, 18826, 17343, 6022, 6033, 6046, 10213, 13090, 5833, 5833, 5840, 5880, 5881, 5876, 5884, 5865,
            5876, 5874, 5875, 5838, 5849, 5846, 5826, 5838, 5849, 5846, 5826, 5844, 5875, 5876, 5865, 8815, 8815, 8822,
            8798, 8799, 8786, 8794, 8783, 8786, 8788, 8789, 8808, 8831, 8816, 8804, 8808, 8831, 8816, 8804, 8818, 8789,
            8786, 8783, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803,
            4803, 4803, 4814, 4777, 4764, 4737, 4771, 4737, 4764, 4747, 4814, 29003, 17291, 23823, 29313, 4814, 4747,
            4736, 4746, 4814, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803, 4803,
            4803, 4803, 4803, 4803, 4803, 4803, 5294, 5294, 5303, 5279, 5278, 5267, 5275, 5262, 5267, 5269, 5268, 5289,
            5310, 5297, 5285, 5289, 5310, 5297, 5285, 5299, 5268, 5267, 5262, 5713, 5713, 5713, 5713, 5713, 5713, 5713,
            5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5724, 5691, 5646, 5651, 5681, 5651, 5646,
            5657, 5724, 25652, 29008, 22941, 30227, 5724, 5647, 5640, 5661, 5646, 5640, 5724, 5713, 5713, 5713, 5713,
            5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 5713, 47,
            47, 54, 30, 31, 18, 26, 15, 18, 20, 21, 40, 63, 48, 36, 50, 21, 18, 15, 56, 19, 30, 24, 16, 30, 9, 29981,
            32437, 18089, 18649, 7360, 7397, 7392, 7409, 7413, 7396, 7411, 7341, -26762, 29761, 31588, 27257, 19954,
            17300, 19940, 31812, 19764, 5694, 5694, 5671, 5647, 5646, 5635, 5643, 5662, 5635, 5637, 5636, 5689, 5678,
            5665, 5685, 5689, 5678, 5665, 5685, 5667, 5636, 5635, 5662, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195,
            2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2206, 2297, 2252, 2257, 2291, 2257, 2252, 2267,
            2206, 31478, 28562, 18271, 26833, 2206, 2267, 2256, 2266, 2206, 2195, 2195, 2195, 2195, 2195, 2195, 2195,
            2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195, 2195};

    /**
     * Shared callback instance handed to the SDK. When configuration finishes loading, it runs one
     * verification pass and then deregisters itself, so a later config load does not repeat the
     * pass unless the callback is registered again.
     */
    public static final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Any Throwable from verification is caught and printed here, so it does not escape
            // into the SDK code that invoked configLoad.
            try{
                AdapterVersionChecker.loadConfig();
            }catch (Throwable e){
                e.printStackTrace();
            }finally {
                // Removal sits in finally so the callback is deregistered even when verification
                // throws; it passes the same static instance that getConfigCallback returns.
                SdkContext.getIdentity().removeConfigCallback(AdapterVersionChecker.getConfigCallback());
            }
        }
    };

    /**
     * Rebuilds a string from the half-open slice start to end of encodedStrings by XOR-ing each
     * entry with key. A fresh String is built on every call, with no caching, so every caller pays
     * the decode cost each time. Callers must keep start no greater than end and both within the
     * table, or array creation or indexing throws.
     */
    private static String decode(int start, int end, int key) {
        // Result length is end minus start, so decode(0, 1, k) yields one character and decode(2,
        // 4, k) yields two.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is widened to int with sign extension, XOR-ed with key, and narrowed to
            // char by keeping the low 16 bits; for example 5 ^ 3 gives 6, and a negative entry
            // such as -1 XOR 0 gives the char 0xFFFF.
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the single static callback, the same object configLoad passes to
     * removeConfigCallback, so registration and removal refer to one instance.
     */
    public static GMSettingConfigCallback getConfigCallback() {
        return configCallback;
    }

    /**
     * Runs verifyAdapters with no debug or readiness gate and without catching, so failures
     * propagate to the caller; configCallback is the caller that catches them.
     */
    public static void loadConfig() {
        verifyAdapters();
    }

    /**
     * Re-runs verification on demand, but only in debug logging mode and only after the SDK
     * reports a successful config load; anything thrown, including from the per-network checks, is
     * swallowed without a trace.
     */
    public static void reloadIfReady() {
        try{
            // Non-debug builds return here before any SDK state is read.
            if (!Logger.isDebug()){
                return;
            }
            // Without a successful config load the call does nothing, so verification never runs
            // before configuration is available on this path.
            if(GMMediationAdSdk.configLoadSuccess()) {
                verifyAdapters();
            }
        } catch (Throwable e) {
            //do nothing
        }
    }

    /**
     * Synchronized on the class, so a pass started from configCallback and one from reloadIfReady
     * cannot interleave their lookups or log output. Works in two phases: a provider-presence
     * check for each configured network, then a per-network adapter version check, each bracketed
     * by info banner lines.
     */
    public static synchronized void verifyAdapters(){
        Context context = SdkContext.getContext();
        // Without an application context neither phase can run, so the method returns with nothing
        // logged.
        if (context == null) {
            return;
        }
        Map<String, AdapterInfo> map = SdkContext.getIdentity().getDetailedAdInfos();
        // A null network map also ends the pass early; an empty map lets both phases run with
        // nothing to iterate, so only the banners print.
        if (map == null){
            return;
        }
        //Android 7.0 适配
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Banner lines are fixed tag and message pairs from the table; they mark the start of the
        // presence phase in the log.
        Logger.i(decode(1237, 1260, 1521), decode(1260, 1319, 3003));
        Logger.d(decode(1319, 1342, 8052), decode(1342, 1369, 8162));
        // The provider check runs when either the device is on API level 24 or higher or the app
        // targets 24 or higher. Below both, this phase is skipped, but the version phase below
        // still runs.
        if (Build.VERSION.SDK_INT >= 24 || targetSdkVersion >= 24) {
            // A null list means the provider query itself returned null; the presence check is
            // then skipped entirely rather than reporting every network as missing.
            List<String> strings = collectProviderNames(context);
            if (strings != null) {
                Set<String> adapters = map.keySet();
                for (String name : adapters) {
                    // One network name, fixed in the table, is exempt from the provider check and
                    // produces no log line.
                    if (decode(1369, 1374, 2186).equals(name)) {
                        continue;
                    }
                    // Presence is an exact, case-sensitive string match between the configured
                    // network key and the names collectProviderNames produces. A key with no
                    // matching provider is logged as an error, a matched one at info level.
                    if (!strings.contains(name)) {
                        String message = decode(1374, 1388, 9126) + name + decode(1388, 1397, 2388);
                        Logger.e(decode(1397, 1420, 622), message);
                    } else {
                        String message = decode(1420, 1434, 6133) + name + decode(1434, 1435, 819);
                        Logger.i(decode(1435, 1458, 5789), message);
                    }
                }
            }
        }
        // These banners separate the presence phase from the version phase and print whether or
        // not the presence check ran.
        Logger.i(decode(1458, 1481, 8763), decode(1481, 1538, 4846));
        Logger.i(decode(1538, 1561, 5370), decode(1561, 1620, 5756));
        // The network map is read again here instead of reusing map, and it is null-checked
        // together with the adapter configuration map. If either is null, this phase checks
        // nothing, but the closing banner still prints.
        Map<String, ITTAdapterConfiguration> adapterConfigs = AdapterManager.getAdapterConfigs();
        Map<String, AdapterInfo> networkMap = SdkContext.getIdentity().getDetailedAdInfos();
        if (adapterConfigs != null && networkMap != null) {
            Set<String> set = networkMap.keySet();
            for (String nickName : set) {
                // The try sits inside the loop, so a Throwable from one network's lookup or check
                // is printed and the remaining networks are still checked.
                try {
                    // Empty or null keys are skipped before the class-name lookup.
                    if (TextUtils.isEmpty(nickName)){
                        continue;
                    }
                    // The network name is first mapped to an adapter class name, which is the key
                    // of the configuration map; a network with no registered configuration is
                    // logged as an error instead of being checked.
                    ITTAdapterConfiguration configuration =
                            adapterConfigs.get(DefaultAdapterClasses.getClassNameByAdnName(nickName));
                    if (configuration != null) {
                        configuration.checkVersion();
                    } else {
                        // The error text is assembled as a table prefix, the network name, then a
                        // table suffix, under its own tag.
                        String checkAdapter = decode(1620, 1646, 123);
                        String append = decode(1646, 1650, 6588);
                        Logger.e(checkAdapter, append + nickName + decode(1650, 1667, 7297));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Closing banner of the pass; it is reached whenever the early returns above were not
        // taken.
        Logger.i(decode(1667, 1690, 5738), decode(1690, 1747, 2238));
    }

    /**
     * 比较两个版本
     *
     * @param version1 需要比较的版本1
     * @param version2 需要比较的版本2
     * @return 负数：version1的版本小于version2；0：相等；正数：version1的版本大于version2
     */
    public static int compareVersions(String version1, String version2) {

        // TextUtils.isEmpty treats null like an empty string, so null and empty inputs sort before
        // any non-empty version, and two such inputs compare equal.
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        } else if (TextUtils.isEmpty(version1)) {
            return -1;
        } else if (TextUtils.isEmpty(version2)) {
            return 1;
        }

        // Two single-character prefixes from the table are recognised; a version starting with
        // either has one leading character removed before splitting.
        String charV = decode(0, 1, 6835);
        String charMv = decode(1, 2, 8690);

        if (version1.startsWith(charV) || version1.startsWith(charMv)) {
            // substring(1) removes only the first character, so a doubled prefix leaves the second
            // one in place, and it then takes part in the first segment comparison.
            version1 = version1.substring(1);
        }

        if (version2.startsWith(charV) || version2.startsWith(charMv)) {
            version2 = version2.substring(1);
        }

        // The two-character separator is passed to String.split, which treats it as a regular
        // expression and drops trailing empty segments.
        String splitChar = decode(2, 4, 9864);

        // Segments need not be numeric; equal-length segments are still ordered by character
        // codes.
        String[] v1 = version1.split(splitChar);
        String[] v2 = version2.split(splitChar);
        int v1Length = v1.length;
        int v2Length = v2.length;

        // Only the segments both versions have are compared pairwise; any extra segments are
        // settled after the loop.
        int count = Math.min(v1Length, v2Length);

        int diff;

        for (int index = 0; index < count; index++) {

            String v1Content = v1[index];
            String v2Content = v2[index];

            // Segments of equal length are compared as strings, so the result here is the raw
            // character difference from compareTo rather than just -1 or 1; for example, comparing
            // segments 12 and 15 returns '2' minus '5', which is -3.
            if (v1Content.length() == v2Content.length()) {
                diff = v1Content.compareTo(v2Content);
                if (diff == 0) {
                    continue;
                } else {
                    return diff;
                }
            } else if (v1Content.length() > v2Content.length()){
                // A longer segment ranks higher regardless of its digits, which orders numeric
                // segments without parsing: segment 10 against 9 returns 1. Leading zeros count
                // toward length, so 010 also outranks 99.
                return 1;
            }else {
                return -1;
            }
        }
        // When all shared segments match, the version with more segments is larger even if the
        // extra segments are zero: segments 1, 2 against 1, 2, 0 give -1.
        if (v1Length == v2Length) {
            return 0;
        } else if (v1Length > v2Length) {
            return 1;
        } else {
            return -1;
        }
    }


    /**
     * 收集已注册的ContentProvider对应的adn名称
     *
     * @param context
     * @return adn名称列表，查询失败时为null
     */
    public static List<String> collectProviderNames(Context context) {

        // 查询ContentProvider
        List<ProviderInfo> providers = context.getPackageManager().queryContentProviders(
                context.getApplicationInfo().processName, context.getApplicationInfo().uid,
                131072);

        // The query passes the app's process name, its uid and the flag value 131072 to
        // PackageManager.queryContentProviders. A null result is returned as null, which
        // verifyAdapters treats as a signal to skip the presence check; no matching providers
        // gives an empty list instead.
        if (providers == null) {
            return null;
        }

        // Built fresh on each call, so the caller owns the list.
        List<String> strings = new ArrayList<>();
        String packageName = context.getPackageName();

        // Each provider's class name is compared against nine fixed names from the table. A match
        // appends the corresponding network name, unmatched providers are ignored, and a provider
        // returned twice appends its network name twice.
        for (ProviderInfo providerInfo : providers) {

            String name = providerInfo.name;

            if (name.equals(decode(42, 84, 1157))) {
                strings.add(decode(374, 380, 8261));
            } else if (name.equals(decode(4, 33, 4878))) {
                strings.add(decode(371, 374, 3528));
            } else if (name.equals(decode(294, 333, 8965))) {
                strings.add(decode(366, 371, 9359));
            } else if (name.equals(decode(213, 246, 9498))) {
                strings.add(decode(360, 366, 899));
            } else if (name.equals(decode(176, 213, 3258))) {
                strings.add(decode(354, 360, 6216));
            } else if (name.equals(decode(128, 176, 4969))) {
                strings.add(decode(349, 354, 6988));
            } else if (name.equals(decode(84, 128, 6029))) {
                strings.add(decode(347, 349, 6493));
            } else if (name.equals(decode(246, 294, 2454))) {
                strings.add(decode(338, 347, 6761));
            } else if (name.equals(decode(33, 42, 4453))) {
                strings.add(decode(333, 338, 4003));
            }
        }
        // Network names appear in the order the providers were returned, not in the order of the
        // branches above.
        return strings;
    }


    /**
     * 检测各个adapter版本
     */
    public static boolean checkAdapterVersion(String nickname, String adapterVersion) {

        // A missing nickname or version fails the check before any lookup, with nothing logged.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(adapterVersion)) {
            return false;
        }
        // One network passes unconditionally, whatever version is supplied.
        if (nickname.equals(decode(380, 386, 3592))){
            // 此渠道不做版本校验
            return true;
        }
        // All branches share one log tag and one separator, which sits between the expected and
        // the reported version in each message.
        String tag = decode(427, 453, 2849);
        String separator = decode(453, 457, 1578);
        boolean result;

        // Each of the eight branches pairs a network name with one expected version and requires
        // compareVersions to return exactly 0. An adapter newer than expected therefore fails just
        // like an older one, while a version differing only by a stripped leading prefix character
        // still matches. Mismatches log at error level, matches at debug level.
        if (nickname.equals(decode(405, 410, 4544))) {
            String expectVersion = decode(836, 845, 1460);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(845, 867, 2474) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(867, 888, 5076) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(400, 405, 2773))) {
            String expectVersion = decode(793, 799, 687);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(799, 818, 7488) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(818, 836, 7883) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(395, 400, 5742))) {
            String expectVersion = decode(743, 750, 898);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(750, 772, 750) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(772, 793, 486) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(410, 413, 2020))) {
            String expectVersion = decode(692, 704, 4986);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(704, 724, 9421) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(724, 743, 8797) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(415, 421, 7110))) {
            String expectVersion = decode(634, 641, 9616);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(641, 667, 4100) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(667, 692, 3727) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(421, 427, 9518))) {
            String expectVersion = decode(574, 583, 930);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(583, 609, 6892) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(609, 634, 2458) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(413, 415, 6119))) {
            String expectVersion = decode(523, 531, 7251);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(531, 553, 9527) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(553, 574, 7259) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(386, 395, 328))) {
            String expectVersion = decode(457, 466, 109);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(466, 495, 1407) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(495, 523, 8583) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else {
            // A nickname outside the table fails without logging, so the return value alone does
            // not distinguish an unknown network from a version mismatch.
            return false;
        }

        // Each branch that falls through to here has assigned result in both its match and
        // mismatch paths.
        return result;
    }

    /**
     * 校验各个adapter版本是否兼容
     *
     * Compatibility check for each adapter version
     */
    public static boolean checkAdapterVersionCompat(String nickname, String adapterVersion) {

        // Same gate as checkAdapterVersion: null or empty arguments return false without logging.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(adapterVersion)) {
            return false;
        }
        // Two networks bypass the version check here and return true before the tag or separator
        // is decoded.
        if (nickname.equals(decode(888, 893, 3734)) || nickname.equals(decode(893, 898, 6519))){
            // 这些渠道不做版本校验
            // these networks skip the version check
            return true;
        }
        // Tag and separator are read from their own table ranges, distinct from those used by
        // checkAdapterVersion.
        String tag = decode(935, 961, 8112);
        String separator = decode(961, 965, 5999);
        boolean result;

        // Six branches require an exact match through compareVersions, with the same
        // error-on-mismatch and debug-on-match logging as checkAdapterVersion.
        if (nickname.equals(decode(923, 929, 9937))) {
            String expectVersion = decode(1205, 1212, 8628);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(1212, 1225, 1717) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(1225, 1237, 5983) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(907, 912, 6957))) {
            String expectVersion = decode(1171, 1176, 271);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(1176, 1191, 1350) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(1191, 1205, 2592) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(912, 915, 8224))) {
            String expectVersion = decode(1136, 1146, 9272);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(1146, 1159, 7996) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(1159, 1171, 3432) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(917, 923, 783))) {
            String expectVersion = decode(1094, 1099, 3289);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(1099, 1118, 5728) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(1118, 1136, 6055) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(929, 935, 8255))) {
            String expectVersion = decode(1050, 1057, 5667);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(1057, 1076, 1857) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(1076, 1094, 8441) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(915, 917, 4370))) {
            String expectVersion = decode(1015, 1021, 7206);
            if (compareVersions(adapterVersion, expectVersion) != 0) {
                result = false;
                String message = decode(1021, 1036, 1536) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
            } else {
                result = true;
                String message = decode(1036, 1050, 187) + expectVersion + separator + adapterVersion;
                Logger.d(tag, message);
            }
        } else if (nickname.equals(decode(898, 907, 9868))) {
            // 此渠道只要求版本号包含期望的片段
            String expectVersion = decode(965, 972, 7922);
            // This network alone uses a substring test instead of compareVersions. Any version
            // containing the expected fragment anywhere passes, with no prefix stripping or
            // segment ordering, so extra text before or after the fragment is accepted.
            if (!TextUtils.isEmpty(adapterVersion) && adapterVersion.contains(expectVersion)) {
                result = true;
                Logger.d(tag, decode(972, 993, 361) + expectVersion + separator + adapterVersion);
            } else {
                String message = decode(993, 1015, 4923) + expectVersion + separator + adapterVersion;
                Logger.e(tag, message);
                result = false;
            }
        } else {
            // Unknown networks fail without logging, as in checkAdapterVersion.
            return false;
        }

        return result;
    }


}
