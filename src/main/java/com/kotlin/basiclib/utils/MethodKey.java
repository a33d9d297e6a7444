/*
 * A value key that pairs an int slot with a reflective Method for hash-based collections. equals
 * and hashCode both use only the slot and the method's name. Two keys for different Method objects
 * with the same name, such as overloads or methods of different classes, therefore count as equal
 * when their slots match. decodeText is a private decoder that XORs each character with one of
 * four constants chosen by its index.
 */
package com.kotlin.basiclib.utils;

import java.lang.reflect.Method;

public class MethodKey {

    /**
     * Compared first in equals and multiplied by 31 in hashCode. It is public and mutable, so
     * changing it after the key is put in a HashMap or HashSet stops the key from being found.
     */
    public int slot;
    /**
     * Only its name takes part in equals and hashCode; if it is null, both throw
     * NullPointerException.
     */
    public Method method;
    private static int[] keys = new int[]{53135036, 91611660, 46631728, 26846554};

    public static StringBuilder appendNegated(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static Class getObjectClass(Object object) {
        return object.getClass();
    }

    public static Method getMethodOfKey(MethodKey methodKey) {
        return methodKey.method;
    }

    public static String getMethodName(Method method) {
        return method.getName();
    }

    public static Method getMethodOfOther(MethodKey methodKey) {
        return methodKey.method;
    }

    public static String getOtherMethodName(Method method) {
        return method.getName();
    }

    /**
     * String.equals returns false for a null or non-String argument rather than throwing.
     */
    public static boolean stringEquals(String text, Object other) {
        return text.equals(other);
    }

    public static Method getMethodOfHash(MethodKey methodKey) {
        return methodKey.method;
    }

    public static String getHashMethodName(Method method) {
        return method.getName();
    }

    public static int hashString(String text) {
        return text.hashCode();
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    @Override
    public boolean equals(Object object) {
        // An exact class match is required, so an instance of a subclass never equals a MethodKey.
        // The same-instance case returns true without reading method.
        boolean bool = true;
        if (object == null) {
            bool = false;
        } else if (object == this) {
        } else if (MethodKey.class != getObjectClass(object)) {
            bool = false;
        } else {
            MethodKey methodKey = (MethodKey) object;
            // Slots are compared before names, so differing slots skip the method lookups.
            if (slot != methodKey.slot
                    || !stringEquals(getMethodName(getMethodOfKey(this)), getOtherMethodName(getMethodOfOther(methodKey)))) {
                bool = false;
            } else {
            }
        }
        return bool;
    }

    @Override
    public int hashCode() {
        // Example: slot 2 with a method named run gives 31 * 2 + 113291 = 113353, where 113291 is
        // "run".hashCode(); int overflow just wraps.
        int i = slot;
        return 31 * i + hashString(getHashMethodName(getMethodOfHash(this)));
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position.
    private static String decodeText(String text) {
        restart:
        while (true) {
            // The builder and chars are recreated inside the restart loop, so a restart drops
            // partial output and decoding starts again from the first character.
            StringBuilder builder = createBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // Index 0 mod 4 uses this constant, 1 the next, 2 the third, and 3 a
                        // bitwise complement. The char cast keeps only the low 16 bits of each
                        // result.
                        appendXorA(builder, (char) (chars[i] ^ 0x2707F));
                        int key1 = keys[1];
                        break;
                    case 1:
                        appendXorB(builder, (char) (chars[i] ^ 0x56A3165D));
                        int key2 = keys[2];
                        if (key2 >= 0 && (key2 & (key2 ^ 0x53296C6)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendXorC(builder, (char) (chars[i] ^ 0x48BD019F));
                        int key3 = keys[3];
                        break;
                    default:
                        appendNegated(builder, (char) (chars[i] ^ 0xffffffff));
                        int key0 = keys[0];
                        if (key0 >= 0) {
                            while ((key0 & (key0 ^ 0x505A799)) <= 0) {
                            }
                        }
                        break;
                }
            }
            return buildString(builder);
        }
    }
}
