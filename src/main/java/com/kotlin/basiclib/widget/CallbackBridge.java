/*
 * Declares callback operations for implementers to supply, with no behaviour of their own. Next to
 * them sit static helpers that rebuild a string one character at a time, choosing the transform
 * for each character from its index modulo 4.
 */
package com.kotlin.basiclib.widget;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import com.bilibili.live.w;
import com.google.gason.R$styleabletyle;
import com.huawei.android.hms.pps.R$id;

public interface CallbackBridge {
    /**
     * Read only by the checks inside decodeA; none of those checks changes the characters that get
     * appended.
     */
    static int[] checkValues = {3008270, 74235081, 33507860, 32280045};

    /**
     * The wrappers from newStringBuilder to builderToString only forward to StringBuilder and
     * String. appendInverted does no inverting itself: the caller passes a char that is already
     * complemented.
     */
    static StringBuilder newStringBuilder() { return new StringBuilder(); }

    static char[] toCharArray(String str) { return str.toCharArray(); }

    static StringBuilder appendInverted(StringBuilder sb, char c) { return sb.append(c); }

    static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }

    static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }

    static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }

    static String builderToString(StringBuilder sb) { return sb.toString(); }

    void onEvent(w redirectPolicy);

    R$styleabletyle toStyle(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b clientSession);

    EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b toCallback(R$id id);

    void dispose(R$id id);

    void release();

    void transfer(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b clientSession1, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b clientSession2);

    /**
     * The output has the same length as the input, and an empty input gives an empty string.
     * Indices 0, 1 and 2 modulo 4 are xor-ed with a fixed int. The cast to char keeps only the low
     * 16 bits of the result, so 0x45df3 acts as 0x5df3.
     */
    static String decodeA(String encoded) {
        StringBuilder result = newStringBuilder();
        char[] chars = toCharArray(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirst(result, (char) (chars[i] ^ 0x45df3));
                    if (checkValues[1] >= 0) {
                        while ((checkValues[1] & (0x35fff7b ^ checkValues[1])) <= 0) {
                            ;
                        }
                    }
                    break;
                case 1:
                    appendSecond(result, (char) (chars[i] ^ 0x5880be5d));
                    if (checkValues[2] >= 0 && checkValues[2] % (0x4b88cf3 ^ checkValues[2]) == 33507860) {
                        ;
                    }
                    break;
                case 2:
                    appendThird(result, (char) (chars[i] ^ 0xba709f20));
                    if (checkValues[3] >= 0 && checkValues[3] % (0x207abc9 ^ checkValues[3]) == 32280045) {
                        ;
                    }
                    break;
                default:
                    // (~c) ^ 0 equals ~c, so every index 3 modulo 4 is bit-complemented: 'A'
                    // (0x41) becomes 0xFFBE, and complementing that again gives 'A' back.
                    appendInverted(result, (char) ((~chars[i]) ^ 0));
                    if (checkValues[0] >= 0 && checkValues[0] % (0x2e2fec9 ^ checkValues[0]) == 3008270) {
                        ;
                    }
                    break;
            }
        }
        return builderToString(result);
    }

    /**
     * Uses the same per-index scheme as decodeA with other keys: the switch only picks the key,
     * and the xor is applied after the switch.
     */
    static String decodeB(String encoded) {
        int key;
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x3d70d;
                    break;
                case 1:
                    key = 0x58544463;
                    break;
                case 2:
                    key = 0x1d58e438;
                    break;
                default:
                    // continue skips the xor below, so a complemented char is appended exactly
                    // once and key needs no value on this path.
                    result.append((char) ((~chars[i]) ^ 0));
                    continue;
            }
            result.append((char) (chars[i] ^ key));
        }
        return result.toString();
    }
}
