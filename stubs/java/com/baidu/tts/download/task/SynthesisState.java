package com.baidu.tts.download.task;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for the speech SDK's base state of the model download engine: by default a request
 * goes to the engine's current state, and signals do nothing.
 */
public abstract class SynthesisState {

    public SynthesisEngine engine;

    public SynthesisState(SynthesisEngine engine) {
        this.engine = engine;
    }

    public SynthesisFuture synthesize(SynthesisRequest request) {
        return null;
    }

    public TtsError getError() {
        return null;
    }

    public void prepare() {
    }

    public void onSignal() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void returnToIdle() {
    }

    public void setState(SynthesisState state) {
        engine.setState(state);
    }
}
