/*
 * Implements ImageDecoder's partial-image listener by always returning false. ImageDecoder treats
 * false as a request to abort the decode instead of producing a partially decoded image. The class
 * also carries a private maskText and unmaskText pair that transform characters on a four-position
 * cycle, with unmaskText building through the static wrappers. decodeKeys is filled by the static
 * initializer before any method can read it.
 */
package com.google;

import android.graphics.ImageDecoder;
import android.support.v4.os.R$string$1;

public class R$string implements ImageDecoder.OnPartialImageListener {
    private static int[] decodeKeys;

    static {
        // unmaskText reads index 1 at position 0, index 2 at position 1, index 3 at position 2 and
        // index 0 at position 3.
        R$string.decodeKeys = new int[]{11188674, 8932521, 38521282, 78771433};
    }

    /**
     * The argument is ignored; the constructor does nothing beyond calling super.
     */
    public R$string(R$string$1 accessMarker) {
        super();
    }

    /**
     * Effective 16-bit constants are 0xeaa6, 0x8a64 and 0x8301, with position 3 complemented. For
     * example, 'A' at index 0 becomes 0x41 ^ 0xeaa6 = 0xeae7.
     */
    private static String maskText(String raw) {
        StringBuilder builder = new StringBuilder();
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    builder.append((char) (chars[i] ^ 0x3eaa6));
                    break;
                }
                case 1: {
                    builder.append((char) (chars[i] ^ 0x58568a64));
                    break;
                }
                case 2: {
                    builder.append((char) (chars[i] ^ 0x43298301));
                    break;
                }
                default: {
                    builder.append((char) ~chars[i]);
                    break;
                }
            }
        }

        return builder.toString();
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

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the four-position XOR/complement masking; the key checks only obscure the control flow
    private static String unmaskText(String encoded) {
        // A continue restart throws away the builder and reprocesses the whole input from index 0.
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits count, so this acts as 0xf5aa, not maskText's
                        // 0xeaa6 for the same position.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x1f5aa));
                        int key = R$string.decodeKeys[1];
                        if (key >= 0) {
                            while ((key & (0x44345e3 ^ key)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(builder, (char) (chars[i] ^ 0x56784be1));
                        int key = R$string.decodeKeys[2];
                        if (key >= 0) {
                            while (key % (0x2f24531 ^ key) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        // Effective constant 0x23d7; this position is the only one whose check can
                        // restart the whole loop.
                        appendThirdChar(builder, (char) (chars[i] ^ 0xad7223d7));
                        int key = R$string.decodeKeys[3];
                        if (key >= 0 && key % (0x11ffd51 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[i]);
                        int key = R$string.decodeKeys[0];
                        if (key >= 0) {
                            while (key % (0x1b59496 ^ key) <= 0) {}
                        }
                        break;
                    }
                }
            }

            return buildString(builder);
        }
    }

    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException exception) {
        // Returning false for every DecodeException means no partial image is ever accepted.
        return false;
    }
}
