/*
 * Serves as an ag.b whose a() builds a new ValuePair from the callback and dimen of the
 * ByteArraySerializer it was created with, on every call. Its only instance state is that back
 * reference, so each pair reflects whatever the serializer holds at the time of the call. Two
 * private decoders rebuild masked strings with a four-position mask cycle. One of them checks
 * keyTable entries between characters and can start over; the other applies the masks in a single
 * pass.
 */
package com.bilibili.api;

import android.ag;
import android.r8;

import com.kotlin.basiclib.user.ValuePair;

public class UniqueKeyTreeMap implements ag.b {
    private static int[] keyTable = {58057952, 7036477, 29109932, 55373102};
    /**
     * Set once in the constructor. ByteArraySerializer passes itself here from its field
     * initializer, before its own constructor body has run.
     */
    public final ByteArraySerializer serializer;

    public UniqueKeyTreeMap(ByteArraySerializer serializer) {
        this.serializer = serializer;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendNegated(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder keyedBuilder) {
        return keyedBuilder.toString();
    }

    /**
     * These static accessors read fields of the object passed in; the casts only restate the
     * declared types.
     */
    public static ByteArraySerializer getSerializer(UniqueKeyTreeMap map) {
        return (ByteArraySerializer) map.serializer;
    }

    public static r8.d getCallback(ByteArraySerializer serializer) {
        return (r8.d) serializer.callback;
    }

    public static com.huawei.android.hms.pps.R$dimen getDimen(ByteArraySerializer serializer) {
        return (com.huawei.android.hms.pps.R$dimen) serializer.dimen;
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeWithKeys(String str) {
        // Continuing to restart discards the current builder and begins again with the first
        // character.
        restart: while (true) {
            StringBuilder keyedBuilder = newStringBuilder();
            char[] cs = toCharArray(str);
            for (int i = 0; i < cs.length; i++) {
                // Masks cycle with i mod 4. The char cast keeps the low 16 bits, so position 0
                // effectively XORs with 0xcfab, and position 3 uses the complement instead of an
                // XOR.
                switch (i % 4) {
                    case 0:
                        {
                            appendXorKeyA(keyedBuilder, (char) (cs[i] ^ 0x3cfab));
                            int i1 = keyTable[1];
                            if (i1 >= 0 && i1 % (0x9d354e ^ i1) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorKeyB(keyedBuilder, (char) (cs[i] ^ 0x5849d3ba));
                            int i1 = keyTable[2];
                            if (i1 >= 0) {
                                while ((i1 & (0x2d0093e ^ i1)) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorKeyC(keyedBuilder, (char) (cs[i] ^ 0x11814de2));
                            int i1 = keyTable[3];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 & (0x1e0c674 ^ i1);
                                    i1 = 34351370;
                                } while (i2 != 34351370);
                            }
                            break;
                        }
                    default:
                        {
                            appendNegated(keyedBuilder, (char) ~cs[i]);
                            int i1 = keyTable[0];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0x1c4776a ^ i1);
                                    i1 = 12865878;
                                } while (i2 != 12865878);
                            }
                            break;
                        }
                }
            }
            return builderToText(keyedBuilder);
        }
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeXor(String str) {
        // Same cycle without key checks. For a three-character input only positions 0, 1 and 2 are
        // used, with effective masks 0xc46b, 0x1183 and 0x8f02.
        StringBuilder builder = new StringBuilder();
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x5c46b));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5a281183));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x8db8f02));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        // Empty input gives an empty string, and each output has as many characters as its input;
        // a null input throws NullPointerException.
        return builder.toString();
    }

    /**
     * Fetches the serializer once and takes both values from that same instance. If it runs before
     * the serializer's constructor has finished, the callback in the pair can still be null.
     */
    @Override
    public Object a() {
        ByteArraySerializer serializer;
        return new ValuePair<>(getCallback(serializer = getSerializer(this)), getDimen(serializer));
    }
}
