package com.baidu.tts.model;

import com.baidu.tts.playback.AudioTrackPlayer;

/**
 * Stand-in for the speech SDK's common settings: the player parameters (a(), getParams()) and a
 * timeout in milliseconds (a(int)).
 */
public class DataMessage {

    private final CacheStore params = new CacheStore();
    private int timeout;

    public CacheStore a() {
        return params;
    }

    public AudioTrackPlayer.PlayerParams getParams() {
        return params;
    }

    public void a(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
