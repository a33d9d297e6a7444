/*
 * Acts as a q_2 callback. a(Object) casts its argument to R$dimen and hands it to
 * UploadProgressBeanDimenHandler.handle through kcH. Each of these two methods then runs a short
 * loop on lmV or lmS that ends by its second pass. The constructor is private, so the single
 * shared instance is made by kcz when the class initializes. The class also holds two private
 * XOR-by-position string transforms with its own keys.
 */
package okio;

import com.nornenix.ebook.app.bean.UploadProgressBeanDimenHandler;
import com.google.utils.q_2;
import com.tencent.open.R$dimen;

public final class BindString$3 implements q_2 {

    private static int[] lmU = {60360809, 67390348, 14328075, 99404262};
    private static int[] lmV = {17386333};
    private static int[] lmS = {74068227};

    @Override
    public final void a(Object o) {
        // An argument that is not an R$dimen throws ClassCastException here. Null passes the cast
        // and goes on to handle.
        kcH((R$dimen) o);
        int result = lmV[0];
        if (result >= 0) {
            int masked;
            do {
                // a & (k ^ a) keeps the bits of a that are not set in k, so it equals a exactly
                // when a and k share no bits. 17385809 shares none with 0x220a60c, so from the
                // second pass the test matches and the loop stops.
                masked = result & (0x220a60c ^ result);
                result = 17385809;
            } while (masked != 17385809);
            return;
        }
    }

    public static void kcH(R$dimen dimen) {
        UploadProgressBeanDimenHandler.handle(dimen);
        int result = lmS[0];
        if (result >= 0) {
            int rest;
            do {
                // On the first pass, lmS[0] equal to 0x3a7f35 would make the divisor zero. After
                // that, result is 1696461 and the divisor is 1696461 ^ 0x3a7f35 = 2334200, which
                // is larger, so the remainder is 1696461 and the loop ends.
                rest = result % (0x3a7f35 ^ result);
                result = 1696461;
            } while (rest != 1696461);
            return;
        }
    }

    private BindString$3() {}

    /**
     * Built through kcz during class initialization. kcz is the only caller of the private
     * constructor shown.
     */
    public static final BindString$3 a = kcz();

    public static BindString$3 kcz() {
        return new BindString$3();
    }

    public static StringBuilder kcA() {
        return new StringBuilder();
    }

    public static char[] kcB(String s) {
        return s.toCharArray();
    }

    public static StringBuilder kcC(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kcD(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kcE(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kcF(StringBuilder sb, char c) { return sb.append(c); }

    public static String kcG(StringBuilder sb) {
        return sb.toString();
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String nQ(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x563a2));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5a09f33e));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xa05f8242));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }

        return sb.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String nL(String input) {
        restart:
        while (true) {
            StringBuilder sb = kcA();
            char[] chars = kcB(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb = kcD(sb, (char) (chars[i] ^ 0x48ca5));
                        if (lmU[1] < 0 || (lmU[1] & (0x5ad3f65 ^ lmU[1])) != 0) break;
                        continue restart;
                    case 1:
                        sb = kcE(sb, (char) (chars[i] ^ 0x588fbe05));
                        // The body is empty, but the condition is still evaluated, so lmU[2] equal
                        // to 0x453511b would throw ArithmeticException from a zero divisor.
                        if (lmU[2] >= 0 && lmU[2] % (0x453511b ^ lmU[2]) == 14328075) {}
                        break;
                    case 2:
                        sb = kcF(sb, (char) (chars[i] ^ 0xef3c07f8));
                        if (lmU[3] < 0) break;
                        while (lmU[3] % (0x290ef09 ^ lmU[3]) <= 0) {}
                        break;
                    default: {
                        sb = kcC(sb, (char) (~chars[i]));
                        int key = lmU[0];
                        if (key < 0) break;
                        int masked;
                        do {
                            // Repeats until the masked value equals 34603072. From the second
                            // pass, the value tested is that constant rather than lmU[0].
                            masked = key & (0x18bdb2b ^ key);
                            key = 34603072;
                        } while (masked != 34603072);
                        break;
                    }
                }
            }
            return kcG(sb);
        }
    }
}
