package com.tencent.connect;

/**
 * The three public fields start null; nothing in this class assigns them.
 */
public class UriStreamLoaderFactory<Z> {
    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendKeyedA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendKeyedB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendKeyedC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Index % 4 picks the transform; after the char cast the keys act as 0xc61b, 0x3ac8 and
     * 0x78c5. The fourth slot flips all 16 bits.
     */
    private static String unscrambleSeq(String input) {
        restart:
        while (true) {
            // A restart builds a fresh builder from index 0, so chars from the abandoned pass
            // never reach the output.
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendKeyedA(builder, (char) (chars[i] ^ 0x4c61b));
                        int check0 = magicValues[1];
                        if (check0 >= 0) {
                            int rest0;
                            do {
                                rest0 = check0 & (0x3cd0726 ^ check0);
                                check0 = 69363737;
                            } while (rest0 != 69363737);
                        }
                        break;
                    case 1:
                        appendKeyedB(builder, (char) (chars[i] ^ 0x59d13ac8));
                        int check1 = magicValues[2];
                        if (check1 >= 0 && (check1 & (0x4689b48 ^ check1)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendKeyedC(builder, (char) (chars[i] ^ 0x79bf78c5));
                        int check2 = magicValues[3];
                        if (check2 >= 0 && (check2 & (0x318ba78 ^ check2)) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendInverted(builder, (char) (~chars[i]));
                        int check3 = magicValues[0];
                        if (check3 >= 0) {
                            while (check3 % (0x3f2ecaa ^ check3) <= 0) {}
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Same layout as unscrambleSeq, but its keys act as 0xb017, 0x5239 and 0x722d, so the two give
     * different text for the same input.
     */
    private static String unscrambleAlt(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x4b017));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x59c55239));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x6d5c722d));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Declared after the methods, but class initialization finishes before any static method here
     * runs, so the checks always see these values.
     */
    private static int[] magicValues = {60008919, 99249983, 69919275, 59418355};

    public okio.CipherSuite binding;
    public CharsetDigestHolder holder;
    public RefCountedResource resource;
}
