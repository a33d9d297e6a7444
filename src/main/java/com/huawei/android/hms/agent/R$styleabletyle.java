/*
 * Implements two interfaces, com.huawei.android.hms.pps.R$styleabletyle and s, with no instance
 * state and no instance methods of its own; its constructor accepts two arguments and drops both.
 * Everything else in the class is a static string-unmasking helper.
 */
package com.huawei.android.hms.agent;

import com.google.common.base.R$styleabletyle$1;
import com.kotlin.basiclib.user.s;

public final class R$styleabletyle implements com.huawei.android.hms.pps.R$styleabletyle, s {
    private static int[] magicValues = {47338752, 27707772, 5275459, 91740315};

    /**
     * Neither argument is stored or checked, so passing null has no effect.
     */
    public R$styleabletyle(com.google.common.base.R$styleabletyle style, R$styleabletyle$1 token) {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            // The effective keys are 0xB562, 0xFEDD and 0x951C for slots 0 to 2 after the char
            // cast, and slot 3 complements. Index 4, for example, is back in slot 0.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x3b562));
                        int check = magicValues[1];
                        // When this holds, the partial builder is dropped and decoding restarts
                        // from index 0.
                        if (check >= 0 && (check & (0x342ed2a ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x5846fedd));
                        int check2 = magicValues[2];
                        if (check2 >= 0) {
                            while (check2 % (0x22a0869 ^ check2) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xe27951c));
                        int check4 = magicValues[3];
                        if (check4 >= 0 && check4 % (0x7ffe8b ^ check4) == 7320203) {
                        }
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check5 = magicValues[0];
                        if (check5 >= 0) {
                            int probe;
                            do {
                                probe = check5 % (0x1e42065 ^ check5);
                                check5 = 47338752;
                            } while (probe != 47338752);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }
}
