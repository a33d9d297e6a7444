/*
 * Carries one request: a source object, a compressed flag, an offset, a length and a codec, and
 * hands them over when a() runs. The constructor passes name and args to the superclass and stores
 * the rest in final fields, so each loader is fixed to a single request. a() reaches the source
 * and codec through static accessors and discards any IOException the call throws. Private string
 * decoders keyed by xorKeys XOR the chars at positions 0 to 2 of every four and bit-invert the
 * fourth.
 */
package com.bilibili.live;

import android.support.v4.app.R$styleabletyle;

import java.io.IOException;

import okio.FontCodec$3;

public class StreamLoader extends com.google.utils.i_2 {

    public final R$styleabletyle source;

    public final FontCodec$3 codec;

    /**
     * Read only by decodeLooped, inside its per-position branches.
     */
    private static int[] xorKeys = new int[]{
            12996865,
            32448563,
            38228035,
            93980263
    };

    /**
     * Read by a() only after the source call returns without an IOException.
     */
    private static int[] retryKeys = new int[]{
            26605251
    };

    public final int offset;

    public final int length;

    public final boolean compressed;

    /**
     * Parameter order differs from field order: compressed comes before offset and length, and a()
     * passes them to the source in that same order.
     */
    public StreamLoader(R$styleabletyle source, String name, Object[] args, boolean compressed, int offset, int length, FontCodec$3 codec) {
        super(name, args);
        this.source = source;
        this.compressed = compressed;
        this.offset = offset;
        this.length = length;
        this.codec = codec;
    }

    // XOR-decodes an obfuscated string; the checks on the key table are opaque predicates.
    private static String decodeLooped(String input) {
        // Builds the result one char at a time. Index modulo 4 picks an XOR constant for positions
        // 0 to 2 and a bitwise NOT for position 3. Casting to char keeps the low 16 bits, so
        // 0x3f820 acts as 0xf820 and 0x5861d44b acts as 0xd44b.
        java.lang.StringBuilder builder = newBuilder();
        char[] chars = toCharArray(input);
        int index = 0;
        while (index < chars.length) {
            switch (index % 4) {
                case 0:
                    builder = appendFirstXor(builder, (char) (((int) chars[index]) ^ 0x3f820));
                    int probe = xorKeys[1];
                    if (probe >= 0) {
                        int remainder;
                        do {
                            remainder = probe % (probe ^ 0x11b13c8);
                            probe = 440381;
                        } while (remainder != 440381);
                    }
                    break;
                case 1:
                    builder = appendSecondXor(builder, (char) (((int) chars[index]) ^ 0x5861d44b));
                    if ((xorKeys[2] >= 0) && ((xorKeys[2] & (xorKeys[2] ^ 0x32a6335)) == 0)) {
                        return decodeLooped(input);
                    }
                    break;
                case 2:
                    builder = appendThirdXor(builder, (char) (((int) chars[index]) ^ 0x507bb395));
                    if (xorKeys[3] >= 0) {
                        while ((xorKeys[3] % (xorKeys[3] ^ 0x4973e99)) <= 0) {
                        }
                    }
                    break;
                default:
                    builder = appendInverted(builder, (char) (~chars[index]));
                    if ((xorKeys[0] >= 0) && ((xorKeys[0] % (xorKeys[0] ^ 0x121b5e)) == 12996865)) {
                    }
            }
            index = index + 1;
        }
        return buildString(builder);
    }

    /**
     * Same four-position scheme with its own constants, calling StringBuilder directly rather than
     * through the wrapper helpers.
     */
    private static String decodeXor(String input) {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        char[] chars = input.toCharArray();
        int index = 0;
        for (; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (((int) chars[index]) ^ 0x20874));
                    break;
                case 1:
                    builder.append((char) (((int) chars[index]) ^ 0x56841624));
                    break;
                case 2:
                    builder.append((char) (((int) chars[index]) ^ 0xdd9d79e4));
                    break;
                default:
                    builder.append((char) (~chars[index]));
            }
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new java.lang.StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * These wrappers only forward to StringBuilder, but decodeLooped appends every char through
     * them.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char c) {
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

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Static accessors that a() uses to read the final fields.
     */
    public static R$styleabletyle getSource(StreamLoader loader) {
        return loader.source;
    }

    public static FontCodec$3 getCodec(StreamLoader loader) {
        return loader.codec;
    }

    @Override
    public void a() {
        try {
            // The flag, offset, length and codec go to source.a in the order they were stored. If
            // that call throws IOException, the catch below drops it, so a() returns normally and
            // callers see no sign of the failure.
            com.bilibili.live.StreamLoader.getSource(this).a(compressed, offset, length, com.bilibili.live.StreamLoader.getCodec(this));
            // Reached only when the call above returns without an IOException.
            int marker = com.bilibili.live.StreamLoader.retryKeys[0];
        } catch (java.io.IOException ignored) {
        }
    }
}
