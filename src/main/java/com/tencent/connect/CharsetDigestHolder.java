/*
 * Declares a shared Charset constant and the decoding helpers that produce its name, alongside the
 * abstract updateDigest contract for implementers. At interface initialisation, charset is built
 * by XOR-ing the encodedShorts entries with 5097, running the result through keyedDecode,
 * interning it and passing it to Charset.forName. keyedDecode and xorDecode both use a four-slot
 * cycle of three XOR masks and one inversion; keyedDecode goes through the StringBuilder helpers
 * and reads seedKeys between characters. If Charset.forName rejects the decoded name,
 * initialisation of the interface fails and an ExceptionInInitializerError surfaces at the first
 * access that triggers it.
 */
package com.tencent.connect;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CharsetDigestHolder {
    /**
     * Interface fields are implicitly public, static and final, but any code can still change the
     * array contents; keyedDecode reads slots 0 to 3.
     */
    int[] seedKeys = {97299636, 99569209, 33754285, 56784495};
    short[] encodedShorts = {-3588, 22560, -23226, -5061, -3695};
    /**
     * decodeSliceWrapper(0, 5, 5097) covers all five shorts, since end is exclusive.
     */
    Charset charset = forCharset(internString(decodeKeyedWrapper(decodeSliceWrapper(0, 5, 5097))));

    // XORs the shorts in [start, end) with the key and returns them as a string.
    static String decodeSlice(int start, int end, int key) {
        // end minus start sets the length, so a start greater than end throws
        // NegativeArraySizeException, and an end past the array's five entries throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is sign-extended to int before the XOR, and the cast back to char keeps
            // the low 16 bits; for example, a short of -1 (0xFFFF) with key 1 yields char 0xFFFE.
            chars[i] = (char) (encodedShorts[start + i] ^ key);
        }
        return charsToString(chars);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    static String charsToString(char[] value) {
        return new String(value);
    }

    static String decodeSliceWrapper(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    void updateDigest(MessageDigest messageDigest);

    @Override // java.lang.Object
    boolean equals(Object obj);

    @Override // java.lang.Object
    int hashCode();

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

    static String decodeKeyedWrapper(String encoded) {
        return keyedDecode(encoded);
    }

    static Charset forCharset(String value) {
        return Charset.forName(value);
    }

    static String internString(String value) {
        return value.intern();
    }

    // Reverses a per-position XOR mask; every fourth char is bitwise inverted.
    static String xorDecode(String encoded) {
        StringBuilder decoded = new StringBuilder();
        char[] enc = encoded.toCharArray();
        for (int i = 0; i < enc.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits survive the char cast, so the mask in effect is 0xC841.
                    decoded.append((char) (enc[i] ^ 0x3C841));
                    break;
                case 1:
                    decoded.append((char) (enc[i] ^ 0x5848EEBF));
                    break;
                case 2:
                    decoded.append((char) (enc[i] ^ 0x1005566D));
                    break;
                default:
                    decoded.append((char) ~enc[i]);
                    break;
            }
        }
        return decoded.toString();
    }

    // Same scheme as xorDecode, with key checks that may restart the decoding.
    static String keyedDecode(String encoded) {
        // seedKeys supplies one value per slot: slot 0 reads keys[1], slot 1 reads keys[2], slot 2
        // reads keys[3] and slot 3 reads keys[0].
        final int[] keys = seedKeys;
        restart:
        while (true) {
            // Rebuilt on every pass, so a restart throws away the characters decoded so far.
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x4E240));
                        int key = keys[1];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key & (0x251C522 ^ key);
                                key = 95291929;
                            } while (probe != 95291929);
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x59DE4B9D));
                        int key = keys[2];
                        if (key >= 0 && key % (0x88E51 ^ key) == 33754285) {
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0xACB6B6E9));
                        int key = keys[3];
                        if (key >= 0) {
                            while (key % (0x594F576 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = keys[0];
                        // Restarts from index 0 with a new builder when keys[0] is non-negative
                        // and divisible by its XOR with the constant; the partial output is
                        // dropped.
                        if (key >= 0 && key % (0x1064793 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // An empty input returns an empty string without touching seedKeys.
            return buildString(decoded);
        }
    }
}
