/*
 * Builds the detail messages for the three constructors of an s6.a subclass. Each message mixes
 * fixed text with caller values. The fixed text comes from a slice of the tabs table: decodeRange
 * XORs the slice with a per-slice key, unscramble transforms it again, and the result is interned.
 * classPairMessage puts two classes between two slices, instanceMessage follows one slice with the
 * argument's runtime class, and listMessage places the callbacks list and the item after two
 * slices. The message helpers are static because the argument to super(...) cannot use the
 * instance still being built.
 */
package com.google.gason;

import android.s6;
import android.xa;

import java.util.List;

public class R$style extends s6.a {

    private static int[] decodeGuards = {77217980, 88521635, 43714645, 86188120};

    // Encoded message text; ranges of it are decoded by decodeRange.
    private static short[] tabs = {18446, 4439, 15918, -9241, 18477, 4434, 15975, -9217, 18471, 4374, 15905, -9246, 18470,
            4434, 15975, -9238, 18470, 4431, 15975, -9274, 18471, 4434, 15906, -9241, 18436, 4441, 15910, -9233, 18477,
            4420, 15924, -9301, 18478, 4441, 15925, -9301, 18469, 4441, 15907, -9234, 18468, 4364, 15975, 29429, 11210,
            1204, -7822, 29429, 11215, 1211, -7838, 29364, 11153, 1274, 31680, 8857, 3552, -6103, 31715, 8860, 3497,
            -6095, 31721, 8920, 3567, -6100, 31720, 8860, 3497, -6108, 31720, 8833, 3497, -6136, 31721, 8860, 3564,
            -6103, 31690, 8855, 3560, -6111, 31715, 8842, 3578, -6043, 31732, 8861, 3566, -6100, 31733, 8844, 3564,
            -6089, 31715, 8860, 3497, -6109, 31721, 8842, 3497, -6104, 31721, 8860, 3564, -6103, 31654, 8859, 3557,
            -6108, 31733, 8843, 3507, -6043, 31051, 8220, 3959, -5472, 31081, 8275, 3919, -5471, 31081, 8214, 3950,
            -5502, 31074, 8210, 3942, -5461, 31103, 8192, 3874, -5464, 31074, 8193, 3874, -5469, 31074, 8215, 3943,
            -5470, 31021, 8208, 3950, -5457, 31102, 8192, 3896, -5394, 27335, 13237, 7302, -1699, 27295, 13237, 7306,
            -1721, 27269, 13296, 7364, -1700, 27267, 13300, 7312, -1784, 27267, 13300, 7306, -1716, 27271, 13296, 7364,
            -1700, 27267, 13308, 7319, -1784, 27288, 13285, 7297, -1717, 27266, 13299, 7309, -1717, 27339, 13304, 7307,
            -1716, 27278, 13305, 7364, -1727, 27269, 13286, 7312, -1719, 27269, 13302, 7297, -1774, 27339};

    /**
     * Each short is sign-extended to int, XORed with key and cut back to 16 bits. Sign extension
     * only sets bits that the char cast drops, so each entry's own 16 bits are what get XORed.
     * Output length is end minus start, so firstSegment(0, 43, ...) yields 43 chars. If end is
     * below start this throws NegativeArraySizeException, and an index past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeRange(int start, int end, int key) {
        char[] out = new char[end - start];
        for (int j = 0, i = start; i < end; i++, j++) {
            out[j] = (char) (tabs[i] ^ key);
        }
        return newString(out);
    }

    public R$style(Class<?> source, Class<?> target) {
        // The message text is computed before the superclass constructor runs, since super(...)
        // must be the first statement.
        super(classPairMessage(source, target));
    }

    public R$style(Object obj) {
        super(instanceMessage(obj));
    }

    /**
     * Type parameter M ties the item to the first type argument of each callback; listMessage
     * receives both only as Object and List.
     */
    public <M> R$style(M item, List<xa<M, ?>> callbacks) {
        super(listMessage(item, callbacks));
    }

    /**
     * Slices 0–43 and 43–54 are adjacent, with no index shared or skipped between them.
     * StringBuilder.append(Object) writes "null" for a null class.
     */
    private static String classPairMessage(Class<?> source, Class<?> target) {
        StringBuilder builder = newMessageBuilder();
        appendStrA(builder, internA(unscrambleA(firstSegment(0, 43, 9332))));
        appendObjA(builder, source);
        appendStrB(builder, internB(unscrambleB(secondSegment(43, 54, 7913))));
        appendObjB(builder, target);
        return buildStringHolder(builder);
    }

    private static String instanceMessage(Object obj) {
        // Uses slice 54–114, which is 60 chars, and creates the builder through R$idayout.a rather
        // than through a constructor. obj must be non-null, since classOf calls getClass on it.
        StringBuilder builder = newBuilderFrom(internC(unscrambleC(thirdSegment(54, 114, 6074))));
        appendObjC(builder, classOf(obj));
        return buildString2(builder);
    }

