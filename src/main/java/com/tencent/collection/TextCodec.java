/*
 * Provides static StringBuilder and char-array helpers and two private per-index string decoders
 * over keysF. The class has no instance state or abstract methods, but it is declared abstract, so
 * it can only be instantiated through a subclass. decodeXorJ sends each char through the
 * appendChar helpers. Its checks on keysF can send it back to the first char.
 */
package com.tencent.collection;

public abstract class TextCodec {

    /**
     * Read only by decodeXorJ. Entries 2 and 3 can restart it, and entries 1 and 0 drive the local
     * loops in positions 0 and 3.
     */
    private static int[] keysF = {11897615, 8494242, 6441985, 96002303};

    /**
     * Effective masks after the char cast are 0x567c, 0x1882 and 0x1028 for positions 0 to 2.
     * Position 3 is complemented. The method is self-inverse.
     */
    private static String decodeXorI(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3567c));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581f1882));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1f551028));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Wrappers used by decodeXorJ; appendCharQ handles position 3, and appendCharR to appendCharT
     * handle positions 0 to 2.
     */
    public static StringBuilder appendCharQ(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharR(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharS(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharT(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toTextF(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilderF() {
        return new StringBuilder();
    }

    public static char[] toCharsOfE(String content) {
        return content.toCharArray();
    }

    /**
     * 234260 is 0x39314, so it acts as 0x9314. 0xdb03babc acts as 0xbabc. Position 1 restarts when
     * the AND on keysF[2] is zero, and position 2 restarts when the remainder on keysF[3] is zero.
     * Position 3's loop exits once its remainder is positive.
     */
    private static String decodeXorJ(String content) {
        restart:
        while (true) {
            StringBuilder builder = newBuilderF();
            char[] chars = toCharsOfE(content);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharR(builder, (char) (chars[i] ^ 234260));
                        int value1 = keysF[1];
                        if (value1 >= 0) {
                            while (((value1) & ((0x579d3f5 ^ value1))) <= 0) {
                            }
                        }
                        break;
                    case 1:
                        appendCharS(builder, (char) (chars[i] ^ 0x58396379));
                        int value2 = keysF[2];
                        if (value2 >= 0) {
                            if (((value2) & ((0x297250 ^ value2))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                    case 2:
                        appendCharT(builder, (char) (chars[i] ^ 0xdb03babc));
                        int value3 = keysF[3];
                        if (value3 >= 0) {
                            if (((value3) % ((0xc33b53 ^ value3))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                    default:
                        appendCharQ(builder, (char) (~chars[i]));
                        int value4 = keysF[0];
                        if (value4 >= 0) {
                            do {
                                if (((value4) % ((0x448182b ^ value4))) > 0) {
                                    break;
                                }
                            }
                            while (true);
                        }
                        break;
                }
            }
            return toTextF(builder);
        }
    }

}
