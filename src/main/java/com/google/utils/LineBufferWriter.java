/*
 * Writer that gathers written characters into lineBuffer until a newline. A newline, flush() or
 * close() each call flushLines, through closeLines, flushAllLines or flushOnNewline, and these
 * helpers differ only in the static key they check after the call. flushLines turns the buffered
 * text into a String and then empties the buffer. The newline itself is never stored. The tag
 * given to the constructor is kept in a public final field.
 */
package com.google.utils;

import java.io.Writer;

public class LineBufferWriter extends Writer {
    private static int[] keyTable = new int[]{61216899, 91727879, 24543587, 84315960};
    private static int[] closeLoopKey = new int[]{61744479};
    private static int[] clearLoopKey = new int[]{22515664};
    private static int[] writeKeys = new int[]{766687, 71167519};
    private static int[] flushLinesKey = new int[]{91709525};
    private static int[] flushAllKey = new int[]{34557377};
    private static int[] flushKey = new int[]{70596011};
    /**
     * Both entries are used in flushLines: the first can send the loop back before clearing, the
     * second decides whether the loop breaks after clearing.
     */
    private static int[] lineKeys = new int[]{4992190, 10454518};

    public final String tag;
    /**
     * The initial capacity is 128 and grows as needed; it holds only the characters since the last
     * newline or flush.
     */
    public StringBuilder lineBuffer = new StringBuilder(128);

    public LineBufferWriter(String str) {
        this.tag = str;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * closeLines, flushAllLines and flushOnNewline each run flushLines at least once; whether they
     * repeat depends only on their own key.
     */
    public static void closeLines(LineBufferWriter ca) {
        int k;
        do {
            ca.flushLines();
            k = flushLinesKey[0];
        } while (k >= 0 && (k % (0x1807762 ^ k)) == 0);
    }

    public static void flushAllLines(LineBufferWriter ca) {
        int k;
        do {
            ca.flushLines();
            k = flushAllKey[0];
        } while (k >= 0 && (k % (0x404d3d9 ^ k)) == 0);
    }

    public static  StringBuilder getLineBuffer(LineBufferWriter ca) {
        return ca.lineBuffer;
    }

    public static int bufferLength(StringBuilder sb) {
        return sb.length();
    }

    public static  StringBuilder getLineBuffer2(LineBufferWriter ca) {
        return ca.lineBuffer;
    }

    public static String builderToString2(StringBuilder sb) {
        return sb.toString();
    }

    public static  StringBuilder getLineBuffer3(LineBufferWriter ca) {
        return ca.lineBuffer;
    }

    public static int bufferLength2(StringBuilder sb) {
        return sb.length();
    }

    /**
     * Deleting from 0 to the full length empties the builder while keeping its capacity.
     */
    public static StringBuilder deleteRange(StringBuilder sb, int from, int to) {
        return sb.delete(from, to);
    }

    public static void flushOnNewline(LineBufferWriter ca) {
        int k;
        do {
            ca.flushLines();
            k = clearLoopKey[0];
        } while (k >= 0 && (k & (0x578e675 ^ k)) == 0);
    }

    public static StringBuilder getLineBuffer4(LineBufferWriter ca) {
        return ca.lineBuffer;
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s) {
        // There is no restart label here, so the output always comes from a single pass.
        StringBuilder sb = newStringBuilder();
        char[] arr = toCharArray(s);
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The cast keeps the low 16 bits, so 0x501ba acts as 0x01ba.
                    appendXorOne(sb, (char) (arr[i] ^ 0x501ba));
                    int k = keyTable[1];
                    if (k >= 0) {
                        int rest;
                        do {
                            rest = k % (0x12dad5 ^ k);
                            k = 1193269;
                        } while (rest != 1193269);
                    }
                    break;
                }
                case 1: {
                    appendXorTwo(sb, (char) (arr[i] ^ 0x59e1f1d8));
                    int k = keyTable[2];
                    if (k >= 0) {
                        while (k % (0x49c5144 ^ k) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendXorThree(sb, (char) (arr[i] ^ 0xb04ecd0a));
                    int k = keyTable[3];
                    if (k >= 0) {
                        while (k % (0x5176b2e ^ k) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    appendComplement(sb, (char) ~arr[i]);
                    int k = keyTable[0];
                    if (k >= 0) {
                        while ((k & (0xe123c7 ^ k)) <= 0) {
                        }
                    }
                    break;
                }
            }
        }
        return builderToString(sb);
    }

    @Override
    public void close() {
        // close only drains the buffer and keeps no closed state, so later writes still append to
        // lineBuffer.
        int k;
        do {
            closeLines(this);
            k = closeLoopKey[0];
        } while (k >= 0 && (k % (0x379675c ^ k)) == 0);
    }

    @Override
    public void flush() {
        flushAllLines(this);
        int k = flushKey[0];
        if (k >= 0) {
            int rest;
            do {
                rest = k % (0x2f88d5e ^ k);
                k = 70596011;
            } while (rest != 70596011);
            return;
        }
    }

    // Builds the buffered line and then clears the buffer; the line itself is not passed on.
    public final void flushLines() {
        // The loop runs only while text is buffered; after the delete below the buffer is empty,
        // so the next test ends the loop even when the break is not taken.
        while (bufferLength(getLineBuffer(this)) > 0) {
            builderToString2(getLineBuffer2(this));
            int k = lineKeys[0];
            // Taking this continue skips the clearing step, so the length test sees the same text
            // again and the string is rebuilt.
            if (k >= 0 && k % (0x1656aa2 ^ k) == 0) {
                continue;
            }
            StringBuilder buffer = getLineBuffer3(this);
            deleteRange(buffer, 0, bufferLength2(buffer));
            int k2 = lineKeys[1];
            // Breaks when the check fails; otherwise control returns to the length test, which now
            // finds an empty buffer.
            if (k2 < 0 || k2 % (0x25ce6d5 ^ k2) != 0) {
                break;
            }
        }
    }

    @Override
    public void write(char[] buffer, int from, int to) {
        // The third parameter is used as a count, so write(chars, 2, 3) handles chars[2], chars[3]
        // and chars[4].
        for (int i = 0; i < to; i++) {
            char c = buffer[from + i];
            // For input "ab\ncd", "ab" is flushed at the newline and "cd" stays buffered until the
            // next newline, flush or close; a '\r' would be kept in the buffer.
            if (c == '\n') {
                flushOnNewline(this);
                int k = writeKeys[0];
            } else {
                appendChar(getLineBuffer4(this), c);
                int k = writeKeys[1];
                if (k >= 0) {
                    while ((k & (0x2b1d8fa ^ k)) <= 0) {
                    }
                }
            }
        }
    }
}
