/*
 * Packages an Activity and a com.tencent.connect.R$dimen value, both fixed at construction, so
 * that whichever thread runs it can later pass them to com.kotlin.basiclib.base.w.a. run reads the
 * two private fields through the static getters and calls dispatch, which makes that single call
 * and then evaluates a check against keysB. Apart from that path, the class holds two string
 * routines that transform text four characters at a time, using XOR masks and a bitwise
 * complement, and one-line wrappers around StringBuilder and String calls.
 */
package com.google.utils;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    /**
     * keysA supplies one value per character position inside decode, keysB is read only by
     * dispatch and keysC only by run.
     */
    private static int[] keysA = {68763428, 57078904, 91944998, 26598510};
    private static int[] keysB = {56769077};
    private static int[] keysC = {37818418};

    /**
     * Assigned once in the constructor and never reassigned, so every run passes the same
     * Activity.
     */
    private final Activity activity;

    private final com.tencent.connect.R$dimen dimen;

    /**
     * Neither argument is checked; a null is stored as given and is simply passed along when run
     * executes.
     */
    public ActivityRunnable(Activity activity, com.tencent.connect.R$dimen dimen) {
        this.activity = activity;
        this.dimen = dimen;
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * Despite the name, this only appends value and returns the same builder; the XOR is applied
     * by the caller before the char arrives.
     */
    public static StringBuilder appendXorA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Static accessor used by run; the cast is to the field's own type and always succeeds.
     */
    public static Activity getActivity(ActivityRunnable runnable) {
        return (Activity) runnable.activity;
    }

    public static com.tencent.connect.R$dimen getDimen(ActivityRunnable runnable) {
        return (com.tencent.connect.R$dimen) runnable.dimen;
    }

    /**
     * The outgoing call happens first, so any exception from w.a skips the check that follows.
     */
    public static void dispatch(Activity activity, com.tencent.connect.R$dimen dimen) {
        com.kotlin.basiclib.base.w.a(activity, dimen);
        int check = keysB[0];
        if (check >= 0) {
            int result;
            do {
                // a & (b ^ a) equals a & ~b, and 2230273 shares no set bits with 0x3d53734, so the
                // second pass yields 2230273 and the loop ends by then.
                result = check & (0x3d53734 ^ check);
                check = 2230273;
            } while (result != 2230273);
            return;
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    // Decodes a string masked with a key that rotates every four characters.
    private static String decode(String value) {
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(value);
            for (int index = 0; index < chars.length; index++) {
                // Because of the char cast only the low 16 bits of each mask count, so positions
                // 0, 1 and 2 use 0x4483, 0x8241 and 0xe6c6, and position 3 becomes 0xFFFF minus
                // the char; for example 'A' (0x41) at index 0 becomes 0x44C2.
                switch (index % 4) {
                    case 0: {
                        appendXorA(builder, (char) (chars[index] ^ 0x24483));
                        int check = keysA[1];
                        if (check >= 0 && check % (0x3835374 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(builder, (char) (chars[index] ^ 0x56948241));
                        int check = keysA[2];
                        if (check >= 0) {
                            int result;
                            do {
                                result = check & (0x1517410 ^ check);
                                check = 69896230;
                            } while (result != 69896230);
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(builder, (char) (chars[index] ^ 0x141ae6c6));
                        int check = keysA[3];
                        break;
                    }
                    default: {
                        appendComplement(builder, (char) ~chars[index]);
                        int check = keysA[0];
                        if (check >= 0) {
                            int result;
                            do {
                                result = check % (0x2009be3 ^ check);
                                check = 68763428;
                            } while (result != 68763428);
                        }
                        break;
                    }
                }
            }
            // An empty input skips the loop and yields an empty string; each position's transform
            // is its own inverse, so the same routine also produces the masked form.
            return buildString(builder);
        }
    }

    // Same scheme as decode, with other keys.
    private static String decodeSecond(String value) {
        // After the char cast the masks are 0x178b, 0x42e4 and 0x0b22 for positions 0 to 2, and
        // there are no key checks, so the output depends only on the input.
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3178b));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x580e42e4));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xe8af0b22));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * The keysC check runs after dispatch returns; 33624112 has no set bits in common with
     * 0x5a054a, so the loop stops by its second pass.
     */
    @Override
    public final void run() {
        dispatch(getActivity(this), getDimen(this));
        int check = keysC[0];
        if (check >= 0) {
            int result;
            do {
                result = check & (0x5a054a ^ check);
                check = 33624112;
            } while (result != 33624112);
            return;
        }
    }
}
