/*
 * Holds an r8.d callback together with an R$dimen value that is built when the object is created,
 * and supplies static helpers for rebuilding position-masked strings. The dimen field is made by
 * passing the number 150 and a new UniqueKeyTreeMap that points back at this object to k$e.a. That
 * map later reads both the callback and dimen back out of this object. The private decoder walks a
 * string in groups of four characters and uses a different mask at each position in the group.
 */
package com.bilibili.api;

import android.ag;
import android.r8;

import com.google.android.k$e;

public class ByteArraySerializer {
    private static int[] keyTable = {65007360, 11610457, 39500737, 27476076};
    public int counter;
    /**
     * Field initializers run before the constructor body, so this reference reaches the
     * UniqueKeyTreeMap while callback is still null. The map only stores the reference and reads
     * callback and dimen later, when its a() is called.
     */
    public final com.huawei.android.hms.pps.R$dimen dimen = createDimen(150, newTreeMap(this));
    public final r8.d callback;

    public ByteArraySerializer(r8.d callback) {
        this.callback = callback;
    }

    public static UniqueKeyTreeMap newTreeMap(ByteArraySerializer serializer) {
        return new UniqueKeyTreeMap(serializer);
    }

    public static com.huawei.android.hms.pps.R$dimen createDimen(int value, ag.b factory) {
        return k$e.a(value, factory);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    /**
     * Appends c unchanged; decodeKeyed complements the character before passing it in.
     */
    public static StringBuilder appendNegated(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * appendXorKeyA, appendXorKeyB and appendXorKeyC all append c as given; the caller applies the
     * XOR before the call.
     */
    public static StringBuilder appendXorKeyA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder keyedBuilder) {
        return keyedBuilder.toString();
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeKeyed(String str) {
        // When a branch below takes continue restart, a fresh builder is made and decoding starts
        // again from the first character, so no partial output carries over.
        restart: while (true) {
            StringBuilder keyedBuilder = newBuilder();
            char[] cs = toCharArray(str);
            for (int i = 0; i < cs.length; i++) {
                // Position i mod 4 picks the mask: positions 0, 1 and 2 XOR with a constant and
                // position 3 takes the bitwise complement. The char cast keeps only the low 16
                // bits, so position 0 really uses 0x8d1c. For a five-character input, the fifth
                // character reuses the position 0 mask.
                switch (i % 4) {
                    case 0:
                        {
                            appendXorKeyA(keyedBuilder, (char) (cs[i] ^ 0x48d1c));
                            int i1 = keyTable[1];
                            if (i1 >= 0 && i1 % (0x38bd13f ^ i1) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorKeyB(keyedBuilder, (char) (cs[i] ^ 0x588fc203));
                            int i1 = keyTable[2];
                            if (i1 >= 0 && (i1 & (0xb15a71 ^ i1)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorKeyC(keyedBuilder, (char) (cs[i] ^ 0xef3c7c97));
                            int i1 = keyTable[3];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 & (0x485b9f6 ^ i1);
                                    i1 = 19021832;
                                } while (i2 != 19021832);
                            }
                            break;
                        }
                    default:
                        {
                            appendNegated(keyedBuilder, (char) ~cs[i]);
                            int i1 = keyTable[0];
                            break;
                        }
                }
            }
            // An empty input skips the loop and yields an empty string, and the output always has
            // the input's length; a null input throws NullPointerException in toCharArray.
            return builderToString(keyedBuilder);
        }
    }
}
