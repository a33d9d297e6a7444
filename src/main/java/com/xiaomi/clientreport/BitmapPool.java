package com.xiaomi.clientreport;

import android.graphics.Bitmap;

/**
 * A bitmap pool contract. Implementations supply every method, and the only shared code is a
 * private decoder.
 */
public interface BitmapPool {
    /**
     * Interface fields are implicitly public static final, but the array contents can still be
     * changed.
     */
    int[] keys = {95647957, 95068037, 33264984, 38271142};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    static String decodeSimple(String s) {
        // The keys apply through their low 16 bits only. Position 3 of every group of four is
        // bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x38d60));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x58389087));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xdabb73b9));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    static String decode(String s) {
        // A continue retry throws away the partial output and decodes again from the start.
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The cast keeps the low 16 bits, so 0x35116 acts as 0x5116.
                            appendXorFirst(builder, (char) (cs[i] ^ 0x35116));
                            int flag = keys[1];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag % (0x53b79de ^ flag);
                                    flag = 9012818;
                                } while (probe != 9012818);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x581e955b));
                            int flag = keys[2];
                            if (flag >= 0 && (flag & (0x2aab4ad ^ flag)) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0x1df7df85));
                            int flag = keys[3];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x483f39f ^ flag);
                                    flag = 38012960;
                                } while (probe != 38012960);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = keys[0];
                            if (flag >= 0 && flag % (0x2d1b73e ^ flag) == 95647957) {}
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    /**
     * The abstract methods below have no shared behavior. Each implementation decides what null or
     * an empty pool returns.
     */
    Bitmap getBitmap();

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    /**
     * Two overloads: one takes the size and config separately, the other takes a bitmap.
     */
    String describeBitmap(int width, int height, Bitmap.Config config);

    String describeBitmap(Bitmap bitmap);

    int sizeOf(Bitmap bitmap);
}
