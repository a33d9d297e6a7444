/*
 * Wraps another resource object whose d() yields a Bitmap and presents it as a BitmapDrawable
 * built against the given Resources. Calls to b and e go straight to the delegate, and a goes to
 * it only when the delegate implements x. c reports BitmapDrawable.class, and d creates a new
 * BitmapDrawable around the delegate's Bitmap on every call. The constructor decodes one
 * 25-character string and passes it, with each argument, to l_2.a before storing that argument.
 * wrapIfNotNull is the null-tolerant way to create an instance.
 */
package android.support.v4.os;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bilibili.live.l_2;
import com.google.utils.x;

public final class DrawableResource implements com.google.gason.R$attr, x {
    /**
     * Read only by the checks inside decodeText2; the decoded characters never depend on these
     * values.
     */
    private static int[] codes = {60769508, 65329734, 85353258, 84232390};
    /**
     * Encoded source for the single 25-char span the constructor decodes with key 4539.
     */
    private static short[] encodedChars = {32459, 7021, -19107, -4559, 32487, 7034, -19116, -4560, 32426, 7026, -19121, -4553, 32510, 6975, -19116, -4565, 32510, 6975, -19112, -4575, 32426, 7025, -19121, -4568, 32486};
    public final com.google.gason.R$attr delegate;
    public final Resources resources;

    /**
     * Returns end - start chars, each made from the short at start + i XORed with key and cast to
     * char; span 0–25 gives 25 chars.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newStringFromChars(chars);
    }

    /**
     * Decodes the text once and reuses it for both l_2.a calls. Each argument goes through l_2.a
     * before its field is assigned, so that call always runs before the object stores the value.
     */
    public DrawableResource(Resources resources, com.google.gason.R$attr delegate) {
        String text = internKey(decodeText(decodeSpan(0, 25, 4539)));
        attachResources(resources, text);
        this.resources = resources;
        attachDelegate(delegate, text);
        this.delegate = delegate;
    }

    /**
     * Returns null for a null delegate and creates a new wrapper otherwise; resources are not
     * checked at this point.
     */
    public static com.google.gason.R$attr wrapIfNotNull(Resources resources, com.google.gason.R$attr delegate) {
        if (delegate == null) {
            return null;
        }
        return newDrawableResource(resources, delegate);
    }

    public static String newStringFromChars(char[] data) {
        return new String(data);
    }

    public static String decodeSpan(int start, int end, int key) {
        return decodeString(start, end, key);
    }

    public static String decodeText(String sequence) {
        return decodeText2(sequence);
    }

    public static String internKey(String value) {
        return value.intern();
    }

    public static Object attachResources(Object value, String key) {
        return l_2.a(value, key);
    }

    public static Object attachDelegate(Object value, String key) {
        return l_2.a(value, key);
    }

    public static DrawableResource newDrawableResource(Resources resources, com.google.gason.R$attr delegate) {
        return new DrawableResource(resources, delegate);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * getDelegate, getDelegateForSize, getDelegateForBitmap and getDelegateForRecycle all return
     * the same delegate field; their suffixes select nothing different.
     */
    public static com.google.gason.R$attr getDelegate(DrawableResource drawableResource) {
        return drawableResource.delegate;
    }

    public static com.google.gason.R$attr getDelegateForSize(DrawableResource drawableResource) {
        return drawableResource.delegate;
    }

    public static Resources getResources(DrawableResource drawableResource) {
        return drawableResource.resources;
    }

    public static com.google.gason.R$attr getDelegateForBitmap(DrawableResource drawableResource) {
        return drawableResource.delegate;
    }

    public static com.google.gason.R$attr getDelegateForRecycle(DrawableResource drawableResource) {
        return drawableResource.delegate;
    }

    // XOR-decodes the text with four rotating masks.
    private static String decodeText2(String original) {
        StringBuilder builder = newStringBuilder();
        char[] chars = stringToChars(original);
        for (int i = 0; i < chars.length; i++) {
            // Indices 0, 4, 8 use the first mask, 1, 5 the second, 2, 6 the third, and 3, 7 a
            // bitwise NOT; each char is appended in index order.
            switch (i % 4) {
                case 0: {
                    // The char cast keeps only the low 16 bits, so this mask acts as 0x6f31.
                    appendSecondChar(builder, (char) (chars[i] ^ 0x26f31));
                    int check = codes[1];
                    break;
                }
                case 1: {
                    // Only the low 16 bits matter here, so the mask acts as 0x0aa4.
                    appendThirdChar(builder, (char) (chars[i] ^ 0x56a30aa4));
                    int check = codes[2];
                    if (check >= 0) {
                        int rest;
                        do {
                            // check starts as codes[2] and is set to 2961258 after the first pass,
                            // so every later pass computes the same remainder.
                            rest = check % (0x57ea77a ^ check);
                            check = 2961258;
                        } while (rest != 2961258);
                    }
                    break;
                }
                case 2: {
                    // Only the low 16 bits matter here, so the mask acts as 0xa481.
                    appendFourthChar(builder, (char) (chars[i] ^ 0x48bba481));
                    int check = codes[3];
                    if (check >= 0) {
                        while (check % (0x3d11de9 ^ check) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    // ~ flips all 16 bits, so 0x0041 becomes 0xffbe.
                    appendFirstChar(builder, (char) ~chars[i]);
                    int check = codes[0];
                    if (check >= 0) {
                        while (check % (0x8a3bc2 ^ check) <= 0) {
                        }
                    }
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    /**
     * Forwards only when the delegate also implements x; otherwise the call does nothing.
     */
    @Override
    public void a() {
        com.google.gason.R$attr delegate = getDelegate(this);
        if (delegate instanceof x) {
            ((x) delegate).a();
        }
    }

    @Override
    public int b() {
        return getDelegateForSize(this).b();
    }

    /**
     * Always BitmapDrawable.class, the type that d() builds.
     */
    @Override
    public Class<BitmapDrawable> c() {
        return BitmapDrawable.class;
    }

    /**
     * Casts the delegate's d() result to Bitmap, so anything else throws ClassCastException. It
     * wraps that result in a new BitmapDrawable on each call, so two calls return distinct
     * drawable objects.
     */
    @Override
    public Object d() {
        return new BitmapDrawable(getResources(this), (Bitmap) getDelegateForBitmap(this).d());
    }

    @Override
    public void e() {
        getDelegateForRecycle(this).e();
    }
}
