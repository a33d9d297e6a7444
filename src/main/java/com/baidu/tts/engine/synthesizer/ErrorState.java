/*
 * Default state of a ThreadedSynthesizer before its engine is initialized. Each query, load and
 * synthesize call tags a result with a NOT_INITIALIZED error, sends it to every listener through
 * dispatchError and returns -1 where an int is expected. getError is the way out of this state.
 */
package com.baidu.tts.engine.synthesizer;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;

/**
 * 出错的状态对象
 *
 */
public class ErrorState extends SynthesizerState {

    public ErrorState(ThreadedSynthesizer controller) {
        super(controller);
    }

    /**
     * Writes the error onto the given result, so a caller's task info travels with the error
     * event.
     */
    private void reportError(SynthesizerResult result) {
        result.setError(TtsErrorFactory.getInstance().newError(ErrorCode.NOT_INITIALIZED));
        controller.dispatchError(result);
    }

    @Override
    public int queryText(ErrorRequest request) {
        reportError(new SynthesizerResult());
        return -1;
    }

    @Override
    public int loadModel(ConfigEntry city) {
        reportError(new SynthesizerResult());
        return -1;
    }

    @Override
    public int loadParams(ConfigItem param) {
        reportError(new SynthesizerResult());
        return -1;
    }

    /**
     * The result is built from the task, so listeners can tell which text failed.
     */
    @Override
    public void synthesize(TextPayload textData) {
        SynthesizerResult result = SynthesizerResult
                .fromTask(textData);
        reportError(result);
    }

    @Override
    public int queryProgress(ErrorRequest request) {
        reportError(new SynthesizerResult());
        return -1;
    }

    @Override
    public TtsError getError() {
        // Installs the engine listener and initializes the engine, then moves to StartState
        // whether or not an error was returned. A caller that gets a non-null error back is
        // therefore already out of ErrorState.
        TtsError error = this.controller.startSynthesis();
        this.setNextState(controller.getStartState());
        return error;
    }

}
