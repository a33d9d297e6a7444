/*
 * Supplies a fresh, empty ArrayList on every call to the no-argument a() it implements from h$2.
 * The constructor accepts a config object but stores nothing, so every instance behaves the same.
 * Private decodeKeyed and decodeXor unmask text position by position, using an XOR mask or a
 * complement chosen by the index modulo four.
 */
package com.bilibili.live;

import com.meizu.flyme.openidsdk.R$integer;
import com.tencent.a.h$2;

import java.util.ArrayList;

public class ListProvider implements h$2 {
    /**
     * Read only inside decodeKeyed's guard blocks, where two of the checks can send that method
     * back to its restart label.
     */
    private static int[] keys = new int[]{4623882 - 1, 83556828 - 0, 73459811 - 1, 51262201 - 0};

    /**
     * The argument is ignored and no state is set.
     */
    public ListProvider(R$integer config) {

    }

    // Unmasks each character according to its position modulo four.
    private static String decodeKeyed(String encodedConfig) {
        // Only the return below leaves this loop; each continue restart begins a new builder, so
        // the returned string never mixes characters from different passes.
        restart:
        while (true) {
            StringBuilder decodedConfig = com.bilibili.live.ListProvider.newBuilder();
            char[] configChars = com.bilibili.live.ListProvider.toCharArray(encodedConfig);
            for (int i = 0; i < configChars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // After the char cast the effective mask is 0x7de5, so 'a' (0x61) at
                        // position 0 becomes 0x7d84.
                        com.bilibili.live.ListProvider.appendMasked1(decodedConfig, (char) (configChars[i] ^ 0x47de5));
                        int guard = keys[1];
                        if (guard >= 0) {
                            while ((guard & (0x584b5bc ^ guard)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        com.bilibili.live.ListProvider.appendMasked2(decodedConfig, (char) (configChars[i] ^ 0x588df462));
                        int guard = keys[2];
                        // A restart here drops the characters built so far and re-reads the input
                        // from index 0.
                        if (guard >= 0 && (guard & (0x40fd615 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        com.bilibili.live.ListProvider.appendMasked3(decodedConfig, (char) (configChars[i] ^ 0xec4468de));
                        int guard = keys[3];
                        if (guard >= 0 && guard % (0x3e85e4 ^ guard) == 51262201) {
                        }
                        break;
                    }
                    default: {
                        com.bilibili.live.ListProvider.appendMasked0(decodedConfig, (char) (~configChars[i]));
                        int guard = keys[0];
                        if (guard >= 0 && (guard & (0x38537f5 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return com.bilibili.live.ListProvider.buildString(decodedConfig);
        }
    }

    /**
     * Same position rule as decodeKeyed with its own masks and no guards; empty input gives an
     * empty string.
     */
    private static String decodeXor(String encodedConfig) {
        StringBuilder decodedConfig = new StringBuilder();
        char[] configChars = encodedConfig.toCharArray();
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedConfig.append((char) (configChars[i] ^ 0x4e3a7));
                    break;
                case 1:
                    decodedConfig.append((char) (configChars[i] ^ 0x59de5a24));
                    break;
                case 2:
                    decodedConfig.append((char) (configChars[i] ^ 0xacb87d5f));
                    break;
                default:
                    decodedConfig.append((char) (~configChars[i]));
                    break;
            }
        }
        return decodedConfig.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendMasked0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Each call allocates a new raw-typed list, so no two callers share one.
     */
    public static ArrayList newList() {
        return new ArrayList();
    }

    /**
     * Returns an empty, mutable list each time; changes one caller makes are never seen by the
     * next.
     */
    @Override
    public Object a() {
        return newList();
    }
}
