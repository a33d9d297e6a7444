package com.baidu.tts.offline.remote;

import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.database.ModelDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for the speech SDK's task that reads model files from the local model database.
 */
public class LocalModelFileBagsTask implements Callable<ModelFileBags> {

    private final ModelDatabase database;
    private final Set<String> fileNames;

    public LocalModelFileBagsTask(ModelDatabase database, Set<String> fileNames) {
        this.database = database;
        this.fileNames = fileNames;
    }

    @Override
    public ModelFileBags call() throws Exception {
        JSONArray array = new JSONArray();
        if (fileNames != null) {
            for (String name : fileNames) {
                Map<String, String> row = database.queryModelFile(name);
                if (row != null) {
                    array.put(new JSONObject(row));
                }
            }
        }
        ModelFileBags bags = new ModelFileBags();
        bags.parseJson(array);
        return bags;
    }
}
