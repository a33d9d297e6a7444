/*
 * Declares one abstract method, b, which returns a type from com.taobao.statistic, and carries
 * static helpers that unmask strings. decodeCipher builds its output one character at a time
 * through the append wrappers and picks each character's mask from its index modulo 4.
 */
package com.huawei.android.hms.agent;

import com.taobao.statistic.b;

public interface R$color {
    /**
     * As an interface field it is implicitly public, static and final; decodeCipher reads it only
     * in the checks after each append.
     */
    static final int[] magicValues = {57611110, 69204226, 38635938, 87963631};

    b b();

    /**
     * Uses keys that differ from decodeCipher's, effectively 0xE1A2, 0x965B and 0xFABD, so the two
     * routines give different output for the same input.
     */
    static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3e1a2));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5855965b));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x42d3fabd));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    static String decodeCipher(String text) {
        // When the slot 1 condition below holds, control returns to this label, discarding the
        // partial builder and starting again at index 0, so the output never mixes two passes.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // After the char cast the effective keys are 0xE076, 0xDCC5 and 0x96EA for
                        // slots 0 to 2, and slot 3 complements. Index 7 is slot 3, so 'A' (0x0041)
                        // becomes 0xFFBE. An empty input returns an empty string.
                        appendChar2(builder, (char) (chars[i] ^ 0x2e076));
                        int check = magicValues[1];
                        if (check >= 0) {
                            while ((check & (0x2460112 ^ check)) <= 0) {
                            }
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x56ccdcc5));
                        int check2 = magicValues[2];
                        if (check2 >= 0 && (check2 & (0x5a1a03f ^ check2)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xe28896ea));
                        int check3 = magicValues[3];
                        if (check3 >= 0) {
                            while ((check3 & (0x30b7b3e ^ check3)) <= 0) {
                            }
                        }
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check4 = magicValues[0];
                        if (check4 >= 0) {
                            int probe;
                            do {
                                probe = check4 % (0x3bfdc48 ^ check4);
                                check4 = 2873006;
                            } while (probe != 2873006);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }
}
