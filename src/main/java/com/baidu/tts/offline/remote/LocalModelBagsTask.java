/*
 * Reads the models matching a Conditions filter from the database into a ModelBags. When
 * checkValidity is set, it also drops every model that manager.isModelReady rejects. call just
 * delegates to loadModelBags, so the task can be handed to a FutureTask or an executor.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.client.model.ModelInfo;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.offline.OfflineModelManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class LocalModelBagsTask implements Callable {

    public ModelDatabase database;

    public Conditions conditions;

    public OfflineModelManager manager;

    public boolean checkValidity;

    public LocalModelBagsTask(ModelDatabase database, Conditions conditions,
            OfflineModelManager manager, boolean checkValidity) {
        super();
        this.conditions = conditions;
        this.database = database;
        this.manager = manager;
        this.checkValidity = checkValidity;
    }

    public ModelBags loadModelBags() throws Exception {

        List<Map<String, String>> list = database.queryModels(conditions);

        ModelBags modelBags = new ModelBags();
        modelBags.setList(list);

        // 去掉模型文件不完整的条目
        if (checkValidity) {
            // Entries are removed through the iterator from the list that getModelInfos returns.
            // Each readiness check hashes up to two files on disk, so the cost grows with the
            // number of models.
            List<ModelInfo> modelInfos = modelBags.getModelInfos();
            Iterator<ModelInfo> iterator = modelInfos.iterator();

            while (iterator.hasNext()) {
                ModelInfo next = iterator.next();
                String serverId = next.getServerId();
                boolean isValid = manager.isModelReady(serverId);
                if (!isValid) {
                    iterator.remove();
                }
            }
        }

        return modelBags;
    }

    @Override
    public Object call() throws Exception {

        // The result is returned as Object because the class implements the raw Callable type.
        return loadModelBags();
    }

}
