/*
 * Holds a static key table and helpers that build strings one character at a time, and both
 * private decoders use them to undo a position-based character mask. Both decoders follow the same
 * scheme: in each group of four, positions 0, 1 and 2 are XORed with a constant and position 3 is
 * complemented. The keyed version also checks keyTable entries between characters and can start
 * over with an empty builder. The plain version applies the masks in one pass. The class has no
 * instance state.
 */
package com.bilibili.base;

public class EnumerationSeriliazer {
    /**
     * Only decodeKeyed reads it: entry 1 after position 0, entry 2 after position 1, entry 3 after
     * position 2, and entry 0 after position 3.
     */
    private static int[] keyTable = {80584020, 77457673, 5358103, 48151982};

    /**
     * Each append helper here appends c unchanged; the caller applies the mask before the call.
     */
    public static StringBuilder appendXorKeyB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder keyedBuilder) {
        return keyedBuilder.toString();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendNegated(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeKeyed(String str) {
        // Taking continue restart below throws away the partial result and decodes again from the
        // first character.
        restart: while (true) {
            StringBuilder keyedBuilder = newStringBuilder();
            char[] cs = toCharArray(str);
            for (int i = 0; i < cs.length; i++) {
                // The cast to char keeps the low 16 bits, so positions 0, 1 and 2 effectively XOR
                // with 0x011f, 0x1786 and 0x560a, and position 3 is complemented.
                switch (i % 4) {
                    case 0:
                        {
                            appendXorKeyA(keyedBuilder, (char) (cs[i] ^ 0x3011f));
                            int i1 = keyTable[1];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0xd6e42b ^ i1);
                                    i1 = 5430247;
                                } while (i2 != 5430247);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorKeyB(keyedBuilder, (char) (cs[i] ^ 0x56da1786));
                            int i1 = keyTable[2];
                            if (i1 >= 0 && i1 % (0x1f14c8b ^ i1) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorKeyC(keyedBuilder, (char) (cs[i] ^ 0x158e560a));
                            int i1 = keyTable[3];
                            if (i1 >= 0 && i1 % (0x3737568 ^ i1) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            appendNegated(keyedBuilder, (char) ~cs[i]);
                            int i1 = keyTable[0];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0x502d8ac ^ i1);
                                    i1 = 19861860;
                                } while (i2 != 19861860);
                            }
                            break;
                        }
                }
            }
            // An empty input yields an empty string; a null input throws NullPointerException.
            return builderToText(keyedBuilder);
        }
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeXor(String str) {
        // For a four-character input, masks 0x93bb, 0x50a4 and 0x1c06 (the low 16 bits of the
        // constants) apply to the first three characters, and the fourth is complemented.
        StringBuilder builder = new StringBuilder();
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x493bb));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x589050a4));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xef731c06));
                        break;
                    }
                default:
                    {
                        // Complementing twice gives back the original character, just as repeating
                        // an XOR with the same mask does, so the same operations both mask and
                        // unmask.
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        // Output length always equals input length; an empty string comes back empty.
        return builder.toString();
    }
}
