/*
 * Wraps a ByteBuffer source in an ImageDecoder.Source and passes it, with the requested width,
 * height and options, to the R$styleable object held in the decoder field, so the class acts as a
 * ResourceDecoder for ByteBuffer input. handles checks the source type only through its cast, and
 * decode does the wrapping and delegation. The two private routines each map a string to another
 * of the same length, treating each character by its index mod 4.
 */
package com.google;

import android.graphics.ImageDecoder;

import com.google.android.ResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
    /**
     * Read only by the checks inside decodeXorA.
     */
    private static int[] codes = {42967965, 8633376, 44966560, 33508034};

    public static com.huawei.android.hms.agent.R$styleable createDecoder() {
        return new com.huawei.android.hms.agent.R$styleable();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String finishString(StringBuilder builder) {
        return builder.toString();
    }

    public static ImageDecoder.Source createSource(ByteBuffer buffer) {
        return ImageDecoder.createSource(buffer);
    }

    public static com.huawei.android.hms.agent.R$styleable getDecoder(ImageDecoderAdapter adapter) {
        return adapter.decoder;
    }

    /**
     * Created by the field initializer once per adapter instance, so every decode call on the same
     * adapter goes through the same R$styleable object.
     */
    public final com.huawei.android.hms.agent.R$styleable decoder = createDecoder();

    @Override
    public boolean handles(Object source, com.xiaomi.push.R$drawable options) {
        // The cast throws ClassCastException for any source that is not a ByteBuffer. A null
        // source passes the cast, so handles returns true for ByteBuffer input and for null.
        ByteBuffer buffer = (ByteBuffer) source;
        return true;
    }

    /**
     * Transforms each character by its index mod 4: positions 0, 1 and 2 are XOR'd with a key, and
     * position 3 is bitwise complemented. The cast to char keeps only the low 16 bits, so only
     * those bits of each key matter. For example, a char 0x0041 at index 3 becomes 0xFFBE. In
     * cases 0 and 1, break and continue both lead to the next character, because nothing follows
     * the switch in the loop body.
     */
    private static String decodeXorA(String value) {
        StringBuilder builder = newStringBuilder();
        char[] chars = toCharArray(value);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharTwo(builder, (char) (chars[i] ^ 0x33044));
                    int guard = codes[1];
                    if (guard >= 0 && guard % (guard ^ 0x4486f46) == 8633376) {
                        break;
                    }
                    continue;
                case 1:
                    appendCharThree(builder, (char) (chars[i] ^ 0x581108bd));
                    int guard2 = codes[2];
                    if (guard2 >= 0 && guard2 % (guard2 ^ 0x44f548) == 44966560) {
                        break;
                    }
                    continue;
                case 2:
                    appendCharFour(builder, (char) (chars[i] ^ 0xec06f6e3));
                    int guard3 = codes[3];
                    if (guard3 < 0 || guard3 % (guard3 ^ 0x19289f8) != 4734426) {
                        continue;
                    }
                    break;
                default:
                    appendCharOne(builder, (char) (~chars[i]));
                    int guard4 = codes[0];
                    if (guard4 >= 0) {
                        int masked;
                        do {
                            masked = guard4 & (guard4 ^ 0x3da3fb6);
                            guard4 = 360457;
                        } while (masked != 360457);
                    }
                    break;
            }
        }
        return finishString(builder);
    }

    /**
     * Uses the same index-mod-4 scheme as decodeXorA, with different keys and no checks between
     * characters. An empty input gives an empty string.
     */
    private static String decodeXorB(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2c464));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56c9a6cd));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xdf10bee5));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public com.google.gason.R$attr decode(Object source, int width, int height, com.xiaomi.push.R$drawable options) throws IOException {
        // A source that is not a ByteBuffer fails here with ClassCastException before the decoder
        // is reached.
        ImageDecoder.Source wrappedSource = createSource((ByteBuffer) source);
        // Width, height and options pass through unchanged to the decoder field's a method, and
        // its result is what decode returns.
        return getDecoder(this).a(wrappedSource, width, height, options);
    }
}
