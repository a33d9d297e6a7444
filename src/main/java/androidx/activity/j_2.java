/*
 * Click listener that binds a progress listener, an edit text and an alert dialog when created
 * and, on each click, passes them with the clicked view to the listener's onSubmitClick. onClick
 * reads the three fields through static getters and forwards them through submitInput, so the
 * argument order is edit text, dialog, then view. The two private routines decode strings by
 * XORing each char with a key picked by its position modulo 4 and inverting the bits at the fourth
 * position instead.
 */
package androidx.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class j_2 implements View.OnClickListener {
    private static int[] flagsA = {
            87103843,
    };
    private static int[] flagsB = {
            90108598,
    };
    private static int[] keysA = {
            97916379,
            25058182,
            30854909,
            35883310,
    };
    /**
     * The three fields are set once in the constructor, so every click reaches the same listener,
     * edit text and dialog.
     */
    private final UploadProgressBeanListener progress;
    private final EditText editText;
    private final AlertDialog dialog;

    /**
     * Stores the three references with no null checks; a null progress listener fails only when a
     * click arrives.
     */
    public j_2(UploadProgressBeanListener progress, EditText editText, AlertDialog dialog) {
        this.progress = progress;
        this.editText = editText;
        this.dialog = dialog;
    }

    public static StringBuilder newBuilder() {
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

    public static UploadProgressBeanListener getProgress(j_2 self) {
        return self.progress;
    }

    public static EditText getEditText(j_2 self) {
        return self.editText;
    }

    public static AlertDialog getDialog(j_2 self) {
        return self.dialog;
    }

    /**
     * onSubmitClick receives the edit text, the dialog and the clicked view in that order.
     */
    public static void submitInput(UploadProgressBeanListener progress, EditText editText, AlertDialog dialog, View view) {
        progress.onSubmitClick(editText, dialog, view);
        int flags = flagsB[0];
        if (flags >= 0) {
            while ((flags & (flags ^ 46857909)) <= 0) {
            }
        }
    }

    // Unmasks each character with a key picked by its position modulo 4, starting over on a certain marker.
    private static String decodeA(String value) {
        restart:
        do {
            StringBuilder builder = newBuilder();
            char[] source = toChars(value);
            // Example: for a 5-char input, indexes 0 and 4 use the first key, index 1 the second,
            // index 2 the third, and index 3 is inverted.
            for (int index = 0; index < source.length; index++) {
                switch (index % 4) {
                    case 0:
                        appendKeyedCharB(builder, (char) (source[index] ^ 278549));
                        int marker = keysA[1];
                        if (marker >= 0) {
                            int segment;
                            do {
                                segment = marker % (marker ^ 98072967);
                                marker = 25058182;
                            } while (segment != 25058182);
                        }
                        break;
                    case 1:
                        appendKeyedCharC(builder, (char) (source[index] ^ 1483972103));
                        marker = keysA[2];
                        if (marker >= 0) {
                            while (marker % (marker ^ 7595701) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendKeyedCharD(builder, (char) (source[index] ^ -2022206850));
                        marker = keysA[3];
                        if (marker >= 0) {
                            while (marker % (marker ^ 87141200) <= 0) {
                            }
                        }
                        break;
                    default:
                        appendInvertedChar(builder, (char) (~source[index]));
                        marker = keysA[0];
                        // When this check holds, the text built so far is dropped and decoding
                        // starts again at index 0 with a fresh builder.
                        if (marker >= 0 && marker % (marker ^ 32244245) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(builder);
        } while (true);
    }

    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeB(String value) {
        // Same positional scheme with different keys and no restart; the loop runs once per char,
        // so an empty input gives an empty string.
        StringBuilder builder = new StringBuilder();
        char[] source = value.toCharArray();
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 336172));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 1508843830));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ -481086806));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onClick(View view) {
        // The view is the one the framework passed to onClick, forwarded untouched.
        submitInput(getProgress(this), getEditText(this), getDialog(this), view);
        int flags = flagsA[0];
        if (flags >= 0) {
            while ((flags & (flags ^ 47380899)) <= 0) {
            }
        }
    }
}
