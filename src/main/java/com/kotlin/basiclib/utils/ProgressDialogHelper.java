/*
 * Keeps one ProgressDialog per helper in dialogRef, and offers a shared, lazily created instance
 * through getInstance. show dismisses any dialog already held, then creates and stores a new one
 * for the given Activity. Before each later step it reads the dialog back from dialogRef, then
 * sets the message, progress style 0 and both not-cancelable flags, and shows it. dismiss calls
 * dismiss on whatever dialogRef holds. All access to dialogRef and instanceRef goes through
 * one-line static wrappers around AtomicReference.get and set, and checks on the static guard
 * arrays can repeat or restart parts of the flow.
 */
package com.kotlin.basiclib.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.z5;

import java.util.concurrent.atomic.AtomicReference;

public class ProgressDialogHelper {

    // Operands of the opaque guard conditions below.
    private static int[] cancelOutsideGuard = {56801648};
    private static int[] cancelableGuard = {57656792};
    private static int[] styleGuard = {81939058};
    private static int[] storeGuard = {59764914};
    private static int[] messageGuard = {12472551};
    private static int[] referenceGuard = {14544003};
    private static int[] singletonGuard = {69507388};
    private static int[] dismissGuard = {32326684};
    private static int[] showGuards = {25364561, 51547970, 6063454, 8341635, 32004233, 50684789, 19351372};
    private static int[] clearGuard = {65056019};
    private static int[] decodeGuards = {59791704, 83166548, 75545870, 87404139};
    private static int[] cancelGuard = {74008608};
    private static int[] showGuard = {57791283};

    /**
     * This static final holder is shared by every getInstance caller; it starts out empty and is
     * filled once, under the class lock.
     */
    public static final AtomicReference<z5> instanceRef = newInstanceReference();
    /**
     * Each helper has its own holder for the dialog most recently created by show; it holds null
     * until show first runs.
     */
    public AtomicReference<ProgressDialog> dialogRef = newDialogReference();

    /**
     * Uses double-checked creation: an unlocked read comes first, then a second read inside the
     * class lock, so two threads that both saw null still create only one instance. The creating
     * thread returns the value it just stored, and every other caller reads the holder after the
     * lock.
     */
    public static ProgressDialogHelper getInstance() {
        if (peekInstance(instanceRef) == null) {
            synchronized (ProgressDialogHelper.class) {
                if (peekInstanceLocked(instanceRef) == null) {
                    storeInstance(instanceRef, createInstance());
                    int guard = singletonGuard[0];
                    if (guard >= 0) {
                        int rest;
                        do {
                            rest = guard % (0x488e8a3 ^ guard);
                            guard = 1699714;
                        } while (rest != 1699714);
                    }
                    return (ProgressDialogHelper) readCreatedInstance(instanceRef);
                }
            }
        }
        return (ProgressDialogHelper) readInstance(instanceRef);
    }

    /**
     * The loop runs only while dialogRef is non-null. The reference is not cleared here, so the
     * dismissed dialog stays in dialogRef, and a later show finds it non-null and calls dismiss on
     * it before replacing it.
     */
    public void dismiss() {
        while (readForDismissCheck(dialogRefForDismissCheck(this)) != null) {
            dismissDialog((ProgressDialog) readForDismiss(dialogRefForDismiss(this)));
            int guard = cancelGuard[0];
            // This breaks out when the guard is negative or the masked test is non-zero; otherwise
            // the loop reads dialogRef again and calls dismiss once more.
            if (guard < 0 || (guard & (0x3016643 ^ guard)) != 0) {
                break;
            }
        }
    }

