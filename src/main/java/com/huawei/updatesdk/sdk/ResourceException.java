/*
 * Builds an exception whose message is assembled at construction time from a first text slice,
 * then the model class, then a second text slice. decodeRange takes each slice from the shared
 * encodedChars table and XORs it with a key for that slice. decryptString then applies its
 * four-phase per-character transform, and the result is interned and appended. buildMessage chains
 * the one-line public helpers, each wrapping a single library call, in a fixed order. The finished
 * string goes to the s6.a superclass through its constructor.
 */
package com.huawei.updatesdk.sdk;

import android.s6;

public class ResourceException extends s6.a {
    /**
     * Read only by the guard checks in decryptString, one entry for each i % 4 phase.
     */
    private static int[] guards = {2908914, 72040621, 4238610, 51810609};

    /**
     * Copies encodedChars from start up to but not including end into a new array, XORing each
     * short with key and keeping the low 16 bits. It needs 0 <= start <= end <=
     * encodedChars.length. When end is below start it throws NegativeArraySizeException, and when
     * end runs past the table it throws ArrayIndexOutOfBoundsException. For example, (0, 50, key)
     * yields 50 chars.
     */
    private static String decodeRange(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newString(chars);
    }

    /**
     * buildMessage is static and runs as the argument to super, so the full message exists before
     * the superclass constructor runs.
     */
    public ResourceException(Class<?> modelClass) {
        super(buildMessage(modelClass));
    }

    private static String buildMessage(Class<?> modelClass) {
        StringBuilder sb = newMessageBuilder();
        // The first slice covers table indices 0 to 49, which is 50 chars, with key 7970;
        // decodeFirst then applies the second decoding layer.
        String part1 = decodeFirstRange(0, 50, 7970);
        String decodedFirst = internFirst(decodeFirst(part1));
        appendFirst(sb, decodedFirst);

        // append(Object) uses String.valueOf, so the class appears in its Class.toString form, and
        // a null modelClass appears as the text null instead of throwing.
        appendObject(sb, modelClass);

        // The second slice starts where the first ends and holds 177 chars (227 - 50) under a
        // different key. If the table is edited, both ranges must stay next to each other and
        // inside the table.
        String part2 = decodeSecondRange(50, 227, 723);
        String decodedSecond = internSecond(decodeSecond(part2));
        appendSecond(sb, decodedSecond);

        return buildString(sb);
    }

    public static String newString(char[] chars) { return  new String(chars); }
    public static StringBuilder newMessageBuilder() { return new StringBuilder(); }

