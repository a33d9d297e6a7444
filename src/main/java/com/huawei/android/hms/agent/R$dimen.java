/*
 * Declares no abstract methods. It holds one shared instance, made by createInstance from
 * R$dimen$1 (which must implement R$dimen for the assignment to compile), plus static helpers that
 * unmask strings by character position. The instance is created when the interface itself is
 * initialized.
 */
package com.huawei.android.hms.agent;

import com.google.gason.R$dimen$1;

public interface R$dimen {
    static final int[] magicValues = {96119716, 80383189, 69584005, 24607505};
    /**
     * createInstance returns a fresh R$dimen$1 on each call, but this field calls it only once, so
     * every reader of the field sees the same object.
     */
    static final R$dimen instance = createInstance();

    static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    static R$dimen$1 createInstance() {
        return new R$dimen$1();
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

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    static String decodeCipher(String text) {
        // A true slot 1 condition jumps back to this label, dropping the builder built so far and
        // restarting at index 0.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // The effective keys are 0x001B, 0xBD9D and 0x35B5 for slots 0 to 2,
                        // because the char cast drops bits above 16; slot 3 complements. Index 9,
                        // for instance, is slot 1 and uses 0xBD9D.
                        appendChar2(builder, (char) (chars[i] ^ 0x4001b));
                        int check = magicValues[1];
                        if (check >= 0 && check % (0x4d080c4 ^ check) == 153014) {
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x5862bd9d));
                        int check2 = magicValues[2];
                        if (check2 >= 0 && (check2 & (0x5d65ac6 ^ check2)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0x50d035b5));
                        int check3 = magicValues[3];
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check4 = magicValues[0];
                        if (check4 >= 0) {
                            int probe;
                            do {
                                probe = check4 % (0x4f4e70d ^ check4);
                                check4 = 8485120;
                            } while (probe != 8485120);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Uses other keys than decodeCipher, effectively 0xC22E, 0x41E8 and 0xDA44, so the two
     * routines are not interchangeable.
     */
    static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2c22e));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56c941e8));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xdef1da44));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }
}
