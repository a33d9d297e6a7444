/*
 * Converts between StringBuffer values and two helper objects. resolveColor calls x() on its input
 * until A() no longer returns R$id.NULL, then wraps the String from y() in a new StringBuffer.
 * applyToTarget passes the buffer's text, or null, to d on the writer. The static wrappers only
 * forward to these calls, and the two decode helpers rebuild strings with a per-index character
 * transform.
 */
package com.kotlin.basiclib.widget;

import com.bilibili.lib.R$attr;
import com.huawei.updatesdk.R$id;
import com.taobao.accs.R$color;

public class StringBufferTypeAdapter extends R$attr {
    /**
     * Decides whether resolveColor gives up with null while skipping; the other three arrays feed
     * only checks whose branches do nothing.
     */
    private static int[] readGuards = {9554355};
    private static int[] writeGuards = {48447105};
    private static int[] charGuards = {24915177, 15253921, 74853776, 75568906};
    private static int[] sizeGuards = {72116719};

    public static StringBuilder newStringBuilder() { return new StringBuilder(); }

    public static char[] toCharArray(String s) { return s.toCharArray(); }

    public static StringBuilder appendInverted(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }

    public static String builderToString(StringBuilder sb) { return sb.toString(); }

    public static R$id getStatusId(R$color rColor) { return rColor.A(); }

    public static void advanceColor(R$color rColor) {
        rColor.x();
        if (sizeGuards[0] >= 0 && sizeGuards[0] % (0x5009092 ^ sizeGuards[0]) == 6651256) {
            ;
        }
    }

    public static String getColorText(R$color rColor) { return rColor.y(); }

    public static String bufferToString(StringBuffer sb) { return sb.toString(); }

    public static androidx.core.q_2 writeString(androidx.core.q_2 writer, String str) { return writer.d(str); }

    @Override
    public Object resolveColor(R$color rColor) {
        // Each pass calls advanceColor before testing again, so the loop ends only once A()
        // returns something other than R$id.NULL. If the readGuards check holds, the method
        // returns null instead.
        while (getStatusId(rColor) == R$id.NULL) {
            advanceColor(rColor);
            if (readGuards[0] < 0 || (readGuards[0] & (0x4edf6ea ^ readGuards[0])) != 0) {
                return null;
            }
        }
        // A new StringBuffer is built on every call, so callers never share a buffer through this
        // method.
        return new StringBuffer(getColorText(rColor));
    }

    @Override
    public void applyToTarget(androidx.core.q_2 writer, Object sb) {
        // A null value passes null to d. Any non-null value must be a StringBuffer, or the cast
        // throws ClassCastException.
        writeString(writer, sb == null ? null : bufferToString((StringBuffer) sb));
        if (writeGuards[0] < 0 || writeGuards[0] % (0xdf027f ^ writeGuards[0]) != 10944899) {
            ;
        }
    }

    /**
     * Same index-modulo-4 scheme with its own keys: the switch picks the key, and continue lets
     * complemented chars skip the xor.
     */
    private static String decodeA(String encoded) {
        int key;
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x5be24;
                    break;
                case 1:
                    key = 0x5a278682;
                    break;
                case 2:
                    key = 0x8a511a2;
                    break;
                default:
                    result.append((char) ((~chars[i]) ^ 0));
                    continue;
            }
            result.append((char) (chars[i] ^ key));
        }
        return result.toString();
    }

    /**
     * The char cast keeps only the low 16 bits of each key: 0x46918 acts as 0x6918, 0x58821721 as
     * 0x1721 and 0xbc168247 as 0x8247. Every index 3 modulo 4 is complemented instead.
     */
    private static String decodeB(String encoded) {
        StringBuilder result = newStringBuilder();
        char[] chars = toCharArray(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirst(result, (char) (chars[i] ^ 0x46918));
                    if (charGuards[1] >= 0 && charGuards[1] % (0x45fd48d ^ charGuards[1]) == 15253921) {
                        ;
                    }
                    break;
                case 1:
                    appendSecond(result, (char) (chars[i] ^ 0x58821721));
                    if (charGuards[2] >= 0 && charGuards[2] % (0x49206d8 ^ charGuards[2]) == 87336) {
                        ;
                    }
                    break;
                case 2:
                    appendThird(result, (char) (chars[i] ^ 0xbc168247));
                    if (charGuards[3] >= 0 && charGuards[3] % (0x135ffb3 ^ charGuards[3]) == 75568906) {
                        ;
                    }
                    break;
                default:
                    appendInverted(result, (char) ((~chars[i]) ^ 0));
                    if (charGuards[0] >= 0) {
                        while (charGuards[0] % (0x439de1d ^ charGuards[0]) <= 0) {
                            ;
                        }
                        // continue and break have the same effect here, since the switch is the
                        // last statement in the loop body.
                        continue;
                    } else {
                        continue;
                    }
            }
        }
        return builderToString(result);
    }
}
