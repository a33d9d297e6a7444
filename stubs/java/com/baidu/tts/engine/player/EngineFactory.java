package com.baidu.tts.engine.player;

import com.baidu.tts.playback.AudioTrackPlayer;
import com.baidu.tts.playback.EngineCore;

/**
 * Stand-in for the speech SDK's player factory: a new AudioTrack player each time.
 */
public class EngineFactory {

    private static final EngineFactory INSTANCE = new EngineFactory();

    public static EngineFactory getInstance() {
        return INSTANCE;
    }

    public EngineCore getEngine() {
        return new AudioTrackPlayer();
    }
}
