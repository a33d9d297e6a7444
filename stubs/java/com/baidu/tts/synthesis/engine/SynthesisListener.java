package com.baidu.tts.synthesis.engine;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's synthesis engine listener.
 */
public interface SynthesisListener {

    void onSynthesisStart(SynthesizerResult result);

    void onSynthesisProgress(SynthesizerResult result);

    void onSynthesisData(SynthesizerResult result);

    void onSynthesisFinish(SynthesizerResult result);

    void onSynthesisError(SynthesizerResult result);
}
