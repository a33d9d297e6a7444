package com.baidu.tts.synthesizer.engine.fallback;

import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's online response handler under the online engine's package: the
 * fallback-side handler, which also keeps the request's params.
 */
public class SynthesisResponseHandler extends com.baidu.tts.fallback.SynthesisResponseHandler {

    private OnlineEngine.OnlineParams onlineParams;

    public SynthesisResponseHandler(SynthesizerResult result) {
        super(result);
    }

    public void setOnlineParams(OnlineEngine.OnlineParams onlineParams) {
        this.onlineParams = onlineParams;
    }

    public OnlineEngine.OnlineParams getOnlineParams() {
        return onlineParams;
    }
}
