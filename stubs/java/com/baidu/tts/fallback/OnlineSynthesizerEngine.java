package com.baidu.tts.fallback;

import com.baidu.tts.synthesizer.engine.fallback.OnlineEngine;

/**
 * Stand-in for the speech SDK's online engine under its fallback-side name: the tree's
 * OnlineEngine, with params that also take a retry count and the audio encoding.
 */
public class OnlineSynthesizerEngine extends OnlineEngine {

    public static class OnlineParams extends OnlineEngine.OnlineParams {

        public void setRetryCount(int retries) {
            setRetries(retries);
        }

        public void setAudioEncoding(int audioEncoding) {
            this.audioEncoding = String.valueOf(audioEncoding);
        }
    }
}
