/*
 * Gives the player lifecycle no-op defaults, so a subclass overrides only the steps it needs;
 * prepare, playData and release return a null TtsError.
 */
package com.baidu.tts.playback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.playback.SynthesisListener;
import com.baidu.tts.model.SynthesizerResult;

/**
 * 播放器基类
 */
public abstract class BasePlayer implements EngineCore {

    /**
     * Held here so every subclass shares one listener; AudioTrackPlayer reads it into a local
     * before each callback.
     */
    public SynthesisListener listener;

    @Override
    public TtsError prepare() {
        return null;
    }

    @Override
    public <T> void setParams(T t) {
    }

    @Override
    public TtsError playData(SynthesizerResult synthesisResult) {
        return null;
    }

    @Override
    public void setListener(SynthesisListener synthesisListener) {
        this.listener = synthesisListener;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public TtsError release() {
        return null;
    }
}
