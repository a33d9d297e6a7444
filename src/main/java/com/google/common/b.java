package com.google.common;

import android.bc;

/**
 * Returns one fixed value from a and a cover-style scale from b. The larger of the two ratios
 * makes both sides reach the target.
 */
public class b extends com.huawei.android.hms.agent.R$attr {

    private static int[] codes;

    static {
        codes = new int[]{89576618, 44895713, 95327382, 11976211};
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharD(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static float maxFloat(float a, float b) {
        return Math.max(a, b);
    }

    // Unmasks a string: each character is XORed with a key picked by its position, every fourth one is inverted.
    private static String decodeStr(String s) {
        // A restart discards the partial builder and decodes again from the first character, so no
        // output mixes two passes.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps only the low 16 bits of the XOR, so 0x34650 acts
                        // as 0x4650. The same truncation applies to each wider key below.
                        appendCharB(builder, (char) (chars[i] ^ 0x34650));
                        int key = codes[1];
                        if (key >= 0) {
                            while (key % (0x1af5a94 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(builder, (char) (chars[i] ^ 0x581d42c9));
                        int key = codes[2];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x4b0a705 ^ key);
                                key = 1544887;
                            } while (check != 1544887);
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(builder, (char) (chars[i] ^ 0x1d84006b));
                        int key = codes[3];
                        if (key >= 0 && key % (0x312b130 ^ key) == 11976211) {
                        }
                        break;
                    }
                    default: {
                        // XOR with -1 flips all 16 bits of the character, and applying it twice
                        // gives back the original.
                        appendCharA(builder, (char) (chars[i] ^ -1));
                        int key = codes[0];
                        if (key >= 0 && (key & (0x21aea0 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    @Override // com.huawei.android.hms.agent.R$attr
    public bc.e a(int width, int height, int targetWidth, int targetHeight) {
        // The same value comes back for every size, so none of the four arguments affects the
        // result.
        return bc.e.QUALITY;
    }

    @Override // com.huawei.android.hms.agent.R$attr
    public float b(int width, int height, int targetWidth, int targetHeight) {
        // A 100x200 source with a 50x50 target gives max(0.5, 0.25) = 0.5. A zero width or height
        // gives Infinity, or NaN when that target side is also zero, and Math.max then returns
        // NaN.
        return maxFloat((float) targetWidth / width, (float) targetHeight / height);
    }
}
