package com.baidu.tts.download.task;

/**
 * Stand-in for the speech SDK's finished state of the model download engine (the base state's defaults).
 */
public class FinishedState extends SynthesisState {

    public FinishedState(SynthesisEngine engine) {
        super(engine);
    }
}
