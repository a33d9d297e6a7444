/*
 * Starts background model lookups for an OfflineModelManager. Each lookup method wraps a Callable
 * task in a FutureTask, hands it to a new BasicHandler, starts the handler and returns it, so
 * callers get a handle rather than a result. The cached variant and the database file-list variant
 * also read the ModelDatabase from engine; the other tasks receive only their inputs.
 * getEngineParams is the one method that works directly on the calling thread.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.client.model.BasicHandler;
import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.LibEngineParams;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.jni.EmbeddedSynthesizerEngine;
import com.baidu.tts.offline.OfflineModelManager;

import java.util.Set;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;

public class TtsTaskFactory {

    /**
     * The two database methods call engine.getDatabase(), so a null engine makes them throw
     * NullPointerException.
     */
    public OfflineModelManager engine = null;

    public TtsTaskFactory(OfflineModelManager engine) {

        this.engine = engine;
    }

    public BasicHandler<ModelBags> getModelBags(Conditions conditions) {
        ModelBagsTask task = new ModelBagsTask(conditions);
        FutureTask<ModelBags> request = new FutureTask<ModelBags>(task);
        BasicHandler<ModelBags> handler = new BasicHandler<ModelBags>(request);
        handler.start();

        return handler;
    }

    /**
     * Hands the database, conditions, engine and isCover to LocalModelBagsTask; isCover is only
     * passed through here.
     */
    public BasicHandler<ModelBags> getModelBagsWithCache(Conditions conditions, boolean isCover) {
        ModelDatabase db = engine.getDatabase();
        LocalModelBagsTask task = new LocalModelBagsTask(db, conditions, engine, isCover);
        FutureTask<ModelBags> request = new FutureTask<ModelBags>(task);
        BasicHandler<ModelBags> handler = new BasicHandler<ModelBags>(request);
        handler.start();

        return handler;
    }

    public BasicHandler<ModelFileBags> getModelFileBags(Set<String> fileNames) {
        ModelFileBagsTask task = new ModelFileBagsTask(fileNames);
        FutureTask<ModelFileBags> request = new FutureTask<ModelFileBags>(task);
        BasicHandler<ModelFileBags> handler = new BasicHandler<ModelFileBags>(request);
        handler.start();
        return handler;
    }

    /**
     * Runs RemoteStatusTask over the given JSON array; the handler yields a String.
     */
    public BasicHandler<String> getJsonTask(JSONArray modelArray) {
        RemoteStatusTask task = new RemoteStatusTask(modelArray);
        FutureTask<String> request = new FutureTask<String>(task);
        BasicHandler<String> handler = new BasicHandler<String>(request);
        handler.start();

        return handler;
    }

    public LibEngineParams getEngineParams() {
        // Calls the native engine directly and wraps the returned string, with no FutureTask or
        // handler involved.
        String engineInfo = EmbeddedSynthesizerEngine.bdTTSGetEngineParam();

        LibEngineParams params = new LibEngineParams(engineInfo);
        return params;
    }

    public BasicHandler<ModelBags> getDefaultModelBags() {
        RemoteModelBagsTask task = new RemoteModelBagsTask();
        FutureTask<ModelBags> request = new FutureTask<ModelBags>(task);
        BasicHandler<ModelBags> handler = new BasicHandler<ModelBags>(request);
        handler.start();

        return handler;
    }

    /**
     * Same shape as getModelFileBags, but the task is LocalModelFileBagsTask, which receives the
     * engine's database as well as the names.
     */
    public BasicHandler<ModelFileBags> getModelFileBagsFromDb(Set<String> fileNames) {
        ModelDatabase db = engine.getDatabase();

        LocalModelFileBagsTask task = new LocalModelFileBagsTask(db, fileNames);
        FutureTask<ModelFileBags> request = new FutureTask<ModelFileBags>(task);
        BasicHandler<ModelFileBags> handler = new BasicHandler<ModelFileBags>(request);
        handler.start();
        return handler;
    }

}
