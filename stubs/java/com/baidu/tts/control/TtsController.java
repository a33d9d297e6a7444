package com.baidu.tts.control;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.aop.ttslistener.TtsListener;
import com.baidu.tts.engine.state.EngineController;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.TextPayload;

/**
 * Stand-in for the speech SDK's controller interface: a synthesizer and a player behind one API.
 */
public interface TtsController {

    int loadText(ErrorRequest request);

    void synthesize(TextPayload payload);

    int loadModel(ConfigEntry entry);

    int loadParams(ConfigItem item);

    int getTextProgress(ErrorRequest request);

    TtsError stop();

    void pause();

    void resume();

    void initialize();

    void release();

    void setListener(TtsListener listener);

    void prepareAndSynthesize(TextPayload payload);

    int setPitchAndVolume(float volume, float pitch);

    EngineController getPlayer();
}
