/*
 * Base for the engine's states, supplying default behavior so each concrete state overrides only
 * what it reacts to. Parameter queries, listener registration and data enqueueing pass straight to
 * the owning SynthesisEngine. The lifecycle methods, onMessage and finish do nothing, and getError
 * returns null.
 */
package com.baidu.tts.engine.state;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.player.SynthesisListener;
import com.baidu.tts.model.SynthesizerResult;

public abstract class EngineState implements EngineController {

    /**
     * Owning engine, read by every delegating method and written by every transition.
     */
    public SynthesisEngine engine;

    public EngineState(SynthesisEngine engine) {
        this.engine = engine;
    }

    @Override
    public int getPitch(float from, float to) {
        return engine.getPitchRatio(from, to);
    }

    @Override
    public int getVolume(int percentage) {
        return engine.getVolume2(percentage);
    }

    @Override
    public int getRate(int max, int min) {
        return engine.getRange(max, min);
    }

    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void close() {

    }

    /**
     * A transition writes the engine's state field, so the next call forwarded by DelegatingEngine
     * reaches the new state.
     */
    public void setState(EngineState state) {
        this.engine.setState(state);
    }

    @Override
    public void setListener(SynthesisListener listener) {
        this.engine.setCallback(listener);
    }

    @Override
    public void onMessage(SynthesizerResult state) {

    }

    @Override
    public <T> void enqueue(T param) {
        engine.enqueueData(param);
    }

    @Override
    public int getSpeed(int percentage) {
        return engine.getSpeed2(percentage);
    }

    @Override
    public void finish() {

    }

    @Override
    public TtsError getError() {
        return null;
    }
}
