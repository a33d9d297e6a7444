package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's error kinds of the model download and task queue.
 */
public class ErrorKind extends ErrorCode {

    public static final ErrorKind MODEL_DOWNLOAD_ERROR = new ErrorKind(-50, "model download error");
    public static final ErrorKind TASK_SUBMIT_ERROR = new ErrorKind(-51, "task submit error");

    private ErrorKind(int code, String message) {
        super(code, message);
    }
}
