/*
 * Adapts a one-argument callback into a two-argument handler call. a receives an Object, casts it
 * to R$dimen and passes it to the stored handler's initializeBean together with the Activity
 * captured at construction. Both fields are final and read through static getters, so every call
 * of a uses the same handler and activity. R$dimen here is the imported type, which takes
 * precedence over any same-named type in this package. The other statics are string helpers, and
 * the two private transforms pick XOR or complement by character position.
 */
package com.google.gson;

import android.app.Activity;

import com.taobao.accs.R$dimen;

public final class m_2 implements com.google.utils.q_2 {
    private final c$1 handler;
    private final Activity activity;
    private static int[] runKeys = {85927447};
    private static int[] decodeKeys = {57140791, 27478341, 16299374, 42251460};
    private static int[] callKeys = {87107450};

    public m_2(c$1 handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String data) {
        return data.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    /**
     * The effective constants after the char cast are 0xCABC, 0x055A and 0xC05E for positions 0 to
     * 2, and position 3 is complemented. For example, 'a' (0x0061) at i = 1 becomes 0x0061 ^
     * 0x055A = 0x053B. Applying the method twice returns the input.
     */
    private static String decodeXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4cabc));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59d2055a));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x7b2ec05e));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharFour(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static String toText(StringBuilder sb) {
        return sb.toString();
    }

    public static c$1 getHandler(m_2 resultHandler) {
        return resultHandler.handler;
    }

    public static Activity getActivity(m_2 resultHandler) {
        return resultHandler.activity;
    }

    /**
     * Arguments reach initializeBean in the order activity, then dimen. Any exception it throws
     * propagates to the caller of a.
     */
    public static void dispatchToHandler(c$1 handler, Activity activity, R$dimen dimen) {
        handler.initializeBean(activity, dimen);
        int key = callKeys[0];
        if (key >= 0) {
            while ((key & (0x3796440 ^ key)) <= 0) {
            }
        }
    }

    /**
     * Same positional scheme as decodeXor, but with effective constants 0x142B, 0x0A27 and 0x505F.
     * The key checks read decodeKeys only and never change sb, so the output is as long as the
     * input.
     */
    private static String decodeXorSecond(String data) {
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(data);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharTwo(sb, (char) (chars[i] ^ 0x4142b));
                    int key = decodeKeys[1];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0x892bf6 ^ key);
                            key = 7923346;
                        } while (remainder != 7923346);
                    }
                    break;
                }
                case 1: {
                    appendCharThree(sb, (char) (chars[i] ^ 0x58650a27));
                    int key = decodeKeys[2];
                    if (key >= 0) {
                        while (key % (0x2c2e13b ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendCharFour(sb, (char) (chars[i] ^ 0x77c9505f));
                    int key = decodeKeys[3];
                    if (key >= 0) {
                        while (key % (0x3f026dc ^ key) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    appendCharOne(sb, (char) ~chars[i]);
                    int key = decodeKeys[0];
                    break;
                }
            }
        }
        return toText(sb);
    }

    /**
     * A null obj passes the cast and reaches initializeBean as null. Any other non-R$dimen object
     * fails with ClassCastException before the handler runs. The dispatch sits in a do-while, so
     * it happens at least once, and the repeat test reads only runKeys[0].
     */
    @Override
    public final void a(Object obj) {
        int key;
        do {
            dispatchToHandler(getHandler(this), getActivity(this), (R$dimen) obj);
            key = runKeys[0];
        } while (key >= 0 && (key & (0x296528 ^ key)) == 0);
    }
}
