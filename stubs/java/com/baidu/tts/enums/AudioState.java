package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's result states and sample rates (obfuscated names a, b, c).
 * getRate() is the sample rate in Hz (0 where the state names no rate). A class, so that the
 * SDK's other state names (constants.AudioState, constants.RecordStore) can be states too.
 */
public class AudioState {

    public static final AudioState a = new AudioState("a", 8000);
    public static final AudioState b = new AudioState("b", 16000);
    public static final AudioState c = new AudioState("c", 24000);
    public static final AudioState DEFAULT_RATE = new AudioState("DEFAULT_RATE", 16000);

    private final String name;
    private final int rate;

    protected AudioState(String name, int rate) {
        this.name = name;
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return name;
    }
}
