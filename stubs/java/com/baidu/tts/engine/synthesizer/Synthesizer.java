package com.baidu.tts.engine.synthesizer;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.engine.synthesis.backend.SynthesizerEngine;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.TextPayload;

/**
 * Stand-in for the speech SDK's synthesizer: runs an engine and reports to its listeners.
 */
public interface Synthesizer {

    void setEngine(SynthesizerEngine engine);

    void addListener(SynthesizerListener listener);

    void synthesize(TextPayload taskInfo);

    <T> void execute(T data);

    int queryText(ErrorRequest request);

    int loadModel(ConfigEntry entry);

    int loadParams(ConfigItem item);

    int queryProgress(ErrorRequest request);

    TtsError getError();

    void pause();

    void resume();

    TtsError initialize();

    void release();
}
