/*
 * Adapter, extending R$attr, that reads and writes a nullable double through thin static wrappers
 * around a reader (R$color) and a writer (q_2). resolveColor checks the next token: on the NULL
 * token it consumes that token and returns null, otherwise it returns the value from readDouble.
 * applyToTarget writes null for a null value. For any other value it passes the unboxed double to
 * R$string.a, then writes the original Number. Private decode and decodeSimple routines apply a
 * per-position mask of their own.
 */
package androidx.core;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.huawei.updatesdk.R$id;
import com.taobao.accs.R$color;

public class m_2 extends R$attr {

    /**
     * Four key tables, each read by one routine: nullKeys by resolveColor, numberKeys by
     * applyToTarget, stringKeys by decode, boolKeys by skipNull. They are only read into locals,
     * so none of them changes a returned value.
     */
    private static int[] nullKeys = {76927114};
    private static int[] numberKeys = {9450724, 39274101, 97116110};
    private static int[] stringKeys = {46421204, 23595400, 18462950, 81450778};
    private static int[] boolKeys = {1420887};

    /**
     * The argument is discarded and no fields are set, so one instance holds no per-call state.
     */
    public m_2(R$string parser) {
    }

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

    /**
     * resolveColor compares this result with R$id.NULL to choose between the null path and the
     * number path.
     */
    public static R$id peekToken(R$color reader) {
        return reader.A();
    }

    /**
     * Called only on the NULL branch of resolveColor, before it returns null. The key read after
     * reader.x() has no effect.
     */
    public static void skipNull(R$color reader) {
        reader.x();
        int k = boolKeys[0];
    }

    public static double readDouble(R$color reader) {
        return reader.t();
    }

    public static q_2 writeNull(q_2 writer) {
        return writer.o();
    }

    /**
     * applyToTarget uses this unboxed value only for the R$string.a call. The writer still
     * receives the Number object itself.
     */
    public static double unboxDouble(Number number) {
        return number.doubleValue();
    }

    public static q_2 writeNumber(q_2 writer, Number value) {
        return writer.a(value);
    }

    // Undoes a per-position XOR mask; the key checks only steer control flow.
    private static String decode(String en) {
        // Positions 0, 1 and 3 can each send control back here to rebuild from an empty builder.
        // Position 2 can only stay in its inner loop.
        restart:
        while (true) {
            StringBuilder de = newBuilder();
            char[] cs = toCharArray(en);
            for (int i = 0; i < cs.length; i++) {
                // Index mod 4 picks the mask: 16-bit XORs at positions 0 to 2, and complement at
                // position 3.
                switch (i % 4) {
                    case 0:
                        {
                            appendXor0(de, (char) (cs[i] ^ 0x3f9f5));
                            int k = stringKeys[1];
                            if (k >= 0 && k % (0x5bfa3ab ^ k) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXor1(de, (char) (cs[i] ^ 0x5861e427));
                            int k = stringKeys[2];
                            if (k >= 0 && (k & (0x1dbfa29 ^ k)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXor2(de, (char) (cs[i] ^ 0x50871421));
                            int k = stringKeys[3];
                            if (k >= 0) {
                                while (k % (0x5d4ee64 ^ k) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(de, (char) ~cs[i]);
                            int k = stringKeys[0];
                            if (k >= 0 && (k & (0x26326f5 ^ k)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return buildString(de);
        }
    }

    private static String decodeSimple(String en) {
        StringBuilder de = new StringBuilder();
        char[] cs = en.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    de.append((char) (cs[i] ^ 0x41353));
                    break;
                case 1:
                    de.append((char) (cs[i] ^ 0x5864fff5));
                    break;
                case 2:
                    de.append((char) (cs[i] ^ 0x77c850fc));
                    break;
                default:
                    de.append((char) ~cs[i]);
                    break;
            }
        }
        return de.toString();
    }

    @Override
    public Object resolveColor(R$color in) {
        // A NULL token yields a Java null. Any other token is read as a double and autoboxed, so
        // callers get either null or a Double.
        if (peekToken(in) == R$id.NULL) {
            skipNull(in);
            int k = nullKeys[0];
            return null;
        }
        return readDouble(in);
    }

    @Override
    public void applyToTarget(q_2 out, Object value) {
        Number number;
        int k;
        // value must be null or a Number, since the cast throws ClassCastException for any other
        // type. The loop repeats the cast and the R$string.a call only while the numberKeys[1]
        // test holds, which depends solely on constants.
        do {
            number = (Number) value;
            // The null path writes a null token and returns early, so nothing below runs for it.
            if (number == null) {
                writeNull(out);
                int nullKey = numberKeys[0];
                if (nullKey >= 0 && nullKey % (0x1bda506 ^ nullKey) == 9450724) {}
                return;
            }
            // R$string.a receives the value as a double, for example 3.0 for Integer 3. Any result
            // is discarded.
            R$string.a(unboxDouble(number));
            k = numberKeys[1];
        } while (k >= 0 && (k & (0x57b8f88 ^ k)) == 0);

        // The original Number is written, not the double, so an Integer 3 reaches writer.a as
        // Integer 3.
        writeNumber(out, number);
        int tailKey = numberKeys[2];
        if (tailKey >= 0) {
            while ((tailKey & (0x206b20f ^ tailKey)) <= 0) {}
        }
    }
}
