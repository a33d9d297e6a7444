/*
 * Extends the nested-scroll callback contract with five more methods, each of which also takes an
 * int type argument. Like its parent, it holds a key array, its own copies of the static
 * StringBuilder helpers, and two static decoders. decodeStringE can restart and runs key checks at
 * each position, while decodeStringF does neither and makes one pass.
 */
package okio;

import android.view.View;

/**
 * Implementers must supply all seven inherited methods as well as the five declared here.
 */
public interface NestedScrollTracker extends NestedScrollCallback {
    /**
     * Only decodeStringE's checks read these values; the inherited callbackKeys field can still be
     * reached through this interface.
     */
    int[] listenerKeys = new int[]{44846413, 7489395, 70427356, 59011354};
    // static filler methods
    static char[] toCharArray(String s) { return s.toCharArray(); }
    static StringBuilder appendComplement(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder appendXorA(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder appendXorB(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder appendXorC(StringBuilder builder, char c) { return builder.append(c); }
    static String buildString(StringBuilder result) { return result.toString(); }
    static StringBuilder newBuilder() { return new StringBuilder(); }

    // Undoes the per-position character masking of an encoded string.
    static String decodeStringE(final String input) {
        // A continue restart starts a fresh builder and decodes again from index 0.
        restart:
        while (true) {
            final StringBuilder result = newBuilder();
            final char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only 0x079a of this mask; positions 0, 4, 8 and so
                        // on use it.
                        appendXorA(result, (char) (chars[i] ^ 0x4079a));
                        int key = listenerKeys[1];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x1309290 ^ key);
                                key = 7489395;
                            } while (check != 7489395);
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(result, (char) (chars[i] ^ 0x5863a2d7));
                        int key = listenerKeys[2];
                        // This is the one check in this decoder that can throw away progress and
                        // restart.
                        if (key >= 0 && key % (0x1b6b9d4 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(result, (char) (chars[i] ^ 0x524be19d));
                        int key = listenerKeys[3];
                        if (key >= 0) {
                            // The body is empty and key does not change inside it, so decoding
                            // continues only once this test is false.
                            while (key % (0x5c3420a ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendComplement(result, (char) (~chars[i]));
                        int key = listenerKeys[0];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x288a865 ^ key);
                                key = 1323133;
                            } while (check != 1323133);
                        }
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }

    /**
     * Uses the same four-way scheme with its own masks and no checks, so it always makes one pass.
     * Example: index 3 is complemented, and an empty input returns "".
     */
    static String decodeStringF(final String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x40129));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x5862c883));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x50d13c5c));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }

    /**
     * These five methods add an int type argument alongside the axis, delta and view arguments
     * that the inherited callbacks take.
     */
    public abstract boolean onStartScrollAxes(View child, View target, int axes, int type);

    public abstract void onScrollProgress(View child, int dxConsumed, int dyConsumed,
                                           int dxUnconsumed, int dyUnconsumed, int type);

    public abstract void onAxesChanged(View child, View target, int newAxes, int type);

    public abstract void onScrollSettled(View target, int type);

    /**
     * As in onNestedPreScroll, consumed is a caller-owned array, so anything the implementation
     * writes into it is visible to the caller.
     */
    public abstract void onPreScrollDelta(View child, int dx, int dy, int[] consumed, int type);

}
