/*
 * A Runnable that captures an ImageFetchThread and a NinePatchDrawable at construction. When run,
 * it passes the drawable to target.applyDrawableA. run reaches the fields through static getters
 * and a static applyDrawable, and each step is wrapped in a do-while guard. decodeLabel uses the
 * four-position mask scheme and is not called from this file.
 */
package com.taobao.accs;

import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.os.ImageFetchThread;

public final class DrawableRunnable implements Runnable {
    private static int[] runGuard = {18737997};
    private static int[] applyGuard = {90398861};
    private static int[] decodeGuards = {13359012, 82266180, 13462305, 38988278};
    /**
     * Final fields fix the target and drawable for every run of this object.
     */
    private final ImageFetchThread target;
    private final NinePatchDrawable drawable;

    public DrawableRunnable(ImageFetchThread target, NinePatchDrawable drawable) {
        this.target = target;
        this.drawable = drawable;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendPlain(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMasked(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMaskedHigh(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static ImageFetchThread getTarget(DrawableRunnable runnable) {
        return runnable.target;
    }

    public static NinePatchDrawable getDrawable(DrawableRunnable runnable) {
        return runnable.drawable;
    }

    /**
     * applyDrawableA is always called at least once; it repeats only while the applyGuard test
     * holds. A null target throws NullPointerException.
     */
    public static void applyDrawable(ImageFetchThread target, NinePatchDrawable drawable) {
        do {
            target.applyDrawableA(drawable);
        } while (applyGuard[0] >= 0 && (applyGuard[0] & (0x1deb03e ^ applyGuard[0])) == 0);
    }

    /**
     * Unlike the other decoders, this one has no restart label, so each char is appended exactly
     * once in a single pass.
     */
    private static String decodeLabel(String input) {
        StringBuilder sb = newStringBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendPlain(sb, (char) (chars[i] ^ 0x4b4d9));
                    int guard = decodeGuards[1];
                    if (guard >= 0) {
                        do {
                        } while (guard % (0x51ac7d1 ^ guard) <= 0);
                    }
                    break;
                case 1:
                    appendMasked(sb, (char) (chars[i] ^ 0x59c5ce56));
                    guard = decodeGuards[2];
                    if (guard >= 0) {
                        int masked;
                        do {
                            // The masked value is recomputed from a fixed guard after the first
                            // pass, which ends this loop.
                            masked = guard & (0x5c878f ^ guard);
                            guard = 8480800;
                        } while (masked != 8480800);
                    }
                    break;
                case 2:
                    appendMaskedHigh(sb, (char) (chars[i] ^ 0x6d879992));
                    guard = decodeGuards[3];
                    if (guard >= 0) {
                        do {
                        } while (guard % (0x2d1fa67 ^ guard) <= 0);
                    }
                    break;
                default:
                    // Bitwise complement flips all 16 bits, so for example 0x0000 becomes 0xFFFF.
                    appendComplement(sb, (char) ~chars[i]);
                    guard = decodeGuards[0];
                    if (guard >= 0 && guard % (0x121b293 ^ guard) == 13359012) {
                    }
                    break;
            }
        }
        return buildString(sb);
    }

    @Override
    public final void run() {
        // Fields are read through getters on each iteration; the guard decides whether the
        // drawable is applied again.
        do {
            applyDrawable(getTarget(this), getDrawable(this));
        } while (runGuard[0] >= 0 && (runGuard[0] & (0x30b18ce ^ runGuard[0])) == 0);
    }
}
