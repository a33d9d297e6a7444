/*
 * Wraps a single Object, fixed at construction in the public value field, and carries the same
 * family of static StringBuilder wrappers as the other classes here. Its private unscrambleA
 * decodes a string by applying, per position modulo 4, either an XOR with a constant or a bitwise
 * complement. It consults dimenKeys between characters and restarts from the first character when
 * certain checks succeed.
 */
package com.bilibili.lib;

public class R$dimen {
    /**
     * Read by unscrambleA: index 1 after a position-0 character, index 2 after position 1, index 3
     * after position 2 and index 0 after position 3.
     */
    private static int[] dimenKeys = {34694095, 53846707, 91336989, 93184886};
    public final Object value;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder a, char index) {
        return a.append(index);
    }

    public static StringBuilder appendFirstChar(StringBuilder a, char index) {
        return a.append(index);
    }

    public static StringBuilder appendSecondChar(StringBuilder a, char index) {
        return a.append(index);
    }

    public static StringBuilder appendThirdChar(StringBuilder a, char index) {
        return a.append(index);
    }

    public static String buildString(StringBuilder a) {
        return a.toString();
    }

    /**
     * Stores the reference exactly as passed, null included; because value is final, it cannot be
     * reassigned afterwards.
     */
    public R$dimen(Object selfPtr) {
        this.value = selfPtr;
    }

    // Reverses the per-position XOR/complement scrambling of a string.
    private static String unscrambleA(String input) {
        // A restart throws away the builder and decodes again from index 0, so the returned string
        // always comes from one uninterrupted pass over the input.
        restart:
        while (true) {
            StringBuilder out = newBuilder();
            char[] chars = toChars(input);
            int i = 0;
            while (i < chars.length) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so 0x39e9c acts as 0x9e9c, and
                        // applying the same XOR again restores the original character.
                        appendFirstChar(out, (char) (chars[i] ^ 0x39e9c));
                        int guard = dimenKeys[1];
                        if (guard >= 0 && guard % (0x4257459 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(out, (char) (chars[i] ^ 0x583abffd));
                        int guard = dimenKeys[2];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (0x4392403 ^ guard);
                                guard = 21008668;
                            } while (masked != 21008668);
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(out, (char) (chars[i] ^ 0xdcaa0f3b));
                        int guard = dimenKeys[3];
                        break;
                    }
                    default: {
                        appendInvertedChar(out, (char) (~chars[i]));
                        int guard = dimenKeys[0];
                        if (guard >= 0 && (guard & (0x417e4ef ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
                i++;
            }
            return buildString(out);
        }
    }
}
