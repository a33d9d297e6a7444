package com.baidu.tts.model;

import com.baidu.tts.enums.AudioState;

/**
 * Stand-in for the speech SDK's base of player parameters: the audio stream type (music by
 * default) and frame rate (the default sample rate), and a shallow copy.
 */
public class BaseParams<T> implements Cloneable {

    private int streamType = android.media.AudioManager.STREAM_MUSIC;
    private int frameRate = AudioState.DEFAULT_RATE.getRate();

    @SuppressWarnings("unchecked")
    public T copy() {
        try {
            return (T) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
}
