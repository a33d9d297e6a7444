/*
 * Throwable base type that carries the ErrorCode it was built with, exposed through getError.
 */
package com.baidu.tts.error;

import com.baidu.tts.constants.ErrorCode;

public abstract class TtsBaseException extends Throwable {

    public ErrorCode error;

    public TtsBaseException(ErrorCode error) {
        this.error = error;
    }

    public ErrorCode getError() {
        return this.error;
    }
}
