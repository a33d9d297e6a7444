/*
 * Fetches the SDK configuration from the server and sends device, user and adapter data along with
 * the request. start() and fetch() submit this instance to the thread pool. run() checks the
 * network, marks the fetch as running, schedules a one-time delayed stats report and calls
 * sendConfigRequest. That method enqueues a POST whose callback later runs ConfigResponseTask or
 * ConfigErrorTask. Those tasks reach this object's flags, handler and provider through the static
 * accessors and call retryFetch on failure. The running, disabled and retryCount fields are shared
 * by the pool thread, the callback tasks and the main-thread handler, while the static initialized
 * and statsScheduled flags hold once per process.
 */
package app.core.ads.config.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import adapter.network.AdapterManager;
import app.settings.DeviceIdentity;
import app.settings.SdkConfig;
import app.settings.SdkContext;
import app.adapter.wrapper.AdManagerHolder;
import app.ads.report.AdEventReporter;
import mediation.sdk.core.util.AdvertisingIdHelper;
import mediation.sdk.core.util.LocationInfo;
import mediation.sdk.core.util.AppUtils;
import mediation.sdk.core.util.DeviceIds;
import mediation.sdk.core.util.DeviceInfo;
import mediation.sdk.core.util.IdCache;
import mediation.sdk.core.util.LocationUtils;
import app.identity.DeviceIdManager;
import app.oaid.client.OaidUtils;
import mediation.sdk.core.util.NetworkUtils;
import mediation.sdk.core.util.NavigationHelper;
import app.http.request.PostRequest;

import com.bytedance.msdk.adapter.config.DefaultAdapterClasses;
import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.adapter.util.WeakHandler;
import com.bytedance.msdk.api.UserInfoForSegment;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import shared.sdk.config.build.SdkConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 配置拉取与处理
 *
 * - 在后台线程向服务端请求配置
 * - 失败时立即重试，最多3次；超过后10分钟再尝试
 * - 网络不可用时回调初始化结果通知调用方
 * - 首次执行时延迟 3s 发送一次统计数据
 */
public class AdapterConfigReporter implements Runnable, WeakHandler.IHandler {

    // 是否已安排发送统计
    public static volatile boolean statsScheduled;
    // 是否已上报配置请求结果
    public static volatile boolean initialized;
    // 单例实例
    @SuppressLint("StaticFieldLeak")
    public static volatile AdapterConfigReporter instance;

