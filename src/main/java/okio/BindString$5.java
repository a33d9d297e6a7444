/*
 * Runnable that, when run, takes the R$styleabletyleable object it was built with, casts it to
 * m_2$1 and calls its b() method through the static lpx and lpy helpers. The check on mHX that
 * follows ends run on either branch. The class also holds the append wrappers and two
 * XOR-by-position string transforms. pS tests an entry of mHW after each character and restarts
 * the whole pass when the index-3 mask test gives zero.
 */
package okio;

import androidx.activity.m_2$1;

import com.xiaomi.push.R$styleabletyleable;

public final class BindString$5 implements Runnable {

    private static int[] mHW = {29124433, 91298525, 25597593, 53135297};
    private static int[] mHX = {35145074};
    private static int[] mHV = {84979681};

    /**
     * Set once by the constructor and read only through lpx.
     */
    private final R$styleabletyleable a;

    @Override
    public final void run() {
        // Throws ClassCastException if the stored object is not also an m_2$1. A null field passes
        // the cast and then fails with NullPointerException when lpy calls b().
        lpy((m_2$1) lpx(this));
        int result = mHX[0];
        if (result >= 0) {
            // Both outcomes end the method. Evaluating the test can still throw
            // ArithmeticException if mHX[0] equals 0x4374f2b.
            if (result % (0x4374f2b ^ result) != 35145074) return;
        }
    }

    public static R$styleabletyleable lpx(BindString$5 wrapper) {
        return (R$styleabletyleable) wrapper.a;
    }

    public static void lpy(m_2$1 task) {
        task.b();
        int result = mHV[0];
    }

    public BindString$5(R$styleabletyleable obj) {
        this.a = obj;
    }

    public static StringBuilder lpq() {
        return new StringBuilder();
    }

    public static char[] lpr(String s) {
        return s.toCharArray();
    }

    public static StringBuilder lps(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lpt(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lpu(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lpv(StringBuilder sb, char c) { return sb.append(c); }

    public static String lpw(StringBuilder sb) {
        return sb.toString();
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String pX(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x27de0));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56ae5d61));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x78bca027));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }

        return sb.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String pS(String input) {
        restart:
        while (true) {
            StringBuilder sb = lpq();
            char[] chars = lpr(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        sb = lpt(sb, (char) (chars[i] ^ 0x4f92a));
                        int key = mHW[1];
                        if (key < 0) break;
                        int masked;
                        do {
                            // Repeats until the masked value equals 67177105. After the first pass
                            // key is fixed at that value, so every later pass computes the same
                            // result.
                            masked = key & (0x1f6d16e ^ key);
                            key = 67177105;
                        } while (masked != 67177105);
                        break;
                    }
                    case 1: {
                        sb = lpu(sb, (char) (chars[i] ^ 0x59e0b2e0));
                        int key = mHW[2];
                        if (key < 0) break;
                        int rest;
                        do {
                            rest = key % (0x5a169b6 ^ key);
                            key = 25597593;
                        } while (rest != 25597593);
                        break;
                    }
                    case 2: {
                        sb = lpv(sb, (char) (chars[i] ^ 0xaeb5955c));
                        int key = mHW[3];
                        if (key < 0) break;
                        int masked;
                        do {
                            masked = key & (0x51e7f7d ^ key);
                            key = 35684480;
                        } while (masked != 35684480);
                        break;
                    }
                    default:
                        sb = lps(sb, (char) (~chars[i]));
                        // The character is kept when mHW[0] is negative or the masked value is
                        // nonzero. A zero result discards the builder and restarts from index 0.
                        if (mHW[0] < 0 || (mHW[0] & (0x5c20d6e ^ mHW[0])) != 0) break;
                        continue restart;
                }
            }
            return lpw(sb);
        }
    }
}
