package com.baidu.tts.fallback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.engine.synthesis.backend.SynthesizerEngine;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.DomainModelInfo;
import com.baidu.tts.model.EnglishModelInfo;
import com.baidu.tts.model.ModelReloadInfo;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.ResourceRequest;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;
import com.baidu.tts.synthesis.engine.SynthesisListener;

/**
 * Stand-in for the speech SDK's engine interface as its fallback-side engines name it. It is the
 * synthesis engine under its other names: execute sets the params, loadParams loads the model
 * item, queryText/queryProgress load and free a resource, and a synthesizer listener hears the
 * engine's synthesis events.
 */
public interface ExtraData extends SynthesizerEngine {

    <T> void setParams(T params);

    void setListener(SynthesisListener listener);

    int loadResource(ErrorRequest request);

    int loadModel(ConfigItem item);

    int freeResource(ErrorRequest request);

    default int loadAuxiliaryModel(ResourceRequest request) {
        return 0;
    }

    // The offline engine's model calls and its own start; nothing to do by default.

    default TtsError init() {
        return null;
    }

    default int loadDomainModel(DomainModelInfo model) {
        return 0;
    }

    default int unloadDomainModel(DomainModelInfo model) {
        return 0;
    }

    default int loadEnglishModel(EnglishModelInfo model) {
        return 0;
    }

    default int reloadModel(ModelReloadInfo model) {
        return 0;
    }

    @Override
    default <T> void execute(T data) {
        setParams(data);
    }

    @Override
    default int loadModel(ConfigEntry entry) {
        return 0;
    }

    @Override
    default int loadParams(ConfigItem item) {
        return loadModel(item);
    }

    @Override
    default int queryText(ErrorRequest request) {
        return loadResource(request);
    }

    @Override
    default int queryProgress(ErrorRequest request) {
        return freeResource(request);
    }

    @Override
    default void setListener(final SynthesizerListener listener) {
        setListener(new SynthesisListener() {
            @Override
            public void onSynthesisStart(SynthesizerResult result) {
                listener.onSynthesizeStart(result);
            }

            @Override
            public void onSynthesisProgress(SynthesizerResult result) {
                listener.onPlayEvent(result);
            }

            @Override
            public void onSynthesisData(SynthesizerResult result) {
                listener.onSynthesizeDataArrived(result);
            }

            @Override
            public void onSynthesisFinish(SynthesizerResult result) {
                listener.onSynthesizeFinished(result);
            }

            @Override
            public void onSynthesisError(SynthesizerResult result) {
                listener.onError(result);
            }
        });
    }
}
