package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's default audio format of online results.
 */
public class AudioFormat2 extends com.baidu.tts.enums.AudioFormat2 {

    public static final AudioFormat2 DEFAULT = new AudioFormat2("mp3");

    private AudioFormat2(String name) {
        super(name);
    }
}
