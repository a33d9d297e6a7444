package com.baidu.tts.engine.state;

/**
 * Stand-in for the speech SDK's paused state of the player engine (the base state's defaults).
 */
public class RecordStore extends EngineState {

    public RecordStore(SynthesisEngine engine) {
        super(engine);
    }
}
