/*
 * Declares how a MediaMetadataRetriever receives its input from a source of type T.
 * Implementations such as AssetDataSourceSetter supply setDataSource. The static members are
 * helpers and two decode routines that no method in the interface calls. Each routine rebuilds
 * text by xoring or complementing each char according to its index modulo 4.
 */
package com.kotlin.basiclib.user;

import android.media.MediaMetadataRetriever;

public interface DataSourceSetter<T> {
    // Guard constants for the opaque branches in decodeString.
    int[] values = {47335865, 73068418, 82526314, 47532751};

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
        // A continue restart drops the partly built builder and begins again at index 0. The text
        // that is finally returned therefore never mixes chars from two passes.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The cast keeps the low 16 bits of the xor, so only the bits 0x3773
                            // of the key 0x43773 affect the char.
                            appendFirstXor(builder, (char) (chars[i] ^ 0x43773));
                            int guard = values[1];
                            if (guard >= 0 && (guard & (0xc3310d ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecondXor(builder, (char) (chars[i] ^ 0x5872ada8));
                            int guard = values[2];
                            if (guard >= 0) {
                                while (guard % (0x5489a0d ^ guard) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThirdXor(builder, (char) (chars[i] ^ 0x87222c7d));
                            int guard = values[3];
                            if (guard >= 0 && guard % (0x4d744b7 ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            appendComplement(builder, (char) ~chars[i]);
                            // The guard value is read but never tested in this branch.
                            int guard = values[0];
                            break;
                        }
                }
            }
            // Reached only once the for loop has run over every char without a restart.
            return builderToString(builder);
        }
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    static String decodeText(String s) {
        // Uses its own first three keys, so its output differs from decodeString for the same
        // input.
        StringBuilder sb = new StringBuilder();
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x2bfb0));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x56c92ae8));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xdee59821));
                    break;
                default:
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Must point the retriever at source before any metadata or frame is read from it.
     */
    void setDataSource(MediaMetadataRetriever retriever, T source);
}
