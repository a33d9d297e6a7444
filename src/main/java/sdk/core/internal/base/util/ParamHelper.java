/*
 * Attaches one joined identifier string to crash or device JSON. addCombinedValue reads a long
 * from the crash JSON, an int that parseIntOrZero parses from a session parameter fetched by
 * getExtraString, and the device id from SdkConfig, and writes only when all of them are usable.
 */
package sdk.core.internal.base.util;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;
import device.info.CrashLogBuilder;
import sdk.monitor.crash.core.model.DeviceRecord;

public final class ParamHelper {

    /**
     * Writes the joined value into the device record's JSON when a device record is given,
     * otherwise into the crash record's JSON.
     */
    public static void addCombinedValue(CrashLogBuilder crashRecord, DeviceRecord device,CrashConfig crashConfig){
        final String connector;
        if (crashRecord == null || crashRecord.getJson() == null || crashConfig == null) return;
        connector = decode(0,1,4155);

        JSONObject json = crashRecord.getJson();
        // optLong gives 0 when the field is missing or not numeric, which fails the positive check
        // below.
        long jsonLong = json.optLong(decode(1,11,1485));

        int extraInt = parseIntOrZero(getExtraString(decode(11,14,6572)));
        String deviceId = SdkConfig.getDeviceInfo().getId();

        // All five conditions must hold; the device id is also rejected when it equals one fixed
        // decoded char.
        if (jsonLong > 0 && extraInt > 0 && !TextUtils.isEmpty(deviceId) && !decode(14,15,4981).equals(deviceId) && !TextUtils.isEmpty(crashConfig.getId())) {
            try {
                // crashConfig is appended through its toString, not getId. With extraInt 3,
                // deviceId d1 and jsonLong 42 the text is the prefix, then 3, d1, 42 and the
                // config string, each joined by the connector.
                String joined = decode(15,23,6789) + extraInt + connector +
                        deviceId + connector + jsonLong + connector +
                        crashConfig;
                String key =decode(23,33,3306);
                // A device record whose JSON is null gets nothing; the crash JSON is not used in
                // its place.
                if (device != null) {
                    JSONObject deviceJson = device.getJson();
                    if (deviceJson != null) {
                        deviceJson.put(key, joined);
                    }
                } else {
                    json.put(key, joined);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    
    /**
     * Returns null when there is no session, no params, no such key, or a non-String value such as
     * an Integer 5.
     */
    public static String getExtraString(final String key) {
        Map<String, Object> params;
        if (SdkConfig.getSessionInfo() != null) {
            params = SdkConfig.getSessionInfo().getParams();
            if (params != null) {
                Object obj = params.get(key);
                if (obj instanceof String) {
                    return (String) obj;
                }
            }
        }
        return null;
    }

    public static int parseIntOrZero(String text){
        // null and "" give 0 directly; unparsable text such as "abc" or an int overflow also gives
        // 0 and logs a warning.
        if (TextUtils.isEmpty(text)) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            DebugLog.logWarning(e);
            return 0;
        }
    }
    private static short[] encoded = new short[]{
        4196,1454,1471,1452,1470,1445,1426,1465,1444,1440,1448,6605,6597,6600,4933,6884,6891,6881,6903,6890,6892,6881,6874,3231,3204,3203,3227,3231,3215,3253,3201,3215,3219    };

    private static String decode(int start, int end, int key) {
        char[] s = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            s[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(s);
    }

}
