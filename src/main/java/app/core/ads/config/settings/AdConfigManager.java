/*
 * Holds the mediation configuration: app-level fields, per-slot AdConfig objects with sorted
 * Access bid lists, two adapter-info maps, feature flags, extras and string lists.
 * onConfigResponse parses a server JSON answer into these fields, pushes cache and limit data into
 * shared singletons, and writes each section to a PrefStore scoped by app id, encrypting three
 * sections and the extra string. loadConfig rebuilds the same state from that store. Both end in
 * reportLoad, whose adapter-init callback sets the loading flag and wakes the
 * GMSettingConfigCallbacks that addConfigCallback queued while isConfigReady was false.
 */
package app.core.ads.config.settings;

import android.os.SystemClock;
import android.text.TextUtils;

import app.settings.SdkConfig;
import app.settings.SdkContext;
import mediation.sdk.core.internal.settings.CacheGroup;
import mediation.sdk.core.internal.settings.CacheRecord;
import mediation.sdk.core.internal.settings.ExpiryCache;
import mediation.sdk.core.internal.settings.FrequencyController;
import mediation.sdk.core.internal.settings.FrequencyRule;
import mediation.sdk.core.internal.settings.RetryQueue;
import app.sdk.core.settings.cache.Tier;
import mediation.core.internal.ads.callback.InitCallback;
import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;
import bidding.try19.AdapterInfo;
import mediation.core.internal.ads.stats.counter.AdStatCache;
import ad.preload.AdPreloadManager;
import adapter.network.AdapterManager;
import adapter.network.AdapterVersionChecker;
import adapter.network.AdnInitManager;
import adapter.network.SdkStarter;
import app.ads.report.AdEventReporter;
import mediation.sdk.core.util.AesCipher;
import mediation.sdk.core.util.EncodedConstants;
import mediation.sdk.core.util.PrefStore;
import ads.mediation.bidding.RetryPolicy;
import shared.sdk.config.build.SdkConstants;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConfigResponseHandler through applyExpireTime, loadConfig, onConfigResponse and
 * notifyInitResult. Nearly all state lives in public mutable fields, and the parse methods clear
 * and refill the same map instances rather than replacing them, so map references handed out by
 * the getters stay current across loads.
 */
