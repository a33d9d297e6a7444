package com.xiaomi.clientreport;

import java.nio.charset.Charset;

/**
 * Static byte-order, bounds and rethrow helpers, plus one shared Charset.
 */
public final class StyleCodec {
    private static int[] decodeFlags = {17175548, 5473171, 13808673, 42619890};
    private static short[] internshort = {28283, 23280, 10664, -2788, 28182, 28272, 23264, 10681, -2695, 28222, 23212, 10672,
            -2756, 28268, 23279, 10661, -2705, 28262, 23293, 10750, -2759, 28272, 23209, 10657, -2715, 28279, 23276,
            10624, -2701, 28278, 23271, 10679, -2783, 28198, 23290};
    /**
     * Resolved once, when the class loads. An unknown or unsupported name makes class
     * initialization fail.
     */
    public static final Charset charset = charsetOf(internString(decodeText(decodeSegment(0, 5, 2766))));

    // Decodes the chars in [start, end) of the table with a single XOR key.
    private static String decodeRange(int start, int end, int key) {
        // Produces end - start chars, each a table entry XORed with the key and cut to 16 bits.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (internshort[start + i] ^ key);
        }
        return charsToString(cs);
    }

    public static int reverseBytes(int i) {
        // Swaps all four bytes. The unsigned shift keeps the top byte from spreading its sign bit.
        // For example, 0x11223344 becomes 0x44332211.
        return (i & 0xff) << 24 | ((~0xffffff & i) >>> 24 | (0xff0000 & i) >>> 8 | (0xff00 & i) << 8);
    }

    public static short reverseShort(short s) {
        // Masking to 16 bits first stops a negative short's sign extension from leaking in. For
        // example, 0xABCD becomes 0xCDAB.
        int i = s & 0xffff;
        return (short) ((i & 0xff) << 8 | (0xff00 & i) >>> 8);
    }

    public static void checkBounds(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is. size - offset avoids the
        // overflow that offset + byteCount could hit. For example, size 10, offset 4 and count 7
        // throws, because 6 < 7.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            Object[] args = {size, offset, byteCount};
            // The message arguments are passed in the order size, offset, byteCount.
            String s = formatMessage(internString2(decodeText2(decodeSegment2(5, 35, 2787))), args);
            throw new ArrayIndexOutOfBoundsException(s);
        }
    }

    /**
     * Always throws. Checked throwables escape without being declared.
     */
    public static void sneakyThrow(Throwable e) {
        try {
            throw e;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static boolean rangeEquals(byte[] segment, int segmentPos, byte[] bytes, int bytesOffset, int byteCount) {
        // No bounds checks are done. A byteCount of 0 returns true, and ranges past either array
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < byteCount; i++) {
            if (segment[i + segmentPos] != bytes[i + bytesOffset]) {
                return false;
            }
        }
        return true;
    }

    public static String charsToString(char[] cs) {
        return new String(cs);
    }

    public static String decodeSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeText(String s) {
        return decode(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static Charset charsetOf(String s) {
        return Charset.forName(s);
    }

    public static String decodeSegment2(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeText2(String s) {
        return decode(s);
    }

    public static String internString2(String s) {
        return s.intern();
    }

    public static String formatMessage(String s, Object[] args) {
        return String.format(s, args);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decode(String s) {
        // Single pass. Only the low 16 bits of each key apply, so 0x464e0 acts as 0x64e0.
        StringBuilder builder = newBuilder();
        char[] cs = toChars(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendXorFirst(builder, (char) (cs[i] ^ 0x464e0));
                        int flag = decodeFlags[1];
                        if (flag >= 0 && flag % (0x5081232 ^ flag) == 5473171) {}
                        break;
                    }
                case 1:
                    {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x5881506a));
                        int flag = decodeFlags[2];
                        if (flag >= 0) {
                            while (flag % (0x4b93d17 ^ flag) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        appendXorThird(builder, (char) (cs[i] ^ 0xba9e2320));
                        int flag = decodeFlags[3];
                        if (flag >= 0) {
                            while ((flag & (0x5b29991 ^ flag)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~cs[i]);
                        int flag = decodeFlags[0];
                        break;
                    }
            }
        }
        return toText(builder);
    }

    // Lets a checked throwable pass without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the compiler accepts the throw.
        // The declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
