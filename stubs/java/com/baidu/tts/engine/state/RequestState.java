package com.baidu.tts.engine.state;

/**
 * Stand-in for the speech SDK's requesting state of the player engine (the base state's defaults).
 */
public class RequestState extends EngineState {

    public RequestState(SynthesisEngine engine) {
        super(engine);
    }
}
