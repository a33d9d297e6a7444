package com.baidu.tts.engine.player;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's player state listener.
 */
public interface SynthesisListener {

    void onSynthesisStart(SynthesizerResult result);

    void onSynthesisStop(SynthesizerResult result);

    void onSynthesisPause(SynthesizerResult result);
}
