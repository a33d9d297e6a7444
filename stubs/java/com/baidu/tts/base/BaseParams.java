package com.baidu.tts.base;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.AudioCodec;
import com.baidu.tts.constants.AudioState;

/**
 * Stand-in for the speech SDK's base of parameter and result objects: the fields every request
 * and result carries (text, speaker and licence, error, progress and segment, audio details),
 * and a shallow copy.
 */
public class BaseParams<T> implements Cloneable {

    private String text;
    private String speaker;
    private String license;
    private TtsError ttsError;
    private int progress;
    private int segmentIndex;
    private int segmentNumber;
    private int dataLength;
    private int responseType;
    private AudioCodec audioCodec;
    private com.baidu.tts.enums.AudioState sampleRate;
    private AudioState audioState;

    @SuppressWarnings("unchecked")
    public T copy() {
        try {
            return (T) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public TtsError getTtsError() {
        return ttsError;
    }

    public void setTtsError(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    /** The detail code of the error, 0 without one. */
    public int getErrorCode() {
        return ttsError == null ? 0 : ttsError.getDetailCode();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getSegmentNumber() {
        return segmentNumber;
    }

    public void setSegmentNumber(int segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public AudioCodec getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(AudioCodec audioCodec) {
        this.audioCodec = audioCodec;
    }

    public com.baidu.tts.enums.AudioState getSampleRateState() {
        return sampleRate;
    }

    public void setSampleRate(com.baidu.tts.enums.AudioState sampleRate) {
        this.sampleRate = sampleRate;
    }

    public AudioState getAudioState() {
        return audioState;
    }

    public void setAudioState(AudioState audioState) {
        this.audioState = audioState;
    }
}
