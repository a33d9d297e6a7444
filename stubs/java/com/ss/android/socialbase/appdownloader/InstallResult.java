/* Stand-in for the download SDK's install attempt result (not in the tree): what an install path
 * tried and how it ended, kept as a summary string on the record and written into events. */
package com.ss.android.socialbase.appdownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallResult {
    public int code = -1;
    public int resultCode = -1;
    public String type;
    public String message;
    public String candidates;
    public String selected;

    public String getSummary() {
        JSONObject json = new JSONObject();
        writeTo(json);
        return json.toString();
    }

    public static InstallResult parse(String summary) {
        InstallResult result = new InstallResult();
        if (summary == null) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(summary);
            result.code = json.optInt("code", -1);
            result.resultCode = result.code;
            result.type = json.optString("type", null);
            result.message = json.optString("message", null);
            result.candidates = json.optString("candidates", null);
            result.selected = json.optString("selected", null);
        } catch (JSONException ignored) {
            // an unreadable summary gives an empty result
        }
        return result;
    }

    public void writeTo(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put("code", code);
            json.put("type", type);
            json.put("message", message);
            json.put("candidates", candidates);
            json.put("selected", selected);
        } catch (JSONException ignored) {
            // strings and numbers are always accepted
        }
    }
}
