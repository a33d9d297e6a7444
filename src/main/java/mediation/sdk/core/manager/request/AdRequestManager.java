/*
 * Builds the server request that asks which ad networks to load for a slot, sends it, and turns
 * the reply into an AdResponse for a LoadCallback. loadAds calls buildRequestBody to gather slot
 * and config fields, one entry per enabled network with any frequency or pacing limit, cached ads
 * and, when needed, a standalone request object; finalizeBody then wraps the result and it is
 * posted with device and version headers. The anonymous ResponseCallback unpacks the reply by its
 * format code, maps it field by field, and hands each result or error to dispatchSuccess or
 * dispatchError. These post to the SDK thread. JSON keys and log texts come from short tables read
 * through decodeString and decodeCallbackString.
 */
package mediation.sdk.core.manager.request;

import android.text.TextUtils;
import android.util.Pair;

import adapter.network.AdapterManager;
import app.settings.DeviceIdentity;
import app.settings.SdkConfig;
import app.settings.SdkContext;
import mediation.sdk.core.internal.settings.CacheRecord;
import mediation.sdk.core.internal.settings.ExpiryCache;
import mediation.sdk.core.internal.settings.RetryQueue;
import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;
import bidding.try19.AdResponse;
import bidding.try19.AdResponseDetail;
import bidding.try19.AdWaterfallRule;
import bidding.try19.AdapterInfo;
import app.adapter.wrapper.AdManagerHolder;
import mediation.sdk.core.util.AesCipher;
import mediation.sdk.core.util.AppUtils;
import mediation.sdk.core.util.EncodedConstants;
import mediation.sdk.core.util.DeviceInfo;
import mediation.sdk.core.util.DigestUtils;
import lib.base.app.core.util.view.ViewUtils;
import mediation.sdk.core.util.LocationInfo;
import mediation.sdk.core.util.LocationUtils;
import sdk.component.network.core.base.http.HttpResponse2;
import sdk.component.network.core.base.http.callback.ResponseCallback;
import app.http.request.BaseRequest;
import app.http.request.PostRequest;

import com.bytedance.msdk.adapter.config.DefaultAdapterClasses;
import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.config.TTBaseAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.error.AdFreqError;
import com.bytedance.msdk.api.error.AdPacingError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.base.TTBaseAd;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.sdk.config.build.SdkConstants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class has no instance fields, only the static singleton and string table. Everything one
 * request needs lives in locals and in the ResponseCallback that each loadAds call creates.
 */
public class AdRequestManager {
    /**
     * Declared volatile so the double-checked locking in getInstance shows other threads a fully
     * built object once the reference is non-null.
     */
    public static volatile AdRequestManager instance;

