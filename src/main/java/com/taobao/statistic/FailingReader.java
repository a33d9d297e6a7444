/*
 * A Reader whose read and close both throw a fresh AssertionError instead of producing characters
 * or releasing anything, so any use of it as a character source fails at the first call. Alongside
 * it sit two private string transforms that map each character by its index mod 4. One-line public
 * wrappers around StringBuilder and String calls carry out the individual steps of one of those
 * transforms.
 */
package com.taobao.statistic;

import java.io.Reader;

public class FailingReader extends Reader {

    /**
     * Read only by decodeWithKeys, where index-0 characters read entry 1, index 1 reads entry 2,
     * index 2 reads entry 3 and index 3 reads entry 0. The values feed checks on a local variable
     * and never reach the appended output.
     */
    private static int[] xorKeys = new int[]{24052917, 59776285, 75106075, 60148802};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(final String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorA(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorB(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorC(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static String builderToString(final StringBuilder builder) {
        return builder.toString();
    }

    /**
     * newError serves close and newErrorB serves read, and both build an AssertionError with no
     * message or cause.
     */
    public static AssertionError newError() {
        return new AssertionError();
    }

    public static AssertionError newErrorB() {
        return new AssertionError();
    }

    /**
     * Keeps the input length and maps each character by slot: XOR with a slot constant for slots
     * 0–2, bitwise NOT for slot 3. The char cast keeps only the low 16 bits, so each step undoes
     * itself and running the method twice gives the input back. An empty input gives an empty
     * string.
     */
    private static String decodeWithKeys(final String input) {
        final StringBuilder builder = newBuilder();
        final char[] chars = toCharArray(input);
        int i = 0;
        while (i < chars.length) {
            int c;
            // Example: index 6 gives 6 % 4 = 2, so that character goes through the slot-2
            // constant, and index 7 gives 3 and falls to default.
            switch (i % 4) {
                case 0: {
                    c = chars[i];
                    appendXorA(builder, (char) (c ^ 0x35908));
                    int key = xorKeys[1];
                    if (key >= 0) {
                        while ((key & (0x1f7c0bb ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    c = chars[i];
                    appendXorB(builder, (char) (c ^ 0x581f811a));
                    int key = xorKeys[2];
                    break;
                }
                case 2: {
                    c = chars[i];
                    appendXorC(builder, (char) (c ^ 0x1f7465ff));
                    int key = xorKeys[3];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0xf0f174 ^ key);
                            key = 3182348;
                        } while (remainder != 3182348);
                    }
                    break;
                }
                default: {
                    c = chars[i];
                    // The complement flips all 16 bits, so 'A' (0x0041) becomes 0xFFBE.
                    appendInverted(builder, (char) ~c);
                    int key = xorKeys[0];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0xb508e ^ key);
                            key = 23331889;
                        } while (masked != 23331889);
                    }
                    break;
                }
            }
            i++;
        }
        return builderToString(builder);
    }

    /**
     * Uses the same slot scheme as decodeWithKeys but with its own constants and no key checks, so
     * the two methods give different results for the same input. A null input fails at
     * toCharArray.
     */
    private static String decodeWithXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] inChars = data.toCharArray();
        for (int i = 0; i < inChars.length; i++) {
            int c = inChars[i];
            switch (i % 4) {
                case 0:
                    c ^= 0x39083;
                    sb.append((char) c);
                    break;

                case 1:
                    c ^= 0x5838fd67;
                    sb.append((char) c);
                    break;

                case 2:
                    c ^= 0xdadaf037;
                    sb.append((char) c);
                    break;

                case 3:
                    sb.append((char) ~c);
                    break;
            }

        }
        data = sb.toString();
        return data;
    }

    /**
     * Every call ends in an AssertionError rather than returning a count or -1, whatever buffer,
     * offset or length is passed.
     */
    @Override
    public int read(char[] cbuf, int off, int len) {
        throw newErrorB();
    }

    /**
     * Closing also throws, so a try-with-resources block around this reader ends in an
     * AssertionError even when its body never reads.
     */
    @Override
    public void close() {
        throw newError();
    }
}
