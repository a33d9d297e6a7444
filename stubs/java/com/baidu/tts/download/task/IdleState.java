package com.baidu.tts.download.task;

/**
 * Stand-in for the speech SDK's idle state of the model download engine (the base state's defaults).
 */
public class IdleState extends SynthesisState {

    public IdleState(SynthesisEngine engine) {
        super(engine);
    }
}
