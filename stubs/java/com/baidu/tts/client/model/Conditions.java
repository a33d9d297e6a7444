package com.baidu.tts.client.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the speech SDK's model query: the model ids asked for.
 */
public class Conditions {

    private final Set<String> ids = new LinkedHashSet<String>();

    public void appendId(String id) {
        ids.add(id);
    }

    public Set<String> getIds() {
        return ids;
    }

    public JSONObject getJSONConditions() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", new JSONArray(ids));
        } catch (JSONException e) {
            // unreachable: the key is not null
        }
        return object;
    }
}
