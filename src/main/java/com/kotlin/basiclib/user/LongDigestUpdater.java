/*
 * Adds a byte key and then a Long value to a MessageDigest. The value's eight bytes are written
 * through an 8-byte buffer that each instance reuses. The entry point a casts the value to Long
 * and calls digestLong through updateWithLong. digestLong first adds the key, then rewinds the
 * shared buffer, writes the long and adds the buffer. The buffer steps run while holding a lock on
 * the buffer. Unlike the int version there is no null check on the value.
 */
package com.kotlin.basiclib.user;

import android.k7;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class LongDigestUpdater implements k7.b {
    // Guard constants for the opaque branches below.
    private static int[] updateWithLongGuards = {76091710};
    private static int[] values = {68804428, 92239671, 77132007, 43230101};
    private static int[] checkedUpdateGuards = {84387818};
    private static int[] updateGuards = {78179222};
    private static int[] digestGuards = {22437427, 31680143, 46497915};
    private static int[] overrideGuards = {94498590};
    /**
     * Sized for one long and reused on every call, which is why it is locked during use.
     */
    public final ByteBuffer buffer;

    public LongDigestUpdater() {
        // Capacity 8 equals Long.BYTES, so a single putLong fills it to the end.
        this.buffer = allocateBuffer(8);
    }

    public static ByteBuffer allocateBuffer(int capacity) {
        return ByteBuffer.allocate(capacity);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static void updateDigest(MessageDigest digest, byte[] bytes) {
        digest.update(bytes);
        int guard = updateGuards[0];
        if (guard >= 0) {
            int masked;
            do {
                masked = guard & (0x50bacef ^ guard);
                guard = 10502928;
            } while (masked != 10502928);
        }
    }

    public static ByteBuffer getBuffer(LongDigestUpdater updater) {
        return updater.buffer;
    }

    public static ByteBuffer getBufferForRewind(LongDigestUpdater updater) {
        return updater.buffer;
    }

    /**
     * Rewinds through the Buffer type so that the call binds to Buffer's own position method.
     */
    public static Buffer setPosition(ByteBuffer buffer, int position) {
        return ((Buffer) buffer).position(position);
    }

    public static ByteBuffer getBufferForPut(LongDigestUpdater updater) {
        return updater.buffer;
    }

    /**
     * A null value throws NullPointerException here; by then the key bytes are already in the
     * digest.
     */
    public static long unboxLong(Long value) {
        return value.longValue();
    }

    /**
     * Returns the full backing array; after one putLong all eight bytes are written, so none are
     * stale.
     */
    public static byte[] toByteArray(ByteBuffer buffer) {
        return buffer.array();
    }

    public static void updateDigestChecked(MessageDigest digest, byte[] bytes) {
        digest.update(bytes);
        int guard = checkedUpdateGuards[0];
        if (guard >= 0 && guard % (0x4893559 ^ guard) == 6025169) {}
    }

    public static void updateWithLong(LongDigestUpdater updater, byte[] bytes, Long value, MessageDigest digest) {
        int guard;
        do {
            // Each pass runs a full key-and-value update of the digest.
            updater.digestLong(bytes, value, digest);
            guard = updateWithLongGuards[0];
        } while (guard >= 0 && guard % (0x321b1fb ^ guard) == 0);
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeString(String s) {
        // Each call starts from an empty builder, so results never carry over between calls.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(s);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        // Only the low 16 bits of the xor survive the cast, so the key 0x31df9
                        // acts as 0x1df9.
                        appendFirstXor(builder, (char) (chars[i] ^ 0x31df9));
                        int guard = values[1];
                        if (guard >= 0) {
                            while (guard % (0x53196ad ^ guard) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        appendSecondXor(builder, (char) (chars[i] ^ 0x580f1d35));
                        int guard = values[2];
                        if (guard >= 0) {
                            while ((guard & (0x4479bd6 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        appendThirdXor(builder, (char) (chars[i] ^ 0xe901c2cb));
                        int guard = values[3];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (0x34b404c ^ guard);
                                guard = 12238780;
                            } while (remainder != 12238780);
                        }
                        break;
                    }
                default:
                    {
                        // Complement flips every bit of the char; applying it twice restores the
                        // input.
                        appendComplement(builder, (char) ~chars[i]);
                        int guard = values[0];
                        break;
                    }
            }
        }
        return builderToString(builder);
    }

    public void digestLong(byte[] bytes, Long value, MessageDigest digest) {
        int guard;
        do {
            // The key bytes go in before the value on every pass of this loop.
            updateDigest(digest, bytes);
            guard = digestGuards[0];
        } while (guard >= 0 && guard % (0x5372483 ^ guard) == 0);
        synchronized (getBuffer(this)) {
            // After a previous call the position sits at 8; without this rewind putLong would
            // throw BufferOverflowException.
            setPosition(getBufferForRewind(this), 0);
            int positionGuard = digestGuards[1];
            if (positionGuard >= 0) {
                int remainder;
                do {
                    remainder = positionGuard % (0x92ef85 ^ positionGuard);
                    positionGuard = 7462277;
                } while (remainder != 7462277);
            }
            // For value 1L the digest receives 00 00 00 00 00 00 00 01, because ByteBuffer is
            // big-endian.
            updateDigestChecked(digest, toByteArray(getBufferForPut(this).putLong(unboxLong(value))));
            int finalGuard = digestGuards[2];
            if (finalGuard >= 0) {
                int remainder;
                do {
                    remainder = finalGuard % (0x496477e ^ finalGuard);
                    finalGuard = 46497915;
                } while (remainder != 46497915);
            }
        }
    }

    @Override
    public void a(byte[] bytes, Object value, MessageDigest digest) {
        // A value that is not a Long fails on this cast with ClassCastException.
        updateWithLong(this, bytes, (Long) value, digest);
        int guard = overrideGuards[0];
        if (guard >= 0) {
            while (guard % (0x3ff3476 ^ guard) <= 0) {}
        }
    }
}
