package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's online audio quality; getValue() is the index of the voice
 * type's quality option.
 */
public enum AudioQuality {
    DEFAULT("0"), HIGH("1");

    private final String value;

    AudioQuality(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
