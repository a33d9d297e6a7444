/*
 * Passes an asset to a MediaMetadataRetriever by handing over three values: the asset's file
 * descriptor, its start offset and its length. The retriever then reads only that slice of the
 * underlying file. The static one-line helpers each wrap a single library call. The two private
 * routines rebuild text from a masked string, transforming each char according to its index.
 * Nothing in the class calls them. Instances keep no state, because the constructor stores
 * nothing.
 */
package com.kotlin.basiclib.user;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import java.io.FileDescriptor;

public final class AssetDataSourceSetter implements DataSourceSetter {
    // Guard constants for the opaque branches in decodeString.
    private static int[] values = {99736991, 52903026, 20142536, 43278104};

    /**
     * The updater argument is accepted and then dropped; no field holds it, so it has no effect on
     * setDataSource.
     */
    public AssetDataSourceSetter(LongDigestUpdater updater) {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * The descriptor may refer to a larger file that holds many assets, so on its own it does not
     * bound the asset; the offset and length below do.
     */
    public static FileDescriptor getFileDescriptor(AssetFileDescriptor descriptor) {
        return descriptor.getFileDescriptor();
    }

    /**
     * Byte position within the descriptor's file where this asset begins; it is passed unchanged
     * to the retriever.
     */
    public static long getStartOffset(AssetFileDescriptor descriptor) {
        return descriptor.getStartOffset();
    }

    /**
     * Number of bytes of the asset, counted from the start offset; together with it, this marks
     * the slice the retriever may read.
     */
    public static long getLength(AssetFileDescriptor descriptor) {
        return descriptor.getLength();
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeString(String s) {
        // A fresh builder per call, so concurrent callers never share output.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(s);
        for (int i = 0; i < chars.length; i++) {
            // The index picks the transform: for index 6, 6 % 4 = 2, so the third key applies;
            // index 7 falls to the default branch and is complemented.
            switch (i % 4) {
                case 0:
                    {
                        // The xor result is an int, and the cast keeps only its low 16 bits. So
                        // the key 0x3194c actually flips the bits 0x194c. Xor undoes itself, so
                        // the same step both masks and unmasks.
                        appendFirstXor(builder, (char) (chars[i] ^ 0x3194c));
                        // This guard only reads a constant and tests it; its branch body is empty,
                        // so it adds nothing to the builder.
                        int guard = values[1];
                        if (guard >= 0 && guard % (0x1060cc ^ guard) == 52903026) {}
                        break;
                    }
                case 1:
                    {
                        appendSecondXor(builder, (char) (chars[i] ^ 0x580ea157));
                        int guard = values[2];
                        if (guard >= 0 && guard % (0x579bea3 ^ guard) == 20142536) {}
                        break;
                    }
                case 2:
                    {
                        appendThirdXor(builder, (char) (chars[i] ^ 0xe8d69eae));
                        int guard = values[3];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (0xc0ad01 ^ guard);
                                guard = 34886168;
                            } while (masked != 34886168);
                        }
                        break;
                    }
                default:
                    {
                        // Complement flips all 16 bits; 'A' (0x0041) becomes 0xFFBE, and
                        // complementing again gives back 'A'.
                        appendComplement(builder, (char) ~chars[i]);
                        int guard = values[0];
                        if (guard >= 0 && guard % (0x240124f ^ guard) == 99736991) {}
                        break;
                    }
            }
        }
        // The result has exactly as many chars as the input; an empty input gives an empty string.
        return builderToString(builder);
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeText(String s) {
        // Same per-index scheme as decodeString but with different first three keys and no guard
        // checks, so text masked for one routine will not come out right through the other.
        StringBuilder sb = new StringBuilder();
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x3c8fd));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x584944f5));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x10226f06));
                    break;
                default:
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object source) {
        // The raw interface type makes source an Object, so anything other than an
        // AssetFileDescriptor fails here with ClassCastException.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        // Offset and length let the retriever read just this asset instead of the whole file the
        // descriptor belongs to.
        retriever.setDataSource(getFileDescriptor(assetFileDescriptor), getStartOffset(assetFileDescriptor), getLength(assetFileDescriptor));
    }
}