public class AdConfigManager implements ConfigResponseHandler {
    /**
     * XOR-encoded character table. Most key and log strings in this class are slices of it, read
     * through decode with a per-slice key. Editing an entry or shifting the table changes every
     * string whose slice covers it, so the start, end and key in each call must stay in step with
     * the table.
     */
    private static short[] encodedChars = {
        9983, 9980, 9972, 9918, 9970, 9955, 9978, 9917, 9955, 9970, 9981, 9972, 9980, 9983, 9978, 9981, 9918, 9952, 9975, 9976, 9918, 9959, 9980, 9958, 9959, 9978,
        9970, 9980, 9917, 9968, 9980, 9982, 9916, 9952, 9974, 9953, 9957, 9978, 9968, 9974, 9916, 9889, 9916, 9970, 9955, 9955, 9932, 9983, 9980, 9972, 9916,
        3522, 3522, 3561, 3525, 3538, 3549, 3561, 3525, 3539, 3522, 3522, 3551, 3544, 3537, 3525, 3561, 5522, 5520, 5511, 5530, 5509, 5526, 5548, 5520, 5532,
        5533, 5511, 5505, 5532, 5535, 1846, 1830, 1841, 1845, 1855, 1803, 1830, 1841, 1829, 1825, 1841, 1831, 1824, 1803, 1841, 1830, 1830, 1851, 1830, 1803,
        1847, 1851, 1840, 1841, 503, 487, 496, 500, 510, 458, 487, 496, 484, 480, 496, 486, 481, 458, 497, 480, 487, 500, 481, 508, 506, 507, 658, 663, 669,
        684, 669, 658, 670, 662, 635, 621, 632, 617, 638, 618, 621, 608, 608, 595, 639, 612, 611, 635, 595, 638, 633, 608, 617, 639, 595, 634, 617, 638, 639,
        613, 611, 610, 6339, 6344, 6341, 6398, 6343, 6349, 6350, 6350, 6355, 1656, 1635, 1662, 1621, 1635, 1646, 9407, 9388, 9403, 9402, 9376, 9382, 9383, 6519,
        6497, 6516, 6501, 6514, 6502, 6497, 6508, 6508, 6495, 6505, 6500, 851, 840, 853, 894, 853, 856, 849, 836, 1630, 1629, 1629, 1625, 1645, 1606, 1611,
        1602, 1623, 4389, 4408, 4412, 4404, 4366, 4412, 4408, 4415, 2188, 2177, 2201, 2181, 2194, 2239, 2196, 2185, 2189, 2181, 2239, 2191, 2197, 2196, 8084,
        8079, 8084, 8065, 8076, 8127, 8084, 8073, 8077, 8069, 8127, 8079, 8085, 8084, 4608, 4632, 4609, 4633, 4612, 4609, 4616, 4635, 4616, 4609, 4658, 4633,
        4612, 4608, 4616, 4658, 4610, 4632, 4633, 7358, 7356, 7358, 7349, 7352, 7298, 7337, 7348, 7344, 7352, 7298, 7346, 7336, 7337, 9083, 9068, 9080, 9046,
        9085, 9072, 9081, 9068, 1737, 1759, 1757, 1751, 1759, 1748, 1742, 1765, 1747, 1758, 24, 14, 12, 6, 14, 5, 31, 52, 29, 14, 25, 24, 2, 4, 5, 9776, 9766,
        9779, 9762, 9781, 9761, 9766, 9771, 9771, 9752, 9762, 9791, 9779, 9781, 9766, 584, 592, 585, 593, 588, 585, 576, 595, 576, 585, 634, 580, 579, 593, 576,
        599, 634, 597, 6809, 6798, 6797, 6809, 6798, 6808, 6787, 6836, 6815, 6786, 6790, 6798, 425, 447, 426, 443, 428, 440, 447, 434, 434, 385, 447, 444, 426,
        443, 429, 426, 303, 313, 300, 317, 298, 318, 313, 308, 308, 263, 300, 305, 309, 305, 310, 319, 263, 309, 311, 316, 317, 6289, 6295, 2328, 2318, 2331,
        2314, 2333, 2313, 2318, 2307, 2307, 2352, 2332, 2311, 2304, 2328, 2352, 2335, 2318, 2316, 2310, 2305, 2312, 2352, 2333, 2330, 2307, 2314, 7627, 7645,
        7624, 7641, 7630, 7642, 7645, 7632, 7632, 7651, 7631, 7636, 7635, 7627, 7651, 7628, 7645, 7647, 7637, 7634, 7643, 7684, 7698, 7687, 7702, 7681, 7701,
        7698, 7711, 7711, 7724, 7680, 7707, 7708, 7684, 7724, 7683, 7698, 7696, 7706, 7709, 7700, 7724, 7681, 7686, 7711, 7702, 7724, 7706, 7703, 9173, 9155,
        9174, 9159, 9168, 9156, 9155, 9166, 9166, 9213, 9169, 9162, 9165, 9173, 9213, 9156, 9168, 9159, 9171, 9153, 9174, 9166, 9213, 9168, 9175, 9166, 9159,
        9169, 7488, 7493, 7503, 7550, 7507, 7496, 7509, 7550, 7490, 7502, 7503, 7495, 6704, 6709, 6719, 6670, 6719, 6704, 6716, 6708, 3325, 3307, 3309, 3306,
        3313, 3315, 3265, 3327, 3322, 3312, 3265, 3312, 3327, 3315, 3323, 7949, 7944, 7938, 7987, 7967, 7936, 7939, 7960, 7987, 7941, 7944, 21, 1, 22, 2, 16,
        7, 31, 44, 7, 26, 30, 26, 29, 20, 44, 30, 28, 23, 22, 7597, 7606, 7601, 7593, 7553, 7598, 7615, 7613, 7607, 7600, 7609, 7553, 7596, 7595, 7602, 7611,
        4629, 4612, 4614, 4620, 4619, 4610, 4849, 4854, 4847, 4838, 4828, 4842, 4839, 6587, 6560, 6567, 6591, 6551, 6574, 6586, 6573, 6585, 6571, 6588, 6564,
        6551, 6586, 6589, 6564, 6573, 6587, 7632, 7627, 7628, 7636, 7676, 7621, 7633, 7622, 7634, 7616, 7639, 7631, 7676, 7633, 7638, 7631, 7622, 7632, 7676,
        7637, 7622, 7633, 7632, 7626, 7628, 7629, 5251, 5268, 5248, 5294, 5267, 5272, 5269, 5269, 5272, 5279, 5270, 5294, 5253, 5256, 5249, 5268, 7275, 7284,
        7287, 7276, 7239, 7291, 7272, 7285, 8971, 4180, 4169, 4178, 4185, 4176, 4191, 4182, 4180, 4206, 4163, 4176, 4165, 4180, 4510, 4509, 4499, 4502, 4525,
        4481, 4509, 4480, 4486, 8272, 8267, 8268, 8276, 8316, 8272, 8268, 8273, 8279, 3431, 3426, 3417, 3427, 3454, 3446, 3439, 3444, 3427, 3426, 3417, 3442,
        3439, 3435, 3427, 7868, 7859, 7818, 7868, 7846, 7818, 7847, 7856, 7860, 7857, 7852, 9465, 9462, 9423, 9442, 9461, 9445, 9443, 9461, 9423, 9457, 9460,
        9443, 7674, 7669, 7628, 7651, 7649, 7670, 7628, 7649, 7670, 7650, 7654, 7670, 7648, 7655, 4382, 4362, 4383, 4424, 4382, 4361, 4383, 4424, 4474, 4447,
        4442, 4427, 4431, 4446, 4425, 4142, 4147, 4136, 4134, 4136, 4143, 4126, 4149, 4152, 4145, 4132, 2449, 2455, 2432, 2493, 2435, 2438, 2454, 2459, 2450,
        2439, 4476, 4452, 4477, 4453, 4472, 4477, 4468, 4455, 4468, 4477, 4430, 4450, 4477, 4478, 4453, 4430, 4466, 4449, 4476, 6073, 6063, 6057, 6062, 6069,
        6071, 6079, 6056, 6021, 6075, 6078, 6075, 6058, 6062, 6079, 6056, 6021, 6064, 6057, 6069, 6068, 7940, 7957, 7957, 7994, 7948, 7937, 6052, 6069, 6069,
        6042, 6062, 6048, 6076, 9136, 9126, 9120, 9127, 9148, 9150, 9100, 9127, 9130, 9123, 9142, 9035, 2263, 2256, 2263, 2250, 2273, 2269, 2258, 2271, 2253,
        2253, 2273, 2256, 2271, 2259, 2267, 6816, 6819, 6828, 6828, 6823, 6832, 6813, 6817, 6830, 6819, 6833, 6833, 6813, 6828, 6819, 6831, 6823, 3803, 3804,
        3782, 3799, 3776, 3777, 3782, 3803, 3782, 3803, 3795, 3806, 3821, 3793, 3806, 3795, 3777, 3777, 3821, 3804, 3795, 3807, 3799, 3796, 3779, 3793, 3783,
        3796, 3778, 3833, 3781, 3786, 3783, 3797, 3797, 3833, 3784, 3783, 3787, 3779, 5642, 5657, 5632, 5632, 5683, 5658, 5637, 5640, 5641, 5635, 5683, 5647,
        5632, 5645, 5663, 5663, 5683, 5634, 5645, 5633, 5641, 5680, 5683, 5679, 5666, 5680, 5675, 5660, 5664, 5679, 5666, 5680, 5680, 5660, 5677, 5666, 5678,
        5670, 4222, 4221, 4221, 4220, 4167, 4219, 4212, 4217, 4203, 4203, 4167, 4214, 4217, 4213, 4221, 9460, 9467, 9410, 9454, 9468, 9456, 9453, 9457, 9464,
        361, 363, 358, 358, 341, 377, 382, 363, 361, 353, 341, 378, 363, 382, 354, 8701, 8688, 8697, 8684, 8662, 8679, 8680, 8701, 8672, 8703, 8684, 8662, 8682,
        8678, 8679, 8701, 8699, 8678, 8677, 1303, 1306, 1299, 1286, 1340, 1285, 1302, 1295, 1295, 1340, 1280, 1292, 1293, 1303, 1297, 1292, 1295, 8864, 8877,
        8868, 8881, 8843, 8870, 8881, 8867, 8885, 8870, 8880, 8843, 8887, 8891, 8890, 8864, 8870, 8891, 8888, 2315, 2310, 2319, 2330, 2336, 2329, 2330, 2330,
        2331, 2336, 2332, 2320, 2321, 2315, 2317, 2320, 2323, 2711, 2714, 2707, 2694, 2748, 2704, 2707, 2703, 2690, 2704, 2699, 2748, 2688, 2700, 2701, 2711,
        2705, 2700, 2703, 7073, 7084, 7077, 7088, 7050, 7100, 7099, 7073, 7088, 7079, 7092, 7094, 7073, 7100, 7098, 7099, 7091, 7072, 7097, 7097, 7050, 7094,
        7098, 7099, 7073, 7079, 7098, 7097, 9780, 9785, 9776, 9765, 9759, 9769, 9774, 9780, 9765, 9778, 9761, 9763, 9780, 9769, 9775, 9774, 9759, 9763, 9775,
        9774, 9780, 9778, 9775, 9772, 4542, 4531, 4538, 4527, 4501, 4520, 4523, 4516, 4516, 4527, 4536, 4501, 4521, 4517, 4516, 4542, 4536, 4517, 4518, 5783,
        5778, 5801, 5779, 5760, 5779, 5784, 5762, 5801, 5781, 5785, 5784, 5762, 5764, 5785, 5786, 6170, 6169, 6152, 6175, 6164, 6179, 6173, 6168, 6179, 6152,
        6149, 6156, 6169, 8921, 8916, 8925, 8904, 8946, 8899, 8908, 8921, 8900, 8923, 8904, 8946, 8910, 8898, 8899, 8921, 8927, 8898, 8897, 8079, 8066, 8075,
        8094, 8100, 8073, 8094, 8076, 8090, 8073, 8095, 8100, 8088, 8084, 8085, 8079, 8073, 8084, 8087, 5990, 5995, 5986, 6007, 5965, 5985, 5986, 6014, 6003,
        5985, 6010, 5965, 6001, 6013, 6012, 5990, 5984, 6013, 6014, 6381, 6378, 6399, 6378, 6395, 6337, 6397, 6385, 6394, 6395, 2541, 2529, 2552, 2527, 2529,
        2535, 2533, 1851, 1847, 1838, 1801, 1843, 1838, 1830, 1855, 1828, 1843, 1801, 1826, 1855, 1851, 1843, 5866, 5883, 5883, 5844, 5866, 5865, 5887, 5870,
        5880, 5887, 7164, 7164, 7163, 7149, 7164, 7164, 7137, 7142, 7151, 3213, 3228, 3209, 3215, 1896, 1892, 1917, 1882, 1892, 1890, 1888, 3109, 3113, 3120,
        3095, 3117, 3120, 3128, 3105, 3130, 3117, 3095, 3132, 3105, 3109, 3117, 8145, 8146, 8175, 8134, 8149, 8130, 8131, 8153, 8159, 8158, 5618, 5617, 5580,
        5603, 5618, 5601, 5618, 5630, 5600, 4760, 4756, 4750, 4757, 4751, 4745, 4738, 4427, 4429, 4446, 4433, 4428, 4431, 4446, 4429, 4442, 4433, 4427, 4448,
        4431, 4446, 4429, 4446, 4434, 4428, 1219, 1224, 1241, 1242, 1218, 1247, 1222, 1266, 1245, 1224, 1247, 1216, 1220, 1246, 1246, 1220, 1218, 1219, 3144,
        3150, 3165, 3136, 3186, 3165, 3167, 3144, 3150, 3140, 3166, 3140, 3138, 3139, 3186, 3137, 3144, 3163, 3144, 3137, 9302, 9302, 9341, 9283, 9298, 9298,
        9341, 9294, 9293, 9285, 9341, 9303, 9296, 9294, 7207, 7204, 7212, 7270, 7210, 7227, 7202, 7269, 7227, 7210, 7205, 7212, 7204, 7207, 7202, 7205, 7270,
        7224, 7215, 7200, 7270, 7231, 7204, 7230, 7231, 7202, 7210, 7204, 7269, 7208, 7204, 7206, 7268, 7224, 7214, 7225, 7229, 7202, 7208, 7214, 7268, 7289,
        7268, 7210, 7227, 7227, 7188, 7207, 7204, 7212, 7268, 4120, 4104, 4127, 4123, 4113, 4133, 4104, 4127, 4107, 4111, 4127, 4105, 4110, 4133, 4110, 4115,
        4119, 4127, 4105, 287, 271, 280, 284, 278, 290, 271, 280, 268, 264, 280, 270, 265, 290, 277, 274, 273, 281, 290, 265, 276, 272, 280, 1829, 1829, 1806,
        1840, 1825, 1825, 1806, 1842, 1854, 1852, 1852, 1854, 1855, 1806, 1842, 1854, 1855, 1847, 1848, 1846, 2056, 2075, 2056, 2051, 2073, 2098, 2063, 2060,
        2073, 2062, 2053, 2098, 2078, 2052, 2071, 2056, 1985, 2002, 1985, 1994, 2000, 2043, 2007, 1985, 1994, 1984, 2043, 2000, 2013, 2004, 1985, 7108, 7127,
        7108, 7119, 7125, 7166, 7123, 7118, 7124, 7125, 7112, 7119, 7108, 7166, 7112, 7119, 7125, 7108, 7123, 7127, 7104, 7117, 9561, 9562, 9556, 9553, 9496,
        9496, 9560, 9588, 9541, 9541, 9593, 9562, 9554, 9568, 9543, 9561, 9480, 7166, 7165, 7155, 7158, 7103, 7103, 7167, 7127, 7140, 7159, 7164, 7142, 7120,
        7155, 7142, 7153, 7162, 7105, 7163, 7144, 7159, 7087, 8409, 8344, 8368, 8323, 8336, 8347, 8321, 8358, 8336, 8347, 8337, 8353, 8332, 8325, 8336, 8392,
        9272, 9268, 9318, 9339, 9313, 9312, 9341, 9338, 9329, 9309, 9338, 9312, 9329, 9318, 9314, 9333, 9336, 9257, 5619, 5624, 5609, 5610, 5618, 5615, 5622,
        5570, 5630, 5618, 5619, 5627, 4493, 4488, 4482, 4531, 4485, 4482, 4485, 4504, 4531, 4495, 4483, 4482, 4490, 3811, 1036, 989, 984, 978, 995, 991, 979,
        978, 968, 974, 979, 976, 995, 991, 979, 978, 986, 307, 296, 309, 286, 290, 302, 303, 295, 4671, 4669, 4662, 4647, 4670, 4663, 4621, 4657, 4669, 4668,
        4646, 4640, 4669, 4670, 588, 577, 577, 626, 588, 590, 601, 580, 603, 584, 626, 590, 578, 579, 601, 607, 578, 577, 2275, 2273, 2294, 2283, 2292, 2279,
        2269, 2273, 2285, 2284, 2294, 2288, 2285, 2286, 8785, 8787, 8798, 8798, 8813, 8769, 8774, 8787, 8785, 8793, 2791, 2801, 2807, 2800, 2795, 2793, 2779,
        2789, 2784, 2794, 2779, 2786, 2785, 2789, 2800, 2801, 2806, 2785, 4669, 4646, 4667, 4624, 4652, 4640, 4641, 4649, 15, 10, 0, 49, 13, 1, 0, 26, 28, 1, 2,
        49, 13, 1, 0, 8, 818, 823, 829, 780, 826, 829, 826, 807, 780, 816, 828, 829, 821, 1129, 1145, 1134, 1130, 1120, 1108, 1145, 1134, 1146, 1150, 1134, 1144,
        1151, 1108, 1123, 1124, 1127, 1135, 1108, 1151, 1122, 1126, 1134, 6585, 6569, 6590, 6586, 6576, 6532, 6569, 6590, 6570, 6574, 6590, 6568, 6575, 6532,
        6575, 6578, 6582, 6590, 6568, 3229, 3212, 3212, 3235, 3229, 3230, 3208, 3225, 3215, 3208, 277, 275, 256, 285, 303, 256, 258, 277, 275, 281, 259, 281, 287,
        286, 303, 284, 277, 262, 277, 284, 5559, 5553, 5538, 5549, 5552, 5555, 5538, 5553, 5542, 5549, 5559, 5532, 5555, 5538, 5553, 5538, 5550, 5552, 5843, 5855,
        5829, 5854, 5828, 5826, 5833, 8467, 8464, 8493, 8450, 8467, 8448, 8467, 8479, 8449, 8205, 8206, 8243, 8218, 8201, 8222, 8223, 8197, 8195, 8194, 6102,
        6106, 6083, 6116, 6106, 6108, 6110, 7789, 7804, 7785, 7791, 6679, 6657, 6663, 6656, 6683, 6681, 6699, 6677, 6672, 6682, 6699, 6674, 6673, 6677, 6656,
        6657, 6662, 6673, 9365, 9370, 9379, 9371, 9369, 9352, 9379, 9368, 9369, 9352, 9373, 9365, 9360, 9379, 9358, 9369, 9352, 9353, 9358, 9362, 584, 591, 593,
        6930, 6933, 6933, 6942, 6921, 6967, 6932, 6940, 5478, 5495, 5495, 5464, 5483, 5480, 5472, 5464, 5490, 5493, 5483, 3718, 3717, 3725, 3783, 3723, 3738,
        3715, 3780, 3738, 3723, 3716, 3725, 3717, 3718, 3715, 3716, 3783, 3737, 3726, 3713, 3783, 3742, 3717, 3743, 3742, 3715, 3723, 3717, 3780, 3721, 3717,
        3719, 3781, 3737, 3727, 3736, 3740, 3715, 3721, 3727, 3781, 3800, 3781, 3723, 3738, 3738, 3765, 3718, 3717, 3725, 3781, 1388, 1405, 1405, 1362, 1390,
        1378, 1376, 1376, 1378, 1379, 1362, 1390, 1378, 1379, 1387, 1380, 1386, 8830, 8813, 8830, 8821, 8815, 8772, 8825, 8826, 8815, 8824, 8819, 8772, 8808,
        8818, 8801, 8830, 4440, 4427, 4440, 4435, 4425, 4450, 4430, 4440, 4435, 4441, 4450, 4425, 4420, 4429, 4440, 7383, 7364, 7383, 7388, 7366, 7405, 7360,
        7389, 7367, 7366, 7387, 7388, 7383, 7405, 7387, 7388, 7366, 7383, 7360, 7364, 7379, 7390, 8092, 8092, 8091, 8077, 8092, 8092, 8065, 8070, 8079, 6317,
        6335, 6312, 6331, 6387, 6387, 6323, 6299, 6312, 6331, 6320, 6314, 6300, 6335, 6314, 6333, 6326, 6285, 6327, 6308, 6331, 6371, 8766, 8831, 8791, 8804,
        8823, 8828, 8806, 8769, 8823, 8828, 8822, 8774, 8811, 8802, 8823, 8751, 2000, 2012, 1934, 1939, 1929, 1928, 1941, 1938, 1945, 1973, 1938, 1928, 1945,
        1934, 1930, 1949, 1936, 1985, 1190, 1209, 1209, 1188, 1161, 1208, 1203, 1186, 1185, 1209, 1188, 1213, 1161, 1205, 1209, 1208, 1200, 1215, 1201, 7008,
        7010, 7017, 7032, 7009, 7016, 6994, 7017, 7012, 7038, 7020, 7023, 7009, 7016, 6994, 7022, 7010, 7011, 7033, 7039, 7010, 7009, 3285, 3287, 3290, 3290,
        3305, 3269, 3266, 3287, 3285, 3293, 3305, 3285, 3289, 3288, 3280, 8672, 8684, 8693, 8658, 8680, 8693, 8701, 8676, 8703, 8680, 8658, 8697, 8676, 8672,
        8680, 7375, 7364, 7381, 7382, 7374, 7379, 7370, 7422, 7377, 7364, 7379, 7372, 7368, 7378, 7378, 7368, 7374, 7375, 5130, 5128, 5123, 5138, 5131, 5122,
        5176, 5124, 5128, 5129, 5139, 5141, 5128, 5131, 5003, 5003, 5024, 5022, 5007, 5007, 5024, 5011, 5008, 5016, 5024, 5002, 5005, 5011, 3016, 3016, 3043,
        3037, 3020, 3020, 3043, 3039, 3027, 3025, 3025, 3027, 3026, 3043, 3039, 3027, 3026, 3034, 3029, 3035, 4684, 4686, 4675, 4675, 4720, 4700, 4699, 4686,
        4684, 4676, 8349, 8331, 8348, 8344, 8331, 8348, 8369, 8330, 8327, 8349, 8346, 8369, 8326, 8321, 8349, 8346, 2736, 2747, 2730, 2729, 2737, 2732, 2741,
        2689, 2749, 2737, 2736, 2744, 6145, 2995, 3006, 3006, 2957, 2995, 2993, 2982, 3003, 2980, 2999, 2957, 2993, 3005, 3004, 2982, 2976, 3005, 3006, 1599,
        1597, 1578, 1591, 1576, 1595, 1537, 1597, 1585, 1584, 1578, 1580, 1585, 1586, 4320, 4337, 4324, 4322, 3704, 3709, 3654, 3708, 3695, 3708, 3703, 3693,
        3654, 3706, 3702, 3703, 3693, 3691, 3702, 3701, 8489, 8484, 8493, 8504, 8450, 8511, 8508, 8499, 8499, 8504, 8495, 8450, 8510, 8498, 8499, 8489, 8495,
        8498, 8497, 9944, 9941, 9948, 9929, 9971, 9930, 9929, 9929, 9928, 9971, 9935, 9923, 9922, 9944, 9950, 9923, 9920, 5268, 5273, 5264, 5253, 5311, 5254,
        5269, 5260, 5260, 5311, 5251, 5263, 5262, 5268, 5266, 5263, 5260, 5896, 5893, 5900, 5913, 5923, 5909, 5906, 5896, 5913, 5902, 5917, 5919, 5896, 5909,
        5907, 5906, 5923, 5919, 5907, 5906, 5896, 5902, 5907, 5904, 2514, 2527, 2518, 2499, 2553, 2511, 2504, 2514, 2499, 2516, 2503, 2501, 2514, 2511, 2505,
        2504, 2496, 2515, 2506, 2506, 2553, 2501, 2505, 2504, 2514, 2516, 2505, 2506
    };

