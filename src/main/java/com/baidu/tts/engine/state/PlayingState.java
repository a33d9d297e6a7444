/*
 * State that, on finish or a message, rebuilds the executor, releases the core's resources and
 * hands control to the request state, while close stops playback and moves to the state returned
 * by getResponseState.
 */
package com.baidu.tts.engine.state;

import com.baidu.tts.model.SynthesizerResult;

public class PlayingState extends EngineState {

    public PlayingState(SynthesisEngine engine) {
        super(engine);

    }

    @Override
    public void start() {
        engine.createExecutor();
        setState(engine.getRequestState());
    }

    @Override
    public void onMessage(SynthesizerResult result) {
        finish();
        // The message is re-dispatched so that the state installed by finish() handles it; the
        // check keeps it from coming back to this same method.
        if (engine.getState() != this) {
            engine.dispatchMessage(result);
        }
    }

    @Override
    public void close() {
        engine.stopPlayback();
        setState(engine.getResponseState());
    }

    @Override
    public void finish() {
        engine.createExecutor();
        engine.releaseResources();
        setState(engine.getRequestState());
    }

}
