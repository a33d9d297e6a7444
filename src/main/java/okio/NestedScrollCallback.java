/*
 * Declares a set of nested-scroll callbacks that receive child and target views, axis flags,
 * scroll deltas or fling velocities. Some return a boolean, and onNestedPreScroll also takes an
 * int array. The interface also holds a shared key array and static helpers used by a decoder that
 * rebuilds a string with one of four per-position transforms chosen by index modulo 4.
 */
package okio;

import android.view.View;

public interface NestedScrollCallback {
    /**
     * Interface fields are implicitly public static final. The array reference cannot be
     * reassigned, but any code can change its elements, and that would change decodeStringD's
     * checks.
     */
    int[] callbackKeys = new int[]{41511371, 75181342, 48877079, 24369327};
    // static filler methods
    static StringBuilder appendComplement(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder appendXorA(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder appendXorB(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder appendXorC(StringBuilder builder, char c) { return builder.append(c); }
    static StringBuilder newBuilder() { return new StringBuilder(); }
    static char[] toCharArray(String s) { return s.toCharArray(); }
    static String buildString(StringBuilder result) { return result.toString(); }

    // Undoes the per-position character masking of an encoded string.
    static String decodeStringD(final String input) {
        // A continue restart begins a new builder, so output already built in a pass is discarded.
        restart:
        while (true) {
            final StringBuilder result = newBuilder();
            final char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast cuts this mask to 0xef89. The empty if below leaves the
                        // output unchanged whatever its result.
                        appendXorA(result, (char) (chars[i] ^ 0x2ef89));
                        int key = callbackKeys[1];
                        if (key >= 0 && key % (0x1acb9b5 ^ key) == 75181342) {
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(result, (char) (chars[i] ^ 0x56d83343));
                        int key = callbackKeys[2];
                        // This is the only check in this decoder that can restart decoding from
                        // index 0.
                        if (key >= 0 && (key & (0x5bb1673 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(result, (char) (chars[i] ^ 0x13b1f17e));
                        int key = callbackKeys[3];
                        if (key >= 0) {
                            // The body is empty and key does not change inside it, so the test
                            // repeats on the same value until it is false.
                            while ((key & (0x18a3fca ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendComplement(result, (char) (~chars[i]));
                        int key = callbackKeys[0];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x3014791 ^ key);
                                key = 16857969;
                            } while (check != 16857969);
                        }
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }

    /**
     * With seven abstract methods this is not a functional interface, so implementers must write a
     * full class rather than a lambda.
     */
    public abstract boolean onStartNestedScroll(View child, View target, int nestedScrollAxes);

    public abstract void onNestedScrollAccepted(View child, View target, int nestedScrollAxes);

    public abstract void onStopNestedScroll(View child);

    public abstract void onNestedScroll(View child, int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed);

    /**
     * The consumed array is passed by reference, so anything an implementation writes into it is
     * visible to the caller after the call.
     */
    public abstract void onNestedPreScroll(View child, int dx, int dy, int[] consumed);

    public abstract boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    public abstract boolean onNestedPreFling(View target, float velocityX, float velocityY);
}
