/*
 * Declares a provider of string-to-string values and builds one shared instance of it.
 * createInstance makes a new ta.a, reads its field a as a Map and wraps that map in an
 * R$styleable. Because instance is an interface field, this runs once, when the interface is
 * initialized, and every user sees the same object. decodeString unmasks text by index modulo 4,
 * as in the other classes.
 */
package com.kotlin.basiclib.user;

import android.ta;

import com.huawei.android.hms.pps.R$styleable;

import java.util.Map;

public interface ResourceMap {
    // Guard constants for the opaque branches in decodeString.
    int[] values = {36135559, 47530180, 8237846, 51366196};
    /**
     * Initialized during interface initialization; an exception inside createInstance would
     * surface as an initialization error on first use.
     */
    ResourceMap instance = createInstance();

    static ResourceMap createInstance() {
        ta.a builder = createBuilder();
        // The map is passed on directly, so R$styleable works on the map that the builder holds.
        return new R$styleable(getMap(builder));
    }

    static ta.a createBuilder() {
        return new ta.a();
    }

    static Map getMap(ta.a builder) {
        // Unchecked raw cast: if field a is not a Map this throws ClassCastException, and its key
        // and value types are not checked.
        return (Map) builder.a;
    }

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendFirstXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendSecondXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendThirdXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    static String decodeString(String s) {
        // On continue restart the builder is thrown away and decoding starts over at index 0, so
        // the output comes from a single clean pass.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // Casting keeps only the low 16 bits, so the key 0x344b6 flips the
                            // bits 0x44b6.
                            appendFirstXor(builder, (char) (chars[i] ^ 0x344b6));
                            int guard = values[1];
                            if (guard >= 0 && guard % (0x33974bb ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecondXor(builder, (char) (chars[i] ^ 0x581d311b));
                            int guard = values[2];
                            if (guard >= 0) {
                                int masked;
                                do {
                                    masked = guard & (0x45b4369 ^ guard);
                                    guard = 2404374;
                                } while (masked != 2404374);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThirdXor(builder, (char) (chars[i] ^ 0x1d78901b));
                            int guard = values[3];
                            if (guard >= 0) {
                                while ((guard & (0x4c810e ^ guard)) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            // The complement of 0x0041 is 0xFFBE; complementing again returns
                            // 0x0041.
                            appendComplement(builder, (char) ~chars[i]);
                            int guard = values[0];
                            if (guard >= 0 && (guard & (0x3505313 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Supplies the key-to-value pairs this map exposes.
     */
    Map<String, String> getValues();
}
