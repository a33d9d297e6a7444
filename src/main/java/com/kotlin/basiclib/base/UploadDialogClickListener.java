/*
 * Click listener that passes a fixed set of dialog parts to a callback. The constructor stores the
 * callback, an EditText, an R$dimen holder and an AlertDialog. onClick reads them back through the
 * static getters and calls onSubmitWithCheck with them and the clicked view; it does nothing else
 * with them itself. The class also carries two private string transforms that rewrite each
 * character by position modulo 4, XORing positions 0 to 2 with fixed keys and inverting position
 * 3. One does this directly, the other through the static builder helpers with a decodeSeeds check
 * after each character.
 */
package com.kotlin.basiclib.base;

import android.app.AlertDialog;
import android.support.v4.app.R$dimen;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class UploadDialogClickListener implements View.OnClickListener {
    /**
     * All four fields are final and set only in the constructor, so every click passes the same
     * four objects.
     */
    private final UploadProgressBeanListener callback;
    private final EditText input;
    private final R$dimen holder;
    private final AlertDialog dialog;

    public UploadDialogClickListener(UploadProgressBeanListener callback, EditText input, R$dimen holder, AlertDialog dialog) {
        this.callback = callback;
        this.input = input;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The argument order is input, holder, dialog, then the clicked view. That view is the one
        // passed to onClick, not a stored field, so it can differ between clicks if this listener
        // is attached to more than one view.
        getCallback(this).onSubmitWithCheck(
                getInput(this),
                getHolder(this),
                getDialog(this),
                v);
        int seed = clickSeed[0];
    }

    public static UploadProgressBeanListener getCallback(UploadDialogClickListener listener) {
        return listener.callback;
    }

    public static EditText getInput(UploadDialogClickListener listener) {
        return listener.input;
    }

    public static R$dimen getHolder(UploadDialogClickListener listener) {
        return listener.holder;
    }

    public static AlertDialog getDialog(UploadDialogClickListener listener) {
        return listener.dialog;
    }

    private static String xorMask(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            // The char cast keeps only the low 16 bits of each key; index 6 gives 6 % 4 = 2 and
            // uses the third key.
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3067a));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56dae962));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x15d6921f));
                    break;
                default:
                    builder.append((char) (~chars[index]));
            }
        }

        return builder.toString();
    }

    public static StringBuilder appendCharA(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static StringBuilder appendCharB(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static StringBuilder appendCharC(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static StringBuilder appendCharD(StringBuilder builder, char value) {
        builder.append(value);
        return builder;
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String text) {
        return text.toCharArray();
    }

    public static String builderText(StringBuilder builder) {
        return builder.toString();
    }

    private static String xorDecodeLoop(String text) {
        restart:
        while (true) {
            StringBuilder builder = createBuilder();
            char[] chars = toChars(text);

            for (int index = 0; index < chars.length; ++index) {
                switch (index % 4) {
                    case 0: {
                        // The helpers are used out of order here, B for position 0 and A for
                        // position 3, which changes nothing since all four append the value and
                        // return the builder.
                        appendCharB(builder, (char) (chars[index] ^ 0x3df96));
                        int seed = decodeSeeds[1];
                        if (seed >= 0 && (seed & (0x2a834ad ^ seed)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(builder, (char) (chars[index] ^ 0x5855346a));
                        int seed = decodeSeeds[2];
                        if (seed >= 0) {
                            while ((seed & (0x2b374a8 ^ seed)) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(builder, (char) (chars[index] ^ 0x1dadf539));
                        int seed = decodeSeeds[3];
                        if (seed >= 0) {
                            int check;
                            // The first pass tests the stored seed, and any later pass tests
                            // 3295168; the loop ends once check equals that constant.
                            do {
                                check = seed % (0x55b8c0 ^ seed);
                                seed = 3295168;
                            } while (check != 3295168);
                        }
                        break;
                    }
                    default: {
                        appendCharA(builder, (char) (~chars[index]));
                        int seed = decodeSeeds[0];
                        if (seed >= 0) {
                            // Nothing in the body changes seed, so the result of the first test
                            // decides the loop.
                            while (seed % (0x52293a4 ^ seed) <= 0) {}
                        }
                    }
                }
            }

            return builderText(builder);
        }
    }

    /**
     * Index 1 is read after position-0 characters, 2 after position 1, 3 after position 2 and 0
     * after position 3.
     */
    private static int[] decodeSeeds = new int[]{9587453, 52437456, 40811273, 46416964};
    private static int[] clickSeed = new int[]{59849638};
}
