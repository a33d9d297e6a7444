/*
 * When debug logging is on, the app is a dev app and the test environment is active, appendParams
 * adds the device ID and one fixed parameter to a URL's query string. In every other case, or on
 * any failure, the URL comes back unchanged.
 */
package mediation.sdk.core.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.settings.SdkConfig;

import com.bytedance.msdk.adapter.util.Logger;

public class UrlParamUtils {
    /**
     * Lazily filled cache for the name of the device ID parameter, which is held Base64-encoded in
     * the masked table.
     */
    public static String queryParamName;
    private static short[] encodedStrings = {2968, 2949, 2964, 3056, 2979, 2965, 2956, 2990, 2970, 3056, 2990, 2985, 877, 860, 842,
            845, 881, 860, 853, 841, 860, 843, 876, 845, 848, 853, 842, 4316, 4339, 4324, 4313, 4338, 4338, 4335, 4308,
            4345, 4256, 9253, 9261, 9248, 7145, 7148, 7148, 7149, 7149, 7150, 7149};

    public static String appendParams(String str) {
        String str2;
        try {
            if (!isAppendEnabled()) {
                return str;
            }
            String deviceId = SdkConfig.getInstance().getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return str;
            }
            try {
                Log.d(decode(12, 27, 825), decode(27, 37, 4253) + deviceId);
                // Uri.Builder encodes the values and keeps any existing query parameters; a parse
                // or build failure falls back to the original string.
                str2 = Uri.parse(str).buildUpon().appendQueryParameter(getQueryParamName(), deviceId).appendQueryParameter(decode(37, 40, 9284), decode(40, 47, 7132)).toString();
            } catch (Throwable th) {
                str2 = str;
            }
            return str2;
        } catch (Throwable th) {
            return str;
        }
    }

    public static String getQueryParamName() {
        if (TextUtils.isEmpty(queryParamName)) {
            // Not synchronized, so concurrent first calls each decode and store the same value.
            // Flag 0 is Base64.DEFAULT.
            queryParamName = new String(Base64.decode(decode(0, 12, 3010), 0));
        }
        return queryParamName;
    }

    /**
     * All three flags must be true, and the debug check comes first, so the config is not read
     * when logging is off.
     */
    public static boolean isAppendEnabled() {
        if (!Logger.isDebug()) {
            return false;
        }
        if (SdkConfig.getInstance().isDevApp() && SdkConfig.getInstance().isTestEnvironment()) {
            return true;
        }
        return false;
    }

    // Rebuilds a string from its XOR-masked char codes.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
