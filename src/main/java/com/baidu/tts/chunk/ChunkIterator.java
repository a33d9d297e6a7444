/*
 * Splits a growing total length into consecutive chunks of chunkSize units and hands each out as a
 * ChunkInfo. Callers set chunkSize and extend totalLength, then loop on hasNext and nextChunk.
 * Each full chunk moves lastIndex and currentIndex forward together, and consumed adds up the
 * lengths returned so far. That running total becomes each chunk's startIndex. When a full chunk
 * would pass baseOffset + totalLength - 1, a shorter tail chunk of totalLength - lastIndex is
 * returned instead.
 */
package com.baidu.tts.chunk;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.Iterator;

public class ChunkIterator implements Iterator {

    private static short[] encoded = {8943, 8897, 8951, 8944, 8944, 8935, 8940, 8950, 8914, 8944, 8941, 8933, 8944,
            8935, 8945, 8945, 8913, 8950, 8931, 8944, 8950, 8907, 8940, 8934, 8935, 8954, 8895, 9535, 9535, 9599, 9553,
            9575, 9568, 9568, 9591, 9596, 9574, 9555, 9598, 9598, 9543, 9574, 9574, 9591, 9568, 9587, 9596, 9585, 9591,
            9566, 9591, 9596, 9589, 9594, 9574, 9519, 7270, 7270, 7227, 7214, 7225, 7208, 7214, 7205, 7231, 7286, 7240,
            7273, 7273, 7288, 7279, 7292, 7283, 7294, 7288, 7246, 7272, 7295, 7277, 7292, 7294, 7286, 7292, 7290, 7288,
            7279};

    public int baseOffset; // 基础偏移值

    public int totalLength; // 长度

    public int currentIndex; // 偏移值

    public int lastIndex; // 上次的偏移值

    public int chunkSize;

    public int consumed; // 已读取的长度

    public int limit;

    // Rebuilds a string from encoded[start..end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChunkIterator() {

    }

    /**
     * Grows the total by newLength and restarts consumed at zero, so the next chunk's startIndex
     * counts again from zero.
     */
    public void extendLength(int newLength) {
        this.totalLength += newLength;
        this.consumed = 0;
    }

    @Override
    public boolean hasNext() {
        int end = getEnd();

        // More chunks remain while lastIndex has not passed the last valid index; with totalLength
        // 0 and baseOffset 0 the end is -1, so no chunk is reported.
        if (this.lastIndex <= end) {
            return true;
        }
        return false;
    }

    @Override
    public Object next() {
        return nextChunk();
    }

    public ChunkInfo nextChunk() {
        ChunkInfo chunkInfo = new ChunkInfo();
        // 当前读取的值 + 正常要读取的Size
        int currentEnd = getCurrentEnd();
        int end = getEnd();
        // 未超出最大长度，返回正常的值
        if (currentEnd <= end) {
            // The full branch always sets lastIndex and currentIndex to the same value, so this
            // length equals chunkSize. Example: chunkSize 4, totalLength 10 and baseOffset 0 give
            // chunks 0-3 and 4-7, each of length 4, with progress 0.4 and then 0.8, followed by a
            // tail.
            int currentLength = currentEnd - this.lastIndex + 1;

            chunkInfo.setStartIndex(this.consumed);
            chunkInfo.setLength(currentLength);
            int nextIndex = currentEnd + 1;
            this.lastIndex = nextIndex;
            this.currentIndex = nextIndex;
            this.consumed += currentLength;

            float progress = nextIndex / (float) totalLength;
            // 设置进度，要根据nextIndex/totalLength
            String message = decode(0, 27, 8834) + this.currentIndex + decode(27, 56, 9490)
                    + this.totalLength + decode(56, 66, 7243) + progress;
            LoggerProxy.d(decode(66, 86, 7197), message);
            chunkInfo.setProgress(progress);
            // 标示已完成
            chunkInfo.setFinished(true);
        } else { // 超出最大上限，直接从上次值截断
            // Continuing the example, lastIndex 8 gives a tail of 10 - 8 = 2, and lastIndex
            // becomes 10, so hasNext then returns false; this chunk gets no progress and no
            // finished flag, and currentIndex stays put.
            int currentLength = this.totalLength - this.lastIndex;
            chunkInfo.setStartIndex(this.consumed);
            chunkInfo.setLength(currentLength);
            this.lastIndex += currentLength;
            this.consumed += currentLength;
        }

        return chunkInfo;
    }

    private int getEnd() {
        return baseOffset + this.totalLength - 1;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public int getCurrentEnd() {
        return this.currentIndex + chunkSize - 1;
    }

    public void reset() {
        this.baseOffset = 0;
        this.totalLength = 0;
        this.currentIndex = 0;
        this.lastIndex = 0;
        this.consumed = 0;
        this.limit = 0;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    @Override
    public void remove() {
        // Do nothing
    }

    public void close() {

    }
}
