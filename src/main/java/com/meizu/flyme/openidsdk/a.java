/*
 * Builds an h_2 for the class pair r and InputStream. a() asks the given factory for its h_2
 * through factory.a(r.class, InputStream.class) and wraps the result in a new
 * com.meizu.cloud.R$color. The class holds no instance state, so each call depends only on what
 * the factory returns. Static one-line StringBuilder and char-array wrappers feed guardedDecode,
 * which, like xorDecode, XORs each char with one of four keys cycling on index modulo 4.
 * guardedDecode also reads the guards table between appends.
 */
package com.meizu.flyme.openidsdk;

import com.google.android.h_2;
import com.taobao.accs.r;

import java.io.InputStream;

public class a implements com.xiaomi.push.R {
    /**
     * Read only by guardedDecode: case 0 reads index 1, case 1 reads index 2, case 2 reads index
     * 3, and the default case reads index 0.
     */
    private static int[] guards = {3111778, 44861109, 52001496, 450665};

    public a() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendSlot3(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Forwards both classes to factory.a unchanged and in the order received.
     */
    public static h_2 resolve(com.huawei.android.hms.pps.R$attr factory, Class fromClass, Class toClass) {
        return factory.a(fromClass, toClass);
    }

    // XOR-decodes a string with a key that cycles every four chars.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        // The char cast keeps the low 16 bits: 0x4725a acts as 0x725a, and
                        // 0x588c9a51 in case 1 acts as 0x9a51.
                        builder.append((char) (chars[i] ^ 0x4725a));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x588c9a51));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xebc618d4));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    // Same scheme as xorDecode, interleaved with guard checks over the guards table.
    private static String guardedDecode(String s) {
        // A continue restart throws away the builder and reruns from index 0, so the result always
        // comes from one full uninterrupted pass.
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendSlot0(builder, (char) (chars[i] ^ 0x49c71));
                            int guard = guards[1];
                            if (guard >= 0 && guard % (0x2f4fa3e ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSlot1(builder, (char) (chars[i] ^ 0x59c30976));
                            int guard = guards[2];
                            // This check has an empty body, so either outcome leaves the builder
                            // unchanged.
                            if (guard >= 0 && guard % (0x3a0c066 ^ guard) == 3313632) {}
                            break;
                        }
                    case 2:
                        {
                            appendSlot2(builder, (char) (chars[i] ^ 0x4663cb82));
                            int guard = guards[3];
                            break;
                        }
                    default:
                        {
                            // Indexes 3, 7, 11 and so on get every bit flipped, the same as XOR
                            // with 0xFFFF.
                            appendSlot3(builder, (char) ~chars[i]);
                            int guard = guards[0];
                            if (guard >= 0) {
                                int probe;
                                do {
                                    probe = guard & (0x55fa668 ^ guard);
                                    guard = 2119938;
                                } while (probe != 2119938);
                            }
                            break;
                        }
                }
            }
            // An empty input never enters the loop and returns an empty string.
            return builderToString(builder);
        }
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr factory) {
        // A new com.meizu.cloud.R$color is built on every call; nothing is cached between calls.
        return new com.meizu.cloud.R$color<>(resolve(factory, r.class, InputStream.class));
    }
}
