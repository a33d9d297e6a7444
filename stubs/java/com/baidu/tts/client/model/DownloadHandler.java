package com.baidu.tts.client.model;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.download.DownloadRequest;
import com.baidu.tts.download.DownloadStatus2;
import com.baidu.tts.download.cache.DownloadModel2;
import com.baidu.tts.offline.OfflineModelManager;

import java.util.concurrent.Future;

/**
 * Stand-in for the speech SDK's handle of one model download: passes start, progress and finish
 * of the model on to the request's listener, and stops the queued task.
 */
public class DownloadHandler {

    private final OfflineModelManager manager;
    private DownloadRequest request;
    private Future<DownloadStatus2> checkFuture;

    public DownloadHandler(OfflineModelManager manager) {
        this.manager = manager;
    }

    public void reset(DownloadRequest request) {
        this.request = request;
        this.checkFuture = null;
    }

    public String getModelId() {
        return request == null ? null : request.getModelId();
    }

    public void setCheckFuture(Future<DownloadStatus2> checkFuture) {
        this.checkFuture = checkFuture;
    }

    public void updateStart(DownloadModel2 model) {
        OnDownloadListener listener = listener();
        if (listener != null) {
            listener.onStart(model.getModelId());
        }
    }

    public void updateProgress(DownloadModel2 model) {
        OnDownloadListener listener = listener();
        if (listener != null) {
            listener.onProgress(model.getModelId(), model.getFileSizeSum(), model.getTotalSize());
        }
    }

    public void updateFinish(DownloadModel2 model, TtsError error) {
        OnDownloadListener listener = listener();
        if (listener != null) {
            listener.onFinish(model.getModelId(), error == null ? 0 : error.getDetailCode());
        }
    }

    public void stop() {
        if (checkFuture != null) {
            checkFuture.cancel(true);
        }
    }

    private OnDownloadListener listener() {
        return request == null ? null : request.getListener();
    }
}
