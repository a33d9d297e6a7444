/*
 * Combines two LocaleCodec$4 parts into one value. The digest method a feeds both parts into a
 * MessageDigest in a fixed order, and equals and hashCode treat the pair as a unit, so instances
 * built from equal parts compare and hash alike. toString builds a label from text decoded out of
 * the sliceEncodedChars table, placed around the two parts. Many one-line static accessors and
 * wrappers sit between the public methods and the fields or JDK calls they reach.
 */
package com.taobao.statistic;

import com.bilibili.api.R$idayout;
import com.tencent.connect.LocaleCodec$4;

import java.security.MessageDigest;

public final class PairedCodec implements LocaleCodec$4 {

    /**
     * seedsA is read only by the checks in toString's loop and seedsB only by decodeXor; neither
     * affects any produced text.
     */
    private static int[] seedsA = {56384608, 71597516, 76327442, 77093002};
    private static int[] seedsB = {69585091, 41215019, 36355768, 24253966};
    /**
     * Both parts are set once by the constructor with no null check. If this instance's part is
     * null, a, equals and hashCode throw NullPointerException when they call it, while toString
     * appends the text null.
     */
    public final LocaleCodec$4 first;
    public final LocaleCodec$4 second;

    // Decodes entries [start, endExclusive) of the encoded table with a single XOR key.
    private static String decodeShortSlice(int start, int endExclusive, int key) {
        char[] out = new char[endExclusive - start];
        for (int i = 0; i < endExclusive - start; i++) {
            out[i] = (char) (sliceEncodedChars[start + i] ^ key);
        }
        return newString(out);
    }

