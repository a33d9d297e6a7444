/*
 * Declares one operation, resolve(), which yields a v, alongside static string helpers that
 * implementations and callers can use. decodeXorMixed and decodeString rebuild a string char by
 * char, choosing the transform by index % 4: positions 0 to 2 are XORed with a fixed key, and
 * position 3 is bitwise complemented. decodeString builds its output through the small append
 * helpers and starts over from an empty builder when its guard in case 1 or 2 fires.
 */
package com.tencent.connect;

import com.tencent.collection.v;

public interface DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 {
    // Values tested by the control-flow guards in decodeString
    int[] DECODE_GUARDS = {44767616, 25814534, 50629842, 88220333};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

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

    // XORs each char with a key chosen by its position; every fourth char is complemented
    static String decodeXorMixed(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // Only the low 16 bits of each key survive the char cast. For example, a
                    // 5-char input uses cases 0, 1, 2, 3, 0.
                    sb.append((char) (chars[i] ^ 0x4e11e));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[i] ^ 0x59d465d9));
                    break;
                }
                case 2: {
                    // This key is a negative int, but the char cast keeps just its low 16 bits, so
                    // the sign plays no part.
                    sb.append((char) (chars[i] ^ 0xa10bc2e3));
                    break;
                }
                default: {
                    sb.append((char) ~chars[i]);
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same positional scheme as decodeXorMixed with a different set of keys; input length equals
     * output length.
     */
    static String decodeString(String encoded) {
        // Jumping back here discards the builder and decodes from the first char again, so output
        // is never partly duplicated.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharA(sb, (char) (chars[i] ^ 0x3e426));
                        int guard = DECODE_GUARDS[1];
                        if (guard >= 0) {
                            while ((guard & (0x3b417db ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(sb, (char) (chars[i] ^ 0x5855fec1));
                        int guard = DECODE_GUARDS[2];
                        if (guard >= 0 && (guard & (0x4ce3035 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharC(sb, (char) (chars[i] ^ 0x42fc8a64));
                        int guard = DECODE_GUARDS[3];
                        if (guard >= 0 && guard % (0x195ddb4 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendComplement(sb, (char) ~chars[i]);
                        int guard = DECODE_GUARDS[0];
                        break;
                    }
                }
            }
            // An empty input returns an empty string.
            return builderToText(sb);
        }
    }

    /**
     * The single abstract method, so a lambda can implement this interface.
     */
    v resolve();
}
