/*
 * Wraps an ImageFetchThread and a NinePatchDrawable, both fixed at construction, in a Runnable, so
 * the pair can be handed to anything that runs Runnables. run() reads both fields through the
 * static getters and passes the drawable to the thread's applyDrawableB through
 * invokeDrawableAction. The loops around these calls test the private static keysC and keysB
 * arrays, which this class never writes. The string routines and StringBuilder wrappers share only
 * keysA and no state with the run path.
 */
package com.taobao.agoo;

import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.os.ImageFetchThread;

public final class DrawableRunner implements Runnable {
    /**
     * Receives the drawable each time run() executes; a null target surfaces only then, as a
     * NullPointerException inside invokeDrawableAction.
     */
    private final ImageFetchThread target;
    private final NinePatchDrawable drawable;

    public DrawableRunner(ImageFetchThread target, NinePatchDrawable drawable) {
        this.target = target;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // k & (k ^ 0x16c80e2) equals k & ~0x16c80e2, which is zero only when every set bit of k is
        // also set in 0x16c80e2. keysC[0] is 29839071, above 0x16c80e2 (23888098), so it cannot be
        // such a subset, the condition fails, and each run() applies the drawable once.
        do {
            invokeDrawableAction(getTarget(this), getDrawable(this));
        } while (keysC[0] >= 0 && (keysC[0] & (keysC[0] ^ 0x16c80e2)) == 0);
    }

    // Reverses the per-position XOR / complement mask of an obfuscated string.
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder("");
        char[] sc = str.toCharArray();
        // Only the low 16 bits of each key survive the char cast, so positions 0, 1 and 2 are
        // XORed with 0x1620, 0x1ced and 0x1a89; 0x0041 at position 0 becomes 0x1661. XOR and ~
        // each undo themselves, so feeding the output back in returns the input, and an empty
        // string gives an empty string.
        for (int i = 0; i < sc.length; ++i) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (sc[i] ^ 0x41620));
                    break;
                case 1:
                    sb.append((char) (sc[i] ^ 0x58651ced));
                    break;
                case 2:
                    sb.append((char) (sc[i] ^ 0x77d51a89));
                    break;
                default:
                    // ~ widens the char to an int whose low 16 bits are 0xFFFF minus the char, so
                    // 0x0041 becomes 0xFFBE.
                    sb.append(((char) ~sc[i]));
            }
        }
        return sb.toString();
    }

    // Same mask as decodeSimple, with keys and restart checks taken from keysA.
    private static String decodeKeyed(String str) {
        restart:
        while (true) {
            // A restart drops this builder and starts again at index 0, and the appended
            // characters never depend on the keys, so a restart cannot change the returned string.
            StringBuilder sb = newBuilder();
            char[] sc = toCharArray(str);
            for (int i = 0; i < sc.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendChar2(sb, (char) (sc[i] ^ 0x36b93));
                        int key = keysA[1];
                        if (key >= 0) {
                            int check;
                            // On the second pass key is 5367471, below its divisor 5367471 ^
                            // 0xf67b51 (10984958), so the remainder is 5367471 itself and the loop
                            // ends within two passes.
                            do {
                                check = key % (0xf67b51 ^ key);
                                key = 5367471;
                            } while (check != 5367471);
                        }
                        break;
                    }
                    case 1: {
                        appendChar1(sb, (char) (sc[i] ^ 0x582b4800));
                        int key = keysA[2];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x3fe317e ^ key);
                                key = 67193857;
                            } while (check != 67193857);
                        }
                        break;
                    }
                    case 2: {
                        appendChar0(sb, (char) (sc[i] ^ 0x50d116a9));
                        int key = keysA[3];
                        if (key >= 0 && (key & (0x2033f01 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendChar3(sb, (char) ~sc[i]);
                        int key = keysA[0];
                        if (key >= 0 && key % (0x4da6e97 ^ key) == 0) {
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
     * Entries 1, 2, 3 and 0 feed the checks at positions 0, 1, 2 and 3 of decodeKeyed; changing
     * them changes whether those checks loop or restart.
     */
    private static int keysA[] = {44924521, 61682958, 96304403, 3222261};

    /**
     * Thin static wrappers over StringBuilder and String calls used by decodeKeyed; the four
     * appendChar variants behave identically.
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

    public static ImageFetchThread getTarget(DrawableRunner callback) {
        return (ImageFetchThread) callback.target;
    }

    public static NinePatchDrawable getDrawable(DrawableRunner callback) {
        return (NinePatchDrawable) callback.drawable;
    }

    /**
     * Calls applyDrawableB on the given thread. keysB[0] is 56350701, above 0xd0b4f2 (13677810),
     * so the same bit-subset test as in run() fails and the call happens once.
     */
    public static void invokeDrawableAction(ImageFetchThread imageOperation, NinePatchDrawable drawable) {
        do {
            imageOperation.applyDrawableB(drawable);
        } while (keysB[0] >= 0 && (keysB[0] & (keysB[0] ^ 0xd0b4f2)) == 0);
    }

    private static int keysC[] = {29839071};
    private static int keysB[] = {56350701};
}
