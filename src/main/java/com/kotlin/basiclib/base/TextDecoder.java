/*
 * Declares a type whose static members reverse a four-position character transform and hold a
 * default instance built by createDecoder. Both transforms walk the input, choose an XOR key by
 * index mod 4 and complement every fourth char. decryptText also reads seedValues before moving to
 * the next char. Interface fields are implicitly public static final, so defaultDecoder is set
 * once when the interface initializes.
 */
package com.kotlin.basiclib.base;

public interface TextDecoder {
    // 控制流用的常量
    static int[] seedValues = {75014709, 25669458, 96495018, 45738236};

    // 默认实例
    static TextDecoder defaultDecoder = createDecoder();

    /**
     * Index mod 4 picks the operation: indexes 0, 4, 8 use the first key and 3, 7 are
     * complemented. The char cast keeps only the low 16 bits of each key, so 0x1fbd3 acts as
     * 0xfbd3.
     */
    static String xorDecodeAlt(String s) {
        StringBuilder sb = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x1fbd3));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x5682b125));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0xdd1e25a1));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }


    /**
     * Same layout as xorDecodeAlt but with different keys, with a seedValues guard after each
     * appended char. Case 2 can restart from an empty builder on the unchanged input, so a restart
     * repeats work rather than changing the output.
     */
    static String decryptText(String s) {
        restart:
        while (true) {
            StringBuilder sb = newTextBuilder();
            char[] arr = toCharsOf(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Truncated by the cast: 0x4f684 acts as 0xf684 and 0x59e098d9 below acts
                        // as 0x98d9.
                        appendCharF(sb, (char) (arr[i] ^ 0x4f684));
                        int guard = seedValues[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0xeb31c6 ^ guard);
                                guard = 17075728;
                            } while (probe != 17075728);
                        }
                        break;
                    }
                    case 1: {
                        appendCharG(sb, (char) (arr[i] ^ 0x59e098d9));
                        int guard = seedValues[2];
                        if (guard >= 0) {
                            while ((guard & (0x4283c2f ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendCharH(sb, (char) (arr[i] ^ 0xaeb274f5));
                        int guard = seedValues[3];
                        if (guard >= 0 && guard % (0x7dac22 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Complement undoes itself, so this position needs no key.
                        appendCharE(sb, (char) ~arr[i]);
                        int guard = seedValues[0];
                        if (guard >= 0) {
                            while ((guard & (0x3253e9a ^ guard)) <= 0) {}
                        }
                        break;
                    }
                }
            }
            return builderToText(sb);
        }
    }

    /**
     * Called once, during interface initialization, to fill defaultDecoder.
     */
    static XorTextDecoder createDecoder() {
        return new XorTextDecoder();
    }

    /**
     * One-line wrappers that decryptText calls in place of direct StringBuilder and String calls.
     */
    static StringBuilder newTextBuilder() { return new StringBuilder(); }
    static char[] toCharsOf(String s) { return s.toCharArray(); }
    static StringBuilder appendCharE(StringBuilder sb, char c) { return sb.append(c); }
    static StringBuilder appendCharF(StringBuilder sb, char c) { return sb.append(c); }
    static StringBuilder appendCharG(StringBuilder sb, char c) { return sb.append(c); }
    static StringBuilder appendCharH(StringBuilder sb, char c) { return sb.append(c); }
    static String builderToText(StringBuilder sb) { return sb.toString(); }
}
