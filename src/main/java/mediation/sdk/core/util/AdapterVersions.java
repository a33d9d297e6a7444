/*
 * Builds a JSON object that maps each registered adapter to its adapter version, using the configs
 * held by AdapterManager. Each map key is split on a separator taken from the string table, and
 * the key's fifth piece plus a fixed suffix becomes the JSON key.
 */
package mediation.sdk.core.util;

import adapter.network.AdapterManager;

import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterVersions {
    private static short[] encodedStrings = {4727, 4613, 9941, 9968, 9973, 9956, 9952, 9969, 9958};

    public static JSONObject getAdapterVersions() {
        Map<String, ITTAdapterConfiguration> adapterConfigs = AdapterManager.getAdapterConfigs();
        if (adapterConfigs == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        for (Map.Entry<String, ITTAdapterConfiguration> entry : adapterConfigs.entrySet()) {
            if (entry.getKey() != null) {
                // String.split takes a regular expression, so the decoded separator is read as a
                // pattern; keys with fewer than five pieces are skipped.
                String[] split = entry.getKey().split(decode(0, 2, 4651));
                if (split.length >= 5) {
                    String str = split[4];
                    try {
                        // A put that fails is logged and skipped, so one bad entry does not drop
                        // the rest.
                        jSONObject.put(str + decode(2, 9, 9876), entry.getValue().getAdapterVersion());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return jSONObject;
    }

    // Rebuilds a string from its XOR-masked char codes.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
