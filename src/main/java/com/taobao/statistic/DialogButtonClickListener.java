/*
 * Forwards a click on a dialog button to UploadProgressBeanListener.onConfirm, passing the R$dimen
 * holder and AlertDialog captured at construction plus the clicked view. onClick reads the three
 * final fields through static getters and hands them to runConfirmAction, which makes the
 * onConfirm call and then runs a check against xKeys. The two private decoders map an encoded
 * string back to text one char at a time, with the transform picked by the char's index modulo 4.
 */
package com.taobao.statistic;

import android.app.AlertDialog;
import android.support.v4.os.R$dimen;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class DialogButtonClickListener implements View.OnClickListener {
    private final UploadProgressBeanListener owner;
    private final R$dimen dimenHolder;
    private final AlertDialog dialog;
    // Values for the control-flow checks below.
    private static int[] iKeys = {75103801};
    private static int[] hKeys = {66329685, 65436231, 80380029, 26493622};
    private static int[] xKeys = {3323797};

    /**
     * Stores the references without checking them; a null owner only fails when a click reaches
     * runConfirmAction.
     */
    public DialogButtonClickListener(UploadProgressBeanListener owner, R$dimen holder, AlertDialog dialog) {
        this.owner = owner;
        this.dimenHolder = holder;
        this.dialog = dialog;
    }

    public static AlertDialog getDialog(DialogButtonClickListener t) { return (AlertDialog) t.dialog; }

    /**
     * onConfirm runs before the xKeys check, so the check cannot stop or alter the confirmation; a
     * negative key skips it entirely.
     */
    public static void runConfirmAction(UploadProgressBeanListener l, R$dimen d, AlertDialog dlg, View v) {
        l.onConfirm(d, dlg, v);
        int k = xKeys[0];
        if (k < 0) return;
        int m;
        do {
            // After the first pass k is fixed at 3323797, so every later pass computes the same
            // remainder.
            m = k % (k ^ 0x028325C0);
            k = 3323797;
        } while (m != 3323797);
    }

    /**
     * Static wrappers around single calls; the four append variants are identical and differ only
     * in which index position decodeMixed calls them for.
     */
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static UploadProgressBeanListener getOwner(DialogButtonClickListener t) { return (UploadProgressBeanListener) t.owner; }
    public static R$dimen getDimenHolder(DialogButtonClickListener t) { return (R$dimen) t.dimenHolder; }

    // Reverses the position-dependent XOR encoding; some key checks restart decoding from the start.
    private static String decodeMixed(String enc) {
        restart:
        while (true) {
            // A fresh builder on each pass means a restart throws away any chars already decoded.
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(enc);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps only the low 16 bits of each XOR, so only the
                        // lower half of a 32-bit constant affects the output; XOR with the same
                        // value undoes itself.
                        appendFirst(sb, (char)(arr[i] ^ 0x0003B354));
                        int cutoffs = hKeys[1];
                        if (cutoffs >= 0 && (cutoffs & (cutoffs ^ 0x0200E865)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char)(arr[i] ^ 0x58469cea));
                        int m2 = hKeys[2];
                        if (m2 >= 0) {
                            int mm;
                            do {
                                mm = m2 & (m2 ^ 0x048E7509);
                                m2 = 4227188;
                            } while (mm != 4227188);
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char)(arr[i] ^ 0x0E091CC1));
                        int z = hKeys[3];
                        if (z >= 0) {
                            while (z % (z ^ 0x00B9D13D) <= 0) { }
                        }
                        break;
                    }
                    default: {
                        // Bitwise NOT is its own inverse, so index 3 of each group of four needs
                        // no key.
                        appendFourth(sb, (char)~arr[i]);
                        int y = hKeys[0];
                        if (y >= 0) {
                            while (y % (y ^ 0x04C65F51) <= 0) { }
                        }
                        break;
                    }
                }
            }
            return buildString(sb);
        }
    }

    /**
     * Same four-position scheme without key checks but with its own constants, whose low 16 bits
     * differ from decodeMixed's at indexes 0 to 2, so the two decoders give different text for the
     * same input.
     */
    private static String decodeSimple(String enc) {
        StringBuilder sb = new StringBuilder();
        char[] arr = enc.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0: sb.append((char)(arr[i] ^ 0x000557C5)); break;
                case 1: sb.append((char)(arr[i] ^ 0x5a0895a8)); break;
                case 2: sb.append((char)(arr[i] ^ 0x9eb922d9)); break;
                default: sb.append((char)~arr[i]); break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(View v) {
        // Argument order follows onConfirm's parameters: holder, dialog, then the clicked view.
        runConfirmAction(getOwner(this), getDimenHolder(this), getDialog(this), v);
        int k = iKeys[0];
        if (k >= 0 && k % (k ^ 0x004ED343) == 4378815) {
        }
    }
}
