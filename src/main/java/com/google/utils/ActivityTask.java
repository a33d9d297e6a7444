/*
 * Turns a com.xiaomi.clientreport.R$attr and an Activity into a Callback2, so that a delivered
 * value can be forwarded to attr.a together with that Activity. accept can be reached directly or
 * through Callback2's default a(Object). It casts the value to com.taobao.accs.R$dimen and calls
 * dispatch, which calls attr.a(activity, dimen). Both fields are fixed at construction. The class
 * also carries two per-position string routines and thin StringBuilder wrappers.
 */
package com.google.utils;

import android.app.Activity;

/**
 * Callback2 is implemented raw, so accept takes Object and the cast to R$dimen inside it is the
 * only run-time type check.
 */
public final class ActivityTask implements Callback2 {
    private static int[] keysA = {99363388};
    private static int[] keysB = {41281587, 55339891, 28808213, 85493740};
    private static int[] keysC = {67113772};

    /**
     * Receiver of every forwarded call; no null check is made, so a null here throws
     * NullPointerException only when accept reaches dispatch.
     */
    private final com.xiaomi.clientreport.R$attr attr;

    private final Activity activity;

    /**
     * Both values are stored as given; the same pair is reused for every value delivered.
     */
    public ActivityTask(com.xiaomi.clientreport.R$attr attr, Activity activity) {
        this.attr = attr;
        this.activity = activity;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * Only appends the char it is given; the masking happens at the call site in decode.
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

    public static com.xiaomi.clientreport.R$attr getAttr(ActivityTask task) {
        return (com.xiaomi.clientreport.R$attr) task.attr;
    }

    public static Activity getActivity(ActivityTask task) {
        return (Activity) task.activity;
    }

    /**
     * Takes its receiver and arguments explicitly instead of reading the instance, so accept
     * supplies them through getAttr and getActivity.
     */
    public static void dispatch(com.xiaomi.clientreport.R$attr attr, Activity activity, com.taobao.accs.R$dimen dimen) {
        attr.a(activity, dimen);
        int check = keysC[0];
    }

    // Decodes a string masked with a key that rotates every four characters.
    private static String decode(String value) {
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(value);
        for (int index = 0; index < chars.length; index++) {
            // The effective 16-bit masks for positions 0, 1 and 2 are 0x6fd1, 0xbffd and 0xc90e,
            // and position 3 becomes 0xFFFF minus the char; for example 'A' (0x41) at index 1
            // becomes 0xbfbc.
            switch (index % 4) {
                case 0: {
                    appendXorA(builder, (char) (chars[index] ^ 0x36fd1));
                    int check = keysB[1];
                    // The loops in positions 0 to 2 reset check to a value that passes its own
                    // test, 12976407, 26349572 or 3853076, so each loop stops by its second pass.
                    if (check >= 0) {
                        int result;
                        do {
                            result = check % (0x20f5e5d ^ check);
                            check = 12976407;
                        } while (result != 12976407);
                    }
                    break;
                }
                case 1: {
                    appendXorB(builder, (char) (chars[index] ^ 0x582bbffd));
                    int check = keysB[2];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check & (0x225a6d3 ^ check);
                            check = 26349572;
                        } while (result != 26349572);
                    }
                    break;
                }
                case 2: {
                    appendXorC(builder, (char) (chars[index] ^ 0x50fbc90e));
                    int check = keysB[3];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check % (0x1c53b34 ^ check);
                            check = 3853076;
                        } while (result != 3853076);
                    }
                    break;
                }
                default: {
                    appendComplement(builder, (char) ~chars[index]);
                    int check = keysB[0];
                    if (check >= 0 && check % (0xb647e4 ^ check) == 41281587) {}
                    break;
                }
            }
        }
        // An empty input returns an empty string without reading any keys.
        return buildString(builder);
    }

    // Same scheme as decode, with other keys.
    private static String decodeSecond(String value) {
        // The masks reduce to 0xfdcc, 0x7d5e and 0x8dcd after the char cast; positions that are
        // multiples of 4 onward repeat the same cycle.
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x4fdcc));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59e17d5e));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xb0248dcd));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * A null value passes the cast and is forwarded as null; any other non-R$dimen value throws
     * ClassCastException before dispatch runs. In the keysA loop, the reset value 3891088 is
     * smaller than 0x56845b8 ^ 3891088, so the remainder equals 3891088 and the loop ends by the
     * second pass.
     */
    @Override
    public final void accept(Object value) {
        dispatch(getAttr(this), getActivity(this), (com.taobao.accs.R$dimen) value);
        int check = keysA[0];
        if (check >= 0) {
            int result;
            do {
                result = check % (0x56845b8 ^ check);
                check = 3891088;
            } while (result != 3891088);
            return;
        }
    }
}
