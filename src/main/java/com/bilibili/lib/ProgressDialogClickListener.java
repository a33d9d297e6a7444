/*
 * Forwards a dialog click to an UploadProgressBeanListener together with the R$dimen object
 * captured at construction. onClick reads both final fields through the static accessors
 * listenerOf and dimenOf and hands them, with the dialog and the index, to dispatchClick, which
 * calls listener.onDialogClick. Private string routines rebuild a string char by char by position
 * modulo 4; decodeKeyed reads decodeKeys, while confirmKeys and dismissKeys are read during a
 * click, after the listener returns.
 */
package com.bilibili.lib;

import android.content.DialogInterface;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class ProgressDialogClickListener implements DialogInterface.OnClickListener {
    private static int[] decodeKeys = {
        1043953, 78246046, 57411182, 46079710
    };

    /**
     * Receives every click through dispatchClick; if it is null, dispatchClick throws
     * NullPointerException before any other step runs.
     */
    private final UploadProgressBeanListener listener;
    /**
     * Never inspected here; it is passed unchanged as the first argument of onDialogClick on every
     * click.
     */
    private final android.support.v4.os.R$dimen   dimen;

    public ProgressDialogClickListener(final UploadProgressBeanListener listener, final android.support.v4.os.R$dimen   dimen) {
        this.listener = listener;
        this.dimen = dimen;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // The index i from DialogInterface.OnClickListener is forwarded untouched, so the listener
        // decides what each button or item index means.
        dispatchClick(listenerOf(this), dimenOf(this), dialogInterface, i);
        int key = dismissKeys[0];
        if (key >= 0 && key % (0x2103ce0 ^ key) == 74670585) {}
    }

    /**
     * A single int read by dispatchClick once onDialogClick has returned.
     */
    private static int[] confirmKeys = {
        51563929
    };

    // XOR-decodes with three keys in turn; every fourth char is bit-inverted
    private static String xorDecode(String obfuscated) {
        StringBuilder result = new StringBuilder();
        char obfuscatedChars[] = obfuscated.toCharArray();
        int keyByte0 = 0x4ac8c;
        int keyByte1 = 0x59c4e17f;
        int keyByte2 = 0x6c0b0813;

        // Position i picks its transform by i % 4, so i = 6 takes keyByte2 and i = 3 is inverted;
        // the char cast keeps only the low 16 bits of each XOR, and an empty input yields an empty
        // string.
        for (int i = 0; i < obfuscatedChars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (obfuscatedChars[i] ^ keyByte0));
                    break;
                case 1:
                    result.append((char) (obfuscatedChars[i] ^ keyByte1));
                    break;
                case 2:
                    result.append((char) (obfuscatedChars[i] ^ keyByte2));
                    break;
                default: result.append((char) ~obfuscatedChars[i]);
            }
        }

        return result.toString();
    }

    /**
     * A single int read by onClick once dispatchClick has returned.
     */
    private static int[] dismissKeys = {
        74670585
    };

    // Same scheme as xorDecode with other keys, guarded by checks on decodeKeys
    private static String decodeKeyed(String decodeMe) {
        // continue restart discards the partial builder and starts a new pass from position 0;
        // without it, one pass over the chars reaches the return.
        restart:
        while (true) {
            StringBuilder ret = newBuilder();
            char[] arr = toChars(decodeMe);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Here position 0 goes through appendCharFourth and position 3 through
                        // appendCharFirst; every helper appends the same way, so output order
                        // depends only on i.
                        appendCharFourth(ret, (char) (arr[i] ^ 0x4d879));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x5b985f2 ^ key);
                                key = 6822638;
                            } while (masked != 6822638);
                        }
                        break;
                    }
                    case 1: {
                        appendCharSecond(ret, (char) (arr[i] ^ 0x59d37577));
                        int key = decodeKeys[2];
                        // When this test holds, continue restart throws away the chars appended so
                        // far and rebuilds from the first char.
                        if (key >= 0 && key % (0x20c1a2d ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharThird(ret, (char) (arr[i] ^ 0xa0b6abc9));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x3ae8373 ^ key) == 10216324) {}
                        break;
                    }
                    default: {
                        appendCharFirst(ret, (char) ~arr[i]);
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            while ((key & (0x44f919d ^ key)) <= 0) {}
                        }
                        break;
                    }
                }
            }
            // One char is appended per input char, so the output is as long as decodeMe.
            return buildString(ret);
        }
    }

    // Small static helpers used by decodeKeyed and onClick
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toChars(String s) { return s.toCharArray(); }
    public static StringBuilder appendCharFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static UploadProgressBeanListener listenerOf(ProgressDialogClickListener clickListener) { return clickListener.listener; }
    public static android.support.v4.os.R$dimen dimenOf(ProgressDialogClickListener clickListener) { return clickListener.dimen; }

    /**
     * Calls the listener first; an exception thrown by onDialogClick propagates out of onClick and
     * the confirmKeys step does not run.
     */
    public static void dispatchClick(UploadProgressBeanListener listener, android.support.v4.os.R$dimen dimen, DialogInterface dialogInterface, int i) {
        listener.onDialogClick(dimen, dialogInterface, i);
        int key = confirmKeys[0];
        if (key >= 0) {
            int masked;
            do {
                masked = key % (0x14d7bbb ^ key);
                key = 11736951;
            } while (masked != 11736951);
        }
    }
}
