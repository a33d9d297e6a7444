package com.baidu.tts.database;

import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.client.model.ModelInfo;
import com.baidu.tts.offline.OfflineModelManager;
import com.baidu.tts.param.ParamKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the speech SDK's voice model database: models, model files, file states and
 * config values, kept in memory for the life of the manager.
 */
public class ModelDatabase {

    public static final String FILE_ID = "id";

    private final OfflineModelManager manager;
    private final Map<String, Map<String, String>> models = new HashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> modelFiles = new HashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> fileStates = new HashMap<String, Map<String, String>>();
    private final Map<String, String> config = new HashMap<String, String>();

    public ModelDatabase(OfflineModelManager manager) {
        this.manager = manager;
    }

    public synchronized Map<String, String> queryModel(String modelId) {
        Map<String, String> row = models.get(modelId);
        return row == null ? null : new HashMap<String, String>(row);
    }

    public synchronized List<Map<String, String>> queryModels(Conditions conditions) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, Map<String, String>> e : models.entrySet()) {
            if (conditions == null || conditions.getIds().isEmpty() || conditions.getIds().contains(e.getKey())) {
                rows.add(new HashMap<String, String>(e.getValue()));
            }
        }
        return rows;
    }

    public synchronized void insertModelBags(ModelBags bags) {
        for (ModelInfo info : bags.getModelInfos()) {
            if (info.getServerId() != null) {
                models.put(info.getServerId(), new HashMap<String, String>(info.getMap()));
            }
        }
    }

    public synchronized void deleteModel(String modelId) {
        models.remove(modelId);
    }

    public synchronized Map<String, String> queryModelFile(String fileId) {
        Map<String, String> row = modelFiles.get(fileId);
        return row == null ? null : new HashMap<String, String>(row);
    }

    public synchronized void insertModelFileBags(ModelFileBags bags) {
        for (Map<String, String> file : bags.getFiles()) {
            if (file.get(FILE_ID) != null) {
                modelFiles.put(file.get(FILE_ID), new HashMap<String, String>(file));
            }
        }
    }

    public synchronized void deleteModelFile(String fileId) {
        modelFiles.remove(fileId);
    }

    public synchronized Map<String, String> queryFileState(String path) {
        Map<String, String> row = fileStates.get(path);
        return row == null ? null : new HashMap<String, String>(row);
    }

    public synchronized void updateFileState(String path, int state) {
        Map<String, String> row = new HashMap<String, String>();
        row.put(ParamKey.FILE_PATH.getKey(), path);
        row.put(ParamKey.FILE_STATE.getKey(), String.valueOf(state));
        fileStates.put(path, row);
    }

    public synchronized String getConfigValue(String section, String key) {
        return config.get(section + "/" + key);
    }

    synchronized void putConfigValue(String section, String key, String value) {
        config.put(section + "/" + key, value);
    }
}
