package com.baidu.tts.aop.ttslistener;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's outer listener: synthesis and playback events of each utterance.
 */
public interface TtsListener {

    void onSynthesizeStart(SynthesizerResult result);

    void onSynthesizeDataArrived(SynthesizerResult result);

    void onSynthesizeFinished(SynthesizerResult result);

    void onPlayStart(SynthesizerResult result);

    void onPlayProgressUpdate(SynthesizerResult result);

    void onPlayFinished(SynthesizerResult result);

    void onError(SynthesizerResult result);
}
