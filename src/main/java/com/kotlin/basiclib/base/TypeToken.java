/*
 * Captures a generic type at runtime, in the style of a type literal. It comes either from the
 * type argument of an anonymous subclass's generic superclass, or from a Type passed to the
 * constructor. Both constructors canonicalize the type through UniqueKeyTreeMap.a, derive the raw
 * class through UniqueKeyTreeMap.c and cache type.hashCode() in hash. equals, hashCode and
 * toString then work only from that stored type. The text of the error for a missing type argument
 * is built at runtime from encodedChars by decryptRange followed by decryptKeyed.
 */
package com.kotlin.basiclib.base;

import android.support.v4.os.UniqueKeyTreeMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型的封装
 */
public class TypeToken<T> {
    /**
     * Holds 23 values, so the range 0 to 23 used by the constructor covers the whole array.
     */
    private static short[] encodedChars = {-9137,-9040,10165,-3856,-9109,-9033,10145,-3933,-9098,-9056,10166,-3866,-9182,-9047,10151,-3855,-9117,-9036,10147,-3849,-9113,-9045,10216};

    private static int[] keys = {43657105,87918182,67900818,85181863};

    /**
     * XORs each element in the half-open range [start, end) with key and keeps the low 16 bits as
     * a char. For example, decryptRange(0, 23, 3964) yields a 23-char string. If end is below
     * start, the array size is negative and a NegativeArraySizeException is thrown.
     */
    private static String decryptRange(int start, int end, int key) {
        char[] sub = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            sub[i] = (char)(encodedChars[start + i] ^ key);
        }
        return newString(sub);
    }

    private static String decryptSimple(String encoded) {
StringBuilder sb = new StringBuilder();
char[] flat = encoded.toCharArray();
for (int i = 0; i < flat.length; ++i) {
    switch (i % 4) {
        case 0:
            sb.append((char)(flat[i] ^ 0x1EB2E));
            break;
        case 1:
            sb.append((char)(flat[i] ^ 0x5676FA41));
            break;
        case 2:
            sb.append((char)(flat[i] ^ 0xABCCD35D));
            break;
        default:
            sb.append((char)(~flat[i]));
            break;
    }
}
return sb.toString();}

    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendChar(StringBuilder sb, char a) { return sb.append(a); }
    public static StringBuilder appendChar2(StringBuilder sb, char b) { return sb.append(b); }
    public static StringBuilder appendChar3(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendChar4(StringBuilder sb, char d) { return sb.append(d); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static StringBuilder createBuilder() { return new StringBuilder(); }
    /**
     * Computed once, from type.hashCode(), after type has been assigned, so hashCode never
     * recomputes it.
     */
    public final int hash;

    public static Type getType(TypeToken t) { return t.type; }
    public static Type getType2(TypeToken t) { return t.type; }
    public static boolean typesEqual(Type a, Type b) { return UniqueKeyTreeMap.a(a, b); }
    public static Type getType3(TypeToken t) { return t.type; }
    public static String typeToString(Type t) { return UniqueKeyTreeMap.d(t); }
    public static Type getType4(TypeToken t) { return t.type; }
    public static int hashOf(Object o) { return o.hashCode(); }

    public static Class toRawClass2(Type t) { return UniqueKeyTreeMap.c(t); }
    public static Type getType5(TypeToken t) { return t.type; }
    public static int hashOf2(Object o) { return o.hashCode(); }
    public static String decodeRange(int start, int end, int key) { return decryptRange(start, end, key); }
    public static String decodeKeyed(String s) { return decryptKeyed(s); }
    /**
     * Works position by position using the index modulo 4: positions 0, 1 and 2 are XORed with
     * fixed constants, and position 3 is bitwise-complemented. Each result is truncated to a char.
     */
    private static String decryptKeyed(String encoded) {
StringBuilder sb = new StringBuilder();
char[] flat = encoded.toCharArray();
for (int i = 0; i < flat.length; ++i) {
    switch (i % 4) {
        case 0:
            sb.append((char)(flat[i] ^ 0x3D37E));
            break;
        case 1:
            sb.append((char)(flat[i] ^ 0x5853D3A5));
            break;
        case 2:
            sb.append((char)(flat[i] ^ 0x1C0728BA));
            break;
        default:
            sb.append((char)(~flat[i]));
            break;
    }
}
return sb.toString();}

    public final Type type;
    public final Class<? super T> rawType;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     * <p/>
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    public TypeToken() {
        // The generic superclass of an anonymous subclass such as new TypeToken<List<String>>(){}
        // is the ParameterizedType TypeToken<List<String>>.
        Type superclass = getGenericSuperclass(getClass());

        // A plain Class here means that no type argument was supplied, for example when TypeToken
        // itself is created directly, so there is nothing to capture.
        if (superclass instanceof Class) {
            // The decoded message is interned before the exception is thrown.
            throw new RuntimeException(intern(decodeKeyed(decodeRange(0, 23, 3964))));
        }

        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Index 0 is the only type parameter of TypeToken, which is the T being captured.
        this.type = canonicalize(parameterized.getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) toRawClass(this.type);
        // hash is assigned last because it reads type through getType4.
        this.hash = hashOf(getType4(this));
    }

    /**
     * Constructs a new type literal for manually specified type.
     */
    public TypeToken(Type type) {
        if (null == type) {
            // Throwing null raises a NullPointerException, so a null type is rejected before any
            // field is set.
            throw null;
        }

        this.type = canonicalize2(type);
        this.rawType = (Class<? super T>) toRawClass2(this.type);
        this.hash = hashOf2(getType5(this));
    }

    public static String newString(char[] sub) { return new String(sub); }
    public static Type getGenericSuperclass(Class clazz) { return clazz.getGenericSuperclass(); }
    public static Type canonicalize(Type t) { return UniqueKeyTreeMap.a(t); }
    public static Class toRawClass(Type t) { return UniqueKeyTreeMap.c(t); }
    public static String intern(String s) { return s.intern(); }
    public static Type canonicalize2(Type t) { return UniqueKeyTreeMap.a(t); }

    @Override
    public final boolean equals(Object o) {
        // Only the stored types are compared, through UniqueKeyTreeMap.a(a, b); rawType takes no
        // part in the comparison.
        return o instanceof TypeToken<?>
                && typesEqual(getType(this), getType2((TypeToken<?>) o));
    }

    @Override
    public final int hashCode() {
        // Returns the value cached by the constructor, so it stays constant for the life of the
        // object.
        return this.hash;
    }

    @Override
    public final String toString() {
        return typeToString(getType3(this));
    }
}
