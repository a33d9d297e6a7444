/*
 * Maps the download engine's lifecycle calls onto a DownloadFile listener. Start, prepare,
 * progress, error and finish go to its state setters and callbacks, while getModelName and getText
 * read its name and path.
 */
package com.baidu.tts.download.task;

import com.baidu.tts.aop.tts.TtsError;

/**
 * 下载的请求对象
 */
public class SynthesisRequest {

    public com.baidu.tts.download.cache.DownloadFile listener;

    public SynthesisRequest() {
    }

    /**
     * 获取模型名称
     */
    public String getModelName() {
        // Returns null without a listener, which makes download report a MODEL_DOWNLOAD_ERROR.
        return listener != null ? listener.getModelName() : null;
    }

    /**
     * 更新进度
     */
    public void onProgress(long progress, long total) {
        // Unlike the two getters, the notifications need a listener to be set beforehand.
        listener.onProgress(progress, total);
    }

    /**
     * 通知出错
     */
    public void onError(TtsError error) {
        listener.onError(error);
    }

    public void setListener(com.baidu.tts.download.cache.DownloadFile listener) {
        this.listener = listener;
    }

    /**
     * 获取缓存的路径
     */
    public String getText() {
        return listener != null ? listener.getPath() : null;
    }

    /**
     * 通知下载开始
     */
    public void onStart() {
        listener.setDownloading();
    }

    /**
     * 通知开始准备下载
     */
    public void onPrepare() {
        // Called by the task before its URL lookup, so the listener is marked paused until the
        // transfer reports.
        listener.setPaused();
    }

    /**
     * 通知下载完成
     */
    public void onFinish() {
        listener.setFinished();
    }
}
