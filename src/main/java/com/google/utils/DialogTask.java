/*
 * Binds an UploadProgressBeanListener to one AlertDialog. When a value is delivered as a
 * Callback2, it passes the dialog and the value, cast to com.bilibili.api.R$dimen, to the
 * listener's handleResponse. accept reads both final fields through the static getters and calls
 * show, repeating while a keysB test gives a zero remainder. The class also carries two
 * position-keyed string routines and StringBuilder wrappers.
 */
package com.google.utils;

import android.app.AlertDialog;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class DialogTask implements Callback2 {
    private static int[] keysA = {24595654, 63656749, 11815899, 47234094};
    private static int[] keysB = {40122955};
    private static int[] keysC = {78892952};

    /**
     * Receives every handleResponse call; it is fixed at construction and never null-checked.
     */
    private final UploadProgressBeanListener owner;

    /**
     * Handed to handleResponse unchanged on every delivery; this class does not show or dismiss
     * it.
     */
    private final AlertDialog dialog;

    public DialogTask(UploadProgressBeanListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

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

    public static UploadProgressBeanListener getOwner(DialogTask task) {
        return (UploadProgressBeanListener) task.owner;
    }

    public static AlertDialog getDialog(DialogTask task) {
        return (AlertDialog) task.dialog;
    }

    /**
     * Despite its name, this shows nothing itself: it only forwards to owner.handleResponse. The
     * keysC loop that follows stops by its second pass, because 70419352 shares no set bits with
     * 0x1c57c62.
     */
    public static void show(UploadProgressBeanListener owner, AlertDialog dialog, com.bilibili.api.R$dimen d) {
        owner.handleResponse(dialog, d);
        int check = keysC[0];
        if (check >= 0) {
            int result;
            do {
                result = check & (0x1c57c62 ^ check);
                check = 70419352;
            } while (result != 70419352);
            return;
        }
    }

    // Decodes a string masked with a key that rotates every four characters.
    private static String decode(String value) {
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(value);
            for (int index = 0; index < chars.length; index++) {
                // The effective 16-bit masks for positions 0, 1 and 2 are 0x65fe, 0x756c and
                // 0x5a01, and position 3 becomes 0xFFFF minus the char; for example 'A' (0x41) at
                // index 0 becomes 0x65bf.
                switch (index % 4) {
                    case 0: {
                        appendXorA(builder, (char) (chars[index] ^ 0x365fe));
                        int check = keysA[1];
                        if (check >= 0 && check % (0x2a3663f ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(builder, (char) (chars[index] ^ 0x582a756c));
                        int check = keysA[2];
                        if (check >= 0) {
                            while (check % (0x21e79c3 ^ check) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(builder, (char) (chars[index] ^ 0x4f575a01));
                        int check = keysA[3];
                        if (check >= 0) {
                            while ((check & (0x59f30c6 ^ check)) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendComplement(builder, (char) ~chars[index]);
                        int check = keysA[0];
                        if (check >= 0 && check % (0x4189717 ^ check) == 24595654) {}
                        break;
                    }
                }
            }
            // An empty input skips the loop and returns an empty string.
            return buildString(builder);
        }
    }

    // Same scheme as decode, with other keys.
    private static String decodeSecond(String value) {
        // The masks are 0x1d32, 0xfe48 and 0x27ba after the char cast; it reads no keys, so it
        // runs straight through.
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x41d32));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5865fe48));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x781f27ba));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * With keysB[0] = 40122955, the divisor 0x29619ee ^ 40122955 is 15868837 and the remainder is
     * 8385281, not zero, so show runs exactly once. A null d passes the cast, and any non-R$dimen
     * value throws ClassCastException before handleResponse runs.
     */
    @Override
    public final void accept(Object d) {
        int check;
        do {
            show(getOwner(this), getDialog(this), (com.bilibili.api.R$dimen) d);
            check = keysB[0];
        } while (check >= 0 && check % (0x29619ee ^ check) == 0);
    }
}
