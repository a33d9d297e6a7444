/*
 * Implements h$2 so that a() creates a new, empty ArrayDeque on each call; the constructor ignores
 * its argument and the class keeps no instance state. The other static members are StringBuilder
 * and char-array wrappers and two private routines that rebuild strings by character position.
 */
package com.huawei.updatesdk;

import com.tencent.a.h$2;

import java.util.ArrayDeque;

public class R$styleabletyle implements h$2 {
    /**
     * Read only by decodeString, one entry per slot.
     */
    private static int[] cipherKeys = {86410401, 76292681, 97161149, 7419861};

    /**
     * The argument is not stored, so every instance behaves the same.
     */
    public R$styleabletyle(com.meizu.flyme.openidsdk.R$integer integer) {
    }

    /**
     * Each call returns a distinct deque, so callers share nothing through this object.
     */
    @Override
    public Object a() {
        return newArrayDeque();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Slots 0 to 2 XOR with constants and slot 3 takes the complement. Only the slot 0 test can
     * drop the builder and restart from index 0.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x51331));
                    int key = cipherKeys[1];
                    if (key >= 0 && key % (0x7854e8 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x59ed5efd));
                    int key = cipherKeys[2];
                    if (key >= 0 && key % (0x17be9df ^ key) == 18426203) {
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0xe1846620));
                    int key = cipherKeys[3];
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x7a67b5 ^ key);
                            key = 86410401;
                        } while (probe != 86410401);
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same positional transform with other constants and no key tests; empty input gives an empty
     * string.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x519e2));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x59ee3f25));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0xe1d7a4d3));
            }
        }
        return sb.toString();
    }

    /**
     * The ArrayDeque starts with the default capacity and grows as elements are added; it rejects
     * null elements with NullPointerException.
     */
    public static ArrayDeque newArrayDeque() {
        return new ArrayDeque<>();
    }
}