    /**
     * Set from the store in loadConfig and from the response in onConfigResponse, re-read lazily
     * by getAppId while null, and reset to null by clearConfigCache.
     */
    public String appId;
    public String appName;
    public String region;
    public String packageName;
    /**
     * Read as an int from the response or the store; isPriorityHigh treats 1 and above as high, so
     * 0, which optInt gives for a missing field, counts as low.
     */
    public int priority;
    /**
     * Kept as text; isTypeAboveZero and isTypeAboveOne parse it as an integer on each call, and a
     * null or non-numeric value makes both return false.
     */
    public String appType;

    /**
     * Lifetime in milliseconds; expireTime is this added to the wall-clock time at which it was
     * received, e.g. 3600000 received at time T gives T + 3600000.
     */
    public long expireDuration;
    public long expireTime;
    public String statUrl;
    /**
     * Null until a response or a non-empty stored value sets it; a response without the field sets
     * it to the empty string, because optString falls back to empty.
     */
    public String configUrl = null;
    /**
     * Starts as a built-in default from the initializer block; loadConfig and onConfigResponse
     * both replace it, each supplying its own default when the stored or received value is absent.
     */
    public String host;

    /**
     * Kept in 1..1000: values read from settings outside that range, including 0 and negatives,
     * fall back to 100.
     */
    public int maxCount;
    public int retryCount = 0;
    /**
     * Milliseconds, kept in 10000..300000: a configured 5000 or 400000 becomes 120000, while 60000
     * is kept.
     */
    public long timeout;
    /**
     * Set only by onConfigResponse, default 0, and not restored by loadConfig; isModeOne and
     * getReportMode read it.
     */
    public int mode = 0;

    /**
     * Retry window bounds passed to RetryPolicy.setRetryWindow whenever they are loaded; the
     * defaults are 0 and 10000.
     */
    public long minInterval;
    public long maxInterval;

    /**
     * Adapter entries whose type field did not match the marker in parseAdInfos, built from two
     * fields only; detailedAdInfos holds the matching ones with their full field set.
     */
    public Map<String, AdapterInfo> basicAdInfos = new ConcurrentHashMap();
    public Map<String, AdapterInfo> detailedAdInfos = new ConcurrentHashMap();
    /**
     * Slot configs keyed by AdConfig.getSlotId(); rebuilt from scratch whenever parseAdConfigs
     * receives a non-null array.
     */
    public Map<String, AdConfig> appConfigs = new HashMap();
    /**
     * Callbacks waiting for the config. The list itself is the lock taken by addConfigCallback,
     * notifyCallbacks and removeConfigCallback, which keeps each register-or-fire decision
     * consistent with a concurrent notification.
     */
    public List<GMSettingConfigCallback> callbacks;
    /**
     * A key mapped to true turns a feature off and an absent key means allowed. parseFlags only
     * ever stores true, while saveConfigFlag may store false.
     */
    public Map<String, Boolean> flags;
    /**
     * Becomes true the first time reportLoad's init callback runs with configs present and is
     * never reset in this class; isConfigReady requires it, so callbacks cannot fire before
     * adapter init has reported back.
     */
    public final AtomicBoolean loading;
    /**
     * 1 means parallel (see isParallel); reset to 0 at the start of every parseExtras call.
     */
    public int parallelFlag;
    public Map<String, String> extras;
    /**
     * Per-key string lists from parseStringLists; keys whose list would be empty are left out.
     */
    public Map<String, List<String>> stringLists;
    /**
     * Only updated when a switch object is present; otherwise the last value stays.
     */
    public int switchFlag;

    // XOR-decodes the slice [from, to) of encodedChars with the given key
    private static String decode(int from, int to, int key) {
        // The output length is to - from, e.g. decode(516, 524, 6737) yields 8 characters; each is
        // the table entry XORed with key and narrowed to a char.
        char[] chars = new char[to - from];
        for (int k = 0; k < to - from; k++) {
            chars[k] = (char) (encodedChars[from + k] ^ key);
        }
        return new String(chars);
    }

