/*
 * Carries two parallel sets of public display fields, a primary and a secondary, each with an
 * R$color, a visibility flag and an R$integer. It also has a private string decoder. The decoder
 * splits the input into chars, appends each one after a position-based transform through the
 * static StringBuilder wrappers, and returns the built string.
 */
package com.xiaomi.mipush.sdk;

import com.google.common.R$integer;

public class StringFieldDeserializerThrowableDeserializerTimeDeserializer {
    private static int[] decodeKeys = {6432957, 52671583, 18016737, 99952873};
    /**
     * Public and not set by anything here, so it stays null until outside code assigns it; the
     * same holds for secondaryColor and both icon fields.
     */
    public com.google.common.base.R$color primaryColor;
    /**
     * False until assigned, as is secondaryVisible.
     */
    public boolean primaryVisible;
    public R$integer primaryIcon;
    public com.google.common.base.R$color secondaryColor;
    public boolean secondaryVisible;
    public R$integer secondaryIcon;

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendLast(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    // Decodes a string whose characters are XORed with a key chosen by position modulo 4.
    private static String decodeString(String str) {
        StringBuilder sb = newBuilder();
        char[] charArray = toChars(str);
        for (int i = 0; i < charArray.length; i++) {
            // Index modulo 4 selects the transform; index 7 gives 3, which falls to the default
            // branch and complements the character.
            switch (i % 4) {
                case 0: {
                    // The XOR result is narrowed to char, so only the low 16 bits of the constant
                    // matter.
                    appendFirst(sb, (char) (charArray[i] ^ 0x3c82d));
                    int key = decodeKeys[1];
                    if (key >= 0) {
                        while ((key & (0x900be0 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    appendSecond(sb, (char) (charArray[i] ^ 0x5848ee81));
                    int key = decodeKeys[2];
                    if (key >= 0) {
                        while (key % (0x4bb209c ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendThird(sb, (char) (charArray[i] ^ 0x10055326));
                    int key = decodeKeys[3];
                    if (key >= 0 && key % (0x1a7a2c0 ^ key) == 27434688) {
                    }
                    break;
                }
                default: {
                    appendLast(sb, (char) ~charArray[i]);
                    // The key is read after the append, so it affects only how the case ends,
                    // never the output.
                    int key = decodeKeys[0];
                    if (key >= 0) {
                        int result;
                        do {
                            result = key % (0x33b1a7d ^ key);
                            key = 6432957;
                        } while (result != 6432957);
                    }
                    break;
                }
            }
        }
        // The result has exactly as many characters as the input; empty input returns an empty
        // string.
        return builderToString(sb);
    }
}
