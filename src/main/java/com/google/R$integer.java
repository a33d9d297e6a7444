/*
 * Holds a table of public int constants, most of them literals and four copied from constants of
 * other classes. It also has a private decodeText that rebuilds a string one character at a time
 * on a four-position cycle, using the public wrapper helpers below. decodeText reads the private
 * decodeKeys array after each character. The helpers are public and stateless, and decodeText is
 * their only caller here.
 */
package com.google;

public final class R$integer {
    /**
     * These first four values are taken from fields of other classes rather than written as
     * literals.
     */
    public static final int action_container = org.litepal.R.bool.abc_action_bar_embed_tabs;
    public static final int action_divider = org.litepal.R.bool.abc_allow_stacked_button_bar;
    public static final int action_image = org.litepal.R.bool.abc_config_actionMenuItemAllCaps;
    public static final int action_text = muguayuedu.xsapps.co.R.bool.d;
    /**
     * The literal values ascend in declaration order but skip some integers; for example,
     * 2131034117 does not appear.
     */
    public static final int actions = 2131034116;
    public static final int async = 2131034118;
    public static final int blocking = 2131034119;
    public static final int bottom = 2131034120;
    public static final int chronometer = 2131034124;
    /**
     * This array is private and sits among the public constants. Position 0 in decodeText reads
     * index 1, position 1 reads index 2 without testing it, position 2 reads index 3 and position
     * 3 reads index 0.
     */
    private static int[] decodeKeys = { 65206571, 57993446, 41776363, 62636922 };
    public static final int end = 2131034128;
    public static final int forever = 2131034132;
    public static final int glide_custom_view_target_tag = 2131034133;
    public static final int icon = 2131034135;
    public static final int icon_group = 2131034136;
    public static final int info = 2131034137;
    public static final int italic = 2131034138;
    public static final int left = 2131034139;
    public static final int line1 = 2131034140;
    public static final int line3 = 2131034141;
    public static final int none = 2131034142;
    public static final int normal = 2131034143;
    public static final int notification_background = 2131034144;
    public static final int notification_main_column = 2131034145;
    public static final int notification_main_column_container = 2131034146;
    public static final int right = 2131034147;
    public static final int right_icon = 2131034148;
    public static final int right_side = 2131034149;
    public static final int start = 2131034150;
    public static final int tag_transition_group = 2131034151;
    public static final int tag_unhandled_key_event_manager = 2131034152;
    public static final int tag_unhandled_key_listeners = 2131034153;
    public static final int text = 2131034160;
    public static final int text2 = 2131034161;
    public static final int time = 2131034162;
    public static final int title = 2131034163;
    public static final int top = 2131034164;

    // Undoes the four-position XOR/complement masking; the key checks only obscure the control flow
    private static String decodeText(String encoded) {
        // Jumping back here rebuilds from scratch, so characters appended before a restart are
        // dropped.
        restart: while (true) {
            StringBuilder builder = R$integer.newBuilder();
            char[] chars = R$integer.toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps the low 16 bits, so 0x4b583 acts as 0xb583; for
                        // example, 'a' (0x61) becomes 0xb5e2.
                        R$integer.appendFirstChar(builder, (char) (chars[i] ^ 0x4b583));
                        int key = R$integer.decodeKeys[1];
                        if (key >= 0 && key % (0x1abeab2 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        // The effective constant is 0xd57b.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x59c5d57b));
                        int key = R$integer.decodeKeys[2];
                        break;
                    }
                    case 2: {
                        // The effective constant is 0x7b2a. After the first probe, key is replaced
                        // by the constant for later passes.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x6d887b2a));
                        int key = R$integer.decodeKeys[3];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0x5a9fe4d ^ key);
                                key = 62636922;
                            } while (probe != 62636922);
                        }
                        break;
                    }
                    default: {
                        // The complement is its own inverse, so the same step serves both
                        // directions.
                        appendInverted(builder, (char) ~chars[i]);
                        int key = R$integer.decodeKeys[0];
                        // This check uses bitwise AND rather than remainder; when it passes, every
                        // character built so far is discarded and decoding restarts.
                        if (key >= 0 && (key & (0x14828 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            // The result has exactly one char per input char; a null encoded throws at toChars.
            return R$integer.buildString(builder);
        }
    }

    /**
     * Each wrapper forwards a single String or StringBuilder call and keeps no state.
     */
    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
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
}