    /**
     * The outer loop lets a guard start the whole sequence over. Each pass builds a new dialog and
     * first dismisses whatever dialogRef holds, so a restart throws away the dialog from the
     * previous pass.
     */
    public void show(Activity activity, String message) {
        while (true) {
            // Dismissing before the new dialog is stored matters because storeDialog overwrites
            // dialogRef; without this step the old dialog would stay on screen with no reference
            // left to dismiss it.
            if (readForReplaceCheck(dialogRefForReplaceCheck(this)) != null) {
                dismissPrevious((ProgressDialog) readForReplace(dialogRefForReplace(this)));
                int guard = showGuards[0];
                if (guard >= 0) {
                    while (guard % (0x756528 ^ guard) <= 0) {
                    }
                }
            }
            // The Activity serves as the Context for the new ProgressDialog, and the dialog is
            // stored before any setting is applied.
            storeDialog(dialogRefForCreate(this), createDialog(activity));
            int createCheck = showGuards[1];
            if (createCheck >= 0) {
                while ((createCheck & (0x2fd995 ^ createCheck)) <= 0) {
                }
            }
            // Each setting reads the dialog back from dialogRef instead of reusing a local
            // variable, so every step acts on whatever dialogRef holds at that moment.
            applyMessage((ProgressDialog) readForMessage(dialogRefForMessage(this)), message);
            int messageCheck = showGuards[2];
            if (messageCheck >= 0) {
                int rest;
                do {
                    rest = messageCheck % (0x32d428c ^ messageCheck);
                    messageCheck = 6063454;
                } while (rest != 6063454);
            }
            // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner rather than a
            // horizontal bar.
            applyProgressStyle((ProgressDialog) readForStyle(dialogRefForStyle(this)), 0);
            int styleCheck = showGuards[3];
            if (styleCheck >= 0) {
                while ((styleCheck & (0x17b96c7 ^ styleCheck)) <= 0) {
                }
            }
            // With both flags false, neither the back key nor a tap outside closes the dialog; it
            // stays until dismiss is called or a later show replaces it.
            applyCancelable((ProgressDialog) readForCancelable(dialogRefForCancelable(this)), false);
            int cancelableCheck = showGuards[4];
            applyCanceledOnTouchOutside((ProgressDialog) readForTouchOutside(dialogRefForTouchOutside(this)), false);
            int restartCheck = showGuards[5];
            // This check comes before the dialog is shown, so a restart rebuilds the dialog
            // without ever showing the one just configured.
            if (restartCheck >= 0 && (restartCheck & (0x1128bf ^ restartCheck)) == 0) {
                continue;
            }
            showDialog((ProgressDialog) readForShow(dialogRefForShow(this)));
            int showCheck = showGuards[6];
            // Returns when the guard is negative or the remainder is non-zero; otherwise the
            // sequence runs again from the top, and its first step dismisses the dialog just
            // shown.
            if (showCheck < 0 || showCheck % (0x52f0711 ^ showCheck) != 0) {
                return;
            }
        }
    }

