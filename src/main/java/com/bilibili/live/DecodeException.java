/*
 * An unchecked exception that carries a message and the exception that caused it, together with
 * static StringBuilder helpers and two private routines that reverse a per-position character
 * mask. Each mask routine turns every input character into exactly one output character. The
 * operation is chosen by the index modulo 4, so the output length always equals the input length.
 */
package com.bilibili.live;

public class DecodeException extends RuntimeException {
    /**
     * Read by decodeLoop: the branches for index remainders 0, 1, 3 and 2 test entries 1, 2, 0 and
     * 3 of this table.
     */
    private static int[] keyTable = {98326411, 17641781, 72952041, 25753776};

    /**
     * Extends RuntimeException, so callers need not declare or catch it.
     */
    public DecodeException(String msg, Exception e) {
        super(msg, e);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendThird(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendFourth(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the four-key XOR mask; the table checks may restart the pass.
    private static String decodeLoop(String encoded) {
        restart:
        while (true) {
            // The builder is created inside the restart loop, so a restarted pass drops what was
            // built and begins again at index 0.
            StringBuilder builder = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                int mod = i % 4;
                if (mod == 0) {
                    // The char cast keeps only the low 16 bits of the XOR result, so only the
                    // key's low 16 bits change the character.
                    appendSecond(builder, (char) (chars[i] ^ 0x36693));
                    int i2 = keyTable[1];
                    if (i2 >= 0 && i2 % (0x3cc4c32 ^ i2) == 0) {
                        continue restart;
                    }
                } else if (mod == 1) {
                    appendThird(builder, (char) (chars[i] ^ 0x582a79c7));
                    int i2 = keyTable[2];
                    if (i2 >= 0 && (i2 & (0x2f5540f ^ i2)) == 0) {
                        continue restart;
                    }
                } else if (mod != 2) {
                    // Remainder 3 uses bitwise complement instead of a key. Cast to char, this
                    // equals 0xFFFF minus the code: 'A' (0x41) becomes 0xFFBE.
                    appendFirst(builder, (char) (~chars[i]));
                    int i2 = keyTable[0];
                    if (i2 >= 0) {
                        while (i2 % (0x149b63c ^ i2) <= 0) {
                        }
                    }
                } else {
                    appendFourth(builder, (char) (chars[i] ^ 0x4f57d245));
                    int i2 = keyTable[3];
                    if (i2 >= 0) {
                        while ((i2 & (0x5d3fc5f ^ i2)) <= 0) {
                        }
                    }
                }
            }
            return toText(builder);
        }
    }

    // Undoes the four-key XOR mask, cycling through the keys by position.
    private static String xorDecode(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                // XOR and complement each undo themselves, so running this routine on its own
                // output returns the original text. An empty string yields an empty string.
                builder.append((char) (chars[i] ^ 0x2ec97));
            } else if (mod == 1) {
                builder.append((char) (chars[i] ^ 0x56d7c973));
            } else if (mod != 2) {
                builder.append((char) (~chars[i]));
            } else {
                builder.append((char) (chars[i] ^ 0xee94dda3));
            }
        }
        return builder.toString();
    }
}
