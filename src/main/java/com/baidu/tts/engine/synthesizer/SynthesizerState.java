/*
 * Base class for the synthesizer's states. It gives each Synthesizer method a default: engine
 * queries and loads go to the controller's do* methods, listener and engine registration go
 * straight to the controller, getError and initialize return null, and synthesize, pause, resume
 * and release do nothing. Subclasses override only the calls that behave differently in their
 * state.
 */
package com.baidu.tts.engine.synthesizer;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.engine.synthesis.backend.SynthesizerEngine;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.TextPayload;

/**
 * action动作的状态对象
 */
public abstract class SynthesizerState implements Synthesizer {

    /**
     * The ThreadedSynthesizer shared by all of its states; changing state means replacing its
     * delegate.
     */
    public ThreadedSynthesizer controller;

    public SynthesizerState(ThreadedSynthesizer controller) {
        this.controller = controller;
    }

    public void onEnter() {
        // 大部分不需要做任何处理

    }

    /**
     * Makes the given state the controller's delegate, so every call after this one goes to that
     * state.
     */
    public void setNextState(SynthesizerState controller) {
        this.controller.setDelegate(controller);
    }

    /**
     * Stores the engine directly, so it can be set in any state that does not override this
     * method.
     */
    @Override
    public void setEngine(SynthesizerEngine engine) {
        this.controller.doSetEngine(engine);
    }

    @Override
    public void addListener(SynthesizerListener listener) {
        this.controller.doAddListener(listener);
    }

    /**
     * 默认返回null
     */
    @Override
    public TtsError getError() {
        return null;
    }

    @Override
    public void synthesize(TextPayload taskInfo) {
        // 由子类处理
    }

    /**
     * Calls engine.execute through the controller; this throws a NullPointerException if no engine
     * has been set.
     */
    @Override
    public <T> void execute(T data) {
        this.controller.doExecute(data);
    }

    @Override
    public int queryText(ErrorRequest request) {
        return this.controller.doQueryText(request);
    }

    @Override
    public int loadModel(ConfigEntry city) {
        return this.controller.doLoadModel(city);
    }

    @Override
    public int loadParams(ConfigItem param) {
        return this.controller.doLoadParams(param);
    }

    @Override
    public int queryProgress(ErrorRequest request) {
        return this.controller.doQueryProgress(request);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public TtsError initialize() {
        return null;
    }

    @Override
    public void release() {
    }

}
