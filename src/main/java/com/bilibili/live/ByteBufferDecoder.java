/*
 * Adapts ByteBuffer sources to a delegate decoder of type R. The check method accepts a source
 * once it casts to ByteBuffer, as long as a delegate is present. The decode method turns the
 * buffer into an InputStream and forwards it with the requested width, height and options. The
 * delegate is fixed at construction and reached through two static accessors that return the same
 * field, and the private decodeKeyed and decodeXor apply a per-position mask or complement to text
 * gathered through static StringBuilder wrappers.
 */
package com.bilibili.live;

import com.google.android.e$b;
import com.google.common.R;
import com.google.gason.R$attr;
import com.xiaomi.push.R$drawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferDecoder implements e$b {
    private static int[] keys = new int[]{21587728 - 650297, 15389542 - 199249, 41219272 - 1, 39606050 - 79};
    /**
     * Set once by the constructor; if it is null, the check method throws instead of answering.
     */
    public final R delegate;

    public ByteBufferDecoder(R delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean a(Object source, R$drawable options) {
        // The cast throws ClassCastException for a non-ByteBuffer source before the delegate is
        // looked at, and the buffer itself is not read further.
        ByteBuffer buffer = (ByteBuffer) source;
        // Only the presence of the delegate decides the answer: buffer contents and options are
        // not inspected, so any non-null delegate makes the result true.
        if (getDelegateCopy(this) == null) {
            throw new NullPointerException();
        }
        return true;
    }

    @Override
    public R$attr a(Object source, int width, int height, R$drawable options) throws IOException {
        // The delegate's a call produces the result and any IOException, receiving the opened
        // stream, the size arguments unchanged, the options and R.k as the fifth argument.
        InputStream is = openStream((ByteBuffer) source);
        return getDelegate(this).a(is, width, height, options, R.k);
    }

    // Unmasks each character according to its position modulo four.
    private static String decodeKeyed(String encodedConfig) {
        // The labelled loop exits only through the return below; continue restart discards the
        // current builder and starts again from index 0 with a new one, so characters appended
        // before a restart never reach the result.
        restart:
        while (true) {
            StringBuilder decodedConfig = com.bilibili.live.ByteBufferDecoder.newBuilder();
            char[] configChars = com.bilibili.live.ByteBufferDecoder.toCharArray(encodedConfig);
            for (int i = 0; i < configChars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps the low 16 bits, giving an effective mask of
                        // 0x5fc2.
                        com.bilibili.live.ByteBufferDecoder.appendMasked1(decodedConfig, (char) (configChars[i] ^ 0x45fc2));
                        int guard = keys[1];
                        if (guard >= 0) {
                            while (guard % (0x3a58f4f ^ guard) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        com.bilibili.live.ByteBufferDecoder.appendMasked2(decodedConfig, (char) (configChars[i] ^ 0x5880d0a9));
                        int guard = keys[2];
                        if (guard >= 0 && guard % (0x1d32f03 ^ guard) == 41219271) {
                        }
                        break;
                    }
                    case 2: {
                        // Only the low 16 bits survive the char cast, so the effective mask here
                        // is 0xd993.
                        com.bilibili.live.ByteBufferDecoder.appendMasked3(decodedConfig, (char) (configChars[i] ^ 0xba72d993));
                        int guard = keys[3];
                        if (guard >= 0 && guard % (0x1e1f990 ^ guard) == 39605971) {
                        }
                        break;
                    }
                    default: {
                        com.bilibili.live.ByteBufferDecoder.appendMasked0(decodedConfig, (char) (~configChars[i]));
                        int guard = keys[0];
                        // Taking this branch abandons all progress and rebuilds the whole string
                        // from its first character.
                        if (guard >= 0 && guard % (0x3b1e1b2 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return com.bilibili.live.ByteBufferDecoder.buildString(decodedConfig);
        }
    }

    /**
     * Follows the same four-step pattern without guards or restarts; because each position's
     * transform undoes itself, running the method twice returns the original text.
     */
    private static String decodeXor(String encodedConfig) {
        StringBuilder decodedConfig = new StringBuilder();
        char[] configChars = encodedConfig.toCharArray();
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedConfig.append((char) (configChars[i] ^ 0x5314f));
                    break;
                case 1:
                    decodedConfig.append((char) (configChars[i] ^ 0x59fa8527));
                    break;
                case 2:
                    decodedConfig.append((char) (configChars[i] ^ 0x135fe974));
                    break;
                default:
                    decodedConfig.append((char) (~configChars[i]));
                    break;
            }
        }
        return decodedConfig.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendMasked0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Returns whatever y.b yields for the buffer, with no checks of its own.
     */
    public static InputStream openStream(ByteBuffer buffer) {
        return com.taobao.accs.y.b(buffer);
    }

    public static R getDelegate(ByteBufferDecoder instance) {
        return instance.delegate;
    }

    /**
     * Identical to getDelegate: both read the same final field.
     */
    public static R getDelegateCopy(ByteBufferDecoder instance) {
        return instance.delegate;
    }
}
