package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's audio encoding choice (obfuscated names); d is the default.
 */
public enum TimeoutConfig {
    a, b, c, d;

    /** The audio encoding's number sent to the server. */
    public int getCode() {
        return ordinal();
    }
}