    // 编码后的字符串数据，由 decode 按区间和密钥还原
    private static short[] ENCODED = {348, 331, 323, 321, 346, 331, 369, 322, 321, 329, 369, 331, 320, 335, 332, 322, 331,
            330, 7144, 7069, 7140, 7108, 7069, 7157, 7134, 7110, 8622, 8699, 8611, 8613, 8627, 8699, 8614, 8614, 8627,
            1085, 3066, 3036, 3018, 3037, 2946, 3054, 3016, 3018, 3009, 3035, 2859, 2855, 2878, 2841, 2851, 2878, 2870,
            2863, 2868, 2851, 2841, 2866, 2863, 2859, 2851, 9123, 9108, 9115, 9123, 9109, 9092, 9092, 9113, 9118, 9111,
            9091, 9144, 9109, 9116, 9088, 9109, 9090, 5102, 5112, 5097, 5097, 5108, 5107, 5114, 5053, 27790, 18629,
            -25510, 29826, -4975, 16912, 30908, 16460, -24854, -26518, 32735, 5043, 5043, 5043, 8813, 8828, 8819, 8826,
            8817, 8824, 1927, 1924, 1940, 4942, 4939, 4930, 4928, 4941, 6643, 6632, 6639, 6642, 6655, 5289, 5290, 5282,
            5295, 5310, 9828, 9854, 9840, 9850, 9848, 9845, 8997, 8993, 8998, 9020, 9005, 9007, 9018, 9001, 8996, 86,
            78, 594, 597, 604, 591, 592, 599, 751, 744, 7604, 7612, 7613, 7600, 7608, 7558, 7594, 7613, 7602, 7558,
            7599, 7612, 7595, 7594, 7600, 7606, 7607, 9287, 9306, 9286, 9306, 9286, 9306, 9286, 3952, 3937, 3937, 3918,
            3960, 3957, 7266, 7283, 7281, 7289, 7283, 7285, 7287, 7245, 7292, 7283, 7295, 7287, 1972, 1957, 1957, 1930,
            1955, 1968, 1959, 1958, 1980, 1978, 1979, 3273, 3270, 3276, 3290, 3271, 3265, 3276, 3319, 3265, 3276, 4099,
            4103, 4111, 4099, 3478, 3474, 3482, 3478, 3488, 3474, 3483, 3530, 6936, 6934, 6942, 6931, 1795, 1797, 1805,
            1792, 5322, 5339, 5339, 5319, 5316, 5324, 5364, 5327, 5314, 5327, 6137, 6140, 6123, 6117, 6112, 6138, 6113,
            6124, 6139, 6102, 6125, 6112, 6125, 2739, 2751, 2750, 2750, 2703, 2724, 2729, 2720, 2741, 8273, 8269, 780,
            784, 828, 789, 774, 785, 784, 778, 780, 781, 2253, 2270, 2261, 2271, 2260, 2249, 1705, 1704, 1723, 1700,
            1710, 1704, 1682, 1696, 1698, 1705, 1704, 1697, 5795, 5805, 5805, 4295, 4292, 4297, 1647, 1650, 1654, 1662,
            1604, 1633, 1652, 1653, 1662, 1351, 1374, 1665, 1666, 1678, 1676, 1665, 1672, 1714, 1665, 1676, 1667, 1674,
            1688, 1676, 1674, 1672, 7678, 7653, 7678, 7659, 7654, 7637, 7673, 7674, 7659, 7657, 7663, 2641, 2643, 2624,
            2624, 2651, 2647, 2624, 2669, 2652, 2643, 2655, 2647, 8291, 8290, 8305, 8302, 8292, 8290, 8280, 8297, 8294,
            8298, 8290, 4821, 4807, 9382, 9387, 9387, 9392, 5489, 5498, 5474, 5426, 2423, 2422, 2405, 2426, 2416, 2422,
            2380, 2416, 2426, 2407, 2410, 2498, 2510, 2516, 2511, 2517, 2515, 2520, 2558, 2498, 2510, 2501, 2500, 8643,
            8664, 8643, 8662, 8667, 8680, 8666, 8658, 8666, 9067, 9066, 9081, 9062, 9068, 9066, 9040, 9083, 9078, 9087,
            9066, 6488, 6485, 6490, 6483, 6465, 6485, 6483, 6481, 8366, 8367, 8380, 8355, 8361, 8367, 1682, 1671, 1690,
            1664, 1669, 1692, 1691, 1682, 1706, 1669, 1684, 1671, 1684, 1688, 1670, 4524, 4522, 4540, 4523, 4486, 4541,
            4540, 4543, 4528, 4535, 4540, 4541, 4486, 4542, 4523, 4534, 4524, 4521, 4528, 4535, 4542, 4486, 4521, 4536,
            4523, 4536, 4532, 4522, 6101, 6084, 6097, 6103, 9827, 9838, 9851, 9830, 9851, 9850, 9835, 9834, 1961, 1962,
            1963, 1954, 1964, 1969, 1968, 1953, 1952, 9404, 9401, 9395, 9346, 9387, 9400, 9391, 9390, 9396, 9394, 9395,
            9346, 9393, 9396, 9390, 9385, 4059, 4045, 4058, 4062, 4045, 4058, 4087, 4044, 4033, 4059, 4060, 4087, 4032,
            4039, 4059, 4060, 576, 631, 632, 576, 630, 615, 615, 634, 637, 628, 608, 603, 630, 639, 611, 630, 609, 1626,
            1612, 1629, 1629, 1600, 1607, 1614, 1545, -26652, -29188, 27912, 25433, -29780, -30226, 1562, 27912, 23064,
            -27683, -28483, 25567, -27683, 1555, 1567, 1561, 1561, 1561, 1561, 1561, 28098, 32763, 21031, 22436, 25678,
            -29083, 1543, 1543, 1543, 1543, 3796, 3811, 3820, 3796, 3810, 3827, 3827, 3822, 3817, 3808, 3828, 3791,
            3810, 3819, 3831, 3810, 3829, 4194, 4212, 4197, 4197, 4216, 4223, 4214, 4145, 31602, 18233, 17073, -24724,
            -4323, 30193, -30959, 16796, 31536, 17344, -25242, -25626, 31827, 4159, 4159, 4159, 7552, 7555, 7565, 7560,
            7628, 7583, 7560, 7559, 7628, 7583, 7561, 7576, 7576, 7557, 7554, 7563, 7583, 7628, 7561, 7582, 7582, 7555,
            7582, 7638, 7628, 6329, 6326, 6332, 6314, 6327, 6321, 6332, 6279, 6327, 6315, 6279, 6318, 6333, 6314, 6315,
            6321, 6327, 6326, 6279, 6321, 6326, 6316, 3716, 3715, 3716, 3737, 3762, 3737, 3716, 3712, 3720, 6001, 6007,
            5985, 6006, 5979, 6002, 5989, 5992, 6001, 5985, 5979, 5987, 6006, 5995, 6001, 6004, 225, 227, 232, 226, 227,
            244, 4102, 4096, 4098, 2030, 2024, 2047, 1986, 2046, 2037, 2044, 2035, 2035, 2040, 2033, 4519, 4524, 4517,
            4522, 4522, 4513, 4520, 17, 23, 1, 22, 59, 13, 0, 6029, 6074, 6069, 6029, 6075, 6058, 6058, 6071, 6064,
            6073, 6061, 6038, 6075, 6066, 6062, 6075, 6060, 8160, 8182, 8167, 8167, 8186, 8189, 8180, 8115, 24704,
            17611, 30905, -28588, 30860, -8033, 31347, -30573, 19998, 29874, 19522, -27932, -27548, 29649, 8125, 8125,
            8125, 5541, 5555, 5538, 5538, 5567, 5560, 5553, 5622, 32437, 17150, 18294, -25941, -5414, 28726, -32042,
            17499, 32503, 17927, -26463, -25055, 31124, 5624, 5624, 5624, 667, 664, 662, 659, 727, 644, 659, 668, 727,
            644, 658, 643, 643, 670, 665, 656, 644, 727, 658, 645, 645, 664, 645, 717, 727};

