/*
 * Handles a click by forwarding it to UploadProgressBeanListener.onSubmit, passing the EditText,
 * the R$dimen value and the AlertDialog captured at construction, plus the clicked View. The four
 * collaborators are final and set once in the constructor, and onClick reads them back through
 * static getters. The class also has two per-index string unmasking routines with their own
 * constants, and a static array of guard operands that decodeA reads.
 */
package com.kotlin.basiclib.utils;

import android.app.AlertDialog;
import android.support.v4.app.R$dimen;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class DialogClickListener implements View.OnClickListener {

    // Operands of the opaque guard conditions below.
    private static int[] xorKeys = {26153855, 50161299, 24294072, 89333556};
    /**
     * This single-element array is read by onClick's loop condition, which uses it to decide
     * whether onSubmit is called again for the same click.
     */
    private static int[] clickFlags = {2960300};
    private final UploadProgressBeanListener bean;
    private final EditText inputField;
    private final R$dimen dimenHolder;
    private final AlertDialog dialog;

    /**
     * Stores the four collaborators without null checks, so a null bean fails with
     * NullPointerException only when onClick runs; the other three are passed on to onSubmit
     * exactly as given.
     */
    public DialogClickListener(UploadProgressBeanListener paramNovelUploadBean, EditText paramEditText, R$dimen paramDimen, AlertDialog paramAlertDialog) {
        this.bean = paramNovelUploadBean;
        this.inputField = paramEditText;
        this.dimenHolder = paramDimen;
        this.dialog = paramAlertDialog;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * These static accessors each return one field of the given listener, and onClick reads its
     * state only through them; passing a null listener throws NullPointerException.
     */
    public static UploadProgressBeanListener getBean(DialogClickListener listener) {
        return listener.bean;
    }

    public static EditText getInputField(DialogClickListener listener) {
        return listener.inputField;
    }

    public static R$dimen getDimenHolder(DialogClickListener listener) {
        return listener.dimenHolder;
    }

    public static AlertDialog getDialog(DialogClickListener listener) {
        return listener.dialog;
    }

    // Unmasks a string whose characters are masked by position (mod 4).
    private static String decodeA(String encoded) {
        // Three of the four index branches can restart the pass with a fresh builder; the index-2
        // branch evaluates its condition but takes no action on it, so it never restarts.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits of the XOR result, so the key
                        // 0x3331e acts as 0x331e.
                        appendXorA(sb, (char) (chars[i] ^ 0x3331e));
                        int guard = xorKeys[1];
                        if (guard >= 0 && (guard & (0x5eb99c ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(sb, (char) (chars[i] ^ 0x58117236));
                        int guard = xorKeys[2];
                        if (guard >= 0 && guard % (0x1a09818 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(sb, (char) (chars[i] ^ 0xec26547f));
                        int guard = xorKeys[3];
                        if (guard >= 0 && guard % (0x5209ff8 ^ guard) == 6067824) {
                        }
                        break;
                    }
                    default: {
                        appendInverted(sb, (char) ~chars[i]);
                        int guard = xorKeys[0];
                        if (guard >= 0 && guard % (0x319d102 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * A single-pass counterpart with its own constants; each output char depends only on the input
     * char at the same index, so the output has the same length as the input.
     */
    private static String decodeB(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x48ef5));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x588fd483));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xef48435d));
                    break;
                default:
                    // This is the last case, so leaving out break changes nothing.
                    sb.append((char) (~chars[i]));
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(View view) {
        // The do-while guarantees that onSubmit runs at least once per click; it runs again only
        // while clickFlags[0] is non-negative and the masked test yields zero.
        do {
            // The arguments are passed in the order input field, dimen holder, dialog, then the
            // clicked view.
            DialogClickListener.getBean(this).onSubmit(DialogClickListener.getInputField(this), DialogClickListener.getDimenHolder(this), DialogClickListener.getDialog(this), view);
        } while (clickFlags[0] >= 0 && (clickFlags[0] & (clickFlags[0] ^ 0x52E01AC)) == 0);
    }

}
