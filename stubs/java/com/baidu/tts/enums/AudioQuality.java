package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's audio quality (obfuscated); a(String) finds one by name, else null.
 */
public enum AudioQuality {
    a, b, c;

    public static AudioQuality a(String name) {
        for (AudioQuality q : values()) {
            if (q.name().equals(name)) {
                return q;
            }
        }
        return null;
    }
}
