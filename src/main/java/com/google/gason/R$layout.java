/*
 * Implements the a method of R$dimen by following a chain of objects from the holder's d() result
 * down to a ByteBuffer, handing a read-only view of that buffer to y.a, and wrapping the returned
 * byte array in a new R$styleabletring. The chain goes from holder.d() cast to
 * CCurrencyCodecDateFormatSerilzerDateSerilizer, to its field a, to that object's resId, to
 * resId's a_5, and finally to a_5.e(). The static helpers are single-call wrappers for those field
 * reads and buffer calls. A private decoder maps characters by index modulo 4 with the same
 * XOR-or-invert scheme that R$integer uses.
 */
package com.google.gason;

import com.google.gson.e$1;
import com.huawei.hianalytics.R$styleabletring;
import com.taobao.accs.y;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer;
import com.tencent.connect.OnTouchOptional;

import java.nio.ByteBuffer;

public class R$layout implements com.xiaomi.push.R$dimen {

    private static int[] decodeGuards = {74921434, 44034991, 34668714, 75935601};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFour(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // XORs each character with a key picked by its position modulo 4; the last position is bit-inverted.
    private static String xorDecode(String encoded) {
        // Only the low 16 bits of each key survive the char cast: slot 1 uses 0x9a3e from
        // 0x5a359a3e, and slot 3 turns 0x0041 into 0xFFBE. An empty input returns an empty string.
        StringBuilder result = newBuilder();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendOne(result, (char) (chars[i] ^ 0x5e4cc));
                        int guard = decodeGuards[1];
                        if (guard >= 0) {
                            int mixed;
                            do {
                                mixed = guard % (0x1eea053 ^ guard);
                                guard = 44034991;
                            } while (mixed != 44034991);
                        }
                        break;
                    }
                case 1:
                    {
                        appendTwo(result, (char) (chars[i] ^ 0x5a359a3e));
                        int guard = decodeGuards[2];
                        break;
                    }
                case 2:
                    {
                        appendThree(result, (char) (chars[i] ^ 0x3bfd7caa));
                        int guard = decodeGuards[3];
                        if (guard >= 0) {
                            while (guard % (0x4768ad ^ guard) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendFour(result, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0) {
                            int mixed;
                            do {
                                mixed = guard & (0x47bf6f6 ^ guard);
                                guard = 262408;
                            } while (mixed != 262408);
                        }
                        break;
                    }
            }
        }
        return buildString(result);
    }

    public static OnTouchOptional c_getA(CCurrencyCodecDateFormatSerilzerDateSerilizer instance) {
        return (OnTouchOptional) instance.a;
    }

    public static com.xiaomi.push.R$id optional_getResId(OnTouchOptional instance) {
        return (com.xiaomi.push.R$id) instance.resId;
    }

    public static e$1 resId_getA(com.xiaomi.push.R$id instance) {
        return (e$1) instance.a_5;
    }

    /**
     * The read-only buffer shares its content with the original but has its own position and
     * limit, so reading through it leaves the original buffer's position unchanged.
     */
    public static ByteBuffer buffer_asReadOnly(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }

    public static byte[] buffer_getBytes(ByteBuffer buffer) {
        return y.a(buffer);
    }

    @Override
    public R$attr a(R$attr holder, com.xiaomi.push.R$drawable unused) {
        // Each cast in the chain throws ClassCastException if the object is not of the expected
        // type, and a null anywhere in the chain throws NullPointerException at the next field
        // read or call.
        CCurrencyCodecDateFormatSerilzerDateSerilizer cdate = (CCurrencyCodecDateFormatSerilzerDateSerilizer) holder.d();
        OnTouchOptional optional = c_getA(cdate);
        com.xiaomi.push.R$id resId = optional_getResId(optional);
        e$1 frames = resId_getA(resId);
        ByteBuffer buffer = frames.e();
        ByteBuffer readonly = buffer_asReadOnly(buffer);
        byte[] bytes = buffer_getBytes(readonly);
        // A new R$styleabletring is built on every call; no result is cached between calls.
        return new R$styleabletring(bytes);
    }
}
