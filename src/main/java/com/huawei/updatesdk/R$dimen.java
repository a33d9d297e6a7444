/*
 * Implements h$2 so that each call to a() yields a new, empty TreeMap; the constructor takes an
 * argument but keeps no state. The remaining static members are StringBuilder and char-array
 * wrappers and two private routines that rebuild a string by transforming each character according
 * to its position modulo 4.
 */
package com.huawei.updatesdk;

import com.tencent.a.h$2;

import java.util.TreeMap;

public class R$dimen implements h$2 {
    /**
     * Read only by decodeString, one entry per slot, to decide whether it starts over.
     */
    private static int[] cipherKeys = {13199929, 23033215, 4354752, 32029166};

    /**
     * The argument is not stored, so instances have no fields and behave the same whatever is
     * passed.
     */
    public R$dimen(com.meizu.flyme.openidsdk.R$integer integer) {
    }

    /**
     * Each call returns a distinct map, so callers share no entries through this object.
     */
    @Override
    public Object a() {
        return newTreeMap();
    }

    /**
     * Slots 0 to 2 XOR with constants and slot 3 takes the complement, with the char cast keeping
     * 16 bits. The tests after slots 0 and 3 can drop the builder and begin again from index 0;
     * otherwise the text is returned after the final character.
     */
    private static String decodeString(String str) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x57081));
                    int key = cipherKeys[1];
                    if (key >= 0 && key % (0x23b2a40 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x5a0b5b99));
                    int key = cipherKeys[2];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x5299a21 ^ key);
                            key = 4354752;
                        } while (probe != 4354752);
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0xa0df46a7));
                    int key = cipherKeys[3];
                    if (key >= 0 && key % (0x42b75c5 ^ key) == 32029166) {
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0 && (key & (0x5b17e5b ^ key)) == 0) {
                        continue restart;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same positional idea as decodeString, with other constants and no key tests; empty input
     * gives an empty string.
     */
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x5ad8b));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x5a25acea));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0x6d38da4));
            }
        }
        return sb.toString();
    }

    /**
     * The TreeMap uses natural ordering, so keys put into it must be mutually Comparable, and a
     * null key throws NullPointerException.
     */
    public static TreeMap newTreeMap() {
        return new TreeMap<>();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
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
}
