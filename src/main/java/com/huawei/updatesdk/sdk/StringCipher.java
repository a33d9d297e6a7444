/*
 * An interface with no abstract methods; its body holds only a constant keys array and static
 * helpers, so implementing types have nothing to implement. Static interface methods are not
 * inherited, so callers must use StringCipher.decrypt and StringCipher.xorDecode. decrypt applies
 * the four-phase per-character transform with guard checks driven by keys, and xorDecode applies
 * the same shape with other constants and no checks.
 */
package com.huawei.updatesdk.sdk;

public interface StringCipher<Data> {
    /**
     * Implicitly public, static and final, and read only by the guard checks in decrypt.
     */
    int[] keys = {42316186, 24692807, 36212806, 36408648};

    static StringBuilder newBuilder() {return new StringBuilder();}
    static char[] toCharArray(String str) {return str.toCharArray();}

    static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }

    static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }

    static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }

    static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
    static String builderToString(StringBuilder sb) { return sb.toString(); }

    /**
     * Decodes by i % 4 with effective XOR keys 0xbffc, 0xb058 and 0x0247 and a complement in phase
     * 3. Phases 0 and 1 can both restart decoding from an empty builder. An empty input returns an
     * empty string.
     */
    static String decrypt(String stringKey) {
        // 守卫条件成立时从头重新解码
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(stringKey);
            for (int i = 0; i < chars.length; i++) {
                char decodedChar = 0;
                switch (i % 4) {
                    case 0: {
                        decodedChar = (char) (chars[i] ^ 0x4bffc);
                        appendSecondChar(sb, decodedChar);
                        int guard = keys[1];
                        if (guard >= 0 && guard % (0x4b46b0a ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        decodedChar = (char) (chars[i] ^ 0x59d0b058);
                        appendThirdChar(sb, decodedChar);
                        int guard = keys[2];
                        if (guard >= 0 && guard % (0x2ce4a33 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        decodedChar = (char) (chars[i] ^ 0x79890247);
                        appendFourthChar(sb, decodedChar);
                        int guard = keys[3];
                        if (guard >= 0 && guard % (0x4221bb8 ^ guard) == 36408648) {}
                        break;
                    }
                    default: {
                        decodedChar = (char) ~chars[i]; // 按位取反
                        appendFirstChar(sb, decodedChar);
                        int guard = keys[0];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x1b001c9 ^ guard);
                                guard = 42316186;
                            } while (probe != 42316186);
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same per-position scheme with effective XOR keys 0x9a5b, 0x47fd and 0x5f5e and a complement
     * in phase 3. It makes a single pass with no restarts, so the output length always equals the
     * input length.
     */
    static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 轮换使用四段密钥
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x39a5b));     // 第一段密钥
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x583a47fd));     // 第二段密钥
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xdc7f5f5e));     // 第三段密钥
                    break;
                default:
                    sb.append((char) ~chars[i]);     // 按位取反
                    break;
            }
        }
        return sb.toString();
    }
}
