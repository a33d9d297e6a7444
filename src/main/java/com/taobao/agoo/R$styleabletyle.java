package com.taobao.agoo;

import com.bilibili.live.z;
import com.kotlin.basiclib.utils.p;

/**
 * Wraps a z and forwards activity queries and release to its d field, cast to p.
 */
public class R$styleabletyle {

    private static int[] keysA = new int[]{35884285};
    private static int[] keysB = new int[]{42630204};
    private static int[] keysC = new int[]{90032714, 93228925, 35919327, 44820098};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String key) {
        return key.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharB(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharC(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharD(StringBuilder key, char value) {
        return key.append(value);
    }

    public static String buildString(StringBuilder key) {
        return key.toString();
    }

    public static z getWrapped(R$styleabletyle key) {
        return (z) key.wrapped;
    }

    public static p getPlayer(z key) {
        return (p) key.d;
    }

    /**
     * The result is whatever m() returns; nothing here changes or caches it.
     */
    public static boolean isPlayerActive(p key) {
        return key.m();
    }

    public final z wrapped;

    public R$styleabletyle(z key) {
        this.wrapped = key;
    }

    public static z getWrappedAgain(R$styleabletyle key) {
        return (z) key.wrapped;
    }

    public static p getPlayerAgain(z key) {
        return (p) key.d;
    }

    public static void releaseState(p key) {
        // o() is called before the key check, so it runs on every call to releaseState.
        key.o();
        int keyA = keysB[0x0];
        if (keyA >= 0) {
            int result;
            do {
                result = keyA & (0x311BDE5 ^ keyA);
                keyA = 9060376;
            } while (result != 9060376);
        }
    }

    /**
     * Each call reads wrapped.d afresh. A null wrapped or null d throws NullPointerException.
     */
    public boolean isActive() {
        return isPlayerActive(getPlayer(getWrapped(this)));
    }

    /**
     * releaseState always runs at least once. The condition reads only keysA[0], which nothing
     * here reassigns, so the repeat count is the same on every call.
     */
    public void release() {
        int keyB;
        do {
            releaseState(getPlayerAgain(getWrappedAgain(this)));
            keyB = keysA[0];
        } while (keyB >= 0 && keyB % (0x1BE35BA ^ keyB) == 0);
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeA(String key) {
        restart:
        do {
            // A restart creates a fresh builder, so output from an abandoned pass never doubles
            // up.
            StringBuilder placeholder1 = newBuilder();
            char[] chars = toCharArray(key);
            for (int i = 0; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        c ^= 0x4767A;
                        appendCharB(placeholder1, (char) c);
                        int keyA = keysC[0x1];
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x588D0F66;
                        appendCharC(placeholder1, (char) c);
                        int keyB = keysC[0x2];
                        if (keyB >= 0 && (keyB & (0x122B720 ^ keyB)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        // Only the low 16 bits survive the char cast, so this acts as 0x5EFD.
                        c ^= 0xEBF05EFD;
                        appendCharD(placeholder1, (char) c);
                        int keyC = keysC[0x3];
                        if (keyC >= 0 && keyC % (0x44E661E ^ keyC) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // NOT plus the cast equals XOR with 0xFFFF; for example, 0x0041 becomes
                        // 0xFFBE.
                        appendCharA(placeholder1, (char) ~(chars[i]));
                        int keyD = keysC[0x0];
                        if (keyD >= 0 && keyD % (0x4CF5DF7 ^ keyD) == 10879763) {}
                        break;
                    }
                }
            }
            return buildString(placeholder1);
        } while (true);
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeB(String key) {
        char[] chars;
        int i;

        {
            StringBuilder placeholder2 = new StringBuilder();
            chars = key.toCharArray();
            i = 0;
            for (; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        // After the char cast these masks act as 0xE6C9, 0x1625 and 0x447D.
                        // Running the routine twice returns the input.
                        c ^= 0x3E6C9;
                        placeholder2.append((char) c);
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x58561625;
                        placeholder2.append((char) c);
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        c ^= 0x42FF447D;
                        placeholder2.append((char) c);
                        break;
                    }
                    default: {
                        placeholder2.append((char) ~(chars[i]));
                        break;
                    }
                }
            }
            return placeholder2.toString();
        }
    }
}
