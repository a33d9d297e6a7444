/*
 * Factory implementing com.xiaomi.push.R whose a(...) method returns a new StoreLoader each time
 * it is called. Every loader wraps the single store that each factory creates for itself during
 * field initialization. newStore builds that store as an R$string constructed with this factory,
 * and getStore reads the field back for a(...). The attr argument of a(...) plays no part in
 * building the loader.
 */
package com.google.utils;

import android.oa;

public final class JsonStoreFactory<Model> implements com.xiaomi.push.R {
    /**
     * Read only by decodeLooped; the restart check uses index 0, at positions 3, 7, 11….
     */
    private static int[] keyTable = new int[]{97189950, 27372839, 91843632, 76504468};
    /**
     * The initializer runs as part of construction and passes this, so the store receives the
     * factory during that construction; every loader from this factory shares this one store.
     */
    public final oa.a store = newStore(this);

    /**
     * The R$string instance is assigned to an oa.a field, so it must be an oa.a for the assignment
     * to compile.
     */
    public static com.google.android.R$string newStore(JsonStoreFactory factory) {
        return new com.google.android.R$string(factory);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static oa.a getStore(JsonStoreFactory factory) {
        return factory.store;
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s) {
        // A passing check in the default branch jumps back here and restarts decoding with a fresh
        // builder.
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(s);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits survive the cast, so 0x2b4b5 acts as 0xb4b5.
                        appendXorOne(sb, (char) (charArray[i] ^ 0x2b4b5));
                        int key = keyTable[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key & (0x2323909 ^ key);
                                key = 25265190;
                            } while (rest != 25265190);
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(sb, (char) (charArray[i] ^ 0x56be4962));
                        int key = keyTable[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key & (0x53029 ^ key);
                                key = 91769872;
                            } while (rest != 91769872);
                        }
                        break;
                    }
                    case 2: {
                        // The cast keeps 0x7104 of the constant 0xaf0e7104.
                        appendXorThree(sb, (char) (charArray[i] ^ 0xaf0e7104));
                        int key = keyTable[3];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x1fa9cce ^ key);
                                key = 76504468;
                            } while (rest != 76504468);
                        }
                        break;
                    }
                    default: {
                        appendComplement(sb, (char) ~charArray[i]);
                        int key = keyTable[0];
                        if (key >= 0 && key % (0xa2d0e6 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(String s) {
        // Same position rule as decodeLooped with different constants and no key checks.
        StringBuilder s2 = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    s2.append((char) (arr[i] ^ 0x30c65));
                    break;
                case 1:
                    s2.append((char) (arr[i] ^ 0x56db70bf));
                    break;
                case 2:
                    s2.append((char) (arr[i] ^ 0x17343d2d));
                    break;
                default:
                    s2.append((char) (~arr[i]));
                    break;
            }
        }
        return s2.toString();
    }

    @Override
    public com.google.android.h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // A new loader is built on every call, but all of them wrap the same store instance.
        return new com.bilibili.api.StoreLoader<>(getStore(this));
    }
}
