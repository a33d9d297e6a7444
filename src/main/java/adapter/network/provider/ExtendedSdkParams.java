/*
 * Builds the parameter map for a network adapter that needs an app id plus eleven global settings
 * read from SdkConfig. The id comes from cached adapter info in the context-only constructor,
 * falling back to SdkConfig when empty. In the other constructor it comes from a
 * GMNetworkRequestInfo. getConfigError guards the id alone, and buildParams then adds the settings
 * as SdkConfig returns them. Every key and message comes from slices of encodedChars via decode.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import app.settings.SdkConfig;
import bidding.try19.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 扩展的sdk参数
 * 需要appId及SdkConfig中的其他配置
 */
public class ExtendedSdkParams extends BaseNetworkAdapter {
    
    public String appId;
    
    public ExtendedSdkParams(Context context) {
        super(context, null);
        AdapterInfo adapterInfo = getCachedConfig();
        if (adapterInfo != null) {
            appId = adapterInfo.getAppId();
        }

        // This also runs when adapter info exists but holds an empty id, so the SdkConfig id
        // replaces an empty cached one. If both are empty, appId stays empty and getConfigError
        // reports it.
        if (TextUtils.isEmpty(appId)) {
            appId = SdkConfig.getInstance().getAppId();
        }
    }
    
    /**
     * Unlike the context-only constructor, this one has no SdkConfig fallback. A null request or
     * empty id leaves appId for getConfigError to reject.
     */
    public ExtendedSdkParams(Context context, GMNetworkRequestInfo requestInfo) {
        super(context, requestInfo);
        if (null != requestInfo) {
            appId = requestInfo.getAppId();
        }
    }
    
    @Override
    public String getConfigError() {
        // Only appId is checked. Every other value in buildParams is taken from SdkConfig as it is,
        // null included.
        if (TextUtils.isEmpty(appId)) {
            return decode(0, 7, 5329);
        }
        return "";
    }
    
    @Override
    public String getAdnName() {
        return decode(7, 13, 4964);
    }
    
    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(decode(13, 19, 6859), appId);
        // SdkConfig.getInstance() is called again for each setting, so each entry reflects the
        // config at the moment of its own call. The boxed Boolean and Integer types mean a null
        // from SdkConfig is stored as a null value, which HashMap accepts.
        Boolean isInitialized = SdkConfig.getInstance().isInitialized();
        params.put(decode(19, 52, 9713), isInitialized);
        String appSecret = SdkConfig.getInstance().getAppSecret();
        params.put(decode(52, 67, 4281), appSecret);
        Boolean isNeedRelease = SdkConfig.getInstance().isNeedRelease();
        params.put(decode(67, 88, 8679), isNeedRelease);
        Integer privacyLevel = SdkConfig.getInstance().getLevel();
        params.put(decode(88, 110, 6149), privacyLevel);
        Boolean isCacheEnabled = SdkConfig.getInstance().isCacheEnabled();
        params.put(decode(110, 144, 7857), isCacheEnabled);
        Boolean isLimitPersonalAds = SdkConfig.getInstance().isLimitPersonalAds();
        params.put(decode(144, 193, 4453), isLimitPersonalAds);
        // Arrays and strings are stored under their keys without any conversion, so consumers of
        // the map must handle these element types themselves.
        int[] adTypes = SdkConfig.getInstance().getAdTypes();
        params.put(decode(193, 227, 2453), adTypes);
        String customData = SdkConfig.getInstance().getCustomData();
        params.put(decode(227, 238, 329), customData);
        String[] tags = SdkConfig.getInstance().getTags();
        params.put(decode(238, 266, 5609), tags);
        String userId = SdkConfig.getInstance().getUserId();
        params.put(decode(266, 281, 7794), userId);
        Integer logLevel = SdkConfig.getInstance().getLogLevel();
        params.put(decode(281, 308, 2395), logLevel);
        return params;
    }
    
    /**
     * Slices run from 0 to 308 with no gaps. They hold the error text [0,7), the name [7,13), then
     * one key per map entry in the order buildParams inserts them, ending with [281,308). Adding
     * an entry means extending the table and keeping every bound in step.
     */
    private static short[] encodedChars = { 5296, 5281, 5281, 5272, 5301, 23275, 28331, 4884, 4869, 4874, 4867, 4872, 4865, 6826, 6843, 6843, 6804, 6818, 6831, 9601, 9616, 9631, 9622, 9629, 9620, 9646, 9624, 9602, 9646, 9601, 9616, 9631, 9622, 9629, 9620, 9646, 9604, 9602, 9620, 9646, 9605, 9620, 9609, 9605, 9604, 9603, 9620, 9646, 9607, 9624, 9620, 9606, 4297, 4312, 4311, 4318, 4309, 4316, 4326, 4312, 4297, 4297, 4326, 4311, 4312, 4308, 4316, 8599, 8582, 8585, 8576, 8587, 8578, 8632, 8590, 8596, 8632, 8599, 8582, 8585, 8576, 8587, 8578, 8632, 8599, 8582, 8590, 8579, 6261, 6244, 6251, 6242, 6249, 6240, 6234, 6257, 6252, 6257, 6249, 6240, 6234, 6247, 6244, 6263, 6234, 6257, 6253, 6240, 6248, 6240, 7873, 7888, 7903, 7894, 7901, 7892, 7918, 7896, 7874, 7918, 7873, 7888, 7903, 7894, 7901, 7892, 7918, 7888, 7901, 7901, 7902, 7878, 7918, 7874, 7897, 7902, 7878, 7918, 7903, 7902, 7877, 7896, 7895, 7880, 4373, 4356, 4363, 4354, 4361, 4352, 4410, 4364, 4374, 4410, 4373, 4356, 4363, 4354, 4361, 4352, 4410, 4356, 4361, 4361, 4362, 4370, 4410, 4374, 4365, 4362, 4370, 4410, 4373, 4356, 4354, 4352, 4410, 4370, 4365, 4352, 4363, 4410, 4374, 4358, 4375, 4352, 4352, 4363, 4410, 4361, 4362, 4358, 4366, 2533, 2548, 2555, 2546, 2553, 2544, 2506, 2545, 2556, 2535, 2544, 2550, 2529, 2506, 2545, 2554, 2530, 2555, 2553, 2554, 2548, 2545, 2506, 2555, 2544, 2529, 2530, 2554, 2535, 2558, 2529, 2540, 2533, 2544, 313, 296, 295, 302, 293, 300, 278, 301, 296, 317, 296, 5529, 5512, 5511, 5518, 5509, 5516, 5558, 5511, 5516, 5516, 5517, 5558, 5514, 5509, 5516, 5512, 5531, 5558, 5533, 5512, 5530, 5506, 5558, 5531, 5516, 5530, 5516, 5533, 7682, 7699, 7708, 7701, 7710, 7703, 7725, 7705, 7703, 7691, 7685, 7709, 7680, 7702, 7681, 2347, 2362, 2357, 2364, 2359, 2366, 2308, 2347, 2359, 2350, 2364, 2354, 2357, 2308, 2350, 2347, 2367, 2362, 2351, 2366, 2308, 2360, 2356, 2357, 2365, 2354, 2364 };
    
    // 解码混淆字符串：取 [start, end) 区间并与 key 异或
    private static String decode(int start, int end, int key) {
        // Each output char is the table value XORed with key, so the string length equals end
        // minus start. For example, decode(19, 52, ...) yields 33 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
