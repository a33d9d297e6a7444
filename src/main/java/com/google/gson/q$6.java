/*
 * Declares five abstract Bitmap operations. Two take a width, height and Bitmap.Config and return
 * a Bitmap, one accepts a Bitmap, one takes an int size, and one takes no arguments. Like q$4, the
 * interface also carries static unmask routines that apply a four-slot character transform, either
 * through small wrapper methods or inline with separate keys. unmaskChecks is implicitly public
 * static final, so every implementer shares the same array.
 */
package com.google.gson;

import android.graphics.Bitmap;

public interface q$6 {
    int[] unmaskChecks = {7379493, 42012297, 29990838, 99847833};

    static StringBuilder sb() {
        return new StringBuilder();
    }

    static char[] str(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String sbstr(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the rotating per-character mask.
    static String unmask(String s) {
        restart: while (true) {
            StringBuilder builder = sb();
            char[] chars = str(s);
            // Each restart builds a new StringBuilder, so characters appended before a restart are
            // dropped. Position i % 4 picks the transform: slots 0 to 2 XOR with 0x450f, 0x1d65 or
            // 0x8aeb (the low 16 bits the char cast keeps of the keys), and slot 3 complements.
            // For example, 'A' (0x41) becomes 0x454e in slot 0 and 0xffbe in slot 3.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendFirst(builder, (char) (chars[i] ^ 0x4450f));
                            int check = unmaskChecks[1];
                            if (check >= 0 && check % (0x2abc7e0 ^ check) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecond(builder, (char) (chars[i] ^ 0x58741d65));
                            int check = unmaskChecks[2];
                            if (check >= 0 && (check & (0x5eb7861 ^ check)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThird(builder, (char) (chars[i] ^ 0xaca08aeb));
                            int check = unmaskChecks[3];
                            if (check >= 0) {
                                int value;
                                do {
                                    value = check % (0x35620b4 ^ check);
                                    check = 99847833;
                                } while (value != 99847833);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~chars[i]);
                            int check = unmaskChecks[0];
                            if (check >= 0) {
                                int value;
                                do {
                                    value = check % (0x1aad8ad ^ check);
                                    check = 7379493;
                                } while (value != 7379493);
                            }
                            break;
                        }
                }
            }
            return sbstr(builder);
        }
    }

    // Same mask as unmask, without the integrity checks.
    static String unmaskDirect(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        // These keys reduce to 0xa647, 0x832f and 0xf375, so the output matches unmask only at
        // slot 3 positions. Applying the routine twice gives back the input, because XOR with a
        // fixed key and complement each undo themselves.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x2a647));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x56bc832f));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xac16f375));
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

    public Bitmap createBitmap(int width, int height, android.graphics.Bitmap.Config config);

    public void clear();

    public void trimToSize(int size);

    public void putBitmap(Bitmap bitmap);

    public Bitmap createBitmapLegacy(int width, int height, android.graphics.Bitmap.Config config);
}
