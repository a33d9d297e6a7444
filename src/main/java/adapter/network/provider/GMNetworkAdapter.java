/*
 * Network adapter that reads its app id from cached AdapterInfo or request info and, unlike the
 * other app-id adapters, also passes the SDK's offline-mode flag as a second init parameter.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import app.settings.SdkConfig;

import bidding.try19.AdapterInfo;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class GMNetworkAdapter extends BaseNetworkAdapter {

    public String appId;

    public GMNetworkAdapter(Context context) {
        // Passing null here selects the cache path; appId then comes only from getCachedConfig.
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            appId = adapterInfo.getAppId();
        }
    }

    public GMNetworkAdapter(Context context, GMNetworkRequestInfo networkRequestInfo) {
        super(context, networkRequestInfo);
        // When request info is given, its id is used and the cache is not consulted.
        if (networkRequestInfo != null) {
            appId = networkRequestInfo.getAppId();
        }
    }

    @Override
    public String getConfigError() {
        if (TextUtils.isEmpty(appId)) {
            // An empty appId stops doInit with a config failure before buildParams is reached.
            return decode(0, 7, 3165);
        }
        return "";
    }

    @Override
    public String getAdnName() {
        return decode(7, 12, 8523);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put(decode(12, 18, 9239), appId);
        // The flag is read from SdkConfig each time the map is built, so a change made before init
        // is picked up.
        Boolean isOfflineMode = SdkConfig.getInstance().isOfflineMode();
        // The map carries two entries: the app id and the boxed offline-mode flag.
        map.put(decode(18, 29, 1659), isOfflineMode);
        return map;
    }

    private static String decode(int i, int i2, int d) {
        char[] chars = new char[i2 - i];
        for (int p = 0; p < i2 - i; p++) {
            chars[p] = (char) (encoded[i + p] ^ d);
        }
        return new String(chars);
    }
    private static short[] encoded = {3132, 3117, 3117, 3092, 3129, 16999, 30247, 8489, 8490, 8482, 8495, 8510,
                                      9334, 9319, 9319, 9288, 9342, 9331, 1561, 1562, 1554, 1567, 1550, 1572,
                                      1555, 1551, 1551, 1547, 1544};
}
