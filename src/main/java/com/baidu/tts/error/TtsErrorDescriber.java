/*
 * Describes errors for one fixed ErrorCode, shared as a flyweight by TtsErrorFactory. describe
 * joins that code and its message with the detail code, message and throwable held by the TtsError
 * passed in.
 */
package com.baidu.tts.error;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ErrorCode;

public class TtsErrorDescriber extends TtsBaseException {

    private static short[] encoded = {7402, 8091, 6375, 7132, 7087, 5394, 5478, 4474, 4361, 4418, 4416, 4436, 4434,
            4420, 4360};

    // Rebuilds a string from encoded[start..end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public TtsErrorDescriber(ErrorCode error) {
        super(error);

    }

    public int getErrorCode(TtsError error) {
        // Returns this describer's own code; the TtsError argument is not read.
        return this.error.getCode();
    }

    public String describe(TtsError error) {
        int detailErrorCode = error.getCode();
        String externalMessage = error.getMessage();
        Throwable t = error.getThrowable();

        int errorCode = this.error.getCode();
        String errorMessage = this.error.getMessage();
        String head = decode(0, 1, 7362);
        String separator = decode(1, 2, 8114);
        // include errorCode, message
        String describe = head + errorCode + separator
                + errorMessage;
        String tail = decode(2, 3, 6330);
        String detailHead = decode(3, 5, 7047);

        // The detail part shows the detail code and message when a message exists; with no message
        // it shows only a non-zero code, so code 0 without a message adds nothing.
        if (externalMessage != null) {
            describe += detailHead + detailErrorCode + separator + externalMessage + tail;
        } else if (detailErrorCode != 0) {
            describe += detailHead + detailErrorCode + decode(5, 7, 5435);
        }

        if (t != null) {
            // The throwable's toString is appended last, after any detail part.
            String append = t.toString();
            describe += decode(7, 15, 4385) + append + tail;
        }

        return describe;
    }
}
