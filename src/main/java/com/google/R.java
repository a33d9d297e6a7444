package com.google;

@Deprecated
public abstract class R<Z> implements com.bilibili.api.R {
    private static int[] maskKeys = { 54634164, 71566925, 60706535, 40915227 };

    @Override
    public void d() {}

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    // Undoes the four-position XOR/complement masking; the key checks only obscure the control flow
    private static String unmask(String encoded) {
        StringBuilder builder = R.newBuilder();
        char[] chars = R.toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    R.appendFirstChar(builder, (char) (chars[i] ^ 0x5a58e));
                    int key = R.maskKeys[1];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x4d5e66e ^ key);
                            key = 4646232;
                        } while (probe != 4646232);
                    }
                    break;
                }
                case 1: {
                    R.appendSecondChar(builder, (char) (chars[i] ^ 0x5a24c120));
                    int key = R.maskKeys[2];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (0x5d1f88b ^ key);
                            key = 34473572;
                        } while (probe != 34473572);
                    }
                    break;
                }
                case 2: {
                    R.appendThirdChar(builder, (char) (chars[i] ^ 0x557047f));
                    int key = R.maskKeys[3];
                    break;
                }
                default: {
                    R.appendInverted(builder, (char) ~chars[i]);
                    int key = R.maskKeys[0];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x24cc4dd ^ key);
                            key = 1671033;
                        } while (probe != 1671033);
                    }
                    break;
                }
            }
        }

        return R.buildString(builder);
    }

    private static String mask(String raw) {
        StringBuilder builder = new StringBuilder();
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    builder.append((char) (chars[i] ^ 0x38b96));
                    break;
                }
                case 1: {
                    builder.append((char) (chars[i] ^ 0x58387e40));
                    break;
                }
                case 2: {
                    builder.append((char) (chars[i] ^ 0xd987c000));
                    break;
                }
                default: {
                    builder.append((char) ~chars[i]);
                    break;
                }
            }
        }

        return builder.toString();
    }
}
