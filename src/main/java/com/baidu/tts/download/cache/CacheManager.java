/*
 * Process-wide entry point for the model download cache: a lazily created singleton that forwards
 * each lookup and listener change to the DownloadRegistry singleton and also holds the
 * ModelDatabase that DownloadFile writes its state to. setDatabase must run before any
 * DownloadFile state change that persists, because those call getDatabase().updateFileState
 * directly.
 */
package com.baidu.tts.download.cache;

import com.baidu.tts.client.model.DownloadHandler;
import com.baidu.tts.database.ModelDatabase;

/**
 * 缓存管理类
 */
public class CacheManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile CacheManager instance;

    /**
     * Stays null until setDatabase is called; no default is created here.
     */
    public ModelDatabase database;

    public DownloadRegistry registry;

    public CacheManager() {
        registry = DownloadRegistry.getInstance();
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public DownloadFile getFile(String path) {
        return registry.getOrCreateFile(path);
    }

    public void addHandler(DownloadHandler handler) {
        registry.addHandler(handler);
    }

    public void setDatabase(ModelDatabase database) {
        this.database = database;
    }

    public void removeFileListener(String fileName, String modelId) {
        registry.removeFileListener(fileName, modelId);
    }

    public DownloadModel2 getModel(String modelId) {
        return registry.getOrCreateModel(modelId);
    }

    public ModelDatabase getDatabase() {
        return database;
    }

    public ModelFileInfo getFileInfo(String fileName) {
        return registry.getOrCreateFileInfo(fileName);
    }

    public void resetAll() {
        registry.resetAll();
    }

    public long getFileSize(String fileName) {
        return registry.getFileSize(fileName);
    }

    public int getFileStatus(String fileName) {
        return registry.getFileStatus(fileName);
    }

}
