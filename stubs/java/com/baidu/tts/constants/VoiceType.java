package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's online voice types; each names its quality options (bit rates).
 */
public enum VoiceType {
    STANDARD("standard", new Quality[]{new Quality(16000), new Quality(32000)}),
    RAW("raw", new Quality[]{new Quality(256000), new Quality(256000)});

    private final String name;
    private final Quality[] qualityOptions;

    VoiceType(String name, Quality[] qualityOptions) {
        this.name = name;
        this.qualityOptions = qualityOptions;
    }

    public String getName() {
        return name;
    }

    public Quality[] getQualityOptions() {
        return qualityOptions;
    }

    /** One quality option: its bit rate in bits per second. */
    public static class Quality {
        private final int bitRate;

        Quality(int bitRate) {
            this.bitRate = bitRate;
        }

        public int getBitRate() {
            return bitRate;
        }
    }
}
