package com.baidu.tts.engine.synthesizer;

/**
 * Stand-in for the speech SDK's idle state of the threaded synthesizer (the base state's defaults).
 */
public class IdleState extends SynthesizerState {

    public IdleState(ThreadedSynthesizer controller) {
        super(controller);
    }
}
