package com.baidu.tts.download.task;

/**
 * Stand-in for the speech SDK's ready state of the model download engine (the base state's defaults).
 */
public class ReadyState extends SynthesisState {

    public ReadyState(SynthesisEngine engine) {
        super(engine);
    }
}
