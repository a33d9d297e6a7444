/*
 * Plain holder for one chunk handed out by ChunkIterator.nextChunk: where it starts, how long it
 * is, a finished flag and a progress fraction, all stored in public fields that also have setters.
 */
package com.baidu.tts.chunk;

/**
 * chunk相关信息
 *
 */
public class ChunkInfo {

    /**
     * 开始偏移值
     */
    public int startIndex;

    /**
     * Chunk size in units; nextChunk sets it to chunkSize for a full chunk and to the leftover
     * tail for the final short one.
     */
    public int length;
    /**
     * 是否完结
     */
    public boolean finished = false;
    /**
     * 完成度
     */
    public float progress;

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * 设置完成度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * 设置起始偏移量
     *
     * @param startIndex
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * 设置是否完成
     *
     * @param finished
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isFinished() {
        return finished;
    }

    public float getProgress() {
        return progress;
    }
}
