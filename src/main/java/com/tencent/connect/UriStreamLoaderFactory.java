/*
 * Supplies, through a(attr), a StringPathModelLoader that delegates to the loader attr.a returns
 * for Uri and InputStream, so string paths and URIs end up at a Uri-to-stream loader. createLoader
 * only forwards the attr argument and the two Class objects. The nested Holder<Z> groups three
 * public fields with its own pair of private four-slot string decoders and its own magicValues
 * table. The outer class has the same pair of decoders, keyed by keys.
 */
package com.tencent.connect;

import android.net.Uri;

import com.google.android.h_2;

import java.io.InputStream;

public class UriStreamLoaderFactory implements com.xiaomi.push.R {
    /**
     * keyedDecode reads index 1 at slot 0, index 2 at slot 1, index 3 at slot 2 and index 0 at
     * slot 3.
     */
    private static int[] keys = {21038536, 18372894, 74490731, 88726411};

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
                    // After the char cast only 0x2089 of this mask applies, so 'a' (0x61) at index
                    // 0 becomes 0x20E8.
                    decoded.append((char) (enc[i] ^ 0x42089));
                    break;
                case 1:
                    decoded.append((char) (enc[i] ^ 0x586FF7A5));
                    break;
                case 2:
                    decoded.append((char) (enc[i] ^ 0x83D5A142));
                    break;
                default:
                    decoded.append((char) ~enc[i]);
                    break;
            }
        }
        return decoded.toString();
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // A fresh wrapper on each call; it turns string models into Uris before handing them to
        // the stream loader.
        return new StringPathModelLoader<>(createLoader(attr, Uri.class, InputStream.class));
    }

    public static h_2 createLoader(com.huawei.android.hms.pps.R$attr attr, Class cls, Class cls2) {
        return attr.a(cls, cls2);
    }

    // Same scheme as xorDecode, with key checks that may restart the decoding.
    private static String keyedDecode(String encoded) {
        final int[] localKeys = keys;
        restart:
        while (true) {
            // Rebuilt on each pass, discarding partial output after a restart.
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x42EC8));
                        int key = localKeys[1];
                        if (key >= 0 && key % (0x565DA40 ^ key) == 18372894) {
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x5871BD40));
                        int key = localKeys[2];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0x28CB191 ^ key);
                                key = 74490731;
                            } while (probe != 74490731);
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0x859B9E73));
                        int key = localKeys[3];
                        if (key >= 0 && key % (0x8F826E ^ key) == 88726411) {
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = localKeys[0];
                        // Restarts from index 0 when keys[0] is non-negative and divisible by its
                        // XOR with the constant.
                        if (key >= 0 && key % (0x43E5153 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // Empty input returns an empty string.
            return buildString(decoded);
        }
    }

    /**
     * Plain holder with public mutable fields that nothing inside it assigns, so callers set
     * binding, holder and resource directly.
     */
    public static class Holder<Z> {
        public static StringBuilder newStringBuilder() {
            return new StringBuilder();
        }

        public static char[] toCharArray(String str) {
            return str.toCharArray();
        }

        public static StringBuilder appendInverted(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static StringBuilder appendKeyedA(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static StringBuilder appendKeyedB(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static StringBuilder appendKeyedC(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static String builderToString(StringBuilder builder) {
            return builder.toString();
        }

        /**
         * Reads Holder's own magicValues table, declared further down, with one entry per slot.
         */
        private static String unscrambleSeq(String input) {
            restart:
            while (true) {
                StringBuilder builder = newStringBuilder();
                char[] chars = toCharArray(input);
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            // The char cast keeps 0xC61B of this mask.
                            appendKeyedA(builder, (char) (chars[i] ^ 0x4c61b));
                            int check0 = magicValues[1];
                            if (check0 >= 0) {
                                int rest0;
                                do {
                                    rest0 = check0 & (0x3cd0726 ^ check0);
                                    check0 = 69363737;
                                } while (rest0 != 69363737);
                            }
                            break;
                        case 1:
                            appendKeyedB(builder, (char) (chars[i] ^ 0x59d13ac8));
                            int check1 = magicValues[2];
                            // Restarts when magicValues[2] is non-negative and its set bits all
                            // lie within the constant.
                            if (check1 >= 0 && (check1 & (0x4689b48 ^ check1)) == 0) {
                                continue restart;
                            }
                            break;
                        case 2:
                            appendKeyedC(builder, (char) (chars[i] ^ 0x79bf78c5));
                            int check2 = magicValues[3];
                            // The same subset test on magicValues[3], made after the slot 2
                            // character.
                            if (check2 >= 0 && (check2 & (0x318ba78 ^ check2)) == 0) {
                                continue restart;
                            }
                            break;
                        default:
                            appendInverted(builder, (char) (~chars[i]));
                            int check3 = magicValues[0];
                            if (check3 >= 0) {
                                while (check3 % (0x3f2ecaa ^ check3) <= 0) {}
                            }
                            break;
                    }
                }
                // Returned once every index is processed without a restart.
                return builderToString(builder);
            }
        }

        private static String unscrambleAlt(String text) {
            StringBuilder builder = new StringBuilder();
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // Only the low 16 bits are in effect here, which gives 0xB017.
                        builder.append((char) (chars[i] ^ 0x4b017));
                        break;
                    case 1:
                        builder.append((char) (chars[i] ^ 0x59c55239));
                        break;
                    case 2:
                        builder.append((char) (chars[i] ^ 0x6d5c722d));
                        break;
                    default:
                        builder.append((char) (~chars[i]));
                        break;
                }
            }
            return builder.toString();
        }

        /**
         * Static and shared by all Holder instances; declaring it after unscrambleSeq is fine,
         * because class initialisation sets it before any static method runs.
         */
        private static int[] magicValues = {60008919, 99249983, 69919275, 59418355};

        /**
         * Stays null until a caller assigns it, as do holder and resource.
         */
        public okio.CipherSuite binding;
        public CharsetDigestHolder holder;
        public RefCountedResource resource;
    }
}
