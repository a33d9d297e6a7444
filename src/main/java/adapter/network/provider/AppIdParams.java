package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import app.settings.SdkConfig;
import bidding.try19.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 仅需要appid和appSecret的参数
 */
public class AppIdParams extends BaseNetworkAdapter {
    
    public String appId;
    
    /**
     * Reads the id from the base class's adapter info. A null adapter info leaves appId null,
     * which getConfigError then reports.
     */
    public AppIdParams(Context context) {
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            this.appId = adapterInfo.getAppId();
        }
    }
    
    /**
     * A null requestInfo leaves appId null; there is no fallback to adapter info here.
     */
    public AppIdParams(Context activity, GMNetworkRequestInfo requestInfo) {
        super(activity, requestInfo);
        if (null != requestInfo) {
            appId = requestInfo.getAppId();
        }
    }
    
    @Override
    public String getConfigError() {
        // Null and empty ids both fail. An empty result string means the params are valid.
        if (TextUtils.isEmpty(appId)) {
            return decode(0, 7, 1716);
        }
        return "";
    }
    
    @Override
    public String getAdnName() {
        return decode(7, 9, 2537);
    }
    
    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(decode(9, 15, 5673), appId);
        // The secret always comes from SdkConfig, whichever constructor ran, and getConfigError does not
        // check it.
        String appSecret = SdkConfig.getInstance().getAppSecret();
        params.put(decode(15, 23, 6850), appSecret);
        return params;
    }
    
    private static short[] encodedChars = { 1749, 1732, 1732, 1789, 1744, 18574, 31950, 2434, 2458, 5704, 5721, 5721, 5750, 5696, 5709, 6819, 6834, 6834, 6813, 6828, 6819, 6831, 6823 };
    
    // 解码混淆字符串：取 [start, end) 区间并与 key 异或
    private static String decode(int start, int end, int key) {
        // end must not be below start or past the table, or an array exception is thrown. Each
        // entry is XORed with key and cut to 16 bits, so decode(0, 7, k) yields 7 chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
