package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's result sources; getValue() is the source's number.
 */
public enum SynthesisSource {
    ONLINE(1), OFFLINE(2);

    private final int value;

    SynthesisSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
