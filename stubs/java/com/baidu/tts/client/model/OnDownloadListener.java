package com.baidu.tts.client.model;

/**
 * Stand-in for the speech SDK's model download listener.
 */
public interface OnDownloadListener {

    void onStart(String modelId);

    void onProgress(String modelId, long downloaded, long total);

    void onFinish(String modelId, int code);
}
