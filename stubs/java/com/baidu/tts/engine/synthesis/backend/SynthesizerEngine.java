package com.baidu.tts.engine.synthesis.backend;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.TextPayload;

/**
 * Stand-in for the speech SDK's synthesis engine (online, offline or mixed).
 */
public interface SynthesizerEngine {

    TtsError initialize();

    TtsError synthesize(TextPayload payload) throws InterruptedException;

    <T> void execute(T data);

    int loadModel(ConfigEntry entry);

    int loadParams(ConfigItem item);

    int queryText(ErrorRequest request);

    int queryProgress(ErrorRequest request);

    void setListener(SynthesizerListener listener);

    TtsError release();
}
