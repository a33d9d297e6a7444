package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's sample rate states; getValue() is the rate in Hz.
 */
public class AudioState extends com.baidu.tts.enums.AudioState {

    public static final AudioState RATE_8K = new AudioState("RATE_8K", 8000);
    public static final AudioState RATE_16K = new AudioState("RATE_16K", 16000);
    public static final AudioState RATE_24K = new AudioState("RATE_24K", 24000);
    public static final AudioState HZ16K = RATE_16K;
    public static final AudioState HZ24K = RATE_24K;
    public static final AudioState DEFAULT = RATE_16K;

    private AudioState(String name, int rate) {
        super(name, rate);
    }

    public int getValue() {
        return getRate();
    }
}
