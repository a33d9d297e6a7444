package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's error codes: each has a numeric code and a short message.
 * A class rather than an enum, so that ErrorKind's codes are ErrorCodes too.
 */
public class ErrorCode {

    public static final ErrorCode INVALID_PARAM = new ErrorCode(-1, "invalid parameter");
    public static final ErrorCode NOT_SUPPORTED = new ErrorCode(-2, "not supported");
    public static final ErrorCode NOT_INITIALIZED = new ErrorCode(-3, "not initialized");
    public static final ErrorCode ILLEGAL_VOICE_TYPE = new ErrorCode(-4, "illegal voice type");
    public static final ErrorCode STOP_TIMEOUT = new ErrorCode(-5, "stop timeout");
    public static final ErrorCode ONLINE_AUTH_FAILED = new ErrorCode(-10, "online auth failed");
    public static final ErrorCode ONLINE_ENGINE_ERROR = new ErrorCode(-11, "online engine error");
    public static final ErrorCode ONLINE_REQUEST_ERROR = new ErrorCode(-12, "online request error");
    public static final ErrorCode ONLINE_NETWORK_ERROR = new ErrorCode(-13, "online network error");
    public static final ErrorCode ONLINE_RESPONSE_ERROR = new ErrorCode(-14, "online response error");
    public static final ErrorCode REQUEST_URL_NULL = new ErrorCode(-15, "request url null");
    public static final ErrorCode REQUEST_FAILED = new ErrorCode(-16, "request failed");
    public static final ErrorCode REQUEST_TIMEOUT = new ErrorCode(-17, "request timeout");
    public static final ErrorCode REQUEST_EXECUTION_FAILED = new ErrorCode(-18, "request execution failed");
    public static final ErrorCode RESPONSE_PARSE_ERROR = new ErrorCode(-19, "response parse error");
    public static final ErrorCode SERVER_ERROR = new ErrorCode(-20, "server error");
    public static final ErrorCode OFFLINE_AUTH_RESULT_NULL = new ErrorCode(-30, "offline auth result null");
    public static final ErrorCode OFFLINE_ENGINE_INIT_FAILED = new ErrorCode(-31, "offline engine init failed");
    public static final ErrorCode OFFLINE_ENGINE_SYNTHESIZE_FAILED = new ErrorCode(-32, "offline synthesize failed");
    public static final ErrorCode OFFLINE_ENGINE_SYNTHESIZE_EXCEPTION = new ErrorCode(-33, "offline synthesize exception");
    public static final ErrorCode MIX_OFFLINE_INIT_FAILED = new ErrorCode(-34, "mix offline init failed");
    public static final ErrorCode MODEL_REQUEST_FAILED = new ErrorCode(-40, "model request failed");
    public static final ErrorCode MODEL_SERVER_ERROR = new ErrorCode(-41, "model server error");
    public static final ErrorCode MODEL_INFO_NOT_FOUND = new ErrorCode(-42, "model info not found");
    public static final ErrorCode MODEL_FILE_IDS_EMPTY = new ErrorCode(-43, "model file ids empty");
    public static final ErrorCode MODEL_FILE_INFO_NOT_FOUND = new ErrorCode(-44, "model file info not found");
    public static final ErrorCode MODEL_FILE_NAMES_EMPTY = new ErrorCode(-45, "model file names empty");
    public static final ErrorCode MODEL_ALREADY_DOWNLOADED = new ErrorCode(-46, "model already downloaded");
    public static final ErrorCode MODEL_DOWNLOAD_EXCEPTION = new ErrorCode(-47, "model download exception");

    private final int code;
    private final String message;

    protected ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
