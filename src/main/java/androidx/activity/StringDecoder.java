package androidx.activity;

import android.lk;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c;

public interface StringDecoder {
    /**
     * Read by decodeWithKeys: index 1 for position 0, index 2 for position 1, index 3 for position
     * 2 and index 0 for position 3. Each is tested only when it is non-negative.
     */
    public static final int[] keys = new int[]{33411613, 67098583, 29674674, 19466204};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] stringChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * XOR-decodes each character with a key chosen by its position modulo 4;
     * every fourth character is complemented instead.
     */
    static String xorDecode(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        // An empty input skips the loop and yields an empty string.
        for (int i = 0; i < chars.length; i++) {
            char decoded;
            int mod = i % 4;
            if (mod == 0) {
                // The cast keeps only the low 16 bits of the XOR, so only those key bits matter;
                // 0x40c04 acts as 0x0c04.
                decoded = (char) (chars[i] ^ 0x40c04);
            } else if (mod == 1) {
                decoded = (char) (chars[i] ^ 0x58641ddf);
            } else if (mod == 2) {
                decoded = (char) (chars[i] ^ 0x5276fe15);
            } else {
                // Complementing all 16 bits is its own inverse, so encoding and decoding this
                // position are the same step.
                decoded = (char) ~chars[i];
            }
            out.append(decoded);
        }
        return out.toString();
    }

    /**
     * Decodes like {@link #xorDecode(String)} with other keys, starting over
     * whenever a key check matches.
     */
    static String decodeWithKeys(String string) {
        outer:
        while (true) {
            // A fresh builder on each pass means a restart throws away any characters already
            // appended.
            StringBuilder sb = StringDecoder.newBuilder();
            char[] chars = StringDecoder.stringChars(string);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        StringDecoder.appendChar0(sb, (char) (chars[i] ^ 0x3cc66));
                        int k = keys[1];
                        if (k >= 0) {
                            int next;
                            do {
                                next = k & (k ^ 0x3e80c08);
                                k = 1561559;
                            } while (next != 1561559);
                            break;
                        }
                        break;
                    case 1:
                        StringDecoder.appendChar1(sb, (char) (chars[i] ^ 0x58496664));
                        int k2 = keys[2];
                        // This is the only check in this method that restarts decoding. It needs
                        // k2 to be non-negative and an exact multiple of k2 XOR the constant.
                        if (k2 >= 0 && k2 % (k2 ^ 0x4e4077a) == 0) {
                            continue outer;
                        }
                        break;
                    case 2:
                        StringDecoder.appendChar2(sb, (char) (chars[i] ^ 0x1157f03c));
                        int k3 = keys[3];
                        if (k3 >= 0) {
                            int next;
                            do {
                                next = k3 & (k3 ^ 0x552f40a);
                                k3 = 2687956;
                            } while (next != 2687956);
                            break;
                        }
                        break;
                    default:
                        StringDecoder.appendInverted(sb, (char) (~chars[i]));
                        int k4 = keys[0];
                        if (k4 >= 0) {
                            while (k4 % (k4 ^ 0x5d4c560) <= 0) {
                            }
                            break;
                        }
                        break;
                }
            }
            // This return is reached only after a pass that finishes without a restart.
            return StringDecoder.builderToString(sb);
        }
    }

    lk.a obtainResult(boolean flag);

    EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c convertValue(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b request);

    com.tencent.a.i_2 fetchItem(com.huawei.android.hms.pps.R$id id, long value);

    void release();

    void dispatch(com.huawei.android.hms.pps.R$id id) throws android.support.v4.app.R.layout;

    void flush();
}
