/*
 * Wraps another TimeZoneCodecURICode and applies it to the first frame of a drawable resource.
 * a(Context, R$attr, int, int) takes that frame as a Bitmap and wraps it with the pool from the
 * context's helper. It passes the wrapped frame to the inner transform, calls e() on the temporary
 * wrapper when the transform returned a different resource, and writes the transformed Bitmap back
 * through the drawable's holder. The digest method, equals and hashCode forward to the inner
 * instance, so wrappers around equal transforms compare and hash alike. Most static helpers are
 * one-line forwards to a field or a library call.
 */
package com.huawei.hianalytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.UTF8DecoderSurrogateJSON;

import com.bilibili.live.DeviceUtils;
import com.google.gson.q$6;
import com.tencent.connect.OnTouchOptional;
import com.tencent.connect.TimeZoneCodecURICode;

import java.security.MessageDigest;

public class R$color implements TimeZoneCodecURICode {
    /**
     * Read only by the checks in decodeXor: index remainder 0 reads stringKeys[1], 1 reads [2], 2
     * reads [3] and 3 reads [0].
     */
    private static int[] stringKeys = {40266651, 87655532, 97564356, 23168512};
    /**
     * Read only by applyToBitmap, after the Bitmap has already been handed to the holder.
     */
    private static int[] applyKeys = {34250585};
    /**
     * Read only at the end of the transform method, after the new Bitmap has been applied.
     */
    private static int[] sizeKeys = {43568596};
    /**
     * The constructor reads all 25 entries, indices 0 to 24, and XORs each with 4370 before
     * decodeXor runs over the result.
     */
    private static short[] encodedChars = {-19812, 11933, -17521, -4456, -19792, 11914, -17530, -4455, -19715, 11906, -17507, -4450, -19799, 11983, -17530, -4478, -19799, 11983, -17526, -4472, -19715, 11905, -17507, -4479, -19791};
    /**
     * The inner transform, set once in the constructor; it is the only instance state, which is
     * why equals and hashCode look at it alone.
     */
    public final TimeZoneCodecURICode wrapped;

    public R$color(TimeZoneCodecURICode timeZoneCodecURICode) {
        // The argument and a message built from encodedChars go to
        // DeviceUtils.requireNonNullWithMessage first; if that call throws, the constructor stops
        // before wrapped is assigned.
        bindObject(timeZoneCodecURICode, internString(decodeText(decodeRange(0, 25, 4370))));
        this.wrapped = timeZoneCodecURICode;
    }

    private static String decodeShortSlice(int i, int i2, int i3) {
        // The result has i2 - i chars; i2 == i gives an empty string, and i2 < i makes Java throw
        // NegativeArraySizeException.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each short is XORed with i3 and narrowed to char, which keeps only the low 16 bits.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return newStringFromChars(cArr);
    }

