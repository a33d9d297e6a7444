/*
 * Maps a set of attribute-named int constants onto animation resource ids taken from three
 * generated R classes. Alongside them sit thin StringBuilder and char-array wrappers. Two private
 * routines rewrite a string one character at a time, choosing the operation from the character's
 * index modulo 4.
 */
package com.taobao.statistic;

import org.litepal.R;

public final class AttributeIds {

    /**
     * The constant names are not the resource names. Each constant simply holds whatever id the
     * referenced R field holds, so font, for example, equals the id of
     * abc_grow_fade_in_from_bottom.
     */
    public static final int keylines = muguayuedu.xsapps.co.R.anim.a;
    public static final int statusBarBackground = androidx.appcompat.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int font = R.anim.abc_grow_fade_in_from_bottom;
    public static final int fontProviderAuthority = R.anim.abc_popup_enter;
    public static final int fontProviderCerts = R.anim.abc_popup_exit;
    public static final int fontProviderFetchStrategy = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int fontProviderFetchTimeout = R.anim.abc_slide_in_bottom;
    public static final int fontProviderPackage = R.anim.abc_slide_in_top;
    public static final int fontProviderQuery = R.anim.abc_slide_out_bottom;
    public static final int fontStyle = R.anim.abc_slide_out_top;
    public static final int fontVariationSettings = R.anim.abc_tooltip_enter;
    public static final int fontWeight = R.anim.abc_tooltip_exit;
    public static final int alpha = R.anim.abc_fade_in;
    public static final int layout_anchor = muguayuedu.xsapps.co.R.anim.b;
    public static final int layout_anchorGravity = muguayuedu.xsapps.co.R.anim.c;
    public static final int coordinatorLayoutStyle = R.anim.abc_fade_out;
    public static final int layout_behavior = muguayuedu.xsapps.co.R.anim.d;
    public static final int layout_dodgeInsetEdges = muguayuedu.xsapps.co.R.anim.e;
    public static final int layout_insetEdge = muguayuedu.xsapps.co.R.anim.f;
    public static final int layout_keyline = muguayuedu.xsapps.co.R.anim.g;
    public static final int ttcIndex = androidx.appcompat.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;

    /**
     * Only decodeXor reads these, and only in its branch checks; the characters it produces never
     * depend on them.
     */
    private static int[] keys = {84063659, 71567638, 65326103, 70457016};

    /**
     * The four append wrappers behave identically and each returns the builder it was given, so
     * calls can be chained.
     */
    public static StringBuilder appendCharA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    // Reverses the per-position XOR/complement string encoding.
    private static String decodeXor(String input) {
        // Index i picks its transform from i % 4: XOR with a constant for 0 to 2, bitwise
        // complement for 3. The cast to char keeps only the low 16 bits, so the effective masks
        // are 0xc258, 0xc6e2 and 0x406d. Example: 'A' (0x41) at index 3 becomes ~0x41, which is
        // 0xFFBE as a char. XOR and complement each undo themselves, so a pass with no restart,
        // run on its own output, returns the input. Empty input yields an empty string.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                int mod = i % 4;
                int key;
                if (mod == 0) {
                    appendCharTwo(builder, (char) (chars[i] ^ 0x0004c258));
                    key = keys[1];
                    if (key >= 0) {
                        while (key % (key ^ 0x00d21552) <= 0) {
                        }
                    }
                } else if (mod == 1) {
                    appendCharA(builder, (char) (chars[i] ^ 0x59d0c6e2));
                    key = keys[2];
                    if (key >= 0 && key % (key ^ 0x0014bf53) == 0) {
                        // Jumping to restart throws away the partial builder and processes the
                        // whole input again from index 0.
                        continue restart;
                    }
                } else if (mod == 2) {
                    appendCharB(builder, (char) (chars[i] ^ 0x7995406d));
                    key = keys[3];
                    if (key >= 0 && (key & (key ^ 0x01a79d8d)) == 0) {
                        continue restart;
                    }
                } else {
                    appendCharOne(builder, (char) ~chars[i]);
                    key = keys[0];
                    if (key >= 0 && key % (key ^ 0x0301fa9e) == 0) {
                        continue restart;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Uses the same per-index scheme with its own masks, whose low 16 bits are 0x0e99, 0xe5e9 and
     * 0xbdad. Index 3 is complemented, just as in decodeXor, and empty input gives an empty
     * string.
     */
    private static String encodeXor(String input) {
        StringBuilder result = new StringBuilder();
        char[] input2 = input.toCharArray();
        for (int i = 0; i < input2.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (input2[i] ^ 0x50e99));
                    break;
                case 1:
                    result.append((char) (input2[i] ^ 0x59ece5e9));
                    break;
                case 2:
                    result.append((char) (input2[i] ^ 0xe031bdad));
                    break;
                default:
                    result.append((char) ~input2[i]);
                    break;
            }
        }
        return result.toString();
    }
}
