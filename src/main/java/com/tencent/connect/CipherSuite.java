/*
 * Declares an interface that carries only static decoding helpers and the cipherKeys table, with
 * no abstract methods. xorDecode maps each character by its index modulo 4, XOR-ing slots 0 to 2
 * with fixed masks and inverting slot 3. keyedDecode applies the same cycle with different masks,
 * routes appends through the StringBuilder helpers and reads cipherKeys between characters.
 */
package com.tencent.connect;

public interface CipherSuite {
    /**
     * Implicitly public, static and final; keyedDecode reads index 1 at slot 0, index 2 at slot 1,
     * index 3 at slot 2 and index 0 at slot 3.
     */
    int[] cipherKeys = {23893925, 4437775, 46619079, 82502113};

    // Reverses a per-position XOR mask; every fourth char is bitwise inverted.
    static String xorDecode(String encoded) {
        StringBuilder decoded = new StringBuilder();
        char[] enc = encoded.toCharArray();
        for (int i = 0; i < enc.length; i++) {
            switch (i % 4) {
                case 0:
                    // The char cast keeps the low 16 bits, so 0x484FA acts as 0x84FA, and 'a'
                    // (0x61) at index 0 becomes 0x849B.
                    decoded.append((char) (enc[i] ^ 0x484FA));
                    break;
                case 1:
                    decoded.append((char) (enc[i] ^ 0x588ED5C0));
                    break;
                case 2:
                    decoded.append((char) (enc[i] ^ 0xEDBFA09D));
                    break;
                default:
                    // Inversion is its own reverse, so applying it twice restores the character.
                    decoded.append((char) ~enc[i]);
                    break;
            }
        }
        return decoded.toString();
    }

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String value) {
        return value.toCharArray();
    }

    static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendFirstChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendSecondChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendThirdChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Same scheme as xorDecode, with key checks that may restart the decoding.
    static String keyedDecode(String encoded) {
        final int[] keys = cipherKeys;
        restart:
        while (true) {
            // Rebuilt on every pass, so a restart discards the partial result.
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x37673));
                        int key = keys[1];
                        // True only when cipherKeys[1] is non-negative and all of its set bits
                        // also appear in the constant; decoding then begins again from index 0.
                        if (key >= 0 && (key & (0x4E3EE00 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x582C4EA1));
                        int key = keys[2];
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0x5128DCCA));
                        int key = keys[3];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0x4A95B32 ^ key);
                                key = 2604811;
                            } while (probe != 2604811);
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = keys[0];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key & (0x578C684 ^ key);
                                key = 266529;
                            } while (probe != 266529);
                        }
                        break;
                    }
                }
            }
            // An empty input returns an empty string.
            return buildString(decoded);
        }
    }

}
