/*
 * Declares a deserialization contract: an implementer turns a z value into an object for a
 * reflective Type, with an XorStrings context supplied by the caller. The interface also carries
 * static string routines and a decodeKeys array. Static interface methods are not inherited by
 * implementers, so code reaches them as ValueDeserializer.xorDecode and so on. Being declared
 * without modifiers in an interface, the routines and their helpers are public.
 */
package com.bilibili.lib;

import com.kotlin.basiclib.user.XorStrings;
import com.taobao.accs.z;

import java.lang.reflect.Type;

public interface ValueDeserializer<T> {
    /**
     * Returns Object, so callers cast the result to the type they asked for through targetType.
     */
    Object deserialize(z unknownValue, Type targetType, XorStrings context);

    /**
     * An interface field, so it is implicitly public, static and final: the array reference cannot
     * be reassigned, but its elements can be changed by any code.
     */
    int[] decodeKeys = {
        17980431, 83645036, 66714177, 83288076
    };

    // XOR-decodes with three keys in turn; every fourth char is bit-inverted
    static String xorDecode(String obfuscated) {
        StringBuilder result = new StringBuilder();
        char obfuscatedChars[] = obfuscated.toCharArray();
        int keyByte0 = 0x4b531;
        int keyByte1 = 0x59c5d1e1;
        int keyByte2 = 0x6d880a4c;

        // Position i picks its transform by i % 4, so i = 4 takes keyByte0 and i = 3 is inverted;
        // only the low 16 bits of each XOR survive the char cast, and empty input gives an empty
        // string.
        for (int i = 0; i < obfuscatedChars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (obfuscatedChars[i] ^ keyByte0));
                    break;
                case 1:
                    result.append((char) (obfuscatedChars[i] ^ keyByte1));
                    break;
                case 2:
                    result.append((char) (obfuscatedChars[i] ^ keyByte2));
                    break;
                default: result.append((char) ~obfuscatedChars[i]);
            }
        }

        return result.toString();
    }

    // Same scheme as xorDecode with other keys, guarded by checks on decodeKeys
    static String decodeKeyed(String decodeMe) {
        // continue restart discards the builder and starts a fresh pass from position 0; otherwise
        // one pass reaches the return.
        restart:
        while (true) {
            StringBuilder ret = newBuilder();
            char[] arr = toChars(decodeMe);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharFirst(ret, (char) (arr[i] ^ 0x3859b));
                        int key = decodeKeys[1];
                        break;
                    }
                    case 1: {
                        appendCharSecond(ret, (char) (arr[i] ^ 0x5837a7e9));
                        int key = decodeKeys[2];
                        // When this test on decodeKeys[2] holds, the chars appended so far are
                        // dropped and decoding restarts from the first char.
                        if (key >= 0 && (key & (0x3bf92bc ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharThird(ret, (char) (arr[i] ^ 0xd93f08bd));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x5aecead ^ key);
                                key = 5251072;
                            } while (masked != 5251072);
                        }
                        break;
                    }
                    default: {
                        appendCharFourth(ret, (char) ~arr[i]);
                        int key = decodeKeys[0];
                        break;
                    }
                }
            }
            // One char is appended per input char, so the output length equals the input length.
            return buildString(ret);
        }
    }

    // Small static helpers used by decodeKeyed
    static StringBuilder newBuilder() { return new StringBuilder(); }
    /**
     * All take and return their arguments unchanged apart from the append or conversion, so
     * decodeKeyed's result is fixed by its own switch.
     */
    static char[] toChars(String s) { return s.toCharArray(); }
    static StringBuilder appendCharFirst(StringBuilder sb, char c) { return sb.append(c); }
    static StringBuilder appendCharSecond(StringBuilder sb, char c) { return sb.append(c); }
    static StringBuilder appendCharThird(StringBuilder sb, char c) { return sb.append(c); }
    static StringBuilder appendCharFourth(StringBuilder sb, char c) { return sb.append(c); }
    static String buildString(StringBuilder sb) { return sb.toString(); }

}
