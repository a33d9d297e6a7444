/*
 * Holds a SourceDecoder reference in an immutable object that implements RecordStore. It also
 * carries its own private static, position-based text helpers. RecordStore's static methods are
 * not inherited, so the same-named public statics here are independent methods. Unqualified calls
 * inside this class resolve to these copies, and the private decodeKeys field here is what they
 * read.
 */
package com.google.utils;

import com.kotlin.basiclib.utils.SourceDecoder;

public final class SourceStringDecoder implements RecordStore {
    /**
     * This field hides RecordStore.decodeKeys inside this class, so decodeLooped below reads these
     * values rather than the interface's.
     */
    private static int[] decodeKeys = {33989627, 16984534, 20775266, 44493653};
    /**
     * Final and assigned once in the constructor, so the reference cannot change after
     * construction. The SourceDecoder object itself is not copied.
     */
    public final SourceDecoder source;

    public SourceStringDecoder(SourceDecoder source) {
        // The argument is stored as given, with no null check.
        this.source = source;
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    // XORs each character with one of three keys, inverting every fourth one.
    private static String decodeLooped(String value) {
        // Restarting here rebuilds the output from scratch, so a jump back cannot leave duplicated
        // characters.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = charsOf(value);
            for (int i = 0; i < chars.length; i++) {
                // The case is chosen by index mod 4. For example, index 10 gives 2 and uses the
                // third mapping.
                switch (i % 4) {
                    case 0: {
                        // XOR is applied to the int-promoted char, and the cast keeps 16 bits, so
                        // 0x63c3 is the key that matters.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x263c3));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x2318bac ^ key);
                                key = 16984534;
                            } while (rest != 16984534);
                        }
                        break;
                    }
                    case 1: {
                        // The effective key after truncation is 0xb104.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x56a1b104));
                        int key = decodeKeys[2];
                        if (key >= 0 && (key & (0xba97b6 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        // Only 0xb99a survives the cast to char.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x4715b99a));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            while ((key & (0x42ba5bb ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        // This flips every bit of the 16-bit value. For example, 0x0030 becomes
                        // 0xFFCF.
                        appendInvertedChar(builder, (char) (~chars[i]));
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            while (key % (0x29ebd59 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            // The length is preserved. Empty input gives empty output, and null input throws at
            // toCharArray.
            return builderToString(builder);
        }
    }

    // XORs each character with one of three keys, inverting every fourth one.
    private static String decodeSimple(String value) {
        // Private and static, so only code in this class can call it, and it uses keys separate
        // from decodeLooped's.
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // Effective 16-bit key: 0xbfc9.
                    builder.append((char) (chars[i] ^ 0x4bfc9));
                    break;
                }
                case 1: {
                    // Effective 16-bit key: 0xafbc.
                    builder.append((char) (chars[i] ^ 0x59d0afbc));
                    break;
                }
                case 2: {
                    // Effective 16-bit key: 0xfde5.
                    builder.append((char) (chars[i] ^ 0x7988fde5));
                    break;
                }
                default: {
                    builder.append((char) (~chars[i]));
                    break;
                }
            }
        }
        // Both XOR and complement undo themselves, so a second pass over the output returns the
        // input.
        return builder.toString();
    }
}
