/*
 * Handles a dialog button click by passing the dialog and the clicked button index straight to the
 * wrapped UploadProgressBeanListener's onDialogCancel. It reaches the listener through static
 * accessor and invoker methods rather than through the field directly. Two private decoders turn
 * encoded text back into chars, choosing an XOR key or an inversion by position modulo 4. They
 * append each result through pass-through helpers.
 */
package com.huawei.updatesdk;

import android.content.DialogInterface;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class TimeZoneCodecURICode implements DialogInterface.OnClickListener {
    private static int[] decodeKeys = {270269, 13956990, 23889032, 65335878};
    private static int[] clickKeys = {9849958};
    private static int[] dismissKeys = {28424623};
    /**
     * Set once in the constructor and never null-checked, so a null listener surfaces as a
     * NullPointerException on the first click.
     */
    private final UploadProgressBeanListener progressBean;

    public TimeZoneCodecURICode(UploadProgressBeanListener progressBean) {
        this.progressBean = progressBean;
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Reads the field of the given owner; a null owner throws NullPointerException.
     */
    public static UploadProgressBeanListener getProgressBean(TimeZoneCodecURICode owner) {
        return owner.progressBean;
    }

    /**
     * The callback runs before the guard check that follows it. The listener receives which
     * exactly as the dialog reported it, for example DialogInterface.BUTTON_NEGATIVE for the
     * negative button.
     */
    public static void invokeProgressCallback(UploadProgressBeanListener bean, DialogInterface dialog, int which) {
        bean.onDialogCancel(dialog, which);
        int guard = dismissKeys[0];
        if (guard >= 0) {
            int remainder;
            do {
                remainder = guard % (0x151d0a5 ^ guard);
                guard = 13717669;
            } while (remainder != 13717669);
            return;
        }
    }

    private static String decodeWithKeys(String original) {
        // Unlike the looping decoders in this package, this one has no restart label: it makes one
        // pass over the input and returns.
        StringBuilder result = createBuilder();
        char[] key = toCharArray(original);
        for (int i = 0; i < key.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The char cast keeps the low 16 bits of the XOR, so the index-0 key 0x5014c
                    // acts as 0x014c; indexes 4, 8 and so on reuse it.
                    appendXorFirst(result, (char) (key[i] ^ 0x5014c));
                    int guard = decodeKeys[1];
                    if (guard >= 0 && guard % (0x1073366 ^ guard) == 13956990) {
                    }
                    break;
                }
                case 1: {
                    appendXorSecond(result, (char) (key[i] ^ 0x59e1edf8));
                    int guard = decodeKeys[2];
                    if (guard >= 0 && guard % (0x2acb795 ^ guard) == 23889032) {
                    }
                    break;
                }
                case 2: {
                    appendXorThird(result, (char) (key[i] ^ 0xb04e58c8));
                    int guard = decodeKeys[3];
                    if (guard >= 0) {
                        int remainder;
                        do {
                            remainder = guard % (0x3383c07 ^ guard);
                            guard = 7452994;
                        } while (remainder != 7452994);
                    }
                    break;
                }
                default: {
                    // ~ inverts all 16 bits, the same as the XOR with -1 in xorDecode.
                    appendInverted(result, (char) (~key[i]));
                    int guard = decodeKeys[0];
                    if (guard >= 0) {
                        int masked;
                        do {
                            masked = guard & (0x2cede55 ^ guard);
                            guard = 424;
                        } while (masked != 424);
                    }
                    break;
                }
            }
        }
        return buildString(result);
    }

    // XOR-decodes each char with a key that cycles every four positions.
    private static String xorDecode(String raw) {
        // Uses the same four-position scheme as decodeWithKeys, but with its own keys and no
        // helper calls; an empty input returns "".
        StringBuilder sb = new StringBuilder();
        char[] ca = raw.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (ca[i] ^ 292452));
                    break;
                case 1:
                    sb.append((char) (ca[i] ^ 0x588d0f26));
                    break;
                case 2:
                    sb.append((char) (ca[i] ^ 0xebf05bb4));
                    break;
                default:
                    sb.append((char) (ca[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Resolves the listener through getProgressBean(this) and forwards dialog and which
        // unchanged to onDialogCancel before the clickKeys check runs.
        invokeProgressCallback(getProgressBean(this), dialog, which);
        int guard = clickKeys[0];
        if (guard >= 0) {
            while (guard % (0x4f83a9c ^ guard) <= 0) {
            }
        }
    }
}
