/*
 * Wraps a non-null Drawable of type T and answers two callbacks on it: a() readies the bitmap
 * behind the drawable for drawing, and d() hands out a drawable for a caller to use. The
 * constructor checks the drawable against null before storing it, using a message rebuilt from
 * encodedStrings by decodeRange, unscramble and intern, in that order. a() and d() reach the
 * stored drawable only through small static helpers. Most static members forward a single call,
 * such as append, toString, getBitmap or getConstantState, to the object they are given.
 */
package com.kotlin.basiclib.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bilibili.live.DeviceUtils;
import com.google.gason.R$attr;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer;

/**
 * T is fixed by the subclass or caller; RecyclableDrawableWrapper passes a
 * CCurrencyCodecDateFormatSerilzerDateSerilizer up through the raw type.
 */
public abstract class DrawableWrapper<T extends Drawable> implements R$attr, com.google.utils.x {
    private static int[] guardA = ((int[])(new int[]{
        9032351
    }));

    private static int[] guardB = ((int[])(new int[]{
        59222087, 66512065, 23072013, 34518768
    }));

    private static int[] guardC = ((int[])(new int[]{
        13965687
    }));

    /**
     * The constructor's decodeRange(0x0, 0x19, ...) covers all 25 entries, so editing, adding or
     * reordering entries changes the null-check message it builds.
     */
    private static short[] encodedStrings = ((short[])(new short[]{
        -23027, -11544, -15037, -1519, -23007, -11521, -15030, -1520, -22932, -11529, -15023, -1513, -22984, -11590, -15030, -1525, 
        -22984, -11590, -15034, -1535, -22932, -11532, -15023, -1528, -23008
    }));

    public final T drawable;

    // XORs the slice [start, end) of encodedStrings with the given key.
    private static java.lang.String decodeChars(int start, int end, int key) {
        // The output length is end - start. Equal bounds give an empty string, a smaller end
        // throws NegativeArraySizeException, and an end past encodedStrings.length throws
        // ArrayIndexOutOfBoundsException.
        char ac[] = new char[end - start];
        // XOR of a short and an int yields an int, and the char cast keeps only its low 16 bits,
        // so each negative, sign-extended entry still becomes exactly one char.
        for(int l = 0; l < end - start; l++)
            ac[l] = (char)(encodedStrings[start + l] ^ key);

        return DrawableWrapper.newString(ac);
    }

    public DrawableWrapper(T t) {
        // The message is rebuilt on every construction: decodeRange slices and XORs encodedStrings
        // with 0x59b, unscramble applies the position-keyed transform, and intern returns the
        // pooled copy. All of this happens before the field is assigned.
        DrawableWrapper.checkNotNull(t, DrawableWrapper.intern(unscramble(decodeRange(0x0, 0x19, 0x59b))));
        drawable = ((T) (t));
    }

    public static String newString(char[] ac) {
        return new String(ac);
    }

    public static java.lang.String decodeRange(int i, int j, int k) {
        return decodeChars(i, j, k);
    }

    public static java.lang.String unscramble(java.lang.String s1) {
        return DrawableWrapper.unscrambleText(s1);
    }

    /**
     * String.intern returns the canonical pooled instance, so every construction gets back the
     * same String object for this message.
     */
    public static java.lang.String intern(java.lang.String s1) {
        return s1.intern();
    }

    /**
     * Returns whatever DeviceUtils.requireNonNullWithMessage returns; the handling of a null obj
     * is decided there, not here.
     */
    public static Object checkNotNull(Object obj, java.lang.String s1) {
        return DeviceUtils.requireNonNullWithMessage(obj, s1);
    }

    public static java.lang.StringBuilder builderInit() {
        return new java.lang.StringBuilder();
    }

    public static char[] toCharArray(java.lang.String s1) {
        return s1.toCharArray();
    }

