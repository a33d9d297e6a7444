/*
 * Network adapter whose only init parameter is an app id, taken from the cached AdapterInfo for
 * its network name or from the request info, with an empty id reported as a config error.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import bidding.try19.AdapterInfo;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class AppIdAdapter extends BaseNetworkAdapter {

    public String appId;

    public AppIdAdapter(Context context) {
        // getCachedConfig runs after the base constructor and calls getAdnName, which here reads
        // only the static table and no instance field.
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            appId = adapterInfo.getAppId();
        }
    }

    public AppIdAdapter(Context context, GMNetworkRequestInfo info) {
        super(context, info);
        // With null request info appId stays null, so getConfigError returns a message and doInit
        // records a failure.
        if (info != null) {
            appId = info.getAppId();
        }
    }

    @Override
    public String getConfigError() {
        // An empty string means no error, because doInit tests the result with TextUtils.isEmpty.
        if (TextUtils.isEmpty(appId)) {
            return decode(0, 7, 811);
        }
        return "";
    }

    @Override
    public String getAdnName() {
        return decode(7, 10, 8408);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        // The map always holds exactly one entry, even when appId is null, since HashMap accepts
        // null values.
        map.put(decode(10, 16, 5746), appId);
        return map;
    }

    private static String decode(int i, int i2, int d) {
        char[] chars = new char[i2 - i];
        for (int p = 0; p < i2 - i; p++) {
            chars[p] = (char) (encoded[i + p] ^ d);
        }
        return new String(chars);
    }
    private static short[] encoded = {842, 859, 859, 866, 847, 19729, 31057, 8383, 8380, 8364, 5651, 5634,
                                      5634, 5677, 5659, 5654};
}
