package com.taobao.agoo;

import com.google.gason.R$attr;
import com.xiaomi.push.R$dimen;
import com.xiaomi.push.R$drawable;

/**
 * An identity resolver: a() returns key unchanged and ignores value. The class never uses Z and
 * has no instance fields, so one instance serves all callers.
 */
public class R$style<Z> implements R$dimen {

    private static int[] keys;

    static {
        keys = new int[]{89257596, 35711602, 54614047, 35563897};
    }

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

    @Override
    public R$attr a(R$attr key, R$drawable value) {
        // The same R$attr object is returned, not a copy, so callers that change it also change
        // the caller's original.
        return key;
    }

    /**
     * This returns the raw type, so any Z information is lost at the call site.
     */
    public static R$style create() {
        return new R$style<>();
    }

    /**
     * Static initializers run in textual order, so this runs after the keys block. create() reads
     * no static state, so moving this line has no effect.
     */
    public static final R$style INSTANCE = create();


    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeA(String key) {
        restart:
        do {
            StringBuilder placeholder1 = newBuilder();
            char[] chars = toCharArray(key);
            for (int i = 0; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        c ^= 0x4E405;
                        appendCharB(placeholder1, (char) c);
                        int keyA = keys[0x1];
                        if (keyA >= 0 && keyA % (0x2FA073F ^ keyA) == 7016408) {}
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x59DE5DCA;
                        appendCharC(placeholder1, (char) c);
                        int keyB = keys[0x2];
                        if (keyB >= 0 && (keyB & (0x5ABA9AC ^ keyB)) == 0) {
                            // A restart creates a fresh builder and re-reads the input, so a
                            // restarted pass starts again from position 0.
                            continue restart;
                        }
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        // The mask is negative as an int, but only its low 16 bits, 0xF0E9, reach
                        // the char.
                        c ^= 0xACB8F0E9;
                        appendCharD(placeholder1, (char) c);
                        int keyC = keys[0x3];
                        if (keyC >= 0) {
                            int result;
                            do {
                                result = keyC % (0x329EAB7 ^ keyC);
                                keyC = 15164843;
                            } while (result != 15164843);
                        }
                        break;
                    }
                    default: {
                        appendCharA(placeholder1, (char) ~(chars[i]));
                        int keyD = keys[0x0];
                        if (keyD >= 0 && keyD % (0x2A671B8 ^ keyD) == 89257596) {}
                        break;
                    }
                }
            }
            return buildString(placeholder1);
        } while (true);
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeB(String key) {
        int i;

        {
            StringBuilder placeholder2 = new StringBuilder();
            char[] chars = key.toCharArray();
            i = 0;
            for (; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        // After the char cast, 0x461E9 acts as 0x61E9. Positions 1 and 2 likewise
                        // keep only 0x356A and 0xF827.
                        c ^= 0x461E9;
                        placeholder2.append((char) c);
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x5881356A;
                        placeholder2.append((char) c);
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        c ^= 0xBA9AF827;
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
