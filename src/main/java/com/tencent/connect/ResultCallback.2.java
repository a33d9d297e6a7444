package com.tencent.connect;

import androidx.core.RequestHandle;

/**
 * As an interface field this is implicitly public static final. The array reference is fixed, but
 * its elements can still be written.
 */
public interface ResultCallback {
    int[] magicValues = {54182825, 48058420, 53761602, 93524724};

    void onComplete();
    void onError(CharsetDigestHolder holder, Exception error, RequestHandle handler, ErrorContext context);

    void onResult(CharsetDigestHolder holder, Object result, RequestHandle handler, ErrorContext context, CharsetDigestHolder other);

    /**
     * Static interface methods are not inherited; implementors call them as
     * ResultCallback.newBuilder() and so on.
     */
    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendKeyedA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendKeyedB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendKeyedC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * A private interface method, so this file needs Java 9 or later. Index % 4 picks the
     * transform; after the char cast the keys act as 0x897a, 0x1c2a and 0x4743, and the fourth
     * slot flips all 16 bits.
     */
    private static String unscrambleAlt(String input) {
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendKeyedA(sb, (char) (chars[i] ^ 0x3897a));
                    // seed is declared here but scoped to the whole switch block. A jump to a
                    // later case skips this initializer, so each later case must assign seed
                    // before reading it.
                    int seed = magicValues[1];
                    if (seed >= 0) {
                        while (seed % (0x528e84b ^ seed) <= 0) {}
                    }
                    break;
                case 1:
                    appendKeyedB(sb, (char) (chars[i] ^ 0x58381c2a));
                    seed = magicValues[2];
                    if (seed >= 0) {
                        while (seed % (0xea1eda ^ seed) <= 0) {}
                    }
                    break;
                case 2:
                    appendKeyedC(sb, (char) (chars[i] ^ 0xd9694743));
                    seed = magicValues[3];
                    if (seed >= 0) {
                        int rest;
                        do {
                            rest = seed % (0x3ec6778 ^ seed);
                            seed = 93524724;
                        } while (rest != 93524724);
                    }
                    break;
                default:
                    appendInverted(sb, (char) (~chars[i]));
                    seed = magicValues[0];
                    break;
            }
        }
        return builderToString(sb);
    }

    private static java.lang.String unscramblePlain(java.lang.String data) {
        StringBuilder sb = new StringBuilder();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x3cf0e));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5849cf42));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x1180d2b7));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
