/*
 * Holds one resId reference and hands itself to a new
 * CCurrencyCodecDateFormatSerilzerDateSerilizer each time the framework asks for a Drawable, so
 * every drawable created from it shares this one state object. It reports no configuration
 * changes, and it ignores the Resources passed to newDrawable. The private decoders follow the
 * same index-modulo-4 XOR-and-complement scheme as the other classes in this package, with their
 * own masks and guard keys.
 */
package com.tencent.connect;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class OnTouchOptional extends Drawable.ConstantState {
    /**
     * Final and set once in the constructor, so every drawable made from this state sees the same
     * reference.
     */
    public final com.xiaomi.push.R$id resId;
    /**
     * Read only by decodeLoop's guard checks; these values never change the decoded characters.
     */
    private static int[] keys = {92076663, 23963197, 21541937, 66332283};

    public OnTouchOptional(com.xiaomi.push.R$id id) { this.resId = id; }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() { return 0; }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() { return newDateSerializer(this); }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) { return newDateSerializerAlt(this); }

    // Decodes a string masked per character position; starts over when a guard value matches.
    private static String decodeLoop(String input) {
        // Decoding restarts from index 0 with a fresh builder whenever the guard in case 0 or case
        // 3 holds.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] arr = toChars(input);
            for (int i = 0; i < arr.length; i++) {
                char c;
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps the low 16 bits, so only those bits of each mask
                        // take effect; e.g. index 8 gives 8 % 4 = 0 and uses this mask.
                        c = (char) (arr[i] ^ 0x407de);
                        appendXorA(sb, c);
                        int key = keys[1];
                        if (key >= 0 && key % (0x313aa1c ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        c = (char) (arr[i] ^ 0x5863a624);
                        appendXorB(sb, c);
                        int key = keys[2];
                        if (key >= 0) {
                            while ((key & (0x1067bed ^ key)) <= 0) { }
                        }
                        break;
                    }
                    case 2: {
                        c = (char) (arr[i] ^ 0x524c519b);
                        appendXorC(sb, c);
                        int key = keys[3];
                        break;
                    }
                    default: {
                        c = (char) (~arr[i]);
                        appendInverted(sb, c);
                        int key = keys[0];
                        if (key >= 0 && (key & (0x368c01e ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return toText(sb);
        }
    }

    // Decodes a string masked per character position.
    private static String decodeXor(String input) {
        StringBuilder sb = new StringBuilder();
        char[] arr = input.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    // Uses masks different from decodeLoop's, so the two methods cannot be swapped
                    // for one another.
                    sb.append((char) (arr[i] ^ 0x3c028));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x58480525));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0xfb0d0e7));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }

    public static char[] toChars(String s) { return s.toCharArray(); }

    public static StringBuilder appendInverted(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorA(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorB(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorC(StringBuilder sb, char ch) { return sb.append(ch); }

    public static String toText(StringBuilder sb) { return sb.toString(); }

    /**
     * Both factories pass this state to the new drawable's constructor; the second one serves the
     * Resources overload.
     */
    public static CCurrencyCodecDateFormatSerilzerDateSerilizer newDateSerializer(OnTouchOptional optional) { return new CCurrencyCodecDateFormatSerilzerDateSerilizer(optional); }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer newDateSerializerAlt(OnTouchOptional optional) { return new CCurrencyCodecDateFormatSerilzerDateSerilizer(optional); }
}
