package com.baidu.tts.engine.state;

/**
 * Stand-in for the speech SDK's initial state of the player engine (the base state's defaults).
 */
public class JsonStore extends EngineState {

    public JsonStore(SynthesisEngine engine) {
        super(engine);
    }
}
