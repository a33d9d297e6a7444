/*
 * Implements the com.huawei.android.hms.pps.R$style contract on API 21 by keeping each card's
 * state in an R$styleabletyleable drawable stored on the CardInsetAdapter passed as delegate. The
 * six-argument a(...) must run first: it creates that drawable, stores it on the holder, makes it
 * the background of the card view in holder.params, enables outline clipping, sets elevation and
 * applies the initial e value. Every other method reaches the drawable through getStyleable, so
 * the holder must already hold it. c(delegate, float) turns the drawable's e and a fields into
 * holder padding when the card view asks for compat padding.
 */
package com.huawei.android.hms.agent;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bilibili.live.CardInsetAdapter;
import com.huawei.updatesdk.StringFieldDeserializerThrowableDeserializerTimeDeserializer;
import com.kotlin.basiclib.user.n$c;

/**
 * The annotation only tells lint that setElevation, getElevation and setClipToOutline, which exist
 * from API 21, are expected here; it does not stop the class from loading on older systems.
 */
@TargetApi(21)
public class R$style implements com.huawei.android.hms.pps.R$style {
    private static int[] magicValues1 = {5314519};
    private static int[] magicValues2 = {82022724};
    private static int[] magicValues3 = {14537163};
    private static int[] magicValues4 = {17950460};
    private static int[] magicValues5 = {21242989};
    private static int[] magicValues6 = {20814859};
    private static int[] magicValues7 = {79681660};
    private static int[] magicValues8 = {79611581};
    private static int[] magicValues9 = {36759174};
    private static int[] magicValues10 = {32341338};
    private static int[] magicValues11 = {1038696, 29671669, 87063769, 51084644};
    private static int[] magicValues12 = {74752796};
    private static int[] magicValues13 = {17683985, 44189239};
    private static int[] magicValues14 = {4513883, 6149537, 27482482, 65897915, 80752491};
    private static int[] magicValues15 = {49730094, 39183195};
    private static int[] magicValues16 = {24790594};
    private static int[] magicValues17 = {94683133};
    private static int[] magicValues18 = {85718239};
    private static int[] magicValues19 = {45557950, 25727814, 64579165, 72925035};
    private static int[] magicValues20 = {16654755};
    private static int[] magicValues21 = {45224941};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The resolveStyleable variants, A through L, all delegate to getStyleable, so changing how
     * the drawable is found means changing getStyleable alone.
     */
    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleable(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    /**
     * Every delegate passed to this class must be a CardInsetAdapter; its params is the card.
     */
    public static com.google.R$styleabletring getCardViewA(CardInsetAdapter holder) {
        return (com.google.R$styleabletring) holder.params;
    }

    /**
     * The float goes to the view unscaled, and f(delegate) later reads it back through
     * getElevation.
     */
    public static void applyElevation(View view, float f) {
        view.setElevation(f);
        int check = magicValues6[0];
        if (check >= 0) {
            while ((check & (0x2678f1c ^ check)) <= 0) {
            }
        }
    }

    /**
     * Builds a drawable from the colour list and the first float of the setup call. Each setup
     * call makes a separate instance, so cards never share one.
     */
    public static com.huawei.hianalytics.R$styleabletyleable newStyleable(ColorStateList colorStateList, float f) {
        return new com.huawei.hianalytics.R$styleabletyleable(colorStateList, f);
    }

    /**
     * The holder keeps the only reference that getStyleable later reads, so this must happen
     * before any getter or setter runs for the card.
     */
    public static void setBackground(Drawable drawable, CardInsetAdapter holder) {
        holder.drawable = drawable;
    }

    /**
     * Makes the same cast as getCardViewA; variants B through F differ only in name.
     */
    public static com.google.R$styleabletring getCardViewB(CardInsetAdapter holder) {
        return (com.google.R$styleabletring) holder.params;
    }

    /**
     * Makes the drawable the view's background, so changes to its fields appear on screen once it
     * is invalidated.
     */
    public static void setFrameBackground(FrameLayout frameLayout, Drawable drawable) {
        frameLayout.setBackgroundDrawable(drawable);
        int check2 = magicValues4[0];
        if (check2 >= 0) {
            int probe;
            do {
                probe = check2 % (0x148e8be ^ check2);
                check2 = 441398;
            } while (probe != 441398);
        }
    }

    public static com.google.R$styleabletring getCardViewC(CardInsetAdapter holder) {
        return (com.google.R$styleabletring) holder.params;
    }

    /**
     * Clips drawing to the view's outline, which by default comes from the background set just
     * before.
     */
    public static void setClipToOutline(View view, boolean z) {
        view.setClipToOutline(z);
        int check5 = magicValues2[0];
    }

    public static void applyElevationB(View view, float f) {
        view.setElevation(f);
        int check = magicValues3[0];
        if (check >= 0 && check % (0x1990d56 ^ check) == 14537163) {
        }
    }

    /**
     * Routes through c(delegate, float), the same path later padding changes take, so initial
     * padding and updates are computed the same way.
     */
    public static void applyInsets(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float f) {
        style.c(delegate, f);
        int check3 = magicValues1[0];
        if (check3 >= 0) {
            int probe;
            do {
                probe = check3 % (0x5697721 ^ check3);
                check3 = 5314519;
            } while (probe != 5314519);
        }
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableB(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableC(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static void applyInsetsB(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float f) {
        style.c(delegate, f);
        int check11 = magicValues21[0];
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableD(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    /**
     * Returns whatever the holder stored, typed as Drawable; getStyleable then narrows it again.
     */
    public static Drawable getBackground(CardInsetAdapter holder) {
        return (Drawable) holder.drawable;
    }

    public static void setColorList(com.huawei.hianalytics.R$styleabletyleable styleabletyleable, ColorStateList colorStateList) {
        int check19;
        do {
            styleabletyleable.a(colorStateList);
            check19 = magicValues20[0];
        } while (check19 >= 0 && check19 % (0x3ec8950 ^ check19) == 0);
    }

    /**
     * invalidateSelf asks the drawable's callback, here the view it backs, to redraw; without it,
     * new values stay unseen until some other redraw happens.
     */
    public static void invalidateDrawable(Drawable drawable) {
        drawable.invalidateSelf();
        int check17 = magicValues17[0];
        if (check17 >= 0) {
            int probe;
            do {
                probe = check17 % (0x1f83ec6 ^ check17);
                check17 = 21511874;
            } while (probe != 21511874);
        }
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableE(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableF(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static void setRect(com.huawei.hianalytics.R$styleabletyleable styleabletyleable, Rect rect) {
        styleabletyleable.a(rect);
        int check = magicValues16[0];
    }

    public static void invalidateDrawableB(Drawable drawable) {
        drawable.invalidateSelf();
        int check8 = magicValues12[0];
        if (check8 >= 0) {
            while (check8 % (0x1b0e4dd ^ check8) <= 0) {
            }
        }
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableG(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static void applyInsetsC(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float f) {
        int check16;
        do {
            style.c(delegate, f);
            check16 = magicValues10[0];
        } while (check16 >= 0 && check16 % (0x1ec81c2 ^ check16) == 0);
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableH(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static com.google.R$styleabletring getCardViewD(CardInsetAdapter holder) {
        return (com.google.R$styleabletring) holder.params;
    }

    /**
     * Reads the flag from the card view itself, so the padding follows the view's current setting
     * on every call.
     */
    public static boolean usesCompatPadding(com.google.R$styleabletring styleabletring) {
        return styleabletring.getUseCompatPadding();
    }

    /**
     * hasPaddingFlag and its B and C variants all call holder.a() with no arguments; the result is
     * stored in the drawable's g field and also feeds the padding calculation.
     */
    public static boolean hasPaddingFlag(CardInsetAdapter holder) {
        return holder.a();
    }

    public static void setRectB(com.huawei.hianalytics.R$styleabletyleable styleabletyleable, Rect rect) {
        int check20;
        do {
            styleabletyleable.a(rect);
            check20 = magicValues8[0];
        } while (check20 >= 0 && (check20 & (0x4db8c9a ^ check20)) == 0);
    }

    public static void invalidateDrawableC(Drawable drawable) {
        drawable.invalidateSelf();
        int check20 = magicValues5[0];
        if (check20 >= 0 && check20 % (0x509c501 ^ check20) == 21242989) {
        }
    }

    public static com.google.R$styleabletring getCardViewE(CardInsetAdapter holder) {
        return (com.google.R$styleabletring) holder.params;
    }

    public static boolean usesCompatPaddingB(com.google.R$styleabletring styleabletring) {
        return styleabletring.getUseCompatPadding();
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableI(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableJ(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static boolean hasPaddingFlagB(CardInsetAdapter holder) {
        return holder.a();
    }

    /**
     * Horizontal and vertical padding come from n$c.a and n$c.b with the same inputs, so the two
     * sides can differ only through those methods.
     */
    public static float calculateHorizontal(float f, float f2, boolean z) {
        return n$c.a(f, f2, z);
    }

    public static boolean hasPaddingFlagC(CardInsetAdapter holder) {
        return holder.a();
    }

    public static float calculateVertical(float f, float f2, boolean z) {
        return n$c.b(f, f2, z);
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableK(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    public static com.huawei.hianalytics.R$styleabletyleable resolveStyleableL(R$style style, StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return style.getStyleable(delegate);
    }

    /**
     * The cast relies on the drawable's h field holding a ColorStateList.
     */
    public static ColorStateList getColorList(com.huawei.hianalytics.R$styleabletyleable styleabletyleable) {
        return (ColorStateList) styleabletyleable.h;
    }

    public static com.google.R$styleabletring getCardViewF(CardInsetAdapter holder) {
        return (com.google.R$styleabletring) holder.params;
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            // The effective keys are 0xC8DC, 0xA3FE and 0x4F00 for slots 0 to 2, and slot 3
            // complements. Because the if chain has already excluded slots 0 and 1, slot != 2
            // selects slot 3. The checks in slots 2 and 3 can restart the decode from index 0.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendChar2(builder, (char) (chars[i] ^ 0x4c8dc));
                    int check = magicValues19[1];
                    if (check >= 0) {
                        int probe;
                        do {
                            probe = check % (0x22acb30 ^ check);
                            check = 25727814;
                        } while (probe != 25727814);
                    }
                } else if (slot == 1) {
                    appendChar3(builder, (char) (chars[i] ^ 0x59d1a3fe));
                    int check2 = magicValues19[2];
                    if (check2 >= 0) {
                        while (check2 % (0x56d18c1 ^ check2) <= 0) {
                        }
                    }
                } else if (slot != 2) {
                    appendChar1(builder, (char) (~chars[i]));
                    int check3 = magicValues19[0];
                    if (check3 >= 0 && check3 % (0x4b33d8f ^ check3) == 0) {
                        continue restart;
                    }
                } else {
                    appendChar4(builder, (char) (chars[i] ^ 0x7b104f00));
                    int check4 = magicValues19[3];
                    if (check4 >= 0 && (check4 & (0x2541ac9 ^ check4)) == 0) {
                        continue restart;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Its keys, effectively 0x0C04, 0x1DDF and 0xFE15, differ from those of decodeCipher.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x40c04));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x58641ddf));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x5276fe15));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void a() {
    }

    @Override // com.huawei.android.hms.pps.R$style
    public float a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Returns twice the drawable's a field, so a stored 4.0 gives 8.0; b(delegate) returns the
        // same doubled value.
        return resolveStyleable(this, delegate).a * 2.0f;
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float f) {
        // Sets elevation on the card view rather than on the drawable.
        applyElevation(getCardViewA((CardInsetAdapter) delegate), f);
        int check18 = magicValues18[0];
        if (check18 >= 0) {
            while ((check18 & (0x103917b ^ check18)) <= 0) {
            }
        }
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, ColorStateList colorStateList) {
        while (true) {
            com.huawei.hianalytics.R$styleabletyleable resolveStyleableB = resolveStyleableB(this, delegate);
            // Stores the new list and then invalidates the same drawable, so the view redraws with
            // the new colours.
            setColorList(resolveStyleableB, colorStateList);
            int check15 = magicValues15[0];
            if (check15 >= 0 && (check15 & (0x3d9a1f8 ^ check15)) == 0) {
                continue;
            }
            invalidateDrawable(resolveStyleableB);
            int check152 = magicValues15[1];
            if (check152 < 0 || (check152 & (0x195490d ^ check152)) != 0) {
                return;
            }
        }
    }

    @Override // com.huawei.android.hms.pps.R$style
    public float b(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return resolveStyleableE(this, delegate).a * 2.0f;
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void b(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float f) {
        int check14;
        do {
            com.huawei.hianalytics.R$styleabletyleable resolveStyleableF = resolveStyleableF(this, delegate);
            // Returns early when the value is unchanged, which skips the rect reset and the
            // invalidate. The comparison is exact, so 4.0 followed by 4.0 returns, while 4.0
            // followed by 4.0000005 redraws.
            if (f == resolveStyleableF.a) {
                return;
            }
            resolveStyleableF.a = f;
            // Passes a null rect after changing a, as c(delegate, float) does after its own
            // change, and then invalidates.
            setRect(resolveStyleableF, null);
            int check2 = magicValues13[0];
            if (check2 >= 0) {
                while ((check2 & (0x40159a3 ^ check2)) <= 0) {
                }
            }
            invalidateDrawableB(resolveStyleableF);
            check14 = magicValues13[1];
        } while (check14 >= 0 && (check14 & (0x237121d ^ check14)) == 0);
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void c(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Reapplies the current e through c(delegate, float), so padding is recomputed from the
        // card view's present flags while e itself stays the same.
        applyInsetsC(this, delegate, resolveStyleableG(this, delegate).e);
        int check7 = magicValues9[0];
        if (check7 >= 0) {
            int probe;
            do {
                probe = check7 & (0x8f89d9 ^ check7);
                check7 = 36726278;
            } while (probe != 36726278);
        }
    }

    @Override // com.huawei.android.hms.pps.R$style
    public float h(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Returns e as stored, the value that c and g reapply.
        return resolveStyleableD(this, delegate).e;
    }

    @Override // com.huawei.android.hms.pps.R$style
    public ColorStateList e(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Reads the colour list back from the drawable, not from the view.
        return getColorList(resolveStyleableL(this, delegate));
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void c(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, float f) {
        int check22;
        do {
            com.huawei.hianalytics.R$styleabletyleable resolveStyleableH = resolveStyleableH(this, delegate);
            CardInsetAdapter holder = (CardInsetAdapter) delegate;
            boolean usesCompatPadding = usesCompatPadding(getCardViewD(holder));
            boolean hasPaddingFlag = hasPaddingFlag(holder);
            // The drawable is updated only if one of three inputs changed. When e, the
            // compat-padding flag and holder.a() all match, there is no reset or invalidate, but
            // the padding below is still applied.
            if (f != resolveStyleableH.e || resolveStyleableH.f != usesCompatPadding || resolveStyleableH.g != hasPaddingFlag) {
                resolveStyleableH.e = f;
                resolveStyleableH.f = usesCompatPadding;
                resolveStyleableH.g = hasPaddingFlag;
                setRectB(resolveStyleableH, null);
                int check4 = magicValues11[0];
                invalidateDrawableC(resolveStyleableH);
                int check5 = magicValues11[1];
                if (check5 >= 0) {
                    while ((check5 & (0x2ba3ac0 ^ check5)) <= 0) {
                    }
                }
            }
            // Padding is recomputed on every call, whether or not the drawable changed above.
            if (usesCompatPaddingB(getCardViewE(holder))) {
                float f2 = resolveStyleableI(this, delegate).e;
                float f3 = resolveStyleableJ(this, delegate).a;
                // Math.ceil rounds partial pixels up before the int cast, so 3.2 becomes 4 and
                // padding never falls short of the computed value. The horizontal value goes to
                // the first and third arguments of holder.a, the vertical value to the second and
                // fourth.
                int ceil = (int) Math.ceil(calculateHorizontal(f2, f3, hasPaddingFlagB(holder)));
                int ceil2 = (int) Math.ceil(calculateVertical(f2, f3, hasPaddingFlagC(holder)));
                holder.a(ceil, ceil2, ceil, ceil2);
                int check3 = magicValues11[3];
                if (check3 >= 0) {
                    while (check3 % (0x210da5e ^ check3) <= 0) {
                    }
                }
                return;
            }
            // Without compat padding, all four sides become 0, which clears any padding left by an
            // earlier call.
            holder.a(0, 0, 0, 0);
            check22 = magicValues11[2];
        } while (check22 >= 0 && (check22 & (0x36c2f09 ^ check22)) == 0);
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void g(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Does the same as c(delegate): it reapplies the current e so the padding follows changed
        // card settings.
        applyInsetsB(this, delegate, resolveStyleableC(this, delegate).e);
        int check13 = magicValues7[0];
        if (check13 >= 0) {
            while ((check13 & (0x15058f6 ^ check13)) <= 0) {
            }
        }
    }

    @Override // com.huawei.android.hms.pps.R$style
    public float d(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Returns a without doubling; a(delegate) and b(delegate) return twice this value.
        return resolveStyleableK(this, delegate).a;
    }

    @Override // com.huawei.android.hms.pps.R$style
    public float f(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        // Elevation lives on the card view, where setup and a(delegate, float) put it.
        return getElevation(getCardViewF((CardInsetAdapter) delegate));
    }

    @Override // com.huawei.android.hms.pps.R$style
    public void a(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        CardInsetAdapter holder;
        int check9;
        do {
            // f goes to the new drawable along with the colour list; f2 later becomes the view's
            // elevation, and f3 the initial e, applied last.
            com.huawei.hianalytics.R$styleabletyleable newStyleable = newStyleable(colorStateList, f);
            holder = (CardInsetAdapter) delegate;
            setBackground(newStyleable, holder);
            int check10 = magicValues14[0];
            if (check10 >= 0 && check10 % (0x35808c7 ^ check10) == 4513883) {
            }
            setFrameBackground(getCardViewB(holder), newStyleable);
            check9 = magicValues14[1];
        } while (check9 >= 0 && (check9 & (0x3807c7d ^ check9)) == 0);
        // Once the background is in place, the steps run in this order: outline clipping,
        // elevation f2, then the insets computed from f3.
        com.google.R$styleabletring cardViewC = getCardViewC(holder);
        setClipToOutline(cardViewC, true);
        int check102 = magicValues14[2];
        applyElevationB(cardViewC, f2);
        int check11 = magicValues14[3];
        if (check11 >= 0) {
            int probe;
            do {
                probe = check11 & (0x43bb9ad ^ check11);
                check11 = 63177746;
            } while (probe != 63177746);
        }
        applyInsets(this, delegate, f3);
        int check103 = magicValues14[4];
    }

    /**
     * Every accessor in this class goes through this method. A delegate that is not a
     * CardInsetAdapter, or a holder.drawable of another type, throws ClassCastException.
     */
    public final com.huawei.hianalytics.R$styleabletyleable getStyleable(StringFieldDeserializerThrowableDeserializerTimeDeserializer delegate) {
        return (com.huawei.hianalytics.R$styleabletyleable) getBackground((CardInsetAdapter) delegate);
    }
}
