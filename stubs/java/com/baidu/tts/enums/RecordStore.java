package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's audio chunk position: first, middle or last of an utterance.
 */
public enum RecordStore {
    START, DATA, END
}
