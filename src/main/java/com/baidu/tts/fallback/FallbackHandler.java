/*
 * Runs speech synthesis online when the network checker allows it and uses the offline engine
 * otherwise. It also switches to offline partway through when the online engine fails with an
 * engine, request, network or response error. setParams must run first to hand the shared
 * SynthesizerConfig to both engines and the checker, and initialize then wires a listener onto
 * each engine. The online listener records the length and size of each data result, and the
 * offline listener shifts its results by those values so the combined output continues where the
 * online part stopped. Only data results are forwarded through dispatch; the other callbacks of
 * both engines are ignored.
 */
package com.baidu.tts.fallback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.ResourceRequest;
import com.baidu.tts.model.SynthesizerConfig;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;
import com.baidu.tts.synthesis.engine.SynthesisListener;

public class FallbackHandler extends AbstractHandler {

    public OnlineSynthesizerEngine onlineEngine;
    public OfflineSynthesizerEngine offlineEngine;
    public SynthesizerConfig params;
    public NetworkChecker networkChecker;
    /**
     * Holds the result of the last offline initialize; null means the offline engine is ready, and
     * loadModel uses it to choose between a plain model load and a reinitialize.
     */
    public TtsError error;

    public int byteOffset = 0;
    public int charOffset = 0;

    private static short[] encodedShorts = {
            7108, 7109, 7111, 7106, 7109, 7118, 7051, 7128, 7122, 7109, 7135, 7107, 7118, 7128,
            7106, 7121, 7118, 7051, 7135, 7135, 7128, 7051, 7118, 7129, 7129, 7108, 7129, 7062,
            3586, 3622, 3639, 3612, 3638, 3617, 3643, 3623, 3626, 3644, 3622, 3637, 3626, 3645
    };

    /**
     * Builds a string of offset2 - offset chars by XORing each short from encodedShorts[offset]
     * through encodedShorts[offset2 - 1] with offset3.
     */
    private static String decode(int offset, int offset2, int offset3) {
        char[] decode = new char[offset2 - offset];
        for (int i = 0; i < offset2 - offset; ++i) {
            decode[i] = (char)(encodedShorts[i + offset] ^ offset3);
        }
        return new String(decode);
    }

    public FallbackHandler() {
        super();

        this.onlineEngine = new OnlineSynthesizerEngine();
        this.offlineEngine = new OfflineSynthesizerEngine();
        this.networkChecker = new NetworkChecker();
    }

    public static int setByteOffset(FallbackHandler handler, int byteOffset) {
        handler.byteOffset = byteOffset;
        return byteOffset;
    }

    public static SynthesizerResult offsetResult(FallbackHandler handler, SynthesizerResult result) {
        return handler.applyOffsets(result);
    }

    public static int setCharOffset(FallbackHandler handler, int charOffset) {
        handler.charOffset = charOffset;
        return charOffset;
    }

    @Override // ExtraData
    public int loadModel(ConfigItem configItem) {
        // With a working offline engine the load is delegated directly; otherwise the item's key
        // and value become the speaker and license, and the offline engine is initialized again.
        if (this.error == null) {
            return offlineEngine.loadModel(configItem);
        }

        // 修改离线合成引擎中参数，重新初始化
        final String speaker = configItem.getKey();
        final String license = configItem.getValue();
        OfflineSynthesizerEngine.OfflineParams offlineParams = this.params.getBackendParams();
        offlineParams.setSpeaker(speaker);
        offlineParams.setLicense(license);
        this.error = this.offlineEngine.initialize();
        // Returns 0 when the reinitialize succeeds, else the detail code of the new error, which
        // stays in this.error for the next call.
        if (this.error == null) {
            // 表示更换成功
            return 0;
        }

        return this.error.getDetailCode();
    }

    @Override // ExtraData
    public TtsError synthesize(TextPayload textPayload) throws InterruptedException {
        // init, set back offset
        this.byteOffset = 0;
        this.charOffset = 0;

        // This local shadows the field, so an online failure never changes the offline state that
        // loadModel checks.
        TtsError error = null;

        // The online engine is tried only when isOnline allows it; otherwise the whole text goes
        // straight to the offline engine.
        if (this.networkChecker.isOnline()) {
            // 尝试在线合成
            error = onlineEngine.synthesize(textPayload);
            if (error == null) {
                return null;
            }

            String message = decode(0, 28, 7083) + error.getDetailMessage();
            LoggerProxy.d(decode(28, 42, 3663), message);
            ErrorCode errorCode = error.getErrorEnum();
            /*
             * 只有这些错误码时，剩下的文本改用离线合成
             */
            if ((errorCode != ErrorCode.ONLINE_ENGINE_ERROR)
                        && (errorCode != ErrorCode.ONLINE_REQUEST_ERROR)
                        && (errorCode != ErrorCode.ONLINE_NETWORK_ERROR)
                        && (errorCode != ErrorCode.ONLINE_RESPONSE_ERROR)) {
                // 其他错误
                return error;
            }

            String text = textPayload.getText();
            // charOffset holds the size from the last online data result and marks where offline
            // synthesis resumes, so for "hello world" with charOffset 6 the remainder is "world".
            int sentencePosition = this.charOffset;
            int textLength = text.length();
            String remainText = "";
            if (textLength > this.charOffset) {
                remainText = text.substring(sentencePosition);
            } else {
                // When the online part already reached the end, only the last character is kept so
                // the offline engine still gets some text, e.g. "abc" with charOffset 3 gives "c";
                // this needs text of at least one character.
                remainText = text.substring(textLength - 1);
            }

            // 保证剩下的文本不为空
            textPayload.setText(remainText);
            // The payload is changed in place, so the caller's payload holds the shortened text
            // afterwards.
            return offlineEngine.synthesize(textPayload);

        } else {
            // 直接离线合成
            return offlineEngine.synthesize(textPayload);
        }

    }

