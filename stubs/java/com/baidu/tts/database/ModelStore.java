package com.baidu.tts.database;

import com.baidu.tts.offline.OfflineModelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech SDK's model store on top of the model database: config values,
 * version comparison, model removal and the list of known models.
 */
public class ModelStore {

    private final OfflineModelManager manager;

    public ModelStore(OfflineModelManager manager) {
        this.manager = manager;
    }

    /** Compares two version numbers: negative, 0 or positive. */
    public int compareVersion(int version1, int version2) {
        return Integer.compare(version1, version2);
    }

    public void saveConfig(String section, String key, String value) {
        manager.getDatabase().putConfigValue(section, key, value);
    }

    public void deleteModel(String modelId) {
        manager.getDatabase().deleteModel(modelId);
    }

    /** Known models by id, each with its fields. */
    public Map<String, ArrayList> getModelInfoMap() {
        Map<String, ArrayList> result = new HashMap<String, ArrayList>();
        for (Map<String, String> row : manager.getDatabase().queryModels(null)) {
            ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list.add(row);
            result.put(row.get("id"), list);
        }
        return result;
    }
}
