package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's synthesizer kinds.
 */
public enum SynthesizerType {
    ONLINE, OFFLINE, MIXED
}
