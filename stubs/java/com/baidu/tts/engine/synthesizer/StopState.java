package com.baidu.tts.engine.synthesizer;

/**
 * Stand-in for the speech SDK's stopped state of the threaded synthesizer (the base state's defaults).
 */
public class StopState extends SynthesizerState {

    public StopState(ThreadedSynthesizer controller) {
        super(controller);
    }
}