    // 重试计数，最多重试3次
    public final AtomicInteger retryCount = new AtomicInteger(0);
    // 配置拉取是否正在执行
    public final AtomicBoolean running = new AtomicBoolean(false);
    // 配置是否已拉取成功，成功后停止重试，直到到达下次更新时间
    public final AtomicBoolean disabled = new AtomicBoolean(false);
    // 配置结果回调
    public final ConfigResponseHandler provider;
    // 应用上下文
    public final Context context;
    // Handler，用于处理重试消息和延迟统计
    public final WeakHandler handler;

    /**
     * Rebuilds a string by XOR-ing each short in ENCODED from start (inclusive) to end (exclusive)
     * with key and casting the result to a char. The result length is always end - start, so
     * decode(18, 26, k) gives 8 characters and decode(35, 36, k) gives one.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 构造函数，初始化配置拉取器
     * @param provider 配置结果回调，可为 null（自动使用默认实现）
     */
    public AdapterConfigReporter(ConfigResponseHandler provider) {
        // A null provider falls back to the identity object from SdkContext, so provider is never
        // null when run() calls notifyInitResult.
        this.provider = provider == null ? SdkContext.getIdentity() : provider;
        this.context = SdkContext.getContext();
        // The handler is bound to the main looper, so retry and stats messages are handled on the
        // main thread, not on the pool thread that runs the request.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * 获取 AdapterConfigReporter 的单例实例
     * @param provider 配置结果回调
     * @return AdapterConfigReporter 实例
     */
    public static AdapterConfigReporter getInstance(ConfigResponseHandler provider) {
        // Double-checked locking on the volatile instance field. Only the first caller's provider
        // is used; later calls return the existing instance and ignore their argument.
        if (instance == null) {
            synchronized (AdapterConfigReporter.class) {
                if (instance == null) {
                    instance = new AdapterConfigReporter(provider);
                }
            }
        }
        return instance;
    }

    /**
     * The static bridges below give ConfigResponseTask and ConfigErrorTask access to the private
     * helpers and fields of a given reporter.
     */
    public static Map normalizeKeys(AdapterConfigReporter reporter, Map map) {
        return reporter.lowerCaseKeys(map);
    }

    public static AtomicBoolean getRunningFlag(AdapterConfigReporter reporter) {
        return reporter.running;
    }

    public static void applyDebugConfig(AdapterConfigReporter reporter, JSONObject json) {
        reporter.setDebugMode(json);
    }

    /**
     * Returns the value it stored, so the tasks can set the flag and test it in one expression.
     */
    public static boolean setInitialized(boolean value) {
        initialized = value;
        return value;
    }

    public static WeakHandler getHandler(AdapterConfigReporter reporter) {
        return reporter.handler;
    }

    public static ConfigResponseHandler getAppInfoProvider(AdapterConfigReporter reporter) {
        return reporter.provider;
    }

    public static AtomicBoolean getDisabledFlag(AdapterConfigReporter reporter) {
        return reporter.disabled;
    }

    public static void retryFetchFor(AdapterConfigReporter reporter) throws Throwable {
        reporter.retryFetch();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 启动配置拉取
     * 如果已在执行中，则不重复执行
     */
    public void start() {
        // Unlike fetch(), start() skips the next-update-time check and only refuses to run while a
        // fetch is marked as running.
        final String TAG = decode(578, 595, 3719);
        try {
            // running is raised only inside run() on the pool thread, so this check sees a fetch
            // only once it has actually started.
            if (running.get()) {
                Logger.i(TAG, decode(595, 619, 4113));
                return;
            }
            // Any failure while submitting to the pool is logged and swallowed. No retry is
            // scheduled in that case.
            ThreadHelper.runOnThreadPool(this);
        } catch (Throwable e) {
            Logger.d(TAG, decode(619, 644, 7660), e);
        }
    }


    /**
     * 到达更新时间时启动配置拉取
     * 如果未到更新时间或已在执行中，则不执行
     */
    public void fetch() {
        // This is the guarded entry point used by retries and the handler. It runs a fetch only
        // when the stored next-update time has passed and no fetch is running.
        final String TAG = decode(725, 742, 6110);
        OaidUtils.getOaid(context);
        try {
            // isCacheExpired may also clear disabled and reset retryCount as a side effect, so it
            // must run before the running check.
            if (!isCacheExpired()) {
                Logger.i(TAG, decode(742, 767, 8083));
                return;
            }
            if (running.get()) {
                Logger.i(TAG, decode(767, 791, 5590));
                return;
            }
            ThreadHelper.runOnThreadPool(this);
        } catch (Throwable e) {
            Logger.d(TAG, decode(791, 816, 759), e);
        }
    }

    /**
     * 重置重试计数
     * @return 当前实例，支持链式调用
     */
    public AdapterConfigReporter resetRetryCount() {
        // Returns this so the call can be chained. isCacheExpired uses it when a successful config
        // has expired.
        retryCount.set(0);
        return this;
    }

    /**
     * 处理异步消息
     * 消息1：重试拉取配置
     * 消息2：发送统计数据
     */
    @Override
    public void handleMsg(Message msg) {
        // Message 1 is the delayed retry posted by retryFetch after the retry limit is reached.
        // Message 2 is the one-time stats report posted by run().
        switch (msg.what) {
            case 1:
                // 重置重试计数
                retryCount.set(0);
                // The count is reset before the disabled check, so every delayed retry starts a
                // fresh cycle of three immediate retries.
                try {
                    // A successful fetch sets disabled, and the retry then does nothing.
                    // isCacheExpired clears the flag once the next-update time passes.
                    if (disabled.get()) {
                        return;
                    }
                    fetch();
                } catch (Throwable ignored) {
                }
                break;
            // msg.obj holds the Boolean set in run(), so the cast unboxes it. Any other message
            // would fail here.
            case 2:
                // 发送统计数据
                boolean debugMode = (boolean) msg.obj;
                AdEventReporter.reportFlag(debugMode);
                break;
        }
    }

    /**
     * 后台执行的网络请求任务
     * 从服务端获取最新的 SDK 配置
     */
    @Override
    public void run() {
        // 检查网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // With no network the caller is told that initialization failed. running is never set,
            // and no retry is scheduled from this path.
            try {
                // 网络不可用，通知调用方初始化失败
                provider.notifyInitResult(false);
            } catch (Throwable ignored) {
            }
            // Returning here leaves statsScheduled untouched, so the stats report can still be
            // scheduled by a later run that has a network.
            return;
        }

        // 标记为执行中
        running.set(true);

        // 获取 SDK 调试模式
        boolean debugMode = SdkContext.getIdentity().isDebugMode();

        // 延迟发送统计数据（3s 后），只安排一次
        if (!statsScheduled) {
            // statsScheduled is static, so only the first run in the process posts the report,
            // even if several instances exist.
            statsScheduled = true;
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = debugMode;
            // The message is handled on the main looper about 3000 ms later with the debug flag
            // captured at this moment.
            handler.sendMessageDelayed(msg, 3000);
        }

        // 发送配置请求
        sendConfigRequest(debugMode);
    }

    /**
     * 构建并发送 POST 请求到服务端
     * @param debugMode 是否为调试模式
     */
    private void sendConfigRequest(boolean debugMode) {
        // Single-element arrays let ConfigRequestCallback and the tasks it starts write the result
        // code and source flag back. Both start at 0, so an empty response reports source 0 and
        // code 0.
        int[] resultCode = new int[1];
        int[] sourceFlag = new int[1];
        // startTime is later subtracted from the current time to give the request duration passed
        // to reportBidTiming.
        long startTime = System.currentTimeMillis();
        PostRequest request = AdManagerHolder.getAdManager().getBuilder().build();
        // The request URL comes from DeviceIdentity.getHashedSecret().
        request.setUrl(DeviceIdentity.getHashedSecret());
        String customParamsV2 = SdkConfig.getInstance().loadStoredDeviceId();
        // The two extra headers are sent only when a stored device id exists. A null or empty
        // value omits both.
        if (!TextUtils.isEmpty(customParamsV2)) {
            request.addHeader(decode(18, 26, 7088), customParamsV2);
            request.addHeader(decode(26, 35, 8662), decode(35, 36, 1036));
        }
        String sdk_version = SdkConstants.CLIENT_VERSION;
        request.addHeader(decode(36, 46, 2991), sdk_version);

        // The report JSON is built on the pool thread. encryptJsonToString returns null when
        // wrapping fails, and that null is passed on as the body.
        JSONObject reportData = buildReportJson();
        String encryptedBody = encryptJsonToString(reportData);
        request.setBodyText(encryptedBody);
        // enqueue returns at once. The response or the error is handled later by
        // ConfigRequestCallback together with this reporter and the shared arrays.
        request.enqueue(new ConfigRequestCallback(this, resultCode, sourceFlag, startTime, debugMode));
    }

    /**
     * 处理重试逻辑
     * 最多连续重试3次，超过后10分钟再尝试
     */
    private void retryFetch() throws Throwable {
        // Clears a stored record and the running flag before deciding whether to retry, so fetch()
        // below is not blocked by the running check.
        final String TAG = decode(523, 540, 531);
        // 移除本地存储的记录
        AdConfigManager.getPrefs().remove2(decode(507, 523, 4008));
        // 标记为不在执行
        running.set(false);

        // Once a config has been applied, any pending delayed retry is cancelled and no further
        // attempt is made.
        if (disabled.get()) {
            handler.removeMessages(1);
            return;
        }

        // With the count at 0, 1 and 2 the method retries at once, raising it to 1, 2 and 3. The
        // fourth failure in a row finds 3 and instead schedules message 1 after 600000 ms (10
        // minutes). Each immediate retry still goes through fetch(), so it is skipped if the
        // next-update time has not passed.
        if (retryCount.get() < 3) {
            // 重试次数未达到上限，继续重试
            retryCount.incrementAndGet();
            fetch();
        } else {
            // 达到最大重试次数，停止重试
            handler.removeMessages(1);
            // 10分钟后再尝试
            handler.sendEmptyMessageDelayed(1, 600000);
            // Any message 1 already queued was removed just above, so only one delayed retry is
            // pending at a time.
            Logger.i(TAG, decode(540, 578, 1577));
        }
    }

    /**
     * 构建用户信息 JSON
     * 包含用户 ID、渠道、子渠道、年龄、性别、价值组、
     * 首次启动时间、Android 版本等
     */
    public JSONObject buildUserInfoJson() {
        // Uses the newer user-info object when it exists and falls back to the legacy one. Missing
        // values default to an empty string, or 0 for age.
        JSONObject obj = new JSONObject();
        // 获取用户信息
        GMConfigUserInfoForSegment userInfo = SdkConfig.getInstance().getUserInfo();
        final String ANDROID_AND_VERSION_KEY = decode(644, 666, 6360);
        final String FIRST_LAUNCH_KEY = decode(666, 675, 3821);
        final String USER_VALUE_GROUP_KEY = decode(675, 691, 5892);
        final String GENDER_KEY = decode(691, 697, 134);
        final String AGE_KEY = decode(697, 700, 4199);
        final String SUB_CHANNEL_KEY = decode(700, 711, 1949);
        final String CHANNEL_KEY = decode(711, 718, 4548);
        final String USER_ID_KEY = decode(718, 725, 100);
        // When the newer object is absent the legacy one is tried, and if that is also null every
        // field gets its default.
        if (userInfo != null) {
            try {
                obj.put(USER_ID_KEY, userInfo != null ? userInfo.getUserId() : "");
                obj.put(CHANNEL_KEY, userInfo != null ? userInfo.getChannel() : "");
                obj.put(SUB_CHANNEL_KEY, userInfo != null ? userInfo.getSubChannel() : "");
                obj.put(AGE_KEY, userInfo != null ? userInfo.getAge() : 0);
                obj.put(GENDER_KEY, userInfo != null ? userInfo.getGender() : "");
                obj.put(USER_VALUE_GROUP_KEY, userInfo != null ? userInfo.getUserValueGroup() : "");
                obj.put(FIRST_LAUNCH_KEY, SdkConfig.getInstance().getFirstLaunchTime());
                obj.put(ANDROID_AND_VERSION_KEY, Build.VERSION.SDK_INT);
            } catch (JSONException e) {
                // A JSONException stops filling at that key, and the partly filled object is still
                // returned.
                e.printStackTrace();
            }
        } else {
            // 获取兼容旧版本的用户信息
            UserInfoForSegment userInfoBase = SdkConfig.getInstance().getLegacyUserInfo();
            try {
                obj.put(USER_ID_KEY, userInfoBase != null ? userInfoBase.getUserId() : "");
                obj.put(CHANNEL_KEY, userInfoBase != null ? userInfoBase.getChannel() : "");
                obj.put(SUB_CHANNEL_KEY, userInfoBase != null ? userInfoBase.getSubChannel() : "");
                obj.put(AGE_KEY, userInfoBase != null ? userInfoBase.getAge() : 0);
                obj.put(GENDER_KEY, userInfoBase != null ? userInfoBase.getGender() : "");
                obj.put(USER_VALUE_GROUP_KEY, userInfoBase != null ? userInfoBase.getUserValueGroup() : "");
                obj.put(FIRST_LAUNCH_KEY, SdkConfig.getInstance().getFirstLaunchTime());
                obj.put(ANDROID_AND_VERSION_KEY, Build.VERSION.SDK_INT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Never returns null. At worst the object is empty or partial.
        return obj;
    }

    /**
     * 构建完整的上报数据 JSON
     * 包含应用信息、设备信息、位置信息、广告适配器版本、用户自定义信息等
     */
    private JSONObject buildReportJson() {
        // Assembles the top-level payload: a timestamp and app identifiers, a nested device
        // object, user info, optional custom info, app name, location and adapter versions.
        JSONObject obj = new JSONObject();
        try {
            // The first key holds the current wall-clock time in milliseconds.
            obj.put(decode(147, 149, 667), System.currentTimeMillis());
            obj.put(decode(149, 166, 7641), decode(166, 173, 9332));
            obj.put(decode(173, 179, 3857), SdkConfig.getInstance().getAppId());
            obj.put(decode(179, 191, 7186), AppUtils.getPackageName3());
            obj.put(decode(191, 202, 2005), AppUtils.getVersionName());
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put(decode(202, 212, 3240), DeviceIds.getDeviceId(context));
            deviceInfo.put(decode(212, 216, 4202), DeviceIds.getAndroidId(context));
            deviceInfo.put(decode(216, 224, 3583), DeviceIdManager.md5(DeviceIds.getAndroidId(context)));
            deviceInfo.put(decode(224, 228, 7031), IdCache.getCachedId());
            deviceInfo.put(decode(228, 232, 1892), AdvertisingIdHelper.getInstance().loadAdvertisingId());
            deviceInfo.put(decode(232, 242, 5291), OaidUtils.getOaid(context));
            deviceInfo.put(decode(242, 255, 6025), SdkConfig.getInstance().getChannel());
            deviceInfo.put(decode(255, 264, 2768), NetworkUtils.getConnectionType(context));
            deviceInfo.put(decode(264, 266, 8254), 1);
            deviceInfo.put(decode(266, 276, 867), String.valueOf(Build.VERSION.RELEASE));
            deviceInfo.put(decode(276, 282, 2235), Build.MANUFACTURER);
            deviceInfo.put(decode(282, 294, 1741), Build.MODEL);
            deviceInfo.put(decode(294, 297, 5838), NavigationHelper.getMcc());
            deviceInfo.put(decode(297, 300, 4266), NavigationHelper.getMnc());
            deviceInfo.put(decode(300, 309, 1563), TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            deviceInfo.put(decode(309, 311, 1326), DeviceInfo.getLocalIpAddress());
            deviceInfo.put(decode(311, 326, 1773), DeviceInfo.getLanguageTag());
            deviceInfo.put(decode(326, 337, 7562), "" + DeviceInfo.getTotalStorage());
            deviceInfo.put(decode(337, 349, 2610), NavigationHelper.getOperatorName());
            int sdkInt = Build.VERSION.SDK_INT;
            // 该键同时作为 Settings.Global 的名称读取
            String globalSettingKey = decode(349, 360, 8199);
            // Settings.Global exists only from API level 17, so older devices send an empty string
            // under the same key.
            if (sdkInt >= 17) {
                deviceInfo.put(globalSettingKey, Settings.Global.getString(context.getContentResolver(), globalSettingKey));
            } else {
                deviceInfo.put(globalSettingKey, "");
            }
            deviceInfo.put(decode(360, 362, 4773), "");
            // currentTimeMillis minus elapsedRealtime gives the boot time as wall-clock
            // milliseconds. Dividing by 1000.0 turns it into seconds before formatting. For
            // example, 1,700,000,000,000 ms minus 3,600,000 ms elapsed gives 1,699,996,400.0
            // seconds.
            deviceInfo.put(decode(362, 366, 9412), "" + new Formatter().format(decode(366, 370, 5460), (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000.0).toString());
            deviceInfo.put(decode(370, 381, 2323), "");
            deviceInfo.put(decode(381, 393, 2465), SdkContext.getIdentity().getSdkVersion());
            deviceInfo.put(decode(393, 402, 8631), "" + DeviceInfo.getTotalMemory());
            deviceInfo.put(decode(402, 413, 8975), Build.MODEL);
            deviceInfo.put(decode(413, 421, 6452), Locale.getDefault().getLanguage());

            // 将基础信息添加到上报数据
            obj.put(decode(421, 427, 8394), deviceInfo);
            obj.put(decode(427, 442, 1781), buildUserInfoJson());
            JSONObject userMap = collectCustomUserInfo();
            // Custom info is added only when collectCustomUserInfo returns non-null. An empty map
            // still produces an empty object here.
            if (userMap != null) {
                obj.put(decode(442, 470, 4569), userMap);
            }
            // 如果未开启调试模式，添加应用名称
            if (!SdkConfig.getInstance().isDebugEnabled()) {
                // The app name is sent only when the debug setting is off.
                obj.put(decode(470, 474, 6064), SdkContext.getIdentity().getAppName());
            }
            // 获取并添加位置信息
            LocationInfo location = LocationUtils.getLocation(context);
            // Latitude and longitude are left out entirely when no location is available.
            if (location != null) {
                obj.put(decode(474, 482, 9743), location.latitude);
                obj.put(decode(482, 491, 1989), location.longitude);
            }
            // 采集适配器版本信息
            obj.put(decode(491, 507, 9437), collectAdapterVersions());
        } catch (Exception e) {
            // Any exception stops building at the failing key. The fields added so far are still
            // returned and sent.
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 采集已注册的各广告网络适配器的 SDK 版本
     * 返回格式 {"适配器名": "版本"}
     */
    private JSONObject collectAdapterVersions() {
        // Looks up each name from getAdapterNames in the registered adapter configurations and
        // records the network SDK version reported by each one.
        JSONObject adsVersionInfo = new JSONObject();
        Map<String, ITTAdapterConfiguration> adapters = AdapterManager.getAdapterConfigs();
        List<String> adapterList = getAdapterNames();
        if (adapters != null && adapterList != null) {
            for (String adnName : adapterList) {
                // Names are mapped to class names because the registered configurations are keyed
                // by class name.
                String className = DefaultAdapterClasses.getClassNameByAdnName(adnName);
                ITTAdapterConfiguration configuration = adapters.get(className);
                // Networks that are not registered are skipped, so the object holds only adapters
                // present at run time. If no registry exists, it is empty.
                if (configuration != null) {
                    String adapterSdkVersion = configuration.getNetworkSdkVersion();
                    try {
                        adsVersionInfo.put(adnName, adapterSdkVersion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return adsVersionInfo;
    }

    /**
     * 获取需要上报版本的广告网络名称列表
     */
    public static List<String> getAdapterNames() {
        // Returns a new list of nine fixed names on every call, so callers may change it freely.
        List<String> adapterList = new ArrayList<>();
        adapterList.add(decode(100, 106, 8733));
        adapterList.add(decode(106, 109, 2016));
        adapterList.add(decode(109, 114, 4911));
        adapterList.add(decode(114, 119, 6534));
        adapterList.add(decode(119, 124, 5323));
        adapterList.add(decode(124, 130, 9751));
        adapterList.add(decode(130, 139, 9032));
        adapterList.add(decode(139, 141, 61));
        adapterList.add(decode(141, 147, 569));
        return adapterList;
    }

    /**
     * Copies the custom key/value pairs from the user info. Returns null when there are none, so
     * buildReportJson can leave the key out.
     */
    private JSONObject collectCustomUserInfo() {
        JSONObject userMap = new JSONObject();
        GMConfigUserInfoForSegment userInfoV2 = SdkConfig.getInstance().getUserInfo();
        // If the newer user-info object exists, the legacy object is never consulted, even when
        // the newer one has no custom map.
        if (userInfoV2 != null) {
            Map<String, String> customInfos = userInfoV2.getCustomInfos();
            if (customInfos != null) {
                try {
                    for (String key : customInfos.keySet()) {
                        userMap.put(key, customInfos.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure null is returned instead of a partial map, so a half-copied
                    // custom block is never sent.
                    return null;
                }
                return userMap;
            }
            // The newer object exists but has no custom map, so nothing is sent.
            return null;
        }
        UserInfoForSegment userInfoV1 = SdkConfig.getInstance().getLegacyUserInfo();
        if (userInfoV1 != null) {
            Map<String, String> customInfos = userInfoV1.getCustomInfos();
            if (customInfos != null) {
                try {
                    for (String key : customInfos.keySet()) {
                        userMap.put(key, customInfos.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return userMap;
            }
        }
        // Neither object, or no custom map on the legacy one.
        return null;
    }

    /**
     * 检查是否已到下次更新配置的时间
     * 已拉取成功的配置到期后，清除成功标志并重置重试计数
     * @return true 表示已到更新时间，false 表示未到
     */
    private boolean isCacheExpired() {
        // The next-update time defaults to 0L, so the first check in a process with nothing stored
        // always counts as expired.
        long nextUpdateTime = AdConfigManager.getPrefs().getLong(decode(46, 61, 2886), 0L);

        // Only a successfully fetched config, marked by disabled, is reset here. Past its time,
        // the flag is cleared and the retry count restarts at 0.
        if (disabled.get()) {
            if (System.currentTimeMillis() > nextUpdateTime) {
                Logger.i(decode(61, 78, 9200), decode(78, 100, 5021));
                disabled.set(false);
                resetRetryCount();
            }
        }

        // The result depends only on the time, so a failed fetch whose next-update time still lies
        // ahead is also reported as not due.
        return System.currentTimeMillis() > nextUpdateTime;
    }

    /**
     * 将 JSON 对象包装后转换为字符串
     * @param obj 需要处理的 JSON 对象
     * @return 处理后的字符串，失败时为 null
     */
    private String encryptJsonToString(JSONObject obj) {
        // Returns null when AppUtils.wrapPayload yields null. The caller passes that on as the
        // request body.
        JSONObject result = AppUtils.wrapPayload(obj);
        if (result != null) {
            return result.toString();
        }
        return null;
    }

    /**
     * 将 Map 的 key 转换为小写
     * @param map 原始 Map
     * @return key 转换为小写后的 Map，原 Map 为空时返回 null
     */
    private Map<String, String> lowerCaseKeys(Map<String, String> map) {
        // Null or empty input gives null, not an empty map. ConfigResponseTask checks for this
        // before reading headers.
        if (map == null || map.size() == 0) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        // Empty keys are dropped. Keys that differ only in case collapse into one, and whichever
        // is iterated last wins, in HashMap order.
        for (String key : map.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                result.put(key.toLowerCase(), map.get(key));
            }
        }
        return result;
    }

    /**
     * 根据配置开启调试日志
     * @param json 包含调试模式配置的 JSON
     */
    private void setDebugMode(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // A true value in the response only turns debug logging on. A false or missing value
            // never turns it off.
            if (json.optBoolean(decode(0, 18, 302))) {
                Logger.openDebugMode();
            }
        } catch (Throwable ignored) {
        }
    }
}
