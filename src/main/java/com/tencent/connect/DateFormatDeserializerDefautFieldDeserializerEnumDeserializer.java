/*
 * Groups static text helpers and declares no abstract method. decodeText and decodeString each
 * rebuild a string char by char, choosing the transform by index % 4: positions 0 to 2 are XORed
 * with a fixed key, and position 3 is bitwise complemented. decodeText works directly on a
 * StringBuilder. decodeString goes through the small append helpers and starts over from an empty
 * builder when its guard in case 0 or 3 fires. Both return an empty string for empty input.
 */
package com.tencent.connect;

public interface DateFormatDeserializerDefautFieldDeserializerEnumDeserializer {
    // Values tested by the control-flow guards in decodeString
    int[] DECODE_GUARDS = {48240620, 52784164, 79659077, 56691149};

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    /**
     * Appends the char as given; callers pass an already complemented char.
     */
    static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendCharA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String builderToText(StringBuilder sb) {
        return sb.toString();
    }

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    // XORs each char with a key chosen by its position; every fourth char is complemented
    static String decodeText(String encodedValue) {
        StringBuilder result = new StringBuilder();
        char[] chars = encodedValue.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    // Only the low 16 bits of each key survive the char cast. For example, a
                    // 6-char input uses cases 0, 1, 2, 3, 0, 1.
                    result.append((char) (chars[index] ^ 0x5a46f));
                    break;
                }
                case 1: {
                    result.append((char) (chars[index] ^ 0x5a1adb5f));
                    break;
                }
                case 2: {
                    // This key is a negative int; after the char cast only its low 16 bits matter.
                    result.append((char) (chars[index] ^ 0xd6fe391b));
                    break;
                }
                default: {
                    result.append((char) ~chars[index]);
                    break;
                }
            }
        }
        return result.toString();
    }

    /**
     * Same positional scheme as decodeText with a different set of keys; output length equals
     * input length.
     */
    static String decodeString(String encoded) {
        // A restart discards the builder and decodes from the first char again, so no partial
        // output survives.
        restart:
        while (true) {
            StringBuilder result = newBuilder();
            char[] chars = toChars(encoded);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendCharA(result, (char) (chars[index] ^ 0x26b52));
                        int guard = DECODE_GUARDS[1];
                        if (guard >= 0 && (guard & (0x3f8bf3b ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(result, (char) (chars[index] ^ 0x56a29663));
                        int guard = DECODE_GUARDS[2];
                        if (guard >= 0 && guard % (0x179cb40 ^ guard) == 79659077) {}
                        break;
                    }
                    case 2: {
                        appendCharC(result, (char) (chars[index] ^ 0x47697af1));
                        int guard = DECODE_GUARDS[3];
                        if (guard >= 0) {
                            while (guard % (0x34efab7 ^ guard) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendComplement(result, (char) ~chars[index]);
                        int guard = DECODE_GUARDS[0];
                        if (guard >= 0 && guard % (0x4c424e ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // An empty input gives an empty string, since the loop never runs.
            return builderToText(result);
        }
    }
}
