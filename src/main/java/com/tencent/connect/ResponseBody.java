/*
 * Declares one abstract method, release(), so a lambda can implement the interface. The static
 * helpers turn a string into another of the same length, one position at a time. Position i % 4
 * picks the step: XOR with a constant for 0, 1 and 2, and bitwise complement for 3.
 * decodeXorString sends each step through small append wrappers, reads ids between steps, and
 * starts over from the first character whenever its restart check holds. decodeXorStringLegacy
 * makes one plain pass with other constants.
 */
package com.tencent.connect;

public interface ResponseBody {
    void release();
    /**
     * Implicitly public static final, but only the array reference is fixed and its elements can
     * change. decodeXorString reads indexes 0 to 3, so at least four entries are needed.
     */
    int[] ids = {19439192, 24162474, 40625716, 18121356};

    /**
     * An empty string gives an empty result. The XOR result is cast to char, so only the low 16
     * bits of each constant act. For example, position 5 (5 % 4 = 1) is XORed with 0xb7c2, taken
     * from 0x33bb7c2.
     */
    static String decodeXorStringLegacy(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x17281));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x33bb7c2));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x98aa45e2));
                        break;
                    }
                default:
                    {
                        // ~ promotes the char to int, and the cast keeps the low 16 bits, giving
                        // 0xFFFF minus the char; 0x0041 becomes 0xFFBE.
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    static String decodeXorString(String s) {
        // continue restart drops the partly built builder and begins again at index 0, so a result
        // is returned only after a full pass with no restart.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorChar0(builder, (char) (chars[i] ^ 0x36632));
                            int flag = ids[1];
                            if (flag >= 0 && flag % (0x59e6ff8 ^ flag) == 24162474) {}
                            break;
                        }
                    case 1:
                        {
                            appendXorChar1(builder, (char) (chars[i] ^ 0x582a761e));
                            int flag = ids[2];
                            // The body runs at least once, and later passes test the fixed value
                            // 40625716. 0x5c50b53 has bit 26 set and 40625716 (below 2^26) does
                            // not, so the XOR divisor is larger than 40625716. The remainder then
                            // equals 40625716 and the loop ends by its second pass.
                            if (flag >= 0) {
                                int remainder;
                                do {
                                    remainder = flag % (0x5c50b53 ^ flag);
                                    flag = 40625716;
                                } while (remainder != 40625716);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorChar2(builder, (char) (chars[i] ^ 0x4f57612e));
                            int flag = ids[3];
                            break;
                        }
                    default:
                        {
                            appendInvertedChar(builder, (char) ~chars[i]);
                            int flag = ids[0];
                            if (flag >= 0 && flag % (0x36ddbd4 ^ flag) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * The four append helpers append the char they are given unchanged; the caller has already
     * applied the XOR or complement.
     */
    static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorChar0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorChar1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorChar2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

}
