/*
 * Generic base holding the voice, pinyin, tone, app id, text mode and timestamp shared by
 * subclasses. The constructor gives every field a default. getTimestampValue and the two mode
 * accessors turn the stored values into a number or the mode's text.
 */
package com.baidu.tts.model;

import com.baidu.tts.base.BaseParams;
import com.baidu.tts.enums.AppIdType;
import com.baidu.tts.enums.TextEncoding;

public class SynthesisParams<T> extends BaseParams<T> {

    private static short[] ENCODED = {8224, 5050};

    public String voice;
    public String pinyin;
    public String tone;

    public String appId;
    public TextEncoding mode;
    public String timestamp;

    // 解码字符串
    private static String decode(int start, int end, int key) {
        // Builds a string of end - start chars by XOR-ing each ENCODED entry from start up to end
        // with key; decode(0, 1, k) yields one char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SynthesisParams() {
        super();

        // One decoded value serves as the default of all three fields.
        String defaultValue = decode(0, 1, 8213);
        voice = defaultValue;
        pinyin = defaultValue;
        tone = defaultValue;
        this.appId = AppIdType.a.a();
        this.mode = TextEncoding.c;
        this.timestamp = decode(1, 2, 5002);
    }

    public String getAppId() {
        return appId;
    }

    /**
     * 
     * @return 字符串类型的时间戳
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 获取timestamp的数值
     * 
     * @return 长整型的时间戳
     */
    public long getTimestampValue() {
        long time = 0;

        try {
            // Any failure, including a null or non-numeric timestamp, is swallowed and leaves the
            // result at 0. A stored zero therefore looks the same as a failed parse.
            time = Long.parseLong(timestamp);
        } catch (Exception e) {
        }

        return time;
    }

    public String getVoice() {
        return voice;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTone() {
        return tone;
    }

    public void setMode(TextEncoding mode) {
        this.mode = mode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public String getModeName() {
        // Delegates to the stored mode; after setMode(null) this throws NullPointerException.
        return mode.a();
    }

    public String getModeDescription() {
        return mode.b();
    }

}
