/*
 * Keeps one OfflineParams and one OnlineParams, made in the constructor, and fans voice, speed,
 * pitch and volume values out to both so the two stay in step. Speaker and audio type live only
 * here. The speaker stays null until set, and the audio type starts at TimeoutConfig.d.
 */
package com.baidu.tts.model;

import com.baidu.tts.base.BaseParams;
import com.baidu.tts.fallback.OfflineParams;
import com.baidu.tts.engine.synth.params.online.OnlineParams;
import com.baidu.tts.enums.ErrorCode;
import com.baidu.tts.enums.SpeakerType;
import com.baidu.tts.enums.TimeoutConfig;
import com.baidu.tts.tools.DataTool;

public class SynthesizerConfig extends BaseParams<SynthesizerConfig> {

    public OfflineParams backendParams;
    public OnlineParams frontendParams;

    // 发音人
    public SpeakerType speaker;
    // 音源
    public TimeoutConfig audioType = TimeoutConfig.d;

    public SynthesizerConfig() {
        backendParams = new OfflineParams();
        frontendParams = new OnlineParams();
    }

    public OnlineParams getFrontendParams() {
        return frontendParams;
    }

    public void setSpeaker(SpeakerType speaker) {
        this.speaker = speaker;
    }

    public void setAudioType(TimeoutConfig audioType) {
        this.audioType = audioType;
    }

    public void setVoice(String voice) {
        frontendParams.setVoice(voice);
        backendParams.setVoice(voice);
    }

    public OfflineParams getBackendParams() {
        return backendParams;
    }

    /**
     * Stores the value as the tone of both param sets.
     */
    public void setSpeed(String speed) {
        frontendParams.setTone(speed);
        backendParams.setTone(speed);
    }

    public SpeakerType getSpeaker() {
        return speaker;
    }

    /**
     * Stores the value as the pinyin of both param sets.
     */
    public void setPitch(String pitch) {
        frontendParams.setPinyin(pitch);
        backendParams.setPinyin(pitch);
    }

    public int applyVolume(String volumeValue) {
        // Accepted only when DataTool.isLong says so. The value then becomes the timestamp of both
        // sets and 0 is returned; otherwise ErrorCode.Y.b() comes back and neither set changes.
        boolean status = DataTool.isLong(volumeValue);
        if (status) {
            frontendParams.setTimestamp(volumeValue);
            backendParams.setTimestamp(volumeValue);
        } else {
            return ErrorCode.Y.b();
        }

        return 0;
    }

    public TimeoutConfig getAudioType() {
        return audioType;
    }

}
