/*
 * Stateless click listener that forwards each click to UploadProgressBeanListener.handleClick and
 * then runs a guard check. INSTANCE is built through createInstance when the class is initialised.
 * The private constructor means new objects come only from that factory. The two decoders apply
 * the same four-position mask scheme with different constants, and neither is called from this
 * file.
 */
package com.taobao.accs;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class ClickRouter implements View.OnClickListener {
    private static int[] clickGuard = {22739431};
    private static int[] uploadGuard = {4862188};
    private static int[] decodeGuards = {24455390, 50370395, 39428558, 84366585};
    /**
     * Holds no fields, so this one object can be set as the listener on any number of views.
     */
    public static final ClickRouter INSTANCE = createInstance();

    private ClickRouter() {
    }

    public static ClickRouter createInstance() {
        return new ClickRouter();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * All four append the char as given; masking happens in the decoder before the call.
     */
    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendPlain(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendMasked(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendMaskedHigh(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The do-while always calls handleClick at least once and repeats it only while the
     * uploadGuard condition holds.
     */
    public static void dispatchClick(View view) {
        do {
            UploadProgressBeanListener.handleClick(view);
        } while (uploadGuard[0] >= 0 && (uploadGuard[0] & (0x5bdad6c ^ uploadGuard[0])) == 0);
    }

    /**
     * Cases 0 and 2 can restart the decode from the beginning through retrySeed. Case 1 spins on
     * its guard, and case 3 only reads a guard value.
     */
    private static String decodeWithRetry(String input) {
        int guard;
        retrySeed:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // Only the low 16 bits of each mask take effect after the char cast.
                        appendPlain(sb, (char) (chars[i] ^ 0x3897b));
                        guard = decodeGuards[1];
                        if (guard >= 0 && (guard & (0x5db334 ^ guard)) == 0) {
                            continue retrySeed;
                        }
                        break;
                    case 1:
                        appendMasked(sb, (char) (chars[i] ^ 0x58381c2b));
                        guard = decodeGuards[2];
                        if (guard >= 0) {
                            do {
                            } while ((guard & (0x18e0f96 ^ guard)) <= 0);
                        }
                        break;
                    case 2:
                        appendMaskedHigh(sb, (char) (chars[i] ^ 0xd9694744));
                        guard = decodeGuards[3];
                        if (guard >= 0 && (guard & (0x9bd242 ^ guard)) == 0) {
                            continue retrySeed;
                        }
                        break;
                    default:
                        appendComplement(sb, (char) ~chars[i]);
                        guard = decodeGuards[0];
                        break;
                }
            }
            return buildString(sb);
        }
    }

    /**
     * Uses the same mod-4 layout as decodeWithRetry but with different masks and no guards, so the
     * two give different output for the same input.
     */
    private static String decodeText(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x44ac2));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x587e7c21));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xb74e4bdf));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
        int guard = clickGuard[0];
        if (guard >= 0) {
            // Guard loop; ends once the fixed value is reached.
            int masked;
            do {
                masked = guard & (0xdc6638 ^ guard);
                guard = 16947655;
            } while (masked != 16947655);
        }
    }
}
