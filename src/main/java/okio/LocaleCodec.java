/*
 * Turns a click on an Android View into a call to UploadProgressBeanListener.onUploadStart. The
 * listener and an R$dimen value are fixed at construction, and each click passes both plus the
 * clicked view. onClick reaches the fields through static getters and invokeHandler, then runs a
 * key check that cannot change what was already passed. The class also holds StringBuilder
 * wrappers and two private decoders that mask characters by their index modulo 4.
 */
package okio;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;
import com.google.gson.R$dimen;

/**
 * Any instance can be set as a view's click listener. Both fields are final, so a given instance
 * always forwards the same listener and the same value.
 */
public final class LocaleCodec implements View.OnClickListener {
    private final UploadProgressBeanListener handler;
    private final R$dimen spacing;

    /**
     * Neither argument is checked here. A null handler fails only when a click arrives, with a
     * NullPointerException inside invokeHandler.
     */
    public LocaleCodec(final UploadProgressBeanListener handler, final R$dimen spacing) {
        this.handler = handler;
        this.spacing = spacing;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(final View v) {
        // The listener is called before the stopKeys check. If the listener throws, the check
        // never runs and the exception reaches the caller of onClick.
        invokeHandler(getHandler(this), getSpacing(this), v);
        // Both outcomes of this check end onClick without a result, so the check has no effect on
        // the listener call above.
        int key = stopKeys[0];
        if (key >= 0) {
            int check;
            do {
                check = key % (0x5aa83e ^ key);
                key = 35212934;
            } while (check != 35212934);
            return;
        }
    }

    private static int[] stopKeys = new int[]{35212934};
    /**
     * invokeHandler reads this to decide whether to call the listener again; nothing in this class
     * writes to it.
     */
    private static int[] retryKeys = new int[]{94937532};
    /**
     * Only decodeStringC's key checks read this array.
     */
    private static int[] chainKeys = new int[]{40261552, 15880335, 80063648, 11395123};
    // static filler methods
    public static StringBuilder appendComplement(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorA(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorB(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorC(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static UploadProgressBeanListener getHandler(LocaleCodec inst) { return inst.handler; }
    public static R$dimen getSpacing(LocaleCodec inst) { return inst.spacing; }
    /**
     * The do-while always calls onUploadStart at least once. It calls again only while
     * retryKeys[0] is non-negative and the modulo test gives 0, and since that array never changes
     * here, the test has the same result on every pass.
     */
    public static void invokeHandler(UploadProgressBeanListener handler, R$dimen spacing, View view) {
        do {
            handler.onUploadStart(spacing, view);
        } while (retryKeys[0] >= 0 && retryKeys[0] % (0xa75110 ^ retryKeys[0]) == 0);
    }

    // Undoes the per-position character masking of an encoded string.
    private static String decodeStringC(final String input) {
        // A continue restart discards the partial builder and starts again from index 0 with a
        // fresh one.
        restart:
        while (true) {
            final StringBuilder result = newBuilder();
            final char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast cuts this mask to its low 16 bits, 0x9c90, and the other
                        // XOR masks are cut the same way.
                        appendXorA(result, (char) (chars[i] ^ 0x29c90));
                        int key = chainKeys[1];
                        break;
                    }
                    case 1: {
                        appendXorB(result, (char) (chars[i] ^ 0x56bb87e3));
                        int key = chainKeys[2];
                        if (key >= 0) {
                            // The loop body is empty and key is not changed inside it, so every
                            // test sees the same value; decoding moves on only once the condition
                            // is false.
                            while (key % (0x4e9d5ee ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(result, (char) (chars[i] ^ 0xabc086c6));
                        int key = chainKeys[3];
                        break;
                    }
                    default: {
                        appendComplement(result, (char) (~chars[i]));
                        int key = chainKeys[0];
                        // This is the only check in this decoder that can restart the whole pass;
                        // the others either do nothing or loop in place.
                        if (key >= 0 && (key & (0x1751081 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }

    /**
     * Uses the same per-position scheme with different masks and no checks. Example: index 1 uses
     * 0x59d1911c, which the cast cuts to 0x911c; an empty input returns "".
     */
    private static String decodeStringB(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x4c6e0));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x59d1911c));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x7b0481db));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Declared separately from the other wrappers but does the same job: it turns the decoder's
     * builder into its returned String.
     */
    public static String buildString(StringBuilder result) {
        return result.toString();
    }

}
