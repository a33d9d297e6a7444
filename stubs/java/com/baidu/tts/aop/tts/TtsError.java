package com.baidu.tts.aop.tts;

import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.error.TtsErrorDescriber;

/**
 * Stand-in for the speech SDK's error object: a detail code, message and cause, and the shared
 * describer of its general ErrorCode.
 */
public class TtsError {

    private TtsErrorDescriber flyweight;
    private int code;
    private String message;
    private Throwable throwable;

    public void setTtsErrorFlyweight(TtsErrorDescriber flyweight) {
        this.flyweight = flyweight;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /** The general code of this error's ErrorCode. */
    public int getDetailCode() {
        return flyweight == null ? code : flyweight.getErrorCode(this);
    }

    /** The full description: general code and message, then this error's own detail. */
    public String getDetailMessage() {
        return flyweight == null ? message : flyweight.describe(this);
    }

    public ErrorCode getErrorEnum() {
        return flyweight == null ? null : flyweight.getError();
    }
}
