/*
 * Supplies a network adapter with an app id and an app key, taken either from the base class's
 * cached adapter info or from a GMNetworkRequestInfo. getConfigError accepts the pair only when
 * both values are non-empty. buildParams puts both into a fresh map under two fixed keys. Every
 * string the class returns is rebuilt on each call by decode from the one shared encodedChars
 * table.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import bidding.try19.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要appId和appKey的参数
 */
public class AppIdKeyParams extends BaseNetworkAdapter {

    public String appId;
    public String appKey;

    /**
     * Both values come from adapter info. A null adapter info leaves both null, so getConfigError fails.
     */
    public AppIdKeyParams(Context context) {
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            this.appId = adapterInfo.getAppId();
            this.appKey = adapterInfo.getAppKey();
        }
    }

    /**
     * A null request leaves both fields null. The values are stored as returned, empty strings
     * included, and are checked only later by getConfigError.
     */
    public AppIdKeyParams(Context activity, GMNetworkRequestInfo requestInfo) {
        super(activity, requestInfo);
        if (null != requestInfo) {
            appId = requestInfo.getAppId();
            appKey = requestInfo.getAppKey();
        }
    }

    @Override
    public String getConfigError() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return decode(0, 16, 4090);
        }
        return "";
    }

    @Override
    public String getAdnName() {
        return decode(16, 25, 2174);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(decode(25, 31, 2855), appId);
        params.put(decode(31, 38, 5616), appKey);
        return params;
    }

    /**
     * Slices lie end to end: [0,16) for the error text, [16,25) for the name, then [25,31) and
     * [31,38) for the two map keys. Bounds that stray from these read the wrong characters or
     * throw.
     */
    private static short[] encodedChars = { 3995, 3978, 3978, 4019, 3998, 16832, 30080, 28140, 3995, 3978, 3978, 4017, 3999, 3971, 16832, 30080, 2067, 2071, 2064, 2058, 2075, 2073, 2060, 2079, 2066, 2886, 2903, 2903, 2936, 2894, 2883, 5521, 5504, 5504, 5551, 5531, 5525, 5513 };

    // 解码混淆字符串：取 [start, end) 区间并与 key 异或
    private static String decode(int start, int end, int key) {
        // Each output char is the table entry XORed with key and narrowed to char, so the length
        // is end minus start; end equal to start gives an empty string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
