/*
 * Entry point for model downloads: keeps one DownloadHandler per model id in a concurrent map and
 * passes it to the DownloadManager singleton. startDownload rejects requests without a model id,
 * resets the model's handler with the request and submits it. init should run first, since new
 * handlers are built with the synthesizer it sets. stop stops every handler and then the manager.
 */
package com.baidu.tts.download;

import com.baidu.tts.client.model.DownloadHandler;
import com.baidu.tts.offline.OfflineModelManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 模型文件下载服务
 * 
 */
public class DownloadService2 {
    public DownloadManager manager;
    public OfflineModelManager synthesizer;

    public ConcurrentMap<String, DownloadHandler> handlers =
            new ConcurrentHashMap<String, DownloadHandler>();

    public DownloadService2() {
        manager = DownloadManager.getInstance();
    }

    public DownloadHandler startDownload(DownloadRequest request) {

        // source完整性校验
        if (request == null || !request.hasModelId()) {
            return null;
        }
        // 这个modelId锁定到具体一个handler，这样能保证modelId相同时，进度、通知、状态唯一
        DownloadHandler handler = getOrCreateHandler(request.getModelId());
        if (handler == null) {
            return null;
        }
        // The handler is reused across requests for the same model, so reset loads this request's
        // settings into it.
        handler.reset(request);
        return manager.startDownload(handler);
    }

    /**
     * Synchronized so two callers with the same id get one handler; if building it throws, null is
     * returned and startDownload returns null too.
     */
    public synchronized DownloadHandler getOrCreateHandler(String modelId) {
        try {
            DownloadHandler handler = handlers.get(modelId);
            if (handler == null) {
                handler = new DownloadHandler(synthesizer);
                handlers.put(modelId, handler);
            }
            return handler;
        } catch (Exception e) {
            return null;
        }

    }

    private void stopAll() {
        for (DownloadHandler handler : handlers.values()) {
            handler.stop();
        }
    }

    public void resume() {
        manager.resume();
    }

    public void init(OfflineModelManager manager) {
        this.synthesizer = manager;
        this.manager.init(manager);
    }

    public void stop() {
        stopAll();
        manager.stop();
    }
}
