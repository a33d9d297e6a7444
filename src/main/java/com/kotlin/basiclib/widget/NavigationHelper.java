package com.kotlin.basiclib.widget;

import androidx.core.q_2;

import com.bilibili.api.StringHelper;
import com.bilibili.lib.R$attr;
import com.google.gson.stream.JsonToken;
import com.taobao.accs.R$color;
import com.google.gson.JsonSyntaxException;

import java.util.BitSet;

/**
 * Type adapter between a JSON array of flags and a BitSet. Element i becomes bit i, and it is set
 * when the element is a nonzero string or number, or true.
 */
public class NavigationHelper extends R$attr {

    // Opaque values feeding the control-flow guards below.
    private static int[] closeGuards = {30500769};

    private static int[] setBitGuards = {26991035};

    private static int[] readGuards = {10418763, 23728460, 29896989, 33792428, 16609767};

    private static int[] prepareGuards = {61719850};

    private static int[] writeGuards = {79202493, 31429137, 31455283};

    private static int[] decodeGuards = {69102444, 4065260, 12432662, 22676876};
    private static short[] strData = {31838, -30501, -3729, -679, 31867, -30500, -3715, -744, 31861, -30500, -3731, -693,
            31858, -30527, -3783, -690, 31862, -30503, -3732, -675, 31799, -30527, -3744, -696, 31858, -30577, -3783,
            32357, -29968, -3236, -160, 32338, -30024, -3314, -182, 32344, -29966, -3253, -148, 32340, -29973, -3264,
            -152, 32282, -30046, -3252, -154, 32340, -29967, -3253, -133, 32256, -29972, -3237, -158, 32322, -29977,
            -3236, -209, 32342, -29981, -3262, -134, 32325, -30046, -3322, -194, 32268, -30046, -3298, -218, 32268,
            -30046, -3224, -160, 32341, -29972, -3254, -203, 32256};

