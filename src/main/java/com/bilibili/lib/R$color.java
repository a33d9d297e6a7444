/*
 * Groups static text helpers on an interface, so every method is callable without an instance and
 * colorKeys is an implicitly public static final array shared by all users. Each helper wraps one
 * StringBuilder or String call. unscrambleA and unscrambleB rebuild a string one character at a
 * time, applying an XOR at positions 0 to 2 of each group of four and a bitwise complement at
 * position 3. unscrambleB works through the wrapper methods and consults colorKeys after each
 * character, and one of its checks can restart decoding from the beginning.
 */
package com.bilibili.lib;

public interface R$color extends Cloneable {
    /**
     * The array reference is final but its elements can still be changed. unscrambleB reads index
     * 1 at position 0, index 2 at position 1, index 3 at position 2 and index 0 at position 3.
     */
    int[] colorKeys = {14189431, 21388985, 51097661, 81275674};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String input) {
        return input.toCharArray();
    }

    static StringBuilder appendInvertedChar(StringBuilder a, char index) {
        return a.append(index);
    }

    static StringBuilder appendFirstChar(StringBuilder a, char index) {
        return a.append(index);
    }

    static StringBuilder appendSecondChar(StringBuilder a, char index) {
        return a.append(index);
    }

    static StringBuilder appendThirdChar(StringBuilder a, char index) {
        return a.append(index);
    }

    static String buildString(StringBuilder a) {
        return a.toString();
    }

    // Reverses the per-position XOR/complement scrambling of a string.
    static String unscrambleA(String input) {
        StringBuilder out = new StringBuilder();
        char[] chars = input.toCharArray();
        int i = 0;
        while (i < chars.length) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of each constant survive the char cast, so 0x2f770 acts
                    // as 0xf770. A character at index 4 lands in this branch again, since 4 % 4 is
                    // 0.
                    out.append((char) (chars[i] ^ 0x2f770));
                    break;
                case 1:
                    out.append((char) (chars[i] ^ 0x56d91ecd));
                    break;
                case 2:
                    out.append((char) (chars[i] ^ 0x140689c5));
                    break;
                default:
                    out.append((char) (~chars[i]));
                    break;
            }
            i++;
        }
        return out.toString();
    }

    static String unscrambleB(String input) {
        // A restart rebuilds the string with a fresh builder and the full input, so no partial
        // output from an earlier pass is carried over.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(input);
            int i = 0;
            while (i < chars.length) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(builder, (char) (chars[i] ^ 0x251cb));
                        int guard = colorKeys[1];
                        if (guard >= 0 && (guard & (0x49d653e ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(builder, (char) (chars[i] ^ 0x569fc902));
                        int guard = colorKeys[2];
                        if (guard >= 0) {
                            int masked;
                            // The first pass masks the colorKeys value; every later pass masks the
                            // fixed 34189361, which is the value the loop waits for.
                            do {
                                masked = guard & (0x1e2030c ^ guard);
                                guard = 34189361;
                            } while (masked != 34189361);
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(builder, (char) (chars[i] ^ 0x45426f82));
                        int guard = colorKeys[3];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (0x4283e5a ^ guard);
                                guard = 2605274;
                            } while (remainder != 2605274);
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(builder, (char) (~chars[i]));
                        int guard = colorKeys[0];
                        if (guard >= 0 && guard % (0xf67d87 ^ guard) == 1869751) {}
                        break;
                    }
                }
                i++;
            }
            // An empty input skips the loop, so the result is an empty string.
            return buildString(builder);
        }
    }
}
