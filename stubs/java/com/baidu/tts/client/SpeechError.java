package com.baidu.tts.client;

/**
 * Stand-in for the speech SDK's error report: a code and a description.
 */
public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
