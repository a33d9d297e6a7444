/*
 * Extends NestedScrollingChild without adding abstract methods, so an implementer owes only the
 * two inherited ones. It adds its own keysD table, two static per-index decoders and thin
 * StringBuilder helpers. decodeXorE calls those helpers for every char. Its static members are not
 * inherited from NestedScrollingChild, so each helper here is separate from the parent's.
 */
package com.tencent.collection;

public interface NestedScrollingChild2 extends NestedScrollingChild {

    /**
     * Read by decodeXorE; only keysD[1] can change control flow, by triggering a restart.
     */
    static final int[] keysD = {40633176, 62855882, 94301194, 39039686};

    /**
     * Position 0 tests keysD[1]. If the AND result is zero, continue restart drops the builder and
     * starts again from the first char. Otherwise one pass returns. Effective masks are 0xc0b6,
     * 0x727d and 0x4052, then complement.
     */
    static String decodeXorE(String content) {
        restart:
        while (true) {
            StringBuilder builder = newBuilderD();
            char[] chars = toCharsOfC(content);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharK(builder, (char) (chars[i] ^ 0x1c0b6));
                        int value1 = keysD[1];
                        if (value1 >= 0) {
                            if (((value1) & ((0x358959c ^ value1))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                    case 1:
                        appendCharL(builder, (char) (chars[i] ^ 0x5668727d));
                        int value2 = keysD[2];
                        break;
                    case 2:
                        appendCharJ(builder, (char) (chars[i] ^ 0x20494052));
                        int value3 = keysD[3];
                        if (value3 >= 0) {
                            if (((value3) % ((0x13fc6e4 ^ value3))) == 39039686) {
                            }
                        }
                        break;
                    default:
                        appendCharI(builder, (char) (~chars[i]));
                        int value4 = keysD[0];
                        if (value4 >= 0) {
                            if (((value4) % ((0x47c6dd4 ^ value4))) == 40633176) {
                            }
                        }
                        break;
                }
            }
            return toTextD(builder);
        }
    }

    /**
     * Thin wrappers that decodeXorE calls instead of using StringBuilder and String directly; each
     * returns exactly what the wrapped call returns.
     */
    static StringBuilder newBuilderD() {
        return new StringBuilder();
    }

    static char[] toCharsOfC(String content) {
        return content.toCharArray();
    }

    static StringBuilder appendCharI(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharJ(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharK(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharL(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String toTextD(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * 258323 is 0x3f113, so it acts as 0xf113. The other masks are 0x673f and 0x8e35, and position
     * 3 is complemented. Empty input returns an empty string.
     */
    static String decodeXorF(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 258323));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5857673f));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x44a48e35));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }
}