    {
        // Defaults before any load: the host fallback plus the same maxCount and timeout values
        // that the clamping in loadConfig and onConfigResponse falls back to.
        host = decode(0, 51, 9875);
        maxCount = 100;
        timeout = 120000;
        new HashMap();
        // Copy-on-write, so the loop in notifyCallbacks walks a snapshot even if a callback
        // changes the list.
        callbacks = new CopyOnWriteArrayList();
        flags = new HashMap();
        loading = new AtomicBoolean(false);
        parallelFlag = 0;
        extras = new ConcurrentHashMap();
        stringLists = new ConcurrentHashMap();
    }

    /**
     * Called by parseAdInfos before refilling, so adapters absent from the new section disappear
     * from both maps instead of lingering.
     */
    private void clearAdCaches() {
        basicAdInfos.clear();
        detailedAdInfos.clear();
    }

    /**
     * The store name is a fixed prefix plus SdkConfig's app id, so each app id gets its own
     * PrefStore and a different id starts from an empty store.
     */
    public static String getCacheKey() {
        return decode(51, 67, 3510) + SdkConfig.getInstance().getAppId();
    }

    /**
     * Static accessor so the anonymous InitCallback in reportLoad can reach the flag of its outer
     * instance.
     */
    public static AtomicBoolean getLoadingFlag(AdConfigManager adConfigManager) {
        return adConfigManager.loading;
    }

    public static void notifyConfigLoaded(AdConfigManager adConfigManager) {
        adConfigManager.notifyCallbacks();
    }

    /**
     * Looks the store up on every call with the current cache key, so it follows whatever app id
     * SdkConfig holds at that moment.
     */
    public static PrefStore getPrefs() {
        return PrefStore.getInstance(getCacheKey(), SdkContext.getContext());
    }

    /**
     * Master switch checked first by every feature accessor and by isReportEnabled,
     * isEcpmInfoEnabled and isConfigSupported: only a stored true under its key turns it off,
     * while an absent key or false keeps everything on.
     */
    private boolean isAllowed() {
        Boolean flag = flags.get(decode(67, 81, 5619));
        return flag == null ? true : !flag.booleanValue();
    }

    /**
     * Does nothing until isConfigReady holds; then each queued callback gets configLoad under the
     * lock and the list is emptied, so a callback registered afterwards is called directly by
     * addConfigCallback instead of being queued.
     */
    private void notifyCallbacks() {
        if (isConfigReady()) {
            synchronized (callbacks) {
                for (GMSettingConfigCallback callback : callbacks) {
                    callback.configLoad();
                }
                callbacks.clear();
            }
        }
    }

    /**
     * Default request timeout for an ad type: types 1 and 5 give 1000, every other type including
     * 2 and 3 gives 0; e.g. adType 5 with no explicit field ends with a request timeout of 1000.
     */
    private Long getFixedDelay(int type) {
        Long duration;
        if (type != 1) {
            if (type == 2 || type == 3) {
                duration = 0L;
            } else if (type != 5) {
                duration = 0L;
            } else duration = 1000L;
        } else duration = 1000L;
        return duration;
    }

    /**
     * Turns the slot array into FrequencyRule entries and replaces the controller's whole rule
     * set. Returns the array text for the caller to encrypt and store; a null array clears the
     * rules and returns null, so nothing is written.
     */
    private String saveSlotConfig(JSONArray slotArray) {
        if (slotArray != null) {
            ConcurrentHashMap<String, FrequencyRule> rules = new ConcurrentHashMap<>();
            for (int idx = 0; idx < slotArray.length(); idx++) {
                JSONObject obj = slotArray.optJSONObject(idx);
                if (obj != null) {
                    // Objects without this list produce no rule, and later objects with the same
                    // name key overwrite earlier rules.
                    JSONArray plArray = obj.optJSONArray(decode(81, 105, 1876));
                    if (plArray != null) {
                        List<String> plList = new ArrayList<>();
                        for (int j = 0; j < plArray.length(); j++) {
                            plList.add(plArray.optString(j));
                        }
                        FrequencyRule rule = new FrequencyRule();
                        rule.setIntervalMillis(obj.optLong(decode(105, 127, 405)));
                        rule.setPlacementIds(plList);
                        rules.put(obj.optString(decode(127, 135, 755)), rule);
                    }
                }
            }
            // Installed only after the loop, so the controller never receives a half-built map.
            FrequencyController.getInstance().setRules(rules);
            return slotArray.toString();
        }
        FrequencyController.getInstance().setRules(null);
        return null;
    }

    /**
     * Default bid timeout per ad type: 3 gives 5000, 7 and 8 give 600000, anything else 10000.
     */
    private Long getTimeoutForType(int type) {
        if (type == 3) {
            return 5000L;
        }
        if (type == 7 || type == 8) {
            return 600000L;
        }
        return 10000L;
    }

