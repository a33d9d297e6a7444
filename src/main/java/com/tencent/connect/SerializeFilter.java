/*
 * Converts the resource's Drawable with DrawableResolver, lets the delegate transform that
 * converted value, and wraps the delegate's output with the context's Resources. If conversion
 * gives null, the original resource comes back unless throwOnMissing is set. In that case an
 * IllegalArgumentException is thrown, with a message made of two decoded slices of encodedChars
 * around the drawable. If the delegate returns a value equal to its input, e() is called on that
 * value and the original resource is returned as is. The one-line static helpers only forward to
 * the call they wrap.
 */
package com.tencent.connect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.UTF8DecoderSurrogateJSON;
import android.support.v4.os.DrawableResource;

import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.tencent.collection.DrawableResolver;

import java.security.MessageDigest;

/**
 * Wraps a delegate AttrResolver around a Drawable resource. Equality, hash and digest
 * come only from the delegate, so two filters that differ only in throwOnMissing count as the same
 * transformation.
 */
public class SerializeFilter implements AttrResolver {

    /**
     * Thirty entries, read as two slices by decodeShortSlice: [0, 18) with key 9637 and [18, 30)
     * with key 853. Changing the array means changing those bounds too.
     */
    private static short[] encodedChars = {-4814, 15074, 1621, -9672, -4853, 15081, 1556, -9682, -4856, 15020, 1623, -9675, -4855, 15098, 1617, -9688, -4845, 15020, -13385, 7176, 8363, -886, -13322, 7260, 8326, -829, -13341, 7185, 8357, -806};
    /**
     * Read by decodeXorString at indexes 0 to 3.
     */
    private static int[] decodeFlags = {60784032, 36402115, 55406542, 2902672};
    private static int[] resizeFlags = {65604735, 95475567, 78375289};
    public final AttrResolver delegate;
    /**
     * Consulted only when DrawableResolver returns null: false returns the input resource, true
     * throws.
     */
    public final boolean throwOnMissing;

    public SerializeFilter(AttrResolver delegate, boolean throwOnMissing) {
        this.delegate = delegate;
        this.throwOnMissing = throwOnMissing;
    }

    /**
     * Width and height go to DrawableResolver and, unchanged, to the delegate.
     */
    @Override
    public R$attr resolveAttr(Context context, R$attr resource, int width, int height) {
        q$6 holder = getResourceHolder(getResourceHelper(context));
        // The cast throws ClassCastException if resource.d() holds something other than a
        // Drawable.
        Drawable drawable = (Drawable) resource.d();
        R$attr converted = resolveDrawable(holder, drawable, width, height);
        if (converted == null) {
            if (!this.throwOnMissing) {
                return resource;
            }

            StringBuilder builder = newStringBuilder();
            // First message part: entries 0 to 17, each XORed with 9637, run through
            // decodeXorString, then interned.
            appendString(builder, internString(decodeXorStringA(decodeRange(0, 18, 9637))));
            int flag = resizeFlags[0];
            if (flag >= 0) {
                int remainder;
                do {
                    remainder = flag % (0x5abbfb3 ^ flag);
                    flag = 65604735;
                } while (remainder != 65604735);
            }
            // append(Object) uses String.valueOf, so the drawable's toString, or "null", sits
            // between the two parts.
            appendObject(builder, drawable);
            int objectFlag = resizeFlags[1];
            // Second part: entries 18 to 29 XORed with 853, then decoded and interned the same
            // way.
            appendString2(builder, internString2(decodeXorStringB(decodeRange2(18, 30, 853))));
            int endFlag = resizeFlags[2];
            if (endFlag >= 0 && endFlag % (0x141ab4d ^ endFlag) == 78375289) {}
            String message = builderToString2(builder);
            throw new IllegalArgumentException(message);
        }

        // The delegate sees the converted value, not the caller's resource.
        R$attr transformed = getDelegate(this).resolveAttr(context, converted, width, height);
        // equals is called on the delegate's result, so a null result throws NullPointerException
        // here. An equal result means nothing changed: it is handed to e(), and the caller gets
        // its own resource back.
        if (equalsObjects(transformed, converted)) {
            transformed.e();
            return resource;
        }
        // Only a changed result is wrapped again, using the context's Resources.
        return resolveResource(getResources(context), transformed);
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        getDelegateForDigest(this).updateDigest(digest);
    }

