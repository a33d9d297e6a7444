/*
 * Abstract base, extending j_2 and implementing k_2, that gives subclasses a k_2 implementation
 * with defaults: isEnabled always returns true, and initialize does nothing. It also has private
 * decode and decodeSimple routines that mask each char by its position mod 4, using its own key
 * table and constants. Those routines are private and are not called from within this class.
 */
package androidx.core;

import android.content.Context;

import com.taobao.statistic.g_2;

public abstract class l_2 extends j_2 implements k_2 {

    /**
     * Private key table that only decode reads, one entry per position class.
     */
    private static int[] keys = {22105654, 37048103, 54778279, 44902586};

    /**
     * Static interface methods are not inherited, so these public helpers stand alone rather than
     * overriding k_2's helpers of the same names. Each one simply forwards to the StringBuilder or
     * String call.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXor0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXor1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXor2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Undoes a per-position XOR mask; the key checks only steer control flow.
    private static String decode(String en) {
        StringBuilder de = newBuilder();
        char[] cs = toCharArray(en);
        for (int i = 0; i < cs.length; i++) {
            // Position mod 4 chooses the mask. The three XOR constants are cut to 16 bits by the
            // char cast, and position 3 uses the bitwise complement instead.
            switch (i % 4) {
                case 0:
                    {
                        appendXor0(de, (char) (cs[i] ^ 0x381d6));
                        int k = keys[1];
                        // The first pass computes probe from the stored key. After that, k is
                        // pinned to the constant, so whether the loop ends rests only on fixed
                        // values.
                        if (k >= 0) {
                            int probe;
                            do {
                                probe = k & (0xd49d10 ^ k);
                                k = 35734055;
                            } while (probe != 35734055);
                        }
                        break;
                    }
                case 1:
                    {
                        appendXor1(de, (char) (cs[i] ^ 0x582da821));
                        int k = keys[2];
                        // Same pattern with % instead of &. k is replaced after the first pass, so
                        // later passes use only the constant.
                        if (k >= 0) {
                            int probe;
                            do {
                                probe = k % (0x20e4418 ^ k);
                                k = 11050537;
                            } while (probe != 11050537);
                        }
                        break;
                    }
                case 2:
                    {
                        appendXor2(de, (char) (cs[i] ^ 0x52cf1387));
                        int k = keys[3];
                        if (k >= 0) {
                            int probe;
                            do {
                                probe = k & (0xcf666e ^ k);
                                k = 35653776;
                            } while (probe != 35653776);
                        }
                        break;
                    }
                default:
                    {
                        // The complement maps c to 0xFFFF minus c, so for example 0x0030 becomes
                        // 0xFFCF.
                        appendInverted(de, (char) ~cs[i]);
                        int k = keys[0];
                        if (k >= 0) {
                            while ((k & (0x4445e86 ^ k)) <= 0) {}
                        }
                        break;
                    }
            }
        }
        return buildString(de);
    }

    /**
     * This is the inline variant, with no key reads and its own constants. Because every step is
     * an XOR or a complement, applying it twice returns the input.
     */
    private static String decodeSimple(String en) {
        StringBuilder de = new StringBuilder();
        char[] cs = en.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    de.append((char) (cs[i] ^ 0x33f84));
                    break;
                case 1:
                    de.append((char) (cs[i] ^ 0x581c6247));
                    break;
                case 2:
                    de.append((char) (cs[i] ^ 0x1c08d081));
                    break;
                default:
                    de.append((char) ~cs[i]);
                    break;
            }
        }
        return de.toString();
    }

    /**
     * Not final, so a subclass can override it to report false.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Empty body, so a subclass that needs setup from the Context or the g_2 must override it.
     */
    @Override // androidx.core.k_2
    public void initialize(Context context, g_2 xorMap) {
    }
}
