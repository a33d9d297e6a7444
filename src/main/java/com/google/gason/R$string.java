/*
 * Exposes eight int constants whose values come from integer resource fields of two other R
 * classes, so each name holds whatever id those classes assign. Each of these fields is a
 * compile-time constant only if its source field is one; otherwise it is set when this class
 * initializes. Two private decoders map a string character by character using the index modulo 4:
 * three slots XOR the character with a key and the fourth inverts its bits. The one-line static
 * helpers wrap the StringBuilder calls that the second decoder goes through.
 */
package com.google.gason;

public final class R$string {
    public static final int TextAppearance_Compat_Notification = org.litepal.R.integer.abc_config_activityDefaultDur;
    public static final int TextAppearance_Compat_Notification_Info = org.litepal.R.integer.abc_config_activityShortDur;
    public static final int TextAppearance_Compat_Notification_Line2 = muguayuedu.xsapps.co.R.integer.a;
    public static final int TextAppearance_Compat_Notification_Time = muguayuedu.xsapps.co.R.integer.b;
    public static final int TextAppearance_Compat_Notification_Title = org.litepal.R.integer.cancel_button_image_alpha;
    public static final int Widget_Compat_NotificationActionContainer = org.litepal.R.integer.config_tooltipAnimTime;
    public static final int Widget_Compat_NotificationActionText = muguayuedu.xsapps.co.R.integer.c;
    public static final int Widget_Support_CoordinatorLayout = muguayuedu.xsapps.co.R.integer.d;

    /**
     * Read by xorDecode only; xorDecodeDirect does not touch this table.
     */
    private static int[] decodeGuards = {17274767, 67372581, 73421891, 68292059};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFour(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // XORs each character with a key picked by its position modulo 4; the last position is bit-inverted.
    private static String xorDecodeDirect(String encoded) {
        // The char cast keeps the low 16 bits of each key: i=5 falls in slot 1 and uses 0xb23e
        // from 0x56a0b23e. Slot 3 gives 0xFFFF minus the code, so 0x0041 becomes 0xFFBE. An empty
        // input yields an empty string, and a null input throws NullPointerException at
        // toCharArray.
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x259c5));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x56a0b23e));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x4596a28d));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    // Same position-keyed XOR scheme, interleaved with checks on the guard table.
    private static String xorDecode(String encoded) {
        restart: while (true) {
            // Recreated on each pass of the outer loop, so continue restart throws away the
            // partial result and decodes again from index 0.
            StringBuilder result = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendOne(result, (char) (chars[i] ^ 0x3a7ae));
                            int guard = decodeGuards[1];
                            if (guard >= 0 && guard % (0x35e6323 ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendTwo(result, (char) (chars[i] ^ 0x583bb43e));
                            int guard = decodeGuards[2];
                            if (guard >= 0) {
                                while ((guard & (0x34e7975 ^ guard)) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            // Only 0x85b5 of 0xde2785b5 survives the char cast, the same
                            // truncation the other slots get.
                            appendThree(result, (char) (chars[i] ^ 0xde2785b5));
                            int guard = decodeGuards[3];
                            if (guard >= 0) {
                                while (guard % (0x450fd2d ^ guard) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            appendFour(result, (char) ~chars[i]);
                            int guard = decodeGuards[0];
                            break;
                        }
                }
            }
            // Reached once the for loop has covered every index without a restart.
            return buildString(result);
        }
    }
}
