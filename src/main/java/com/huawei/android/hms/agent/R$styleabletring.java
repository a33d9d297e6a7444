/*
 * Immutable pair of a Class<T> and an okio CipherSuite, both public, final and set once by the
 * constructor, alongside static helpers that unmask strings by character position. Holding no
 * other state, an instance simply carries the two values together.
 */
package com.huawei.android.hms.agent;

import okio.CipherSuite;

public final class R$styleabletring<T> {
    private static int[] magicValues = {62716866, 50860724, 65734553, 23842258};
    /**
     * Assigned from a raw Class, so nothing checks that it matches T; any mismatch shows up only
     * when a caller uses it as a Class<T>.
     */
    public final Class<T> type;
    public final CipherSuite cipherSuite;

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    /**
     * Its keys, effectively 0x603A, 0xEE9F and 0x2F1F, are not those of decodeCipher.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3603a));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5829ee9f));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x4f2b2f1f));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            // The effective keys are 0x648D, 0x66C6 and 0x932D for slots 0 to 2 once the char cast
            // drops the upper bits, and slot 3 complements.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x3648d));
                        int check = magicValues[1];
                        if (check >= 0) {
                            int probe;
                            do {
                                probe = check & (0x5b6df56 ^ check);
                                check = 34078880;
                            } while (probe != 34078880);
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x582a66c6));
                        int check3 = magicValues[2];
                        // When this holds, the builder is discarded and decoding restarts at index
                        // 0.
                        if (check3 >= 0 && (check3 & (0x2e80dce ^ check3)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0x4f55932d));
                        int check4 = magicValues[3];
                        if (check4 >= 0 && check4 % (0x4df2329 ^ check4) == 23842258) {
                        }
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check5 = magicValues[0];
                        if (check5 >= 0) {
                            while (check5 % (0x52959fd ^ check5) <= 0) {
                            }
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Null values are stored as given, without any check.
     */
    public R$styleabletring(Class type, CipherSuite cipherSuite) {
        this.type = type;
        this.cipherSuite = cipherSuite;
    }
}
