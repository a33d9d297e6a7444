/*
 * Implements h_2 with a check and a builder. a(Object) returns true for any argument, null
 * included. The four-argument a wraps the model in a new R$layout and a new ConnectionSpec and
 * pairs them in a new xa.a, built from the model alone. lOK creates a shared raw-typed instance a,
 * and the public constructor stays available. The private transforms qW and qQ XOR each character
 * with a key chosen by its index modulo 4.
 */
package okio;

import android.xa;

import com.google.android.R$layout;
import com.google.android.h_2;
import com.xiaomi.push.R$drawable;

public class BindString$8<Model> implements h_2 {

    private static int[] nmm = {59127013, 61798986, 27969446, 18965454};

    /**
     * Raw type, so the Model parameter is not fixed for this shared instance.
     */
    public static final BindString$8 a = lOK();

    @Deprecated
    public BindString$8() {}

    public static BindString$8 lOK() {
        return new BindString$8<>();
    }

    @Override
    public boolean a(Object o) {
        return true;
    }

    @Override
    public xa.a a(Object model, int i, int i2, R$drawable drawable) {
        // Each call builds two new wrapper objects around the same model.
        return new xa.a<>(lOS(model), lOT(model));
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String qW(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x3d0e7));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5853b9c2));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x1c0457b5));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }

        return sb.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String qQ(String input) {
        restart:
        while (true) {
            StringBuilder sb = lOL();
            char[] chars = lOM(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb = lOO(sb, (char) (chars[i] ^ 0x49789));
                        // Keeps the character when nmm[1] is negative or the mask is nonzero. A
                        // zero mask discards the builder and starts over.
                        if (nmm[1] < 0 || (nmm[1] & (0x2a4730e ^ nmm[1])) != 0) break;
                        continue restart;
                    case 1:
                        sb = lOP(sb, (char) (chars[i] ^ 0x59c23e0a));
                        if (nmm[2] >= 0) {
                            // Goes on only when the masked value is positive. Nothing inside
                            // changes nmm, so the value on entry decides the outcome.
                            while ((nmm[2] & (0x31e4d17 ^ nmm[2])) <= 0) {}
                        }
                        break;
                    case 2:
                        sb = lOQ(sb, (char) (chars[i] ^ 0x461c69d5));
                        if (nmm[3] >= 0) {
                            while (nmm[3] % (0xac704 ^ nmm[3]) <= 0) {}
                        }
                        break;
                    default:
                        sb = lON(sb, (char) (~chars[i]));
                        if (nmm[0] >= 0) {
                            while ((nmm[0] & (0x5bca6f9 ^ nmm[0])) <= 0) {}
                        }
                        break;
                }
            }
            return lOR(sb);
        }
    }

    public static StringBuilder lOL() {
        return new StringBuilder();
    }

    public static char[] lOM(String s) {
        return s.toCharArray();
    }

    public static StringBuilder lON(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lOO(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lOP(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder lOQ(StringBuilder sb, char c) { return sb.append(c); }

    public static String lOR(StringBuilder sb) { return sb.toString(); }

    public static R$layout lOS(Object o) { return new R$layout(o); }

    /**
     * The diamond infers the type argument, but the method returns the raw ConnectionSpec type.
     */
    public static ConnectionSpec lOT(Object o) {
        return new ConnectionSpec<>(o);
    }
}
