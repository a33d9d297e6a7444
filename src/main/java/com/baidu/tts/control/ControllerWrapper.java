/*
 * Forwards every TtsController call to one replaceable delegate and returns the delegate's result
 * unchanged, so the controller behind a single stable object can be swapped at run time.
 */
package com.baidu.tts.control;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.aop.ttslistener.TtsListener;
import com.baidu.tts.engine.state.EngineController;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.TextPayload;

public class ControllerWrapper implements TtsController {

    /**
     * Stays null until setDelegate is called, and every forwarding method dereferences it, so any
     * call before then throws a NullPointerException.
     */
    public TtsController delegate;

    /**
     * Takes effect for the next call only; a call already running inside the old delegate finishes
     * there.
     */
    public void setDelegate(TtsController delegate) {
        this.delegate = delegate;
    }

    public int loadText(ErrorRequest textData) {
        return delegate.loadText(textData);
    }

    public void synthesize(TextPayload intent) {
        delegate.synthesize(intent);
    }

    public int loadModel(ConfigEntry item) {
        return delegate.loadModel(item);
    }

    public int loadParams(ConfigItem item) {
        return delegate.loadParams(item);
    }

    public int getTextProgress(ErrorRequest request) {
        return delegate.getTextProgress(request);
    }

    public TtsError stop() {
        return delegate.stop();
    }

    public void pause() {
        delegate.pause();
    }

    public void resume() {
        delegate.resume();
    }

    public void initialize() {
        delegate.initialize();
    }

    public void release() {
        delegate.release();
    }

    public void setListener(TtsListener listener) {
        delegate.setListener(listener);
    }

    public void prepareAndSynthesize(TextPayload text) {
        delegate.prepareAndSynthesize(text);
    }

    public int setPitchAndVolume(float volume, float pitch) {
        return delegate.setPitchAndVolume(volume, pitch);
    }

    public EngineController getPlayer() {
        return delegate.getPlayer();
    }

    /**
     * Returns the current target itself, so callers can reach methods that TtsController does not
     * declare.
     */
    public TtsController getDelegate() {
        return delegate;
    }
}
