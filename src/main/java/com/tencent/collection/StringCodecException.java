/*
 * Unchecked exception whose four constructors pass straight to RuntimeException, so throwing it
 * needs no throws clause. The class also holds keysJ, two private per-index string decoders and
 * public StringBuilder helpers. decodeXorN uses those helpers for every char.
 */
package com.tencent.collection;

public class StringCodecException extends RuntimeException {

    /**
     * Read only by decodeXorN. Entries 1 and 0 can trigger a restart there; entries 2 and 3 only
     * set locals.
     */
    private static int[] keysJ = {19811889, 29347035, 41295512, 16468736};

    /**
     * Effective masks after the cast are 0x278a, 0x181c and 0x16c2 for positions 0 to 2, then
     * complement.
     */
    private static String decodeXorM(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3278a));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5810181c));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xea8016c2));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    public static StringBuilder newBuilderH() {
        return new StringBuilder();
    }

    public static char[] toCharsOfG(String content) {
        return content.toCharArray();
    }

    public static StringBuilder appendCharY(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharZ(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharAa(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharAb(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toTextH(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Positions 0 and 3 can restart the whole pass: AND zero on keysJ[1], or remainder zero on
     * keysJ[0]. An empty string never enters the switch and returns empty at once. Masks act as
     * 0xe0bb, 0x8e66 and 0x119b.
     */
    private static String decodeXorN(String content) {
        restart:
        while (true) {
            StringBuilder builder = newBuilderH();
            char[] chars = toCharsOfG(content);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharZ(builder, (char) (chars[i] ^ 0x3e0bb));
                        int value1 = keysJ[1];
                        if (value1 >= 0) {
                            if (((value1) & ((0x47e507f ^ value1))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                    case 1:
                        appendCharAa(builder, (char) (chars[i] ^ 0x58558e66));
                        int value2 = keysJ[2];
                        break;
                    case 2:
                        appendCharAb(builder, (char) (chars[i] ^ 0x42d3119b));
                        int value3 = keysJ[3];
                        if (value3 >= 0) {
                            int aaa;
                            do {
                                aaa = (value3) % ((0x48a3bc5 ^ value3));

                                value3 = 16468736;
                            } while (aaa != 16468736);
                        }
                        break;
                    default:
                        appendCharY(builder, (char) (~chars[i]));
                        int value4 = keysJ[0];
                        if (value4 >= 0) {
                            if (((value4) % ((0x4473943 ^ value4))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                }
            }
            return toTextH(builder);
        }
    }

    /**
     * Leaves both message and cause null.
     */
    public StringCodecException() {
    }

    public StringCodecException(String message) {
        super(message);
    }

    public StringCodecException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * RuntimeException fills the message from cause.toString() when the cause is non-null.
     */
    public StringCodecException(Throwable cause) {
        super(cause);
    }
}