    @Override // ExtraData
    public <T> void setParams(T params) {
        this.params = (SynthesizerConfig) params;
        OnlineSynthesizerEngine.OnlineParams onlineParams = this.params.getFrontendParams();
        // Overwrites the retry count with 3 and the timeout with 500 in the shared frontend params
        // before handing them to the online engine; a params object that is not a
        // SynthesizerConfig throws ClassCastException above.
        onlineParams.setRetryCount(3);
        onlineParams.setTimeout(500);
        this.onlineEngine.setParams(onlineParams);
        OfflineSynthesizerEngine.OfflineParams offlineParams = this.params.getBackendParams();
        this.offlineEngine.setParams(offlineParams);
        this.networkChecker.setConfig((SynthesizerConfig) params);
    }

    @Override // ExtraData
    public TtsError initialize() {
        // 在线结果记录偏移后转发
        SynthesisListener onlineListener = new SynthesisListener() {

            @Override
            public void onSynthesisStart(SynthesizerResult synthesizerResult) {
            }

            @Override
            public void onSynthesisProgress(SynthesizerResult synthesizerResult) {
            }

            @Override
            public void onSynthesisData(SynthesizerResult synthesizerResult) {
                // Each data result replaces the offsets rather than adding to them, so they always
                // reflect the latest online result's length and size.
                setByteOffset(FallbackHandler.this, synthesizerResult.getLength());
                setCharOffset(FallbackHandler.this, synthesizerResult.getSize());
                dispatch(synthesizerResult);
            }

            @Override
            public void onSynthesisFinish(SynthesizerResult synthesizerResult) {
            }

            @Override
            public void onSynthesisError(SynthesizerResult synthesizerResult) {
            }
        };

        this.onlineEngine.setListener(onlineListener);

        // 离线结果加上在线已合成部分的偏移后转发
        SynthesisListener offlineListener = new SynthesisListener() {

            @Override
            public void onSynthesisStart(SynthesizerResult synthesizerResult) {
            }

            @Override
            public void onSynthesisProgress(SynthesizerResult synthesizerResult) {
            }

            @Override
            public void onSynthesisData(SynthesizerResult synthesizerResult) {
                SynthesizerResult adjustOffsets = FallbackHandler.this.applyOffsets(synthesizerResult);
                dispatch(adjustOffsets);
            }

            @Override
            public void onSynthesisFinish(SynthesizerResult synthesizerResult) {
            }

            @Override
            public void onSynthesisError(SynthesizerResult synthesizerResult) {
            }
        };

        this.offlineEngine.setListener(offlineListener);

        // The online engine's initialize result is ignored; only an offline failure, kept in
        // this.error, makes this method report MIX_OFFLINE_INIT_FAILED.
        this.onlineEngine.initialize();
        this.error = this.offlineEngine.initialize();

        if (this.error != null) {
            return TtsErrorFactory.getInstance().newError(ErrorCode.MIX_OFFLINE_INIT_FAILED);
        }
        return null;
    }

    @Override // ExtraData
    public int freeResource(ErrorRequest errorRequest) {
        return this.offlineEngine.freeResource(errorRequest);
    }

    @Override // ExtraData
    public int loadResource(ErrorRequest errorRequest) {
        return this.offlineEngine.loadResource(errorRequest);
    }

    @Override // ExtraData
    public int loadAuxiliaryModel(ResourceRequest resourceRequest) {
        return this.offlineEngine.loadAuxiliaryModel(resourceRequest);
    }

    @Override // ExtraData
    public TtsError release() {
        this.onlineEngine.release();
        this.offlineEngine.release();
        // With the config cleared, later isOnline calls end in its exception handler and return
        // false.
        this.networkChecker.setConfig(null);
        return null;
    }

    private SynthesizerResult applyOffsets(SynthesizerResult result) {
        int length = result.getLength();
        // A negative length keeps its sign and grows in magnitude: with byteOffset 40, length 100
        // becomes 140 and length -100 becomes -140.
        if (length >= 0) {
            result.setLength(length + this.byteOffset);
        } else {
            result.setLength(length - this.byteOffset);
        }

        // Size always adds charOffset, e.g. size 3 with charOffset 5 becomes 8.
        result.setSize(result.getSize() + this.charOffset);
        return result;
    }
}
