/*
 * Declares an Animatable subtype that adds only static string-decoding helpers and one constant
 * key table, so any implementer still supplies Animatable's start, stop and isRunning. Both
 * decoders walk the input's characters and pick a transform by index modulo 4: XOR with one of
 * three constants for positions 0 to 2, and bitwise complement for position 3. decodeLoop routes
 * each step through small one-line helpers and adds guard checks on xorKeys, while decodeXor
 * applies the same scheme inline with its own constants.
 */
package com.tencent.connect;

import android.graphics.drawable.Animatable;

public interface MultipartBody extends Animatable {
    /**
     * Interface fields are implicitly public static final, so the reference is fixed but the array
     * elements can still be reassigned; decodeLoop reads them only in its guard checks, never in
     * the character transform.
     */
    int[] xorKeys = {87073529, 34402468, 52351154, 55145311};

    // Decodes a string masked per character position; starts over when a guard value matches.
    static String decodeLoop(String input) {
        // The label lets the guard in case 0 abandon the partial result: continue restart builds a
        // fresh StringBuilder and decodes the whole input again from index 0.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(input);
            for (int i = 0; i < arr.length; i++) {
                char c;
                switch (i % 4) {
                    case 0: {
                        // Casting to char keeps only the low 16 bits of the XOR result, so only
                        // the low 16 bits of each mask affect the output; e.g. index 4 gives 4 % 4
                        // = 0 and takes this branch.
                        c = (char) (arr[i] ^ 0x16f8e);
                        appendXorA(sb, c);
                        int key = xorKeys[1];
                        if (key >= 0 && (key & (0xf74f8c ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        c = (char) (arr[i] ^ 0x33b9a50);
                        appendXorB(sb, c);
                        int key = xorKeys[2];
                        if (key >= 0) {
                            while ((key & (0xe0260f ^ key)) <= 0) { }
                        }
                        break;
                    }
                    case 2: {
                        c = (char) (arr[i] ^ 0x989d26df);
                        appendXorC(sb, c);
                        int key = xorKeys[3];
                        if (key >= 0 && key % (0x46f5d3d ^ key) == 55145311) { }
                        break;
                    }
                    default: {
                        // Indexes 3, 7, 11 and so on land here; ~ flips every bit of the char, so
                        // applying it twice gives the original character back.
                        c = (char) (~arr[i]);
                        appendInverted(sb, c);
                        int key = xorKeys[0];
                        if (key >= 0) {
                            int rem;
                            do {
                                rem = key % (0x4251629 ^ key);
                                key = 14274489;
                            } while (rem != 14274489);
                        }
                        break;
                    }
                }
            }
            // An empty input skips the loop and returns an empty string.
            return toText(sb);
        }
    }

    static StringBuilder newBuilder() { return new StringBuilder(); }

    static char[] toCharArray(String s) { return s.toCharArray(); }

    static StringBuilder appendInverted(StringBuilder sb, char ch) { return sb.append(ch); }

    static StringBuilder appendXorA(StringBuilder sb, char ch) { return sb.append(ch); }

    static StringBuilder appendXorB(StringBuilder sb, char ch) { return sb.append(ch); }

    static StringBuilder appendXorC(StringBuilder sb, char ch) { return sb.append(ch); }

    static String toText(StringBuilder sb) { return sb.toString(); }

    // Decodes a string masked per character position.
    static String decodeXor(String input) {
        StringBuilder sb = new StringBuilder();
        char[] arr = input.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    // Same position rule as decodeLoop but with different masks, so the two
                    // methods give different output for the same nonempty input.
                    sb.append((char) (arr[i] ^ 0x37343));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x582c305f));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0x512541f3));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
