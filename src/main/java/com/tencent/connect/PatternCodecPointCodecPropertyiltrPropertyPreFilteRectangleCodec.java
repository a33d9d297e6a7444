/*
 * Forwards a click to UploadProgressBeanListener.onSubmitWithCheck together with the EditText,
 * owner and AlertDialog captured at construction, plus the clicked View. All four references are
 * final and are read only through the static getters, so every click makes the same call on the
 * same objects. The remaining static helpers wrap StringBuilder calls and a four-position char
 * transform.
 */
package com.tencent.connect;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec implements View.OnClickListener {
    private static int[] decodeGuards = new int[]{4402825, 55745597, 73896906, 22470615};
    private static int[] clickGuards = new int[]{98864629};

    /**
     * Receives every click; the listener itself holds no other state.
     */
    private final UploadProgressBeanListener progress;
    /**
     * Passed as the first argument to onSubmitWithCheck on each click.
     */
    private final EditText inputField;
    private final android.support.v4.app.R$dimen owner;
    /**
     * Passed through unchanged; this class never shows or dismisses the dialog itself.
     */
    private final AlertDialog dialog;

    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec(UploadProgressBeanListener progress, EditText inputField, android.support.v4.app.R$dimen owner, AlertDialog dialog) {
        this.progress = progress;
        this.inputField = inputField;
        this.owner = owner;
        this.dialog = dialog;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static UploadProgressBeanListener getProgress(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec codec) {
        return (UploadProgressBeanListener) codec.progress;
    }

    public static EditText getInputField(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec codec) {
        return (EditText) codec.inputField;
    }

    public static android.support.v4.app.R$dimen getOwner(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec codec) {
        return (android.support.v4.app.R$dimen) codec.owner;
    }

    public static AlertDialog getDialog(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec codec) {
        return (AlertDialog) codec.dialog;
    }

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        // A restart starts over at index 0 with a fresh builder; index % 4 picks XOR with a fixed
        // int for 0 to 2 and complement for 3.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x378e1));
                        int key = decodeGuards[1];
                        if (key >= 0 && key % (0x5d58630 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x582cb43c));
                        int key = decodeGuards[2];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x2aeeb1b ^ key);
                                key = 71372992;
                            } while (masked != 71372992);
                        }
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0x52793f86));
                        int key = decodeGuards[3];
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        if (key >= 0) {
                            while ((key % (0x208eeae ^ key)) <= 0) {

                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Same position layout as decodeGuarded, but with different XOR constants and no guard checks.
     */
    private static String decodePlain(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x497cc));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59c29040));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x46391043));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Passes the captured field, owner and dialog, followed by the clicked view, to
     * onSubmitWithCheck; any exception it throws propagates out of onClick before clickGuards is
     * read.
     */
    @Override
    public final void onClick(View view) {
        getProgress(this).onSubmitWithCheck(getInputField(this), getOwner(this), getDialog(this), view);
        int key = clickGuards[0];
        if (key >= 0) {
            if ((key % (key ^ 0x39a7343)) == 98864629) {
                return;
            }
        }
    }
}
