/*
 * A factory that hands out an R$integer adapter for exactly one type. When the requested
 * TypeToken's raw type is Object.class, it builds a new adapter around the given R$string;
 * otherwise it returns null. The remaining static members are StringBuilder wrappers and two
 * private positional string transforms.
 */
package com.huawei.updatesdk;

import com.google.utils.c_2;
import com.kotlin.basiclib.base.TypeToken;

/**
 * Holds no instance state, so one object can serve any number of requests; R$integer keeps one in
 * its static factory field.
 */
public class R$integer$1 implements c_2 {
    /**
     * Read only by decodeString, one entry per slot.
     */
    private static int[] cipherKeys = {77332963, 72842346, 22188925, 10968156};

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

    /**
     * Casts the token's rawType field to Class; a only compares the result with Object.class by
     * identity.
     */
    public static Class getRawType(TypeToken typeToken) {
        return (Class) typeToken.rawType;
    }

    /**
     * Each request creates a new adapter; nothing is cached here.
     */
    public static R$integer createAdapter(com.bilibili.lib.R$string string) {
        return new R$integer(string);
    }

    /**
     * Example: raw type Object gives an adapter, while String or any other subclass of Object
     * gives null, because the check is == and not isAssignableFrom.
     */
    @Override
    public com.bilibili.lib.R$attr a(com.bilibili.lib.R$string string, TypeToken typeToken) {
        if (getRawType(typeToken) == Object.class) {
            return createAdapter(string);
        }
        return null;
    }

    /**
     * Four-slot positional transform: XOR with constants in slots 0 to 2 and complement in slot 3,
     * with the char cast keeping the low 16 bits.
     */
    private static String decodeSimple11(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x48969));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x588f50e2));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0xedeabd59));
            }
        }
        return sb.toString();
    }

    /**
     * Same scheme with its own constants; only the slot 1 key test can drop the builder and
     * restart from index 0.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x2ae1f));
                    int key = cipherKeys[1];
                    if (key >= 0 && key % (0x3f1d872 ^ key) == 72842346) {
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x56bd6c0a));
                    int key = cipherKeys[2];
                    if (key >= 0 && key % (0x141a111 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0xad935f2c));
                    int key = cipherKeys[3];
                    if (key >= 0 && key % (0x278beea ^ key) == 10968156) {
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0) {
                        while (key % (0x2b5e4ce ^ key) <= 0) {
                        }
                    }
                }
            }
            return builderToString(sb);
        }
    }
}
