/*
 * Abstract base for objects that report whether they are active and find a View by integer id;
 * subclasses supply isActive and findView. resolveResource delegates to the public static
 * lookupResource, which passes the context, name and bundle unchanged to R$color.a, so a subclass
 * can override resolveResource and still reach the default lookup. Two private routines rebuild a
 * string char by char according to each char's position modulo 4; decodeKeyed reads the decodeKeys
 * array.
 */
package com.bilibili.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class ViewHost {
    /**
     * decodeKeyed reads index 1 at position 0, index 2 at position 1, index 3 at position 2 and
     * index 0 at position 3.
     */
    private static int[] decodeKeys = {
        82282182, 11725135, 85230096, 92487985
    };

    // Same scheme as xorDecode with other keys, guarded by checks on decodeKeys
    private static String decodeKeyed(String decodeMe) {
        // continue restart drops the partial builder and starts a new pass from position 0;
        // otherwise one pass over the chars reaches the return.
        restart:
        while (true) {
            StringBuilder ret = newBuilder();
            char[] arr = toChars(decodeMe);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Position 0 goes through appendCharFourth and position 3 through
                        // appendCharFirst; the helpers append identically, so output order follows
                        // i alone.
                        appendCharFourth(ret, (char) (arr[i] ^ 0x5100e));
                        int key = decodeKeys[1];
                        if (key >= 0 && key % (0x17f9438 ^ key) == 11725135) {}
                        break;
                    }
                    case 1: {
                        appendCharSecond(ret, (char) (arr[i] ^ 0x59ecf21d));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x32ce364 ^ key);
                                key = 85230096;
                            } while (masked != 85230096);
                        }
                        break;
                    }
                    case 2: {
                        appendCharThird(ret, (char) (arr[i] ^ 0xe1649acd));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x3a98a5e ^ key);
                                key = 67256609;
                            } while (masked != 67256609);
                        }
                        break;
                    }
                    default: {
                        appendCharFirst(ret, (char) ~arr[i]);
                        int key = decodeKeys[0];
                        // When this test on decodeKeys[0] holds, decoding starts over from the
                        // first char with a fresh builder.
                        if (key >= 0 && (key & (0x127a7e ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(ret);
        }
    }

    // XOR-decodes with three keys in turn; every fourth char is bit-inverted
    private static String xorDecode(String obfuscated) {
        StringBuilder result = new StringBuilder();
        char obfuscatedChars[] = obfuscated.toCharArray();
        int keyByte0 = 0x32d4e;
        int keyByte1 = 0x5810edbe;
        int keyByte2 = 0xebfa4020;

        // Position i picks its transform by i % 4, so i = 9 takes keyByte1 and i = 11 is inverted;
        // the char cast keeps the low 16 bits of each XOR, and an empty input yields an empty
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

    // Small static helpers used by decodeKeyed and resolveResource
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toChars(String s) { return s.toCharArray(); }
    public static StringBuilder appendCharFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharThird(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    /**
     * Static and public, so it can be called without an instance; all three arguments reach
     * R$color.a unchanged.
     */
    public static com.google.common.base.R$color lookupResource(Context context, String name, Bundle bundle) {
        return com.google.common.base.R$color.a(context, name, bundle);
    }

    /**
     * Subclasses must implement this; nothing in the base class supplies a default answer.
     */
    public abstract boolean isActive();
    /**
     * Subclasses must implement the lookup by integer id; this base class does not define what is
     * returned when no View matches.
     */
    public abstract View findView(int id);

    /**
     * The parameter named result is an input bundle; it is forwarded as the third argument, not
     * filled in.
     */
    public com.google.common.base.R$color resolveResource(Context context, String name, final Bundle result)
    {

        // Delegates to the static helper rather than calling R$color.a directly, so the lookup has
        // a single call site.
        return lookupResource(context, name, result);
    }
}
