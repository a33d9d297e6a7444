/*
 * Initializes the GDT SDK at most once while a static flag is set, and the flag is cleared only by
 * resetGdt. ensureGdtInit treats an initialized GroMore as enough; otherwise it initializes GDT
 * with the app id from TrAdSdk and reports false only when that id is empty.
 */
package ad.controller;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.fenrelia.gg.sdk.TrAdSdk;

/**
 * 广点通SDK初始化
 */
public class GdtSdkInitializer {
    public static boolean initialized;

    /**
     * 初始化广点通
     */
    public static void initGdt(String appId) {
        try {
            if (!initialized && !TextUtils.isEmpty(appId)) {
                // The flag is set before GDTAdSdk.init, so if init throws, the exception is only
                // printed, the flag stays true and no retry happens until resetGdt.
                initialized = true;
                GDTAdSdk.init(TrAdSdk.getApp(), appId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGdtInitialized() {
        return initialized;
    }

    public static void resetGdt() {
        initialized = false;
    }

    public static boolean ensureGdtInit() {
        // An initialized GroMore returns true without checking or initializing GDT.
        if (GroMoreSdkInitializer.isGroMoreInitialized()) {
            return true;
        } else if (!initialized) {
            String appId = TrAdSdk.getGdtAppId();
            if (!TextUtils.isEmpty(appId)) {
                initGdt(appId);
                return true;
            }else {
                // 未初始化 App ID为空 直接返回未初始化
                return false;
            }
        }
        // Reached when GDT was already marked initialized.
        return true;
    }

}
