/*
 * Supplies a network adapter with an app id and an app key, read from cached adapter info or from
 * a GMNetworkRequestInfo, depending on the constructor. getConfigError rejects the pair if either
 * value is empty. buildParams returns a new map holding both under two fixed keys. All returned
 * strings come from slices of encodedChars passed through decode.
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
public class AppKeyParams extends BaseNetworkAdapter {

    public String appId;
    public String appKey;

    /**
     * Both values come from adapter info. If it is null, both stay null and getConfigError fails.
     */
    public AppKeyParams(Context context) {
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            this.appId = adapterInfo.getAppId();
            this.appKey = adapterInfo.getAppKey();
        }
    }

    /**
     * With a null request both fields stay null. No trimming or checking happens here;
     * getConfigError is where empty values are caught.
     */
    public AppKeyParams(Context activity, GMNetworkRequestInfo requestInfo) {
        super(activity, requestInfo);
        if (null != requestInfo) {
            appId = requestInfo.getAppId();
            appKey = requestInfo.getAppKey();
        }
    }

    @Override
    public String getConfigError() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return decode(0, 16, 3992);
        }
        return "";
    }

    @Override
    public String getAdnName() {
        return decode(16, 22, 3670);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(decode(22, 28, 8565), appId);
        params.put(decode(28, 35, 5079), appKey);
        return params;
    }

    /**
     * Slices run back to back: [0,16) error text, [16,22) name, [22,28) and [28,35) map keys. Each
     * decode call in this class must use exactly these bounds.
     */
    private static short[] encodedChars = { 4089, 4072, 4072, 4049, 4092, 16802, 30178, 28046, 4089, 4072, 4072, 4051, 4093, 4065, 16802, 30178, 3621, 3647, 3633, 3643, 3641, 3636, 8468, 8453, 8453, 8490, 8476, 8465, 5046, 5031, 5031, 5000, 5052, 5042, 5038 };

    // 解码混淆字符串：取 [start, end) 区间并与 key 异或
    private static String decode(int start, int end, int key) {
        // Each char is the table value XORed with key, so decode(16, 22, ...) yields a
        // six-character string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
