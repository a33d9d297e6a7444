/*
 * Turns a bitmap resource into a transformed one at a requested size, leaving the pixel work to
 * subclasses through `transform`. `a` first checks the requested width and height with
 * `isValidSize`. If the check fails, it throws `IllegalArgumentException`; the message is three
 * text pieces from `encodedStrings` with the two sizes between them. Each piece is an XOR-masked
 * slice put through the rotating decoder `decodeFirst`. If the check passes, it gets a pool from
 * the context's engine, replaces `Integer.MIN_VALUE` sizes with the source bitmap's own size and
 * calls `transform`. It returns the input resource when the result equals the source, and
 * otherwise wraps the new bitmap together with the pool.
 */
package com.kotlin.basiclib.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.UTF8DecoderSurrogateJSON;

import com.google.android.x$c;
import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.huawei.updatesdk.R$styleabletring;
import com.tencent.connect.TimeZoneCodecURICode;

public abstract class BitmapTransformation implements TimeZoneCodecURICode {
    /**
     * `a` reads these values only between appends, in loop and branch conditions. None of them
     * reaches the message text or the result.
     */
    private static int[] decodeKeysA = {5023961, 83339398, 5726471, 21886637, 90488139};
    /**
     * Read only inside `decodeFirst`, after each character has already been appended, so they do
     * not change the decoded output.
     */
    private static int[] decodeKeysB = {50794925, 45982249, 96832084, 10423038};
    /**
     * `a` decodes three back-to-back ranges of this array: elements 0 to 38 with mask 6021, 38 to
     * 50 with mask 334, and 50 to 106 with mask 3020.
     */
    private static short[] encodedStrings = {-782, -31065, 30430, -6124, -802, -31054, 30352, -6117, -831, -31050, 30428,
            -6141, -879, -31054, 30402, -6117, -801, -31051, 30422, -6123, -829, -31061, 30417, -6130, -808, -31063, 30430,
            -6054, -802, -31064, 30352, -6131, -808, -31070, 30404, -6126, -885, -31002, -5542, -28574, 24585, -367,
            -5614, -28568, 24594, -298, -5614, -28551, 24641, -367, -7976, -25885, 27292, -3008, -8053, -25937, 27277,
            -2981, -8039, -25887, 27353, -2980, -8054, -25937, 27292, -3006, -8051, -25874, 27285, -3053, -8052, -25888,
            27353, -2999, -8035, -25859, 27286, -3053, -8039, -25887, 27293, -3053, -8042, -25888, 27277, -3053, -8020,
            -25874, 27275, -2988, -8035, -25861, 27351, -2976, -8015, -25899, 27324, -2964, -8009, -25891, 27312, -2956,
            -8015, -25919, 27320, -2945};

