/*
 * Holds a single String and implements the support R$style interface, whose a() returns that
 * string. equals and hashCode both delegate to the string, so two instances holding equal strings
 * are equal and have the same hash. toString decodes a prefix from all 27 entries of valuesB
 * through decodeRange, decodeA and intern, and starts a builder from it with StringBuilders.of. It
 * then appends the value, a single quote and a closing brace. Most other members are one-line
 * static wrappers around String and StringBuilder calls.
 */
package com.huawei.hianalytics;

import com.bilibili.api.StringBuilders;

public final class b implements android.support.v4.os.R$style {
    /**
     * In toString, index 0 drives the inner loop, index 1 the outer loop condition, and index 2 is
     * read just before the return.
     */
    private static int[] keysA = new int[]{82432148, 60099315, 45553362};
    /**
     * Read in decodeA after each character: index 0 goes with the default branch, and indexes 1 to
     * 3 go with cases 0 to 2.
     */
    private static int[] keysB = new int[]{21087329, 31789146, 60778741, 66364229};
    /**
     * Holds 27 entries, and toString decodes all of them as the prefix.
     */
    private static short[] valuesB = new short[]{(short) -22245, (short) -7459, (short) 12912, (short) -23789, (short) -22234, (short) -7474, (short) 12874, (short) -23777, (short) -22231, (short) -7475, (short) 12903, (short) -23800, (short) -22258, (short) -7480, (short) 12897, (short) -23794, (short) -22233, (short) -7461, (short) 12923, (short) -23807, (short) -22210, (short) -7480, (short) 12910, (short) -23793, (short) -22227, (short) -7532, (short) 12837};
    /**
     * Can be null, since the constructor accepts anything. In that case equals and hashCode throw
     * a NullPointerException.
     */
    public final String value;

    // Rebuilds a string from valuesB[i, i2), XORing each entry with i3.
    private static String decodeShorts(int i, int i2, int i3) {
        // The length is i2 minus i. Each short is sign-extended, XORed with i3 and cut to 16 bits,
        // so (0, 27, 23685) yields 27 chars.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (valuesB[i + i4] ^ i3);
        }
        return newString(cArr);
    }

    public static StringBuilder appendString(StringBuilder stringBuilder, String str) {
        return stringBuilder.append(str);
    }

    public static StringBuilder appendQuote(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendBrace(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static String toPlainText(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static String newString(char[] cArr) {
        return new String(cArr);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendFourth(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static String toText(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static String getText(b hashCode) {
        return hashCode.value;
    }

    public static String getLeftText(b hashCode) {
        return hashCode.value;
    }

    public static String getRightText(b hashCode) {
        return hashCode.value;
    }

    public static boolean valuesEqual(String str, Object obj) {
        // Calls equals on str, so a null str throws, while a null obj just gives false.
        return str.equals(obj);
    }

    public static String getHashText(b hashCode) {
        return hashCode.value;
    }

    public static int hashOf(String str) {
        return str.hashCode();
    }

    public static String decodeRange(int i, int i2, int i3) {
        return decodeShorts(i, i2, i3);
    }

    public static String decodeValue(String str) {
        return decodeA(str);
    }

    public static String intern(String str) {
        return str.intern();
    }

    public static StringBuilder newBuilderFrom(String str) {
        // toString appends to whatever builder this returns, so its starting content comes from
        // StringBuilders.of.
        return StringBuilders.of(str);
    }

    public static String getBodyText(b hashCode) {
        return hashCode.value;
    }

    // XORs each character with a key picked by its position; some checks restart the whole decode.
    private static String decodeA(String text) {
        restart:
        while (true) {
            // A new builder on every pass means a restart cannot leave duplicate characters
            // behind.
            StringBuilder stringBuilder = newBuilder();
            char[] cArr = toChars(text);
            for (int j = 0; j < cArr.length; j++) {
                int i;
                // Cases 0 to 2 XOR with a constant, truncated by the char cast, and position 3 is
                // complemented. The key checks after each append can restart the decode.
                switch (j % 4) {
                    case 0:
                        appendSecond(stringBuilder, (char) (cArr[j] ^ 0x2f5cd));
                        i = keysB[1];
                        if (i >= 0) {
                            int i2;
                            do {
                                // After the first pass, i is reset to 29687810, so later passes
                                // compute from a fixed value.
                                i2 = i & (0x2a915c ^ i);
                                i = 29687810;
                            } while (i2 != 29687810);
                        }
                        break;
                    case 1:
                        appendThird(stringBuilder, (char) (cArr[j] ^ 0x56d8be2c));
                        i = keysB[2];
                        if (i >= 0 && i % (0x404fa94 ^ i) == 0) {
                            // Drops the partial output and restarts decoding from character 0.
                            continue restart;
                        }
                        break;
                    case 2:
                        appendFourth(stringBuilder, (char) (cArr[j] ^ 0x13e86e87));
                        i = keysB[3];
                        if (i >= 0) {
                            while (i % (0x3e440bf ^ i) <= 0) {
                            }
                        }
                        break;
                    default:
                        appendFirst(stringBuilder, (char) (~cArr[j]));
                        i = keysB[0];
                        if (i >= 0 && (i & (0x361745f ^ i)) == 0) {
                            // Same as case 1: the decode starts over from the first character.
                            continue restart;
                        }
                        break;
                }
            }
            return toText(stringBuilder);
        }
    }

    // XORs each character with a key picked by its position.
    private static String decodeB(String text) {
        // Uses the same position scheme with its own constants, but without checks or restarts.
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArr = text.toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (cArr[i] ^ 0x4f752));
                    break;
                case 1:
                    stringBuilder.append((char) (cArr[i] ^ 0x59e0a061));
                    break;
                case 2:
                    stringBuilder.append((char) (cArr[i] ^ 0xaeb35a4d));
                    break;
                default:
                    stringBuilder.append((char) (~cArr[i]));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    public b(String str) {
        this.value = str;
    }

    @Override
    public String a() {
        return getText(this);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false. Because b is final, the
        // other object is exactly a b, which keeps equals symmetric.
        if (obj instanceof b) {
            return valuesEqual(getLeftText(this), getRightText((b) obj));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal instances always hash the same.
        return hashOf(getHashText(this));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder;
        int i;
        do {
            // Each pass of the outer loop starts a new builder, so repeating it never appends the
            // value twice.
            stringBuilder = newBuilderFrom(intern(decodeValue(decodeRange(0, 27, 23685))));
            appendString(stringBuilder, getBodyText(this));
            int key = keysA[0];
            if (key >= 0) {
                int remainder;
                do {
                    // After the first pass, key is reset to 14367032, so later passes compute from
                    // a fixed value.
                    remainder = key % (0x5b3e2e0 ^ key);
                    key = 14367032;
                } while (remainder != 14367032);
            }
            // The single quote goes right after the value, before the outer loop condition is
            // tested.
            appendQuote(stringBuilder, '\'');
            i = keysA[1];
        } while (i >= 0 && (i & (0x40fdaa2 ^ i)) == 0);
        // Appended once, after the outer loop ends, and it closes the text started by the decoded
        // prefix.
        appendBrace(stringBuilder, '}');
        int key = keysA[2];
        return toPlainText(stringBuilder);
    }
}