    // 第一段解码
    public static String decodeFirstRange(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeFirst(String chunk) { return decryptString(chunk); }
    public static String internFirst(String text) { return text.intern(); }
    public static StringBuilder appendFirst(StringBuilder sb, String value) { return sb.append(value); }

    // 第二段解码
    public static StringBuilder appendObject(StringBuilder sb, Object modelClass) { return sb.append(modelClass); }
    public static String decodeSecondRange(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeSecond(String chunk) { return decryptString(chunk); }
    public static String internSecond(String text) { return text.intern(); }
    public static StringBuilder appendSecond(StringBuilder sb, String value) { return sb.append(value); }

    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static StringBuilder newBuilder() {return new StringBuilder();}
    public static char[] toCharArray(String str) {return str.toCharArray();}

    public static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String finishBuilder(StringBuilder sb) { return sb.toString(); }

    /**
     * Each slice becomes readable only after both layers, the per-slice XOR in decodeRange and
     * then decryptString. The entries are shorts, so negative values become high chars once the
     * XOR result is cast to char.
     */
    private static short[] encodedChars = {
            -4225, 17370, 9033, -8015, -4260, 17375, 8960, -8023, -4266, 17307, 9030, -8012, -4265,
            17375, 8960, -8017, -4260, 17352, 9045, -8015, -4275, 17307, 9029, -8013, -4262, 17364, 9028, -8008, -4277,
            17307, 9030, -8014, -4277, 17307, 9042, -8008, -4278, 17364, 9045, -8017, -4262, 17374, 8960, -8002, -4267,
            17370, 9043, -8018, -4349, 17307, -3356, 24170, 16040, -701, -3395, 24170, 16060, -691, -3407, 24170, 16063,
            -695, -3411, 24110, 16113, -680, -3417, 24170, 16050, -701, -3418, 24121, 16056, -696, -3411, 24120, 16113,
            -674, -3411, 24109, 16056, -673, -3396, 24111, 16035, -699, -3418, 24109, 16113, -691, -3352, 24100, 16052,
            -677, -3352, 24079, 16063, -689, -3417, 24110, 16052, -674, -3352, 24108, 16062, -674, -3352, 24126, 16057,
            -695, -3352, 24120, 16052, -675, -3395, 24111, 16034, -680, -3411, 24110, 16113, -680, -3407, 24122, 16052,
            -756, -3417, 24120, 16113, -664, -3423, 24121, 16058, -657, -3415, 24105, 16057, -695, -3429, 24126, 16035,
            -691, -3396, 24111, 16054, -683, -3354, 24078, 16016, -648, -3447, 24165, 16021, -699, -3397, 24097, 16018,
            -691, -3413, 24098, 16052, -641, -3396, 24120, 16048, -680, -3411, 24109, 16040, -766, -3450, 24069, 16031,
            -663, -3352, 24099, 16055, -756, -3413, 24107, 16050, -700, -3423, 24100, 16054, -756, -3407, 24101, 16036,
            -674, -3352, 24126, 16035, -691, -3418, 24121, 16055, -701, -3398, 24103, 16052, -696, -3352, 24120, 16052,
            -673, -3417, 24127, 16035, -689, -3411, 24170, 16056, -673, -3352, 24127, 16063, -702, -3411, 24105, 16052,
            -673, -3397, 24107, 16035, -683, -3354
    };

    /**
     * Decodes by i % 4 with effective XOR keys 0xf01b, 0x5c99 and 0x3c02 and a complement in phase
     * 3. Unlike the decrypt routines in the other classes it has no restart path, so one pass
     * yields exactly one char per input char.
     */
    private static String decryptString(String stringKey) {
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(stringKey);
        for (int i = 0; i < chars.length; i++) {
            char decodedChar = 0;
            switch (i % 4) {
                case 0: {
                    decodedChar = (char) (chars[i] ^ 0x3f01b);
                    appendSecondChar(sb, decodedChar);
                    int guard = guards[1];
                    if (guard >= 0) {
                        while (guard % (0x2764377 ^ guard) <= 0) {}
                    }
                    break;
                }
                case 1: {
                    decodedChar = (char) (chars[i] ^ 0x58575c99);
                    appendThirdChar(sb, decodedChar);
                    int guard = guards[2];
                    if (guard >= 0 && guard % (0x56dfcb ^ guard) == 1296224) {}
                    break;
                }
                case 2: {
                    decodedChar = (char) (chars[i] ^ 0x44a33c02);
                    appendFourthChar(sb, decodedChar);
                    int guard = guards[3];
                    // The guard reads only guards[3], after the char has already been appended, so
                    // it does not change the char produced.
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard & (0x15ae9f1 ^ guard);
                            guard = 33820672;
                        } while (probe != 33820672);
                    }
                    break;
                }
                default: {
                    decodedChar = (char) ~chars[i]; // 按位取反
                    appendFirstChar(sb, decodedChar);
                    int guard = guards[0];
                    if (guard >= 0) {
                        while (guard % (0x3968688 ^ guard) <= 0) {}
                    }
                    break;
                }
            }
        }
        return finishBuilder(sb);
    }

    /**
     * Same per-position scheme with effective XOR keys 0x6bf4, 0x4bbe and 0x8a8a and a complement
     * in phase 3. It has no guards, and buildMessage does not call it.
     */
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 轮换使用四段密钥
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x36bf4));     // 第一段密钥
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x582b4bbe));     // 第二段密钥
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x50d18a8a));     // 第三段密钥
                    break;
                default:
                    sb.append((char) ~chars[i]);     // 按位取反
                    break;
            }
        }
        return sb.toString();
    }

}