    public static java.lang.StringBuilder appendCharInvert(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.StringBuilder appendChar(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.StringBuilder appendChar8(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.StringBuilder appendChar120(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.String builderToString(java.lang.StringBuilder stringbuilder) {
        return stringbuilder.toString();
    }

    /**
     * Returns the field as a plain Drawable. wrappedDrawable, stateSourceDrawable and
     * fallbackDrawable are identical, and each returns the same drawable field unchanged.
     */
    public static Drawable wrappedDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    public static android.graphics.Bitmap bitmap(BitmapDrawable bitmapdrawable) {
        return bitmapdrawable.getBitmap();
    }

    /**
     * Bitmap.prepareToDraw lets the platform build its drawing caches for the bitmap ahead of the
     * first draw; it does not alter the pixels.
     */
    public static void prepareToDraw(android.graphics.Bitmap b) {
        b.prepareToDraw();
        int i = guardA[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x4b1a287 ^ i);
                i = 9032351;
            } while (i1 != 9032351);
            return;
        }
    }

    public static android.graphics.Bitmap frameBitmap(CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer) {
        // Used by a() when the drawable is a CCurrencyCodecDateFormatSerilzerDateSerilizer rather
        // than a BitmapDrawable; the bitmap comes from that object's b().
        return ccurrencycodecdateformatserilzerdateserilizer.b();
    }

    public static Drawable stateSourceDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    /**
     * Drawable.getConstantState can return null for drawables that have no shareable state, and
     * d() checks for that case.
     */
    public static android.graphics.drawable.Drawable.ConstantState constantState(Drawable d) {
        return d.getConstantState();
    }

    public static Drawable fallbackDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    public static Drawable newDrawable(android.graphics.drawable.Drawable.ConstantState constantstate) {
        return constantstate.newDrawable();
    }

    /**
     * Position modulo 4 picks the transform: positions 0, 1 and 2 each XOR with their own key, and
     * position 3 takes the bitwise complement. The char casts keep only the low 16 bits of each
     * key, so a 5-char input runs cases 0, 1, 2, 3, then wraps back to case 0 for index 4.
     */
    private static java.lang.String unscrambleText(java.lang.String s1) {
        java.lang.StringBuilder stringbuilder = builderInit();
        char ac[] = toCharArray(s1);
        for (int i = 0; i < ac.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendChar(stringbuilder, (char) (ac[i] ^ 0x5a3d7));
                        int i1 = guardB[1];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 & (0xc6cfe1 ^ i1);
                                i1 = 53485568;
                            } while (i2 != 53485568);
                        }
                        break;
                    }
                case 1:
                    {
                        appendChar8(stringbuilder, (char) (ac[i] ^ 0x5a1ad701));
                        int i1 = guardB[2];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 % (0x4259757 ^ i1);
                                i1 = 23072013;
                            } while (i2 != 23072013);
                        }
                        break;
                    }
                case 2:
                    {
                        appendChar120(stringbuilder, (char) (ac[i] ^ 0xd6fdc0bf));
                        int i1 = guardB[3];
                        if (i1 >= 0) {
                            while (i1 % (0x46e69c ^ i1) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendCharInvert(stringbuilder, (char) ~ac[i]);
                        int i1 = guardB[0];
                        break;
                    }
            }
        }
        return builderToString(stringbuilder);
    }

    private static java.lang.String xorDecodeText(java.lang.String s1) {
        StringBuilder stringbuilder = new StringBuilder();
        char ac[] = s1.toCharArray();
        for(int i = 0; i < ac.length; i++)
            switch(i % 4) {
            case 0:
                stringbuilder.append((char)(ac[i] ^ 0x2f05b));
                break;

            case 1:
                stringbuilder.append((char)(ac[i] ^ 0x56d83d6f));
                break;

            case 2:
                stringbuilder.append((char)(ac[i] ^ 0x13bccb66));
                break;

            default:
                stringbuilder.append((char)(~ac[i]));
                break;
            }

        return stringbuilder.toString();
    }

    // Prepares the underlying bitmap for drawing; other drawable types are skipped.
    @Override
    public void a() {
        // instanceof is false for null, so a null drawable would fall through to the early return
        // below and nothing would be prepared.
        Drawable drawable1 = wrappedDrawable(this);
        android.graphics.Bitmap bitmap;
        // A BitmapDrawable supplies its bitmap directly and the frame type supplies one through
        // frameBitmap. Any other drawable type returns early, so prepareToDraw only ever sees a
        // bitmap taken from one of these two branches.
        if(drawable1 instanceof BitmapDrawable) {
            bitmap = bitmap((BitmapDrawable)drawable1);
        } else {
            if(!(drawable1 instanceof CCurrencyCodecDateFormatSerilzerDateSerilizer))
                return;
            bitmap = frameBitmap((CCurrencyCodecDateFormatSerilzerDateSerilizer)drawable1);
        }
        prepareToDraw(bitmap);
        int i = guardC[0];
        if (i >= 0) {
            while (i % (0x4ec7e70 ^ i) <= 0) {}
        }
    }

    @Override
    public Object d() {
        // If getConstantState returns null, the wrapped drawable itself is returned, so the caller
        // shares that very instance and its mutable state. Otherwise ConstantState.newDrawable
        // builds a separate drawable from the shared constant state.
        android.graphics.drawable.Drawable.ConstantState state = DrawableWrapper.constantState(stateSourceDrawable(this));
        return state == null ? DrawableWrapper.fallbackDrawable(this) : DrawableWrapper.newDrawable(state);
    }
}
