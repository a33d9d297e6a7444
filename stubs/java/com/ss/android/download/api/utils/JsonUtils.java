/* Stand-in for the download SDK's JsonUtils (not in the tree): a long read from JSON that also takes
 * a number written as text. */
package com.ss.android.download.api.utils;

import org.json.JSONObject;

public class JsonUtils {
    public static long optLong(JSONObject json, String key) {
        if (json == null) {
            return 0L;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }
}
