package com.tencent.connect;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.android.h_2;

/**
 * Serves String models by turning them into Uris for a loader obtained for Uri and
 * ParcelFileDescriptor.
 */
public class UriFileDescriptorLoaderFactory implements com.xiaomi.push.R {
    private static int[] keys = {99879166, 5419315, 47222638, 48293495};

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

    public static h_2 createLoader(com.huawei.android.hms.pps.R$attr attr, Class cls, Class cls2) {
        return attr.a(cls, cls2);
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // attr.a receives Uri.class then ParcelFileDescriptor.class; empty or rejected strings
        // make the wrapper return null.
        return new StringPathModelLoader<>(createLoader(attr, Uri.class, ParcelFileDescriptor.class));
    }

    // Reverses a per-position XOR mask, with key checks that may restart the decoding.
    private static String keyedDecode(String encoded) {
        final int[] localKeys = keys;
        restart:
        while (true) {
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits (0xBADF) survive the cast to char.
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x2BADF));
                        int key = localKeys[1];
                        // Cases 0, 1 and 3 can each restart; any one test holding for its fixed
                        // key restarts on the same input and the method never returns.
                        if (key >= 0 && (key & (0x554EB9B ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x56BED407));
                        int key = localKeys[2];
                        if (key >= 0 && (key & (0x46DEC3B ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0xAF3B0D80));
                        int key = localKeys[3];
                        // The modulo throws ArithmeticException if key equals 0x4D138BA.
                        if (key >= 0 && key % (0x4D138BA ^ key) == 48293495) {
                        }
                        break;
                    }
                    default: {
                        // Inversion maps each char c to 0xFFFF - c.
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = localKeys[0];
                        if (key >= 0 && (key & (0x43754EB ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(decoded);
        }
    }
}
