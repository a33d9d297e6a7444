/*
 * A ValueSupplier whose every getValue call returns a new, empty LinkedHashMap, so callers get an
 * insertion-ordered map that is not shared with earlier calls. The constructor takes an R$integer
 * but keeps nothing from it, so instances hold no state. The class also carries two private
 * index-mod-4 character transforms. One of them performs its steps through the public one-line
 * StringBuilder wrappers declared here.
 */
package com.taobao.statistic;

import com.meizu.flyme.openidsdk.R$integer;
import com.tencent.collection.ValueSupplier;

import java.util.LinkedHashMap;

public class PrefsHelper implements ValueSupplier {

    /**
     * Read only by decodeWithKeys, one entry per slot: index 0 uses entry 1, 1 uses 2, 2 uses 3
     * and 3 uses 0. The values drive checks on a local copy and never change what is appended.
     */
    private static int[] xorKeys = new int[]{72177361, 20549353, 66566808, 96775802};


    /**
     * The argument is not stored or read, so a null argument behaves the same as any other.
     */
    public PrefsHelper(R$integer integer) {
    }


    @Override
    public Object getValue() {
        return newLinkedMap();
    }

    public static StringBuilder newBuilder72() {
        return new StringBuilder();
    }

    public static char[] toCharArray37(final String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorA(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorB(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorC(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static String builderToString(final StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Returns the raw LinkedHashMap type, so callers receive it unchecked, and each call allocates
     * a separate instance.
     */
    public static LinkedHashMap newLinkedMap() {
        return new LinkedHashMap<>();
    }

    /**
     * Maps each character by index mod 4, keeping the length unchanged: XOR with a slot constant
     * for slots 0–2, bitwise NOT for slot 3. The char cast keeps only the low 16 bits, so each
     * step reverses itself and decoding an output again yields the input.
     */
    private static String decodeWithKeys(final String input) {
        final StringBuilder builder = newBuilder72();
        final char[] chars = toCharArray37(input);
        int i = 0;
        while (i < chars.length) {
            int c;
            // Example: a 5-character input puts indices 0–4 in slots 0, 1, 2, 3, 0, so the first
            // and last characters share the slot-0 constant.
            switch (i % 4) {
                case 0: {
                    c = chars[i];
                    appendXorA(builder, (char) (c ^ 0x26616));
                    int key = xorKeys[1];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0xb9d9f1 ^ key);
                            key = 16778760;
                        } while (masked != 16778760);
                    }
                    break;
                }
                case 1: {
                    c = chars[i];
                    appendXorB(builder, (char) (c ^ 0x56a21645));
                    int key = xorKeys[2];
                    if (key >= 0 && key % (0x3a37134 ^ key) == 5438004) {
                        break;
                    }
                    break;
                }
                case 2: {
                    c = chars[i];
                    appendXorC(builder, (char) (c ^ 0x473e2daa));
                    int key = xorKeys[3];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x4e0a64 ^ key);
                            key = 92316698;
                        } while (masked != 92316698);
                    }
                    break;
                }
                default: {
                    c = chars[i];
                    appendInverted(builder, (char) ~c);
                    int key = xorKeys[0];
                    if (key >= 0 && key % (0x40c66f0 ^ key) == 3822785) {
                        break;
                    }
                    break;
                }
            }
            i++;
        }
        return builderToString(builder);
    }

    /**
     * Follows the same slot layout as decodeWithKeys but with different constants, so the two
     * methods are not interchangeable. An empty string returns an empty string.
     */
    private static String decodeWithXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] inChars = data.toCharArray();
        for (int i = 0; i < inChars.length; i++) {
            int c = inChars[i];
            switch (i % 4) {
                case 0:
                    c ^= 0x52690;
                    sb.append((char) c);
                    break;

                case 1:
                    c ^= 0x59efa45b;
                    sb.append((char) c);
                    break;

                case 2:
                    c ^= 0xe37f3b4b;
                    sb.append((char) c);
                    break;

                case 3:
                    // Slot 3 complements the character, so '0' (0x0030) becomes 0xFFCF.
                    sb.append((char) ~c);
                    break;
            }

        }
        data = sb.toString();
        return data;
    }
}
