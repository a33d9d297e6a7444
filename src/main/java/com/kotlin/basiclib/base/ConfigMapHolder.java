/*
 * Holds a four-entry seed table and two private string transforms that rewrite each character by
 * its position modulo 4: positions 0 to 2 are XORed with a fixed key each, and position 3 is
 * bit-inverted. xorMask applies this directly. xorDecodeLoop applies the same scheme through the
 * public append and builder helpers, and after each character reads one decodeSeeds entry that
 * gates an extra loop. The constructor only calls newHashMap and keeps nothing, so instances carry
 * no state.
 */
package com.kotlin.basiclib.base;

import java.util.HashMap;

public class ConfigMapHolder {
    /**
     * Read only by xorDecodeLoop: index 1 after a position-0 character, 2 after position 1, 3
     * after position 2 and 0 after position 3.
     */
    private static int[] decodeSeeds = new int[]{13495791, 85548204, 37858184, 13394650};

    public ConfigMapHolder() {
        // The new map is returned and dropped; no field receives it.
        newHashMap();
    }

    private static String xorMask(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();

        for(int index = 0; index < chars.length; ++index) {
            // The cast to char keeps only the low 16 bits, so the upper bits of each XOR key never
            // reach the output. For a six-character input, indexes 0 and 4 use the first key, 1
            // and 5 the second, 2 the third, and 3 is inverted.
            switch (index % 4) {
                case 0:
                    builder.append((char)(chars[index] ^ 0x3c2da));
                    break;
                case 1:
                    builder.append((char)(chars[index] ^ 0x58486b97));
                    break;
                case 2:
                    builder.append((char)(chars[index] ^ 0xfd99c9e));
                    break;
                default:
                    builder.append((char)(~chars[index]));
            }
        }

        return builder.toString();
    }

    /**
     * All four appendChar helpers append the value and return the same builder, so they are
     * interchangeable and can be chained.
     */
    public static StringBuilder appendCharA(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static StringBuilder appendCharB(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static StringBuilder appendCharC(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static String builderText(StringBuilder builder) {
        return builder.toString();
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendCharD(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    private static String xorDecodeLoop(String text) {
        // The label lets the seed test in case 1 abandon the current pass and begin again with a
        // fresh builder and char array, so characters appended so far are dropped rather than
        // duplicated.
        restart:
        while(true) {
            StringBuilder builder = createBuilder();
            char[] chars = toChars(text);

            for(int index = 0; index < chars.length; ++index) {
                switch (index % 4) {
                    case 0: {
                        appendCharA(builder, (char)(chars[index] ^ 0x3a658));
                        int seed = decodeSeeds[1];
                        if (seed >= 0) {
                            // Nothing in the body changes seed, so the result of the first test
                            // decides the whole loop.
                            while ((seed & (0xe03955 ^ seed)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(builder, (char)(chars[index] ^ 0x583ba5f2));
                        int seed = decodeSeeds[2];
                        if (seed >= 0 && seed % (0x25a5723 ^ seed) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharC(builder, (char)(chars[index] ^ 0xde261158));
                        int seed = decodeSeeds[3];
                        if (seed >= 0 && seed % (0xb02cc6 ^ seed) == 5248190) {}
                        break;
                    }
                    default: {
                        appendCharD(builder, (char)(~chars[index]));
                        int seed = decodeSeeds[0];
                        if (seed >= 0) {
                            int check;
                            // The first pass tests the stored seed. Any later pass tests 8979591,
                            // the value assigned inside, and the loop ends once check equals that
                            // value.
                            do {
                                check = seed & (0x176f968 ^ seed);
                                seed = 8979591;
                            } while (check != 8979591);
                        }
                    }
                }
            }

            return builderText(builder);
        }
    }
}
