/*
 * Bootstraps the mediation ad SDK. initSdk stores the context, installs a crash handler and starts
 * the foreground and background watcher, then requests remote config and copies either a
 * GMAdConfig or a legacy TTAdConfig into the SdkConfig singleton before starting background
 * services, stores, reporting and launch handling. Static fields shared across these calls hold
 * the start time, the last-foreground time and the initialized flag. Privacy settings go from
 * SdkConfig to the adapter configurations through updatePrivacyAdapters, which runs after each
 * privacy change. Log tags and messages are rebuilt at runtime from short tables by XOR-ing them
 * with a key.
 */
package adapter.network;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.settings.SdkConfig;
import app.settings.SdkContext;
import app.core.ads.config.settings.AdapterConfigReporter;
import app.ads.report.AdEventReporter;
import app.adapter.wrapper.AdManagerHolder;
import app.adapter.wrapper.SdkAdapterWrapper;
import mediation.sdk.core.util.CrashHandler;
import mediation.sdk.core.util.ProcessUtils;
import mediation.sdk.core.util.AdvertisingIdHelper;
import mediation.sdk.core.util.ActivityLifecycleWatcher;
import mediation.sdk.core.util.Cipher2;
import mediation.sdk.core.util.ServiceWarmer;
import mediation.sdk.core.util.StackTraceFormatter;
import mediation.sdk.core.util.DeviceIds;
import mediation.sdk.core.util.PrefWriter;