    private static String listMessage(Object item, List<?> callbacks) {
        StringBuilder builder = newListMessageBuilder();
        // Slices 114–150 and 150–203 continue directly after the earlier ones. The list is
        // appended through String.valueOf, which is its toString output.
        appendStrD(builder, internD(unscrambleD(fourthSegment(114, 150, 5425))));
        appendObjD(builder, callbacks);
        appendStrE(builder, internE(unscrambleE(fifthSegment(150, 203, 1751))));
        appendObjE(builder, item);
        return buildString4(builder);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newMessageBuilder() {
        return new StringBuilder();
    }

    /**
     * firstSegment through fifthSegment all forward to decodeRange; only the range and key each
     * caller passes decide the text.
     */
    public static String firstSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String unscrambleA(String s) {
        return unscramble(s);
    }

    /**
     * intern returns the pooled instance, so repeated calls that produce the same decoded text
     * share one String object.
     */
    public static String internA(String s) {
        return s.intern();
    }

    public static StringBuilder appendStrA(StringBuilder sb, String s) {
        return sb.append(s);
    }

    public static StringBuilder appendObjA(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static String secondSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String unscrambleB(String s) {
        return unscramble(s);
    }

    public static String internB(String s) {
        return s.intern();
    }

    public static StringBuilder appendStrB(StringBuilder sb, String s) {
        return sb.append(s);
    }

    public static StringBuilder appendObjB(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static String buildStringHolder(StringBuilder sb) {
        return sb.toString();
    }

    public static String thirdSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String unscrambleC(String s) {
        return unscramble(s);
    }

    public static String internC(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilderFrom(String s) {
        return com.bilibili.api.R$idayout.a(s);
    }

    public static Class classOf(Object o) {
        // Throws NullPointerException for null; for a non-null object, the appended text is the
        // Class's toString, such as "class java.lang.String".
        return o.getClass();
    }

    public static StringBuilder appendObjC(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static String buildString2(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newListMessageBuilder() {
        return new StringBuilder();
    }

    public static String fourthSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    // XORs each character with a key picked by its position modulo 4; the last position is bit-inverted.
    private static String xorDecode(String encoded) {
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of each key survive the char cast; slot 1 uses 0x05a7
                    // from 0x585705a7.
                    result.append((char) (chars[i] ^ 0x3ef21));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x585705a7));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x4354a01d));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    public static String unscrambleD(String s) {
        return unscramble(s);
    }

    public static String internD(String s) {
        return s.intern();
    }

    public static StringBuilder appendStrD(StringBuilder sb, String s) {
        return sb.append(s);
    }

    public static StringBuilder appendObjD(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static String fifthSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String unscrambleE(String s) {
        return unscramble(s);
    }

    public static String internE(String s) {
        return s.intern();
    }

    public static StringBuilder appendStrE(StringBuilder sb, String s) {
        return sb.append(s);
    }

    public static StringBuilder appendObjE(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static String buildString4(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFour(StringBuilder sb, char c) {
        return sb.append(c);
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

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Second pass over decoded segments: position-keyed XOR, interleaved with checks on the guard table.
    private static String unscramble(String s) {
        // Runs on text that decodeRange has already XORed, so each fixed phrase passes through two
        // transforms: first a single key per slice, then this index-modulo-4 scheme. Truncation to
        // char leaves 0x6c3c of 0x46c3c for slot 0 and 0x1a33 of 0xbc1a1a33 for slot 2, while slot
        // 3 yields 0xFFFF minus the code.
        StringBuilder result = newBuilder();
        char[] chars = toChars(s);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendOne(result, (char) (chars[i] ^ 0x46c3c));
                        int guard = decodeGuards[1];
                        if (guard >= 0 && guard % (0x29f293 ^ guard) == 88521635) {}
                        break;
                    }
                case 1:
                    {
                        appendTwo(result, (char) (chars[i] ^ 0x58823542));
                        int guard = decodeGuards[2];
                        if (guard >= 0) {
                            while (guard % (0x1065320 ^ guard) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        appendThree(result, (char) (chars[i] ^ 0xbc1a1a33));
                        int guard = decodeGuards[3];
                        if (guard >= 0) {
                            while ((guard & (0x3254725 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        // Indexes 3, 7, 11 and so on land here; for example, index 7 does because
                        // 7 % 4 is 3.
                        appendFour(result, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0 && guard % (0x4311245 ^ guard) == 9850598) {}
                        break;
                    }
            }
        }
        // The result is only interned and appended by the callers and never cached here, so each
        // constructor call decodes its slices again.
        return buildString(result);
    }
}
