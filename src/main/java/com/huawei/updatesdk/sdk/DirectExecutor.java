/*
 * Runs each submitted Runnable immediately on the thread that calls execute, so the work finishes
 * before execute returns and any exception it throws reaches the caller. It has no queue, no
 * thread and no per-instance state. The static keys array and the private decode routines do not
 * touch execute; they reuse the four-phase character transform found in the other classes here.
 */
package com.huawei.updatesdk.sdk;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {

    /**
     * Read only by the guard checks in decrypt, one entry for each i % 4 phase.
     */
    private static int[] keys = {11254895, 69554411, 73678970, 83902448};

    public static StringBuilder newBuilder() {return new StringBuilder();}

    public static char[] toCharArray(String str) {return str.toCharArray();}

    public static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String builderToString(StringBuilder sb) { return sb.toString(); }
    /**
     * Synchronous execution means an execute call made from inside a command runs at once on the
     * same stack, before the outer command continues. A null command throws NullPointerException.
     */
    @Override
    public void execute(Runnable command) {
        command.run();
    }

    /**
     * Decodes by i % 4: phases 0 to 2 XOR with constants whose low 16 bits, the only bits kept by
     * the char cast, are 0xa9dc, 0xa25b and 0x7b94. Phase 3 takes the bitwise complement. An empty
     * input returns an empty string.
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
                        decodedChar = (char) (chars[i] ^ 0x3a9dc);
                        appendSecondChar(sb, decodedChar);
                        int guard = keys[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x38e5e0d ^ guard);
                                guard = 69554411;
                            } while (probe != 69554411);
                        }
                        break;
                    }
                    case 1: {
                        decodedChar = (char) (chars[i] ^ 0x5845a25b);
                        appendThirdChar(sb, decodedChar);
                        int guard = keys[2];
                        if (guard >= 0) {
                            while (guard % (0x13968fd ^ guard) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        decodedChar = (char) (chars[i] ^ 0xe8ab7b94);
                        appendFourthChar(sb, decodedChar);
                        // This phase reads keys[3] but makes no check, so it can never restart
                        // decoding.
                        int guard = keys[3];
                        break;
                    }
                    default: {
                        decodedChar = (char) ~chars[i]; // 按位取反
                        appendFirstChar(sb, decodedChar);
                        int guard = keys[0];
                        // In this class only phase 3 can jump back to restart and begin again with
                        // an empty builder.
                        if (guard >= 0 && (guard & (0x5de476d ^ guard)) == 0) {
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
     * Same per-position scheme with effective XOR keys 0xce7a, 0x793b and 0xac52 and a complement
     * in phase 3. There are no guards or restarts, so one pass always yields a string of the
     * input's length.
     */
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 轮换使用四段密钥
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4ce7a));     // 第一段密钥
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59d2793b));     // 第二段密钥
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x7b58ac52));     // 第三段密钥
                    break;
                default:
                    sb.append((char) ~chars[i]);     // 按位取反
                    break;
            }
        }
        return sb.toString();
    }

}
