package com.baidu.tts.client.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the speech SDK's list of voice models (from the model server or the local store).
 */
public class ModelBags {

    private List<ModelInfo> modelInfos = new ArrayList<ModelInfo>();

    public void setList(List<Map<String, String>> list) {
        modelInfos = new ArrayList<ModelInfo>();
        if (list != null) {
            for (Map<String, String> map : list) {
                modelInfos.add(new ModelInfo(map));
            }
        }
    }

    public List<ModelInfo> getModelInfos() {
        return modelInfos;
    }

    public boolean isEmpty() {
        return modelInfos.isEmpty();
    }

    /** Each JSON object of the array becomes one model; a null array leaves the list empty. */
    public void parseJson(JSONArray array) {
        modelInfos = new ArrayList<ModelInfo>();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            modelInfos.add(new ModelInfo(map));
        }
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (ModelInfo info : modelInfos) {
            array.put(new JSONObject(info.getMap()));
        }
        return array;
    }
}
