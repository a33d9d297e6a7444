/*
 * Defines an unchecked exception that carries a message, so code can throw it without declaring
 * it. The class also holds string-masking routines. R undoes a repeating four-position mask
 * through the IT to IZ wrappers, each a single StringBuilder or String call. L applies another
 * fixed mask of the same shape.
 */
package com.google.common.base;

public class R$style extends RuntimeException {
    /**
     * Read by R while it walks the characters.
     */
    private static int[] Mu = {78982199, 8454678, 53651419, 28092280};

    /**
     * The message goes to RuntimeException, so getMessage returns it. A null message is accepted.
     */
    public R$style(String s) {
        super(s);
    }

    /**
     * IT through IZ each wrap one JDK call. The four append forms are equivalent, and R uses a
     * different one for each position.
     */
    public static StringBuilder IT() {
        return new StringBuilder();
    }

    public static char[] IU(String s) {
        return s.toCharArray();
    }

    public static StringBuilder IV(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder IW(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder IX(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder IY(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String IZ(StringBuilder builder) {
        return builder.toString();
    }

    private static String L(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x28b3a));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x56afcc49));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x7a6ebb26));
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

    // Undoes a per-position character mask that repeats every four characters.
    private static String R(String s) {
        l1: while (true) {
            StringBuilder builder = IT();
            char[] cs = IU(s);
            // The mask is chosen by i % 4. Positions 0, 1 and 2 XOR with a constant, keeping only
            // its low 16 bits after the char cast, and position 3 applies bitwise NOT. For
            // example, index 10 gives 10 % 4 = 2 and uses the third constant.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            IW(builder, (char) (cs[i] ^ 0x51d81));
                            int i1 = Mu[1];
                            break;
                        }
                    case 1:
                        {
                            IX(builder, (char) (cs[i] ^ 0x59eeb01d));
                            int i1 = Mu[2];
                            if (i1 >= 0) {
                                while (i1 % (0x5017be ^ i1) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            IY(builder, (char) (cs[i] ^ 0xe3296109));
                            int i1 = Mu[3];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0x2f9dfda ^ i1);
                                    i1 = 28092280;
                                } while (i2 != 28092280);
                            }
                            break;
                        }
                    default:
                        {
                            IV(builder, (char) ~cs[i]);
                            int i1 = Mu[0];
                            if (i1 >= 0 && (i1 & (0x57165de ^ i1)) == 0) {
                                continue l1;
                            }
                            break;
                        }
                }
            }
            // The result has exactly one character for each input character.
            return IZ(builder);
        }
    }
}
