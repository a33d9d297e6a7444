/*
 * Declares a two-step contract: resolveColor produces a value from an input, and applyToTarget
 * hands a value to a q_2 target. R in this package fills both in by delegating to another R$attr
 * and rejecting results of the wrong type. Alongside the contract sit static helpers, each
 * wrapping one StringBuilder or String call, and two private decoders that rebuild text by cycling
 * through four per-position rules. The second decoder routes every step through those helpers and
 * reads attrKeys between characters, and it can drop its partial output and start again from the
 * first character.
 */
package com.bilibili.lib;

import androidx.core.q_2;

public abstract class R$attr<T> {
    /**
     * Read only by unscrambleB: index 1 after a position-0 character, index 2 after position 1,
     * index 3 after position 2 and index 0 after position 3.
     */
    private static int[] attrKeys = {84474482, 15598347, 87205381, 34753469};

    public abstract Object resolveColor(com.taobao.accs.R$color color);

    public abstract void applyToTarget(q_2 target, Object obj);

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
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

    // Reverses the per-position XOR/complement scrambling of a string.
    private static String unscrambleA(String input) {
        StringBuilder out = new StringBuilder();
        char[] chars = input.toCharArray();
        int i = 0;
        while (i < chars.length) {
            // Index modulo 4 picks the rule: an XOR with a constant for remainders 0 to 2 and a
            // bitwise complement for 3. The cast to char keeps only the low 16 bits, so 0x3900b
            // acts as 0x900b.
            switch (i % 4) {
                case 0:
                    out.append((char) (chars[i] ^ 0x3900b));
                    break;
                case 1:
                    out.append((char) (chars[i] ^ 0x5838f6dd));
                    break;
                case 2:
                    out.append((char) (chars[i] ^ 0xdada6475));
                    break;
                default:
                    // Each rule is its own inverse, so decoding twice returns the input; for
                    // example, 'A' (0x0041) at position 3 becomes 0xFFBE, and complementing 0xFFBE
                    // gives 0x0041 again.
                    out.append((char) (~chars[i]));
                    break;
            }
            i++;
        }
        return out.toString();
    }

    private static String unscrambleB(String input) {
        // Applies the same four-position scheme as unscrambleA with different constants. A
        // continue restart discards the builder and decodes again from index 0, so the returned
        // string never mixes characters from two passes.
        restart:
        while (true) {
            StringBuilder out2 = newBuilder();
            char[] out2Chars = toChars(input);
            int i = 0;
            while (i < out2Chars.length) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(out2, (char) (out2Chars[i] ^ 0x4de12));
                        int guard = attrKeys[1];
                        if (guard >= 0) {
                            while (guard % (0x2b58f59 ^ guard) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(out2, (char) (out2Chars[i] ^ 0x59d3f93a));
                        int guard = attrKeys[2];
                        if (guard >= 0 && guard % (0x550b703 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(out2, (char) (out2Chars[i] ^ 0xa0e2bb6e));
                        int guard = attrKeys[3];
                        if (guard >= 0) {
                            int masked;
                            // The first pass masks the attrKeys value; every later pass masks the
                            // fixed 34620349, and the loop ends only when the masked result equals
                            // that constant.
                            do {
                                masked = guard & (0x1ca0c40 ^ guard);
                                guard = 34620349;
                            } while (masked != 34620349);
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(out2, (char) (~out2Chars[i]));
                        int guard = attrKeys[0];
                        if (guard >= 0 && guard % (0x2862e7d ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
                i++;
            }
            // Reached only after every character has been appended in one pass; an empty input
            // skips the loop and returns an empty string.
            return buildString(out2);
        }
    }
}