    /**
     * A null or non-SerializeFilter argument fails instanceof and gives false, while a subclass
     * instance passes. A null delegate on this side throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SerializeFilter) {
            SerializeFilter other = (SerializeFilter) o;
            return equalsObjects2(getDelegateForEquals(this), getDelegateForEquals2(other));
        }
        return false;
    }

    /**
     * Built from the delegate alone, so filters that are equal under equals also share a hash.
     */
    @Override
    public int hashCode() {
        return hashOf(getDelegateForHash(this));
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static UTF8DecoderSurrogateJSON getResourceHelper(Context context) {
        return UTF8DecoderSurrogateJSON.a(context);
    }

    public static q$6 getResourceHolder(UTF8DecoderSurrogateJSON helper) {
        return (q$6) helper.a;
    }

    public static R$attr resolveDrawable(q$6 holder, Drawable drawable, int width, int height) {
        return DrawableResolver.resolve(holder, drawable, width, height);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static String decodeRange(int a, int b, int c) {
        return decodeShortSlice(a, b, c);
    }

    public static String decodeXorStringA(String s) {
        return decodeXorString(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static StringBuilder appendObject(StringBuilder builder, Object o) {
        return builder.append(o);
    }

    public static String decodeRange2(int a, int b, int c) {
        return decodeShortSlice(a, b, c);
    }

    public static String decodeXorStringB(String s) {
        return decodeXorString(s);
    }

    public static String internString2(String s) {
        return s.intern();
    }

    public static StringBuilder appendString2(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String builderToString2(StringBuilder builder) {
        return builder.toString();
    }

    public static AttrResolver getDelegate(SerializeFilter filter) {
        return (AttrResolver) filter.delegate;
    }

    public static boolean equalsObjects(Object o, Object other) {
        return o.equals(other);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static R$attr resolveResource(Resources resources, R$attr resource) {
        return DrawableResource.wrapIfNotNull(resources, resource);
    }

    public static AttrResolver getDelegateForDigest(SerializeFilter filter) {
        return (AttrResolver) filter.delegate;
    }

    public static AttrResolver getDelegateForEquals(SerializeFilter filter) {
        return (AttrResolver) filter.delegate;
    }

    public static AttrResolver getDelegateForEquals2(SerializeFilter filter) {
        return (AttrResolver) filter.delegate;
    }

    public static boolean equalsObjects2(Object o, Object other) {
        return o.equals(other);
    }

    public static AttrResolver getDelegateForHash(SerializeFilter filter) {
        return (AttrResolver) filter.delegate;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    // Decodes encodedChars[id, length) with the given XOR key.
    private static String decodeShortSlice(int id, int length, int shift) {
        // id is the start index and length the exclusive end. A length below id throws
        // NegativeArraySizeException, and an end past 30 throws ArrayIndexOutOfBoundsException.
        // For (18, 30, 853) the buffer holds 12 chars.
        char[] resultBuffer = new char[length - id];

        for(int index = 0; index < length - id; ++index) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so the extension bits drop out.
            resultBuffer[index] = (char)(encodedChars[id + index] ^ shift);
        }

        return charsToString(resultBuffer);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder2() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorChar0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorChar1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorChar2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    private static String decodeXorStringLegacy(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x2802f));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x56ae73c9));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x78c8db61));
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

    /**
     * Position i % 4 picks XOR with a key whose low 16 bits are 0xc8c2, 0x1f29 or 0x2391, or
     * bitwise complement at index 3. Output length equals input length, and the builder is created
     * afresh on every restart.
     */
    private static String decodeXorString(String s) {
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder2();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorChar0(builder, (char) (chars[i] ^ 0x2c8c2));
                            int flag = decodeFlags[1];
                            if (flag >= 0) {
                                while ((flag & (0x2ed09fd ^ flag)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorChar1(builder, (char) (chars[i] ^ 0x56ca1f29));
                            int flag = decodeFlags[2];
                            // When this decodeFlags[2] check holds, the builder is dropped and
                            // decoding starts again from index 0. The decodeFlags[0] check after
                            // each index-3 position does the same.
                            if (flag >= 0 && (flag & (0xb89cbc ^ flag)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorChar2(builder, (char) (chars[i] ^ 0xdf3b2391));
                            int flag = decodeFlags[3];
                            break;
                        }
                    default:
                        {
                            appendInvertedChar(builder, (char) ~chars[i]);
                            int flag = decodeFlags[0];
                            if (flag >= 0 && (flag & (0xeb1c55 ^ flag)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }
}
