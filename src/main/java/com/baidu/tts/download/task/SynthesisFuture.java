/*
 * Handle returned by SynthesisEngine.submit that cancels one download in two ways: it cancels the
 * pool Future with interruption and stops the task's HTTP client. The engine sets both fields
 * right after construction; future is null when submission failed, and cancel checks each field
 * before use.
 */
package com.baidu.tts.download.task;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.concurrent.Future;

/**
 * 下载任务的Future
 */
public class SynthesisFuture {

    /**
     * Source of the strings this class logs, read through decode.
     */
    private static short[] ENCODED = {411, 432, 441, 439, 432, 443, 410, 433, 425, 432, 434, 433, 447, 442, 406, 447,
            432, 442, 434, 443, 428, 7148, 7147, 7144, 7137, 7164, 7147, 7086, 7165, 7162, 7137, 7166, 1053, 1050, 1025,
            1054, 1102, 1032, 1031, 1026, 1035, 1063, 1034, 1107, 9165, 9174, 9212, 9175, 9174, 9181, 9112, 9093, 9112,
            6676, 6675, 6657, 6672, 6663, 6741, 6662, 6657, 6682, 6661};

    public Future<Void> future;

    public SynthesisEngine.ModelDownloadTask task;

    public SynthesisFuture() {

    }

    // 按区间与密钥还原编码存储的字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 取消下载任务
     */
    public void cancel() {
        final String LOG_TAG = decode(0, 21, 478);
        LoggerProxy.d(LOG_TAG, decode(21, 32, 7054));
        try {
            // The model name only feeds a log line; an exception here, such as from a null task,
            // is swallowed so cancellation goes on.
            String modelName = task.getRequest().getModelName();
            LoggerProxy.d(LOG_TAG, decode(32, 44, 1134) + modelName);
        } catch (Exception e) {
        }

        if (future != null) {
            // Passing true lets a running worker be interrupted; the result is only logged.
            boolean sucess = future.cancel(true);
            LoggerProxy.d(LOG_TAG, decode(44, 53, 9144) + sucess);
        }

        if (task != null) {
            // Also stops the task's HTTP client, which the Future cancel does not touch.
            task.cancel();
        }
        LoggerProxy.d(LOG_TAG, decode(53, 63, 6773));
    }

    public void setTask(SynthesisEngine.ModelDownloadTask task) {
        this.task = task;
    }

    public void setFuture(Future<Void> future) {
        this.future = future;
    }
}