    // XOR-encoded string table, read through decodeString
    private static short[] ENCODED_STRINGS = {4439, 3412, 3395, 3415, 3449, 3396, 3407, 3394, 3394, 3407, 3400, 3393, 3449, 3410,
            3423, 3414, 3395, 5490, 5477, 5482, 5470, 5495, 5476, 5491, 5490, 5480, 5486, 5487, 2441, 2441, 2466, 2446,
            2456, 2447, 2443, 2456, 2447, 2466, 2463, 2452, 2457, 2457, 2452, 2451, 2458, 590, 601, 589, 585, 601, 591,
            584, 611, 597, 600, 8154, 8140, 8153, 8136, 8159, 8139, 8140, 8129, 8129, 8178, 8132, 8137, 2338, 2356,
            2337, 2352, 2343, 2355, 2356, 2361, 2361, 2314, 2339, 2352, 2343, 2342, 2364, 2362, 2363, 1444, 1458, 1456,
            1466, 1458, 1465, 1443, 1416, 1470, 1459, 2180, 2194, 2192, 2202, 2194, 2201, 2179, 2216, 2177, 2194, 2181,
            2180, 2206, 2200, 2201, 3544, 3550, 3533, 3522, 3551, 3548, 3533, 3550, 3529, 3522, 3544, 3571, 3548, 3533,
            3550, 3533, 3521, 3551, 366, 383, 383, 336, 366, 365, 379, 362, 380, 379, 2108, 2090, 2111, 2094, 2105,
            2093, 2090, 2087, 2087, 2068, 2090, 2089, 2111, 2094, 2104, 2111, 6430, 6403, 6424, 6419, 6426, 6421, 6428,
            6430, 6436, 6409, 6426, 6415, 6430, 301, 302, 288, 293, 286, 306, 302, 307, 309, 3805, 3788, 3788, 3811,
            3797, 3800, 1496, 1479, 1476, 1503, 1524, 1474, 1487, 7931, 7904, 7911, 7935, 7895, 7931, 7911, 7930, 7932,
            5299, 5308, 5296, 5304, 1871, 1866, 1856, 1888, 1871, 1859, 1867, 1812, 2176, 2203, 2207, 2193, 2202, 2249,
            2766, 2773, 2769, 2783, 2772, 5907, 5909, 5890, 5951, 5889, 5892, 5940, 5913, 5904, 5893, 7476, 7473, 7483,
            7434, 7463, 7484, 7457, 7434, 7462, 7485, 7482, 7458, 7434, 7463, 7456, 7481, 7472, 7434, 7484, 7473, 8396,
            8411, 8411, 8390, 8411, 8438, 8388, 8410, 8398, 1798, 1806, 1807, 1794, 1802, 1844, 1817, 1806, 1818, 1844,
            1823, 1810, 1819, 1806, 370, 378, 379, 374, 382, 363, 374, 368, 369, 320, 365, 378, 366, 320, 363, 358, 367,
            378, 4320, 4343, 4343, 4330, 4343, 4314, 4326, 4330, 4321, 4320, 3366, 3368, 3371, 3367, 3375, 3355, 3383,
            3372, 3371, 3379, 3355, 3367, 3371, 3377, 3370, 3376, 6306, 6316, 6319, 6307, 6315, 6303, 6320, 6305, 6307,
            6313, 6318, 6311, 7047, 7044, 7052, 7092, 7054, 7059, 7071, 7065, 7050, 2628, 2642, 2629, 2625, 2642, 2629,
            2677, 2654, 2643, 2643, 2654, 2649, 2640, 2661, 2642, 2630, 2626, 2642, 2628, 2627, 2586, 2645, 2626, 2654,
            2651, 2643, 2677, 2654, 2643, 2643, 2654, 2649, 2640, 2661, 2642, 2630, 2626, 2642, 2628, 2627, 2677, 2648,
            2643, 2638, 2573, 2668, 2646, 2643, 2649, 2681, 2646, 2650, 2642, 2570, 2839, 2919, 2863, 2872, 2872, 2853,
            2872, 2928, 482, 482, 507, 467, 466, 479, 471, 450, 479, 473, 472, 485, 498, 509, 3814, 3831, 3832, 3825,
            3834, 3827, 6519, 6524, 6513, 6513, 6512, 6503, 6502, 6621, 6614, 6619, 6624, 6605, 6618, 6606, 6602, 6618,
            6604, 6603, 8193, 8195, 8216, 8220, 8212, 8195, 8216, 8197, 8238, 8195, 8212, 8192, 8238, 8197, 8200, 8193,
            8212, 6112, 6135, 6115, 6093, 6118, 6123, 6114, 6135, 7416, 7406, 7419, 7402, 7421, 7401, 7406, 7395, 7395,
            7376, 7402, 7415, 7419, 7421, 7406, 1631, 1620, 1625, 1634, 1615, 1624, 1612, 1608, 1624, 1614, 1609, 1634,
            1624, 1605, 1609, 479, 457, 478, 474, 457, 478, 494, 453, 456, 456, 453, 450, 459, 510, 457, 477, 473, 457,
            479, 472, 4096, 4118, 4097, 4101, 4118, 4097, 4145, 4122, 4119, 4119, 4122, 4125, 4116, 4129, 4118, 4098,
            4102, 4118, 4096, 4103, 4190, 4097, 4118, 4098, 4102, 4118, 4096, 4103, 4145, 4124, 4119, 4106, 4174, 535,
            542, 525, 542, 535, 548, 527, 538, 540, 925, 906, 926, 944, 902, 907, 180, 167, 186, 5708, 5709, 5708, 5757,
            5713, 5703, 5712, 5716, 5703, 5712, 5757, 5696, 5707, 5702, 5702, 5707, 5708, 5701, 5757, 5712, 5703, 5713,
            5719, 5710, 5718, 5713, 2746, 2700, 2715, 2719, 2700, 2715, 2731, 2688, 2701, 2701, 2688, 2695, 2702, 2721,
            2700, 2693, 2713, 2700, 2715, 2762, 2714, 2700, 2715, 2719, 2700, 2715, 2731, 2688, 2701, 2701, 2688, 2695,
            2702, 2747, 2700, 2712, 2716, 2700, 2714, 2717, 2761, 2702, 2700, 2717, 2745, 2696, 2715, 2696, 2692, 2753,
            2752, 2761, 2700, 2715, 2715, 2694, 2715, 2771, 1824, 1827, 1843, 1863, 1844, 1827, 1836, 1863, 21882,
            24236, 21617, 24150, -30142, 14181, 14181, 1863, 1794, 1882, 8240, 8240, 8233, 8193, 8192, 8205, 8197, 8208,
            8205, 8203, 8202, 8247, 8224, 8239, 8251, 8247, 8224, 8239, 8251, 8237, 8202, 8205, 8208, 9218, 9241, 9245,
            9235, 9240, 9257, 9218, 9231, 9222, 9235, 2396, 2385, 4126, 4123, 4107, 4102, 4111, 4122, 8948, 8939, 8951,
            173, 175, 175, 169, 188, 184, 169, 168, 147, 191, 165, 182, 169, 9097, 9107, 9151, 9107, 9109, 9104, 9104,
            9103, 9106, 9108, 9151, 9092, 9104, 9100, 3211, 3214, 3253, 3209, 3205, 3231, 3204, 3230, 8527, 8514, 8535,
            8522, 8535, 8534, 8519, 8518, 8805, 8806, 8807, 8814, 8800, 8829, 8828, 8813, 8812, 9131, 9129, 9123, 2182,
            2200, 2197, 2181, 2201, 9511, 9514, 9510, 9512, 9511, 9531, 3623, 3638, 3638, 3631, 3618, 1772, 1763, 1775,
            1767, 920, 905, 905, 3036, 3019, 3039, 3035, 3019, 3037, 3034, 3057, 3015, 3018, 5063, 5058, 5113, 5077,
            5058, 5069, 5113, 5072, 5059, 5076, 5077, 5071, 5065, 5064, 978, 975, 979, 975, 979, 975, 979, 2401, 2429,
            2407, 2400, 2417, 2423, 2381, 2406, 2411, 2402, 2423, 9443, 9470, 9445, 9449, 9442, 9464, 9453, 9464, 9445,
            9443, 9442, 8716, 8717, 8734, 8705, 8715, 8717, 7987, 7975, 3510, 3503, 2747, 2750, 2729, 2742, 2741, 2734,
            2729, 2750, 2745, 7050, 7069, 7049, 7079, 7051, 7057, 7071, 7062, 9203, 9186, 9184, 9192, 9186, 9188, 9190,
            9180, 9197, 9186, 9198, 9190, 3399, 3412, 3395, 3394, 3416, 3422, 3423, 3438, 3410, 3422, 3413, 3412, 9407,
            9388, 9403, 9402, 9376, 9382, 9383, 8339, 8325, 8338, 8342, 8325, 8338, 8354, 8329, 8324, 8324, 8329, 8334,
            8327, 8370, 8325, 8337, 8341, 8325, 8339, 8340, 8397, 8325, 8334, 8323, 8338, 8345, 8336, 8340, 8354, 8335,
            8324, 8345, 8413, 3388, 3370, 3389, 3385, 3370, 3389, 3341, 3366, 3371, 3371, 3366, 3361, 3368, 3357, 3370,
            3390, 3386, 3370, 3388, 3387, 9431, 9378, 9435, 9467, 9378, 9418, 9441, 9465, 1165, 1240, 1152, 1158, 1168,
            1240, 1157, 1157, 1168, 8094, 7732, 7698, 7684, 7699, 7756, 7712, 7686, 7684, 7695, 7701};

