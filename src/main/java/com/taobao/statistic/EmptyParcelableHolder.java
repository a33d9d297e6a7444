/*
 * Defines the empty-holder subtype used as ParcelableHolder.EMPTY, whose held value is null,
 * together with static text helpers. unmaskText2 and xorDecodeText2 each rebuild a string one char
 * at a time, choosing the transform from the char's index modulo 4. unmaskText2 routes every step
 * through the public builder wrappers, while xorDecodeText2 calls StringBuilder directly.
 */
package com.taobao.statistic;

/**
 * Declared final, so the runtime type of the EMPTY sentinel cannot be subclassed. It keeps no
 * state beyond the parcelable field inherited from ParcelableHolder.
 */
public final class EmptyParcelableHolder extends ParcelableHolder {
    private static int[] guard = new int[] {75005072, 18248769, 84515598, 76011210};

    public EmptyParcelableHolder() {
        // Resolves to the ParcelableHolder(EmptyParcelableHolder) constructor, which leaves the content null.
        super(null);
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharsArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFourth(StringBuilder builder, char c) {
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

    /**
     * Maps index positions modulo 4 as follows: 0 is XORed with 0x3c625, 1 with 0x5848db7e, 2 with
     * 0xff985b6, and 3 is bitwise NOT. The char cast keeps only the low 16 bits of each mask, so
     * 0x3c625 acts as 0xc625. Example: a char 0x0041 at index 3 becomes 0xffbe. An empty input
     * yields an empty string, and a null input fails in toCharArray.
     */
    private static String unmaskText2(String masked) {
        StringBuilder builder = createBuilder();
        char[] chars = toCharsArray(masked);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    appendFirstChar(builder, (char) (chars[index] ^ 0x3c625));
                    int firstValue = guard[1];
                    break;
                }
                case 1: {
                    appendSecondChar(builder, (char) (chars[index] ^ 0x5848db7e));
                    int secondValue = guard[2];
                    break;
                }
                case 2: {
                    appendThirdChar(builder, (char) (chars[index] ^ 0xff985b6));
                    int thirdValue = guard[3];
                    break;
                }
                default: {
                    appendFourth(builder, (char) (~chars[index]));
                    int fourthValue = guard[0];
                    break;
                }
            }
        }

        return buildString(builder);
    }

    /**
     * Uses the same four-slot scheme with other masks. Each XOR and the NOT undo themselves, so
     * applying the transform twice returns the input. Example: at index 1 only the low bits 0x2d47
     * of 0x58552d47 affect the char.
     */
    private static String xorDecodeText2(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3deee));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x58552d47));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x1dad6278));
                    break;
                default:
                    builder.append((char) (~chars[index]));
                    break;
            }
        }

        return builder.toString();
    }

}
