package sdk.component.network.core.base.http.log;

import android.util.Log;

/*
 * Stand-in for the ad SDK network library's logger (not served): writes to the Android log.
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
