/*
 * Declares an abstract dump method taking a string, a file descriptor, a writer and an argument
 * array, plus a static factory that builds a DumpableWrapperImpl from a ValueSupplier. The factory
 * reads one more value from the same object through its R$color type and passes both to the
 * implementation, so callers must supply one object that is both types. The other static members
 * are string routines and StringBuilder wrappers that share only the xorKeys table.
 */
package com.taobao.agoo;

import com.huawei.android.hms.agent.R$color;
import com.taobao.accs.DumpableWrapperImpl;
import com.tencent.collection.ValueSupplier;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class DumpableWrapper {
    /**
     * Read by decodeKeyed only: entry 1 for position 0, 2 for position 1, 3 for position 2 and 0
     * for position 3.
     */
    private static int xorKeys[] = {92445179, 56431640, 80367707, 6741200};

    /**
     * The return type requires DumpableWrapperImpl to be a subclass of this class, so callers see
     * only the abstract dump method.
     */
    public static DumpableWrapper createWrapper(ValueSupplier valueSupplier) {
        // The supplier must also be an R$color, or the cast throws ClassCastException before any
        // wrapper is built. Its b() result is passed alongside the supplier itself.
        return new DumpableWrapperImpl(valueSupplier, ((R$color) valueSupplier).b());
    }

    /**
     * Thin static wrappers over StringBuilder and String calls used by decodeKeyed; the appendChar
     * variants are interchangeable.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar3(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses the per-position XOR / complement mask of an obfuscated string.
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder("");
        char[] sc = str.toCharArray();
        // After the char cast the keys act as 0x14d0, 0xd9c9 and 0xb12c at positions 0, 1 and 2;
        // 0x0041 at position 0 becomes 0x1491. Running the output through again returns the input.
        for (int i = 0; i < sc.length; ++i) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (sc[i] ^ 0x314d0));
                    break;
                case 1:
                    sb.append((char) (sc[i] ^ 0x580dd9c9));
                    break;
                case 2:
                    sb.append((char) (sc[i] ^ 0xe88fb12c));
                    break;
                default:
                    sb.append(((char) ~sc[i]));
            }
        }
        return sb.toString();
    }

    // Same mask as decodeSimple, with keys and restart checks taken from xorKeys.
    private static String decodeKeyed(String str) {
        restart:
        while (true) {
            // A restart rebuilds from index 0 with key-independent characters, so the returned
            // string is the same either way.
            StringBuilder sb = newBuilder();
            char[] sc = toCharArray(str);
            for (int i = 0; i < sc.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendChar2(sb, (char) (sc[i] ^ 0x305f1));
                        int key = xorKeys[1];
                        // key & (key ^ 0x44a3bd4) equals key & ~0x44a3bd4, so a restart happens
                        // only when every set bit of xorKeys[1] also lies in 0x44a3bd4.
                        if (key >= 0 && (key & (0x44a3bd4 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendChar1(sb, (char) (sc[i] ^ 0x56dae528));
                        int key = xorKeys[2];
                        if (key >= 0 && key % (0x13a808e ^ key) == 80367707) {
                        }
                        break;
                    }
                    case 2: {
                        appendChar0(sb, (char) (sc[i] ^ 0x15d61a26));
                        int key = xorKeys[3];
                        if (key >= 0) {
                            // A non-negative key gives a non-negative remainder, so the empty loop
                            // can spin only on a zero remainder; with 6741200 the divisor
                            // 0x14bc966 ^ 6741200 is 19731894, larger than the key, so the
                            // remainder is the key and the loop is skipped.
                            while (key % (0x14bc966 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendChar3(sb, (char) ~sc[i]);
                        int key = xorKeys[0];
                        if (key >= 0) {
                            int check;
                            do {
                                // 92412064 (0x58218a0) shares no set bit with 0xd835b, so on the
                                // second pass check equals it and the loop ends within two passes.
                                check = key & (0xd835b ^ key);
                                key = 92412064;
                            } while (check != 92412064);
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Abstract, so every concrete wrapper supplies the output; this class writes nothing itself.
     */
    @Deprecated
    public abstract void dump(String s, FileDescriptor fd, PrintWriter writer, String[] args);
}
