/*
 * The single concrete StringDecoder, created for StringDecoder.instance; it adds no instance
 * behavior and carries two private static routines that unmask strings by position mod 4, one with
 * guard code and one without.
 */
package com.kotlin.basiclib.utils;

public final class StringDecoderImpl extends StringDecoder {

    /**
     * Indexed 0 to 3 by the branches of decodeLooping, and read only by their guard tests.
     */
    private static int[] checkKeys = {
            29893095,
            35077671,
            81326550,
            13328331
    };

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendNot(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendPart0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendPart1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendPart2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String finishString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Position 0 XORs with an effective 16-bit key of 0x19c2, positions 1 and 2 XOR with 0x3c3b
     * and 0x8a0a, and position 3 is bitwise NOT. Only the index 2 branch can restart, and a
     * restart rebuilds from the first character.
     */
    private static String decodeLooping(String input) {
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = stringToChars(input);
            for (int k = 0; k < chars.length; k++) {
                switch (k % 4) {
                    case 0: {
                        appendPart0(builder, (char) (chars[k] ^ 0x519c2));
                        int guard = checkKeys[1];
                        if (guard >= 0) {
                            int result;
                            do {
                                // The loop variable is reset to its starting table value after one
                                // step, so how often the loop repeats depends only on that table
                                // entry and not on the input string.
                                result = guard % (0x49d81f1 ^ guard);
                                guard = 35077671;
                            } while (result != 35077671);
                        }
                        break;
                    }
                    case 1: {
                        appendPart1(builder, (char) (chars[k] ^ 0x59ee3c3b));
                        int guard = checkKeys[2];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard % (0x15f4242 ^ guard);
                                guard = 81326550;
                            } while (result != 81326550);
                        }
                        break;
                    }
                    case 2: {
                        appendPart2(builder, (char) (chars[k] ^ 0xe1d78a0a));
                        int guard = checkKeys[3];
                        if (guard >= 0 && guard % (0x3aee30f ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendNot(builder, (char) ~chars[k]);
                        int guard = checkKeys[0];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard % (0x55027bc ^ guard);
                                guard = 29893095;
                            } while (result != 29893095);
                        }
                        break;
                    }
                }
            }
            return finishString(builder);
        }
    }

    /**
     * Same four-way layout as decodeLooping with different keys; because XOR and NOT undo
     * themselves, running it twice returns the original input.
     */
    private static String decodeSimple(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    output.append((char) (chars[i] ^ 0x37374));
                    break;
                case 1:
                    output.append((char) (chars[i] ^ 0x582c30f9));
                    break;
                case 2:
                    output.append((char) (chars[i] ^ 0x512597b3));
                    break;
                default:
                    output.append((char) ~chars[i]);
                    break;
            }
        }
        return output.toString();
    }
}
