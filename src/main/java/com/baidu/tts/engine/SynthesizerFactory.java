/*
 * Creates synthesizers from a process-wide singleton. Each created synthesizer is a new
 * ThreadedSynthesizer wrapped around a new online, offline or fallback engine, depending on the
 * requested SynthesizerType.
 */
package com.baidu.tts.engine;

import com.baidu.tts.constants.SynthesizerType;
import com.baidu.tts.fallback.FallbackHandler;
import com.baidu.tts.fallback.OfflineSynthesizerEngine;
import com.baidu.tts.engine.synthesis.backend.OnlineSynthesizerEngine;
import com.baidu.tts.engine.synthesis.backend.SynthesizerEngine;
import com.baidu.tts.engine.synthesizer.Synthesizer;
import com.baidu.tts.engine.synthesizer.ThreadedSynthesizer;

/**
 * 音频合成工厂类，用于生产在线合成引擎或者离线合成引擎
 */
public class SynthesizerFactory {

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference before the
     * instance is fully constructed.
     */
    public static volatile SynthesizerFactory instance;

    /**
     * The new ThreadedSynthesizer is still in ErrorState here, and that state's setEngine only
     * stores the engine through doSetEngine; the engine is initialized later, on the first
     * getError call.
     */
    private Synthesizer wrapSynthesizer(SynthesizerEngine engine) {
        Synthesizer threaded = new ThreadedSynthesizer();
        threaded.setEngine(engine);
        return threaded;
    }

    public static SynthesizerFactory getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (SynthesizerFactory.class) {
                if (instance == null) {
                    instance = new SynthesizerFactory();
                }
            }
        }
        return instance;
    }

    private Synthesizer createOnlineSynthesizer() {
        SynthesizerEngine engine = new OnlineSynthesizerEngine();
        return wrapSynthesizer(engine);
    }

    private Synthesizer createOfflineSynthesizer() {
        SynthesizerEngine engine = new OfflineSynthesizerEngine();
        return wrapSynthesizer(engine);
    }

    private Synthesizer createMixedSynthesizer() {
        SynthesizerEngine engine = new FallbackHandler();
        return wrapSynthesizer(engine);
    }

    /**
     * Returns null for any enum constant not listed in the switch, and a null type throws a
     * NullPointerException when the switch runs.
     */
    public Synthesizer createSynthesizer(SynthesizerType type) {
        Synthesizer synthesizer = null;
        switch (type) {
            case ONLINE:
                synthesizer = createOnlineSynthesizer();
                break;
            case OFFLINE:
                synthesizer = createOfflineSynthesizer();
                break;
            case MIXED:
                synthesizer = createMixedSynthesizer();
                break;
        }

        return synthesizer;
    }

}
