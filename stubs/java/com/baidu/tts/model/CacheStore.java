package com.baidu.tts.model;

import com.baidu.tts.playback.AudioTrackPlayer;

/**
 * Stand-in for the speech SDK's common player parameters; a(String) sets the audio stream type
 * (a number; other text is ignored).
 */
public class CacheStore extends AudioTrackPlayer.PlayerParams {

    public void a(String streamType) {
        try {
            setStreamType(Integer.parseInt(streamType));
        } catch (NumberFormatException e) {
            // not a stream type
        }
    }
}
