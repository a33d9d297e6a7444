/*
 * Turns a view click into a dismiss request on an UploadProgressBeanListener. The constructor
 * captures the listener and an R$dimen value; onClick passes both, together with the clicked view,
 * to onDismissClick through invokeProgressAction. After the call, onClick and invokeProgressAction
 * each run a loop over the static keysA or keysB value; with the current values both finish at
 * once, so each click ends after one onDismissClick. keysA[0] must keep the property checked in
 * onClick, or the click handler does not return. The string routines use keysC only.
 */
package com.taobao.agoo;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class ProgressDismissListener implements View.OnClickListener {
    /**
     * A null listener is not rejected here; it fails with a NullPointerException at the first
     * click.
     */
    private final UploadProgressBeanListener progress;
    private final com.google.gson.R$dimen target;

    public ProgressDismissListener(UploadProgressBeanListener progressDisplayUI, com.google.gson.R$dimen target) {
        this.progress = progressDisplayUI;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        invokeProgressAction(getProgress(this), getTarget(this), v);
        int key = keysA[0];
        if (key >= 0) {
            int check;
            // key is reset to its own starting value, so the loop exits only if the first
            // remainder equals 59821335. The divisor 59821335 ^ 0x48a1c29 is 119198014, larger
            // than the key, so the remainder is the key and the loop stops after one pass. A
            // keysA[0] value without this property would keep the loop running.
            do {
                check = key % (0x48a1c29 ^ key);
                key = 59821335;
            } while (check != 59821335);
            return;
        }
    }

    // Reverses the per-position XOR / complement mask of an obfuscated string.
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder("");
        char[] sc = str.toCharArray();
        for (int i = 0; i < sc.length; ++i) {
            // After the char cast the keys act as 0xabaa, 0xb4a6 and 0x41bc at positions 0, 1 and
            // 2; 0x0041 at position 0 becomes 0xabeb.
            switch (i % 4) {
                case 0:
                    sb.append((char) (sc[i] ^ 0x3abaa));
                    break;
                case 1:
                    sb.append((char) (sc[i] ^ 0x5845b4a6));
                    break;
                case 2:
                    sb.append((char) (sc[i] ^ 0xe8b741bc));
                    break;
                default:
                    sb.append(((char) ~sc[i]));
            }
        }
        return sb.toString();
    }

    // Same mask as decodeSimple, with keys and restart checks taken from keysC.
    private static String decodeKeyed(String str) {
        restart:
        while (true) {
            // A restart starts from index 0 again, and the characters do not depend on the keys,
            // so the result is unchanged.
            StringBuilder sb = newBuilder();
            char[] sc = toCharArray(str);
            for (int i = 0; i < sc.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendChar2(sb, (char) (sc[i] ^ 0x2540c));
                        int key = keysC[1];
                        if (key >= 0) {
                            // 55363237 is above 0x1e09c05 (31497221), so it cannot be a bit subset
                            // of it; key & ~0x1e09c05 is positive and the empty loop is skipped.
                            while ((key & (0x1e09c05 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendChar1(sb, (char) (sc[i] ^ 0x569fdca7));
                        int key = keysC[2];
                        if (key >= 0 && (key & (0x251d18b ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendChar0(sb, (char) (sc[i] ^ 0x4544b5b9));
                        int key = keysC[3];
                        if (key >= 0) {
                            while ((key & (0x5a4f250 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendChar3(sb, (char) ~sc[i]);
                        int key = keysC[0];
                        if (key >= 0) {
                            int check;
                            do {
                                // 51520256 (0x3122300) shares no set bit with 0x48954c7, so on the
                                // second pass check equals it and the loop ends within two passes.
                                check = key & (0x48954c7 ^ key);
                                key = 51520256;
                            } while (check != 51520256);
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Must stay a value whose remainder, taken with the divisor in onClick, equals the value
     * itself.
     */
    private static int keysA[] = {59821335};

    /**
     * Thin static wrappers over StringBuilder and String calls used by decodeKeyed.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar3(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * These getters only read the fields captured by the constructor.
     */
    public static UploadProgressBeanListener getProgress(ProgressDismissListener callback) {
        return (UploadProgressBeanListener) callback.progress;
    }

    public static com.google.gson.R$dimen getTarget(ProgressDismissListener callback) {
        return (com.google.gson.R$dimen) callback.target;
    }

    /**
     * keysB[0] is 64294575 and the divisor 64294575 ^ 0x11e5140 is 46882799, so the remainder is
     * 17411776. That is positive, so the empty loop after onDismissClick is skipped.
     */
    public static void invokeProgressAction(UploadProgressBeanListener progressDisplayUI, com.google.gson.R$dimen target, View v) {
        progressDisplayUI.onDismissClick(target, v);
        int key = keysB[0];
        if (key >= 0) {
            while (key % (0x11e5140 ^ key) <= 0) {
            }
        }
    }

    /**
     * keysC entries 1, 2, 3 and 0 feed the position 0 to 3 checks in decodeKeyed.
     */
    private static int keysC[] = {60498689, 55363237, 54717278, 38552266};
    private static int keysB[] = {64294575};
}
