/*
 * Network adapter with the same structure as the other app-id adapters: the id comes from cached
 * AdapterInfo or request info, an empty id is a config error, and the map passes the id under a
 * single key.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import bidding.try19.AdapterInfo;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class AppIdInfoAdapter extends BaseNetworkAdapter {

    public String appId;

    public AppIdInfoAdapter(Context context) {
        super(context, null);
        // The cache lookup is keyed by this class's decoded name, so the id only appears when an
        // AdapterInfo is stored for that name.
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            appId = adapterInfo.getAppId();
        }
    }

    public AppIdInfoAdapter(Context context, GMNetworkRequestInfo networkRequestInfo) {
        super(context, networkRequestInfo);
        // Null request info leaves appId null, which getConfigError then reports as a config
        // error.
        if (networkRequestInfo != null) {
            appId = networkRequestInfo.getAppId();
        }
    }

    @Override
    public String getConfigError() {
        if (TextUtils.isEmpty(appId)) {
            // A non-empty message makes doInit throw and record a failure for this network's name.
            return decode(0, 7, 9426);
        }
        return "";
    }

    @Override
    public String getAdnName() {
        return decode(7, 13, 4198);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        // This map becomes the parameter argument of initAdn or initializeNetwork in the base
        // class.
        map.put(decode(13, 19, 9941), appId);
        return map;
    }

    private static String decode(int i, int i2, int d) {
        char[] chars = new char[i2 - i];
        for (int p = 0; p < i2 - i; p++) {
            chars[p] = (char) (encoded[i + p] ^ d);
        }
        return new String(chars);
    }
    private static short[] encoded = {9395, 9378, 9378, 9371, 9398, 27368, 24232, 4109, 4106, 4099, 4112,
                                      4111, 4104, 9908, 9893, 9893, 9866, 9916, 9905};
}
