package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's obfuscated error codes; b() is the numeric code.
 */
public enum ErrorCode {
    Y(-100);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int b() {
        return code;
    }
}
