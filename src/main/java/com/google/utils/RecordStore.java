/*
 * Declares an interface with no abstract methods that holds a shared key array and static
 * position-based text helpers. SourceStringDecoder implements it, but Java does not pass static
 * interface methods on to implementers. Callers must therefore reach these helpers as
 * RecordStore.x, and same-named statics in an implementer are separate methods.
 */
package com.google.utils;

public interface RecordStore {
    /**
     * Only the array reference is final, so its contents are shared by all readers. decodeLooped
     * reads index 1 for position 0, index 2 for position 1, index 3 for position 2 and index 0 for
     * position 3.
     */
    int[] decodeKeys = {91627961, 65391317, 59683353, 73806792};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] charsOf(String value) {
        return value.toCharArray();
    }

    static StringBuilder appendInvertedChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendFirstChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendSecondChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendThirdChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // XORs each character with one of three keys, inverting every fourth one.
    static String decodeLooped(String value) {
        // A continue to this label starts over with a new builder and char array, so the returned
        // text never contains a partial earlier pass.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = charsOf(value);
            for (int i = 0; i < chars.length; i++) {
                // The index picks the case. For example, index 7 gives 7 % 4 = 3 and takes the
                // default branch.
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so the key that takes effect
                        // is 0xd5cb.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x3d5cb));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            while (key % (0xa557c8 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        // The effective 16-bit key is 0x38cb.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x585438cb));
                        int key = decodeKeys[2];
                        if (key >= 0 && (key & (0x9d1d00 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        // Only 0x878f reaches the character once the result is cast to char.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x1d57878f));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            while ((key & (0x7ac730 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        // Complementing a char flips all 16 bits. For example, 0x0061 becomes
                        // 0xFF9E, and flipping again restores it.
                        appendInvertedChar(builder, (char) (~chars[i]));
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x2a168c8 ^ key);
                                key = 91627961;
                            } while (rest != 91627961);
                        }
                        break;
                    }
                }
            }
            // The output is as long as the input. An empty string yields an empty string, and null
            // throws NullPointerException.
            return builderToString(builder);
        }
    }

    // XORs each character with one of three keys, inverting every fourth one.
    static String decodeSimple(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The low 16 bits, 0x60e0, are all that affect the output.
                    builder.append((char) (chars[i] ^ 0x560e0));
                    break;
                }
                case 1: {
                    // The key that takes effect is 0x8a1c.
                    builder.append((char) (chars[i] ^ 0x5a098a1c));
                    break;
                }
                case 2: {
                    // The key that takes effect is 0xaee5.
                    builder.append((char) (chars[i] ^ 0x9f0eaee5));
                    break;
                }
                default: {
                    builder.append((char) (~chars[i]));
                    break;
                }
            }
        }
        // Each mapping is its own inverse, so applying decodeSimple twice to the same string gives
        // it back unchanged.
        return builder.toString();
    }
}
