package sdk.core.monitor.crash;

import android.content.Context;

/**
 * What the report sender needs of the crash monitor's settings: the context the monitor was
 * started with (sdk.monitor.crash.core.SdkConfig.init) and the upload address, kept in the
 * monitor's preferences.
 */
public class SdkConfig {
    public static final String PREFS = "crash_monitor";
    public static final String KEY_UPLOAD_URL = "upload_url";

    private static final Config config = new Config();

    public static Context getContext() {
        return sdk.monitor.crash.core.SdkConfig.getContext();
    }

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        /**
         * The upload address set in the preferences; empty when none is set.
         */
        public String getKey() {
            Context context = getContext();
            if (context == null) {
                return "";
            }
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_UPLOAD_URL, "");
        }
    }
}
