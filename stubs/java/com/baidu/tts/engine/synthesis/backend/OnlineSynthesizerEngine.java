package com.baidu.tts.engine.synthesis.backend;

/**
 * Stand-in for the speech SDK's online engine under its synthesizer-factory name.
 */
public class OnlineSynthesizerEngine extends com.baidu.tts.fallback.OnlineSynthesizerEngine {
}
