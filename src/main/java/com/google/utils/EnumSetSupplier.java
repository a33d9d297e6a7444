/*
 * Supplies an empty EnumSet for a reflective Type, or throws an R$styleabletring when it cannot.
 * a() first decodes a message prefix from encodedChars: decodeChars XORs a slice with k,
 * decodeLooped reverses a per-position XOR, and the result is interned. If the type is
 * parameterized and its first type argument is a Class, a() returns a new empty set of that class.
 * Every other case appends the type's text to the prefix and throws. The constructor keeps only
 * the Type, and the three getType accessors all read the same field.
 */
package com.google.utils;

import com.google.protobuf.R$styleabletring;
import com.tencent.a.h$2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetSupplier implements h$2 {
    /**
     * Read only by decodeLooped, one index per position class.
     */
    private static int[] keyTable2 = new int[]{1013021, 71447291, 54058731, 35096198};
    /**
     * Entry 0 is checked on the non-Class-argument error path and entry 1 on the non-parameterized
     * path, each before the message is finished.
     */
    private static int[] errorKeys = new int[]{25703260, 8779295};
    /**
     * Holds 22 values; a() decodes the whole range 0..22 with k = 1525 to get the message prefix.
     */
    private static short[] encodedChars = new short[]{(short) -26881, (short) -20443
            ,(short) 10315, (short) -1429, (short) -26918, (short) -20446, (short) 10329, (short) -1494, (short) -26893, (short) -20443, (short) 10312, (short) -1433, (short) -26907, (short) -20434, (short) 10313, (short) -1494, (short) -26942, (short) -20430, (short) 10317, (short) -1425, (short) -26996, (short) -20373};
    public final Type type;
    /**
     * The output length is end - start. Start above end makes the array size negative, and end
     * past 22 indexes outside encodedChars; both throw. Each short is XORed with k and then cut to
     * 16 bits by the char cast.
     */
    private static String decodeChars(int start, int end, int k) {
        char[] buf = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedChars[i + start] ^ k);
        }
        return newString(buf);
    }

    /**
     * Only type is stored; the settings argument is not kept.
     */
    public EnumSetSupplier(com.meizu.flyme.openidsdk.R$integer settings, Type type) {
        this.type = type;
    }
    public static String newString(char[] chars){
        return new String(chars);
    }
    public static StringBuilder newStringBuilder(){
        return new StringBuilder();
    }

    public static char[] toCharArray16(String s){
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder s, char c){
        return s.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder s, char c){
        return s.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder s, char c){
        return s.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder s, char c){
        return s.append(c);
    }

    public static String builderToString(StringBuilder s){
        return s.toString();
    }

    /**
     * getType, getType2 and getType3 all return the same field; each call site in a() uses a
     * different one.
     */
    public static Type getType(EnumSetSupplier s){
        return s.type;
    }

    public static String decodeRange(int start,int end,int k){
        return decodeChars(start,end,k);
    }

    public static String decodeOnce(String s){
        return decodeLooped(s);
    }

    public static String intern(String s){
        return s.intern();
    }

    /**
     * Builds the set from a raw Class, so the element type is not checked at compile time.
     */
    public static EnumSet newEnumSet(Class c){
        return EnumSet.noneOf(c);
    }
    /**
     * The builder comes from TextBuilders.create seeded with the decoded prefix; the type text is
     * appended to it afterwards.
     */
    public static StringBuilder startBuilder(String s){
        return com.bilibili.api.TextBuilders.create(s);
    }
    public static Type getType2(EnumSetSupplier s){
        return s.type;
    }
    public static String toText(Object o){
        return o.toString();
    }
    public static StringBuilder appendText(StringBuilder s,String t){
        return s.append(t);
    }
    public static String builderToString2(StringBuilder s){
        return s.toString();
    }
    public static StringBuilder startBuilder2(String s){
        return com.bilibili.api.TextBuilders.create(s);
    }
    public static Type getType3(EnumSetSupplier s){
        return s.type;
    }
    public static String toText2(Object o){
        return o.toString();
    }
    public static StringBuilder appendText2(StringBuilder s,String t){
        return s.append(t);
    }
    public static String builderToString3(StringBuilder s){
        return s.toString();
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(String s) {
        StringBuilder builder = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (arr[i] ^ 0x4b93f));
                    break;
                case 1:
                    builder.append((char) (arr[i] ^ 0x59c646ba));
                    break;
                case 2:
                    builder.append((char) (arr[i] ^ 0x6db24d30));
                    break;
                default:
                    builder.append((char) (~arr[i]));
                    break;
            }
        }
        return builder.toString();
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable2 only steer the control flow.
    private static String decodeLooped(String s) {
        // A passing check in case 2 jumps back here and restarts with a fresh builder.
        G:
        while (true) {
            StringBuilder s2 = newStringBuilder();
            char[] arr = toCharArray16(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits of 0x29343 matter after the cast, that is 0x9343.
                        appendXorOne(s2, (char) (arr[i] ^ 0x29343));
                        int key = keyTable2[1];
                        // The branch has no body, so this remainder test never changes the output.
                        if (key >= 0 && key % (0x4f1c2e4 ^ key) == 692801) {
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(s2, (char) (arr[i] ^ 0x56b0b5be));
                        int key = keyTable2[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x288c896 ^ key);
                                key = 25741422;
                            } while (rest != 25741422);
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(s2, (char) (arr[i] ^ 0x7beb2dc8));
                        int key = keyTable2[3];
                        if (key >= 0 && (key & (0x20192c5 ^ key)) == 0) {
                            continue G;
                        }
                        break;
                    }
                    default: {
                        appendComplement(s2, (char) ~arr[i]);
                        int key = keyTable2[0];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x2106ed4 ^ key);
                                key = 1013021;
                            } while (rest != 1013021);
                        }
                        break;
                    }
                }
            }
            return builderToString(s2);
        }
    }

    @Override
    public Object a() {
        Type type = getType(this);
        boolean parameterized = type instanceof ParameterizedType;
        // The prefix is decoded and interned before the type is inspected, so this work also
        // happens on the path that returns a set.
        String s = intern(decodeOnce(decodeRange(0, 22, 1525)));
        if (parameterized) {
            // Only the first type argument is examined; for a type written EnumSet<Color> this is
            // the Color class, and for EnumSet<? extends Color> it is a wildcard, not a Class.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                // Each successful call returns a new, empty, mutable set.
                return newEnumSet((Class) argument);
            }
            // Reached when the first argument is not a Class, for example a wildcard or a type
            // variable; the message is the prefix followed by the whole type's toString.
            StringBuilder builder = startBuilder(s);
            appendText(builder, toText(getType2(this)));
            int k = errorKeys[0];
            if (k >= 0) {
                while ((k & (0x4b6775 ^ k)) <= 0) {
                }
            }
            String message = builderToString2(builder);
            throw new R$styleabletring(message);
        }
        // Reached when the type is not parameterized at all, such as a raw class; the message is
        // built the same way as above.
        StringBuilder builder = startBuilder2(s);
        appendText2(builder, toText2(getType3(this)));
        int k = errorKeys[1];
        if (k >= 0) {
            while ((k & (0x3622964 ^ k)) <= 0) {
            }
        }
        String message = builderToString3(builder);
        throw new R$styleabletring(message);
    }
}
