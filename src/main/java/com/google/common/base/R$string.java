/*
 * Holds a string-unmasking routine, gG, as a static method of an interface that declares no
 * abstract methods. gG rebuilds its input one character at a time through the eJ* wrappers, each a
 * single StringBuilder or String call. Positions use a mask that repeats every four characters.
 * fsA is read inside gG's loop.
 */
package com.google.common.base;

public interface R$string {
    /**
     * Implicitly public static final as an interface field, yet its elements remain writable.
     */
    int[] fsA = {91487092, 56855701, 39524481, 25243991};

    /**
     * eJs through eJy each forward to one StringBuilder or String call. eJu through eJx append the
     * same way, and gG uses a distinct one per position.
     */
    static StringBuilder eJs() {
        return new StringBuilder();
    }

    static char[] eJt(String s) {
        return s.toCharArray();
    }

    static StringBuilder eJu(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder eJv(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder eJw(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder eJx(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String eJy(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes a per-position character mask that repeats every four characters.
    static String gG(String s) {
        l1: while (true) {
            StringBuilder builder = eJs();
            char[] cs = eJt(s);
            // i % 4 chooses the mask. Indices 0 to 2 XOR with a constant whose upper bits the char
            // cast drops, and index 3 uses ~. For example, index 9 gives 9 % 4 = 1 and uses the
            // second constant.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            eJv(builder, (char) (cs[i] ^ 0x401c8));
                            int i1 = fsA[1];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 & (0x21b903a ^ i1);
                                    i1 = 23071877;
                                } while (i2 != 23071877);
                            }
                            break;
                        }
                    case 1:
                        {
                            eJw(builder, (char) (cs[i] ^ 0x5862cf88));
                            int i1 = fsA[2];
                            if (i1 >= 0 && (i1 & (0x225c3dd ^ i1)) == 0) {
                                continue l1;
                            }
                            break;
                        }
                    case 2:
                        {
                            eJx(builder, (char) (cs[i] ^ 0x50dba960));
                            int i1 = fsA[3];
                            if (i1 >= 0 && (i1 & (0x262d918 ^ i1)) == 0) {
                                continue l1;
                            }
                            break;
                        }
                    default:
                        {
                            eJu(builder, (char) ~cs[i]);
                            int i1 = fsA[0];
                            if (i1 >= 0) {
                                while (i1 % (0x19e6c51 ^ i1) <= 0) {}
                            }
                            break;
                        }
                }
            }
            // The result always has the input's length, and an empty string gives an empty string.
            return eJy(builder);
        }
    }
}
