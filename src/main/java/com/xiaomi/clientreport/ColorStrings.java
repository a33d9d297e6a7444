package com.xiaomi.clientreport;

/**
 * Holds only the key table and a private decoder. No abstract methods are declared.
 */
public interface ColorStrings {
    int[] colorKeys = {12767214, 14707172, 54159630, 91867364};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    static String decode(String s) {
        // A continue retry discards the builder and decodes the whole input again from position 0.
        // An empty input returns an empty string.
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The cast keeps only the low 16 bits of the key, so 0x35d3a acts as
                            // 0x5d3a.
                            appendXorFirst(builder, (char) (cs[i] ^ 0x35d3a));
                            int flag = colorKeys[1];
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x58298221));
                            int flag = colorKeys[2];
                            if (flag >= 0 && flag % (0x3907c26 ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0x4f01d920));
                            int flag = colorKeys[3];
                            if (flag >= 0) {
                                while ((flag & (0x5efaf9a ^ flag)) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = colorKeys[0];
                            if (flag >= 0) {
                                while (flag % (0x19b68d6 ^ flag) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }
}
