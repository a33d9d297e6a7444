/*
 * Holds a number as its source text and parses it only when a numeric view is requested, so the
 * text is kept exactly as given. Each Number method parses value afresh and caches nothing.
 * intValue and longValue fall back to wider parsers when the narrow one rejects the text, while
 * doubleValue and floatValue parse directly. equals and hashCode use only the string, so "1" and
 * "1.0" differ. Serialization writes a BigDecimal in place of the instance.
 */
package com.google.gson;

import java.math.BigDecimal;

public final class R$attr extends Number {
    private static int[] decodeKeys = new int[]{76487938, 33358475, 51895399, 6113162};
    /**
     * No validation happens in the constructor. Malformed text fails only when a numeric method
     * parses it.
     */
    public final String value;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String getValueForDecimal(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static String getValueForDouble(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static double parseDouble(String str) {
        return Double.parseDouble(str);
    }

    public static String getValueForEquals(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static String getOtherValue(R$attr r$attr) {
        return (String) r$attr.value;
    }

    /**
     * String.equals is true only for another String with the same chars.
     */
    public static boolean valueEquals(String a, Object b) {
        return a.equals(b);
    }

    public static String getValueForFloat(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static float parseFloat(String str) {
        return Float.parseFloat(str);
    }

    public static String getValueForHash(R$attr r$attr) {
        return (String) r$attr.value;
    }

    /**
     * String.hashCode keeps hashCode consistent with equals, since both depend only on the text.
     */
    public static int hashOf(String str) {
        return str.hashCode();
    }

    public static String getValueForInt(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static int parseInt(String str) {
        return Integer.parseInt(str);
    }

    public static String getValueForLong(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static long parseLong(String str) {
        return Long.parseLong(str);
    }

    public static String getValueForBigInt(R$attr r$attr) {
        return (String) r$attr.value;
    }

    /**
     * BigDecimal.intValue drops any fraction and keeps the low 32 bits of the integer part.
     */
    public static int toIntValue(BigDecimal decimal) {
        return decimal.intValue();
    }

    public static String getValueForLongValue(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public static long parseLongValue(String str) {
        return Long.parseLong(str);
    }

    public static String getValueForBigLong(R$attr r$attr) {
        return (String) r$attr.value;
    }

    /**
     * BigDecimal.longValue drops any fraction and keeps the low 64 bits of the integer part.
     */
    public static long toLongValue(BigDecimal decimal) {
        return decimal.longValue();
    }

    public static String getValueText(R$attr r$attr) {
        return (String) r$attr.value;
    }

    public R$attr(String value) {
        this.value = value;
    }

    // Decodes text by XOR-ing each char with a key chosen by its position modulo 4.
    private static String decodeString(String text) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = charsOf(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorA(builder, (char) (chars[i] ^ 0x3fd51));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x1397e49 ^ key);
                                key = 12845186;
                            } while (masked != 12845186);
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(builder, (char) (chars[i] ^ 0x58625449));
                        int key = decodeKeys[2];
                        break;
                    }
                    case 2: {
                        appendXorC(builder, (char) (chars[i] ^ 0x50a74f52));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x2cb26a0 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendComplement(builder, (char) ~chars[i]);
                        int key = decodeKeys[0];
                        if (key >= 0 && key % (0x2ffd6e8 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    private static String decodeSimple(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x502b4));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x59e1f9f5));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xb0594513));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Java serialization calls this and writes the returned BigDecimal instead, so reading the
     * object back yields a BigDecimal, not an R$attr. Text that BigDecimal rejects throws
     * NumberFormatException while writing.
     */
    private Object writeReplace() {
        return new BigDecimal(getValueForDecimal(this));
    }

    @Override
    public double doubleValue() {
        // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3".
        return parseDouble(getValueForDouble(this));
    }

    @Override
    public boolean equals(Object other) {
        boolean result2;
        boolean z = true;
        if (this != other) {
            // instanceof is false for null, so a null argument returns false here.
            if (!(other instanceof R$attr)) {
                return false;
            }
            String a = getValueForEquals(this);
            String b = getOtherValue((R$attr) other);
            // a == b covers the same reference, including both values being null, before falling
            // back to String.equals.
            if (!(a == b || valueEquals(a, b))) {
                z = false;
            }
            result2 = z;
        } else {
            result2 = true;
        }
        return result2;
    }

    @Override
    public float floatValue() {
        return parseFloat(getValueForFloat(this));
    }

    @Override
    public int hashCode() {
        return hashOf(getValueForHash(this));
    }

    @Override
    public int intValue() {
        String intValueString = getValueForInt(this);
        try {
            // This fast path handles text that fits an int.
            return parseInt(intValueString);
        } catch (NumberFormatException e) {
            try {
                // Text that fits a long but not an int, such as "3000000000", parses as a long.
                // The cast keeps its low 32 bits, giving -1294967296.
                return (int) parseLong(getValueForLong(this));
            } catch (NumberFormatException e2) {
                // This is the last resort, for decimals and exponents: "1.5" becomes 1. Text that
                // BigDecimal cannot parse throws NumberFormatException.
                return toIntValue(new BigDecimal(getValueForBigInt(this)));
            }
        }
    }

    @Override
    public long longValue() {
        try {
            return parseLongValue(getValueForLongValue(this));
        } catch (NumberFormatException e) {
            // Text such as "1e3" fails Long.parseLong, and BigDecimal turns it into 1000.
            return toLongValue(new BigDecimal(getValueForBigLong(this)));
        }
    }

    @Override
    public String toString() {
        return getValueText(this);
    }
}
