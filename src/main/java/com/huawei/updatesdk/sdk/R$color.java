/*
 * Declares a contract for turning a reflected Field into a name through translateName, alongside
 * static StringBuilder helpers and two per-position XOR string decoders. Static interface methods
 * are not inherited by implementers, so callers must name R$color to reach the helpers and
 * decoders.
 */
package com.huawei.updatesdk.sdk;

import java.lang.reflect.Field;

public interface R$color {
    /**
     * Interface fields are implicitly public, static and final. decodeWithKeysLoop reads index 0
     * for position 3 and indexes 1 to 3 for positions 0 to 2.
     */
    static final int[] colorKeys = {76550932, 81521689, 33832475, 44842602};

    /**
     * Implementations receive a reflected Field and return a String for it; the interface itself
     * states nothing about null fields or null results.
     */
    String translateName(Field field);

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendFirst(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    static StringBuilder appendSecond(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    static StringBuilder appendThird(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    static StringBuilder appendFourth(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    static String buildString(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    // Decodes text whose characters are XOR-ed with a key that repeats every four characters.
    static String decodeXorTable(String str) {
        // Only the low 16 bits of each key survive the char cast: 0x4d95, 0xbbbc and 0xb386 for
        // positions 0 to 2, with position 3 inverted. An empty input yields an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x54d95));
                    break;
                case 1:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x59fdbbbc));
                    break;
                case 2:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x17ffb386));
                    break;
                default:
                    stringBuilder.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    // Same scheme with other keys; a key check may restart decoding from the beginning.
    static String decodeWithKeysLoop(String str) {
        restart:
        while (true) {
            // A fresh builder per pass means a restart from the position-3 check drops all partial
            // output. The effective keys here are 0xe1aa, 0x0207 and 0xe85e for positions 0 to 2.
            StringBuilder newStringBuilder = newStringBuilder();
            char[] toCharArray = toCharArray(str);
            for (int i = 0; i < toCharArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirst(newStringBuilder, (char) (toCharArray[i] ^ 0x1e1aa));
                        int check = colorKeys[1];
                        if (check >= 0) {
                            int result;
                            do {
                                result = check % (0x469c322 ^ check);
                                check = 11456695;
                            } while (result != 11456695);
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(newStringBuilder, (char) (toCharArray[i] ^ 0x56760207));
                        int check = colorKeys[2];
                        if (check >= 0 && check % (0x58cce88 ^ check) == 33832475) {
                        }
                        break;
                    }
                    case 2: {
                        appendThird(newStringBuilder, (char) (toCharArray[i] ^ 0xaa4ee85e));
                        int check = colorKeys[3];
                        if (check >= 0) {
                            while (check % (0x55a1f9c ^ check) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        // XOR with -1 is bitwise NOT, so 0x0061 becomes 0xff9e.
                        appendFourth(newStringBuilder, (char) (toCharArray[i] ^ -1));
                        int check = colorKeys[0];
                        if (check >= 0 && check % (0x5e4ffb7 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(newStringBuilder);
        }
    }
}
