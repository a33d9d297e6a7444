/*
 * Implements v for ByteBuffer values. a() reports ByteBuffer.class as the accepted type, and
 * a(Object) casts its argument to ByteBuffer and wraps it in a new com.google.common.R$styleable.
 * Callers can use the class object to choose this implementation before handing over a value. The
 * remaining static methods wrap single StringBuilder or String calls. cX uses them to undo a
 * repeating four-position mask, and cW applies another fixed mask.
 */
package com.google.common.base;

import com.google.android.v;
import com.google.android.x;

import java.nio.ByteBuffer;

public class R$styleable implements v {
    private static int[] ccI = {33594210, 50835868, 72129726, 9178836};

    /**
     * bLj through bLp each forward to one JDK call, and cX uses a different append wrapper for
     * each position.
     */
    public static StringBuilder bLj() {
        return new StringBuilder();
    }

    public static char[] bLk(String s) {
        return s.toCharArray();
    }

    public static StringBuilder bLl(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder bLm(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder bLn(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder bLo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String bLp(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Each call constructs a new wrapper around the given buffer. Whether the buffer is copied
     * depends on that constructor.
     */
    public static com.google.common.R$styleable bLq(ByteBuffer buffer) {
        return new com.google.common.R$styleable(buffer);
    }

    private static String cW(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3c5e6));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5848d836));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xff9185d));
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

    // Undoes a per-position character mask that repeats every four characters.
    private static String cX(String s) {
        l1: while (true) {
            StringBuilder builder = bLj();
            char[] cs = bLk(s);
            // i % 4 selects the mask. Positions 0 to 2 XOR with a constant whose bits above 15 the
            // char cast drops, and position 3 inverts every bit. For example, index 8 gives 8 % 4
            // = 0 and uses the first constant.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            bLm(builder, (char) (cs[i] ^ 0x390a8));
                            int i1 = ccI[1];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0x51be0e ^ i1);
                                    i1 = 50835868;
                                } while (i2 != 50835868);
                            }
                            break;
                        }
                    case 1:
                        {
                            bLn(builder, (char) (cs[i] ^ 0x5838fde0));
                            int i1 = ccI[2];
                            if (i1 >= 0 && i1 % (0x4edb3f1 ^ i1) == 0) {
                                continue l1;
                            }
                            break;
                        }
                    case 2:
                        {
                            bLo(builder, (char) (cs[i] ^ 0xdae4d162));
                            int i1 = ccI[3];
                            break;
                        }
                    default:
                        {
                            bLl(builder, (char) ~cs[i]);
                            int i1 = ccI[0];
                            if (i1 >= 0 && i1 % (0x4e029b0 ^ i1) == 33594210) {}
                            break;
                        }
                }
            }
            // The output keeps the input length, and an empty string yields an empty string.
            return bLp(builder);
        }
    }

    @Override
    public x a(Object o) {
        return bLq((ByteBuffer) o);
    }

    @Override
    public Class<ByteBuffer> a() {
        return ByteBuffer.class;
    }
}
