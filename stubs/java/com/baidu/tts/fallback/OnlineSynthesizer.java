package com.baidu.tts.fallback;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's online synthesizer: its listener of responses.
 */
public class OnlineSynthesizer {

    public interface Listener {
        void onResponse(SynthesizerResult result);
    }
}
