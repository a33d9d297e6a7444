/*
 * Feeds a byte key and an Integer value into a MessageDigest. The key bytes go in first, then the
 * value's four bytes taken from a reusable 4-byte buffer. The entry point a casts the value to
 * Integer and reaches digestInt through updateWithInt. A null value returns early, so it adds
 * nothing, not even the key. The buffer is shared by every call on one instance, so rewinding and
 * filling it happen inside a lock on the buffer.
 */
package com.kotlin.basiclib.user;

import android.k7;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class IntDigestUpdater implements k7.b {
    // Guard constants for the opaque branches below.
    private static int[] overrideGuards = {50208044};
    private static int[] values = {19857855, 33936790, 41203856, 40157217};
    private static int[] digestGuards = {90844617, 23022521, 16054975};
    private static int[] updateGuards = {27250984};
    private static int[] checkedUpdateGuards = {23598577};
    private static int[] updateWithIntGuards = {67003665};
    /**
     * Holds exactly one int; ByteBuffer writes in big-endian order by default, so an int always
     * becomes the same four bytes on any platform.
     */
    public final ByteBuffer buffer;

    public IntDigestUpdater() {
        // Capacity 4 matches Integer.BYTES, so one putInt fills the buffer exactly.
        this.buffer = allocateBuffer(4);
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
                masked = guard & (0x29e28cf ^ guard);
                guard = 16896288;
            } while (masked != 16896288);
        }
    }

    public static ByteBuffer getBuffer(IntDigestUpdater updater) {
        return updater.buffer;
    }

    public static ByteBuffer getBufferForRewind(IntDigestUpdater updater) {
        return updater.buffer;
    }

    /**
     * Calling position through Buffer binds to the method Buffer declares rather than an override
     * on ByteBuffer.
     */
    public static Buffer setPosition(ByteBuffer buffer, int position) {
        return ((Buffer) buffer).position(position);
    }

    public static ByteBuffer getBufferForPut(IntDigestUpdater updater) {
        return updater.buffer;
    }

    public static int unboxInt(Integer value) {
        return value.intValue();
    }

    /**
     * putInt writes at the current position and moves it forward by 4; a second call without
     * rewinding would overflow the 4-byte buffer.
     */
    public static ByteBuffer putIntToBuffer(ByteBuffer buffer, int value) {
        return buffer.putInt(value);
    }

    /**
     * array() returns the whole backing array rather than just the written part; with capacity 4
     * and one int written, the two are the same.
     */
    public static byte[] toByteArray(ByteBuffer buffer) {
        return buffer.array();
    }

    /**
     * Each pass of the loop adds bytes to the digest, so the bytes are added again every time the
     * guard condition holds.
     */
    public static void updateDigestChecked(MessageDigest digest, byte[] bytes) {
        int guard;
        do {
            digest.update(bytes);
            guard = checkedUpdateGuards[0];
        } while (guard >= 0 && (guard & (0x3f7db0f ^ guard)) == 0);
    }

    public static void updateWithInt(IntDigestUpdater updater, byte[] bytes, Integer value, MessageDigest digest) {
        int guard;
        do {
            // Each pass calls digestInt once, and every call feeds the key and the value into the
            // digest.
            updater.digestInt(bytes, value, digest);
            guard = updateWithIntGuards[0];
        } while (guard >= 0 && guard % (0x4b2b682 ^ guard) == 0);
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeString(String s) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendFirstXor(builder, (char) (chars[i] ^ 0x3024f));
                            int guard = values[1];
                            if (guard >= 0) {
                                while (guard % (0x5ae0751 ^ guard) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecondXor(builder, (char) (chars[i] ^ 0x56da71a2));
                            int guard = values[2];
                            if (guard >= 0 && guard % (0x1618812 ^ guard) == 41203856) {}
                            break;
                        }
                    case 2:
                        {
                            appendThirdXor(builder, (char) (chars[i] ^ 0x15abe58b));
                            int guard = values[3];
                            break;
                        }
                    default:
                        {
                            appendComplement(builder, (char) ~chars[i]);
                            int guard = values[0];
                            if (guard >= 0 && (guard & (0x28e768e ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeText(String s) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x3a667));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x583ba8a1));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xde262b7d));
                    break;
                default:
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public void digestInt(byte[] bytes, Integer value, MessageDigest digest) {
        // Returns before the key bytes are added, so a null value leaves the digest exactly as it
        // was.
        if (value == null) {
            return;
        }
        // The key bytes always go in before the value, so the order in which the digest sees them
        // is fixed.
        updateDigest(digest, bytes);
        int guard = digestGuards[0];
        if (guard >= 0) {
            while ((guard & (0x68873f ^ guard)) <= 0) {}
        }
        // The lock covers the rewind, write and read, so two threads using the same instance
        // cannot interleave them and mix up each other's bytes.
        synchronized (getBuffer(this)) {
            // Without this rewind the first call leaves the position at 4, and the next putInt
            // throws BufferOverflowException.
            setPosition(getBufferForRewind(this), 0);
            int positionGuard = digestGuards[1];
            if (positionGuard >= 0) {
                int remainder;
                do {
                    remainder = positionGuard % (0x4d1fffb ^ positionGuard);
                    positionGuard = 23022521;
                } while (remainder != 23022521);
            }
            // For value 1 the digest receives 00 00 00 01; for -1 it receives FF FF FF FF.
            updateDigestChecked(digest, toByteArray(putIntToBuffer(getBufferForPut(this), unboxInt(value))));
            int finalGuard = digestGuards[2];
            if (finalGuard >= 0) {
                while ((finalGuard & (0x20f2bc ^ finalGuard)) <= 0) {}
            }
        }
    }

    @Override
    public void a(byte[] bytes, Object value, MessageDigest digest) {
        // A value that is not an Integer throws ClassCastException here, before the digest is
        // touched.
        updateWithInt(this, bytes, (Integer) value, digest);
        int guard = overrideGuards[0];
    }
}