    // Unmasks a string whose characters are masked by position (mod 4).
    private static String decodeStringA(String input) {
        // Only the index-3 branch can restart the pass. The index-1 branch reads its guard without
        // testing it, and the index-2 branch takes no action on its condition.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so the key 0x13cc1 acts as
                        // 0x3cc1.
                        appendXorA(sb, (char) (chars[i] ^ 0x13cc1));
                        int guard = decodeGuards[1];
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard % (0x22546d2 ^ guard);
                                guard = 83166548;
                            } while (rest != 83166548);
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(sb, (char) (chars[i] ^ 0x32c2598));
                        int guard = decodeGuards[2];
                        break;
                    }
                    case 2: {
                        appendXorC(sb, (char) (chars[i] ^ 0x63a77a83));
                        int guard = decodeGuards[3];
                        if (guard >= 0 && guard % (0x3faeb47 ^ guard) == 87404139) {
                        }
                        break;
                    }
                    default: {
                        appendInverted(sb, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0 && (guard & (0x58ea21 ^ guard)) == 0) {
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
     * A single-pass form with its own constants. Both the XOR and the complement are their own
     * inverses, so running this routine on its own output returns the original input.
     */
    private static String decodeStringB(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x326f6));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x58101137));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xea7f35fd));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * These forwarders are used by decodeStringA; each append variant only appends the char it is
     * given, because the masking happens at the call site.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String input) {
        return input.toCharArray();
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

    public static String builderToString(StringBuilder sb ) {
        return sb.toString();
    }

    /**
     * Both factories return raw AtomicReference instances that start out holding null; the raw
     * type lets the same wrappers store and read any object.
     */
    public static AtomicReference newInstanceReference() {
        return new AtomicReference<>();
    }

    public static AtomicReference newDialogReference() {
        return new AtomicReference<>();
    }

    /**
     * peekInstance and peekInstanceLocked make the same get call; they differ only in that
     * getInstance calls the first outside the lock and the second inside it.
     */
    public static Object peekInstance(AtomicReference reference) {
        return reference.get();
    }

    public static Object peekInstanceLocked(AtomicReference reference) {
        return reference.get();
    }

    public static ProgressDialogHelper createInstance() {
        return new ProgressDialogHelper();
    }

    public static void storeInstance(AtomicReference reference, Object value) {
        reference.set(value);
        int guard = storeGuard[0];
    }

    public static Object readCreatedInstance(AtomicReference reference) {
        return reference.get();
    }

    public static Object readInstance(AtomicReference reference) {
        return reference.get();
    }

    /**
     * Each dialogRefFor accessor returns the same dialogRef field, and each readFor reader returns
     * its current value; show and dismiss pair one of each for every step, so the reference is
     * re-read every time.
     */
    public static AtomicReference dialogRefForDismissCheck(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForDismissCheck(AtomicReference reference) {
        return reference.get();
    }

    public static AtomicReference dialogRefForDismiss(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForDismiss(AtomicReference reference) {
        return reference.get();
    }

    /**
     * Calls dismiss on the given dialog, and a null argument would throw NullPointerException;
     * dismiss avoids this by checking that dialogRef is non-null first.
     */
    public static void dismissDialog(ProgressDialog dialog) {
        dialog.dismiss();
        int guard = clearGuard[0];
    }

    public static AtomicReference dialogRefForReplaceCheck(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForReplaceCheck(AtomicReference reference) {
        return reference.get();
    }

    public static AtomicReference dialogRefForReplace(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForReplace(AtomicReference reference) {
        return reference.get();
    }

    /**
     * Makes the same dismiss call as dismissDialog, but is used by show on the dialog about to be
     * replaced, and is followed by a guard loop that touches only local variables.
     */
    public static void dismissPrevious(ProgressDialog dialog) {
        dialog.dismiss();
        int guard = dismissGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x1f52bc4 ^ guard);
                guard = 296764;
            } while (rest != 296764);
        }
    }

    public static AtomicReference dialogRefForCreate(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static ProgressDialog createDialog(Context context) {
        return new ProgressDialog(context);
    }

    /**
     * Overwrites dialogRef, after which the previously held dialog is no longer reachable through
     * this helper; this is why show dismisses it before calling this method.
     */
    public static void storeDialog(AtomicReference reference, Object value) {
        reference.set(value);
        int guard = referenceGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x16fead9 ^ guard);
                guard = 14544003;
            } while (rest != 14544003);
        }
    }

    public static AtomicReference dialogRefForMessage(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForMessage(AtomicReference reference) {
        return reference.get();
    }

    /**
     * Takes a CharSequence, so the String that show passes is accepted as is.
     */
    public static void applyMessage(ProgressDialog dialog, CharSequence message) {
        dialog.setMessage(message);
        int guard = messageGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x338b075 ^ guard);
                guard = 12472551;
            } while (rest != 12472551);
        }
    }

    public static AtomicReference dialogRefForStyle(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForStyle(AtomicReference reference) {
        return reference.get();
    }

    /**
     * setProgressStyle sits inside the do-while, so it runs at least once and runs again each time
     * the guard test is true.
     */
    public static void applyProgressStyle(ProgressDialog dialog, int style) {
        int guard;
        do {
            dialog.setProgressStyle(style);
            guard = styleGuard[0];
        } while (guard >= 0 && guard % (0x2d442e9 ^ guard) == 0);
    }

    public static AtomicReference dialogRefForCancelable(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForCancelable(AtomicReference reference) {
        return reference.get();
    }

    public static void applyCancelable(ProgressDialog dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
        int guard = cancelableGuard[0];
    }

    public static AtomicReference dialogRefForTouchOutside(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForTouchOutside(AtomicReference reference) {
        return reference.get();
    }

    /**
     * As in applyProgressStyle, the setter runs at least once and repeats only while the guard is
     * non-negative and its remainder is zero.
     */
    public static void applyCanceledOnTouchOutside(ProgressDialog dialog, boolean cancel) {
        int guard;
        do {
            dialog.setCanceledOnTouchOutside(cancel);
            guard = cancelOutsideGuard[0];
        } while (guard >= 0 && guard % (0x23d760f ^ guard) == 0);
    }

    public static AtomicReference dialogRefForShow(ProgressDialogHelper helper) {
        return helper.dialogRef;
    }

    public static Object readForShow(AtomicReference reference) {
        return reference.get();
    }

    /**
     * Displays the dialog as the last step of show, after the message, style and both cancel flags
     * have been set.
     */
    public static void showDialog(ProgressDialog dialog) {
        dialog.show();
        int guard = showGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard & (0x12c21fe ^ guard);
                guard = 38916609;
            } while (rest != 38916609);
        }
    }

}
