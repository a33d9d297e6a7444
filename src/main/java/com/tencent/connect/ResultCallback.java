/*
 * Decodes strings one character at a time and also holds a small fixed-size record and a callback
 * interface. Each decoder chooses a step by the character's index mod 4: the first three positions
 * are XORed with a mask and the fourth is bitwise-complemented. The looped variants send each
 * character through one-line static helpers and, between characters, run checks on fixed key
 * arrays; decodeLooped can begin again from the first character. The decoders only read the static
 * arrays, so calls do not depend on one another.
 */
package com.tencent.connect;

import androidx.core.h$c;

public final class ResultCallback {

    /**
     * Read only by decodeLooped's checks: index 0 follows the complement position and indexes 1 to
     * 3 follow the XOR positions, so no check looks at the input.
     */
    private static int[] keys = new int[] {92463205, 96508978, 13096862, 93348531};

    /**
     * The int result of each XOR is cast back to char, so only the low 16 bits of a mask matter:
     * 'A' (0x41) at position 0 gives 0x41 ^ 0xe586 = 0xe5c7. XOR and complement each undo
     * themselves, so decoding the output again returns the input. An empty input gives an empty
     * string.
     */
    private static String decodeSimple(String val) {
        StringBuilder builder = new StringBuilder();
        char[] chars = val.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char)(chars[i] ^ 0x1e586));
                    break;
                case 1:
                    builder.append((char)(chars[i] ^ 0x567673ba));
                    break;
                case 2:
                    builder.append((char)(chars[i] ^ 0xaba0abf4));
                    break;
                default:
                    // The complement of a 16-bit char equals 0xFFFF minus it, so 'A' becomes
                    // 0xFFBE.
                    builder.append((char)~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    // Same decoding as decodeSimple with other keys; the key checks may restart the decoding or spin.
    private static String decodeLooped(String val) {
        restart:
        while (true) {
            // The builder and buffer are created fresh on each pass, so a restart drops every
            // character appended before it.
            StringBuilder builder = newBuilder();
            char[] buffer = toChars(val);

            // Loop through each character
            for (int i = 0; i < buffer.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendSecond(builder, (char)(buffer[i] ^ 0x2c3b8));
                        if (keys[1] >= 0) {
                            while ((keys[1] & (0x212c065 ^ keys[1])) <= 0) { }
                        }
                        break;
                    case 1:
                        appendThird(builder, (char)(buffer[i] ^ 0x56c99fa6));
                        if (keys[2] >= 0) {
                            while (keys[2] % (0x498bd43 ^ keys[2]) <= 0) { }
                        }
                        break;
                    case 2:
                        appendFourth(builder, (char)(buffer[i] ^ 0xdf0fdac0));
                        if (keys[3] >= 0) {
                            if (keys[3] % (0x2e28b07 ^ keys[3]) == 0) {
                                // Jumps to the outer loop, which decodes the whole input again
                                // from position 0.
                                continue restart;
                            }
                        }
                        break;
                    default:
                        appendFirst(builder, (char)(~ buffer[i]));
                        if (keys[0] >= 0) {
                            while (keys[0] % (0x4c183c2 ^ keys[0]) <= 0) { }
                        }
                        break;
                }
            }
            // Reached only after every position has been handled without a restart.
            return toText(builder);
        }
    }

    public static StringBuilder newBuilder ()
    {
        return new StringBuilder();
    }

    public static char[] toChars (String value)
    {
        return value.toCharArray();
    }

    public static StringBuilder appendFirst (StringBuilder builder, char character)
    {
        return builder.append(character);
    }

    public static StringBuilder appendSecond (StringBuilder builder, char character)
    {
        return builder.append(character);
    }

    public static StringBuilder appendThird (StringBuilder builder, char character)
    {
        return builder.append(character);
    }

    public static StringBuilder appendFourth (StringBuilder builder, char character)
    {
        return builder.append(character);
    }

    public static String toText (StringBuilder builder)
    {
        return builder.toString();
    }

    /**
     * Null when built with the two-argument constructor; the no-argument constructor gives 256
     * empty entries.
     */
    public final ResultCallback[] slots;

    public final int first;

    public final int size;

    public ResultCallback() {
        slots = new ResultCallback[256];
        first = 0;
        size = 0;
    }

    public ResultCallback(int hashcode, int size) {
        this.slots = null;
        this.first = hashcode;
        // Keeps the low three bits, 0 to 7, and turns 0 into 8, so size always lies in 1 to 8: 13
        // gives 5 and 16 gives 8.
        int value = size & 0b111;
        this.size = value == 0 ? 8 : value;
    }


    /**
     * Callbacks for a finished operation, a failure with its exception, or a result object; the
     * static helpers below are not members that implementors must supply.
     */
    public interface Listener {
        /**
         * As an interface field it is implicitly public, static and final; unscrambleAlt reads
         * entries 1 to 3 as seeds for its per-position checks.
         */
        int[] magicValues = {54182825, 48058420, 53761602, 93524724};

        void onComplete();
        void onError(CharsetDigestHolder holder, Exception error, h$c handler, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 context);

        void onResult(CharsetDigestHolder holder, Object result, h$c handler, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 context, CharsetDigestHolder other);

        /**
         * Static interface methods are not inherited; implementors call them as
         * Listener.newBuilder() and so on.
         */
        static StringBuilder newBuilder() {
            return new StringBuilder();
        }

        static char[] toCharArray(String input) {
            return input.toCharArray();
        }

        static StringBuilder appendInverted(StringBuilder builder, char c) {
            return builder.append(c);
        }

        static StringBuilder appendKeyedA(StringBuilder builder, char c) {
            return builder.append(c);
        }

        static StringBuilder appendKeyedB(StringBuilder builder, char c) {
            return builder.append(c);
        }

        static StringBuilder appendKeyedC(StringBuilder builder, char c) {
            return builder.append(c);
        }

        static String builderToString(StringBuilder builder) {
            return builder.toString();
        }

        /**
         * Follows the same per-position scheme as decodeSimple, with other masks and through the
         * append helpers. After each XOR position it checks one magicValues entry; these checks
         * read no input and do not change what is appended.
         */
        static String unscrambleAlt(String input) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendKeyedA(sb, (char) (chars[i] ^ 0x3897a));
                        int seed = magicValues[1];
                        if (seed >= 0) {
                            while (seed % (0x528e84b ^ seed) <= 0) {}
                        }
                        break;
                    case 1:
                        appendKeyedB(sb, (char) (chars[i] ^ 0x58381c2a));
                        seed = magicValues[2];
                        if (seed >= 0) {
                            while (seed % (0xea1eda ^ seed) <= 0) {}
                        }
                        break;
                    case 2:
                        appendKeyedC(sb, (char) (chars[i] ^ 0xd9694743));
                        seed = magicValues[3];
                        if (seed >= 0) {
                            int rest;
                            // Every pass after the first uses the fixed seed 93524724, and the
                            // loop ends only when the remainder equals that same value.
                            do {
                                rest = seed % (0x3ec6778 ^ seed);
                                seed = 93524724;
                            } while (rest != 93524724);
                        }
                        break;
                    default:
                        appendInverted(sb, (char) (~chars[i]));
                        seed = magicValues[0];
                        break;
                }
            }
            return builderToString(sb);
        }

        /**
         * A straight-line variant with no checks; like the others, it throws NullPointerException
         * on null input because toCharArray is called on it.
         */
        static java.lang.String unscramblePlain(java.lang.String data) {
            StringBuilder sb = new StringBuilder();
            char[] chars = data.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb.append((char) (chars[i] ^ 0x3cf0e));
                        break;
                    case 1:
                        sb.append((char) (chars[i] ^ 0x5849cf42));
                        break;
                    case 2:
                        sb.append((char) (chars[i] ^ 0x1180d2b7));
                        break;
                    default:
                        sb.append((char) (~chars[i]));
                        break;
                }
            }
            return sb.toString();
        }
    }
}
