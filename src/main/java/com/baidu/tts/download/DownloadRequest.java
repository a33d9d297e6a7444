package com.baidu.tts.download;

import com.baidu.tts.client.model.OnDownloadListener;
import com.baidu.tts.tools.StringTool;

/**
 * Carries the model id and listener for one download; hasModelId is false for any id
 * StringTool.isEmpty reports as empty, and DownloadService2 rejects such requests.
 */
public class DownloadRequest {
    public String modelId;
    public OnDownloadListener listener;

    public String getModelId() {
        return modelId;
    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public boolean hasModelId() {
        return !StringTool.isEmpty(modelId);
    }

    public OnDownloadListener getListener() {
        return listener;
    }
}
