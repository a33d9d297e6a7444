/*
 * Starts the CSJ ad SDK at most once per process through a static flag, builds its config and
 * creates ad loaders. ensureInitialized is the lazy entry point: it returns true at once when
 * GroMore is already initialized, otherwise reads the CSJ app ID from TrAdSdk and calls init. It
 * returns false only when that ID is empty. reset clears the flag, so the next init call starts
 * the SDK again.
 */
package ad.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.fenrelia.gg.sdk.TrAdSdk;

/**
 * CSJ SDK初始化
 */
public class CsjSdkInit {
    
    /**
     * Set before TTAdSdk.init runs and not cleared by the fail callback, so it means an init was
     * attempted, not that it succeeded.
     */
    public static boolean initialized = false;
    
    /**
     * 构建 CSJ SDK 配置。
     *
     * @param appId CSJ 应用 ID
     * @return CSJ SDK 初始化配置
     */
    public static TTAdConfig buildConfig(String appId) {
        // Debug logging follows TrAdSdk.isOpenLog, and the device OAID is supplied to the SDK from
        // TrAdSdk through customController.
        return new TTAdConfig.Builder().appId(appId)
                .appName(DeviceUtils.getAppName()).useTextureView(true)
                .allowShowNotify(true).titleBarTheme(0)
                .debug(TrAdSdk.isOpenLog()).directDownloadNetworkType(4, 3, 5, 6).supportMultiProcess(false)
                .needClearTaskReset().customController(new TTCustomController() {
                    @Override
                    public String getDevOaid() {
                        return TrAdSdk.getDevOaid();
                    }
                })
                .build();
    }
    
    /**
     * 初始化头条
     *
     * @param appId CSJ应用ID
     */
    public static void init(String appId) {
        // Skipped when an init was already attempted or the app ID is null or empty, so repeated
        // calls do not start the SDK twice.
        if (!initialized && !TextUtils.isEmpty(appId)) {
            // The flag is set before the SDK call; the success and fail callbacks do nothing, so
            // after a failure it stays true until reset.
            initialized = true;
            TTAdSdk.init(TrAdSdk.getApp(), buildConfig(appId), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int code, String msg) {
                }
            });
        }
    }

    /**
     * 创建穿山甲广告加载器。
     *
     * @param activity 当前 Activity
     * @return CSJ AdNative 实例
     */
    public static TTAdNative createAdNative2(Activity activity) {
        // Uses the SDK's global ad manager and does not check the initialized flag itself.
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reset() {
        initialized = false;
    }

    /**
     * 确保穿山甲或 GroMore 已初始化；未配置 CSJ 应用 ID 时返回 false。
     */
    public static boolean ensureInitialized() {
        // An initialized GroMore counts as ready without touching the CSJ flag.
        if (GroMoreSdkInitializer.isGroMoreInitialized()) {
            return true;
        }
        if (!initialized) {
            String appId = TrAdSdk.getCsjAppId();
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            init(appId);
        }
        // Returns true once init has been started; the asynchronous SDK result is not awaited.
        return true;
    }
}
