/*
 * Base synthesizer that hands every public call to the current SynthesizerState in delegate, so
 * the same call acts differently in each state. It also keeps the listener list and fans out each
 * result through the dispatch methods. Start, data and finished dispatches wait on waitUntilReady
 * and are dropped when it returns false, while play and error events are always delivered. The
 * lifecycle hooks from PausableController are also forwarded to the state.
 */
package com.baidu.tts.engine.synthesizer;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.RecordStore;
import com.baidu.tts.controller.PausableController;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.engine.synthesis.backend.SynthesizerEngine;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频合成控件，调用交给当前状态对象处理
 *
 */
public abstract class BaseSynthesizer extends PausableController implements Synthesizer {
    /**
     * volatile because states are swapped from the caller's thread while the synthesis task on the
     * executor thread reads them.
     */
    public volatile SynthesizerState delegate;

    public SynthesizerEngine engine;

    /**
     * ThreadedSynthesizer.release can set this list to null, so each dispatch method reads it into
     * a local variable and checks for null before looping.
     */
    public List<SynthesizerListener> listeners = new ArrayList<SynthesizerListener>();

    public SynthesizerState getDelegate() {
        return delegate;
    }

    /**
     * @param delegate
     *            the delegate to set
     */
    public void setDelegate(SynthesizerState delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setEngine(SynthesizerEngine engine) {
        // Even storing the engine goes through the current state; the shown SynthesizerState
        // handles it by calling doSetEngine on the controller.
        delegate.setEngine(engine);
    }

    @Override
    public void addListener(SynthesizerListener listener) {
        delegate.addListener(listener);
    }

    @Override
    public TtsError getError() {
        return delegate.getError();
    }

    @Override
    public void synthesize(TextPayload taskInfo) {
        delegate.synthesize(taskInfo);
    }

    @Override
    public void execute(Object data) {
        delegate.execute(data);
    }

    @Override
    public int queryText(ErrorRequest request) {
        return delegate.queryText(request);
    }

    @Override
    public int loadModel(ConfigEntry city) {
        return delegate.loadModel(city);
    }

    @Override
    public int loadParams(ConfigItem param) {
        return delegate.loadParams(param);
    }

    @Override
    public int queryProgress(ErrorRequest request) {
        return delegate.queryProgress(request);
    }

    /**
     * Listeners are notified only if waitUntilReady returns true. A null result is replaced by an
     * empty one, so listeners never receive null, and the shared result is tagged START before the
     * loop.
     */
    public void dispatchStart(SynthesizerResult result) {
        if (waitUntilReady()) {
            if (result == null) {
                result = new SynthesizerResult();
            }
            result.setState(RecordStore.START);
            List<SynthesizerListener> current = listeners;
            if (current != null) {
                for (SynthesizerListener listener : current) {
                    if (null != listener) {
                        listener.onSynthesizeStart(result);
                    }
                }
            }
        }
    }

    /**
     * Same gating and null handling as dispatchStart, with the result tagged DATA_ARRIVED; each
     * chunk the engine forwards through ThreadedSynthesizer's engine listener arrives here.
     */
    public void dispatchDataArrived(SynthesizerResult result) {
        if (waitUntilReady()) {
            if (result == null) {
                result = new SynthesizerResult();
            }
            result.setState(RecordStore.DATA_ARRIVED);
            List<SynthesizerListener> current = listeners;
            if (current != null) {
                for (SynthesizerListener listener : current) {
                    if (null != listener) {
                        listener.onSynthesizeDataArrived(result);
                    }
                }
            }
        }
    }

    /**
     * Tagged FINISHED and gated by waitUntilReady like the other synthesis events.
     */
    public void dispatchFinished(SynthesizerResult result) {
        if (waitUntilReady()) {
            if (result == null) {
                result = new SynthesizerResult();
            }
            result.setState(RecordStore.FINISHED);
            List<SynthesizerListener> current = listeners;
            if (current != null) {
                for (SynthesizerListener listener : current) {
                    if (null != listener) {
                        listener.onSynthesizeFinished(result);
                    }
                }
            }
        }
    }

    /**
     * Not gated by waitUntilReady, so a play event is delivered even while paused or stopped;
     * shutdownExecutor sends its outcome this way.
     */
    public void dispatchPlayEvent(SynthesizerResult result) {
        if (result == null) {
            result = new SynthesizerResult();
        }
        result.setState(RecordStore.PLAY_EVENT);
        List<SynthesizerListener> current = listeners;
        if (current != null) {
            for (SynthesizerListener listener : current) {
                if (null != listener) {
                    listener.onPlayEvent(result);
                }
            }
        }
    }

    /**
     * Not gated either, so ErrorState can report failures at once from the caller's thread.
     */
    public void dispatchError(SynthesizerResult result) {
        if (result == null) {
            result = new SynthesizerResult();
        }
        result.setState(RecordStore.ERROR);
        List<SynthesizerListener> current = listeners;
        if (current != null) {
            for (SynthesizerListener listener : current) {
                if (null != listener) {
                    listener.onError(result);
                }
            }
        }
    }

    /**
     * The controller's ready hook runs the current state's onEnter; in StartState this starts the
     * executor and switches to the stop state.
     */
    @Override
    public void onReady() {
        delegate.onEnter();
    }

    /**
     * The remaining hooks are forwarded as follows: onSignal to the state's pause, onPause to
     * resume, onResume to initialize and onStop to release.
     */
    @Override
    public void onSignal() {
        delegate.pause();
    }

    @Override
    public void onPause() {
        delegate.resume();

    }

    @Override
    public void onResume() {
        delegate.initialize();
    }

    @Override
    public void onStop() {
        delegate.release();
    }
}
