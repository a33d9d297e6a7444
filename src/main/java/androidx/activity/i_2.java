/*
 * Callback that binds a progress listener and an alert dialog at construction and, when its
 * one-argument a method is called, casts the argument and hands it with the dialog to the
 * listener's handleResponse. Because the value arrives as Object, that cast is the only type check
 * on it. decodeA and decodeB are separate string routines that XOR each char with a key chosen by
 * its position modulo 4 and invert the fourth position.
 */
package androidx.activity;

import android.app.AlertDialog;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class i_2 implements com.google.utils.q_2 {
    private static int[] flagsA = {
            70522278,
    };
    /**
     * Read by decodeA after it appends a char; only read, never written.
     */
    private static int[] keysB = {
            45918020,
            8481750,
            82229791,
            56692898,
    };
    private static int[] flagsB = {
            54225738,
    };
    /**
     * Receiver of every value given to a; it must be non-null when a runs or the call throws
     * NullPointerException.
     */
    private final UploadProgressBeanListener progress;
    /**
     * Passed unchanged to handleResponse as its first argument.
     */
    private final AlertDialog dialog;

    /**
     * Stores both references with no null checks.
     */
    public i_2(UploadProgressBeanListener progress, AlertDialog dialog) {
        this.progress = progress;
        this.dialog = dialog;
    }

    public static StringBuilder newBuilder7() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharD(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static UploadProgressBeanListener getProgress(i_2 target) {
        return target.progress;
    }

    public static AlertDialog getDialog(i_2 target) {
        return target.dialog;
    }

    /**
     * Calls handleResponse with the dialog first and the value second.
     */
    public static void applyDialogDimen(UploadProgressBeanListener listener, AlertDialog dialog, com.bilibili.api.R$dimen payload) {
        listener.handleResponse(dialog, payload);
        int flags = flagsA[0];
        if (flags >= 0) {
            while ((flags & (flags ^ 35390732)) <= 0) {
            }
        }
    }

    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeA(String value) {
        StringBuilder builder = newBuilder7();
        char[] source = toChars(value);
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    // Example: index 4 gives 4 % 4 = 0, so that char is XORed with the first key;
                    // the cast to char keeps the low 16 bits.
                    appendKeyedCharB(builder, (char) (source[index] ^ 216020));
                    int marker = keysB[1];
                    if (marker >= 0) {
                        int segment;
                        do {
                            segment = marker % (marker ^ 26943950);
                            marker = 8481750;
                        } while (segment != 8481750);
                    }
                    break;
                case 1:
                    appendKeyedCharC(builder, (char) (source[index] ^ 1478366519));
                    marker = keysB[2];
                    if (marker >= 0 && marker % (marker ^ 87465839) == 21393215) {
                    }
                    break;
                case 2:
                    appendKeyedCharD(builder, (char) (source[index] ^ 499925838));
                    marker = keysB[3];
                    break;
                default:
                    appendInvertedChar(builder, (char) (~source[index]));
                    marker = keysB[0];
                    break;
            }
        }
        return builderToString(builder);
    }

    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeB(String value) {
        // Same positional scheme as decodeA with its own four keys and no table reads; an empty
        // input gives an empty string.
        StringBuilder builder = new StringBuilder();
        char[] source = value.toCharArray();
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 182266));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 1456084903));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ -549831084));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void a(Object value) {
        // The cast throws ClassCastException for any other type, while a null value passes the
        // cast and reaches handleResponse as null.
        applyDialogDimen(getProgress(this), getDialog(this), (com.bilibili.api.R$dimen) value);
        int flags = flagsB[0];
        if (flags >= 0) {
            int seed;
            do {
                seed = flags & (flags ^ 40232324);
                flags = 18483786;
            } while (seed != 18483786);
        }
    }
}
