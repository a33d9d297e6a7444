/*
 * Deprecated interface whose static routines turn an encoded string back into text by masking each
 * char according to its position mod 4, alongside one abstract method, initialize, that
 * implementers supply. decode sends every char through the pass-through StringBuilder helpers and
 * reads an entry of keys after each one. decodeSimple applies different mask constants inline and
 * reads no keys. Neither routine keeps state between calls.
 */
package androidx.core;

import android.content.Context;

import com.taobao.statistic.g_2;

@Deprecated
public interface k_2 {

    /**
     * Interface fields are implicitly public static final, so the array reference is fixed, but
     * its four entries stay writable; decode reads indexes 0 to 3.
     */
    int[] keys = {65741015, 72678309, 53547638, 16183716};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXor0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXor1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXor2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Undoes a per-position XOR mask; the key checks only steer control flow.
    static String decode(String en) {
        // The label lets the position 2 branch drop the partial output and rebuild from an empty
        // builder; when no branch restarts, one pass over the chars returns.
        restart:
        while (true) {
            StringBuilder de = newBuilder();
            char[] cs = toCharArray(en);
            for (int i = 0; i < cs.length; i++) {
                // Index mod 4 picks the treatment, so positions 0, 4, 8 share one mask, 1, 5, 9
                // the next, and so on. The char cast keeps only the low 16 bits of each int mask.
                // At position 3 a char is complemented, so 'A' (0x41) becomes 0xFFBE.
                switch (i % 4) {
                    case 0:
                        {
                            appendXor0(de, (char) (cs[i] ^ 0x35961));
                            int k = keys[1];
                            if (k >= 0) {
                                while ((k & (0x20f2626 ^ k)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXor1(de, (char) (cs[i] ^ 0x581f821b));
                            int k = keys[2];
                            if (k >= 0 && k % (0x589ae63 ^ k) == 53547638) {}
                            break;
                        }
                    case 2:
                        {
                            appendXor2(de, (char) (cs[i] ^ 0x1f7470c3));
                            int k = keys[3];
                            // The restart depends only on keys[3] and a constant, so on a given
                            // run it fires the same way on every call.
                            if (k >= 0 && (k & (0x18eecea ^ k)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(de, (char) ~cs[i]);
                            int k = keys[0];
                            break;
                        }
                }
            }
            return buildString(de);
        }
    }

    /**
     * Same position-based scheme with different constants and no key reads, so it is not
     * interchangeable with decode. An empty input returns an empty string.
     */
    static String decodeSimple(String en) {
        StringBuilder de = new StringBuilder();
        char[] cs = en.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    de.append((char) (cs[i] ^ 0x4dcf3));
                    break;
                case 1:
                    de.append((char) (cs[i] ^ 0x59d3f0a4));
                    break;
                case 2:
                    de.append((char) (cs[i] ^ 0xa0e17c5b));
                    break;
                default:
                    de.append((char) ~cs[i]);
                    break;
            }
        }
        return de.toString();
    }

    /**
     * l_2 satisfies this with an empty body.
     */
    void initialize(Context context, g_2 xorMap);
}