    // XOR-decodes the slice strData[startIndex, count) with the given key.
    private static String decodeAll(int startIndex, int count, int key) {
        // The output length is count minus startIndex, so count is an exclusive end index, not a
        // length. decodeAll(27, 80, k) yields 53 chars, and an end below the start throws
        // NegativeArraySizeException.
        char[] data = new char[count - startIndex];
        for (int i = 0; i < count - startIndex; ++i) {
            // The short is sign-extended before the XOR, and the char cast keeps only the low 16
            // bits of the result.
            data[i] = (char) (strData[startIndex + i] ^ key);
        }
        return newString(data);
    }
    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char value) {
        return builder.append(value);
    }


    public static StringBuilder appendXorB(StringBuilder builder, char value) {
        return builder.append(value);
    }


    public static StringBuilder appendXorC(StringBuilder builder, char value) {
        return builder.append(value);
    }


    public static String toStr(StringBuilder builder) {
        return builder.toString();
    }

    public static BitSet newBitSet() {
        return new BitSet();
    }

    /**
     * Consumes the opening bracket. The guard block afterwards never touches the reader.
     */
    public static void prepareReader(R$color reader) {
        reader.beginArray();
        int guard = prepareGuards[0];
        if (guard >= 0) {
            int check;
            do {
                check = guard % (0x1C00E55 ^ guard);
                guard = 20969899;
            }
            while (check != 20969899);
            return;
        }
    }

    public static JsonToken readToken(R$color reader) {
        return reader.peek();
    }

    public static int ordinalOf(Enum value) {
        return value.ordinal();
    }

    public static boolean readBoolean(R$color reader) {
        return reader.nextBoolean();
    }

    public static StringBuilder newErrorBuilder() {
        return new StringBuilder();
    }


    public static String decodeLiteral(int start, int end, int key) {
        return decodeAll(start, end, key);
    }

    public static String decodeText(String text) {

        return decodeXorRotate(text);

    }

    public static String internString(String text) {
        return text.intern();
    }


    public static StringBuilder appendString(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String buildString28(StringBuilder builder) {
        return builder.toString();
    }



    public static int readInt(R$color reader) {
        return reader.nextInt();
    }

    public static String readText(R$color reader) {
        return reader.nextString();
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text);
    }

    public static void setBit(BitSet bits, int index) {
        bits.set(index);
        int guard = setBitGuards[0];
    }

    public static JsonToken nextToken(R$color reader) {
        return reader.peek();
    }

    public static String decodeSegment(int start, int end, int key) {
        return decodeAll(start, end, key);
    }

    public static String decodeTextAlt(String text) {
        return decodeXorRotate(text);
    }

    public static String internCopy(String text) {
        return text.intern();
    }


    public static String formatMessage(String name, String param) {
        return StringHelper.buildText(name, param);
    }

    /**
     * endArray always runs at least once. Whether it repeats depends only on closeGuards[0], never
     * on the reader.
     */
    public static void closeReader(R$color reader) {
        int guard;
        do {
            reader.endArray();
            guard = closeGuards[0];
        }
        while (guard >= 0 && (guard & (0x4F94FC7 ^ guard)) == 0);
    }

    public static q_2 beginArray(q_2 writer) {
        return writer.beginArray();
    }

    public static int bitLength(BitSet bits) {
        return bits.length();
    }

    public static boolean getBit(BitSet bits, int index) {
        return bits.get(index);
    }

    public static q_2 endArray(q_2 writer) {
        return writer.endArray();
    }


    /**
     * Works in cycles of four characters. Positions 0, 1 and 2 are XORed with their own key, and
     * position 3 is bitwise complemented. Only the low 16 bits of each key matter after the char
     * cast.
     */
    private static String decodeXorRotate(String text) {
        restart:
        while (true) {
            // Created anew on every pass, so a restart from case 2 or the default branch discards
            // every character decoded so far.
            StringBuilder xor8 = newStringBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorA(xor8, (char) (chars[i] ^ 0x37ED0));
                        int guard = decodeGuards[1];
                        if (guard >= 0) {
                            int check;
                            do {
                                check = guard & (0x473E9C8 ^ guard);
                                guard = 788004;
                            }
                            while (check != 788004);
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(xor8, (char) (chars[i] ^ 0x582D8A72));
                        int guard = decodeGuards[2];
                        if (guard >= 0 && guard % (0x26B99E0 ^ guard) == 12432662) {

                        }
                        break;
                    }
                    case 2: {
                        appendXorC(xor8, (char) (chars[i] ^ 0x52C1F3DE));
                        int guard = decodeGuards[3];
                        if (guard >= 0 && (guard & (0x8CEBB0 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInverted(xor8, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0 && guard % (0x72D393 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }


            return toStr(xor8);
        }
    }

    /**
     * Same four-phase layout as decodeXorRotate, but with different keys and no guard branches, so
     * the two give different output for the same input.
     */
    private static String decodeXorQuad(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x45287));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x587F64BF));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xB8CA657B));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }

        return builder.toString();
    }


    @Override
    public Object resolveColor(R$color jsonReader) {
        // Each pass of the outer loop starts from an empty BitSet, so bits from an earlier pass
        // never carry into the result.
        BitSet bits;
        int loopGuard;
        do {
            bits = newBitSet();
            prepareReader(jsonReader);
            if (readGuards[0] >= 0) {
                do {

                }
                while (readGuards[0] % (0x5155EA5 ^ readGuards[0]) <= 0);

            }

            JsonToken token = readToken(jsonReader);
            // index counts every element, zeros included, so a bit's position equals its array
            // position. For example, [0, "1", true] sets bits 1 and 2.
            int index = 0;
            while (token != JsonToken.END_ARRAY) {
                int bitValue = 1;
                // Dispatches on the token's ordinal: 5 is read as text, 6 as an int and 7 as a
                // boolean. Any other token reaches the default branch and fails.
                switch (ordinalOf(token)) {
                    case 5: {
                        bitValue = 0;
                        String text = readText(jsonReader);
                        try {
                            // Any text that parses to a nonzero int sets the bit, so "2" and "-1"
                            // both count as set. Non-numeric or out-of-range text such as "yes" or
                            // "99999999999" throws with that text in the message.
                            bitValue = parseInt(text);
                            if (bitValue != 0) {
                                bitValue = 1;
                            }

                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(formatMessage(internCopy(decodeTextAlt(
                                    decodeSegment(27, 80, 240))), text));
                        }
                    }
                    case 6: {
                        bitValue = 0;
                        if (readInt(jsonReader) != 0) {
                            bitValue = 1;
                        }

                        break;
                    }
                    case 7: {
                        bitValue = readBoolean(jsonReader) ? 1 : 0;
                        break;
                    }
                    default: {
                        StringBuilder message = newErrorBuilder();
                        appendString(message, internString(decodeText(decodeLiteral(
                                0, 27, 711))));
                        int guard = readGuards[1];
                        appendObject(message, token);
                        guard = readGuards[2];
                        // The message is the decoded prefix followed by the offending token.
                        throw new JsonSyntaxException(buildString28(message));
                    }
                }

                if (bitValue != 0) {
                    setBit(bits, index);
                    int guard = readGuards[3];
                    if (guard >= 0) {
                        while (guard % (0x3C9A6F0 ^ guard) <= 0) {

                        }
                    }
                }

                token = nextToken(jsonReader);
                ++index;
            }

            closeReader(jsonReader);
            loopGuard = readGuards[4];
        }
        while (loopGuard >= 0 && loopGuard % (0x1FEE45C ^ loopGuard) == 0);
        return bits;
    }


    @Override
    public void applyToTarget(q_2 jsonWriter, Object value) {

        while (true) {
            // value must be a BitSet; anything else fails with ClassCastException before any
            // output is written.
            BitSet bits = (BitSet) value;
            beginArray(jsonWriter);
            if (writeGuards[0] < 0 || writeGuards[0] % (0x24F6B6F ^ writeGuards[0]) > 0) {
                // length() is one past the highest set bit, so trailing clear bits are dropped:
                // reading [0, 1, 0, 0] and writing it back gives [0, 1]. An empty BitSet writes
                // [].
                int length = bitLength(bits);
                int bitIndex = 0;
                while (bitIndex < length) {
                    // Each index is written as the number 1 or 0, one array element per bit.
                    jsonWriter.value((long) (getBit(bits, bitIndex) ? 1 : 0));
                    int guard = writeGuards[1];

                    bitIndex = bitIndex + 1;
                }

                endArray(jsonWriter);
                // This break is the only exit from the surrounding while(true); otherwise the
                // whole array is written again.
                if (writeGuards[2] < 0 || (writeGuards[2] & (0x36DA45D ^ writeGuards[2])) != 0) {
                    break;
                }
            }
        }
    }

}