import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class SdkStarter {

    /**
     * Holds the watcher registered by initLifecycle, so that a later call can unregister it before
     * registering a new one and the callbacks do not fire twice.
     */
    public static ActivityLifecycleWatcher lifecycleMonitor;

    /**
     * Logs the MSDK executor queue size and reschedules itself every five seconds.
     */
    public static Runnable queueMonitor = new Runnable() {
        // Only this Runnable's decodeString reads this table, which supplies the tag and message
        // for the queue-size log line.
        private final short[] strings = {-21333, -21333, -21317, -21317, -21333, -21333, -21338, -21257, -21261,
                -21277, -21261, -21277, -21291, -21265, -21252, -21277, -21316, -21338, -24204, -24211, -24251};

        // count is an exclusive end index, not a length. The call (18, 21, key) returns 3 chars,
        // built from entries 18, 19 and 20, each XOR-ed with the key.
        private String decodeString(int start, int count, int key) {
            char[] result = new char[count - start];
            for (int i = 0; i < count - start; i++) {
                result[i] = (char) (strings[start + i] ^ key);
            }
            return new String(result);
        }

        @Override
        public void run() {
            // The cast relies on the MSDK executor being a ThreadPoolExecutor, because getQueue is
            // only reachable through that type.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) ThreadHelper.getMSDKExecutor();
            Logger.d(decodeString(18, 21, -24288), decodeString(0, 18, -21370) +
                    executor.getQueue().size());
            // Reposts this same static Runnable, so once started it logs every 5000 ms for as long
            // as the MSDK thread runs. initSdk starts it only when debug logging is on.
            ThreadHelper.postDelayOnMSDKThread(SdkStarter.queueMonitor, 5000);
        }
    };

    /**
     * Decodes a string from the table by XOR-ing the entries in [start, count) with the key.
     */
    private static String decodeString(int start, int count, int key) {
        // Reads the class-level table declared at the end of the class. Static initialization
        // finishes before any static method runs from outside, so the table is already filled. For
        // example, (45, 48, key) yields a 3-char tag.
        char[] result = new char[count - start];
        for (int i = 0; i < count - start; i++) {
            result[i] = (char) (strings[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Holds the elapsedRealtime of the most recent onForeground. onBackground subtracts it to
     * report time spent in the foreground. Until the first foreground it is 0, so a background
     * event first would report the time since boot.
     */
    public static long lastElapsed;
    /**
     * Set by initSdk before any other startup work, so it marks when initialization began.
     */
    public static long startElapsed;
    /**
     * initSdk sets this to true before any other step, so it stays true even if a later step
     * throws.
     */
    public static boolean initialized;

    public static long getLastElapsed() {
        return lastElapsed;
    }

    public static long setLastElapsed(long value) {
        lastElapsed = value;
        return value; // Return the set value
    }

    /**
     * A null context is ignored, and SdkContext keeps whatever context it already held.
     */
    public static void initBaseModules(Context context) {
        if (context != null) {
            SdkContext.initContext(context);
        }
    }

    /**
     * Copies the legacy TTAdConfig into the SdkConfig singleton. Each getter's value goes to the
     * setter on the same line; match them by the call, not by the setter name. setFirstLaunchTime
     * is overwritten with the current wall-clock time on every call. Unlike saveGmConfig, this
     * path also stores adapter configuration classes, mediated network configurations and request
     * options, and it uses setLegacyUserInfo.
     */
    @Deprecated
    public static void saveTtConfig(TTAdConfig config) {
        SdkConfig.getInstance().setFirstLaunchTime(System.currentTimeMillis());
        SdkConfig.getInstance().setAppId(config.getAppId());
        SdkConfig.getInstance().setAppSecret(config.getAppName());
        SdkConfig.getInstance().setInitialized(config.isPangleAllowShowNotify());
        SdkConfig.getInstance().setNeedRelease(config.isPangleAllowShowPageWhenScreenLock());
        SdkConfig.getInstance().setLevel(config.getPangleTitleBarTheme());
        SdkConfig.getInstance().setAdTypes(config.getPangleDirectDownloadNetworkType());
        SdkConfig.getInstance().setTags(config.getPangleNeedClearTaskReset());
        SdkConfig.getInstance().setCacheEnabled(config.isPangleUseTextureView());
        SdkConfig.getInstance().setLimitPersonalAds(config.isPanglePaid());
        SdkConfig.getInstance().setPublisherDid(config.getPublisherDid());
        SdkConfig.getInstance().setOpenAdnTest(config.isOpenAdnTest());
        SdkConfig.getInstance().setCustomData(config.getPangleData());
        SdkConfig.getInstance().addExtraData(config.getExtraData());
        SdkConfig.getInstance().setPrivacyConfig(config.getPrivacyConfig());
        // updatePrivacyAdapters reads the privacy config back from SdkConfig, so it has to run
        // after setPrivacyConfig.
        updatePrivacyAdapters();
        SdkConfig.getInstance().setAdapterConfigurationClasses(config.getAdapterConfigurationClasses());
        SdkConfig.getInstance().addSecondaryData(config.getMediatedNetworkConfigurations());
        SdkConfig.getInstance().setRequestOptions(config.getRequestOptions());
        SdkConfig.getInstance().setLegacyUserInfo(config.getUserInfoForSegment(), true);
        SdkConfig.getInstance().setLogLevel(config.getPanglePluginUpdateConfig());
        SdkConfig.getInstance().setUserId(config.getPangleKeywords());
    }

    @Deprecated
    public static void initWithTtConfig(@NonNull TTAdConfig config, Context context) {
        // Passing null for the GM config makes initSdk take the TTAdConfig branch.
        initSdk(null, config, context);
    }

    /**
     * GM counterpart of saveTtConfig. The Pangle options come from getGMPangleOption(). Only this
     * path stores the local extra map as the segment map and the https flag.
     */
    public static void saveGmConfig(GMAdConfig config) {
        SdkConfig.getInstance().setFirstLaunchTime(System.currentTimeMillis());

        SdkConfig.getInstance().setAppId(config.getAppId());
        SdkConfig.getInstance().setAppSecret(config.getAppName());
        SdkConfig.getInstance().setInitialized(config.getGMPangleOption().isAllowShowNotify());
        SdkConfig.getInstance().setNeedRelease(config.getGMPangleOption().isAllowShowPageWhenScreenLock());
        SdkConfig.getInstance().setLevel(config.getGMPangleOption().getTitleBarTheme());
        SdkConfig.getInstance().setAdTypes(config.getGMPangleOption().getDirectDownloadNetworkType());
        SdkConfig.getInstance().setTags(config.getGMPangleOption().getNeedClearTaskReset());
        SdkConfig.getInstance().setCacheEnabled(config.getGMPangleOption().isUseTextureView());
        SdkConfig.getInstance().setLimitPersonalAds(config.getGMPangleOption().isPaid());
        SdkConfig.getInstance().setPublisherDid(config.getPublisherDid());
        SdkConfig.getInstance().setOpenAdnTest(config.isOpenAdnTest());
        SdkConfig.getInstance().setCustomData(config.getGMPangleOption().getData());
        SdkConfig.getInstance().addExtraData(config.getGMPangleOption().getExtraData());
        SdkConfig.getInstance().setPrivacyConfig(config.getPrivacyConfig());
        updatePrivacyAdapters();
        SdkConfig.getInstance().setUserInfo(config.getGMConfigUserInfoForSegment(), true);
        SdkConfig.getInstance().setLogLevel(config.getGMPangleOption().getPluginUpdateConfig());
        SdkConfig.getInstance().setUserId(config.getGMPangleOption().getKeywords());
        SdkConfig.getInstance().setSegmentMap(config.getLocalExtra());
        SdkConfig.getInstance().setHttps(config.isHttps());
    }

    /**
     * Passing null for the TT config makes initSdk save the GM config.
     */
    public static void initWithGmConfig(@NonNull GMAdConfig config, Context context) {
        initSdk(config, null, context);
    }

    /**
     * If both configs are non-null, only gmConfig is saved. Several steps are ordered on purpose.
     * initBaseModules has to come before requestConfigUpdate, because that method reads the
     * context from SdkContext and returns early without it. The stores are loaded here and flushed
     * later by the lifecycle listener.
     */
    public static void initSdk(GMAdConfig gmConfig, TTAdConfig ttConfig, Context context) {
        Logger.e(decodeString(0, 23, 2788), decodeString(23, 45, 1095));
        initialized = true;
        long startElapsed = SystemClock.elapsedRealtime();
        SdkStarter.startElapsed = startElapsed; // Store the startElapsed value

        initBaseModules(context);
        PrefWriter.persistToPrefs(context);

        CrashHandler.install();
        AdnInitManager.setAppContext(context.getApplicationContext());

        initLifecycle();

        // The config request is issued before the app's config is saved to SdkConfig.
        requestConfigUpdate();
        if (gmConfig != null) {
            saveGmConfig(gmConfig);
        } else if (ttConfig != null) {
            saveTtConfig(ttConfig);
        }

        // Cipher2 and ServiceWarmer run on the thread pool so they do not block the calling
        // thread. Their completion is not ordered relative to the steps that follow.
        ThreadHelper.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Cipher2.init(context);
                ServiceWarmer.warmUp(context);
            }
        });

        DeviceIds.refreshAll(context);
        AdvertisingIdHelper.getInstance().fetchAdvertisingId();
        enableFeatures();
        SdkContext.getPrimaryStore().load();
        SdkContext.getSecondaryStore().load();
        // Debug is enabled unconditionally here, whatever the supplied config says.
        SdkConfig.getInstance().setDebugEnabled(true);

        dispatchEvents();

        handleLaunch(context);
        // Runs inside initSdk, so the captured stack shows the code that started the SDK.
        reportStartupStack();

        if (Logger.isDebug()) {
            ThreadHelper.runOnMSDKThread(SdkStarter.queueMonitor);
        }
    }

    /**
     * Lets the app change privacy settings after initialization. The new config is stored first,
     * then pushed to each adapter.
     */
    public static void applyPrivacyConfig(GMPrivacyConfig config) {
        SdkConfig.getInstance().setPrivacyConfig(config);
        updatePrivacyAdapters();
    }

    /**
     * Public entry point used by the delayed Runnable in reportStartupStack.
     */
    public static void reportStack(StackTraceElement[] traceElements) {
        uploadStackTrace(traceElements);
    }

    /**
     * Starts the adapter config reporter for the identity currently held by SdkContext.
     */
    public static void dispatchEvents() {
        AdapterConfigReporter.getInstance(SdkContext.getIdentity()).start();
    }

    /**
     * Without an app id, the first-launch initialization path starts. Otherwise a duration of -1
     * is reported. The init event is reported only from the main process, so other processes of
     * the same app do not add extra init events.
     */
    public static void handleLaunch(Context context) {
        if (!AdnInitManager.hasAppId()) {
            Logger.d(decodeString(45, 48, 7637), decodeString(48, 72, 7201));
            AdnInitManager.startFirst();
        } else {
            Logger.d(decodeString(45, 48, 7637), decodeString(72, 96, 5888));
            AdEventReporter.reportDuration(-1L);
        }
        if (ProcessUtils.isMainProcess(context)) {
            AdEventReporter.reportInit();
        }

    }

    /**
     * Does nothing unless SdkConfig marks this as a dev app. It then sends the formatted trace
     * first, with a value of 1, and afterwards the identity's extra map as text.
     */
    public static void uploadStackTrace(StackTraceElement[] traceElements) {
        boolean devApp = SdkConfig.getInstance().isDevApp();
        if (!devApp) return;
        Map<String, String> headers = SdkContext.getIdentity().getExtras();

        AdEventReporter.reportAdTextInt(null, null, StackTraceFormatter.format(traceElements), 1);
        AdEventReporter.reportText(StackTraceFormatter.formatMap(headers));
    }

    public static long getStartElapsed() {
        return startElapsed;
    }

    /**
     * Any Throwable from enabling offline mode is logged together with its text and then
     * swallowed, so initSdk continues.
     */
    public static void enableFeatures() {
        try {
            SdkConfig.getInstance().setOfflineMode(true);
        } catch (Throwable throwable) {
            Logger.e(decodeString(141, 155, 4942), decodeString(96, 141, 5630) + throwable.toString());
        }
    }

    /**
     * Returns silently when SdkContext has no context yet. Exceptions from the config request are
     * swallowed so that startup carries on.
     */
    public static void requestConfigUpdate() {
        Context context = SdkContext.getContext();
        if (context == null) return;
        try {
            AdManagerHolder.getInstance().getManager().requestConfig(context, false, true, new SdkAdapterWrapper(context));
        } catch (Exception e) {
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Needs the Application from SdkContext.ApplicationLocator. Without it the method logs and
     * returns, so there is no foreground timing and the stores are not flushed on background.
     */
    public static void initLifecycle() {
        Application app = SdkContext.ApplicationLocator.getApplication();
        if (app == null) {
            Logger.d(decodeString(155, 169, 2520),
                    decodeString(169, 201, 5333));
            return;
        }
        Logger.d(decodeString(155, 169, 2520),
                decodeString(201, 221, 2502));

        // Removes the previous watcher first, so repeated initialization leaves only one
        // registered listener.
        if (lifecycleMonitor != null) {
            lifecycleMonitor.unregister(app);
        }
        lifecycleMonitor = new ActivityLifecycleWatcher();
        lifecycleMonitor.register(app, new ActivityLifecycleWatcher.ForegroundListener() {
            // Only this listener's decodeString reads this table, for its foreground and
            // background log lines.
            private final short[] strings = {5626, 5626, 5603, 5579, 5578, 5575, 5583, 5594, 5575, 5569, 5568, 5629,
                    5610, 5605, 48, 48, 32, 32, 48, 48, 61, 92, 109, 109, 78, 105, 124, 105, 120, 81, 116, 110, 105,
                    120, 115, 120, 111, 61, 114, 115, 61, 123, 114, 111, 120, 122, 111, 114, 104, 115, 121, 7473, 7473,
                    7464, 7424, 7425, 7436, 7428, 7441, 7436, 7434, 7435, 7478, 7457, 7470, 8818, 8818, 8802, 8802,
                    8818, 8818, 8831, 8734, 8751, 8751, 8716, 8747, 8766, 8747, 8762, 8723, 8758, 8748, 8747, 8762,
                    8753, 8762, 8749, 8831, 8752, 8753, 8831, 8765, 8766, 8764, 8756, 8760, 8749, 8752, 8746, 8753,
                    8763};

            private String decodeString(int start, int count, int key) {
                char[] result = new char[count - start];
                for (int i = 0; i < count - start; i++) {
                    result[i] = (char) (strings[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onForeground() {
                Logger.d(decodeString(0, 14, 5550),
                        decodeString(14, 51, 29));
                // Stamps the foreground time that onBackground measures from.
                lastElapsed = SystemClock.elapsedRealtime();
            }

            @Override
            public void onBackground() {
                Logger.d(decodeString(51, 65, 7525),
                        decodeString(65, 102, 8799));
                // Reports the foreground duration. For example, foreground at 10000 ms and
                // background at 25000 ms report 15000.
                AdEventReporter.reportTimeout(
                        SystemClock.elapsedRealtime() - lastElapsed);
                // Flushes both stores loaded in initSdk each time the app goes to the background.
                SdkContext.getPrimaryStore().flush();
                SdkContext.getSecondaryStore().flush();
            }
        });

    }

    /**
     * The stack is captured before any posting, so the delayed report still holds the initSdk
     * caller rather than the Handler's frames. In debug mode the upload happens at once; otherwise
     * it runs on the main looper after 2000 ms. In both cases uploadStackTrace sends only for dev
     * apps.
     */
    public static void reportStartupStack() {
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (SdkContext.getIdentity().isDebugMode()) {
            uploadStackTrace(stack);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkStarter.reportStack(stack);
                }
            }, 2000);
        }
    }

    /**
     * Pushes the current SdkConfig privacy config to each non-null adapter configuration. A null
     * or empty map returns at once. Any Throwable is swallowed, so a failing adapter does not
     * abort saving the config or initSdk.
     */
    public static void updatePrivacyAdapters() {
        try {
            Map<String, ITTAdapterConfiguration> configMap = AdapterManager.getAdapterConfigs();
            if (configMap == null || configMap.size() <= 0) return;
            for (Map.Entry<String, ITTAdapterConfiguration> entry : configMap.entrySet()) {
                if (entry == null) continue;
                ITTAdapterConfiguration config = entry.getValue();
                if (config == null) continue;
                config.setPrivacyConfig(SdkConfig.getInstance().getPrivacyConfig());
            }

        } catch (Throwable e) {
        }
    }

    /**
     * Shared by the class-level decodeString. Callers pass index ranges in pairs, for example
     * [0,23) for the tag and [23,45) for the message at the start of initSdk.
     */
    private static final short[] strings = {2736, 2736, 2729, 2689, 2688, 2701, 2693, 2704, 2701, 2699, 2698, 2743, 2720, 2735, 2747, 2743, 2720, 2735, 2747, 2733, 2698, 2701, 2704, 1066, 1076, 1059, 1068, 1048, 1070, 1065, 1070, 1075, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 1129, 7553, 7576, 7600, 7180, 7180, 7180, 7180, 7180, 7196, 7196, 7180, 7180, 7180, 7180, 7169, 17111, 31191, 21035, 32388, 7250, 7237, 7242, 7294, 7240, 7247, 7240, 7253, 5933, 5933, 5933, 5933, 5933, 5949, 5949, 5933, 5933, 5933, 5933, 5920, 31843, 18744, 22794, 30117, 6003, 5988, 5995, 5983, 5993, 5998, 5993, 6004, 5559, 5520, 5527, 5514, 5558, 5531, 5522, 5518, 5531, 5516, 5587, 5587, 5568, 5527, 5520, 5527, 5514, 5549, 5531, 5514, 5514, 5527, 5520, 5529, 5587, 5568, 5522, 5521, 5535, 5530, 5562, 5535, 5514, 5535, 5598, 5563, 5510, 5533, 5531, 5518, 5514, 5527, 5521, 5520, 5571, 4890, 4890, 4867, 4907, 4906, 4903, 4911, 4922, 4903, 4897, 4896, 4893, 4874, 4869, 2444, 2444, 2453, 2493, 2492, 2481, 2489, 2476, 2481, 2487, 2486, 2443, 2460, 2451, 5268, 5285, 5285, 5254, 5281, 5300, 5281, 5296, 5273, 5308, 5286, 5281, 5296, 5307, 5296, 5287, 30781, 17753, 19940, -26128, 5369, 5365, 5300, 5285, 5285, 5365, 5352, 5365, 5307, 5280, 5305, 5305, 2439, 2486, 2486, 2453, 2482, 2471, 2482, 2467, 2442, 2479, 2485, 2482, 2467, 2472, 2467, 2484, 25902, 22602, 27606, 23385};
}
