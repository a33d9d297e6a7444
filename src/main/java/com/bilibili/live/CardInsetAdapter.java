/*
 * Adapts an R$styleabletring object, stored in params at construction, to the implemented
 * interface. a(int, int, int, int) records a padding box on that object, then applies the box
 * widened by the object's inset Rect through the static R$styleabletring.a. a() reports the
 * object's getPreventCornerOverlap value. The public static getters only read params or a field of
 * the given object, so both instance methods reach the same wrapped object each time. Two private
 * decoders rebuild text one char at a time, the second through small static append helpers.
 */
package com.bilibili.live;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.R$styleabletring;
import com.huawei.updatesdk.StringFieldDeserializerThrowableDeserializerTimeDeserializer;

public class CardInsetAdapter implements StringFieldDeserializerThrowableDeserializerTimeDeserializer {
    /**
     * Set once in the constructor and shared by every method. A null argument is stored as is and
     * fails only when a method dereferences it, with a NullPointerException.
     */
    public final R$styleabletring params;
    public Drawable drawable;

    public CardInsetAdapter(R$styleabletring cardView) {
        this.params = cardView;
    }

    // Unmasks text by XOR-ing each char with a key picked by its position.
    private static String decodeBackground(String encodedText) {
        StringBuilder decodedTextBuilder = new StringBuilder();
        // A null encodedText throws NullPointerException here. An empty one skips the loop and
        // yields an empty string.
        char[] chars = encodedText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // The XOR runs on int, and the cast to char keeps only the low 16 bits, so key
                    // bits above bit 15 never change the output. Because XOR undoes itself,
                    // applying the same step again restores the input char.
                    decodedTextBuilder.append((char) (chars[i] ^ 0x4d558));
                    break;
                case 1:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x59d30899));
                    break;
                case 2:
                    decodedTextBuilder.append((char) (chars[i] ^ 0xa08d54ad));
                    break;
                default:
                    // This is the int complement cut to 16 bits, so char 0x0041 becomes 0xFFBE,
                    // which is 0xFFFF minus the input.
                    decodedTextBuilder.append((char) (~chars[i]));
                    break;
            }
        }
        return decodedTextBuilder.toString();
    }

    private static String decodeHint(String encodedText) {
        // Uses the same four-position scheme as decodeBackground with other keys, routed through
        // the public static helpers below, each of which is a single StringBuilder or String call.
        StringBuilder decodedTextBuilder = toTextBuffer();
        char[] chars = toCharArray7(encodedText);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirstChar12(decodedTextBuilder, (char) (chars[i] ^ 0x3848b));
                    break;
                case 1:
                    appendSecondChar12(decodedTextBuilder, (char) (chars[i] ^ 0x58379cec));
                    break;
                case 2:
                    appendThirdChar12(decodedTextBuilder, (char) (chars[i] ^ 0xd9342735));
                    break;
                default:
                    appendFourthChar12(decodedTextBuilder, (char) (~chars[i]));
                    break;
            }
        }
        return buildString12(decodedTextBuilder);
    }

    public static StringBuilder toTextBuffer() {
        return new StringBuilder();
    }

    public static char[] toCharArray7(String encodedText) {
        return encodedText.toCharArray();
    }

    public static StringBuilder appendFirstChar12(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendSecondChar12(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendThirdChar12(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendFourthChar12(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static String buildString12(StringBuilder buffer) {
        return buffer.toString();
    }

    // Stores the given padding and applies it with the card's extra insets added.
    @Override
    public void a(int left, int top, int right, int bottom) {
        // The unwidened box is stored in the Rect from getPaddingRect. Each side then gets the
        // matching side of the inset Rect added before the call, so a left of 10 with an inset
        // left of 4 is passed on as 14.
        getPaddingRect(getCardForWrapped(this)).set(left, top, right, bottom);
        R$styleabletring cardView = getCardForInsets(this);
        Rect contentPadding = getInsetRect(cardView);
        applyCardPadding(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }

    public static R$styleabletring getCardForWrapped(CardInsetAdapter owner) {
        return owner.params;
    }

    public static Rect getPaddingRect(R$styleabletring cardView) {
        return cardView.f;
    }

    public static R$styleabletring getCardForInsets(CardInsetAdapter owner) {
        return owner.params;
    }

    public static Rect getInsetRect(R$styleabletring cardView) {
        return cardView.e;
    }

    public static void applyCardPadding(R$styleabletring cardView, int left, int top, int right, int bottom) {
        R$styleabletring.a(cardView, left, top, right, bottom);
    }

    @Override
    public boolean a() {
        // Delegates straight to the wrapped object's getPreventCornerOverlap on every call, with
        // nothing cached.
        return isCornerOverlapPreventedOf(getCardForCorner(this));
    }

    public static R$styleabletring getCardForCorner(CardInsetAdapter owner) {
        return owner.params;
    }

    public static boolean isCornerOverlapPreventedOf(R$styleabletring cardView) {
        return cardView.getPreventCornerOverlap();
    }
}
