/*
 * Network adapter that takes its app id only from cached AdapterInfo. With no constructor
 * accepting request info, an uncached network always fails its config check.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import bidding.try19.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

public class CachedAppIdAdapter extends BaseNetworkAdapter {

    public String appId;

    public CachedAppIdAdapter(Context context) {
        // Calls the single-argument base constructor directly; no request info is involved.
        super(context);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            // appId stays null when nothing is cached, so init via init or forceInit records a
            // config failure.
            appId = adapterInfo.getAppId();
        }
    }

    @Override
    public String getConfigError() {
        if (TextUtils.isEmpty(appId)) {
            // Returning a non-empty message makes doInit stop and record a failure.
            return decode(0, 7, 4302);
        }
        return "";
    }

    @Override
    public String getAdnName() {
        return decode(7, 12, 4960);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        // Single-entry map holding appId, null if no cache entry existed.
        map.put(decode(12, 18, 5456), appId);
        return map;
    }

    private static String decode(int i, int i2, int d) {
        char[] chars = new char[i2 - i];
        for (int p = 0; p < i2 - i; p++) {
            chars[p] = (char) (encoded[i + p] ^ d);
        }
        return new String(chars);
    }
    private static short[] encoded = {4271, 4286, 4286, 4231, 4266, 24308, 27316, 4865, 4868, 4877, 4879, 4866,
                                      5425, 5408, 5408, 5391, 5433, 5428};
}
