package com.baidu.tts.synthesizer.engine.fallback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.TextPayload;

/**
 * Stand-in for the speech SDK's engine base as the online engine names its members: the
 * fallback-side AbstractHandler, whose calls go to these names.
 */
public abstract class AbstractHandler extends com.baidu.tts.fallback.AbstractHandler {

    public int handleErrorRequest(ErrorRequest request) {
        return 0;
    }

    public int releaseErrorRequest(ErrorRequest request) {
        return 0;
    }

    public int loadConfigEntry(ConfigEntry entry) {
        return 0;
    }

    public int loadConfigItem(ConfigItem item) {
        return 0;
    }

    public TtsError synthesizeText(TextPayload payload) throws InterruptedException {
        return null;
    }

    @Override
    public int loadResource(ErrorRequest request) {
        return handleErrorRequest(request);
    }

    @Override
    public int freeResource(ErrorRequest request) {
        return releaseErrorRequest(request);
    }

    @Override
    public int loadModel(ConfigEntry entry) {
        return loadConfigEntry(entry);
    }

    @Override
    public int loadModel(ConfigItem item) {
        return loadConfigItem(item);
    }

    @Override
    public TtsError synthesize(TextPayload payload) throws InterruptedException {
        return synthesizeText(payload);
    }
}
