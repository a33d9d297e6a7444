/*
 * Implements R with a single a(R$attr) method that ignores its factory argument and returns the
 * shared BindString$8.a value. A public static instance is built through create() when the class
 * loads, and the deprecated public constructor remains callable. The rest of the class is a
 * private position-keyed string transform and the builder wrappers it calls.
 */
package okio;

import com.google.android.h_2;
import com.huawei.android.hms.pps.R$attr;
import com.xiaomi.push.R;

public class CLongCodec<Model> implements R {
    /**
     * Static initializers run in textual order, so this runs before decodeChecks is assigned;
     * create() only constructs an object, so it does not read that array.
     */
    public static final CLongCodec instance = create();
    // Constants for the opaque loop guards in decodeWithProvider.
    private static int[] decodeChecks = new int[]{2931394, 22824047, 89218486, 26443531};

    @Deprecated
    public CLongCodec() {
    }

    // XORs each character with a key chosen by its position modulo 4.
    private static String decodeWithProvider(String str) {
        // Index mod 4 selects an XOR key, and index 3 is complemented. Because sb is created
        // inside the outer loop, a continue restart rebuilds the result from scratch.
        restart:
        while (true) {
            StringBuilder sb = init();
            char[] chars = toChars(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendFirst(sb, (char) (chars[i] ^ 0x45291));
                        int i2 = decodeChecks[1];
                        if (i2 >= 0 && (i2 & (0x4026d94 ^ i2)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendSecond(sb, (char) (chars[i] ^ 0x587f64de));
                        int i3 = decodeChecks[2];
                        break;
                    case 2:
                        appendThird(sb, (char) (chars[i] ^ 0xb8ca6864));
                        int i4 = decodeChecks[3];
                        if (i4 >= 0) {
                            while (i4 % (0x5a8f7e ^ i4) <= 0) {}
                        }
                        break;
                    default:
                        appendInverted(sb, (char) ~chars[i]);
                        int i5 = decodeChecks[0];
                        if (i5 >= 0) {
                            int r;
                            do {
                                r = i5 % (0x47cf40 ^ i5);
                                i5 = 2931394;
                            } while (r != 2931394);
                        }
                        break;
                }
            }
            return asString(sb);
        }
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String asString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder init() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static CLongCodec create() {
        return new CLongCodec<>();
    }

    @Override
    public h_2 a(R$attr modelLoaderFactory) {
        return BindString$8.a;
    }
}
