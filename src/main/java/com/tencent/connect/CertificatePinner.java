/*
 * Holds two private string decoders built on a four-slot cycle, where a character's index modulo 4
 * picks either an XOR mask or a bitwise inversion, and the results are appended in order.
 * keyedDecode sends every append and the final conversion through the small public StringBuilder
 * helpers and reads encodedKeys between characters. xorDecode does the same kind of work inline,
 * with its own masks.
 */
package com.tencent.connect;

public class CertificatePinner implements DateFormatDeserializerDefautFieldDeserializerEnumDeserializer {
    /**
     * Read only by keyedDecode, which uses indexes 0 to 3 by slot; the array is static and
     * mutable, so changing an entry changes later decodes.
     */
    private static int[] encodedKeys = {66560073, 11339317, 64155077, 2553113};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses a per-position XOR mask; every fourth char is bitwise inverted.
    private static String xorDecode(String encoded) {
        StringBuilder decoded = new StringBuilder();
        char[] enc = encoded.toCharArray();
        for (int i = 0; i < enc.length; i++) {
            switch (i % 4) {
                case 0:
                    // Casting to char keeps only the low 16 bits, so the mask in effect is 0xF846,
                    // and an input char 0x0000 at index 0 becomes 0xF846.
                    decoded.append((char) (enc[i] ^ 0x1F846));
                    break;
                case 1:
                    decoded.append((char) (enc[i] ^ 0x5678B213));
                    break;
                case 2:
                    decoded.append((char) (enc[i] ^ 0xAD9A9D5B));
                    break;
                default:
                    // Indexes 3, 7, 11 and so on are inverted rather than XORed, so 'A' (0x41)
                    // there becomes 0xFFBE.
                    decoded.append((char) ~enc[i]);
                    break;
            }
        }
        // An empty input skips the loop and returns an empty string.
        return decoded.toString();
    }

    // Same scheme as xorDecode, with key checks that may restart the decoding.
    private static String keyedDecode(String encoded) {
        final int[] keys = encodedKeys;
        restart:
        while (true) {
            // A fresh builder on each pass means a restart discards whatever was appended before
            // it.
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x3ED87));
                        int key = keys[1];
                        // Holds only when keys[1] is non-negative and every set bit of it is also
                        // set in the constant; decoding then starts over from index 0.
                        if (key >= 0 && (key & (0x292D961 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x5856F684));
                        int key = keys[2];
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0x4352D545));
                        int key = keys[3];
                        if (key >= 0 && key % (0x2AE3D14 ^ key) == 2553113) {
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = keys[0];
                        if (key >= 0) {
                            while (key % (0x24AB0D2 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            // Reached once every index has been processed without a restart.
            return buildString(decoded);
        }
    }
}
