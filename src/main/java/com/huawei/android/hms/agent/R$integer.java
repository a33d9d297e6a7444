/*
 * Mutable record of six public fields: size, a colour set, and four edge values named left, top,
 * right and bottom. Callers read and write the fields directly, and the class performs no checks.
 * The no-argument constructor leaves every int at 0 and colorSet null; the two-argument one sets
 * only size and colorSet.
 */
package com.huawei.android.hms.agent;

public final class R$integer {
    private static int[] magicValues = {28353834, 78592052, 71143928, 79047268};
    public int bottom;
    public com.google.common.base.R$color colorSet;
    public int left;
    public int right;
    public int size;
    public int top;

    public R$integer() {
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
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

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        // The effective keys are 0xD57B, 0x08FB and 0x5857 for slots 0 to 2 after the char cast,
        // and slot 3 complements. This version has no restart label, so it makes a single pass; an
        // empty input returns an empty string.
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendChar4(builder, (char) (chars[i] ^ 0x4d57b));
                    int check = magicValues[1];
                    if (check >= 0 && check % (0x1f00a1c ^ check) == 78592052) {
                    }
                    break;
                case 1:
                    appendChar2(builder, (char) (chars[i] ^ 0x59d308fb));
                    int check2 = magicValues[2];
                    if (check2 >= 0) {
                        while (check2 % (0x1644c10 ^ check2) <= 0) {
                        }
                    }
                    break;
                case 2:
                    appendChar3(builder, (char) (chars[i] ^ 0xa08d5857));
                    int check4 = magicValues[3];
                    if (check4 >= 0) {
                        while ((check4 & (0x1d09d3b ^ check4)) <= 0) {
                        }
                    }
                    break;
                default:
                    appendChar1(builder, (char) (~chars[i]));
                    int check6 = magicValues[0];
                    if (check6 >= 0) {
                        while (check6 % (0x3899daa ^ check6) <= 0) {
                        }
                    }
                    break;
            }
        }
        return builderToString(builder);
    }

    /**
     * Its keys, effectively 0x42B7, 0x06DF and 0x9A3E, differ from decodeCipher's, so output from
     * one cannot be read back with the other.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x442b7));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x587406df));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x87969a3e));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Leaves left, top, right and bottom at 0, so callers must assign them separately.
     */
    public R$integer(int size, com.google.common.base.R$color colorSet) {
        this.size = size;
        this.colorSet = colorSet;
    }
}
