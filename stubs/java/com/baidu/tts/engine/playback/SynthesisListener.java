package com.baidu.tts.engine.playback;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's playback listener.
 */
public interface SynthesisListener {

    void onPlayStart(SynthesizerResult result);

    void onPlayProgressUpdate(SynthesizerResult result);

    void onPlayFinished(SynthesizerResult result);
}
