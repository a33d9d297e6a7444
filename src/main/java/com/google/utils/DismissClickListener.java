/*
 * Click listener that is bound at construction to an upload-progress bean and an alert dialog. On
 * a click it reads both through the static getters and hands them, with the clicked view, to
 * dispatchClick, which calls bean.dismissDialog. Static key arrays drive integer checks around
 * that call and inside a private decoder that reverses a per-position XOR; neither changes which
 * bean or dialog is used.
 */
package com.google.utils;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Read by onClick after the dismissal has been dispatched.
     */
    private static int[] clickKey = new int[]{93000997};
    private static int[] keyTable = new int[]{43103446, 14681320, 38164505, 8203405};
    private static int[] doneKey = new int[]{2854857};

    /**
     * Both references are fixed at construction, so one listener always acts on the same bean and
     * dialog.
     */
    private final UploadProgressBeanListener bean;
    private final AlertDialog dialog;

    public DismissClickListener(UploadProgressBeanListener bean,AlertDialog dialog) {
        this.bean = bean;
        this.dialog = dialog;
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static UploadProgressBeanListener getBean(DismissClickListener gmrg) {
        return gmrg.bean;
    }

    public static AlertDialog getDialog(DismissClickListener gmrg) {
        return gmrg.dialog;
    }

    /**
     * dismissDialog runs at least once; whether it runs again depends only on doneKey[0] and the
     * remainder test, never on the dialog or the view.
     */
    public static void dispatchClick(UploadProgressBeanListener bean, AlertDialog dialog, View v) {
        int k;
        do {
            bean.dismissDialog(dialog, v);
            k = doneKey[0];
        } while (k >= 0 && k % (0x42c1373 ^ k) == 0);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s) {
        // The restart label is taken only from the case-1 check below, and it discards everything
        // built so far.
        restart:
        while (true) {
            StringBuilder sBuilder = newStringBuilder();
            char[] arr = toCharArray(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits of the XOR survive the cast, so 0x395bd acts as
                        // 0x95bd.
                        appendXorOne(sBuilder, (char) (arr[i] ^ 0x395bd));
                        int key = keyTable[1];
                        // The branch body is empty, so this test has no effect on the output.
                        if (key >= 0 && key % (0x3f8ce08 ^ key) == 14681320) {
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(sBuilder, (char) (arr[i] ^ 0x58397d83));
                        int key = keyTable[2];
                        if (key >= 0 && (key & (0x8fe53f ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        // The cast keeps the low 16 bits, so 0xdb10181c acts as 0x181c.
                        appendXorThree(sBuilder, (char) (arr[i] ^ 0xdb10181c));
                        int key = keyTable[3];
                        if (key >= 0) {
                            while (key % (0x2f1fa53 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendComplement(sBuilder, (char) ~arr[i]);
                        int key = keyTable[0];
                        break;
                    }
                }
            }
            return builderToString(sBuilder);
        }
    }

    @Override
    public final void onClick(View view) {
        // The view given to onClick is forwarded unchanged as the third argument to dismissDialog.
        dispatchClick(getBean(this),getDialog(this),view);
        // This check runs only after the dismissal call has returned, and it reads nothing but
        // clickKey.
        int k = clickKey[0];
        if (k >= 0) {
            int rest;
            do {
                rest = k % (0x37f8395 ^ k);
                k = 93000997;
            } while (rest != 93000997);
            return;
        }
    }
}
