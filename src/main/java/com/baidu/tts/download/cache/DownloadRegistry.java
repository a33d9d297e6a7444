/*
 * Process-wide registry of three concurrent maps: models by id, file info by file key, and
 * DownloadFile objects by disk path. Each lookup creates its entry on first use, so entries need
 * no separate registration step; getFileFor chains file key to info to path to DownloadFile. The
 * file-level queries report 0 bytes and UNKNOWN when that chain yields null.
 */
package com.baidu.tts.download.cache;

import com.baidu.tts.client.model.DownloadHandler;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadRegistry {

    public static volatile DownloadRegistry instance;

    /**
     * 模型名称 --> 模型的绑定 包含两个文件 对两个文件的操作 对外 提供一个统一的封装
     */
    public ConcurrentHashMap<String, DownloadModel2> models;

    /**
     * 文件名称 --> 文件包含的信息
     */
    public ConcurrentHashMap<String, ModelFileInfo> fileInfos;

    /**
     * 文件名称 --> 文件本身的状态等信息
     */
    public ConcurrentHashMap<String, DownloadFile> files;

    public DownloadRegistry() {
        models = new ConcurrentHashMap<String, DownloadModel2>();
        fileInfos = new ConcurrentHashMap<String, ModelFileInfo>();
        files = new ConcurrentHashMap<String, DownloadFile>();
    }

    public static DownloadRegistry getInstance() {
        if (instance == null) {
            synchronized (DownloadRegistry.class) {
                if (instance == null) {
                    instance = new DownloadRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a candidate on each call and keeps it only when putIfAbsent finds no entry, so
     * concurrent callers all receive the same instance; a null id makes ConcurrentHashMap throw
     * NullPointerException, which becomes a null return.
     */
    public DownloadModel2 getOrCreateModel(String modelId) {
        try {
            DownloadModel2 model = new DownloadModel2(modelId);
            DownloadModel2 previous = models.putIfAbsent(modelId, model);
            return previous == null ? model : previous;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Attaches to the model named by the handler without calling updateStart, unlike
     * DownloadModel2.attachHandler.
     */
    public void addHandler(DownloadHandler handler) {
        getOrCreateModel(handler.getModelId()).addHandler(handler);
    }

    public void removeFileListener(String fileName, String modelId) {
        DownloadFile file = getFileFor(fileName);
        if (file != null) {
            file.removeListener(modelId);
        }
    }

    /**
     * Same pattern as getOrCreateModel: a null key gives null instead of an exception.
     */
    public ModelFileInfo getOrCreateFileInfo(String fileName) {
        try {
            ModelFileInfo info = new ModelFileInfo(fileName);
            ModelFileInfo previous = fileInfos.putIfAbsent(fileName, info);
            return previous == null ? info : previous;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resets every known model, which clears its handlers and withdraws it from its files; the
     * maps keep all their entries.
     */
    public void resetAll() {
        Collection<DownloadModel2> modelSet = models.values();
        for (DownloadModel2 model : modelSet) {
            model.reset();
        }
    }

    public DownloadFile getOrCreateFile(String path) {
        try {
            DownloadFile file = new DownloadFile(path);
            DownloadFile previous = files.putIfAbsent(path, file);
            return previous == null ? file : previous;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * fileName is a file-info key, while the DownloadFile is found by the path stored in that
     * info, so the result matches the object ModelFileInfo.load registered for that path.
     */
    public DownloadFile getFileFor(String fileName) {
        ModelFileInfo fileInfo = getOrCreateFileInfo(fileName);
        if (fileInfo != null) {
            String name = fileInfo.getName();
            return getOrCreateFile(name);
        }
        return null;
    }

    public long getFileSize(String fileName) {
        DownloadFile file = getFileFor(fileName);
        return file == null ? 0L : file.getDownloadedBytes();
    }

    public int getFileStatus(String fileName) {
        DownloadFile file = getFileFor(fileName);
        return file == null ? FileStatus.UNKNOWN : file.getStatus();
    }

}
