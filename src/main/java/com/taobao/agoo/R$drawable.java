/*
 * Implements h$2 by returning a new, empty ConcurrentHashMap from each a() call, so every caller
 * gets its own map that is safe for concurrent use. The constructor takes an argument but stores
 * nothing, so instances hold no state. Private decoders transform strings char by char, choosing a
 * transform by index modulo 4. The public static helpers wrap the StringBuilder and String calls
 * that decodeWithKeys uses.
 */
package com.taobao.agoo;

import com.tencent.a.h$2;

import java.util.concurrent.ConcurrentHashMap;

public class R$drawable implements h$2 {

    /**
     * Read by decodeWithKeys. keys[3] and keys[0] each guard a restart, while keys[1] and keys[2]
     * guard other checks.
     */
    private static int[] keys = new int[]{25498927, 66305142, 9975279, 23971389};
    /**
     * The map is raw-typed, so callers must cast keys and values themselves. ConcurrentHashMap
     * rejects null keys and null values.
     */
    public static ConcurrentHashMap newConcurrentMap() {
        return new ConcurrentHashMap();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Position-keyed XOR decoding, interleaved with opaque checks on the key table that may restart decoding.
    private static String decodeWithKeys(String input) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(input);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        appendFirstChar(builder, (char) (chars[index] ^ 0x2cba3));
                        // Both outcomes leave the switch, so this test does not affect the result.
                        if (keys[1] >= 0 && keys[1] % (0x22fa8ef ^ keys[1]) == 3904324) {
                            break;
                        }
                        break;
                    case 1:
                        appendSecondChar(builder, (char) (chars[index] ^ 0x56ca8b49));
                        if (keys[2] >= 0) {
                            do {
                            } while (keys[2] % (0x208b94e ^ keys[2]) <= 0);
                        }
                        break;
                    case 2:
                        appendThirdChar(builder, (char) (chars[index] ^ 0xe08c636a));
                        if (keys[3] >= 0 && keys[3] % (0x55102ea ^ keys[3]) == 0) {
                            // Discards the partial builder and restarts decoding from index 0 with
                            // a new builder and array.
                            continue restart;
                        }
                        break;
                    default:
                        appendComplement(builder, (char) ~chars[index]);
                        if (keys[0] >= 0 && keys[0] % (0xc2933a ^ keys[0]) == 0) {
                            // The same restart as at position 2, here guarded by keys[0].
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    // Decodes by XOR-ing each char with a key picked by its position modulo 4.
    private static String decodeXor(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        // The output is as long as the input. A 4-char input uses each of the four transforms
        // exactly once.
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    output.append((char) (chars[index] ^ 0x43f49));
                    break;
                case 1:
                    output.append((char) (chars[index] ^ 0x58739681));
                    break;
                case 2:
                    output.append((char) (chars[index] ^ 0x8776aa9d));
                    break;
                default:
                    output.append((char) ~chars[index]);
                    break;
            }
        }
        return output.toString();
    }

    /**
     * The argument is ignored and nothing is stored, so a() behaves the same however the object
     * was built.
     */
    public R$drawable(com.meizu.flyme.openidsdk.R$integer integer) {
    }

    @Override
    public Object a() {
        // Builds a new map on every call, so no map is shared between calls.
        return newConcurrentMap();
    }
}
