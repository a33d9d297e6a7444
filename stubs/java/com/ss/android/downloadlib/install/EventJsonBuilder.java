/* Stand-in for the download SDK's notification extra builder (not in the tree): packs what the
 * download notification needs into a JSON string. */
package com.ss.android.downloadlib.install;

import org.json.JSONException;
import org.json.JSONObject;

public class EventJsonBuilder {

    public static String buildEventJson(String id, String jumpUrl, boolean showToast, String modelType) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.putOpt("jump_url", jumpUrl);
            json.put("show_toast", showToast ? 1 : 0);
            json.put("model_type", modelType);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
