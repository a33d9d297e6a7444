package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's voice types (obfuscated); a(String) finds one by name, else null.
 */
public enum VoiceType {
    a, b;

    public static VoiceType a(String name) {
        for (VoiceType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        return null;
    }
}
