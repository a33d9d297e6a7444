/*
 * Generic interface whose one abstract method, resolve, maps a reflective Type to a T. Because
 * resolve is its only abstract method, a lambda can implement it. The static methods are a
 * per-position XOR decoder, decode1, and the append and conversion helpers it calls, all reached
 * through the interface name. keyTable is an interface field and is read only by decode1.
 */
package com.google.utils;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
    /**
     * Interface fields are implicitly public static final: the array reference is fixed, but any
     * code can change its elements.
     */
    int[] keyTable = new int[]{64378500, 51331157, 2829095, 92904450};
    T resolve(Type type);
    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    static String decode1(String s) {
        // A passing check in the default branch jumps back here and starts a fresh builder, so the
        // returned text comes from one full pass.
        restart:
        while (true) {
            StringBuilder sBuilder = newStringBuilder();
            char[] char1 = toCharArray(s);
            for (int i = 0; i < char1.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast keeps the low 16 bits, so 0x3bebf acts as 0xbebf.
                        appendXorOne(sBuilder, (char) (char1[i] ^ 0x3bebf));
                        int key = keyTable[1];
                        // The branch body is empty, so this comparison has no effect.
                        if (key >= 0 && key % (0x2bd1505 ^ key) == 22866693) {
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(sBuilder, (char) (char1[i] ^ 0x5847f687));
                        int key = keyTable[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key & (0x2fbff90 ^ key);
                                // The loop reassigns key each round, so from the second round the
                                // AND uses 39 instead of the table value.
                                key = 39;
                            } while (rest != 39);
                        }
                        break;
                    }
                    case 2: {
                        // Only 0x567a of the constant 0xfaf567a reaches the output after the cast.
                        appendXorThree(sBuilder, (char) (char1[i] ^ 0xfaf567a));
                        int key = keyTable[3];
                        if (key >= 0) {
                            while (key % (0x11fd225 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendComplement(sBuilder, (char) ~char1[i]);
                        int key = keyTable[0];
                        if (key >= 0 && key % (0x146a387 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(sBuilder);
        }
    }
    static StringBuilder newStringBuilder(){
        return new StringBuilder();
    }
    static char[] toCharArray(String s){
        return s.toCharArray();
    }
    static StringBuilder appendComplement(StringBuilder s, char c){
        return s.append(c);
    }
    static StringBuilder appendXorOne(StringBuilder s, char c){
        return s.append(c);
    }
    static StringBuilder appendXorTwo(StringBuilder s, char c){
        return s.append(c);
    }
    static StringBuilder appendXorThree(StringBuilder s,char c){
        return s.append(c);
    }
    static String builderToString(StringBuilder s){
        return s.toString();
    }
}
