/*
 * Pairs an Android Context with a String key as a ba.a value; both are stored unchanged and
 * exposed as public final fields. The class also carries two private character-unmasking routines
 * built on the same four-slot pattern. unmask threads its work through small static wrapper
 * methods, while unmaskDirect applies its own XOR keys inline.
 */
package com.google.gson;

import android.ba;
import android.content.Context;

public class q$3 implements ba.a {
    private static int[] unmaskChecks = {77549903, 72290146, 29362228, 11316770};
    public final Context context;
    public final String key;

    public q$3(Context context, String key) {
        // Both values are stored as given; the constructor checks neither for null.
        this.context = context;
        this.key = key;
    }

    public static StringBuilder sb() {
        return new StringBuilder();
    }

    public static char[] str(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String sbstr(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the rotating per-character mask.
    private static String unmask(String s) {
        restart: while (true) {
            // A fresh builder and char array are made on each pass of the outer loop, so a restart
            // discards any characters already produced rather than appending to them.
            StringBuilder builder = sb();
            char[] chars = str(s);
            // Slot i % 4 selects the transform. Slots 0 to 2 XOR with 0x7435, 0xaa48 or 0x79ba
            // (the low 16 bits the char cast keeps of the three keys), and slot 3 complements. For
            // example, 'A' (0x41) in slot 0 becomes 0x7474.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendFirst(builder, (char) (chars[i] ^ 0x47435));
                            int check = unmaskChecks[1];
                            if (check >= 0 && (check & (0x39f7caa ^ check)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecond(builder, (char) (chars[i] ^ 0x588caa48));
                            int check = unmaskChecks[2];
                            if (check >= 0) {
                                while ((check & (0x58943ee ^ check)) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThird(builder, (char) (chars[i] ^ 0xebd179ba));
                            int check = unmaskChecks[3];
                            if (check >= 0) {
                                int value;
                                do {
                                    value = check % (0x4c40b02 ^ check);
                                    check = 11316770;
                                } while (value != 11316770);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~chars[i]);
                            int check = unmaskChecks[0];
                            break;
                        }
                }
            }
            return sbstr(builder);
        }
    }

    // Same mask as unmask, without the integrity checks.
    private static String unmaskDirect(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        // The keys kept here after the char cast are 0x0ae7, 0x61e2 and 0x3623, which differ from
        // those of unmask. Only the complemented slot 3 characters therefore agree between the two
        // routines. Each routine is its own inverse, so applying it twice returns the input.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x30ae7));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x56db61e2));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x17293623));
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
}
