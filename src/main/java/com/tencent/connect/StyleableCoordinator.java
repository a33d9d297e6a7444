/*
 * Declares seven abstract operations over com.tencent.open.R$attr, which is a different type from
 * the R$attr that SerializeFilter uses, with no default behaviour. The static helpers map a string
 * to one of equal length by a per-position transform.
 */
package com.tencent.connect;

import com.tencent.open.R$attr;

public interface StyleableCoordinator {

    StyleableCoordinator getStyleable();

    boolean hasAttr(R$attr attr);

    void setAttr(R$attr attr);

    boolean isSet();

    boolean containsAttr(R$attr attr);

    boolean canApplyAttr(R$attr attr);

    void resetAttr(R$attr attr);

    /**
     * Implicitly public static final. decodeXorString reads indexes 0 to 3 as check values, so
     * four entries are needed.
     */
    int[] styleableIds = {16947638, 18229023, 89082570, 68183467};

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * Appends the char as given; the caller applies the complement.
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

    /**
     * Position i % 4 picks the step: XOR with a key whose low 16 bits are 0x3341, 0x97ea or 0x27d0
     * for 0, 1 and 2, and bitwise complement for 3. A 6-char input uses steps 0, 1, 2, 3, 0, 1,
     * and an empty input gives an empty string.
     */
    static String decodeXorString(String s) {
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorChar0(builder, (char) (chars[i] ^ 0x53341));
                            int flag = styleableIds[1];
                            if (flag >= 0) {
                                while ((flag & (0x435bbd4 ^ flag)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorChar1(builder, (char) (chars[i] ^ 0x59fa97ea));
                            int flag = styleableIds[2];
                            // A holding styleableIds[2] check drops the builder and restarts from
                            // index 0, so only a full pass without a restart is returned.
                            if (flag >= 0 && (flag & (0x28e061d ^ flag)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorChar2(builder, (char) (chars[i] ^ 0x136227d0));
                            int flag = styleableIds[3];
                            if (flag >= 0) {
                                while (flag % (0x417f4d8 ^ flag) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            appendInvertedChar(builder, (char) ~chars[i]);
                            int flag = styleableIds[0];
                            if (flag >= 0) {
                                while (flag % (0x144d59f ^ flag) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }
}
