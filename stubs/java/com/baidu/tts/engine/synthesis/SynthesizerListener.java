package com.baidu.tts.engine.synthesis;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's synthesizer listener.
 */
public interface SynthesizerListener {

    void onSynthesizeStart(SynthesizerResult result);

    void onSynthesizeDataArrived(SynthesizerResult result);

    void onSynthesizeFinished(SynthesizerResult result);

    void onPlayEvent(SynthesizerResult result);

    void onError(SynthesizerResult result);
}
