/*
 * Supplies a network adapter with only an app id, read from the base class's cached adapter info
 * in its one constructor. getConfigError rejects an empty id, and getAdnName returns a fixed
 * string. buildParams returns a new map holding the id under one key. All three strings come from
 * slices of encodedChars through decode.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import bidding.try19.AdapterInfo;

/**
 * 仅需要appid的参数
 */
public class MinimalAppIdParams extends BaseNetworkAdapter {
    
    public String appId;
    
    /**
     * Passes null request info to the base class. Without adapter info the id stays null, and
     * getConfigError reports that.
     */
    public MinimalAppIdParams(Context context) {
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            this.appId = adapterInfo.getAppId();
        }
    }

    @Override
    public String getConfigError() {
        if (TextUtils.isEmpty(appId)) {
            return decode(0, 7, 4365);
        }
        return "";
    }
    
    @Override
    public String getAdnName() {
        return decode(7, 12, 8708);
    }
    
    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(decode(12, 18, 4665), appId);
        return params;
    }
    
    /**
     * Slices: [0,7) error text, [7,12) name, [12,18) map key.
     */
    private static short[] encodedChars = { 4460, 4477, 4477, 4420, 4457, 24375, 27511, 8817, 8810, 8813, 8816, 8829, 4696, 4681, 4681, 4710, 4688, 4701};
    
    // 解码混淆字符串：取 [start, end) 区间并与 key 异或
    private static String decode(int start, int end, int key) {
        // Each char is the table value XORed with key, so the result length is end minus start.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
