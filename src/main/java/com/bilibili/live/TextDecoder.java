/*
 * An interface that holds only static members: a key table constant, two routines that reverse a
 * per-position character mask, and the StringBuilder helpers that decodeLoop calls. Static
 * interface methods are not inherited by implementing classes, so callers must name TextDecoder to
 * reach them.
 */
package com.bilibili.live;

public interface TextDecoder {
    /**
     * Interface fields are implicitly public, static and final: the reference is fixed, but the
     * array elements can still be changed.
     */
    int[] keyTable = {25175362, 55976419, 24204793, 3772937};

    // Undoes the four-key XOR mask, cycling through the keys by position.
    static String xorDecode(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                // The char cast keeps the low 16 bits of each XOR, so only each key's low 16 bits
                // matter. Remainder 3 uses complement and needs no key.
                builder.append((char) (chars[i] ^ 0x3db93));
            } else if (mod == 1) {
                builder.append((char) (chars[i] ^ 0x5854bfb1));
            } else if (mod != 2) {
                builder.append((char) (~chars[i]));
            } else {
                builder.append((char) (chars[i] ^ 0x1d840414));
            }
        }
        return builder.toString();
    }

    // Undoes the four-key XOR mask; the table checks may restart the pass.
    static String decodeLoop(String encoded) {
        restart:
        while (true) {
            // Created inside the restart loop, so a restarted pass begins with an empty builder at
            // index 0.
            StringBuilder builder = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                int mod = i % 4;
                if (mod == 0) {
                    appendSecond(builder, (char) (chars[i] ^ 0x459e5));
                    int i2 = keyTable[1];
                    if (i2 >= 0) {
                        while ((i2 & (0x557ffd6 ^ i2)) <= 0) {
                        }
                    }
                } else if (mod == 1) {
                    appendThird(builder, (char) (chars[i] ^ 0x58804984));
                    int i2 = keyTable[2];
                    if (i2 >= 0 && i2 % (0x4f82509 ^ i2) == 0) {
                        continue restart;
                    }
                } else if (mod != 2) {
                    appendFirst(builder, (char) (~chars[i]));
                    int i2 = keyTable[0];
                    if (i2 >= 0 && i2 % (0x137d601 ^ i2) == 1064636) {
                    }
                } else {
                    appendFourth(builder, (char) (chars[i] ^ 0xba465c3c));
                    int i2 = keyTable[3];
                    if (i2 >= 0) {
                        while ((i2 & (0x516e76f ^ i2)) <= 0) {
                        }
                    }
                }
            }
            return toText(builder);
        }
    }

    /**
     * newBuilder and toChars are plain wrappers. The four append helpers are identical and differ
     * only in which index remainder calls them.
     */
    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendFirst(StringBuilder builder, char character) {
        return builder.append(character);
    }

    static StringBuilder appendSecond(StringBuilder builder, char character) {
        return builder.append(character);
    }

    static StringBuilder appendThird(StringBuilder builder, char character) {
        return builder.append(character);
    }

    static StringBuilder appendFourth(StringBuilder builder, char character) {
        return builder.append(character);
    }

    static String toText(StringBuilder builder) {
        return builder.toString();
    }
}
