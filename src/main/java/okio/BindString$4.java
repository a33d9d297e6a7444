/*
 * Carries a Bitmap and a DimenUtils value as two final fields set once by the constructor, with no
 * other instance behaviour. The static part holds XOR-by-position string transforms. pC makes one
 * direct pass. px goes through the append wrappers, tests an entry of mvv after each character,
 * and restarts when the index-1 test gives a zero remainder.
 */
package okio;

import android.graphics.Bitmap;

import com.kotlin.basiclib.base.DimenUtils;

public class BindString$4 {

    public static String leA(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder leu() {
        return new StringBuilder();
    }

    public static char[] lev(String s) {
        return s.toCharArray();
    }

    public static StringBuilder lew(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lex(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder ley(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lez(StringBuilder sb, char c) { return sb.append(c); }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String pC(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: sb.append((char) (chars[i] ^ 0x43594));  break;
                case 1: sb.append((char) (chars[i] ^ 0x58724c62));  break;
                case 2: sb.append((char) (chars[i] ^ 0x85d241ff));  break;
                default: sb.append((char) (~chars[i])); break;
            }
        }
        return sb.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String px(String input) {
        restart:
        while (true) {
            StringBuilder sb = leu();
            char[] chars = lev(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb = lex(sb, (char) (chars[i] ^ 0x46e6d));
                        // The body is empty, so only the evaluation matters. If mvv[1] equals
                        // 0x5a4bb4e, the divisor is zero and an exception is thrown.
                        if (mvv[1] >= 0 && mvv[1] % (0x5a4bb4e ^ mvv[1]) == 43391367) {}
                        break;
                    case 1:
                        sb = ley(sb, (char) (chars[i] ^ 0x588c25ed));
                        if (mvv[2] < 0 || mvv[2] % (0x1c2332 ^ mvv[2]) != 0) break;
                        continue restart;
                    case 2:
                        sb = lez(sb, (char) (chars[i] ^ 0xea73ec42));
                        if (mvv[3] < 0) break;
                        while (mvv[3] % (0x243a7f1 ^ mvv[3]) <= 0) {}
                        break;
                    default: {
                        sb = lew(sb, (char) (~chars[i]));
                        int key = mvv[0];
                        if (key < 0) break;
                        int masked;
                        do {
                            masked = key & (0x184e6a6 ^ key);
                            key = 7012432;
                        } while (masked != 7012432);
                        break;
                    }
                }
            }
            return leA(sb);
        }
    }

    /**
     * Declared after px, but static initializers run before a static method of the class is
     * called, so px sees the filled array.
     */
    private static int[] mvv = {32195792, 43391367, 49012871, 17540408};

    public final DimenUtils b;
    public final Bitmap a;

    /**
     * References are stored as given, with no null check, so either field may be null.
     */
    public BindString$4(Bitmap bitmap, DimenUtils value) {
        this.a = bitmap;
        this.b = value;
    }
}
