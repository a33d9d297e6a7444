/*
 * Coordinates start-up of the mediation adapters: startInit resets two completion flags and, from
 * a UI-thread runnable, launches a main-thread part that runs three provider tryInit calls and a
 * thread-pool part that runs the remaining providers and the custom adapters in sequence. Each
 * part sets its own AtomicBoolean and then calls notifyReady, which calls the stored
 * InitCallback's loadConfig once both flags are true. Static helpers expose a shared
 * AdapterConfigCache and a concurrent map of per-name init results, which logInitResults prints
 * one second after it is called. Strings used for lookups and log text are built at runtime by
 * XOR-decoding short arrays.
 */
package adapter.network;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import adapter.network.provider.AppIdAdapter;
import adapter.network.provider.AppIdInfoAdapter;
import adapter.network.provider.AppIdKeyParams;
import adapter.network.provider.AppIdParams;
import adapter.network.provider.AppKeyParams;
import adapter.network.provider.CachedAppIdAdapter;
import adapter.network.provider.ExtendedSdkParams;
import adapter.network.provider.GMNetworkAdapter;
import adapter.network.provider.MinimalAppIdParams;

import app.settings.SdkConfig;
import app.settings.SdkContext;
import bidding.try19.AdapterInfo;
import app.adapter.cache.AdapterConfigCache;
import mediation.core.internal.ads.callback.InitCallback;

import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 适配器管理器 - 负责管理各广告平台适配器的初始化
 * 
 * <p>初始化分为主线程任务和线程池任务两部分，
 * 两部分都完成后通过回调接口通知调用方。
 */
public class AdapterManager {
    /** 适配器配置缓存实例 */
    public static final AdapterConfigCache INSTANCE = new AdapterConfigCache();
    
    /** 主线程任务是否已完成的标志 */
    public AtomicBoolean mainInitDone = new AtomicBoolean(false);
    
    /** 线程池任务是否已完成的标志 */
    public AtomicBoolean poolInitDone = new AtomicBoolean(false);
    
    /** 初始化完成后的回调接口 */
    public InitCallback callback;

