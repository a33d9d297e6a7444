package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's response types; getValue() is the type's number.
 */
public enum ResponseType {
    DEFAULT(0);

    private final int value;

    ResponseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
