/*
 * Singleton that builds TtsError objects. Each error gets the shared TtsErrorDescriber for its
 * ErrorCode, which is created once and kept in flyweights, plus a detail code, message and
 * throwable. The createError overloads funnel into the four-argument form. The exception is the
 * ErrorCode-and-Throwable overload, which sets only the throwable.
 */
package com.baidu.tts.error;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ErrorCode;

import java.util.Hashtable;

public class TtsErrorFactory {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public volatile static TtsErrorFactory instance;

    public Hashtable<ErrorCode, TtsErrorDescriber> flyweights = new Hashtable<ErrorCode, TtsErrorDescriber>();

    public static TtsErrorFactory getInstance() {
        if (instance == null) {
            synchronized (TtsErrorFactory.class) {
                if (instance == null) {
                    instance = new TtsErrorFactory();
                }
            }
        }

        return instance;
    }

    /**
     * 创建TtsError
     *
     * @param error
     * @param code
     * @return
     */
    public TtsError createError(ErrorCode error, int code) {
        return createError(error, code, null);

    }

    /**
     * 创建TtsError
     *
     * @param error
     * @param code
     * @param message
     * @return
     */
    public TtsError createError(ErrorCode error, int code, String message) {
        return createError(error, code, message, null);
    }

    /**
     * 创建TtsError
     *
     * @param error
     * @param code
     * @param message
     * @param t
     * @return
     */
    public TtsError createError(ErrorCode error, int code, String message, Throwable t) {
        // Sets every field, so a null message or throwable argument is stored as null.
        TtsError ttsError = newError(error);
        ttsError.setCode(code);
        ttsError.setMessage(message);
        ttsError.setThrowable(t);
        return ttsError;
    }

    /**
     * 创建TtsError
     *
     * @param error
     * @param message
     * @return
     */
    public TtsError createError(ErrorCode error, String message) {
        // Uses detail code 0; with a non-null message, describe still prints that 0 alongside the
        // message.
        return createError(error, 0, message);
    }

    /**
     * 创建TtsError
     *
     * @param error
     * @param t
     * @return
     */
    public TtsError createError(ErrorCode error, Throwable t) {
        TtsError ttsError = newError(error);
        // Code and message are not set here.
        ttsError.setThrowable(t);
        return ttsError;
    }

    public TtsErrorDescriber getFlyweight(ErrorCode errorCode) {
        // A describer depends only on its ErrorCode, so one instance per code is reused by every
        // error with that code.
        TtsErrorDescriber describer = flyweights.get(errorCode);
        if (describer == null) {
            describer = new TtsErrorDescriber(errorCode);
            flyweights.put(errorCode, describer);
        }
        return describer;
    }

    public TtsError newError(ErrorCode error) {
        TtsErrorDescriber describer = getFlyweight(error);
        TtsError ttsError = new TtsError();
        ttsError.setTtsErrorFlyweight(describer);
        return ttsError;
    }
}
