/*
 * Declares two nested-scrolling calls for an implementer: a query for whether nested scrolling is
 * enabled, and a request to stop a scroll in progress. The interface also carries static string
 * decoders that rotate through four transforms by index mod 4. decodeXorD sends each step through
 * the StringBuilder and char-array helpers declared below. Interface fields are implicitly public
 * static final, so every implementer shares the single keysC array.
 */
package com.tencent.collection;

public interface NestedScrollingChild {

    /**
     * Returns true if nested scrolling is enabled.
     */
    boolean isNestedScrollingEnabled();

    /**
     * Stop an active nested scroll in progress if there is one.
     */
    void stopNestedScroll();

    /**
     * Read only inside decodeXorD's branches, which never touch the appended chars.
     */
    static final int[] keysC = {32879078, 66172520, 68527162, 39889912};

    /**
     * The decimal key 197213 is 0x3025d, so after the char cast it acts as 0x025d. The other
     * effective masks are 0x7465 and 0x4ec3, with position 3 complemented.
     */
    static String decodeXorC(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 197213));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56da7465));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x15ac4ec3));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * The negative literal 0xea7e2b3d still contributes only its low bits, 0x2b3d, after the cast.
     * Positions 0 and 1 use 0x25bf and 0x05d4. The keysC checks affect control flow only, never
     * the builder.
     */
    static String decodeXorD(String content) {
        StringBuilder builder = newBuilderC();
        char[] chars = toCharsOfB(content);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharG(builder, (char) (chars[i] ^ 0x325bf));
                    int value1 = keysC[1];
                    if (value1 >= 0) {
                        int aaa;
                        do {
                            aaa = (value1) % ((0x46d951 ^ value1));

                            value1 = 3819311;
                        } while (aaa != 3819311);
                    }
                    break;
                case 1:
                    appendCharH(builder, (char) (chars[i] ^ 0x581005d4));
                    int value2 = keysC[2];
                    if (value2 >= 0) {
                        if (((value2) % ((0x2fc77e4 ^ value2))) == 68527162) {
                        }
                    }
                    break;
                case 2:
                    appendCharE(builder, (char) (chars[i] ^ 0xea7e2b3d));
                    int value3 = keysC[3];
                    if (value3 >= 0) {
                        do {
                            if (((value3) % ((0x5f4b8c4 ^ value3))) > 0) {
                                break;
                            }
                        }
                        while (true);
                    }

                    break;
                default:
                    appendCharF(builder, (char) (~chars[i]));
                    int value4 = keysC[0];
                    if (value4 >= 0) {
                        int aaa;
                        do {
                            aaa = (value4) % ((0x86d95d ^ value4));

                            value4 = 8538411;
                        } while (aaa != 8538411);
                    }
                    break;
            }
        }
        return toTextC(builder);
    }

    /**
     * newBuilderC, toCharsOfB, appendCharE to appendCharH and toTextC are interface static
     * methods. They must be called as NestedScrollingChild members, because implementing classes
     * do not inherit them.
     */
    static StringBuilder newBuilderC() {
        return new StringBuilder();
    }

    static char[] toCharsOfB(String content) {
        return content.toCharArray();
    }

    static StringBuilder appendCharE(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharF(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharG(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharH(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String toTextC(StringBuilder builder) {
        return builder.toString();
    }
}
