/*
 * Holds one drawable, named source, created in the constructor as a SizedSink built from this
 * object and the given size. The field is final, so the SizedSink chosen at construction stays for
 * the object's lifetime. Private decodeKeyed and decodeXor unmask text per character, picking an
 * XOR mask or a complement by position modulo four.
 */
package com.bilibili.live;

import okio.drawable;

public class XorDecoder<A, B> {
    /**
     * Read only inside decodeKeyed's guard blocks; one of them can send that method back to its
     * restart label.
     */
    private static int[] xorKeys = new int[]{48336250 - 2, 73839478 - 0, 70757196 - 0, 23650788 - 0};
    /**
     * Assigned once and never replaced.
     */
    public final drawable source;

    public XorDecoder(long size) {
        // SizedSink receives a reference to this object while the constructor is still running,
        // and source is assigned only after SizedSink's constructor returns, so source is still
        // null during that call.
        this.source = new SizedSink(this, size);

    }

    // Unmasks each character according to its position modulo four.
    private static String decodeKeyed(String encodedConfig) {
        // Only the return below leaves this loop; a restart throws away the partly built string
        // and begins again from index 0.
        restart:
        while (true) {
            StringBuilder decodedConfig = XorDecoder.newBuilder();
            char[] configChars = XorDecoder.toCharArray(encodedConfig);
            for (int i = 0; i < configChars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // After the char cast the effective mask is 0xc9d2.
                        XorDecoder.appendMasked1(decodedConfig, (char) (configChars[i] ^ 0x4c9d2));
                        int guard = xorKeys[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x12bf6ab ^ guard);
                                guard = 71565652;
                            } while (probe != 71565652);
                        }
                        break;
                    }
                    case 1: {
                        XorDecoder.appendMasked2(decodedConfig, (char) (configChars[i] ^ 0x59d1aea2));
                        int guard = xorKeys[2];
                        // Taking this branch rebuilds the whole result from the first character.
                        if (guard >= 0 && (guard & (0x454fd29 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        XorDecoder.appendMasked3(decodedConfig, (char) (configChars[i] ^ 0x7b115247));
                        int guard = xorKeys[3];
                        break;
                    }
                    default: {
                        XorDecoder.appendMasked0(decodedConfig, (char) (~configChars[i]));
                        int guard = xorKeys[0];
                        if (guard >= 0) {
                            while (guard % (0x5e6f074 ^ guard) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return XorDecoder.buildString(decodedConfig);
        }
    }

    /**
     * Same per-position scheme without guards; the position 1 mask reduces to 0x085b after the
     * char cast.
     */
    private static String decodeXor(String encodedConfig) {
        StringBuilder decodedConfig = new StringBuilder();
        char[] configChars = encodedConfig.toCharArray();
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedConfig.append((char) (configChars[i] ^ 0x4a679));
                    break;
                case 1:
                    decodedConfig.append((char) (configChars[i] ^ 0x59c4085b));
                    break;
                case 2:
                    decodedConfig.append((char) (configChars[i] ^ 0x6bb85bae));
                    break;
                default:
                    decodedConfig.append((char) (~configChars[i]));
                    break;
            }
        }
        return decodedConfig.toString();
    }

    /**
     * Each wrapper forwards one StringBuilder or String call and adds no checks.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendMasked0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }
}
