package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's speaker types (obfuscated names).
 */
public enum SpeakerType {
    a, b, c, d
}
