package com.huawei.hianalytics;

import android.content.res.Resources;

import com.google.android.h_2;

import okio.BindString$8;

public class R implements com.xiaomi.push.R {
    private static int[] decodeKeys = {83522257, 54828293, 22934140, 60562241};

    public final Resources resources;

    public R(Resources resources) {
        this.resources = resources;
    }

    // XOR with a four-step key; every fourth char is inverted.
    private static String decodeXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] dataChars = data.toCharArray();
        for (int i = 0; i < dataChars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (dataChars[i] ^ 0x484cd));
                    break;
                case 1:
                    sb.append((char) (dataChars[i] ^ 0x588ed53f));
                    break;
                case 2:
                    sb.append((char) (dataChars[i] ^ 0xedbf9c80));
                    break;
                default:
                    sb.append((char) (dataChars[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    // Same scheme as decodeXor, with checks on decodeKeys between the steps.
    private static String decodeWithKeys(String data) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] dataChars = toCharArray(data);
            for (int i = 0; i < dataChars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXor0(sb, (char) (dataChars[i] ^ 0x4c3b2));
                        int key = decodeKeys[1];
                        if (key >= 0 && key % (0xd5cf7b ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXor1(sb, (char) (dataChars[i] ^ 0x59d1241c));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x30c1040 ^ key);
                                key = 22934140;
                            } while (masked != 22934140);
                        }
                        break;
                    }
                    case 2: {
                        appendXor2(sb, (char) (dataChars[i] ^ 0x79b33a3e));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x573f89d ^ key);
                                key = 42730304;
                            } while (masked != 42730304);
                        }
                        break;
                    }
                    default: {
                        appendInverted(sb, (char) (~dataChars[i]));
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x542a1b8 ^ key);
                                key = 25742335;
                            } while (masked != 25742335);
                        }
                        break;
                    }
                }
            }
            return buildString(sb);
        }
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXor0(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXor1(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXor2(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static Resources getResources(R carrier) {
        return carrier.resources;
    }

    @Override // com.xiaomi.push.R
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        return new com.huawei.android.hms.pps.R<>(getResources(this), BindString$8.a);
    }
}
