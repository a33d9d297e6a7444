/*
 * Turns a click on a View into a submit call on UploadProgressBeanListener. The listener, an
 * EditText and an AlertDialog are captured at construction, and each click hands all three plus
 * the clicked view to onSubmitClick. onClick goes through static getters and invokeHandler, which
 * calls the listener first and then runs a key check before returning. Static StringBuilder
 * wrappers and two private decoders, each choosing a mask by character index modulo 4, sit beside
 * the click path.
 */
package okio;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

/**
 * The class never reads the EditText or the dialog itself; it only forwards them, and because the
 * fields are final, every click forwards the same three objects.
 */
public final class MonkeyPatch implements View.OnClickListener {
    private final UploadProgressBeanListener handler;
    private final EditText editText;
    private final AlertDialog dialog;

    /**
     * Nothing is checked for null here. A null handler shows up only on the first click, as a
     * NullPointerException from invokeHandler.
     */
    public MonkeyPatch(final UploadProgressBeanListener handler, final EditText editText, final AlertDialog dialog) {
        this.handler = handler;
        this.editText = editText;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(final View v) {
        // The listener gets the same EditText and dialog objects, not copies, so what it reads
        // from them is their state at the moment of the click.
        invokeHandler(getHandler(this), getEditText(this), getDialog(this), v);
        int key = finishKeys[0];
        // The if has an empty body, so whatever this test gives, onClick ends the same way after
        // the listener call.
        if (key >= 0 && key % (0x160d654 ^ key) == 36798337) {
        }
    }

    /**
     * Only onClick reads this array, for the test with no effect.
     */
    private static int[] finishKeys = new int[]{36798337};
    /**
     * Only decodeStringA's per-position checks read these four values; each case reads a different
     * slot.
     */
    private static int[] textKeys = new int[]{14697408, 53598251, 16867520, 40184731};
    /**
     * invokeHandler reads this after the listener call; nothing here writes to it.
     */
    private static int[] dismissKeys = new int[]{28277901};
    // static filler methods
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendComplement(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorA(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorB(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorC(StringBuilder builder, char c) { return builder.append(c); }
    public static String buildString(StringBuilder result) { return result.toString(); }
    public static UploadProgressBeanListener getHandler(MonkeyPatch inst) { return inst.handler; }
    public static EditText getEditText(MonkeyPatch inst) { return inst.editText; }
    public static AlertDialog getDialog(MonkeyPatch inst) { return inst.dialog; }
    /**
     * The listener call comes first, so any exception it throws skips the dismissKeys check. On
     * the non-negative branch the method returns after the loop, and otherwise it falls through to
     * the end; either way it returns nothing.
     */
    public static void invokeHandler(UploadProgressBeanListener handler, EditText editText, AlertDialog dialog, View view) {
        handler.onSubmitClick(editText, dialog, view);
        int key = dismissKeys[0];
        if (key >= 0) {
            int check;
            do {
                check = key & (0x2ef8754 ^ key);
                key = 16808073;
            } while (check != 16808073);
            return;
        }
    }
    public static StringBuilder newBuilder() { return new StringBuilder(); }

    // Undoes the per-position character masking of an encoded string.
    private static String decodeStringA(final String input) {
        // Unlike the restartable decoders, this one has no restart label, so it always builds the
        // result in a single pass.
        final StringBuilder result = newBuilder();
        final char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The char cast keeps only 0x435a of this mask. Example: index 0 and index 8
                    // both fall into this case.
                    appendXorA(result, (char) (chars[i] ^ 0x5435a));
                    int key = textKeys[1];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key & (0x13c90d2 ^ key);
                            key = 33638441;
                        } while (check != 33638441);
                    }
                    break;
                }
                case 1: {
                    appendXorB(result, (char) (chars[i] ^ 0x59fc6d66));
                    int key = textKeys[2];
                    // The empty body means this comparison never changes the output or the control
                    // flow.
                    if (key >= 0 && key % (0x570f683 ^ key) == 16867520) {
                    }
                    break;
                }
                case 2: {
                    appendXorC(result, (char) (chars[i] ^ 0x165b2467));
                    int key = textKeys[3];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x5c55042 ^ key);
                            key = 40184731;
                        } while (check != 40184731);
                    }
                    break;
                }
                default: {
                    // Every fourth character, at indexes 3, 7 and so on, is bitwise-complemented
                    // instead of XORed.
                    appendComplement(result, (char) (~chars[i]));
                    int key = textKeys[0];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x286098e ^ key);
                            key = 14697408;
                        } while (check != 14697408);
                    }
                    break;
                }
            }
        }
        return buildString(result);
    }

    /**
     * Same scheme with its own masks and no checks. An empty input gives "", and index 3 takes the
     * complement branch.
     */
    private static String decodeStringB(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x1e3c6));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x56761548));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xaa512ad4));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }

}
