/*
 * Collects synthesis settings keyed by ParamKey and writes each value into the object that holds
 * it. The constructor creates one SynthesizerConfig and one DataMessage. applyParam reaches
 * through them to the SynthesizerConfig's OfflineParams and OnlineParams and to the DataMessage's
 * CacheStore, so every write lands on those long-lived instances. setParam is the public entry and
 * returns applyParam's status code. The getters hand out these same instances, so callers that
 * change them change the state that later setParam calls also update.
 */
package com.baidu.tts.model;

import com.baidu.tts.base.BaseParams;
import com.baidu.tts.playback.AudioTrackPlayer.PlayerParams;
import com.baidu.tts.fallback.OfflineParams;
import com.baidu.tts.engine.synth.params.online.OnlineParams;
import com.baidu.tts.enums.AudioQuality;
import com.baidu.tts.enums.ParamKey;
import com.baidu.tts.enums.SpeakerType;
import com.baidu.tts.enums.TextEncoding;
import com.baidu.tts.enums.TimeoutConfig;
import com.baidu.tts.enums.VoiceType;

public class ParamsDispatcher extends BaseParams<ParamsDispatcher> {

    /**
     * Owns the paired OfflineParams and OnlineParams; several keys reach both of them through this
     * object.
     */
    public SynthesizerConfig synthesizerConfig;
    public DataMessage commonConfig;

    public ParamsDispatcher() {
        synthesizerConfig = new SynthesizerConfig();
        commonConfig = new DataMessage();
    }

    /**
     * Dispatches one key/value pair and returns 0, or the code returned by the target setter for
     * keys T, S, J and U. Keys not listed fall to default and are ignored with status 0.
     */
    private int applyParam(ParamKey key, String value) {
        int status = 0;

        // Fetched for every key, even when the chosen case uses none of them. They are live
        // references, so the setters below change the stored config.
        OfflineParams backendParams = synthesizerConfig.getBackendParams();
        OnlineParams frontendParams = synthesizerConfig.getFrontendParams();
        CacheStore coreParams = commonConfig.a();

        switch (key) {
            case E:
                // setSpeed writes the value as the tone of both the online and the offline params.
                synthesizerConfig.setSpeed(value);
                break;
            case F:
                // setPitch writes the value as the pinyin of both param sets.
                synthesizerConfig.setPitch(value);
                break;
            case A:
                backendParams.setVolume(value);
                break;
            case D:
                synthesizerConfig.setVoice(value);
                break;
            case H:
                TextEncoding textEncoding = TextEncoding.a(value);
                frontendParams.setMode(textEncoding);
                break;
            case x:
                SpeakerType speaker = null;
                try {
                    // valueOf throws for a null or unmatched name; any such failure falls back to
                    // SpeakerType.a instead of failing the call.
                    speaker = SpeakerType.valueOf(value);
                } catch (Exception e) {
                    speaker = SpeakerType.a;
                }
                synthesizerConfig.setSpeaker(speaker);
                break;
            case G:
                frontendParams.setAppId(value);
                // The same app id goes to both param sets, so online and offline requests agree.
                backendParams.setAppId(value);
                break;
            case I:
                // A non-numeric value throws NumberFormatException, which is not caught here and
                // escapes setParam.
                int timeout = Integer.parseInt(value);
                commonConfig.a(timeout);
                break;
            case K:
                AudioQuality quality = AudioQuality.a(value);
                frontendParams.a(quality);
                break;
            case ap:
                frontendParams.a(value);
                break;
            case M:
                frontendParams.i(value);
                break;
            case L:
                frontendParams.h(value);
                break;
            case N:
                frontendParams.j(value);
                break;
            case O:
                frontendParams.f(value);
                break;
            case af:
                frontendParams.l(value);
                break;
            case P:
                backendParams.setText(value);
                break;
            case Q:
                backendParams.setLanguage(value);
                break;
            case R:
                backendParams.setSpeed(value);
                break;
            case T:
                // Non-zero when the value is not a long, and then nothing is written (see
                // SynthesizerConfig.applyVolume).
                status = synthesizerConfig.applyVolume(value);
                break;
            case S:
                status = backendParams.setProductId(value);
                break;
            case J:
                VoiceType voiceType = VoiceType.a(value);
                status = frontendParams.a(voiceType);
                break;
            case U:
                status = backendParams.applyAppId(value);
                break;
            case V:
                backendParams.b(value);
                break;
            case al:
                frontendParams.g(value);
                break;
            case ah:
                frontendParams.d(value);
                break;
            case ai:
                frontendParams.e(value);
                break;
            case ak:
                backendParams.setPitch(value);
                break;
            case ao:
                frontendParams.b(value);
                break;
            case ae:
                frontendParams.k(value);
                break;
            case y:
                coreParams.a(value);
                break;
            case am:
                frontendParams.c(value);
                break;
            case aw:
                TimeoutConfig audioType = null;

                try {
                    // As with the speaker, a bad or null name falls back, here to TimeoutConfig.d,
                    // which is also SynthesizerConfig's default.
                    audioType = TimeoutConfig.valueOf(value);
                } catch (Exception e) {
                    audioType = TimeoutConfig.d;
                }

                synthesizerConfig.setAudioType(audioType);
                break;
            case e:
                frontendParams.m(value);
                break;
            case av:
                backendParams.setSampleRate(value);
                break;
            case an:
                // Like key I, this is parsed without a catch, so a bad number aborts the call with
                // an exception.
                int threshold = Integer.parseInt(value);
                frontendParams.a(threshold);
                break;
            case az:
                frontendParams.o(value);
                break;
            case aA:
                frontendParams.n(value);
                break;

            default:
                break;
        }

        return status;
    }

    public int setParam(ParamKey key, String value) {
        return applyParam(key, value);
    }

    public SynthesizerConfig getSynthesizerConfig() {
        return synthesizerConfig;
    }

    public DataMessage getAuxConfig() {
        return commonConfig;
    }

    public OnlineParams getFrontendConfig() {
        OnlineParams result = synthesizerConfig.getFrontendParams();

        return result;
    }

    public OfflineParams getEngineConfig() {
        OfflineParams params = synthesizerConfig.getBackendParams();
        return params;
    }

    /**
     * The CacheStore is returned as PlayerParams; the assignment compiles only because CacheStore
     * is a PlayerParams type.
     */
    public PlayerParams getCoreConfig() {
        CacheStore store = commonConfig.a();

        return store;
    }

}
