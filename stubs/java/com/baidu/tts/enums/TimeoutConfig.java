package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's audio type choice (obfuscated names); d is the default.
 */
public enum TimeoutConfig {
    a, b, c, d
}
