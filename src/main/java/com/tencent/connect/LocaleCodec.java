/*
 * Supplies, through its a(attr) method, a StringPathModelLoader that turns string inputs into Uri
 * values and hands them to a loader obtained for the Uri and AssetFileDescriptor classes.
 * createLoader forwards the attr argument and the two Class objects to attr.a, and the returned
 * h_2 becomes the wrapper's delegate. The class also carries two private string decoders of the
 * four-slot shape used across the package, with keyedDecode reading lookupKeys between characters.
 */
package com.tencent.connect;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.google.android.h_2;

public final class LocaleCodec implements com.xiaomi.push.R {
    private static int[] lookupKeys = {20635277, 92706284, 69279220, 96762394};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses a per-position XOR mask; every fourth char is bitwise inverted.
    private static String xorDecode(String encoded) {
        StringBuilder decoded = new StringBuilder();
        char[] enc = encoded.toCharArray();
        for (int i = 0; i < enc.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits remain after the char cast, so the effective mask is
                    // 0x51C0.
                    decoded.append((char) (enc[i] ^ 0x351C0));
                    break;
                case 1:
                    decoded.append((char) (enc[i] ^ 0x581E9C80));
                    break;
                case 2:
                    decoded.append((char) (enc[i] ^ 0x1F2A3A7D));
                    break;
                default:
                    decoded.append((char) ~enc[i]);
                    break;
            }
        }
        return decoded.toString();
    }

    public static h_2 createLoader(com.huawei.android.hms.pps.R$attr attr, Class cls, Class cls2) {
        // attr must be non-null, or the call fails with NullPointerException before any loader
        // exists.
        return attr.a(cls, cls2);
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // A new wrapper is created on each call; no loader is cached here.
        return new StringPathModelLoader<>(createLoader(attr, Uri.class, AssetFileDescriptor.class));
    }

    // Same scheme as xorDecode, with key checks that may restart the decoding.
    private static String keyedDecode(String encoded) {
        final int[] keys = lookupKeys;
        restart:
        while (true) {
            // A fresh builder per pass means a restart keeps none of the earlier output.
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x3DC63));
                        int key = keys[1];
                        // Restarts from index 0 when lookupKeys[1] is non-negative and its set
                        // bits all lie within the constant.
                        if (key >= 0 && (key & (0x48B547D ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x58551625));
                        int key = keys[2];
                        // The same subset test, applied to lookupKeys[2] after the slot 1
                        // character; when it does not hold, decoding simply continues.
                        if (key >= 0 && (key & (0x1309EF7 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0x1DAAABBF));
                        int key = keys[3];
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = keys[0];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key & (0x55A6356 ^ key);
                                key = 2137225;
                            } while (probe != 2137225);
                        }
                        break;
                    }
                }
            }
            // Returned once all indexes finish without a restart; empty input yields an empty
            // string.
            return buildString(decoded);
        }
    }
}