    /**
     * Builds one AdConfig per array object with defaults for missing fields, syncs cache metadata
     * and per-network limits into shared singletons, and maps each result by slot id. A null array
     * leaves the previous configs untouched and returns null; a non-object element makes
     * getJSONObject throw, which ends the parse with only the earlier slots re-added.
     */
    private String parseAdConfigs(JSONArray advIfos) throws JSONException {
        String platformIdKey = decode(135, 163, 524);
        if (advIfos != null) {
            appConfigs.clear();
            JSONObject advIfo = null;
            AdConfig config = null;
            int length = advIfos.length();
            for (int ii = 0; ii < length; ii++) {
                advIfo = advIfos.getJSONObject(ii);
                if (advIfo != null) {
                    config = new AdConfig();
                    // Missing fields default to ratio 0, timeout -1, version 1, wait 2000, show
                    // interval 2000, cache duration 3000 and show count 0; request and bid
                    // timeouts default by ad type, so setAdType has to run before those two reads.
                    config.setRatio(advIfo.optDouble(decode(163, 172, 6305), 0));
                    config.setAppId(advIfo.optString(decode(172, 178, 1546)));
                    config.setName(advIfo.optString(decode(178, 185, 9417)));
                    config.setTimeoutMillis(advIfo.optLong(decode(185, 197, 6400), -1));
                    config.setAdType(advIfo.optInt(decode(197, 205, 801)));
                    config.setVersion(advIfo.optInt(decode(205, 214, 1586), 1));
                    long fixedDelay = getFixedDelay(config.getAdType());
                    config.setRequestTimeout(advIfo.optLong(decode(214, 222, 4433), fixedDelay));
                    config.setWaitTimeout(advIfo.optLong(decode(222, 236, 2272), 2000));
                    long adTimeout = getTimeoutForType(config.getAdType());
                    config.setBidTimeout(advIfo.optLong(decode(236, 250, 8160), adTimeout));
                    config.setShowInterval(advIfo.optLong(decode(250, 269, 4717), 2000));
                    config.setCacheDuration(advIfo.optLong(decode(269, 283, 7389), 3000));
                    config.setShowCount(advIfo.optInt(decode(283, 291, 8969), 0));
                    AdPreloadManager.getInstance().setPriority(config.getSlotId(), config.getPriority());
                    config.setRetryLimit(advIfo.optInt(decode(291, 301, 1722)));
                    config.setAppKey(advIfo.optString(decode(301, 316, 107)));
                    config.setPlacementId(advIfo.optString(decode(316, 331, 9799)));
                    config.setSortOrder(advIfo.optInt(decode(331, 349, 549), 1));
                    config.setMaxLoad(advIfo.optInt(decode(349, 361, 6891), 0));
                    String extra = advIfo.optString(decode(361, 377, 478));
                    if (extra != null) {
                        config.setExtraInfo(extra);
                    }
                    // Slot-level cache data is kept only when this flag is exactly 1; any other
                    // value deletes both the record and the id group that Tier holds for this
                    // slot.
                    int hasCache = advIfo.optInt(decode(377, 398, 344));
                    // Fallback id list used when the response gives no id array.
                    String ids = decode(398, 400, 6346);
                    if (hasCache == 1) {
                        // A missing nested object throws here and is only printed, so the id group
                        // below is still built and saved.
                        try {
                            JSONObject jsonPre = advIfo.getJSONObject(decode(400, 426, 2415));
                            if (jsonPre != null) {
                                String refreshUrl = jsonPre.optString(decode(426, 447, 7612));
                                String retryDelay = jsonPre.optString(decode(447, 476, 7795));
                                CacheRecord record = new CacheRecord(config.getSlotId() + "", "", advIfo.optString(platformIdKey), "", hasCache, refreshUrl, retryDelay);
                                if (Tier.getInstance().shouldUpdateInfo(record)) {
                                    Tier.getInstance().save(record);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONArray jsonIds = advIfo.optJSONArray(decode(476, 504, 9122));
                        CacheGroup group = new CacheGroup(config.getSlotId() + "", "", advIfo.optString(platformIdKey), "", hasCache, jsonIds == null ? ids : jsonIds.toString());
                        if (Tier.getInstance().shouldUpdate(group)) {
                            Tier.getInstance().save(group);
                        }
                    } else {
                        Tier.getInstance().removeInfoKey(config.getSlotId() + "");
                        Tier.getInstance().removeKey(config.getSlotId() + "");
                    }
                    // Each bid entry becomes an Access; its cache data goes to ExpiryCache and
                    // RetryQueue keyed by slot id plus network name, and its limits go to
                    // AdPreloadManager and AdStatCache.
                    JSONArray bidArray = advIfo.optJSONArray(decode(504, 516, 7457));
                    List bids = new ArrayList();
                    if (bidArray != null) {
                        for (int j = 0; j < bidArray.length(); j++) {
                            JSONObject bidJson = bidArray.getJSONObject(j);
                            Access bid = new Access();
                            bid.setId(bidJson.optString(decode(516, 524, 6737)));
                            // The name is kept only when the identity's channel check accepts the
                            // bid id; otherwise it is set to null.
                            if (SdkContext.getIdentity().checkChannel(bidJson.optString(decode(516, 524, 6737)))) {
                                bid.setName(bidJson.optString(decode(524, 539, 3230)));
                            } else bid.setName(null);
                            bid.setPlacement(config.getPlacement());
                            String adnName = bidJson.optString(decode(539, 550, 8044));
                            bid.setAdnName(adnName);
                            int bidHasCache = bidJson.optInt(decode(550, 569, 115));
                            // Same rule as at slot level: 1 keeps and refreshes this network's
                            // cache record and id group, any other value deletes both for this
                            // slot and network.
                            if (bidHasCache == 1) {
                                try {
                                    JSONObject jsonBidCache = bidJson.getJSONObject(decode(569, 585, 7646));
                                    if (jsonBidCache != null) {
                                        String refreshUrl = jsonBidCache.optString(decode(585, 591, 4709));
                                        String retryDelay = jsonBidCache.optString(decode(591, 598, 4739));
                                        CacheRecord recordBid = new CacheRecord(config.getSlotId() + "", adnName, "", "", bidHasCache, refreshUrl, retryDelay);
                                        if (ExpiryCache.getInstance().needsRefresh(recordBid)) {
                                            ExpiryCache.getInstance().saveEntry(recordBid);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JSONArray idsArray = bidJson.optJSONArray(decode(598, 616, 6600));
                                CacheGroup entry = new CacheGroup(config.getSlotId() + "", adnName, "", bidJson.optString(decode(616, 642, 7587)), bidHasCache, idsArray == null ? ids : idsArray.toString());
                                if (RetryQueue.getInstance().isStale(entry)) {
                                    RetryQueue.getInstance().persistGroup(entry);
                                }
                            } else {
                                ExpiryCache.getInstance().removeEntry(config.getSlotId() + "", adnName);
                                RetryQueue.getInstance().deleteRecord(config.getSlotId() + "", adnName);
                            }
                            bid.setStatus(bidJson.optInt(decode(642, 658, 5361)));
                            // The ecpm text falls back to a one-character default when absent.
                            bid.setEcpm(bidJson.optString(decode(658, 666, 7192), decode(666, 667, 9019)));
                            bid.setBidRatio(bidJson.optString(decode(667, 680, 4145)));
                            bid.setSortKey(bidJson.optInt(decode(680, 689, 4594)));
                            bid.setPosition(bidJson.optInt(decode(689, 698, 8227)));
                            // Defaults to 1800000, and the same value is passed on as the
                            // network's expire time in both the preload manager and the stat
                            // cache.
                            bid.setPriority(bidJson.optInt(decode(698, 713, 3334), 1800000));
                            AdPreloadManager.getInstance().setExpireTime(config.getSlotId(), bid.getAdnName(), bid.getPriority());
                            AdStatCache.getInstance().setExpireTime(config.getSlotId(), bid.getAdnName(), bid.getPriority());
                            // Defaults to 1 and is handed to both managers as the network's
                            // priority.
                            bid.setMinPrice(bidJson.optInt(decode(713, 724, 7893), 1));
                            AdPreloadManager.getInstance().setPriority(config.getSlotId(), bid.getAdnName(), bid.getMinPrice());
                            AdStatCache.getInstance().setPriority(config.getSlotId(), bid.getAdnName(), bid.getMinPrice());
                            // The limit (default 0) becomes the stat cache's load count, and the
                            // floor below (default 0) its show count.
                            bid.setLimit(bidJson.optInt(decode(724, 736, 9360), 0));
                            AdStatCache.getInstance().setLoadCount(config.getSlotId(), bid.getAdnName(), bid.getLimit());
                            bid.setBidFloor(bidJson.optInt(decode(736, 750, 7571), 0));
                            AdStatCache.getInstance().setShowCount(config.getSlotId(), bid.getAdnName(), bid.getBidFloorValue());
                            // Each bid inherits the slot's ad type as its level.
                            bid.setLevel(config.getAdType());
                            bid.setTag(decode(750, 765, 4411));
                            bid.setWeight(bidJson.optInt(decode(765, 776, 4161)));
                            bid.setRank(bidJson.optInt(decode(776, 786, 2530)));
                            Map<String, String> mapTemp = parseStringMap(bidJson.optJSONObject(decode(786, 805, 4369)));
                            bid.setParams(mapTemp);
                            // Status decides the slot's role: 1 or 3 mark it primary, 2 marks it
                            // backup, 100 changes nothing, and any other status raises maxLoad to
                            // bid.getRevenue() when that is larger; e.g. status 4 with a revenue
                            // of 5 and maxLoad 0 leaves maxLoad at 5.
                            if (bid.getStatus() != 1) {
                                if (bid.getStatus() == 2) config.setBackup(true);
                                else if (bid.getStatus() != 3) {
                                    if (bid.getStatus() != 100 && config.getMaxLoad() < bid.getRevenue())
                                        config.setMaxLoad(bid.getRevenue());
                                } else config.setPrimary(true);
                            } else config.setPrimary(true);
                            bid.setExtraInfo(bidJson.optString(decode(805, 826, 6106)));
                            bids.add(bid);
                        }
                    }
                    // Bids are ordered by Access's natural ordering before being attached to
                    // the slot.
                    Collections.sort(bids);
                    config.setBidInfos(bids);
                }
                // Slots sharing an id overwrite each other, so the last one in the array wins.
                if (config != null) appConfigs.put(config.getSlotId(), config);
            }
            // Returns the raw array text so onConfigResponse can encrypt and persist exactly what
            // was parsed.
            return advIfos.toString();
        }
        return null;
    }

    /**
     * Keeps only pairs whose key and string value are both non-empty; returns null for a null
     * object, any exception, or a map that ends up empty, e.g. {"a":"1","b":""} gives {a=1} and
     * {"b":""} gives null.
     */
    private Map<String, String> parseStringMap(JSONObject jo) {
        if (jo == null) return null;
        Map<String, String> map = new HashMap<>();
        try {
            Iterator<String> keys = jo.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jo.optString(key);
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        map.put(key, value);
                    }
                }
            } else return null;
        } catch (Exception e) {
            return null;
        }
        if (map.size() == 0) return null;
        return map;
    }

    /**
     * Refills both adapter maps from an object keyed by the names later passed to getAdapterInfo:
     * entries whose type field equals a single-character marker get the full AdapterInfo, others
     * only two fields. A null object leaves the maps as they were and returns null; otherwise the
     * text is returned for persisting.
     */
    private String parseAdInfos(JSONObject arr) {
        if (arr != null) {
            clearAdCaches();
            Iterator<String> infoKeys = arr.keys();
            if (infoKeys != null) {
                while (infoKeys.hasNext()) {
                    String key = infoKeys.next();
                    JSONObject adInfo = arr.optJSONObject(key);
                    if (adInfo != null) {
                        String className = adInfo.optString(decode(826, 832, 8037));
                        String adapterClass = adInfo.optString(decode(832, 839, 6085));
                        String clsType = adInfo.optString(decode(839, 850, 9171));
                        if (TextUtils.equals(clsType, decode(850, 851, 9082))) {
                            String appName = adInfo.optString(decode(851, 866, 2238));
                            String appId = adInfo.optString(decode(866, 883, 6850));
                            String key1 = adInfo.optString(decode(883, 906, 3762));
                            String key2 = adInfo.optString(decode(906, 923, 3750));
                            String key3 = adInfo.optString(decode(923, 944, 5740));
                            String key4 = adInfo.optString(decode(944, 961, 5699));
                            String capbility = adInfo.optString(decode(961, 976, 4120));
                            AdapterInfo info = new AdapterInfo(key, className, adapterClass, appName, appId, key1, key2, key3, key4, capbility, clsType);
                            detailedAdInfos.put(key, info);
                        } else {
                            AdapterInfo info = new AdapterInfo(className, adapterClass);
                            basicAdInfos.put(key, info);
                        }
                    }
                }
            }
            return arr.toString();
        }
        return null;
    }

    /**
     * Clears the extras and resets parallelFlag before the null check, so a response without this
     * section wipes the previous values. Non-empty string pairs of the nested object are copied,
     * and an exception partway through keeps the pairs already copied.
     */
    private void parseExtras(JSONObject extras) {
        this.extras.clear();
        parallelFlag = 0;
        if (extras == null) {
            return;
        }
        parallelFlag = extras.optInt(decode(976, 985, 9373), 0);
        JSONObject jbSlot = extras.optJSONObject(decode(985, 1000, 266));
        if (jbSlot != null) {
            try {
                Iterator<String> keys = jbSlot.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jbSlot.optString(key);
                        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                            this.extras.put(key, value);
                        }
                    }
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Clears first, then stores each key's array as strings; keys whose array is missing or empty
     * are skipped. A failure partway stops the loop but keeps the entries already stored.
     */
    private void parseStringLists(JSONObject jbSlot) {
        stringLists.clear();
        if (jbSlot != null) {
            try {
                Iterator<String> keys = jbSlot.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONArray arr = jbSlot.optJSONArray(key);
                        List<String> result = new ArrayList<>();
                        if (arr != null) {
                            for (int i = 0; i < arr.length(); i++) {
                                if (arr.get(i) != null) {
                                    result.add(arr.get(i).toString());
                                }
                            }
                        }
                        if (!(TextUtils.isEmpty(key) || result.isEmpty())) {
                            stringLists.put(key, result);
                        }
                    }
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Rebuilds the flag map from nine known keys, storing true only for keys whose value is true;
     * absent or false values leave no entry, which the accessors read as allowed. Returns the
     * object text for persisting, or null when the object is null.
     */
    private String parseFlags(JSONObject blacklist) {
        String firstFlagKey = decode(1000, 1019, 8585);
        String secondFlagKey = decode(1019, 1036, 1379);
        String thirdFlagKey = decode(1036, 1055, 8916);
        String fourthFlagKey = decode(1055, 1072, 2431);
        String fifthFlagKey = decode(1072, 1091, 2787);
        String sixthFlagKey = decode(1091, 1119, 7125);
        String seventhFlagKey = decode(1119, 1143, 9792);
        String eighthFlagKey = decode(1143, 1162, 4554);
        String ninthFlagKey = decode(1162, 1178, 5878);
        // Clearing also drops any flag set by saveConfigFlag, so onConfigResponse re-adds that one
        // from the store after this call.
        flags.clear();
        if (blacklist != null) {
            try {
                if (blacklist.optBoolean(ninthFlagKey)) {
                    flags.put(ninthFlagKey, true);
                }
                if (blacklist.optBoolean(eighthFlagKey)) {
                    flags.put(eighthFlagKey, true);
                }
                if (blacklist.optBoolean(seventhFlagKey)) {
                    flags.put(seventhFlagKey, true);
                }
                if (blacklist.optBoolean(sixthFlagKey)) {
                    flags.put(sixthFlagKey, true);
                }
                if (blacklist.optBoolean(fifthFlagKey)) {
                    flags.put(fifthFlagKey, true);
                }
                if (blacklist.optBoolean(fourthFlagKey)) {
                    flags.put(fourthFlagKey, true);
                }
                if (blacklist.optBoolean(thirdFlagKey)) {
                    flags.put(thirdFlagKey, true);
                }
                if (blacklist.optBoolean(secondFlagKey)) {
                    flags.put(secondFlagKey, true);
                }
                if (blacklist.optBoolean(firstFlagKey)) {
                    flags.put(firstFlagKey, true);
                }
                return blacklist.toString();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * A missing object keeps the previous switchFlag and returns null, so the stored copy is not
     * overwritten either.
     */
    private String parseSwitchConfig(JSONObject switchConfig) {
        if (switchConfig != null) {
            switchFlag = switchConfig.optInt(decode(1178, 1191, 6268), 0);
            return switchConfig.toString();
        }
        return null;
    }

    public AdConfig getAppConfig(String platformId) {
        if (appConfigs != null) {
            return appConfigs.get(platformId);
        }
        return null;
    }

    /**
     * Fires at once when the config is ready; otherwise it checks again under the lock, so a
     * notifyCallbacks run between the first check and the add cannot leave this callback queued
     * after the list was emptied. A callback already queued is not added twice.
     */
    public void addConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null) {
            if (isConfigReady()) {
                callback.configLoad();
                return;
            }
            synchronized (callbacks) {
                if (isConfigReady()) {
                    callback.configLoad();
                    return;
                }
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        }
    }

    @Override
    public void applyExpireTime(JSONObject config) {
        // Acts only when the code field equals 30004; then it replaces the lifetime, recomputes
        // expireTime from now and stores both.
        if (config != null && config.optInt(decode(1248, 1258, 6302)) == 30004) {
            PrefStore sp = getPrefs();
            String expKey = decode(1258, 1265, 2432);
            expireDuration = config.optLong(expKey);
            long currentTime = System.currentTimeMillis();
            // e.g. a lifetime of 600000 at wall time T gives an expireTime of T + 600000.
            expireTime = currentTime + expireDuration;
            sp.putLong2(expKey, expireDuration);
            sp.putLong2(decode(1265, 1280, 1878), expireTime);
        }
    }

    /**
     * Needs both parsed slot configs and the loading flag, which only reportLoad's init callback
     * sets; slot configs restored from the store are not enough until init reports back.
     */
    public boolean isConfigReady() {
        return appConfigs != null && appConfigs.size() > 0 && loading.get();
    }

    /**
     * Clears the whole store and appId only; configs, flags and maps in memory stay as they are
     * until the next load.
     */
    public void clearConfigCache() {
        getPrefs().clear2();
        appId = null;
    }

    public AdapterInfo getBasicAdInfo(String key) {
        return basicAdInfos.get(key);
    }

    /**
     * The slot's request timeout, or 3000 when the slot is unknown.
     */
    public long getDelay(String platformId) {
        AdConfig config = getAppConfig(platformId);
        if (config != null) return config.getRequestTimeout();
        return 3000;
    }

    public String getHost() {
        return host;
    }

    /**
     * Reads the store while the field is null, so after clearConfigCache the next call goes back
     * to the store.
     */
    public String getAppId() {
        if (appId == null) {
            PrefStore sp = getPrefs();
            appId = sp.getStringSafe(decode(2403, 2407, 4229));
        }
        return appId;
    }

    /**
     * appType is parsed on each call: "1" gives true, "0" gives false, and null or "x" throws
     * inside the try and gives false.
     */
    public boolean isTypeAboveZero() {
        boolean ret = false;
        try {
            int type = Integer.valueOf(appType).intValue();
            if (type > 0) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public boolean isModeOne() {
        return mode == 1;
    }

    /**
     * Same parsing with a threshold of 1: "2" gives true, "1" gives false.
     */
    public boolean isTypeAboveOne() {
        boolean ret = false;
        try {
            int type = Integer.valueOf(appType).intValue();
            if (type > 1) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Restores state from the store in a fixed order: scalars, retry window, clamped settings,
     * config url, switch, then the adapter, slot and ad-config sections, flags, the stored flag,
     * extras and string lists. Any exception ends the restore silently and keeps what was set so
     * far; reportLoad(true) runs in finally unless clearCache is true.
     */
    @Override
    public void loadConfig(boolean clearCache) {
        String configUrlKey = decode(1280, 1290, 5771);
        PrefStore cache;
        String cacheStr = null;
        try {
            cache = getPrefs();
            appId = cache.getStringSafe(decode(1299, 1303, 3304));
            expireDuration = cache.getLong(decode(1303, 1310, 1797));
            expireTime = cache.getLong(decode(1310, 1325, 3144));
            statUrl = cache.getStringSafe(decode(1325, 1335, 8112));
            appName = cache.getStringSafe(decode(1335, 1344, 5523));
            region = cache.getStringSafe(decode(1344, 1351, 4859));
            packageName = cache.getStringSafe(decode(1351, 1369, 4415));
            priority = cache.getInt(decode(1369, 1387, 1197));
            appType = cache.getStringSafe(decode(1387, 1407, 3117));
            host = cache.getString(decode(1407, 1421, 9250), decode(1421, 1472, 7243));
            minInterval = cache.getLong(decode(1472, 1491, 4218), 0);
            maxInterval = cache.getLong(decode(1491, 1514, 381), 10000);
            // The retry window reaches RetryPolicy right away, even if a later step fails.
            RetryPolicy.getInstance().setRetryWindow(minInterval, maxInterval);
            cacheStr = cache.getStringSafe(decode(1514, 1534, 1873));
            // Settings are optional; with none stored, maxCount, retryCount and timeout keep their
            // current values.
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject cacheJson = new JSONObject(cacheStr);
                maxCount = cacheJson.optInt(decode(1534, 1550, 2157), 100);
                // e.g. a stored 0 or 5000 becomes 100, while 500 is kept.
                if (maxCount <= 0 || maxCount > 1000) {
                    maxCount = 100;
                }
                retryCount = cacheJson.optInt(decode(1550, 1565, 1956), 0);
                timeout = cacheJson.optLong(decode(1565, 1587, 7073), 120000);
                // e.g. 5000 or 400000 becomes 120000, while 200000 is kept.
                if (timeout < 10000 || timeout > 300000) {
                    timeout = 120000;
                }
            }
            String cacheLog = decode(1587, 1604, 9525);
            Logger.e(decode(1290, 1299, 7080), cacheLog + host);
            String cacheLog1 = decode(1604, 1626, 7058);
            String cacheLog2 = decode(1626, 1642, 8437);
            String cacheLog3 = decode(1642, 1660, 9236);
            Logger.e(decode(1290, 1299, 7080), cacheLog1 + maxCount + cacheLog2 + retryCount + cacheLog3 + timeout);
            cacheStr = cache.getStringSafe(configUrlKey);
            // configUrl is only replaced by a non-empty stored value.
            if (!TextUtils.isEmpty(cacheStr)) {
                configUrl = cache.getStringSafe(configUrlKey);
            }
            cacheStr = cache.getStringSafe(decode(1660, 1672, 5533));
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject cacheJson = new JSONObject(cacheStr);
                parseSwitchConfig(cacheJson);
            }
            cacheStr = cache.getStringSafe(decode(1672, 1685, 4588));
            boolean isEmpty = TextUtils.isEmpty(cacheStr);
            // stored values that start with neither of these prefixes are encrypted
            String decode = decode(1685, 1686, 3736);
            String decode2 = decode(1686, 1687, 1111);
            if (!isEmpty) {
                if (!(cacheStr.startsWith(decode2) || cacheStr.startsWith(decode))) {
                    // If this result does not parse as JSON, the exception ends the restore at
                    // this section and the sections after it stay unloaded.
                    cacheStr = AesCipher.decrypt(cacheStr, EncodedConstants.decodeConstant());
                }
                parseAdInfos(new JSONObject(cacheStr));
            }
            cacheStr = cache.getStringSafe(decode(1687, 1703, 956));
            if (!TextUtils.isEmpty(cacheStr)) {
                if (!(cacheStr.startsWith(decode2) || cacheStr.startsWith(decode))) {
                    cacheStr = AesCipher.decrypt(cacheStr, EncodedConstants.decodeConstant());
                }
                // Reinstalls frequency rules from the stored slot array, which replaces the
                // controller's current rule set.
                saveSlotConfig(new JSONArray(cacheStr));
            }
            cacheStr = cache.getStringSafe(decode(1703, 1711, 321));
            if (!TextUtils.isEmpty(cacheStr)) {
                if (!(cacheStr.startsWith(decode2) || cacheStr.startsWith(decode))) {
                    cacheStr = AesCipher.decrypt(cacheStr, EncodedConstants.decodeConstant());
                }
                // Rebuilds the slot configs and, through parseAdConfigs, reapplies the cache
                // metadata and limits to the shared singletons.
                parseAdConfigs(new JSONArray(cacheStr));
            }
            cacheStr = cache.getStringSafe(decode(1711, 1725, 4690));
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject cacheJson = new JSONObject(cacheStr);
                parseFlags(cacheJson);
            }
            // Read after parseFlags because that call clears the map; a true value re-adds its
            // flag.
            boolean storedFlag = cache.getBoolean(decode(1725, 1743, 557));
            if (storedFlag) {
                this.flags.put(decode(1743, 1757, 2178), storedFlag);
            }
            cacheStr = cache.getStringSafe(decode(1757, 1767, 8754));
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject jbSlot = new JSONObject(cacheStr);
                parseExtras(jbSlot);
            }
            cacheStr = cache.getStringSafe(decode(1767, 1785, 2692));
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject jbString = new JSONObject(cacheStr);
                parseStringLists(jbString);
            }
        } catch (Throwable e) {
        } finally {
            // Runs even after a failed restore, so adapter init still starts and callbacks can
            // still be woken if slots were restored.
            if (!clearCache) reportLoad(true);
        }
    }

    /**
     * Off when the master switch is off or its own key holds true; an absent key means allowed.
     * The other numbered feature accessors follow the same pattern with their own keys.
     */
    public boolean isFirstFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(1191, 1210, 8877));
        return flag == null ? true : !flag.booleanValue();
    }

    public boolean isSecondFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(1210, 1229, 8187));
        return flag == null ? true : !flag.booleanValue();
    }

    public boolean isThirdFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(1229, 1248, 5906));
        return flag == null ? true : !flag.booleanValue();
    }

    /**
     * True when no configs are loaded or the slot is unknown, so unchecked cases pass; false only
     * for an empty id or for a known slot whose ad type differs, e.g. a slot of type 5 asked with
     * 3.
     */
    public boolean isFeatureDetail(String platformId, int slotType) {
        if (TextUtils.isEmpty(platformId)) {
            return false;
        }
        if (appConfigs != null && appConfigs.size() != 0) {
            AdConfig adConfig = appConfigs.get(platformId);
            if (adConfig == null || adConfig.getAdType() == slotType) {
                return true;
            }
            return false;
        }
        return true;
    }

    public boolean isFourthFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(2407, 2423, 3609));
        return flag == null ? true : !flag.booleanValue();
    }

    public boolean isFifthFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(2423, 2442, 8541));
        return flag == null ? true : !flag.booleanValue();
    }

    public boolean isSixthFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(2442, 2459, 9900));
        return flag == null ? true : !flag.booleanValue();
    }

    public boolean isSeventhFeatureAllowed() {
        Boolean flag;
        if (!isAllowed()) {
            return false;
        }
        flag = flags.get(decode(2459, 2476, 5344));
        return flag == null ? true : !flag.booleanValue();
    }

    public boolean isEighthFeatureAllowed() {
        Boolean flag;
        if (!isAllowed()) {
            return false;
        }
        flag = flags.get(decode(2476, 2500, 6012));
        return flag == null ? true : !flag.booleanValue();

    }

    public boolean isNinthFeatureAllowed() {
        if (!isAllowed()) {
            return false;
        }
        Boolean flag = flags.get(decode(2500, 2528, 2470));
        return flag == null ? true : !flag.booleanValue();
    }

    /**
     * With no configs loaded every id passes; once configs exist, the id must be non-empty, known
     * and have at least one bid.
     */
    public boolean hasAdSlot(String platformId) {
        if (appConfigs != null && appConfigs.size() != 0) {
            if (TextUtils.isEmpty(platformId)) {
                return false;
            }
            AdConfig adConfig = appConfigs.get(platformId);
            if (adConfig == null) {
                return false;
            }
            List<Access> bidInfos = adConfig.getBidInfos();
            return bidInfos != null && bidInfos.size() != 0;
        }
        return true;
    }

    /**
     * Unlike hasAdSlot, this fails when nothing is loaded: it needs non-empty basic adapter infos,
     * non-empty configs and a config for the id.
     */
    public boolean hasAdInfo(String platformId) {
        Map<String, AdapterInfo> adInfos = basicAdInfos;
        if (adInfos == null || adInfos.isEmpty() || appConfigs == null || appConfigs.isEmpty() || appConfigs.get(platformId) == null) {
            return false;
        }
        return true;
    }

    public boolean hasAppConfigs() {
        return appConfigs != null && appConfigs.size() > 0;
    }

    /**
     * Looks only at the detailed map, so a network that appears only in basicAdInfos counts as
     * disabled.
     */
    public boolean isAdEnabled(String key) {
        Map<String, AdapterInfo> infoMap = detailedAdInfos;
        if (infoMap == null) {
            return false;
        }
        AdapterInfo info = infoMap.get(key);
        if (info == null || !info.isEnabled()) {
            return false;
        }
        return true;
    }

    public boolean isParallel() {
        return parallelFlag == 1;
    }

    public boolean isPriorityHigh() {
        return priority >= 1;
    }

    public boolean isSwitchOn() {
        return switchFlag == 1;
    }

    /**
     * Applies a fresh server answer: scalar fields first, then the sections in a fixed order, then
     * persistence. Because storing comes last, an exception in any parse skips all writes for this
     * answer, while in-memory changes made so far stay. reportLoad(false) runs in finally; a null
     * response does nothing, not even that.
     */
    @Override
    public void onConfigResponse(JSONObject response) {
        String platformsKey = decode(1785, 1793, 4687);
        String platformIdKey = decode(1793, 1809, 110);
        String adInfosKey = decode(1809, 1822, 851);
        String maxIntervalKey = decode(1822, 1845, 1035);
        String minIntervalKey = decode(1845, 1864, 6619);
        String configUrlKey = decode(1864, 1874, 3324);
        String appTypeKey = decode(1874, 1894, 368);
        String packageNameKey = decode(1894, 1912, 5571);
        String regionKey = decode(1912, 1919, 5808);
        String appNameKey = decode(1919, 1928, 8562);
        String statUrlKey = decode(1928, 1938, 8300);
        String expireTimeKey = decode(1938, 1945, 6075);
        String appIdKey = decode(1945, 1949, 7688);
        String stringListsKey = decode(1949, 1967, 6772);
        if (response != null) {
            try {
                appId = response.optString(appIdKey);
                expireDuration = response.optLong(expireTimeKey);
                // expireTime is absolute wall time: now plus the received lifetime.
                expireTime = System.currentTimeMillis() + expireDuration;
                statUrl = response.optString(statUrlKey);
                appName = response.optString(appNameKey);
                region = response.optString(regionKey);
                packageName = response.optString(packageNameKey);
                priority = response.optInt(decode(1967, 1987, 9468));
                appType = response.optString(appTypeKey);
                // Encrypted and stored further down, or removed from the store when empty.
                String extra = response.optString(decode(1987, 1990, 573));
                configUrl = response.optString(configUrlKey);
                mode = response.optInt(decode(1990, 1998, 7035), 0);
                // A missing host falls back to a built-in default instead of keeping the current
                // value.
                host = response.optString(decode(1998, 2009, 5383), decode(2009, 2060, 3818));
                minInterval = response.optLong(minIntervalKey, 0);
                maxInterval = response.optLong(maxIntervalKey, 10000);
                RetryPolicy.getInstance().setRetryWindow(minInterval, maxInterval);
                JSONObject settings = response.optJSONObject(decode(2060, 2077, 1293));
                // Without a settings object, maxCount, retryCount and timeout keep their current
                // values and nothing is stored for them.
                if (settings != null) {
                    maxCount = settings.optInt(decode(2077, 2093, 8731), 100);
                    if (maxCount <= 0 || maxCount > 1000) {
                        maxCount = 100;
                    }
                    retryCount = settings.optInt(decode(2093, 2108, 4413), 0);
                    timeout = settings.optLong(decode(2108, 2130, 7346), 120000);
                    if (timeout < 10000 || timeout > 300000) {
                        timeout = 120000;
                    }
                }
                String log = decode(2130, 2139, 8136);
                String str = decode(2139, 2161, 6366);
                Logger.e(log, str + maxCount + decode(2161, 2177, 8722) + retryCount + decode(2177, 2195, 2044) + timeout);
                // Each section parse returns its raw text, or null when the section is absent, and
                // that text is what gets stored below.
                String adInfoStr = parseAdInfos(response.optJSONObject(adInfosKey));
                String slotConfigStr = saveSlotConfig(response.optJSONArray(platformIdKey));
                String switchConfigStr = parseSwitchConfig(response.optJSONObject(decode(2195, 2214, 1238)));
                String adConfigsStr = parseAdConfigs(response.optJSONArray(platformsKey));
                String adQueryStr = parseFlags(response.optJSONObject(decode(2214, 2236, 6925)));
                // parseFlags has just cleared the map, so the flag kept by saveConfigFlag is
                // re-added from the store here; doing this before parseFlags would lose it.
                if (getPrefs().getBoolean(decode(2371, 2389, 3026))) {
                    flags.put(decode(2389, 2403, 1630), true);
                }
                JSONObject extraslots = response.optJSONObject(decode(2236, 2251, 3254));
                parseExtras(extraslots);
                JSONObject stringLists = response.optJSONObject(stringListsKey);
                parseStringLists(stringLists);
                // Scalars are written as plain strings and numbers; only the extra string and the
                // three section texts are encrypted.
                PrefStore cache = getPrefs();
                cache.putString2(appIdKey, appId);
                cache.putLong2(expireTimeKey, expireDuration);
                cache.putLong2(decode(2251, 2266, 8589), expireTime);
                cache.putString2(statUrlKey, statUrl);
                cache.putString2(appNameKey, appName);
                cache.putString2(regionKey, region);
                cache.putString2(packageNameKey, packageName);
                cache.putInt2(decode(2266, 2284, 7329), priority);
                cache.putString2(appTypeKey, appType);
                cache.putString2(configUrlKey, configUrl);
                cache.putString2(decode(2284, 2298, 5223), adQueryStr);
                cache.putString2(decode(2298, 2312, 5119), host);
                cache.putLong2(minIntervalKey, minInterval);
                cache.putLong2(maxIntervalKey, maxInterval);
                if (settings != null) {
                    cache.putString2(decode(2312, 2332, 3004), settings.toString());
                }
                // Absent extras or string lists are stored as an empty string, which loadConfig's
                // emptiness check skips, so stale sections do not come back on the next restore.
                if (extraslots != null) {
                    cache.putString2(decode(2332, 2342, 4655), extraslots.toString());
                } else cache.putString2(decode(2332, 2342, 4655), "");
                if (stringLists != null) {
                    cache.putString2(stringListsKey, stringLists.toString());

                } else cache.putString2(stringListsKey, "");

                // If encryption returns null nothing is written and the previously stored value
                // stays.
                if (extra != null && !TextUtils.isEmpty(extra)) {
                    extra = AesCipher.encrypt(extra, EncodedConstants.decodeConstant());
                    if (extra != null) {
                        cache.putString2(decode(2342, 2358, 8430), extra);
                    }
                } else {
                    cache.remove2(decode(2342, 2358, 8430));
                }
                // A section missing from the response leaves its stored copy unchanged, and so
                // does a null result from encryption.
                if (adInfoStr != null) {
                    adInfoStr = AesCipher.encrypt(adInfoStr, EncodedConstants.decodeConstant());
                    if (adInfoStr != null) {
                        cache.putString2(adInfosKey, adInfoStr);
                    }
                }
                if (slotConfigStr != null) {
                    slotConfigStr = AesCipher.encrypt(slotConfigStr, EncodedConstants.decodeConstant());
                    if (slotConfigStr != null) {
                        cache.putString2(platformIdKey, slotConfigStr);
                    }
                }
                if (adConfigsStr != null) {
                    adConfigsStr = AesCipher.encrypt(adConfigsStr, EncodedConstants.decodeConstant());
                    if (adConfigsStr != null) {
                        cache.putString2(platformsKey, adConfigsStr);
                    }
                }
                // The switch config is stored as plain text, and loadConfig parses it directly
                // without the prefix check.
                if (switchConfigStr != null) {
                    cache.putString2(decode(2358, 2370, 2782), switchConfigStr);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                reportLoad(false);
            }
        }
    }

    /**
     * Starts adapter initialization with an AdapterManager and finishes the load in its callback.
     * isReport is taken now, before init runs, so configs parsed meanwhile do not change this
     * call's outcome; when it is false the loading flag stays as it was and no callback is woken.
     * localCache tells the report whether the config came from the store or the network.
     */
    public void reportLoad(boolean localCache) {
        boolean isReport = hasAppConfigs();
        AdapterManager adapterManager = new AdapterManager();
        adapterManager.startInit(SdkContext.getContext(), new InitCallback() {
            // The callback's own encoded table, read through decodeString the same way decode
            // reads encodedChars.
            private static short[] encodedStrings = {
                5117, 5091, 5108, 5115, 5008, 5081, 5086, 5081, 5060, 5008, 5078, 5081, 5086, 5081, 5059, 5080, 5022, 5022, 5022, 5022, 5022, 5022, 5022, 5022, 5022, 5080,
                5073, 5059, 5107, 5087, 5086, 5078, 5081, 5079, 5002, 3368, 3368, 3377, 3353, 3352, 3349, 3357, 3336, 3349, 3347, 3346, 3375, 3384, 3383, 3363, 3375,
                3384, 3383, 3363, 3381, 3346, 3349, 3336, 3183, 3190, 3166, 2273, 2273, 2273, 2273, 2273, 2289, 2289, 2273, 2273, 2273, 2273, 2284, 22074, 27962,
                18118, 27241, 2239, 2216, 2215, 2195, 2213, 2210, 2213, 2232, 2195, 2217, 2210, 2216, 2548, 2548, 2548, 2548, 2548, 2532, 2532, 2548, 2548, 2548, 2548,
                2553, 25274, 22497, 18387, 27516, 2474, 2493, 2482, 2438, 2480, 2487, 2480, 2477, 2438, 2492, 2487, 2493, 5084, 5067, 5060, 5007, 5062, 5057, 5062,
                5083, 5007, 5066, 5057, 5067, 4995, 5007, 5067, 5082, 5085, 5070, 5083, 5062, 5056, 5057, 5013, 5007, 6692, 6696, 6753, 6758, 6753, 6780, 6729, 6764,
                6758, 6731, 6759, 6781, 6758, 6780, 6706, 6696, 9391, 9379, 9450, 9456, 9413, 9457, 9452, 9454, 9423, 9452, 9440, 9442, 9455, 9408, 9452, 9453, 9445,
                9450, 9444, 9401, 9379, 5956, 5956, 5981, 6005, 6004, 6009, 6001, 5988, 6009, 6015, 6014, 5955, 5972, 5979
            };

            private static String decodeString(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int k = 0; k < to - from; k++) {
                    chars[k] = (char) (encodedStrings[from + k] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void loadConfig() {
                String infoMsg = decodeString(0, 35, 5040) + isReport;
                Logger.e(decodeString(35, 58, 3452), infoMsg);
                if (isReport) {
                    // The timing report is sent only the first time; later loads skip it but still
                    // notify callbacks.
                    if (!AdConfigManager.getLoadingFlag(AdConfigManager.this).get()) {
                        AdConfigManager.getLoadingFlag(AdConfigManager.this).set(true);
                        int result = AdapterManager.getResultCount();
                        // Milliseconds since SDK start, e.g. an elapsed time of 15000 with a start
                        // of 12000 gives 3000.
                        long sysTime = SystemClock.elapsedRealtime() - SdkStarter.getStartElapsed();
                        boolean hasAppId = AdnInitManager.hasAppId();
                        String TAG = decodeString(58, 61, 3131);
                        // Without an app id from AdnInitManager the stats go through startSecond;
                        // otherwise they are reported directly, with -1 as the last value.
                        if (!hasAppId) {
                            Logger.d(TAG, decodeString(61, 89, 2252));
                            AdnInitManager.startSecond(sysTime, result, localCache ? 1 : 0);
                        } else {
                            Logger.d(TAG, decodeString(89, 117, 2521));
                            AdEventReporter.reportLoadStats(sysTime, result, localCache ? 1 : 0, -1L);
                        }
                        String logReport = decodeString(117, 141, 5039) + sysTime + decodeString(141, 157, 6664) + result + decodeString(157, 178, 9347) + localCache;
                        Logger.d(decodeString(178, 192, 5904), logReport);
                    }
                    // Called on every load that had configs; notifyCallbacks checks isConfigReady
                    // itself, which holds now that the flag is set.
                    AdConfigManager.notifyConfigLoaded(AdConfigManager.this);
                    // Version reload and init-result logging only follow network loads.
                    if (!localCache) {
                        AdapterVersionChecker.reloadIfReady();
                        AdapterManager.logInitResults();
                    }
                }
            }
        });
    }

    /** The token of the last config answer whose signature checked out; events carry it. */
    public String token;

    /**
     * Keeps field and store in step: null removes the stored entry, anything else overwrites it
     * under the literal key.
     */
    public void saveToken(String token) {
        this.token = token;
        if (token == null) {
            getPrefs().remove2("token");
        } else {
            getPrefs().putString2("token", token);
        }
    }

    /**
     * Reads the store while the field is null; an empty stored value maps to null, so the store is
     * read again on the next call.
     */
    public String getFirstStore() {
        if (token == null) {
            String stored = getPrefs().getStringSafe("token");
            token = TextUtils.isEmpty(stored) ? null : stored;
        }
        return token;
    }

    /** 0: both event stores, 1: only the primary, 2: only the secondary. */
    public int getReportMode() {
        return mode;
    }

    /** Events are kept unless the config's master switch turns the features off. */
    public boolean isReportEnabled() {
        return isAllowed();
    }

    public String getUserId() {
        return SdkConfig.getInstance().getUserId();
    }

    public String getAppName() {
        return appName;
    }

    public String getSdkVersion() {
        return SdkConstants.CLIENT_VERSION;
    }

    public boolean isDebugMode() {
        return SdkConfig.getInstance().isDebugEnabled();
    }

    /** An id passes when SdkConfig's channel check takes it. */
    public boolean checkChannel(String id) {
        // Any Throwable from SdkConfig.checkChannel, not only exceptions, maps to false; a normal
        // return means the id passes.
        try {
            SdkConfig.checkChannel(id);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Sends what the event stores hold (a crash is about to end the process). */
    public void reset() {
        SdkContext.getPrimaryStore().flush();
        SdkContext.getSecondaryStore().flush();
    }

    /**
     * Server bidding needs appType above 0 and client bidding above 1, so "1" enables only server
     * bidding and "2" enables both.
     */
    public boolean supportsServerBidding() {
        return isTypeAboveZero();
    }

    public boolean supportsClientBidding() {
        return isTypeAboveOne();
    }

    /** With no request sent (no network), the stored config is what the callers get. */
    @Override
    public void notifyInitResult(boolean success) {
        // Only failure acts, calling loadConfig(false) so that reportLoad(true) follows the
        // restore; success does nothing here.
        if (!success) {
            loadConfig(false);
        }
    }

    /**
     * These getters return the live maps, so callers see later parses, which clear and refill them
     * in place.
     */
    public Map<String, AdapterInfo> getDetailedAdInfos() {
        return detailedAdInfos;
    }
    public Map<String, AdConfig> getAppConfigs() {
        return appConfigs;
    }
    public Map<String, String> getExtras() {
        return extras;
    }
    public Map<String, List<String>> getStringLists() {
        return stringLists;
    }
    public Map<String, AdapterInfo> getBasicAdInfos() {
        return basicAdInfos;
    }
    /**
     * Already clamped to 1..1000 by whichever load set it.
     */
    public int getMaxCount() {
        return maxCount;
    }
    public long getTimeout() {
        return timeout;
    }
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Takes the same lock as addConfigCallback, so a removal cannot interleave with a
     * register-or-fire decision.
     */
    public void removeConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null) {
            synchronized (callbacks) {
                if (callbacks.contains(callback)) {
                    callbacks.remove(callback);
                }
            }
        }
    }

    public AdapterInfo getDetailedAdInfo(String key) {
        Map<String, AdapterInfo> map = detailedAdInfos;
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * A key equal to a single-character marker turns the flag on, both in memory and in the store;
     * any other key, including null, turns it off. onConfigResponse re-reads the stored value
     * after parseFlags clears the map.
     */
    public void saveConfigFlag(String key) {
        PrefStore cache;
        try {
            cache = getPrefs();
            if (decode(2370, 2371, 6195).equals(key)) {
                flags.put(decode(2389, 2403, 1630), true);
                cache.putBoolean2(decode(2371, 2389, 3026), true);
            } else {
                flags.put(decode(2389, 2403, 1630), false);
                cache.putBoolean2(decode(2371, 2389, 3026), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getConfigUrl() {
        return configUrl;
    }
    public String getRegion() {
        return region;
    }
    public String getPackageName() {
        return packageName;
    }

    // used by the mediation loop
    public String localConfig;

    /** A network's info: the full form when the config gives one, else the short form. */
    public AdapterInfo getAdapterInfo(String adnName) {
        AdapterInfo info = getDetailedAdInfo(adnName);
        return info != null ? info : getBasicAdInfo(adnName);
    }

    /** The keys SdkConfig keeps out (its blocked keys): a bid id or a network name. */
    public boolean isInCache(String id) {
        // Both this and isIgnored check SdkConfig's blockedKeys; a null id returns false without
        // the lookup.
        return id != null && SdkConfig.getInstance().blockedKeys.contains(id);
    }

    public boolean isIgnored(String adnName) {
        return adnName != null && SdkConfig.getInstance().blockedKeys.contains(adnName);
    }

    /** The app's own waterfall config (JSON) sent with a bidding request; none unless set. */
    public String getLocalConfig() {
        return localConfig;
    }

    /** Both follow the config's master switch (on unless it turns the features off). */
    public boolean isEcpmInfoEnabled() {
        return isAllowed();
    }

    public boolean isConfigSupported() {
        return isAllowed();
    }
}
