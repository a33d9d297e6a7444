/*
 * Binds an UploadProgressBeanListener and an AlertDialog at construction. On each click it passes
 * both, with the clicked view, to onCancelClick. Static getters read the private fields so that
 * the static handleDialogClick can receive them as arguments. decodeText uses the four-position
 * mask scheme and is not called from this file.
 */
package com.taobao.accs;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class DialogClickListener implements View.OnClickListener {
    private static int[] decodeGuards = {91960744, 76398102, 90060857, 92320540};
    private static int[] clickGuard = {36329267};
    private static int[] dialogGuard = {71999573};
    /**
     * Both fields are final and set once, so every click on this listener reaches the same bean
     * and dialog.
     */
    private final UploadProgressBeanListener progressBean;
    private final AlertDialog dialog;

    public DialogClickListener(UploadProgressBeanListener progressBean, AlertDialog dialog) {
        this.progressBean = progressBean;
        this.dialog = dialog;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendPlain(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMasked(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMaskedHigh(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Static accessors used by onClick; a null listener throws NullPointerException.
     */
    public static UploadProgressBeanListener getProgressBean(DialogClickListener listener) {
        return listener.progressBean;
    }

    public static AlertDialog getDialog(DialogClickListener listener) {
        return listener.dialog;
    }

    /**
     * onCancelClick runs first, so if it throws, the dialogGuard check is skipped. A null bean
     * throws NullPointerException.
     */
    public static void handleDialogClick(UploadProgressBeanListener bean, AlertDialog dialog, View view) {
        bean.onCancelClick(dialog, view);
        int guard = dialogGuard[0];
        if (guard >= 0) {
            // Guard loop; ends once the fixed value is reached.
            int remainder;
            do {
                remainder = guard % (0x5dd5f7c ^ guard);
                guard = 18522627;
            } while (remainder != 18522627);
        }
    }

    /**
     * Only case 3 can restart the decode through retrySeed. Cases 0 and 2 test a condition with an
     * empty body, and case 1 spins on its guard.
     */
    private static String decodeText(String input) {
        int guard;
        retrySeed:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // Each constant is an int, but the char cast keeps only its low 16 bits.
                        appendPlain(sb, (char) (chars[i] ^ 0x43ff0));
                        guard = decodeGuards[1];
                        if (guard >= 0 && guard % (0x538e213 ^ guard) == 19072524) {
                        }
                        break;
                    case 1:
                        appendMasked(sb, (char) (chars[i] ^ 0x58739da3));
                        guard = decodeGuards[2];
                        if (guard >= 0) {
                            do {
                            } while (guard % (0x909c4f ^ guard) <= 0);
                        }
                        break;
                    case 2:
                        appendMaskedHigh(sb, (char) (chars[i] ^ 0x87778ebd));
                        guard = decodeGuards[3];
                        if (guard >= 0 && guard % (0x46ee07e ^ guard) == 27528280) {
                        }
                        break;
                    default:
                        appendComplement(sb, (char) ~chars[i]);
                        guard = decodeGuards[0];
                        if (guard >= 0 && guard % (0xf6e49e ^ guard) == 0) {
                            continue retrySeed;
                        }
                        break;
                }
            }
            return buildString(sb);
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        handleDialogClick(getProgressBean(this), getDialog(this), view);
        int guard = clickGuard[0];
        if (guard >= 0) {
            // Guard loop; ends once the fixed value is reached.
            int masked;
            do {
                masked = guard & (0x1531b5c ^ guard);
                guard = 36193315;
            } while (masked != 36193315);
        }
    }
}
