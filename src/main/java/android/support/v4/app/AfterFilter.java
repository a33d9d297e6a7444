/*
 * Click listener that captures a listener bean, a resource object and an AlertDialog when it is
 * built. A click forwards all three, plus the clicked view, to the bean's onConfirm through the
 * static dismissDialog. The static getters read the three final fields for that call. After each
 * forwarded call an integer is read from a static guard array and run through a check loop. The
 * remaining static helpers wrap StringBuilder steps, which decodeText chains together to rebuild a
 * string one character at a time.
 */
package android.support.v4.app;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class AfterFilter implements View.OnClickListener {
    /**
     * Receives onConfirm on every click. It is fixed at construction, so one instance always
     * reports to the same bean.
     */
    private final UploadProgressBeanListener dialogBean;
    private final android.support.v4.os.R$dimen resource;
    private final AlertDialog dialog;
    // Opaque values for the control-flow checks below
    private static int[] dispatchGuard = new int[]{67142944};
    private static int[] decodeGuards = new int[]{80314157, 15481707, 93625951, 34982298};

    /**
     * onConfirm runs before the guard is read, so the callback has already happened whatever the
     * check does. The loop body is empty and the value never changes, so execution only moves on
     * when the remainder is positive.
     */
    public static void dismissDialog(UploadProgressBeanListener uploadProgress, android.support.v4.os.R$dimen resource, AlertDialog dialog, View view) {
        uploadProgress.onConfirm(resource, dialog, view);
        int integer = dispatchGuard[0];
        if (integer >= 0) {
            while (integer % (integer ^ 0x3c45d88) <= 0) {}
        }
    }

    public AfterFilter(UploadProgressBeanListener dispatch, android.support.v4.os.R$dimen resource, AlertDialog dialog) {
        this.dialogBean = dispatch;
        this.resource = resource;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int integer;
        do {
            // The do-while repeats the whole dispatch while the guard expression is zero. In that
            // case onConfirm would run again for the same click. The guard is read after each
            // call.
            dismissDialog(AfterFilter.getDialogBean(this), AfterFilter.getResource(this), AfterFilter.getDialog(this), view);
            integer = clickGuard[0];
        } while (integer >= 0 && (integer & (integer ^ 0x55def99)) == 0);
    }

    public static UploadProgressBeanListener getDialogBean(AfterFilter itThis) {
        return itThis.dialogBean;
    }

    public static android.support.v4.os.R$dimen getResource(AfterFilter itThis) {
        return itThis.resource;
    }

    public static AlertDialog getDialog(AfterFilter itThis) {
        return itThis.dialog;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String string) {
        return string.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourth(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string masked with a repeating four-step XOR pattern
    private static String decodeText(String string) {
        // A continue restart drops the partly built StringBuilder and decodes again from index 0,
        // so the output never mixes two passes.
        restart:
        while(true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(string);

            for(int index = 0; index < chars.length; ++index) {
                // index % 4 picks the mask. For index 5 the remainder is 1, so that character is
                // XORed with the second constant, and the char cast keeps only the low 16 bits of
                // the int result.
                switch(index % 4) {
                    case 0:
                        builder = appendSecond(builder, (char)(chars[index] ^ 0x39309));
                        int integer = decodeGuards[1];
                        if (integer >= 0 && integer % (integer ^ 0x1f1208) == 15481707) {
                        }
                        break;

                    case 1:
                        builder = appendThird(builder, (char)(chars[index] ^ 0x58396344));
                        integer = decodeGuards[2];
                        if (integer >= 0) {
                            int masked;
                            do {
                                masked = integer & (integer ^ 0x4a1a734);
                                integer = 18094155;
                            } while (masked != 18094155);
                        }
                        break;

                    case 2:
                        builder = appendFourth(builder, (char)(chars[index] ^ 0xdb0368be));
                        integer = decodeGuards[3];
                        if (integer >= 0) {
                            while ((integer & (integer ^ 0x4c4452e)) <= 0) {}
                        }
                        break;

                    default:
                        // The fourth position is complemented rather than XORed. ~ widens the char
                        // to int, and the cast back keeps the low 16 bits.
                        builder = appendFirst(builder, (char)(~chars[index]));
                        integer = decodeGuards[0];
                        // In this decoder only this branch can restart the decode.
                        if (integer >= 0 && integer % (integer ^ 0x1d6b1de) == 0) {
                            continue restart;
                        }
                }
            }

            // Empty input skips the loop and returns an empty string.
            return buildString(builder);
        }
    }

    /**
     * Declared after the methods, but static initializers run when the class loads, so the array
     * is filled before any onClick.
     */
    private static int clickGuard[] = new int[]{39309075};
}
