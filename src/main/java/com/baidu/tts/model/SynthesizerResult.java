/*
 * Mutable record of one synthesis outcome: the task it came from, its state, an optional error, a
 * chunk of audio with its format and counters, and the source. Results start in AudioState.b. The
 * static factories fromTask, failure and withError preset the task, the error or both, and setters
 * fill the other fields afterwards. Every field is public, so setters and direct writes reach the
 * same state.
 */
package com.baidu.tts.model;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.base.BaseParams;
import com.baidu.tts.enums.AudioFormat2;
import com.baidu.tts.enums.AudioState;
import com.baidu.tts.enums.RecordStore;

public class SynthesizerResult extends BaseParams<SynthesizerResult> {

    public AudioState state;
    public String resultText;
    public int position;

    public TextPayload taskInfo;
    public TtsError error;

    public AudioFormat2 audioFormat;
    public byte[] audioData;
    public int length;
    public int size;

    public int index;

    public RecordStore source;
    public int totalCount;

    /**
     * Only the state gets a default; numbers start at 0 and references at null until set.
     */
    public SynthesizerResult() {
        state = AudioState.b;
    }

    /**
     * Same as fromTask followed by setError, so the result carries both the task and the error.
     */
    public static SynthesizerResult withError(TextPayload task,
            TtsError error) {
        SynthesizerResult result = SynthesizerResult.fromTask(task);
        result.setError(error);
        return result;
    }

    /**
     * Leaves taskInfo null, so callers reading getTaskInfo must allow for that.
     */
    public static SynthesizerResult failure(TtsError error) {
        SynthesizerResult result = new SynthesizerResult();
        result.setError(error);
        return result;
    }

    public static SynthesizerResult fromTask(TextPayload task) {
        SynthesizerResult result = new SynthesizerResult();

        result.setTaskInfo(task);
        return result;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setError(TtsError error) {
        this.error = error;
    }

    public void setAudioFormat(AudioFormat2 audioFormat) {
        this.audioFormat = audioFormat;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that array show up in this
     * result.
     */
    public void setAudioData(byte[] data) {
        this.audioData = data;
    }

    public void setSource(RecordStore source) {
        this.source = source;
    }

    public RecordStore getSource() {
        return source;
    }

    public void setTaskInfo(TextPayload task) {
        this.taskInfo = task;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getSize() {
        return size;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public TextPayload getTaskInfo() {
        return taskInfo;
    }

    public TtsError getError() {
        return error;
    }

    public AudioFormat2 getAudioFormat() {
        return audioFormat;
    }

    public AudioState getState() {
        return state;
    }

    public void setState(AudioState state) {
        this.state = state;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

}