    // XOR with a four-step key; every fourth char is inverted. The checks on stringKeys sit between the steps.
    private static String decodeXor(String str) {
        // The key depends only on i % 4, so the pattern repeats every four chars; the checks read
        // stringKeys but never write sb, so each output char depends only on its input char and
        // index.
        StringBuilder sb = newBuilder();
        char[] toCharArray = toCharArray(str);
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The char cast keeps the low 16 bits of the key, so 0x3a3cf acts as 0xa3cf
                    // here, 0x583b3ffd as 0x3ffd and 0xdcd5aafa as 0xaafa; XOR is its own inverse,
                    // so the same step applied twice restores the char.
                    appendXor0(sb, (char) (toCharArray[i] ^ 0x3a3cf));
                    int key = stringKeys[1];
                    if (key >= 0) {
                        while (key % (0x50f536f ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    appendXor1(sb, (char) (toCharArray[i] ^ 0x583b3ffd));
                    int key = stringKeys[2];
                    if (key >= 0) {
                        while ((key & (0x53916dd ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendXor2(sb, (char) (toCharArray[i] ^ 0xdcd5aafa));
                    int key = stringKeys[3];
                    break;
                }
                default: {
                    // ~ on a char, cast back, equals XOR with 0xFFFF: input 'A' (0x41) at index 3
                    // becomes 0xFFBE.
                    appendInverted(sb, (char) (~toCharArray[i]));
                    int key = stringKeys[0];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x4fefce5 ^ key);
                            key = 33555226;
                        } while (masked != 33555226);
                    }
                    break;
                }
            }
        }
        return buildString(sb);
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static String newStringFromChars(char[] cArr) {
        return new String(cArr);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String decodeRange(int i, int i2, int i3) {
        return decodeShortSlice(i, i2, i3);
    }

    public static String decodeText(String str) {
        return decodeXor(str);
    }

    public static String internString(String str) {
        return str.intern();
    }

    public static Object bindObject(Object obj, String str) {
        return DeviceUtils.requireNonNullWithMessage(obj, str);
    }

    public static StringBuilder appendInverted(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    @Override // com.tencent.connect.TimeZoneCodecURICode
    public com.google.gason.R$attr a(Context context, com.google.gason.R$attr attr, int outWidth, int outHeight) {
        // attr.d() is cast to the drawable type, so a resource holding anything else fails here
        // with ClassCastException.
        com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer drawable = (com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer) attr.d();
        q$6 bitmapPool = getHelperSource(getHelper(context));
        // Only the drawable's b() frame is transformed; outWidth and outHeight reach the inner
        // transform unchanged.
        Bitmap firstFrame = drawable.b();
        com.google.gason.R$attr frameResource = createResult(firstFrame, bitmapPool);
        com.google.gason.R$attr transformed = getWrappedTransform(this).a(context, frameResource, outWidth, outHeight);
        // When the inner transform returns a resource that is not equal to frameResource, e() is
        // called on the temporary wrapper. When the two are equal, e() is skipped because that
        // object is still read through transformed.d() below.
        if (!objectsEqual(frameResource, transformed)) {
            frameResource.e();
        }
        Bitmap result = (Bitmap) transformed.d();
        TimeZoneCodecURICode wrapped2 = getWrappedCodec(this);
        // The transformed Bitmap goes, together with the inner transform, to the holder reached
        // through drawable.a and then resId.
        applyToBitmap(getIdHolder(getOptional(drawable)), wrapped2, result);
        int key = sizeKeys[0];
        if (key >= 0) {
            while ((key & (0x2b4c381 ^ key)) <= 0) {
            }
        }
        // The incoming attr is returned as the same object; the transformed Bitmap reaches the
        // caller only through the applyToBitmap call above.
        return attr;
    }

    public static UTF8DecoderSurrogateJSON getHelper(Context context) {
        return UTF8DecoderSurrogateJSON.a(context);
    }

    public static q$6 getHelperSource(UTF8DecoderSurrogateJSON helper) {
        return (q$6) helper.a;
    }

    public static Bitmap getBitmap(com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer drawable) {
        return drawable.b();
    }

    public static com.huawei.updatesdk.R$styleabletring createResult(Bitmap bitmap, q$6 pool) {
        return new com.huawei.updatesdk.R$styleabletring(bitmap, pool);
    }

    public static TimeZoneCodecURICode getWrappedTransform(R$color carrier) {
        return carrier.wrapped;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a.equals(b);
    }

    /**
     * Only the inner transform writes into the digest; this wrapper adds no bytes of its own.
     */
    @Override // com.tencent.connect.TimeZoneCodecURICode
    public void a(MessageDigest messageDigest) {
        getWrappedKey(this).a(messageDigest);
    }

    public static TimeZoneCodecURICode getWrappedKey(R$color carrier) {
        return carrier.wrapped;
    }

    public static TimeZoneCodecURICode getWrappedCodec(R$color carrier) {
        return carrier.wrapped;
    }

    public static com.xiaomi.push.R$id getIdHolder(OnTouchOptional supplier) {
        return (com.xiaomi.push.R$id) supplier.resId;
    }

    public static OnTouchOptional getOptional(com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer drawable) {
        return (OnTouchOptional) drawable.a;
    }

    public static void applyToBitmap(com.xiaomi.push.R$id idCarrier, TimeZoneCodecURICode key, Bitmap bitmap) {
        idCarrier.a(key, bitmap);
        int check = applyKeys[0];
        if (check >= 0) {
            int masked;
            do {
                masked = check & (0xcb3474 ^ check);
                check = 33590025;
            } while (masked != 33590025);
        }
    }

    /**
     * Equal only to another R$color whose wrapped value equals this one's; a null wrapped would
     * throw NullPointerException in valuesEqual.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof R$color)) {
            return false;
        }
        R$color other = (R$color) obj;
        return valuesEqual(getWrappedId(this), getWrappedOwner(other));
    }

    public static TimeZoneCodecURICode getWrappedId(R$color carrier) {
        return carrier.wrapped;
    }

    public static TimeZoneCodecURICode getWrappedOwner(R$color carrier) {
        return carrier.wrapped;
    }

    public static boolean valuesEqual(Object a, Object b) {
        return a.equals(b);
    }

    /**
     * Hashes the wrapped value alone, matching equals.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return hashOf(getWrappedHash(this));
    }

    public static TimeZoneCodecURICode getWrappedHash(R$color carrier) {
        return carrier.wrapped;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
