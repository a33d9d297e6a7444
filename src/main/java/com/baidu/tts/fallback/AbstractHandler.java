/*
 * Gives every handler a listener slot and a dispatch method that forwards synthesized data to that
 * listener. It also supplies default ExtraData methods that do nothing and report success as 0 or
 * a null error. Subclasses override the steps they need and call dispatch to pass results on.
 */
package com.baidu.tts.fallback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;
import com.baidu.tts.synthesis.engine.SynthesisListener;

public abstract class AbstractHandler implements ExtraData {

    public SynthesisListener listener;

    @Override // ExtraData
    public <T> void setParams(T t) {
    }

    @Override // ExtraData
    public void setListener(SynthesisListener synthesisListener) {
        this.listener = synthesisListener;
    }

    /**
     * Data is dropped silently when no listener has been set, so setListener has to come before
     * synthesis for results to arrive.
     */
    public void dispatch(SynthesizerResult synthesizerResult) {
        SynthesisListener synthesisListener = this.listener;
        if (synthesisListener != null) {
            synthesisListener.onSynthesisData(synthesizerResult);
        }
    }

    @Override // ExtraData
    public int loadResource(ErrorRequest errorRequest) {
        return 0;
    }

    @Override // ExtraData
    public TtsError initialize() {
        return null;
    }

    @Override // ExtraData
    public int loadModel(ConfigItem configItem) {
        return 0;
    }

    @Override // ExtraData
    public TtsError synthesize(TextPayload textPayload) throws InterruptedException {
        return null;
    }

    @Override // ExtraData
    public TtsError release() {
        return null;
    }

    @Override // ExtraData
    public int freeResource(ErrorRequest errorRequest) {
        return 0;
    }
}
