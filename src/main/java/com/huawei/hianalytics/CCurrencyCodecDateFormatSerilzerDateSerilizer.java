/*
 * Wraps a color object so it can be handed to anything that takes a Runnable. run fetches the
 * stored object through getColor and passes it to releaseColor, which calls its c method. The
 * static builder, append and toText helpers only forward to StringBuilder and String, and the
 * private string routines at the end use them. The integer checks after each call read the seed
 * arrays, which no shown code writes, so they test fixed values.
 */
package com.huawei.hianalytics;

public class CCurrencyCodecDateFormatSerilzerDateSerilizer implements Runnable {
    /**
     * Set once in the constructor; run reads it through getColor, so both paths see the same
     * reference.
     */
    public final com.google.common.base.R$color color;

    public CCurrencyCodecDateFormatSerilzerDateSerilizer(com.google.common.base.R$color colorVar) {
        this.color = colorVar;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(java.lang.String str) {
        return str.toCharArray();
    }

    /**
     * The four append helpers are identical; each returns the builder it was given, so calls can
     * be chained.
     */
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

    public static java.lang.String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static com.google.common.base.R$color getColor(CCurrencyCodecDateFormatSerilzerDateSerilizer serializer) {
        return serializer.color;
    }

    /**
     * Calls c on the given object first; the guard that follows runs only after that call returns
     * and never touches colorVar.
     */
    public static void releaseColor(com.google.common.base.R$color colorVar) {
        colorVar.c();
        int guard = seedB[0];
        if (guard >= 0) {
            int remainder;
            do {
                remainder = guard % (0x313841a ^ guard);
                guard = 8265291;
            } while (remainder != 8265291);
            return;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // Each run repeats the c call on the same stored object; nothing here limits how many
        // times run can be invoked.
        releaseColor(getColor(this));
        int guard = seedA[0];
        // The if has an empty body, so its outcome does not change what run does.
        if (guard >= 0 && guard % (0x53eeb7e ^ guard) == 9796107) {
        }
    }

    // Decodes a string by XOR-ing each char with a key that cycles every four chars.
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] charArr = input.toCharArray();

        for (int i = 0; i < charArr.length; ++i) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(charArr[i] ^ 0x4a816));
                    break;
                case 1:
                    // The int key is wider than a char; the cast keeps only the low 16 bits of the
                    // XOR result, so only the key's low 16 bits affect the output.
                    sb.append((char)(charArr[i] ^ 0x59c46656));
                    break;
                case 2:
                    sb.append((char)(charArr[i] ^ 0x6bdfe8b0));
                    break;
                default:
                    sb.append((char)(~charArr[i]));
            }
        }

        return sb.toString();
    }

    /**
     * Uses the same position-modulo-4 scheme as xorDecode with different keys; when the seedC test
     * at position 0 or 2 passes, it drops the partial builder and starts again from the first
     * char.
     */
    private static String xorDecodeLooped(String input) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] charArr = toCharArray(input);

            for (int i = 0; i < charArr.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendCharB(sb, (char)(charArr[i] ^ 0x3cc77));
                        int guard = seedC[1];
                        if (guard >= 0 && (guard & (0x2862b58 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(sb, (char)(charArr[i] ^ 0x5849669f));
                        int guard = seedC[2];
                        if (guard >= 0 && guard % (0x2ccd45d ^ guard) == 97168932) {
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(sb, (char)(charArr[i] ^ 0x1157f380));
                        int guard = seedC[3];
                        if (guard >= 0 && (guard & (0x9b4b52 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendCharA(sb, (char)(~charArr[i]));
                        int guard = seedC[0];
                        break;
                    }
                }
            }

            return toText(sb);
        }
    }

    // Constant values read by the opaque checks above.
    private static int[] seedA = new int[]{9796107};
    private static int[] seedB = new int[]{8265291};
    /**
     * Read by xorDecodeLooped, where each modulo-4 branch reads its own slot and the default
     * branch uses slot 0.
     */
    private static int[] seedC = new int[]{34467113, 42680156, 97168932, 95666731};
}
