package com.huawei.updatesdk.sdk;

import com.google.gson.q$4;

/**
 * Pairs a data class with the q$4 held for it. Both fields are final and set once, in the
 * constructor.
 */
public final class ClassBinding<T> {

    public final Class<T> dataClass;
    public final q$4 encoder;

    private static int[] masks = {7459670, 30400807, 83220545, 45234715};

    public static StringBuilder newBuilder() {return new StringBuilder();}
    public static char[] toCharArray(String str) {return str.toCharArray();}
    /**
     * Every append helper appends at the end, so output order follows input order whatever the
     * helper is called.
     */
    public static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String builderToString(StringBuilder sb) { return sb.toString(); }

    /**
     * The raw Class parameter goes into Class<T> unchecked, so nothing here ties dataClass to T.
     */
    public ClassBinding(Class dataClass, q$4 encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }

    /**
     * Each output char depends only on its input char and its index mod 4, so the output is as
     * long as the input, and empty input gives an empty string.
     */
    private static String decrypt(String encoded) {
        // 守卫条件成立时从头重新解码
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(encoded);
            for (int i = 0; i < chars.length; i++) {
                char decodedChar = 0;
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so only 0x4078 of this key
                        // affects the result.
                        decodedChar = (char) (chars[i] ^ 0x54078);
                        appendSecondChar(sb, decodedChar);
                        int guard = masks[1];
                        // g & (K ^ g) equals g & ~K, so this restarts only if every set bit of
                        // masks[1] is also set in 0x23d2ce9. Nothing in decrypt writes masks, so a
                        // restart taken once is taken on every pass.
                        if (guard >= 0 && (guard & (0x23d2ce9 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        decodedChar = (char) (chars[i] ^ 0x59fc501a);
                        appendThirdChar(sb, decodedChar);
                        int guard = masks[2];
                        if (guard >= 0) {
                            int probe;
                            // After the first pass guard is pinned to 1101825, so later passes
                            // compute the same probe. The loop ends only when probe equals
                            // 1101825.
                            do {
                                probe = guard & (0x4e70ec2 ^ guard);
                                guard = 1101825;
                            } while (probe != 1101825);
                        }
                        break;
                    }
                    case 2: {
                        decodedChar = (char) (chars[i] ^ 0x164e0869);
                        appendFourthChar(sb, decodedChar);
                        int guard = masks[3];
                        break;
                    }
                    default: {
                        // The inversion flips all 16 bits, so this position needs no key.
                        decodedChar = (char) ~chars[i]; // 按位取反
                        appendFirstChar(sb, decodedChar);
                        int guard = masks[0];
                        if (guard >= 0 && guard % (0x5db381 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same rotation as decrypt without guards. After the cast the first key acts as 0x66d4.
     */
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // 轮换使用四段密钥
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x266d4));     // 第一段密钥
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56a21b1d));     // 第二段密钥
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x473eaa07));     // 第三段密钥
                    break;
                default:
                    sb.append((char) ~chars[i]);     // 按位取反
                    break;
            }
        }
        return sb.toString();
    }

}
