/*
 * Passes a view click on to UploadProgressBeanListener. The constructor captures a holder and a
 * com.google.gson.R$dimen value, and onClick hands both, together with the clicked view, to
 * holder.handleClick. A private routine at the end rebuilds strings by character position.
 */
package com.huawei.updatesdk;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

/**
 * Holds only the two references captured at construction.
 */
public final class R$string implements View.OnClickListener {
    private static int[] cipherKeys = {60866425};
    private static int[] cipherKeysB = {22129323, 25214155, 5582415, 31015243};
    private static int[] cipherKeysC = {87305771};
    /**
     * Receives every click; if it is null, onClick throws NullPointerException.
     */
    private final UploadProgressBeanListener dialogHolder;
    /**
     * Forwarded unchanged as the first argument of handleClick.
     */
    private final com.google.gson.R$dimen listener;

    public R$string(UploadProgressBeanListener uploadProgressBeanListener, com.google.gson.R$dimen dimen) {
        this.dialogHolder = uploadProgressBeanListener;
        this.listener = dimen;
    }

    /**
     * view is the clicked view that Android passes to the listener.
     */
    @Override
    public final void onClick(View view) {
        invokeClick(getDialogHolder(this), getListener(this), view);
        int key = cipherKeysC[0];
    }

    public static UploadProgressBeanListener getDialogHolder(R$string string) {
        return (UploadProgressBeanListener) string.dialogHolder;
    }

    public static com.google.gson.R$dimen getListener(R$string string) {
        return (com.google.gson.R$dimen) string.listener;
    }

    /**
     * handleClick runs once before the key test, and the do-while repeats it while the test on
     * cipherKeys[0] holds.
     */
    public static void invokeClick(UploadProgressBeanListener holder, com.google.gson.R$dimen dimen, View view) {
        int key;
        do {
            holder.handleClick(dimen, view);
            key = cipherKeys[0];
        } while (key >= 0 && (key & (0xaaa7f1 ^ key)) == 0);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Slots 0 to 2 XOR with constants and slot 3 takes the complement. There is no restart label,
     * so the output depends only on the input and each character's position.
     */
    private static String decodeString(String source) {
        StringBuilder sb = newStringBuilder();
        char[] charArray = toCharArray(source);
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                appendCharB(sb, (char) (charArray[i] ^ 0x3fc1d));
                int key = cipherKeysB[1];
                if (key >= 0) {
                    int probe;
                    do {
                        probe = key % (0x186cda5 ^ key);
                        key = 301169;
                    } while (probe != 301169);
                }
            } else if (slot == 1) {
                appendCharC(sb, (char) (charArray[i] ^ 0x586248e9));
                int key = cipherKeysB[2];
            } else if (slot == 2) {
                appendCharD(sb, (char) (charArray[i] ^ 0x50a5f5d5));
                int key = cipherKeysB[3];
                if (key >= 0) {
                    int probe;
                    do {
                        probe = key % (0x5e40db4 ^ key);
                        key = 31015243;
                    } while (probe != 31015243);
                }
            } else {
                appendChar(sb, (char) ~charArray[i]);
                int key = cipherKeysB[0];
                if (key >= 0 && key % (0x288b828 ^ key) == 22129323) {
                }
            }
        }
        return builderToString(sb);
    }
}
