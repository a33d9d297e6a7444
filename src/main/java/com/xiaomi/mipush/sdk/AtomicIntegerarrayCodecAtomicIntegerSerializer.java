/*
 * Routes a click on a view to UploadProgressBeanListener.onDialogDismiss, together with the
 * AlertDialog given at construction. onClick reads that dialog through the static getDialog
 * accessor and passes it with the view to handleClick, which does the forwarding. Alongside sits a
 * private decoder that rebuilds a string one character at a time. It picks a transform by position
 * and goes through small static wrappers around StringBuilder and String.toCharArray.
 */
package com.xiaomi.mipush.sdk;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class AtomicIntegerarrayCodecAtomicIntegerSerializer implements View.OnClickListener {
    /**
     * Set once by the constructor, so every click on this listener passes on the same dialog.
     */
    private final AlertDialog dialog;
    /**
     * Read only by the check after the forwarding call in handleClick; its value never reaches
     * either argument.
     */
    private static int[] dismissKeys = {27442647};
    /**
     * Read only by decodeString after each append; indices 1, 2, 3 and 0 serve positions 0, 1, 2
     * and 3 modulo 4.
     */
    private static int[] decodeKeys = {4086794, 20304450, 55872318, 31808594};
    private static int[] clickKeys = {87804374};

    public AtomicIntegerarrayCodecAtomicIntegerSerializer(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendLast(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Static accessor that lets onClick and other static code read the private dialog field of a
     * given listener.
     */
    public static AlertDialog getDialog(AtomicIntegerarrayCodecAtomicIntegerSerializer serializer) {
        return serializer.dialog;
    }

    // Decodes a string whose characters are XORed with a key chosen by position modulo 4.
    private static String decodeString(String str) {
        // A continue restart throws away the builder and converts the whole input again from index
        // 0, so characters appended before the restart are not duplicated; a normal pass ends at
        // the return below.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] charArray = toChars(str);
            for (int i = 0; i < charArray.length; i++) {
                // The index modulo 4 picks the transform: for input of length 6, indices 0 and 4
                // use the first XOR key, 1 and 5 the second, 2 the third, and 3 the bitwise
                // complement.
                switch (i % 4) {
                    case 0: {
                        // XOR of a char with an int yields an int, and the cast back to char keeps
                        // only its low 16 bits, so only the low half of each key affects the
                        // output.
                        appendFirst(sb, (char) (charArray[i] ^ 0x366d9));
                        // The character is appended before this check, so the key value only
                        // decides how control leaves the case, never what is appended.
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int result;
                            do {
                                result = key & (0x19c943c ^ key);
                                key = 2179650;
                            } while (result != 2179650);
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char) (charArray[i] ^ 0x582a7d2b));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int result;
                            do {
                                result = key & (0x1d6b43e ^ key);
                                key = 33557248;
                            } while (result != 33557248);
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char) (charArray[i] ^ 0x4f584284));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x5508c4d ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Complement flips all 16 bits, so applying it twice gives back the
                        // original character.
                        appendLast(sb, (char) ~charArray[i]);
                        int key = decodeKeys[0];
                        break;
                    }
                }
            }
            // Empty input skips the loop and returns an empty string.
            return builderToString(sb);
        }
    }

    /**
     * Forwards the dialog and view unchanged; the test on dismissKeys afterward reads only the
     * static array and touches neither argument.
     */
    public static void handleClick(AlertDialog alertDialog, View view) {
        UploadProgressBeanListener.onDialogDismiss(alertDialog, view);
        int i = dismissKeys[0];
        if (i >= 0) {
            while ((i & (0x5557c7c ^ i)) <= 0) {
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The loop tests clickKeys only after handleClick returns, so each click forwards at least
        // once.
        int i;
        do {
            handleClick(getDialog(this), view);
            i = clickKeys[0];
        } while (i >= 0 && (i & (0x22db87d ^ i)) == 0);
    }
}