    public PairedCodec(LocaleCodec$4 first, LocaleCodec$4 second) {
        this.first = first;
        this.second = second;
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static LocaleCodec$4 getFirstForDigest(PairedCodec o) {
        return (LocaleCodec$4) o.first;
    }

    public static LocaleCodec$4 getSecondForDigest(PairedCodec o) {
        return (LocaleCodec$4) o.second;
    }

    public static LocaleCodec$4 getFirstForEquals(PairedCodec o) {
        return (LocaleCodec$4) o.first;
    }

    public static LocaleCodec$4 getFirstOfOther(PairedCodec other) {
        return (LocaleCodec$4) other.first;
    }

    public static LocaleCodec$4 getSecondForEquals(PairedCodec o) {
        return (LocaleCodec$4) o.second;
    }

    public static LocaleCodec$4 getSecondOfOther(PairedCodec other) {
        return (LocaleCodec$4) other.second;
    }

    public static LocaleCodec$4 getFirstForHash(PairedCodec o) {
        return (LocaleCodec$4) o.first;
    }

    public static LocaleCodec$4 getSecondForHash(PairedCodec o) {
        return (LocaleCodec$4) o.second;
    }

    /**
     * decodeSliceString and decodeSliceStringAlt are identical entry points to decodeShortSlice,
     * and the two decodeXorString wrappers are likewise identical entry points to decodeXor.
     */
    public static String decodeSliceString(int start, int endExclusive, int key) {
        return decodeShortSlice(start, endExclusive, key);
    }

    public static String decodeXorStringA(String input) {
        return decodeXor(input);
    }

    /**
     * Interning lets repeated toString calls share one String instance for each decoded fragment.
     */
    public static String internString9(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilderFromString(String s) {
        // The builder returned by this external call becomes the start of toString's output.
        return R$idayout.a(s);
    }

    public static LocaleCodec$4 getFirstForString(PairedCodec o) {
        return (LocaleCodec$4) o.first;
    }

    public static StringBuilder appendObject(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static String decodeSliceStringAlt(int start, int endExclusive, int key) {
        return decodeShortSlice(start, endExclusive, key);
    }

    public static String decodeXorStringB(String input) {
        return decodeXor(input);
    }

    public static String internStringAlt(String s) {
        return s.intern();
    }

    public static StringBuilder appendString(StringBuilder sb, String s) {
        return sb.append(s);
    }

    public static LocaleCodec$4 getSecondForString(PairedCodec o) {
        return (LocaleCodec$4) o.second;
    }

    public static StringBuilder appendObjectAlt(StringBuilder sb, Object o) {
        return sb.append(o);
    }

    public static StringBuilder appendCharAlt(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToStringAlt(StringBuilder sb) {
        return sb.toString();
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    // Reverses the per-position XOR/complement string encoding.
    private static String decodeXor(String input) {
        // Makes a single pass with no restart. i % 4 selects XOR masks with low 16 bits 0x2DB5,
        // 0x636b and 0x1257 for positions 0 to 2, and complement for position 3. The probe loops
        // and key reads change only locals, so the text depends on the input alone.
        StringBuilder builder = newStringBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            int key;
            if (mod == 0) {
                appendCharTwo(builder, (char) (chars[i] ^ 0x42DB5));
                key = seedsB[1];
                if (key >= 0) {
                    int probe;
                    do {
                        probe = key & (key ^ 0x058dadca);
                        key = 40910881;
                    } while (probe != 40910881);
                }
            } else if (mod == 1) {
                appendCharThree(builder, (char) (chars[i] ^ 0x5871636b));
                key = seedsB[2];
            } else if (mod == 2) {
                appendChar(builder, (char) (chars[i] ^ 0x857e1257));
                key = seedsB[3];
            } else {
                appendCharOne(builder, (char) ~chars[i]);
                key = seedsB[0];
                if (key >= 0) {
                    int probe;
                    do {
                        probe = key & (key ^ 0x036e9754);
                        key = 67192963;
                    } while (probe != 67192963);
                }
            }
        }
        return builderToString(builder);
    }

    /**
     * Its masks, with low 16 bits 0x579e, 0x727b and 0x9f47, differ from decodeXor's; index 3 is
     * complemented in both methods.
     */
    private static String encodeXor(String input) {
        StringBuilder result = new StringBuilder();
        char[] input2 = input.toCharArray();
        for (int i = 0; i < input2.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (input2[i] ^ 0x3579e));
                    break;
                case 1:
                    result.append((char) (input2[i] ^ 0x581f727b));
                    break;
                case 2:
                    result.append((char) (input2[i] ^ 0x1f729f47));
                    break;
                default:
                    result.append((char) ~input2[i]);
                    break;
            }
        }
        return result.toString();
    }

    @Override
    public void a(MessageDigest md) {
        // Calls first and then second, so the shared digest receives first's contribution before
        // second's every time.
        getFirstForDigest(this).a(md);
        getSecondForDigest(this).a(md);
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null and for any object that is not a PairedCodec; because the class
        // is final, no subclass can reach the comparison.
        if (!(o instanceof PairedCodec)) {
            return false;
        }
        PairedCodec other = (PairedCodec) o;
        return getFirstForEquals(this).equals(getFirstOfOther(other))
                && getSecondForEquals(this).equals(getSecondOfOther(other));
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(first) + hash(second), consistent with equals. For example, hashes 2
        // and 5 give 67, while swapping the parts gives 157, so order counts.
        return getFirstForHash(this).hashCode() * 31 + getSecondForHash(this).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int key;
        // Each pass starts a fresh builder, so repeating the loop never doubles the text; the
        // seedsA checks only decide whether the loop runs again.
        do {
            // The prefix is table entries 0 to 0x16 (23 characters) XORed with 0x7792, then run
            // through decodeXor and interned.
            builder = newBuilderFromString(internString9(decodeXorStringA(decodeSliceString(0, 0x17, 0x7792))));
            appendObject(builder, getFirstForString(this));
            key = seedsA[0];
            // The middle text is entries 0x17 to 0x22 (12 characters) with key 0x72be; together
            // the two slices cover all 35 table entries.
            appendString(builder, internStringAlt(decodeXorStringB(decodeSliceStringAlt(0x17, 0x23, 0x72be))));
            key = seedsA[1];
            if (key >= 0 && key % (key ^ 0x0097e8a4) == 71597516) {
            }
            appendObjectAlt(builder, getSecondForString(this));
            key = seedsA[2];
            if (key >= 0) {
                int probe;
                do {
                    probe = key & (key ^ 0x002d1c17);
                    key = 75538944;
                } while (probe != 75538944);
            }
            // Closes the label after the second part.
            appendCharAlt(builder, '}');
            key = seedsA[3];
        } while (key >= 0 && (key & (key ^ 0x012c3469)) == 0);
        return builderToStringAlt(builder);
    }

    /**
     * Read only through decodeShortSlice. The two slices in toString address indexes up to 0x22,
     * so the table must keep at least 35 entries.
     */
    private static short[] sliceEncodedChars = {
            23139, 5272, 26033, -30708, 23140, 5272, 26022, -30715,
            23106, 5298, 26016, -30700, 23132, 5258, 26026, -30696,
            23125, 5274, 26016, -30682, 23106, 5248, 26104, 24359,
            4597, 24730, -29400, 24428, 4539, 24712, -29387,
            24446, 4519, 24716, -29316
    };

}
