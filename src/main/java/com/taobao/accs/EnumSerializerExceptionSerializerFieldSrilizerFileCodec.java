/*
 * Starts a worker thread that runs a TimeZoneCodecURICode, and holds two private per-position
 * string transforms. check() gets the runnable from ce(), wraps it in a new Thread and hands it to
 * cf(), which starts it. The one-line helpers wrap the StringBuilder and String calls that g()
 * uses. The static int arrays seed the key loops placed after each real step.
 */
package com.taobao.accs;

public class EnumSerializerExceptionSerializerFieldSrilizerFileCodec {
    private static int[] cA = {32149747};
    private static int[] cx = {67095568};
    /**
     * g() reads cG[1] for slot 0, cG[2] for slot 1, cG[3] for slot 2 and cG[0] for slot 3.
     */
    private static int[] cG = {74344151, 89655015, 50424521, 97876277};

    public static TimeZoneCodecURICode  ce() {
        return new TimeZoneCodecURICode();
    }

    /**
     * The thread is started before the key loop runs, so the worker is already live when cf
     * returns; passing a thread that was already started throws IllegalThreadStateException.
     */
    public static void cf( Thread thread) {
        thread.start();
        int key = cx[0];
        if (key >= 0) {
            // opaque loop, leaves after one pass
            int calc;
            do {
                calc = key % (key ^ 0x04ef61c0);
                key = 67095568;
            } while (calc != 67095568);
        }
    }

    
    public static StringBuilder cg() {
        return new StringBuilder();
    }

    
    public static char[] ch( String value) {
        return value.toCharArray();
    }

    
    public static StringBuilder ci( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static StringBuilder cj( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static StringBuilder ck( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static StringBuilder cl( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static String cm( StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Each call builds and starts a fresh thread with a new runnable, so repeated calls leave
     * several workers running.
     */
    public static void check() {
        Thread thread = new Thread(ce());
        cf(thread);
        int key = cA[0];
        if (key >= 0) {
            int calc;
            do {
                calc = key % (key ^ 0x0240659a);
                key = 32149747;
            } while (calc != 32149747);
        }
    }

    // XOR-decodes a string with a key chosen by position modulo 4
    private static String g( String value) {
        // Positions are handled in groups of four: slots 0 to 2 are XORed with their own constant,
        // and slot 3 is bitwise complemented. The int result is cast to char, which keeps only the
        // low 16 bits, so only that part of each constant takes effect. An empty string gives an
        // empty result.
        restart:
        while (true) {
            // A jump back to restart discards this builder and reads the input again from the
            // first character.
            StringBuilder sb = cg();
            char[] chars = ch(value);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        char decoded = (char) (chars[i] ^ 0x3a27a);
                        cj(sb, decoded);
                        int key = cG[1];
                        if (key >= 0 && (key & (key ^ 0x03bfab50)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        char decoded2 = (char) (chars[i] ^ 0x583b343d);
                        ck(sb, decoded2);
                        int key2 = cG[2];
                        if (key2 >= 0) {
                            while (key2 % (key2 ^ 0x022586aa) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        char decoded3 = (char) (chars[i] ^ 0xdcd44dc0);
                        cl(sb, decoded3);
                        int key3 = cG[3];
                        if (key3 >= 0) {
                            int calc3;
                            do {
                                calc3 = key3 % (key3 ^ 0x05b75aeb);
                                key3 = 1400627;
                            } while (calc3 != 1400627);
                        }
                        break;
                    default:
                        // No key is needed here: applying ~ twice restores the character, just as
                        // each XOR slot undoes itself.
                        char decoded4 = (char) ~chars[i];
                        ci(sb, decoded4);
                        int key4 = cG[0];
                        if (key4 >= 0 && (key4 & (key4 ^ 0x01d0974d)) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return cm(sb);
        }
    }

    /**
     * Uses the same slot scheme as g() with different constants and direct StringBuilder calls.
     * Each step is its own inverse, so running it on its own output returns the input.
     */
    private static String uf( String value) {
        StringBuilder sb = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x000409a5));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5863b868));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x52581531));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