    // Decodes the XOR-encoded slice [start, end) of the string table
    private static String decodeString(int start, int end, int key) {
        // The slice length is end - start, so end is exclusive. Each char is the table's short
        // XORed with one key for the whole slice, cut to 16 bits. For example, decodeString(969,
        // 970, 8111) yields a one-character string. Indices outside the table throw
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Every response path in the callback, and every failure with a non-null callback, ends in one
     * call to one of these methods. That call runs on the thread that ThreadHelper.runOnMSDKThread
     * posts to, not on the HTTP thread.
     */
    public interface LoadCallback {
        void onSuccess(AdResponse adResponse);

        void onError(AdError adError);
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating an object.
     */
    public static AdRequestManager getInstance() {
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                if (instance == null) {
                    instance = new AdRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps the slot's ad type to the code sent beside it in the slot JSON: 1 gives 2, 2 gives 4,
     * and 3, 4, 7 or 8 give 5. Any other value, such as 0 or 5, falls through to 3.
     */
    public static int mapNetworkCode(int adType) {
        if (adType == 1) {
            return 2;
        }
        if (adType == 2) {
            return 4;
        }
        if (adType == 3 || adType == 4 || adType == 7 || adType == 8) {
            return 5;
        }
        return 3;
    }

    /**
     * The body is built on the caller's thread before anything is sent. enqueue is asynchronous,
     * so loadAds returns before either callback method runs. timeout and isTimeoutScene only shape
     * the body: timeout goes into the ext object, and isTimeoutScene chooses limited type 2 rather
     * than 3 for rate-limited networks.
     */
    public void loadAds(AdSlot adSlot, List<Access> preBiddingLoadBeans, List<TTBaseAd> fullCacheAds,
                        AdConfig adConfig, int timeout, boolean isTimeoutScene, final LoadCallback callback) {
        String requestBody = buildRequestBody(adSlot, preBiddingLoadBeans, fullCacheAds,
                                              adConfig, timeout, isTimeoutScene);
        Logger.i(decodeString(932, 952, 3407), decodeString(899, 932, 8416) + requestBody);

        // The request object comes from the factory of the ad manager held by AdManagerHolder, so
        // that holder must return a manager before loadAds is called.
        PostRequest request = AdManagerHolder.getAdManager()
                .getRequestFactory()
                .createPostRequest();
        request.setUrl(DeviceIdentity.getHashedDeviceId());

        // Both headers in this block are sent only when a non-empty device id was stored earlier.
        // With nothing stored, neither header is added.
        String deviceId = SdkConfig.getInstance().loadStoredDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            request.addHeader(decodeString(952, 960, 9359), deviceId);
            request.addHeader(decodeString(960, 969, 1269), decodeString(969, 970, 8111));
        }

        // This client-version header is added on every request, whatever the stored id held.
        request.addHeader(decodeString(970, 980, 7777), SdkConstants.CLIENT_VERSION);
        request.setBodyText(requestBody);
        request.enqueue(new ResponseCallback() {
                    // XOR-encoded string table, read through decodeCallbackString
                    private final short[] callbackStrings = {5420, 5402, 5389, 5385, 5402, 5389, 5437, 5398, 5403, 5403, 5398, 5393, 5400,
                            5431, 5402, 5395, 5391, 5402, 5389, 5573, 5599, 5590, 5582, 5571, 5588, 5954, 5962, 5980, 5980,
                            5966, 5960, 5962, 984, 984, 984, 984, 984, 966, 917, 899, 916, 912, 899, 916, 966, 900, 911, 898,
                            898, 911, 904, 897, 966, 898, 903, 914, 903, 966, 899, 916, 916, 905, 916, 988, 966, 1241, 1231,
                            1240, 1244, 1231, 1240, 1162, 1224, 1219, 1230, 1230, 1219, 1220, 1229, 1162, 1230, 1227, 1246,
                            1227, 1162, 1231, 1240, 1240, 1221, 1240, 1168, 1162, 9234, 9221, 9233, 9237, 9221, 9235, 9236,
                            9279, 9225, 9220, 642, 660, 643, 647, 660, 643, 686, 659, 664, 661, 661, 664, 671, 662, 686, 660,
                            649, 645, 643, 656, 8543, 8521, 8542, 8538, 8521, 8542, 8563, 8542, 8521, 8541, 8537, 8521, 8543,
                            8536, 8563, 8517, 8520, 4837, 4859, 4860, 4860, 4855, 4832, 7417, 7398, 7397, 7422, 7381, 7395,
                            7406, 3856, 3871, 3859, 3867, 5337, 5326, 5338, 5364, 5321, 5314, 5327, 5327, 5314, 5317, 5324,
                            5364, 5343, 5330, 5339, 5326, 5688, 5690, 5665, 5675, 5677, 8979, 8976, 8990, 8987, 8992, 8975,
                            8973, 8982, 8988, 8986, 6469, 6464, 6473, 3830, 3815, 3815, 3784, 3838, 3827, 1983, 1953, 1958,
                            1943, 1963, 1961, 1956, 1956, 1962, 1961, 1963, 1955, 8646, 8641, 8649, 8652, 8703, 8643, 8641,
                            8652, 8652, 8642, 8641, 8643, 8651, 4140, 4154, 4143, 4158, 4137, 4157, 4154, 4151, 4151, 9747,
                            9728, 9751, 9750, 9740, 9738, 9739, 9015, 9010, 9016, 8969, 8996, 9023, 8994, 8969, 9013, 9017,
                            9016, 9008, 2991, 2986, 2976, 2961, 2976, 2991, 2979, 2987, 3931, 3934, 3924, 3941, 3913, 3926,
                            3925, 3918, 3941, 3923, 3934, 2956, 2951, 2965, 3010, 2965, 2947, 2966, 2951, 2960, 2948, 2947,
                            2958, 2958, 2990, 2955, 2961, 2966, 2984, 2961, 2957, 2956, 3010, 2962, 2947, 2960, 2961, 2951,
                            3010, 2951, 2960, 2960, 2957, 2960, 3032, 3010, 990, 985, 961, 982, 987, 990, 979, 1000, 985, 984,
                            985, 1000, 964, 978, 965, 961, 978, 965, 1000, 981, 990, 979, 979, 990, 985, 976, 1000, 965, 978,
                            964, 962, 987, 963, 964, 3176, 3199, 3199, 3170, 3199, 3154, 3182, 3170, 3177, 3176, 9185, 9206,
                            9206, 9195, 9206, 9179, 9193, 9207, 9187, 6691, 6698, 6713, 6698, 6691, 6672, 6715, 6702, 6696,
                            2444, 2439, 2453, 2498, 2443, 2444, 2452, 2435, 2446, 2443, 2438, 2493, 2444, 2445, 2444, 2493,
                            2449, 2439, 2448, 2452, 2439, 2448, 2493, 2432, 2443, 2438, 2438, 2443, 2444, 2437, 2493, 2448,
                            2439, 2449, 2455, 2446, 2454, 2449, 2498, 2450, 2435, 2448, 2449, 2439, 2498, 2439, 2448, 2448,
                            2445, 2448, 2520, 2498, 3180, 3162, 3149, 3145, 3162, 3149, 3103, 3197, 3158, 3163, 3163, 3158,
                            3153, 3160, 3103, 3181, 3162, 3150, 3146, 3162, 3148, 3147, 3103, 3152, 3153, 3181, 3162, 3148,
                            3151, 3152, 3153, 3148, 3162, 3089, 3089, 3163, 3166, 3147, 3166, 3089, 3148, 3147, 3149, 3158,
                            3153, 3160, 3103, 3158, 3148, 3103, 3153, 3146, 3155, 3155, 3103, 905, 908, 921, 908, 963, 926, 921,
                            927, 900, 899, 906, 973, 900, 926, 973, 899, 920, 897, 897, 4269, 4251, 4236, 4232, 4251, 4236,
                            4318, 4284, 4247, 4250, 4250, 4247, 4240, 4249, 4318, 4268, 4251, 4239, 4235, 4251, 4237, 4234,
                            4318, 4241, 4240, 4268, 4251, 4237, 4238, 4241, 4240, 4237, 4251, 4304, 4304, 4304, 4250, 4255,
                            4234, 4255, 4318, 4247, 4237, 4318, 4240, 4235, 4242, 4242, 3993, 3996, 3977, 3996, 4061, 3988,
                            3982, 4061, 3987, 3976, 3985, 3985, 6930, 6933, 6912, 6933, 6932, 6930, 6974, 6914, 6926, 6917,
                            6916, 6229, 6210, 6214, 6228, 6216, 6217, 530, 548, 563, 567, 548, 563, 609, 515, 552, 549, 549,
                            552, 559, 550, 609, 558, 559, 531, 548, 562, 561, 558, 559, 562, 548, 609, 548, 563, 563, 558, 563,
                            609, 4384, 4374, 4353, 4357, 4374, 4353, 4435, 4401, 4378, 4375, 4375, 4378, 4381, 4372, 4435, 4380,
                            4381, 4385, 4374, 4352, 4355, 4380, 4381, 4352, 4374, 4435, 4359, 4379, 4353, 4380, 4356, 4370,
                            4369, 4383, 4374, 4435, -4503, 6592, 6646, 6625, 6629, 6646, 6625, 6579, 6609, 6650, 6647, 6647,
                            6650, 6653, 6644, 6579, 6593, 6646, 6626, 6630, 6646, 6624, 6631, 6579, 6652, 6653, 6593, 6646,
                            6624, 6627, 6652, 6653, 6624, 6646, 6589, 6589, 6589, 6625, 6646, 6624, 6627, 6652, 6653, 6624,
                            6646, 6579, 6650, 6624, 6579, 6650, 6653, 6629, 6642, 6655, 6650, 6647, 8910, 8921, 8911, 8908,
                            8915, 8914, 8911, 8921, 8860, 8917, 8911, 8860, 8917, 8914, 8906, 8925, 8912, 8917, 8920, 25482,
                            26658, 28794, 29175, 5539, 5525, 5506, 5510, 5525, 5506, 5584, 5554, 5529, 5524, 5524, 5529, 5534,
                            5527, 5584, 5538, 5525, 5505, 5509, 5525, 5507, 5508, 5584, 5535, 5534, 5557, 5506, 5506, 5535,
                            5506, 5598, 5598, 5598, 5525, 5506, 5506, 5535, 5506, 5555, 5535, 5524, 5525, 5581, 6522, 6476,
                            6491, 6495, 6476, 6491, 6507, 6464, 6477, 6477, 6464, 6471, 6478, 6497, 6476, 6469, 6489, 6476,
                            6491};

                    // Decodes the XOR-encoded slice [start, end) of this callback's string table
                    private String decodeCallbackString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (callbackStrings[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onResponse(BaseRequest request, HttpResponse2 response) {
                        // This tag is used for every log line written while handling this
                        // response.
                        String TAG = decodeCallbackString(0, 19, 5503);
                        // A null response or empty body skips parsing entirely and goes to the
                        // else branch at the end, which reports AdError -1.
                        if (response != null && !TextUtils.isEmpty(response.getBody())) {
                            try {
                                JSONObject resObj = new JSONObject(response.getBody());
                                // The format code defaults to -1 when it is missing. A negative
                                // code or an empty payload sends control to the error branch that
                                // reads the server's own code and subcode instead.
                                int dataFormat = resObj.optInt(decodeCallbackString(19, 25, 5542), -1);
                                String packData = resObj.optString(decodeCallbackString(25, 32, 5935));
                                if (dataFormat > -1 && !TextUtils.isEmpty(packData)) {
                                    JSONObject packObj = null;
                                    // Format 2 goes through AppUtils.decrypt, and format 1 goes
                                    // through AesCipher with the key from EncodedConstants. For
                                    // both, a failure to parse the decrypted text is logged and
                                    // leaves packObj null. Format 0 parses the payload as plain
                                    // JSON, so a parse error there reaches the outer catch
                                    // instead. Any other non-negative code, such as 3, leaves
                                    // packObj null.
                                    if (dataFormat == 2) {
                                        String decryptText = AppUtils.decrypt(packData);
                                        if (!TextUtils.isEmpty(decryptText)) {
                                            try {
                                                packObj = new JSONObject(decryptText);
                                            } catch (Throwable e) {
                                                Logger.d(TAG, decodeCallbackString(32, 65, 998) + e.toString());
                                            }
                                        }
                                    } else if (dataFormat == 1) {
                                        String decryptText = AesCipher.decrypt(packData, EncodedConstants.decodeConstant());
                                        if (!TextUtils.isEmpty(decryptText)) {
                                            try {
                                                packObj = new JSONObject(decryptText);
                                            } catch (Throwable e) {
                                                Logger.d(TAG, decodeCallbackString(65, 92, 1194), e);
                                            }
                                        }
                                    } else if (dataFormat == 0) {
                                        packObj = new JSONObject(packData);
                                    }

                                    // A null packObj covers unknown formats, empty decrypt output
                                    // and bad decrypted JSON. All of them report AdError -1 and
                                    // stop before anything is mapped.
                                    if (packObj == null) {
                                        Logger.e(TAG, decodeCallbackString(491, 539, 4350));
                                        deliverError(AdRequestManager.this, callback, new AdError(-1, decodeCallbackString(539, 551, 4093)));
                                        return;
                                    }

                                    String responseString = packObj.toString();
                                    if (TextUtils.isEmpty(responseString)) {
                                        Logger.e(TAG, decodeCallbackString(417, 472, 3135));
                                        deliverError(AdRequestManager.this, callback, new AdError(-1, decodeCallbackString(472, 491, 1005)));
                                        return;
                                    }

                                    // The top-level request id, message and sign use optString
                                    // without a default, so a missing key becomes an empty string
                                    // rather than null.
                                    AdResponse adResponse = new AdResponse();
                                    adResponse.setRequestId(packObj.optString(decodeCallbackString(92, 102, 9312)));
                                    adResponse.setMessage(packObj.optString(decodeCallbackString(102, 122, 753)));
                                    adResponse.setSign(packObj.optString(decodeCallbackString(122, 139, 8492)));

                                    AdResponseDetail adResponseDetail = new AdResponseDetail();

                                    // The detail is attached only when the object is present. Unit
                                    // id and extra info pass null as the default, so a missing key
                                    // yields null there, while the other string fields yield empty
                                    // strings.
                                    JSONObject detailJson = packObj.optJSONObject(decodeCallbackString(139, 145, 4754));
                                    if (detailJson != null) {
                                        adResponseDetail.setPriority(detailJson.optInt(decodeCallbackString(156, 172, 5291)));
                                        adResponseDetail.setSlotId(detailJson.optString(decodeCallbackString(172, 177, 5704)));
                                        adResponseDetail.setPlacement(detailJson.optString(decodeCallbackString(177, 187, 9087)));
                                        adResponseDetail.setChannel(detailJson.optString(decodeCallbackString(187, 190, 6436)));
                                        adResponseDetail.setAppId(detailJson.optString(decodeCallbackString(152, 156, 3966)));
                                        adResponseDetail.setAppKey(detailJson.optString(decodeCallbackString(190, 196, 3735)));
                                        adResponseDetail.setTitle(detailJson.optString(decodeCallbackString(145, 152, 7306)));
                                        adResponseDetail.setUnitId(detailJson.optString(decodeCallbackString(196, 208, 1992), null));
                                        adResponseDetail.setExtraInfo(detailJson.optString(decodeCallbackString(208, 221, 8608), null));

                                        adResponse.setDetail(adResponseDetail);
                                    }

                                    // The section is attached only when present. When it is, its
                                    // ad list is always set, even if that list is empty.
                                    JSONObject sectionObj = packObj.optJSONObject(decodeCallbackString(221, 230, 4187));
                                    if (sectionObj != null) {
                                        AdResponse.AdResponseSection section = new AdResponse.AdResponseSection();
                                        section.setSectionId(sectionObj.optString(decodeCallbackString(230, 237, 9829)));
                                        JSONArray bidList = sectionObj.optJSONArray(decodeCallbackString(237, 249, 9046));
                                        List<Access> ads = new ArrayList<>();
                                        if (bidList != null && bidList.length() > 0) {
                                            for (int i = 0; i < bidList.length(); i++) {
                                                try {
                                                    // optJSONObject returns null for an element that is
                                                    // not an object, so the following lines throw
                                                    // NullPointerException. The catch logs that and
                                                    // skips only this element, keeping the others.
                                                    JSONObject bidObj = bidList.optJSONObject(i);
                                                    Access adBidInfo = new Access();
                                                    adBidInfo.setId(bidObj.optString(decodeCallbackString(249, 257, 3022)));
                                                    adBidInfo.setAdnName(bidObj.optString(decodeCallbackString(257, 268, 3898)));
                                                    ads.add(adBidInfo);
                                                } catch (Throwable e) {
                                                    Logger.d(TAG, decodeCallbackString(268, 303, 3042) + e.toString());
                                                }
                                            }
                                        }
                                        section.setAdList(ads);
                                        adResponse.setSection(section);
                                    }

                                    // setRules is called only for a non-empty array, so a missing
                                    // or empty rules array leaves the response's rules untouched.
                                    JSONArray rulesArray = packObj.optJSONArray(decodeCallbackString(303, 337, 951));
                                    List<AdWaterfallRule> rules = new ArrayList<>();
                                    if (rulesArray != null && rulesArray.length() > 0) {
                                        for (int i = 0; i < rulesArray.length(); i++) {
                                            try {
                                                // As with the bid list, an element that is not an
                                                // object makes the next lines throw, and only that
                                                // rule is dropped after logging.
                                                JSONObject ruleObj = rulesArray.optJSONObject(i);
                                                AdWaterfallRule rule = new AdWaterfallRule();
                                                // These two keys reuse the table slices read for the
                                                // detail's app id and title. A rule's network name
                                                // and rule id are therefore read under the same key
                                                // strings as those detail fields.
                                                rule.setAdnName(ruleObj.optString(decodeCallbackString(152, 156, 3966)));
                                                rule.setRuleId(ruleObj.optString(decodeCallbackString(145, 152, 7306)));
                                                rule.setPriority(ruleObj.optInt(decodeCallbackString(156, 172, 5291)));
                                                rule.setLimit(ruleObj.optInt(decodeCallbackString(337, 347, 3085)));
                                                rule.setPlacement(ruleObj.optString(decodeCallbackString(347, 356, 9092)));
                                                rule.setExtraInfo(ruleObj.optString(decodeCallbackString(356, 365, 6735)));
                                                rules.add(rule);
                                            } catch (Throwable e) {
                                                Logger.d(TAG, decodeCallbackString(365, 417, 2530) + e.toString());
                                            }
                                        }
                                        adResponse.setRules(rules);
                                    }
                                    // Success is delivered even when detail, section and rules
                                    // were all absent. The AdResponse may then carry only the
                                    // three top-level strings.
                                    deliverSuccess(AdRequestManager.this, callback, adResponse);
                                } else {
                                    // This branch handles a negative format code or an empty
                                    // payload. Code and subcode default to -2, and the subcode
                                    // becomes the AdError message as text. For example, code 40001
                                    // with subcode 7 gives AdError(40001, "7").
                                    int errCode = resObj.optInt(decodeCallbackString(551, 562, 7009), -2);
                                    int errSubCode = resObj.optInt(decodeCallbackString(562, 568, 6183), -2);
                                    Logger.e(TAG, decodeCallbackString(568, 600, 577));
                                    deliverError(AdRequestManager.this, callback, new AdError(errCode, String.valueOf(errSubCode)));
                                }
                            } catch (Throwable e) {
                                // Catches anything thrown while mapping, including plain-JSON
                                // parse errors for format 0. An empty message falls back to
                                // AdError.getMessage(-1) before the -1 error is delivered.
                                String msg = e.toString();
                                Logger.e(TAG, decodeCallbackString(600, 637, 4467) + msg);
                                if (TextUtils.isEmpty(msg)) {
                                    msg = AdError.getMessage(-1);
                                }
                                deliverError(AdRequestManager.this, callback, new AdError(-1, msg));
                            }
                        } else {
                            // Reached for a null response or an empty body. It logs and reports
                            // AdError -1 with a message from the table.
                            Logger.e(TAG, decodeCallbackString(637, 692, 6547));
                            deliverError(AdRequestManager.this, callback,
                                    new AdError(-1, decodeCallbackString(692, 711, 8892)));
                        }
                    }

                    @Override
                    public void onFailure(BaseRequest request, IOException e) {
                        // Timeouts map to code 44405 and other I/O failures to 44404. Only the
                        // non-timeout path handles a null exception, using a short table string as
                        // the message.
                        int code;
                        String msg;
                        if (e instanceof SocketTimeoutException) {
                            code = 44405;
                            msg = e.toString();
                        } else {
                            code = 44404;
                            msg = e != null ? e.toString() : decodeCallbackString(711, 715, 3883);
                        }

                        final String logText = decodeCallbackString(715, 758, 5616) + code;

                        Logger.e(decodeCallbackString(758, 777, 6441), logText);

                        // With a null callback only the log line above is produced, and nothing is
                        // dispatched.
                        if (callback != null) {
                            deliverError(AdRequestManager.this, callback, new AdError(code, msg));
                        }
                    }
                });
    }

    /**
     * Posts the success to ThreadHelper.runOnMSDKThread, so the listener runs later on the SDK
     * thread rather than inside the HTTP callback. A null callback is dropped there without
     * notice.
     */
    private void dispatchSuccess(final LoadCallback callback, final AdResponse adResponse) {
        ThreadHelper.runOnMSDKThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(adResponse);
                }
            }
        });
    }

    /**
     * Error counterpart of dispatchSuccess. It runs on the same SDK thread and has the same
     * null-callback check.
     */
    private void dispatchError(final LoadCallback callback, final AdError adError) {
        ThreadHelper.runOnMSDKThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(adError);
                }
            }
        });
    }

    /**
     * These static bridges take the manager as an argument so the anonymous ResponseCallback can
     * reach the private dispatch methods through AdRequestManager.this.
     */
    public static void deliverSuccess(final AdRequestManager manager, final LoadCallback callback, final AdResponse adResponse) {
        manager.dispatchSuccess(callback, adResponse);
    }

    public static void deliverError(final AdRequestManager manager, final LoadCallback callback, final AdError adError) {
        manager.dispatchError(callback, adError);
    }

    /**
     * Returns the finalized body string. Top-level fields come first, then one object per enabled
     * network with any frequency or pacing limit, then the ext object, then cached ads. hasTTAd
     * records whether any network name matched one table string; it decides whether the standalone
     * request JSON is included and sets the flag finalizeBody adds.
     */
    private String buildRequestBody(AdSlot adSlot, List<Access> preBiddingLoadBeans,
                                    List<TTBaseAd> fullCacheAds, AdConfig adConfig,
                                    int timeout, boolean isTimeoutScene) {
        // These two keys are kept in locals because each is used twice. The slot-type key carries
        // the fixed value 2 here and each cached ad's slot type later. The sdk-version key carries
        // the mediation SDK version here and each network's adapter SDK version in the loop.
        String slotTypeKey = decodeString(1, 17, 3366);
        String sdkVersionKey = decodeString(17, 28, 5377);
        String TAG = decodeString(28, 45, 2557);

        JSONObject requestBody = new JSONObject();
        boolean hasTTAd = false;
        try {
            // putOpt skips null values, so a slot without a linked id or transparent params simply
            // omits those keys.
            requestBody.putOpt(decodeString(45, 55, 572), adSlot.getLinkedId());
            requestBody.putOpt(sdkVersionKey, GMMediationAdSdk.getSdkVersion());
            requestBody.putOpt(decodeString(55, 67, 8109), adConfig.getRequestType());
            requestBody.putOpt(decodeString(67, 84, 2389), adConfig.getAppVersion());
            requestBody.putOpt(slotTypeKey, 2);
            requestBody.putOpt(decodeString(84, 94, 1495), adConfig.getPlatform());
            requestBody.putOpt(decodeString(94, 109, 2295), adConfig.getNetworkType());
            requestBody.putOpt(decodeString(109, 127, 3500), adSlot.getTransparentParams());

            // Local config and A/B config are added only when they hold valid JSON objects. The
            // helpers swallow parse errors and return null, so the key is left out.
            JSONObject localConfigJson = getLocalConfigJson();
            if (localConfigJson != null) {
                requestBody.putOpt(decodeString(127, 137, 271), localConfigJson);
            }

            JSONObject abJson = parseJson(adConfig.getAbTestConfig());
            if (abJson != null) {
                requestBody.putOpt(decodeString(137, 153, 2123), abJson);
            }

            JSONArray ttAdsArray = new JSONArray();

            // objectMap is reused across the loop. The slot and A/B entries stay fixed, while
            // origin type, sub ad type and client request id are overwritten for each network
            // before AdapterManager.getConfigValue reads the map.
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put(TTBaseAdapterConfiguration.TT_MSDK_ADSLOT_INFO, adSlot);
            objectMap.put(TTBaseAdapterConfiguration.TT_MSDK_WATER_FALL_AB_TEST, adConfig.getAbTestConfig());

            // Keys shared by the per-network objects and the cached-ad objects are decoded once,
            // before either loop.
            String exchangeRateKey = decodeString(153, 166, 6523);
            String loadSortKey = decodeString(166, 175, 321);
            String adapterVersionKey = decodeString(175, 181, 3772);
            String slotIdKey = decodeString(181, 188, 1451);
            String showSortKey = decodeString(188, 197, 7816);
            String adnNameKey = decodeString(197, 201, 5341);

            // Each enabled entry yields at most one object in the network array. A disabled entry
            // is skipped before adnName is set, so it can neither add an object nor set hasTTAd.
            for (int i = 0; i < preBiddingLoadBeans.size(); i++) {
                String adnName = null;
                try {
                    Access bidInfo = preBiddingLoadBeans.get(i);
                    if (!bidInfo.isEnabled()) {
                        continue;
                    }
                    JSONObject ttAdObject = new JSONObject();
                    adnName = bidInfo.getAdnName();

                    objectMap.put(TTBaseAdapterConfiguration.TT_MSDK_WATER_ORIGIN_TYPE,
                            bidInfo == null ? 0 : bidInfo.getOriginType());
                    objectMap.put(TTBaseAdapterConfiguration.TT_MSDK_WATER_SUB_AD_TYPE,
                            bidInfo == null ? 0 : bidInfo.getSubAdType());
                    // The client request id joins the slot's linked id with this network's slot
                    // id; see buildClientReqId.
                    objectMap.put(TTBaseAdapterConfiguration.TT_MSDK_CLIENT_REQ_ID, buildClientReqId(adSlot, bidInfo));
                    AdapterInfo adapterInfo = SdkContext.getIdentity().getAdapterInfo(adnName);
                    String key = AdapterManager.getConfigValue(objectMap, adnName);
                    Logger.i(TAG, decodeString(201, 209, 1838) + adnName + decodeString(209, 215, 2292) + key);
                    // This version is null when the adapter is not registered, and putOpt then
                    // omits the key. The adapter-version key below is likewise written only when
                    // adapter info exists.
                    String adapterSdkVersion = getAdapterSdkVersion(adnName);
                    ttAdObject.putOpt(adnNameKey, adnName);
                    ttAdObject.putOpt(decodeString(215, 220, 2746), key);
                    ttAdObject.putOpt(showSortKey, bidInfo.getShowSort());
                    ttAdObject.putOpt(loadSortKey, bidInfo.getLoadSort());
                    ttAdObject.putOpt(exchangeRateKey, bidInfo.getExchangeRate());
                    ttAdObject.putOpt(slotIdKey, bidInfo.getAdnSlotId());
                    ttAdObject.putOpt(decodeString(220, 230, 5984), bidInfo.getSubAdType());
                    ttAdObject.putOpt(sdkVersionKey, adapterSdkVersion);
                    if (adapterInfo != null) {
                        ttAdObject.putOpt(adapterVersionKey, adapterInfo.getSdkVersion());
                    }

                    // The tryRetry result picks which limit is checked. false leads to the pending
                    // frequency lookup, and true leads to the pacing check against ExpiryCache. On
                    // a hit, both write limited type 2 in a timeout scene or 3 otherwise, limited
                    // flag 2, the error code at top level, and a nested error object under one
                    // shared key.
                    boolean hasPendingFailedRequest = RetryQueue.getInstance().tryRetry(adSlot.getAdUnitId(), bidInfo.getAdnSlotId());
                    String ruleIdKey = decodeString(230, 250, 7509);
                    String messageKey = decodeString(250, 259, 8361);
                    String limitedFlagKey = decodeString(259, 273, 1899);
                    String limitedTypeKey = decodeString(273, 291, 287);
                    String codeKey = decodeString(291, 301, 4229);
                    if (!hasPendingFailedRequest) {
                        // The pending pair feeds AdFreqError with its second element before its
                        // first. The rule id and block-show count later written to the nested
                        // object come from that error object.
                        Pair pendingInfo = RetryQueue.getInstance().getPending(adSlot.getAdUnitId(), bidInfo.getAdnSlotId());
                        if (pendingInfo != null) {
                            ttAdObject.putOpt(limitedTypeKey, isTimeoutScene ? 2 : 3);
                            ttAdObject.putOpt(limitedFlagKey, 2);
                            AdFreqError freqError = new AdFreqError(
                                    41041,
                                    AdError.getMessage(41041),
                                    (String) pendingInfo.second, (String) pendingInfo.first);
                            ttAdObject.putOpt(codeKey, freqError.code);
                            JSONObject errorJson = new JSONObject();
                            errorJson.putOpt(codeKey, freqError.code);
                            errorJson.putOpt(messageKey, freqError.message);
                            errorJson.putOpt(decodeString(301, 317, 3396), freqError.getBlockShowCount());
                            errorJson.putOpt(ruleIdKey, freqError.getRuleId());
                            ttAdObject.putOpt(decodeString(329, 338, 7147), errorJson);
                        }
                    } else {
                        // A pacing error with code 41042 is written only when the cache entry is
                        // not expired and a record exists. The elapsed time is passed as a decimal
                        // string and the record's path as the last argument.
                        boolean cacheExpired = ExpiryCache.getInstance().isExpired(adSlot.getAdUnitId(), bidInfo.getAdnSlotId());
                        if (!cacheExpired) {
                            CacheRecord cacheInfo = ExpiryCache.getInstance().getEntry(adSlot.getAdUnitId(), bidInfo.getAdnSlotId());
                            if (cacheInfo != null) {
                                ttAdObject.putOpt(limitedTypeKey, isTimeoutScene ? 2 : 3);
                                ttAdObject.putOpt(limitedFlagKey, 2);
                                AdPacingError pacingError = new AdPacingError(
                                        41042,
                                        AdError.getMessage(41042),
                                        "" + ExpiryCache.getInstance().getElapsedTime(adSlot.getAdUnitId(), bidInfo.getAdnSlotId()),
                                        cacheInfo.getPath());
                                ttAdObject.putOpt(codeKey, pacingError.code);
                                JSONObject errorJson = new JSONObject();
                                errorJson.putOpt(codeKey, pacingError.code);
                                errorJson.putOpt(messageKey, pacingError.message);
                                errorJson.putOpt(decodeString(317, 329, 6336), pacingError.getBlockPacing());
                                errorJson.putOpt(ruleIdKey, pacingError.getRuleId());
                                ttAdObject.putOpt(decodeString(329, 338, 7147), errorJson);
                            }
                        }
                    }
                    // The object is appended only if nothing above threw. A failure drops this
                    // network's entry and logs its name with the exception.
                    ttAdsArray.put(ttAdObject);
                } catch (Throwable e) {
                    Logger.e(decodeString(400, 414, 438),
                            decodeString(338, 392, 2615) + adnName + decodeString(392, 400, 2890) + e.toString());
                }
                // This check runs after the try block. A network whose name was read before an
                // exception can still set hasTTAd, even though its object was dropped.
                if (decodeString(414, 420, 3734).equals(adnName)) {
                    hasTTAd = true;
                }
            }
            requestBody.putOpt(decodeString(420, 427, 6421), ttAdsArray);
            // When no network matched, a full standalone request JSON with app, device and slot
            // data is added. When one matched, it is omitted and finalizeBody records flag 1
            // instead.
            if (!hasTTAd) {
                requestBody.putOpt(decodeString(427, 438, 6591), buildRequestJson(adSlot));
            }
            // Timeout and request type use put because they are always present. The waterfall
            // extra uses putOpt, so a null value is left out.
            JSONObject extObject = new JSONObject();
            extObject.put(decodeString(438, 455, 8305), timeout);
            extObject.put(decodeString(455, 463, 6034), adSlot.getReqType());
            extObject.putOpt(decodeString(463, 478, 7311), adSlot.getmWaterfallExtra());
            requestBody.putOpt(decodeString(478, 493, 1597), extObject);
            // This log is written before cached ads are appended, so it does not show them.
            Logger.i(decodeString(493, 513, 428), decodeString(513, 546, 4211) + requestBody.toString());

            JSONArray cacheAdsArray = new JSONArray();
            // The cache array key is added only when ViewUtils.isEmpty reports the list as
            // non-empty. Null entries are skipped. Custom ads take adapter info from
            // getDetailedAdInfo and the others from getAdapterInfo.
            if (!ViewUtils.isEmpty(fullCacheAds)) {
                for (TTBaseAd at : fullCacheAds) {
                    if (at == null) {
                        continue;
                    }
                    JSONObject cacheAdObject = new JSONObject();
                    String adnName = at.getAdNetWorkName();
                    cacheAdObject.put(adnNameKey, adnName);
                    AdapterInfo adapterInfo;
                    if (at.isCustomAd()) {
                        adapterInfo = SdkContext.getIdentity().getDetailedAdInfo(adnName);
                    } else {
                        adapterInfo = SdkContext.getIdentity().getAdapterInfo(adnName);
                    }
                    if (adapterInfo != null) {
                        cacheAdObject.putOpt(adapterVersionKey, adapterInfo.getSdkVersion());
                    }
                    cacheAdObject.put(slotIdKey, at.getAdNetworkSlotId());
                    cacheAdObject.put(slotTypeKey, at.getAdNetworkSlotType());
                    cacheAdObject.put(decodeString(546, 555, 635), at.getLevelTag());
                    cacheAdObject.put(loadSortKey, at.getLoadSort());
                    cacheAdObject.put(showSortKey, at.getShowSort());
                    cacheAdObject.put(exchangeRateKey, at.getExchangeRate());
                    // The cached ad's request id is sent only when non-empty, and its CPM is sent
                    // as text via String.valueOf rather than as a number.
                    if (!TextUtils.isEmpty(at.getReqId())) {
                        cacheAdObject.put(decodeString(555, 561, 1007), at.getReqId());
                    }
                    cacheAdObject.put(decodeString(561, 564, 215), String.valueOf(at.getCpm()));
                    cacheAdsArray.put(cacheAdObject);
                }
                requestBody.putOpt(decodeString(564, 590, 5666), cacheAdsArray);
            }
        } catch (Exception e) {
            Logger.i(TAG, decodeString(590, 648, 2793) + e.toString());
        }
        return finalizeBody(requestBody, hasTTAd);
    }

    /**
     * For example, linked id "L1" and network slot "S9" give "L1", then the one-character
     * separator, then "S9". With null bid info the linked id is returned unchanged, which may be
     * null.
     */
    private String buildClientReqId(AdSlot adSlot, Access adBidInfo) {
        String linkId = adSlot != null ? adSlot.getLinkedId() : null;
        if (adBidInfo != null) {
            linkId = linkId + decodeString(0, 1, 4360) + adBidInfo.getAdnSlotId();
        }
        return linkId;
    }

    /**
     * The 0/1 flag is added to the object returned by AppUtils.wrapPayload, not to the inner body.
     * If wrapPayload returns null this method returns null, and loadAds passes that to
     * setBodyText. If adding the flag fails, the body is returned without it.
     */
    private String finalizeBody(JSONObject packedRequestBody, boolean isTopSectionHit) {
        JSONObject finalObj = AppUtils.wrapPayload(packedRequestBody);
        if (finalObj != null) {
            String ttInjectKey = decodeString(689, 699, 9334);
            try {
                finalObj.putOpt(ttInjectKey, isTopSectionHit ? 1 : 0);
            } catch (Exception ignored) {
            }
            return finalObj.toString();
        }
        return null;
    }

    /**
     * Resolves the network name to an adapter class name through DefaultAdapterClasses, then to a
     * configuration in AdapterManager's map, then to its network SDK version. It returns null at
     * the first missing link, and any Throwable is logged and also yields null.
     */
    private String getAdapterSdkVersion(String adnName) {
        if (TextUtils.isEmpty(adnName)) {
            return null;
        }
        try {
            Map<String, ITTAdapterConfiguration> allAdapter = AdapterManager.getAdapterConfigs();
            if (allAdapter == null) {
                return null;
            }
            String className = DefaultAdapterClasses.getClassNameByAdnName(adnName);
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            ITTAdapterConfiguration adapterConfig = allAdapter.get(className);
            if (adapterConfig == null) {
                return null;
            }
            return adapterConfig.getNetworkSdkVersion();
        } catch (Throwable e) {
            e.printStackTrace();

            Logger.e(decodeString(666, 689, 8292), decodeString(648, 666, 1895) + e.toString());
            return null;
        }
    }

    /**
     * Returns null both when no local config is stored and when the stored text is not a JSON
     * object. The caller can therefore treat null as "leave the key out".
     */
    private JSONObject getLocalConfigJson() {
        boolean isConfigEmpty = TextUtils.isEmpty(SdkContext.getIdentity().getLocalConfig());
        if (isConfigEmpty) {
            return null;
        } else {
            JSONObject requestJson = null;
            try {
                requestJson = new JSONObject(SdkContext.getIdentity().getLocalConfig());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestJson;
        }
    }

    /**
     * A nested object with latitude and longitude is added only when LocationUtils returns a
     * location. A put failure is ignored, so the location key may be missing.
     */
    private void putPrivacyInfo(JSONObject requestJson) {
        LocationInfo locationInfo = LocationUtils.getLocation(SdkContext.getContext());
        if (locationInfo != null) {
            try {
                JSONObject locationJson = new JSONObject();
                locationJson.put(decodeString(745, 753, 8483), locationInfo.latitude);
                locationJson.put(decodeString(753, 762, 8713), locationInfo.longitude);
                requestJson.put(decodeString(762, 765, 9164), locationJson);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Adds a value from AppUtils.generateRandomKey plus the app's version code and name. The first
     * failing put skips the remaining ones without reporting.
     */
    private void putSdkInfo(JSONObject requestJson) {
        String msdkKey = decodeString(868, 880, 9091);
        String versionCodeKey = decodeString(880, 892, 3377);
        String versionNameKey = decodeString(892, 899, 9417);

        try {
            requestJson.put(msdkKey, AppUtils.generateRandomKey());
            requestJson.put(versionCodeKey, AppUtils.getVersionCode());
            requestJson.put(versionNameKey, AppUtils.getVersionName());
        } catch (Exception ignored) {
        }
    }

    /**
     * Same shape as getLocalConfigJson: an empty input or invalid JSON gives null, and the parse
     * error is only printed.
     */
    private JSONObject parseJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            JSONObject requestJson = null;
            try {
                requestJson = new JSONObject(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestJson;
        }
    }

    /**
     * App id and secret come from SdkConfig, followed by SDK and location info. The helpers
     * swallow their own errors, so only failures of the first two puts reach this catch, and a
     * partial object is still returned.
     */
    private JSONObject buildAppJson() {
        JSONObject appJson = new JSONObject();
        String appIdKey = decodeString(776, 781, 3654);
        String appSecretKey = decodeString(781, 785, 1666);

        try {
            appJson.put(appIdKey, SdkConfig.getInstance().getAppId());
            appJson.put(appSecretKey, SdkConfig.getInstance().getAppSecret());
            putSdkInfo(appJson);
            putPrivacyInfo(appJson);
        } catch (Exception ignored) {}

        return appJson;
    }

    /**
     * Writes nothing unless both sides are positive; for example, 640 by 0 omits the key. When
     * written, the value is a one-element array holding a width and height object.
     */
    private void putImageSize(JSONObject requestJson, final String key, int width, int height) {
        if (width > 0 && height > 0) {
            final JSONObject size = new JSONObject();
            JSONArray images = new JSONArray();

            try {
                size.put(decodeString(765, 770, 2289), width);
                size.put(decodeString(770, 776, 9551), height);
                images.put(size);
                requestJson.put(key, images);
            } catch (Exception ignored) {}
        }
    }

    private JSONObject buildSlotJson(AdSlot adSlot) {
        JSONObject slotJson = new JSONObject();
        try {
            int adType = adSlot.getAdType();
            // Ad unit id, raw ad type and the code from mapNetworkCode are written side by side,
            // so a type of 2 is sent with code 4.
            slotJson.put(decodeString(699, 701, 2357), adSlot.getAdUnitId());
            slotJson.put(decodeString(701, 707, 4223), adType);
            slotJson.put(decodeString(707, 710, 8836), mapNetworkCode(adType));

            putImageSize(slotJson, decodeString(710, 723, 204), adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());

            slotJson.put(decodeString(723, 737, 9184), adSlot.isSupportDeepLink());
            // Counts below 1 are first raised to 1, so 0 becomes 1. Then a count of 5 for type 1
            // becomes 3, and a count of 2 for type 8 becomes 1.
            int adCount = adSlot.getAdCount();
            if (adCount < 1) {
                adCount = 1;
            }
            // Ad types 7 and 8 always request a single ad; the others at most three
            if (adType == 7 || adType == 8) {
                adCount = 1;
            } else if (adCount > 3) {
                adCount = 3;
            }

            slotJson.put(decodeString(737, 745, 3306), adCount);
        } catch (Exception ignored) {
        }
        return slotJson;
    }

    /**
     * Used only when no network entry set hasTTAd. One table string is both a value and a key: it
     * is stored as a value under one key, then used as the key for the app object.
     */
    private JSONObject buildRequestJson(AdSlot adSlot) {
        String appKey = decodeString(785, 788, 1017);

        JSONObject json = new JSONObject();
        try {
            json.put(decodeString(788, 798, 2990), adSlot.getLinkedId());
            json.put(decodeString(798, 812, 5030), decodeString(812, 819, 993));
            json.put(decodeString(819, 830, 2322), appKey);
            json.put(appKey, buildAppJson());

            JSONObject deviceInfo = DeviceInfo.getDeviceInfo(SdkContext.getContext());
            // Orientation is written into the device info only when that object is non-null and
            // the slot's orientation is positive.
            if (deviceInfo != null && adSlot.getOrientation() > 0) {
                deviceInfo.put(decodeString(830, 841, 9356), adSlot.getOrientation());
            }
            json.put(decodeString(841, 847, 8808), deviceInfo);
            json.put(decodeString(847, 849, 8006), SdkConstants.CLIENT_VERSION);
            json.put(decodeString(849, 851, 3551), DeviceInfo.getLocalIpAddress());
            JSONArray adArray = new JSONArray();
            adArray.put(buildSlotJson(adSlot));
            json.put(decodeString(851, 858, 2778), adArray);
            // The timestamp is in whole seconds, since milliseconds are divided by 1000 with the
            // fraction dropped.
            long reqTime = System.currentTimeMillis() / 1000L;
            json.put(decodeString(858, 860, 2762), reqTime);
            // The hash source is the seconds, then the ad unit id, then the linked id. For
            // example, 1234, "u1" and "k2" give "1234u1k2". If either id is null the source stays
            // empty, and that empty text is what DigestUtils.hash receives.
            String md5Source = "";
            if (adSlot.getAdUnitId() != null && adSlot.getLinkedId() != null) {
                md5Source = String.valueOf(reqTime).concat(adSlot.getAdUnitId()).concat(adSlot.getLinkedId());
            }
            json.put(decodeString(860, 868, 7160), DigestUtils.hash(md5Source));
        } catch (Exception ignored) {
        }
        return json;
    }
}
