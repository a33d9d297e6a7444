// Stand-in for the copied byte buffer (okio's Buffer), called com.kotlin.basiclib.utils.Buffer2 by
// the copies: size counts the bytes held; head is the first of a circular list of the tree's
// segments (android.support.v4.app.BufferSegment, okio's Segment), which the copied sinks walk and
// consume directly. Writes append at the tail; readByte, read and skip take from the head.
package com.kotlin.basiclib.utils;

import android.support.v4.app.BufferSegment;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

public class Buffer2 {

    private static final int SEGMENT_SIZE = 8192;

    public long size;
    public BufferSegment head;

    public Buffer2() {
    }

    // The tail segment with room for at least minimumCapacity bytes, added when needed.
    private BufferSegment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = new BufferSegment();
            head.next = head;
            head.prev = head;
            return head;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minimumCapacity > SEGMENT_SIZE || !tail.owner) {
            tail = tail.insertSegment(new BufferSegment());
        }
        return tail;
    }

    // Drops the head segment once all its bytes were taken.
    private void popIfEmpty(BufferSegment segment) {
        if (segment.pos == segment.limit) {
            head = segment.pop();
        }
    }

    public Buffer2 write(byte[] source) {
        return write(source, 0, source.length);
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > source.length) {
            throw new ArrayIndexOutOfBoundsException("offset=" + offset + " byteCount=" + byteCount);
        }
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, SEGMENT_SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer2 writeUtf8(String string) {
        return write(string.getBytes(StandardCharsets.UTF_8));
    }

    public Buffer2 writeByte(int b) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    public Buffer2 writeShort(int s) {
        BufferSegment tail = writableSegment(2);
        byte[] data = tail.data;
        data[tail.limit++] = (byte) ((s >>> 8) & 0xff);
        data[tail.limit++] = (byte) (s & 0xff);
        size += 2;
        return this;
    }

    public Buffer2 writeInt(int i) {
        BufferSegment tail = writableSegment(4);
        byte[] data = tail.data;
        data[tail.limit++] = (byte) ((i >>> 24) & 0xff);
        data[tail.limit++] = (byte) ((i >>> 16) & 0xff);
        data[tail.limit++] = (byte) ((i >>> 8) & 0xff);
        data[tail.limit++] = (byte) (i & 0xff);
        size += 4;
        return this;
    }

    public Buffer2 writeDecimalLong(long v) {
        return write(Long.toString(v).getBytes(StandardCharsets.US_ASCII));
    }

    // Moves byteCount bytes from the head of source to the end of this buffer.
    public void writeSource(Buffer2 source, long byteCount) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        if (byteCount < 0 || byteCount > source.size) {
            throw new ArrayIndexOutOfBoundsException("size=" + source.size + " byteCount=" + byteCount);
        }
        while (byteCount > 0) {
            BufferSegment segment = source.head;
            int toMove = (int) Math.min(byteCount, segment.limit - segment.pos);
            write(segment.data, segment.pos, toMove);
            segment.pos += toMove;
            source.size -= toMove;
            byteCount -= toMove;
            source.popIfEmpty(segment);
        }
    }

    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        popIfEmpty(segment);
        return b;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > sink.length) {
            throw new ArrayIndexOutOfBoundsException("offset=" + offset + " byteCount=" + byteCount);
        }
        BufferSegment segment = head;
        if (segment == null) {
            return -1;
        }
        int toCopy = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
        segment.pos += toCopy;
        size -= toCopy;
        popIfEmpty(segment);
        return toCopy;
    }

    // Drops byteCount bytes from the head. Fewer held throws EOFException, undeclared as the
    // callers expect.
    public void skip(long byteCount) {
        while (byteCount > 0) {
            BufferSegment segment = head;
            if (segment == null) {
                throw Buffer2.<RuntimeException>sneaky(new EOFException());
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            size -= toSkip;
            byteCount -= toSkip;
            segment.pos += toSkip;
            popIfEmpty(segment);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[size=").append(size);
        if (head != null) {
            int n = Math.min(16, head.limit - head.pos);
            for (int i = 0; i < n; i++) {
                text.append(i == 0 ? " " : ",").append(head.data[head.pos + i]);
            }
        }
        return text.append(']').toString();
    }
}
