package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's audio formats; a class so that constants.AudioFormat2 is one.
 */
public class AudioFormat2 {

    public static final AudioFormat2 PCM = new AudioFormat2("pcm");
    public static final AudioFormat2 MP3 = new AudioFormat2("mp3");

    private final String name;

    protected AudioFormat2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