    /**
     * 字符串解密算法
     * @param start 起始索引
     * @param end 结束索引
     * @param key 解密密钥
     * @return 解密后的字符串
     */
    private static String decrypt(int start, int end, int key) {
        // Each output char is the stored short at start+i XORed with key, so decrypt(0, 6, 2030)
        // yields a 6-character string from entries 0 to 5 of the six-entry array; an end beyond 6
        // throws ArrayIndexOutOfBoundsException and an end below start throws
        // NegativeArraySizeException.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

    // 加密字符串数据
    private static short[] encodedChars = {1950, 1935, 1920, 1929, 1922, 1931};
    
    /** 存储初始化结果的静态映射 */
    public static Map<String, Pair<Boolean, String>> initResults = new ConcurrentHashMap<>();

    /**
     * 获取所有已初始化的适配器配置
     * @return 适配器配置映射表
     */
    public static Map<String, ITTAdapterConfiguration> getAdapterConfigs() {
        // Delegates to the shared static cache, so every AdapterManager instance sees the same
        // configurations.
        return INSTANCE.getAdapterConfigurations();
    }

    /**
     * 获取自定义适配器配置
     * @param adapterName 适配器名称
     * @return 适配器配置接口实现
     */
    public static GMCustomAdapterConfiguration getAdapterConfig(String adapterName) {
        return INSTANCE.getCustomAdapterConfiguration(adapterName);
    }
    
    /**
     * 获取指定广告平台的配置值
     * @param platformConfig 平台配置映射表
     * @param key 配置键名
     * @return 配置值
     */
    public static String getConfigValue(Map<String, Object> platformConfig, String key) {
        // Resolves the value through the shared cache, passing SdkContext's current context along
        // with the platform map and key.
        return INSTANCE.getBiddingToken(SdkContext.getContext(), platformConfig, key);
    }

    /**
     * 获取初始化结果存储
     * @return 包含所有SDK初始化结果的映射表
     */
    public static Map getInitResults() {
        // Returns the live concurrent map as a raw Map, not a copy; logInitResults iterates it
        // through this method.
        return initResults;
    }

    /**
     * 记录一个初始化结果
     */
    public static void putInitResult(String name, Pair<Boolean, String> result) {
        // ConcurrentHashMap rejects null keys and values, so a null name or result throws
        // NullPointerException; a repeated name replaces the earlier result.
        initResults.put(name, result);
    }

    /**
     * 读取配置值，为空时使用默认配置
     */
    public static String getConfiguredValue() {
        // The lookup name is the 6 characters decoded from encodedChars with key 2030.
        AdapterInfo info = SdkContext.getIdentity().getAdapterInfo(decrypt(0, 6, 2030));
        String value;
        if (info != null) {
            value = info.getValue();
        } else {
            value = null;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so a missing AdapterInfo, a
        // null value or "" all fall back to the SdkConfig default.
        return TextUtils.isEmpty(value) ? SdkConfig.getInstance().getDefaultValue() : value;
    }

    /**
     * 启动广告适配器初始化流程
     * 
     * 两部分初始化任务都完成后通过回调接口通知调用方
     * 
     * @param context Android上下文
     * @param callback 初始化完成回调接口
     */
    public void startInit(final Context context, final InitCallback callback) {
        // The callback is stored and both flags are reset before any work is scheduled, because
        // notifyReady reads all three from whichever thread finishes.
        this.callback = callback;
        this.mainInitDone.set(false);
        this.poolInitDone.set(false);
        
        // When this runnable runs on the main looper thread, startInitOnMainThread executes its
        // tasks inline, so the pool work is submitted only after they return.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 主线程初始化任务
                AdapterManager.runInitOnMainThread(AdapterManager.this, context);
                // 线程池初始化任务
                AdapterManager.runInitOnThreadPool(AdapterManager.this, context);
            }
        });
    }

    /**
     * 检查是否完成初始化并触发回调
     * 
     * 该方法检查主线程和线程池任务是否都已完成，
     * 如果都完成了且存在回调接口，则触发初始化完成回调
     */
    private void notifyReady() {
        // Called at the end of each part after it sets its own flag, so the part that finishes
        // second finds both flags true and calls loadConfig; with a null callback nothing is
        // notified.
        if (this.mainInitDone.get() && this.poolInitDone.get() && this.callback != null) {
            this.callback.loadConfig();
        }
    }

    /**
     * 在主线程中执行初始化任务
     * 
     * @param context Android上下文
     */
    private void startInitOnMainThread(final Context context) {
        Runnable runnable = new Runnable() {
            /**
             * 执行主线程初始化任务并更新完成状态
             */
            @Override
            public void run() {
                // Runs CachedAppIdAdapter, AppIdAdapter, then AppIdInfoAdapter through tryInit in
                // this order; an exception here skips setting mainInitDone, so loadConfig is not
                // called.
                AdapterManager.runConfigTask(AdapterManager.this, context);
                AdapterManager.runLogTask(AdapterManager.this, context);
                AdapterManager.runNetworkTask(AdapterManager.this, context);
                // 标记主线程初始化完成
                AdapterManager.this.mainInitDone.set(true);
                // 尝试触发初始化完成回调
                AdapterManager.this.notifyReady();
            }
        };
        
        // 确保在主线程中执行
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Already on the main looper thread, so the tasks run inline; otherwise the runnable
            // is handed to ThreadHelper.runOnUiThread.
            runnable.run();
        } else {
            ThreadHelper.runOnUiThread(runnable);
        }
    }

    /**
     * 在线程池中执行初始化任务
     * 
     * @param context Android上下文
     */
    private void startInitOnThreadPool(final Context context) {
        ThreadHelper.runOnThreadPool(new Runnable() {
            /**
             * 按顺序执行各初始化步骤并更新完成状态
             */
            @Override
            public void run() {
                // The pool steps run one after another in a single runnable. An exception in any
                // step leaves poolInitDone false, so loadConfig is not called.
                AdapterManager.runGdprTask(AdapterManager.this, context);
                // After the AppIdParams step come AppKeyParams, ExtendedSdkParams, AppIdKeyParams,
                // GMNetworkAdapter, MinimalAppIdParams and then the custom adapters, all with the
                // same context.
                AdapterManager.runAdTask(AdapterManager.this, context);
                AdapterManager.runSplashTask(AdapterManager.this, context);
                AdapterManager.runReportTask(AdapterManager.this, context);
                AdapterManager.runStatsTask(AdapterManager.this, context);
                AdapterManager.initPrefetchTask(context);
                // 初始化自定义适配器
                CustomAdnInitializer.initAllAdapters(context);
                // 标记线程池初始化完成
                AdapterManager.this.poolInitDone.set(true);
                // 尝试触发初始化完成回调
                AdapterManager.this.notifyReady();
            }
        });
    }

    /**
     * The static run* forwarders let the anonymous runnables reach the private per-task methods;
     * each private method builds one provider object and calls tryInit on it.
     */
    public static void runNetworkTask(AdapterManager manager, Context context) {
        manager.initNetworkTask(context);
    }

    public static void runStatsTask(AdapterManager manager, Context context) {
        manager.initStatsTask(context);
    }

    public static void runConfigTask(AdapterManager manager, Context context) {
        manager.initConfigTask(context);
    }

    public static void runSplashTask(AdapterManager manager, Context context) {
        manager.initSplashTask(context);
    }

    /**
     * 启动线程池初始化任务
     */
    public static void runInitOnThreadPool(AdapterManager manager, Context context) {
        manager.startInitOnThreadPool(context);
    }

    public static void runAdTask(AdapterManager manager, Context context) {
        manager.initAdTask(context);
    }

    public static void runLogTask(AdapterManager manager, Context context) {
        manager.initLogTask(context);
    }

    public static void runReportTask(AdapterManager manager, Context context) {
        manager.initReportTask(context);
    }

    public static void runGdprTask(AdapterManager manager, Context context) {
        manager.initGdprTask(context);
    }

    /**
     * Needs no manager instance, so the pool runnable calls it directly rather than through a
     * private method.
     */
    public static void initPrefetchTask(Context context) {
        new MinimalAppIdParams(context).tryInit();
    }

    /**
     * 启动主线程初始化任务
     */
    public static void runInitOnMainThread(AdapterManager manager, Context context) {
        manager.startInitOnMainThread(context);
    }

    /**
     * 获取主线程初始化完成状态标志
     */
    public static AtomicBoolean getMainInitDone(AdapterManager manager) {
        // Returns the live flag object; setting it from outside changes what notifyReady sees.
        return manager.mainInitDone;
    }

    /**
     * 获取线程池初始化完成状态标志
     */
    public static AtomicBoolean getPoolInitDone(AdapterManager manager) {
        return manager.poolInitDone;
    }

    /**
     * 尝试触发初始化完成回调
     */
    public static void notifyIfReady(AdapterManager manager) {
        // Re-runs the both-flags check from outside the instance; it fires loadConfig only if both
        // flags are already set and a callback is stored.
        manager.notifyReady();
    }

    /**
     * 获取初始化结果数量
     */
    public static int getResultCount() {
        // Counts every recorded name, successes and failures alike.
        return initResults.size();
    }

    /**
     * 获取适配器配置缓存
     */
    public static AdapterConfigCache getInstance() {
        return INSTANCE;
    }

    private void initAdTask(Context context) {
        new AppKeyParams(context).tryInit();
    }

    private void initNetworkTask(Context context) {
        new AppIdInfoAdapter(context).tryInit();
    }

    private void initStatsTask(Context context) {
        new GMNetworkAdapter(context).tryInit();
    }

    private void initLogTask(Context context) {
        new AppIdAdapter(context).tryInit();
    }

    private void initConfigTask(Context context) {
        new CachedAppIdAdapter(context).tryInit();
    }

    private void initReportTask(Context context) {
        new AppIdKeyParams(context).tryInit();
    }

    private void initGdprTask(Context context) {
        new AppIdParams(context).tryInit();
    }

    private void initSplashTask(Context context) {
        new ExtendedSdkParams(context).tryInit();
    }

    /**
     * 延迟一段时间后记录所有广告平台的初始化结果
     */
    public static synchronized void logInitResults() {
        // 在MSDK线程上延迟执行
        ThreadHelper.postDelayOnMSDKThread(new Runnable() {
            // This array shadows the outer class's encodedChars inside the runnable, and the
            // nested decrypt reads this one; run uses the consecutive ranges 0-23, 23-88, 88-98,
            // 98-135, 135-141, 141-148 and 148-211.
            private short[] encodedChars = {-26122, -26122, -26129, -26169, -26170, -26165, -26173, -26154,
                    -26165, -26163, -26164, -26127, -26138, -26135, -26115, -26127, -26138, -26135, -26115, -26133,
                    -26164, -26165, -26154, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906,
                    -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17917, -17820, -17839,
                    -17844, -17810, -17844, -17839, -17850, -17917, -8436, -9950, -17822, -17817, -17811, -6082, -7192,
                    -5835, -2622, -9652, -17917, -17840, -17833, -17854, -17839, -17833, -17917, -17906, -17906, -17906,
                    -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906, -17906,
                    -17906, -17906, -17906, -17906, -17906, -24446, -24441, -24435, -24403, -24446, -24434, -24442,
                    -24381, -24354, -24381, -18250, 14716, -7412, -2337, -18217, -18222, -18216, 13461, -12866, -5493,
                    -7843, -5248, -8913, -11197, -9594, -5623, 18330, 13153, -6250, -5305, 14483, -16136, -2229, -9421,
                    -5645, -12782, 14716, -7412, -2337, -18217, -18222, -18216, -5493, -7843, -5248, -14779, -8438,
                    -25548, -12791, -14881, -12542, -508, -12661, -20230, -7481, -5871, -7220, -5653, 15871, -20230,
                    -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945,
                    -18945, -18945, -18945, -18945, -18945, -18945, -18958, -19051, -19040, -19011, -19041, -19011,
                    -19040, -19017, -18958, -12035, -10541, -19053, -19050, -19044, -6193, -5095, -6460, -1485, -10819,
                    -18958, -19017, -19012, -19018, -18958, -18945, -18945, -18945, -18945, -18945, -18945, -18945,
                    -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945, -18945,
                    -18945, -18945};

            /**
             * 字符串解密方法
             * @param start 起始索引
             * @param end 结束索引
             * @param key 解密密钥
             * @return 解密后的字符串
             */
            private String decrypt(int start, int end, int key) {
                // Same XOR scheme as the outer decrypt but over this runnable's array, e.g.
                // decrypt(88, 98, -24349) produces a 10-character prefix.
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    result[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(result);
            }

            /**
             * 记录每个广告平台的初始化状态和相关错误
             */
            @Override
            public void run() {
                // The 23-character tag is decoded once and reused for the header, every entry line
                // and the footer.
                String logTag = decrypt(0, 23, -26206);

                Logger.i(logTag, decrypt(23, 88, -17885));

                // The map is read when the runnable fires, one second after logInitResults is
                // called, so it reflects results put by then; the synchronized modifier covers
                // only posting the runnable, and ConcurrentHashMap iteration is weakly consistent,
                // so puts made during the loop may or may not appear.
                for (Map.Entry result : (Set<Map.Entry>) getInitResults().entrySet()) {
                    if (result.getValue() != null) {
                        // A true first value marks success; the prefix is decoded again for each
                        // entry.
                        boolean success = (Boolean) ((Pair) result.getValue()).first;
                        String logPrefix = decrypt(88, 98, -24349);

                        if (success) {
                            // A successful entry whose name the identity reports as ignored is
                            // logged at error level with its own suffix; other successes get the
                            // success suffix at info level.
                            boolean isIgnored = SdkContext.getIdentity().isIgnored((String) result.getKey());
                            if (isIgnored) {
                                String ignoredMsg = decrypt(98, 135, -18282);
                                Logger.e(logTag, logPrefix + (String) result.getKey() + ignoredMsg);
                            } else {
                                String successMsg = decrypt(135, 141, -25580);
                                Logger.i(logTag, logPrefix + (String) result.getKey() + successMsg);
                            }
                        } else {
                            // Failures append the pair's second string, the stored error text,
                            // after the failure suffix.
                            String errorMsg = decrypt(141, 148, -20262);
                            Logger.e(logTag, logPrefix + (String) result.getKey() + errorMsg
                                    + (String) ((Pair) result.getValue()).second);
                        }
                    }
                }

                // Footer line closes the block opened by the header logged before the loop.
                Logger.i(logTag, decrypt(148, 211, -18990));
            }
        }, 1000L);  // 延迟1秒执行
    }
}
