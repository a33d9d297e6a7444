/*
 * Hands each Runnable to a Handler bound to the Android main looper, so commands run later on the
 * main thread, in the order they were posted, rather than inside execute. The handler is created
 * when the executor is constructed; execute reaches it through the static getHandler accessor and
 * posts through postRunnable, a wrapper around Handler.post. Because posting is asynchronous, an
 * exception from a command is thrown on the main thread, not to the caller of execute. The private
 * decode routines use the same four-phase transform seen elsewhere here.
 */
package com.huawei.updatesdk.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    /**
     * Built during construction from Looper.getMainLooper(), so an instance can be created on any
     * thread; this one handler serves every execute call on the instance.
     */
    public final Handler handler = new Handler(mainLooper());

    /**
     * Read only by the check that runs after posting in execute.
     */
    private static int[] keysSingle = {95798874};
    /**
     * Read only by the guard checks in decrypt, one entry for each i % 4 phase.
     */
    private static int[] keys = {67199279, 88691899, 41611212, 39937396};

    public static StringBuilder newBuilder() {return new StringBuilder();}
    public static char[] toCharArray(String str) {return str.toCharArray();}
    public static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String builderToString(StringBuilder sb) { return sb.toString(); }
    /**
     * Returns once the command is queued. The command runs on a later pass of the main looper,
     * even when execute is called on the main thread itself.
     */
    @Override
    public void execute(Runnable command) {postRunnable(getHandler(this), command);
        int guard = keysSingle[0];
        if (guard >= 0 && guard % (0xf77a52 ^ guard) == 7539282) {}
    }

    public static Looper mainLooper() { return Looper.getMainLooper(); }
    public static Handler getHandler(MainThreadExecutor executor) { return executor.handler; }
    /**
     * Returns Handler.post's result, which is true when the runnable was queued and false when the
     * looper is quitting.
     */
    public static boolean postRunnable(Handler handler, Runnable command) { return handler.post(command); }

    /**
     * Decodes by i % 4 using effective XOR keys 0xb0d3, 0xd509 and 0x4492 (the low 16 bits kept by
     * the char cast) and a complement in phase 3. In this class phases 2 and 3 can restart
     * decoding from the first char.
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
                        decodedChar = (char) (chars[i] ^ 0x2b0d3);
                        appendSecondChar(sb, decodedChar);
                        int guard = keys[1];
                        break;
                    }
                    case 1: {
                        decodedChar = (char) (chars[i] ^ 0x56bdd509);
                        appendThirdChar(sb, decodedChar);
                        int guard = keys[2];
                        if (guard >= 0) {
                            int probe;
                            do {
                                // This probe uses & where the other classes' probes use %; it
                                // reads only keys and leaves sb unchanged.
                                probe = guard & (0xf2d7b7 ^ guard);
                                guard = 34089032;
                            } while (probe != 34089032);
                        }
                        break;
                    }
                    case 2: {
                        decodedChar = (char) (chars[i] ^ 0xadbc4492);
                        appendFourthChar(sb, decodedChar);
                        int guard = keys[3];
                        if (guard >= 0 && (guard & (0xce7e05 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        decodedChar = (char) ~chars[i]; // 按位取反
                        appendFirstChar(sb, decodedChar);
                        int guard = keys[0];
                        if (guard >= 0 && (guard & (0x1bc2b95 ^ guard)) == 0) {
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
     * Same per-position scheme with effective XOR keys 0xa550, 0xfd1b and 0x0290 and a complement
     * in phase 3. It has no guards or restarts.
     */
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 轮换使用四段密钥
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4a550));     // 第一段密钥
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59c3fd1b));     // 第二段密钥
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x6bb70290));     // 第三段密钥
                    break;
                default:
                    sb.append((char) ~chars[i]);     // 按位取反
                    break;
            }
        }
        return sb.toString();
    }

}
