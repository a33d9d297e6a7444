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
}
