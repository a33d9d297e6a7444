/*
 * Forwards the EngineController calls to whichever EngineState object is current in the volatile
 * state field, so behavior changes by swapping that object rather than by branching. The subclass
 * must assign state before any call, since each forwarding method dereferences it directly. The
 * listener field is written indirectly: setListener hands it to the state, which in EngineState
 * calls back into the engine's setCallback. The notify methods pass synthesis events to that
 * listener.
 */
package com.baidu.tts.engine.state;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.controller.PausableController;
import com.baidu.tts.engine.player.SynthesisListener;
import com.baidu.tts.model.SynthesizerResult;

/**
 * 将用户的请求委托给底层的engine状态处理者
 * <p>
 */
public abstract class DelegatingEngine extends PausableController implements EngineController {

    /**
     * Current state; volatile so that a swap made on one thread is seen by the next forwarded call
     * on another.
     */
    public volatile EngineState state;

    /**
     * Receives start, stop and pause events through the notify methods; when null, events are
     * dropped.
     */
    public SynthesisListener listener;

    @Override
    public int getPitch(float from, float to) {
        return state.getPitch(from, to);
    }

    @Override
    public int getVolume(int volume) {
        return state.getVolume(volume);
    }

    @Override
    public int getRate(int maxSpeed, int speed) {
        return state.getRate(maxSpeed, speed);
    }

    public EngineState getState() {
        return this.state;
    }

    public void setState(EngineState state) {
        this.state = state;
    }

    @Override
    public void setListener(SynthesisListener listener) {
        state.setListener(listener);
    }

    @Override
    public void dispatchMessage(SynthesizerResult message) {
        state.onMessage(message);
    }

    @Override
    public <T> void enqueue(T param) {
        state.enqueue(param);
    }

    @Override
    public int getSpeed(int size) {
        return state.getSpeed(size);
    }

    /**
     * An event is dropped when isRunning() is false or no listener is set; notifyStop and
     * notifyPause follow the same rule.
     */
    public void notifyStart(SynthesizerResult result) {
        if (isRunning()) {
            if (this.listener != null) {
                listener.onSynthesisStart(result);
            }
        }
    }

    public void notifyStop(SynthesizerResult result) {
        if (isRunning()) {
            if (this.listener != null) {
                listener.onSynthesisStop(result);
            }
        }
    }

    public void notifyPause(SynthesizerResult result) {
        if (isRunning()) {
            if (this.listener != null) {
                listener.onSynthesisPause(result);
            }
        }
    }

    @Override
    public TtsError getError() {
        return state.getError();
    }

    /**
     * The lifecycle callbacks map onto state methods by position, not by name: onReady starts,
     * onSignal pauses, onPause stops, onResume resets and onStop closes the current state.
     */
    @Override
    public void onReady() {
        state.start();
    }

    @Override
    public void onSignal() {
        state.pause();
    }

    @Override
    public void onPause() {
        state.stop();
    }

    @Override
    public void onResume() {
        state.reset();
    }

    @Override
    public void onStop() {
        state.close();
    }

    @Override
    public void finish() {
        state.finish();
    }


}
