package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's timeouts, in milliseconds.
 */
public enum TimeoutConfig {
    DEFAULT(5000), SHUTDOWN_WAIT(2000);

    private final int millis;

    TimeoutConfig(int millis) {
        this.millis = millis;
    }

    public int getValue() {
        return millis;
    }

    public long getMillis() {
        return millis;
    }

    public long getAwaitMillis() {
        return millis;
    }

    public int getHttpTimeout() {
        return millis;
    }

    public int getCode() {
        return ordinal();
    }
}
