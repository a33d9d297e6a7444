package com.huawei.updatesdk.sdk;

import android.content.Context;

import com.google.android.h_2;

/**
 * Implements a with the Context given at construction; the attr argument plays no part.
 */
public class ClassBinding implements com.xiaomi.push.R {
    /**
     * Read only by the checks in decodeKeyLoop; the decoded characters do not depend on them.
     */
    private static int[] bindingKeys = {71787979, 74904475, 48588882, 63366121};
    /**
     * The constructor stores this as given, without a null check, and every instance built by a
     * receives this same Context.
     */
    public final Context context;

    public ClassBinding(Context context) {
        this.context = context;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendFourth(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static String buildString(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static Context extractContext(ClassBinding binding) {
        return binding.context;
    }

    // XORs each character with a key that repeats every four characters; a key check may restart decoding.
    private static String decodeKeyLoop(String str) {
        // A restart discards the partial result and decodes again from the first character.
        restart:
        while (true) {
            StringBuilder newStringBuilder = newStringBuilder();
            char[] toCharArray = toCharArray(str);
            for (int i = 0; i < toCharArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // After the char cast only 0xaf1e of this key applies.
                        appendFirst(newStringBuilder, (char) (toCharArray[i] ^ 0x3af1e));
                        // The value is read but never used, so the decoded text does not depend on
                        // it.
                        int unusedCheck = bindingKeys[1];
                        break;
                    }
                    case 1: {
                        appendSecond(newStringBuilder, (char) (toCharArray[i] ^ 0x5846250a));
                        int check = bindingKeys[2];
                        if (check >= 0) {
                            while ((check & (0x35adabf ^ check)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendThird(newStringBuilder, (char) (toCharArray[i] ^ 0xe8e10c18));
                        int check = bindingKeys[3];
                        // A restart happens only when the bits of bindingKeys[3] outside 0x3dc477a
                        // are all zero.
                        if (check >= 0 && (check & (0x3dc477a ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendFourth(newStringBuilder, (char) (toCharArray[i] ^ -1));
                        int check = bindingKeys[0];
                        if (check >= 0 && (check & (0x157183f ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(newStringBuilder);
        }
    }

    // XORs each character with a key that repeats every four characters.
    private static String decodeXorTableB(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits, 0xdba6, take part in the XOR.
                    stringBuilder.append((char) (toCharArray[i] ^ 0x3dba6));
                    break;
                case 1:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x5854bfee));
                    break;
                case 2:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x1d8404cf));
                    break;
                default:
                    stringBuilder.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    @Override // com.xiaomi.push.R
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // Each call builds a new R$drawable, so callers do not share an instance through this
        // method.
        return new com.google.protobuf.R$drawable(extractContext(this));
    }
}
