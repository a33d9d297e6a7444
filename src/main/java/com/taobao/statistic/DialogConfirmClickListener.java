/*
 * Collects, at construction, the references a dialog's submit action needs and delivers them to
 * UploadProgressBeanListener.onSubmit when the listener's view is clicked. Nothing is read until
 * onClick, which fetches each final field through a static getter, so the listener holds strong
 * references to the dialog and its views for as long as it stays attached. Two private decoders
 * rebuild text from a four-position char transform; decodeMixed also checks the static mKeys
 * values between chars and may start over.
 */
package com.taobao.statistic;

import android.app.AlertDialog;
import android.support.v4.app.R$dimen;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

/**
 * Click listener that hands the input view, holder and dialog it captured, plus the clicked view,
 * to owner.onSubmit in one call (the listener's submit takes no trigger view).
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    /**
     * All five fields are final and set only in the constructor; no method here changes them.
     */
    private final UploadProgressBeanListener owner;
    private final EditText inputView;
    private final R$dimen dimenHolder;
    /**
     * Kept and exposed through getTriggerView; onClick forwards the clicked view in its place.
     */
    private final View triggerView;
    private final AlertDialog dialog;
    // Values for the control-flow checks below.
    private static int[] mKeys = {29900711, 63379103, 17230418, 46481622};

    /**
     * No null checks: each reference is stored as given and used only when a click arrives.
     */
    public DialogConfirmClickListener(UploadProgressBeanListener owner, EditText inputView, R$dimen holder, View triggerView, AlertDialog dialog) {
        this.owner = owner;
        this.inputView = inputView;
        this.dimenHolder = holder;
        this.triggerView = triggerView;
        this.dialog = dialog;
    }

    /**
     * Static wrappers around single calls; the append variants behave identically and are named
     * for the index position where decodeMixed uses them.
     */
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static UploadProgressBeanListener getOwner(DialogConfirmClickListener t) { return (UploadProgressBeanListener) t.owner; }
    public static EditText getInputView(DialogConfirmClickListener t) { return (EditText) t.inputView; }
    public static R$dimen getDimenHolder(DialogConfirmClickListener t) { return (R$dimen) t.dimenHolder; }
    public static View getTriggerView(DialogConfirmClickListener t) { return (View) t.triggerView; }
    public static AlertDialog getDialog(DialogConfirmClickListener t) { return (AlertDialog) t.dialog; }

    // Reverses the position-dependent XOR encoding; some key checks restart decoding from the start.
    private static String decodeMixed(String enc) {
        restart:
        while (true) {
            // Recreated on each pass, so a restart discards partly decoded output instead of
            // appending to it.
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(enc);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Casting to char keeps the low 16 bits of the XOR, so each constant acts
                        // only through its lower half.
                        appendFirst(sb, (char) (arr[i] ^ 0x0004E59E));
                        int key = mKeys[1];
                        if (key >= 0) {
                            int r;
                            // After the first pass key is fixed at 42075663, so every later pass
                            // computes the same value of r.
                            do {
                                r = key & (key ^ 0x056D5890);
                                key = 42075663;
                            } while (r != 42075663);
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char) (arr[i] ^ 0x59de6cec));
                        int k2 = mKeys[2];
                        // Three of the four positions can restart the decode; index 0 is the only
                        // one whose check never does.
                        if (k2 >= 0 && (k2 % (k2 ^ 0x05ED17BB)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char) (arr[i] ^ 0xacbabe60));
                        int k3 = mKeys[3];
                        if (k3 >= 0 && (k3 % (k3 ^ 0x054C81EC)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // NOT flips all 16 bits and undoes itself, so index 3 uses no constant.
                        appendFourth(sb, (char) ~arr[i]);
                        int k0 = mKeys[0];
                        if (k0 >= 0 && (k0 % (k0 ^ 0x02302295)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // Reached only after every char has been decoded in one pass without a restart.
            return buildString(sb);
        }
    }

    /**
     * Same scheme with different constants and no key checks; each output char depends only on the
     * input char and its index modulo 4, so the result has the input's length.
     */
    private static String decodeSimple(String enc) {
        StringBuilder sb = new StringBuilder();
        char[] arr = enc.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char)(arr[i] ^ 0x00049023));
                    break;
                }
                case 1: {
                    sb.append((char)(arr[i] ^ 0x58902e9d));
                    break;
                }
                case 2: {
                    sb.append((char)(arr[i] ^ 0xef65d2dc));
                    break;
                }
                default: {
                    sb.append((char)~arr[i]);
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(View v) {
        DialogConfirmClickListener self = this;
        // Argument order matters: input view, holder, dialog, then v, the clicked view. A null
        // owner fails here, on click, not at construction.
        getOwner(self).onSubmit(getInputView(self), getDimenHolder(self), getDialog(self), v);
    }
}
