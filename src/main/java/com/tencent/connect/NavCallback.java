/*
 * Defines an abstract class with one abstract generic method plus a static check,
 * checkInstantiable, that reads a Class's modifiers and throws UnsupportedOperationException for
 * interfaces and abstract classes. The exception text is built in stages: decodeSegment unmasks a
 * slice of encodedChars with one XOR mask, decodeChars applies a per-position transform, and the
 * result is interned. An outside helper then turns it into a StringBuilder, and the class name is
 * appended. The many public one-line wrappers each forward to a single JDK call or private method,
 * in A and B variants used by the two branches.
 */
package com.tencent.connect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class NavCallback {
    /**
     * Read only by the guard checks in decodeChars; these values never feed into the characters
     * produced.
     */
    private static int[] concreteKeys = {97489380, 97856028, 66749493, 80994334};

    public abstract <T> T a(Class<T> cls) throws IllegalAccessException, InvocationTargetException;

    // Unmasks the slice [start, end) of the encoded table.
    private static String decodeSegment(int start, int end, int mask) {
        // Requires 0 <= start <= end <= encodedChars.length: end below start gives a negative
        // array size, and end past the table throws an index error. Each short is XORed with the
        // mask and cast to char, so negative entries act as their unsigned 16-bit pattern.
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ mask);
        }
        return charsToString(buf);
    }

    // Decodes a string masked per character position.
    private static String decodeChars(String input) {
        StringBuilder sb = newBuilder();
        char[] arr = toChars(input);
        for (int i = 0; i < arr.length; i++) {
            char c;
            // Position modulo 4 picks the transform: 0, 1 and 2 XOR with their constants and 3
            // complements; e.g. index 6 gives 2 and takes the third mask.
            switch (i % 4) {
                case 0: {
                    c = (char) (arr[i] ^ 0x3cc7f);
                    appendXorA(sb, c);
                    int key = concreteKeys[1];
                    if (key >= 0) {
                        while ((key & (0x4d9c215 ^ key)) <= 0) { }
                    }
                    break;
                }
                case 1: {
                    c = (char) (arr[i] ^ 0x584966a7);
                    appendXorB(sb, c);
                    int key = concreteKeys[2];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x581dd97 ^ key);
                            key = 41549856;
                        } while (masked != 41549856);
                    }
                    break;
                }
                case 2: {
                    c = (char) (arr[i] ^ 0x1157f39d);
                    appendXorC(sb, c);
                    int key = concreteKeys[3];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x290a45 ^ key);
                            key = 80928794;
                        } while (masked != 80928794);
                    }
                    break;
                }
                default: {
                    c = (char) (~arr[i]);
                    appendInverted(sb, c);
                    int key = concreteKeys[0];
                    if (key >= 0) {
                        while (key % (0x43d4cb0 ^ key) <= 0) { }
                    }
                    break;
                }
            }
        }
        return toTextC(sb);
    }

    /**
     * Read only by the guard checks inside checkInstantiable just before each throw.
     */
    private static int[] guardKeys = {9401138, 2305008};
    /**
     * Holds two masked texts back to back: entries 0 to 49 are unmasked with 6931 for the
     * abstract-class branch and entries 50 to 98 with 8182 for the interface branch, so editing
     * either text means re-encoding its slice with the same mask and keeping the slice bounds in
     * step.
     */
    private static short[] encodedChars = {-10451, 32214, -5891, -7016, -10466, 32213, -5907, -7016, -10420, 32215, -5918, -7027, -10465, 32199, -5970, -7025, -10483, 32218, -5975, -7016, -10420, 32214, -5909, -6964, -10491, 32218, -5891, -7016, -10483, 32218, -5894, -7035, -10483, 32192, -5909, -7032, -10419, 32148, -5939, -7040, -10483, 32199, -5891, -6964, -10494, 32213, -5917, -7031, -10410, 32148, -11328, 31039, -5089, -8084, -11269, 31031, -5110, -8086, -11284, 31089, -5112, -8088, -11289, 31094, -5089, -8151, -11285, 31028, -5045, -8096, -11289, 31010, -5089, -8088, -11289, 31013, -5118, -8088, -11267, 31028, -5105, -8152, -11351, 31000, -5115, -8067, -11284, 31011, -5107, -8088, -11286, 31028, -5045, -8089, -11288, 31036, -5106, -8141, -11351};

    // Rejects interfaces and abstract classes, which cannot be instantiated.
    public static void checkInstantiable(final Class<?> klass) {
        // Interfaces also carry the abstract modifier in getModifiers, so the interface test must
        // come first; swapping the two checks would report every interface with the abstract-class
        // text.
        int modifiers = modifiersOf(klass);
        if (isInterfaceType(modifiers)) {
            // The slice is unmasked by decodeSegment, passed through decodeChars's per-position
            // transform and interned before the class name is appended.
            StringBuilder sb = toBuilderB(internName(decodeWrappedB(decodeSegmentB(50, 99, 8182))));
            appendTextB(sb, classNameB(klass));
            int key = guardKeys[1];
            if (key >= 0) {
                while (key % (0x13d38f7 ^ key) <= 0) { }
            }
            throw new UnsupportedOperationException(toTextB(sb));
        }
        // Reached only for non-interfaces; a concrete class fails both tests and the method
        // returns without effect.
        if (isAbstractType(modifiers)) {
            StringBuilder sb = toBuilderA(internString(decodeWrappedA(decodeSegmentA(0, 50, 6931))));
            appendTextA(sb, classNameA(klass));
            int key = guardKeys[0];
            if (key >= 0) {
                while (key % (0x1a67309 ^ key) <= 0) { }
            }
            throw new UnsupportedOperationException(toTextA(sb));
        }
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static StringBuilder toBuilderA(String s) {
        // Unlike the other wrappers, this one delegates to a helper outside this class to produce
        // the builder.
        return com.bilibili.api.R$idayout.a(s);
    }

    public static String classNameA(Class<?> cls) {
        return cls.getName();
    }

    public static StringBuilder appendTextA(StringBuilder sb, String text) {
        return sb.append(text);
    }

    public static String toTextA(StringBuilder sb) {
        return sb.toString();
    }

    public static String decodeSegmentA(int start, int end, int mask) {
        return decodeSegment(start, end, mask);
    }

    public static String decodeWrappedA(String s) {
        return decodeChars(s);
    }

    public static String internName(String s) {
        return s.intern();
    }

    public static StringBuilder toBuilderB(String s) {
        return com.bilibili.api.R$idayout.a(s);
    }

    public static String classNameB(Class<?> cls) {
        return cls.getName();
    }

    public static StringBuilder appendTextB(StringBuilder sb, String text) {
        return sb.append(text);
    }

    public static String toTextB(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }

    public static char[] toChars(String s) { return s.toCharArray(); }

    public static StringBuilder appendInverted(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorA(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorB(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorC(StringBuilder sb, char ch) { return sb.append(ch); }

    public static String toTextC(StringBuilder sb) { return sb.toString(); }

    /**
     * Used by decodeSegment to turn the unmasked buffer into text.
     */
    public static String charsToString(char[] buf) { return new String(buf); }

    public static int modifiersOf(Class<?> cls) { return cls.getModifiers(); }

    public static boolean isInterfaceType(int mod) { return Modifier.isInterface(mod); }

    public static boolean isAbstractType(int mod) { return Modifier.isAbstract(mod); }

    public static String decodeSegmentB(int start, int end, int mask) {
        return decodeSegment(start, end, mask);
    }

    public static String decodeWrappedB(String s) {
        return decodeChars(s);
    }
}