    /**
     * Returns `to - from` chars, each being `encodedStrings[from + i]` XORed with `mask` and cut
     * to 16 bits. For example, `(38, 50, 334)` yields 12 chars. It needs `from <= to` with both
     * inside the array, or array creation or indexing throws.
     */
    private static String decodeShortSlice(int from, int to, int mask) {
        char[] out = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            out[i] = (char) (encodedStrings[from + i] ^ mask);
        }
        return charsToString2(out);
    }

    /**
     * Entry point for one transformation. It either throws for an invalid size or returns a
     * resource holding the transformed bitmap.
     */
    @Override
    public final R$attr a(Context context, R$attr resource, int outWidth, int outHeight) {
        if (!isValidSize(outWidth, outHeight)) {
            StringBuilder message = newBuilderB();
            // Leading message text: the first slice is XOR-decoded, run through `decodeFirst` and
            // interned before it is appended.
            appendString(message, internA(decodeRangeC(decodeSegment3(0, 38, 6021))));
            int key = decodeKeysA[0];
            if (key >= 0) {
                while (true) {
                    if ((key & (0x22e6ce8 ^ key)) > 0) {
                        break;
                    }
                }
            }
            // The requested width goes into the message after the first piece, and the height
            // after the second. The message therefore reads piece, width, piece, height, piece.
            appendInt(message, outWidth);
            key = decodeKeysA[1];
            appendStringB(message, internB(decodeRangeA(decodeSegment1(38, 50, 334))));
            key = decodeKeysA[2];
            if (key >= 0 && key % (key ^ 0x22fb2f9) == 5726471) {
            }
            appendIntB(message, outHeight);
            key = decodeKeysA[3];
            if (key >= 0) {
                int remainder;
                do {
                    remainder = (key % (key ^ 0x2843740));
                    key = 21886637;
                } while (remainder != 21886637);
            }
            appendStringC(message, internC(decodeRangeB(decodeSegment2(50, 106, 3020))));
            key = decodeKeysA[4];
            if (key >= 0) {
                while (true) {
                    if ((key & (0x4a4cba4 ^ key)) > 0) {
                        break;
                    }
                }
            }
            // The message is built fully before the throw, so all three pieces and both numbers
            // appear in it.
            throw new IllegalArgumentException(toText(message));
        } else {
            // The pool comes from field `a` of the engine that `getEngine` resolves for this
            // context. The same pool goes to `transform` and to the wrapper.
            q$6 pool = getPool(getEngine(context));
            // The resource's `d()` value is cast to `Bitmap`; a resource holding something else
            // fails here with `ClassCastException`.
            Bitmap toTransform = (Bitmap) resource.d();
            // `Integer.MIN_VALUE` asks for the source's own size. For example, `outWidth =
            // MIN_VALUE` with a 640x480 bitmap gives `targetWidth = 640`. Any other value passes
            // through unchanged.
            int targetWidth = outWidth == Integer.MIN_VALUE ? getWidth(toTransform) : outWidth;
            int targetHeight = outHeight == Integer.MIN_VALUE ? getHeight(toTransform) : outHeight;

            Bitmap transformed = transform(pool, toTransform, targetWidth, targetHeight);
            // If `transform` returned the source instance, `equals` is true and the caller gets
            // back the same resource instead of a new wrapper.
            if (isSame(toTransform, transformed)) {
                return resource;
            } else {
                return wrapResult(transformed, pool);
            }
        }
    }

    /**
     * Subclasses get the pool from `a` and sizes that are no longer `Integer.MIN_VALUE`. Returning
     * the input bitmap itself tells `a` to reuse the original resource.
     */
    public abstract Bitmap transform(q$6 pool, Bitmap resource, int resizeX, int resizeY);

    public static boolean isValidSize(int width, int height) {
        return x$c.a(width, height);
    }

    public static UTF8DecoderSurrogateJSON getEngine(Context context) {
        return UTF8DecoderSurrogateJSON.a(context);
    }

    public static q$6 getPool(UTF8DecoderSurrogateJSON engine) {
        return (q$6) engine.a;
    }

    public static int getWidth(Bitmap bitmap) {
        return bitmap.getWidth();
    }

    public static int getHeight(Bitmap bitmap) {
        return bitmap.getHeight();
    }

    /**
     * Calls `equals` on `obj`, so `obj` must not be null.
     */
    public static boolean isSame(Object obj, Object bmp) {
        return obj.equals(bmp);
    }

    public static R$styleabletring wrapResult(Bitmap transformedResource, q$6 pool) {
        return R$styleabletring.create(transformedResource, pool);
    }

    public static StringBuilder newBuilderB() {
        return new StringBuilder();
    }

    public static String internA(String str) {
        return str.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static String decodeSegment1(int from, int to, int mask) {
        return decodeShortSlice(from, to, mask);
    }

    public static String decodeRangeA(String str) {
        return decodeFirst(str);
    }

    public static String internB(String str) {
        return str.intern();
    }

    public static StringBuilder appendStringB(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendIntB(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static String decodeSegment2(int from, int to, int mask) {
        return decodeShortSlice(from, to, mask);
    }

    public static String decodeRangeB(String str) {
        return decodeFirst(str);
    }

    public static String internC(String str) {
        return str.intern();
    }

    public static StringBuilder appendStringC(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static String charsToString2(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder45() {
        return new StringBuilder();
    }

    public static char[] toCharArray24(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharA3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharB3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharD3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String toTextB(StringBuilder builder) {
        return builder.toString();
    }

    public static String decodeSegment3(int from, int to, int mask) {
        return decodeShortSlice(from, to, mask);
    }

    public static String decodeRangeC(String str) {
        return decodeFirst(str);
    }

    // 按下标轮换异或解码字符串
    private static String decodeFirst(String encoded) {
        // The output has exactly one char per input char. Only the low 16 bits of each XOR
        // constant affect a char after the cast.
        char[] arr = null;
        // A `continue loop` in case 1 restarts the whole decode with a fresh builder, so any
        // partial output is dropped. A completed pass returns at once.
        loop:
        while (true) {
            StringBuilder builder = newBuilder45();
            arr = toCharArray24(encoded);
            for (int i = 0; i < arr.length; ++i) {
                // The index picks the operation in a cycle of four. A 5-char input uses cases 0,
                // 1, 2, 3 and then 0 again.
                switch (i % 4) {
                    case 0:
                        builder = appendCharB3(builder, (char) (arr[i] ^ 0x3eb34));
                        int key = decodeKeysB[1];
                        if (key >= 0) {
                            while (true) {
                                if ((key & (0x3962750 ^ key)) > 0) {
                                    break;
                                }
                            }
                        }
                        break;
                    case 1:
                        builder = appendCharC3(builder, (char) (arr[i] ^ 0x58569143));
                        key = decodeKeysB[2];
                        if (key >= 0) {
                            if (!((key & (0x4c13665 ^ key)) == 0)) {
                                break;
                            } else {
                                continue loop;
                            }
                        }
                        break;
                    case 2:
                        builder = appendCharD3(builder, (char) (arr[i] ^ 0x432a6135));
                        key = decodeKeysB[3];
                        if (key >= 0) {
                            int remainder;
                            do {
                                remainder = (key % (key ^ 0x6b8de6));
                                key = 10423038;
                            } while (remainder != 10423038);
                        }
                        break;
                    default:
                        // The fourth position of each group is the bitwise complement of the input
                        // char, with no XOR constant.
                        builder = appendCharA3(builder, (char) (~arr[i]));
                        key = decodeKeysB[0];
                        break;
                }
            }
            return toTextB(builder);
        }
    }

    /**
     * Applies the same four-position pattern as `decodeFirst`, with different XOR constants and no
     * key checks.
     */
    private static String decodeSecond(String str) {
        StringBuilder sb = new StringBuilder();
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x3dd96));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x58552184));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0x1dac053b));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
