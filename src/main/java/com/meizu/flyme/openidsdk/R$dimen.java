/*
 * Encodes a Bitmap held by a com.google.gason.R$attr resource into in-memory JPEG bytes at quality
 * 100, and returns them wrapped in a com.huawei.hianalytics.R$styleabletring. a() takes the bitmap
 * from resource.d() and compresses it into a fresh ByteArrayOutputStream through static one-line
 * wrappers. It then calls resource.e() and reads the bytes out last. Format and quality are final
 * fields fixed by the no-arg constructor. Two private decoders, one reading the guards table, XOR
 * each char with one of four keys that cycle on index modulo 4.
 */
package com.meizu.flyme.openidsdk;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class R$dimen implements com.xiaomi.push.R$dimen {
    public final Bitmap.CompressFormat format;
    public final int quality;
    /**
     * Its single entry is read after compression in a(); the loop it feeds touches only locals, so
     * the stream contents stay as compress left them.
     */
    private static int[] compressGuards = {82655025};
    private static int[] guards = {51417344, 29615051, 69573761, 39080711};

    /**
     * Bitmap.compress treats quality 100 as the highest JPEG quality, the top of its 0 to 100
     * range.
     */
    public R$dimen() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    // Same scheme as xorDecode, interleaved with guard loops over the guards table.
    private static String guardedDecode(String s) {
        StringBuilder builder = newBuilder();
        char[] chars = toChars(s);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        // The char cast keeps the low 16 bits of the key, so 0x3b73c acts as
                        // 0xb73c, and case 1's 0x58471149 acts as 0x1149.
                        appendSlot0(builder, (char) (chars[i] ^ 0x3b73c));
                        int guard = guards[1];
                        if (guard >= 0) {
                            while (guard % (0x2c7e01d ^ guard) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        appendSlot1(builder, (char) (chars[i] ^ 0x58471149));
                        int guard = guards[2];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x3935286 ^ guard);
                                guard = 69504001;
                            } while (probe != 69504001);
                        }
                        break;
                    }
                case 2:
                    {
                        appendSlot2(builder, (char) (chars[i] ^ 0xe335ba4));
                        int guard = guards[3];
                        if (guard >= 0) {
                            while ((guard & (0x193443c ^ guard)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        // Index positions 3, 7, 11 and so on land here and get every bit flipped,
                        // the same as XOR with 0xFFFF.
                        appendSlot3(builder, (char) ~chars[i]);
                        int guard = guards[0];
                        if (guard >= 0) {
                            while ((guard & (0x2f2a3e ^ guard)) <= 0) {}
                        }
                        break;
                    }
            }
        }
        return builderToString(builder);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendSlot3(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static ByteArrayOutputStream newOutputStream() {
        return new ByteArrayOutputStream();
    }

    /**
     * Returns the encoder's format field, which the constructor always sets to JPEG.
     */
    public static Bitmap.CompressFormat formatOf(R$dimen encoder) {
        return encoder.format;
    }

    /**
     * Delegates to Bitmap.compress, which writes the encoded image into stream and reports success
     * as a boolean.
     */
    public static boolean compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality, OutputStream stream) {
        return bitmap.compress(format, quality, stream);
    }

    public static byte[] toByteArray(ByteArrayOutputStream stream) {
        return stream.toByteArray();
    }

    // XOR-decodes a string with a key that cycles every four chars.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x3a02e));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x583acf03));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xdcabd9cc));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public com.google.gason.R$attr a(com.google.gason.R$attr resource, com.xiaomi.push.R$drawable options) {
        ByteArrayOutputStream stream = newOutputStream();
        // resource.d() must return a Bitmap or the cast throws ClassCastException; format and
        // quality come from this encoder's fields.
        compress((Bitmap) resource.d(), formatOf(this), quality, stream);
        int guard = compressGuards[0];
        if (guard >= 0) {
            int probe;
            do {
                probe = guard % (0x1d6bc27 ^ guard);
                guard = 82655025;
            } while (probe != 82655025);
        }
        // Runs only after compress has written into stream, so the bitmap from d() is already
        // encoded when e() is called.
        resource.e();
        // ByteArrayOutputStream.toByteArray returns a new array holding every byte written so far,
        // here the whole compressed image.
        return new com.huawei.hianalytics.R$styleabletring(toByteArray(stream));
    }
}
