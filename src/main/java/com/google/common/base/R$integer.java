/*
 * Declares one abstract method, a, which takes a list of r0 items and a list of Boolean values and
 * returns a boolean. Because a is the only abstract member, a lambda can implement the interface.
 * The static methods form a string-unmasking routine, oe, built on single-call StringBuilder
 * wrappers. oj applies a second fixed position-based mask.
 */
package com.google.common.base;

import android.r0;

import java.util.ArrayList;

public interface R$integer {
    /**
     * Interface fields are implicitly public static final, but the array contents can still be
     * changed.
     */
    int[] lAi = {58126338, 38458747, 50473547, 38905814};

    /**
     * koa through kog each wrap one StringBuilder or String call. The four append wrappers are
     * interchangeable, and oe uses a different one per position.
     */
    static StringBuilder koa() {
        return new StringBuilder();
    }

    static char[] kob(String s) {
        return s.toCharArray();
    }

    static StringBuilder koc(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder kod(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder koe(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder kof(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String kog(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes a per-position character mask that repeats every four characters.
    static String oe(String s) {
        l1: while (true) {
            StringBuilder builder = koa();
            char[] cs = kob(s);
            // The mask depends on i % 4. Positions 0 to 2 XOR with a constant, keeping its low 16
            // bits after the char cast, and position 3 applies bitwise NOT. For example, index 4
            // gives 4 % 4 = 0 and uses the first constant again.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            kod(builder, (char) (cs[i] ^ 0x48ec7));
                            int i1 = lAi[1];
                            if (i1 >= 0 && i1 % (0x2c763fc ^ i1) == 0) {
                                continue l1;
                            }
                            break;
                        }
                    case 1:
                        {
                            koe(builder, (char) (cs[i] ^ 0x588fd161));
                            int i1 = lAi[2];
                            break;
                        }
                    case 2:
                        {
                            kof(builder, (char) (cs[i] ^ 0xef47d67e));
                            int i1 = lAi[3];
                            if (i1 >= 0 && i1 % (0x189d040 ^ i1) == 0) {
                                continue l1;
                            }
                            break;
                        }
                    default:
                        {
                            koc(builder, (char) ~cs[i]);
                            int i1 = lAi[0];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0x5904b19 ^ i1);
                                    i1 = 58126338;
                                } while (i2 != 58126338);
                            }
                            break;
                        }
                }
            }
            // The output length equals the input length, and an empty string maps to an empty
            // string.
            return kog(builder);
        }
    }

    static String oj(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x32729));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5810145e));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xea7fa2e1));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Static interface methods are not inherited, so implementing classes must call oe and oj as
     * R$integer.oe and R$integer.oj.
     */
    boolean a(ArrayList<r0> items, ArrayList<Boolean> flags);
}
