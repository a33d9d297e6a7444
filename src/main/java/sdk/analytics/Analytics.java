/*
 * Static entry point for the host app. init stores the application, keys, version, channel and
 * country in AppSettings, with a device name taken from NetworkUtils.getPackageName, then asks
 * ReportManager to send its default report. Each event is tagged with a one-character type string.
 * It is queued through postMessage, or sent through reportDirect when immediate is set. The
 * uploaders read their limits from getInstance, which builds a default CacheConfig on first use
 * unless setInstance has supplied one.
 */
package sdk.analytics;

import android.app.Application;

import app.cache.config.AppSettings;
import app.cache.config.CacheConfig;
import app.cache.config.CacheConfigBuilder;
import app.identity.NetworkUtils;
import app.report.ReportManager;

import java.util.HashMap;

public class Analytics {
    private static short[] encodedChars = {9384, 1123};

    private static String decodeString(int from, int to, int key) { char[] chars = new char[to - from]; for (int i = 0; i < to - from; i++) { chars[i] = (char) (encodedChars[from + i] ^ key); } return new String(chars); }
    public static CacheConfig instance;

    /**
     * Builds the default config only while no instance is stored; a config passed to setInstance
     * earlier is returned instead.
     */
    public static CacheConfig getInstance() {
        if (instance == null) {
            instance = new CacheConfigBuilder().build();
        }
        return instance;
    }

    public static void init(Application app, String appKey, String appVersion, String channel, String country) {
        AppSettings.setAppContext(app);
        AppSettings.setUserId(appKey);
        AppSettings.setAppVersion(appVersion);
        AppSettings.setChannel(channel);
        AppSettings.setRegion(country);
        AppSettings.setDeviceName(NetworkUtils.getPackageName(app));
        ReportManager.getInstance().sendDefault();
    }

    /**
     * Initialization is judged only by whether an application context was stored.
     */
    public static boolean isInitialized() {
        return AppSettings.getAppContext() != null;
    }

    public static void onEvent(String event) {
        onEventWithParams(event, null);
    }

    public static void onEventWithParams(String event, HashMap<String, String> params) {
        ReportManager.getInstance().postMessage(decodeString(0, 1, 9371), event, params);
    }

    public static void onEventWithOptions(String event, boolean immediate, HashMap<String, String> params) {
        if (immediate) {
            ReportManager.getInstance().reportDirect(decodeString(1, 2, 1104), event, params);
        } else {
            onEventWithParams(event, params);
        }
    }

    public static void setInstance(CacheConfig instance) {
        Analytics.instance = instance;
    }

    /**
     * Stores its argument as the AppSettings server URL. setAppKey likewise writes the device id
     * that ReportUploader uses as its base URL, and setChannel writes the token.
     */
    public static void setUserId(String serverUrl) {
        AppSettings.setServerUrl(serverUrl);
    }

    public static void setAppKey(String appKey) {
        AppSettings.setDeviceId(appKey);
    }

    public static void setDebugMode(boolean isDebug) {
        AppSettings.setDebugMode(isDebug);
    }

    public static void setChannel(String token) {
        AppSettings.setToken(token);
    }
}
