package com.baidu.tts.engine.synth.params.online;

import com.baidu.tts.enums.AudioQuality;
import com.baidu.tts.enums.VoiceType;
import com.baidu.tts.fallback.OnlineSynthesizerEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech SDK's online settings as the parameter dispatcher sets them (obfuscated
 * setter names): the online engine's params, plus each extra value kept by its setter's name.
 */
public class OnlineParams extends OnlineSynthesizerEngine.OnlineParams {

    private final Map<String, String> values = new HashMap<String, String>();
    private AudioQuality audioQuality;
    private VoiceType onlineVoiceType;
    private int threshold;

    public String getValue(String name) {
        return values.get(name);
    }

    public void a(String value) { values.put("a", value); }

    public void b(String value) { values.put("b", value); }

    public void c(String value) { values.put("c", value); }

    public void d(String value) { values.put("d", value); }

    public void e(String value) { values.put("e", value); }

    public void f(String value) { values.put("f", value); }

    public void g(String value) { values.put("g", value); }

    public void h(String value) { values.put("h", value); }

    public void i(String value) { values.put("i", value); }

    public void j(String value) { values.put("j", value); }

    public void k(String value) { values.put("k", value); }

    public void l(String value) { values.put("l", value); }

    public void m(String value) { values.put("m", value); }

    public void n(String value) { values.put("n", value); }

    public void o(String value) { values.put("o", value); }

    public void a(AudioQuality quality) {
        this.audioQuality = quality;
    }

    /** 0 when a voice type is given, else the invalid-parameter code. */
    public int a(VoiceType voiceType) {
        if (voiceType == null) {
            return com.baidu.tts.constants.ErrorCode.INVALID_PARAM.getCode();
        }
        this.onlineVoiceType = voiceType;
        return 0;
    }

    public void a(int threshold) {
        this.threshold = threshold;
    }
}
