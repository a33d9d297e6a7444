package com.baidu.tts.playback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.playback.SynthesisListener;
import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's audio player core.
 */
public interface EngineCore {

    TtsError prepare();

    <T> void setParams(T params);

    TtsError playData(SynthesizerResult result);

    void setListener(SynthesisListener listener);

    void start();

    void pause();

    void resume();

    void stop();

    TtsError release();

    default int setSampleRate(int sampleRate) {
        return 0;
    }

    default int setVolume(float left, float right) {
        return 0;
    }

    default int setStreamType(int streamType) {
        return 0;
    }

    default int setAttributes(int usage, int contentType) {
        return 0;
    }

    // The player engine's names for the same calls.

    default TtsError init() {
        return prepare();
    }

    default void play() {
        start();
    }

    default void shutdown() {
        stop();
    }

    default void stopPlayback() {
        stop();
    }

    default TtsError handleResult(SynthesizerResult result) {
        return playData(result);
    }

    default int getPitchRatio(float left, float right) {
        return setVolume(left, right);
    }

    default int getVolume(int streamType) {
        return setStreamType(streamType);
    }

    default int getSpeed(int sampleRate) {
        return setSampleRate(sampleRate);
    }

    default int getRange(int usage, int contentType) {
        return setAttributes(usage, contentType);
    }

    /** A player state listener hears start as start and the end of playback as stop. */
    default void setListener(final com.baidu.tts.engine.player.SynthesisListener listener) {
        setListener(new SynthesisListener() {
            @Override
            public void onPlayStart(SynthesizerResult result) {
                listener.onSynthesisStart(result);
            }

            @Override
            public void onPlayProgressUpdate(SynthesizerResult result) {
            }

            @Override
            public void onPlayFinished(SynthesizerResult result) {
                listener.onSynthesisStop(result);
            }
        });
    }
}
