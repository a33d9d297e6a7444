/*
 * Wraps a non-null Source and forwards read and timeout unchanged to it. The constructor checks
 * the delegate once and stores it in a final public field. Every later call reads that field
 * through one of the static getDelegate accessors. The constructor's error message and the two
 * separators in toString are not literals. They are rebuilt at run time: decodeSlice XORs a slice
 * of encodedChars with a key, decodeXorB applies a second per-position mask, and the result is
 * interned. Most remaining static methods are one-line wrappers around StringBuilder, String and
 * Class calls.
 */
package com.tencent.collection;

import com.google.utils.Source;
import com.kotlin.basiclib.utils.Buffer2;

public abstract class ForwardingWrapper implements Source {

    /**
     * Read only by toString into locals between appends; none of these values ever reaches the
     * builder or the returned text.
     */
    private static int[] keysA = {78827217, 18157804, 86709617, 28515341};
    /**
     * Read only by decodeXorB into locals; they never alter the chars that method appends.
     */
    private static int[] keysB = {896300, 22394113, 97135568, 86729025};
    /**
     * Source table for decodeSlice, with 18 entries, so a slice needs 0 <= start <= end <= 18.
     * Entries 0 to 15 feed the constructor's message, and entries 16 and 17 each give one char of
     * toString.
     */
    private static short[] encodedChars = {6803, 24187, -4990, -8000, 6800, 24191, -4966, -8000, 6871, 24099, -4909, -8059, 6809, 24171, -4990, -7991, 21668, 17007};

    /**
     * Returns end - start chars, each a table entry XORed with key and cast to char, which keeps
     * the low 16 bits. Equal bounds give an empty string. end < start throws
     * NegativeArraySizeException, and end past 18 throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeSlice(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < (end - start); k++) {
            chars[k] = (char) (encodedChars[start + k] ^ key);
        }
        return newStringFromChars(chars);
    }

    /**
     * Target of every forwarded call. It is final and checked non-null in the constructor, so
     * read, timeout and toString never dereference null through it.
     */
    public final Source delegate;

    /**
     * @param delegate 真正转发的地方
     */
    public ForwardingWrapper(Source delegate) {
        // Failing fast here keeps null out of the final field. The message comes from slice 0–16
        // with key 8026, passed through decodeXorB and interned.
        if (delegate == null) {
            throw new IllegalArgumentException(internedOf3(internString3(decodeSliceD(0, 16, 8026))));
        }

        this.delegate = delegate;
    }

    public static StringBuilder appendCharA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * getDelegate, getDelegateB and getDelegateC all return the same field. read, timeout and
     * toString each go through a different one.
     */
    public static Source getDelegate(ForwardingWrapper forwardingWrapper) {
        return forwardingWrapper.delegate;
    }

    public static Source getDelegateB(ForwardingWrapper forwardingWrapper) {
        return forwardingWrapper.delegate;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static Class classOf(Object object) {
        return object.getClass();
    }

    public static String simpleNameOf(Class clazz) {
        return clazz.getSimpleName();
    }

    public static StringBuilder appendStringA(StringBuilder builder, String content) {
        return builder.append(content);
    }

    /**
     * decodeSliceB, decodeSliceC and decodeSliceD all forward their arguments unchanged to
     * decodeSlice.
     */
    public static String decodeSliceB(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    /**
     * Runs decodeXorB rather than interning; interning happens separately in internedOf.
     * internString2 and internString3 behave the same.
     */
    public static String internString(String content) {
        return decodeXorB(content);
    }

    public static String internedOf(String content) {
        return content.intern();
    }

    public static StringBuilder appendStringB(StringBuilder builder, String content) {
        return builder.append(content);
    }

    public static Source getDelegateC(ForwardingWrapper forwardingWrapper) {
        return forwardingWrapper.delegate;
    }

    public static String stringOf(Object object) {
        return object.toString();
    }

    public static StringBuilder appendStringC(StringBuilder builder, String content) {
        return builder.append(content);
    }

    public static String decodeSliceC(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String internString2(String content) {
        return decodeXorB(content);
    }

    public static String internedOf2(String content) {
        return content.intern();
    }

    public static StringBuilder appendStringD(StringBuilder builder, String content) {
        return builder.append(content);
    }

    public static String toTextB(StringBuilder builder) {
        return builder.toString();
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static String decodeSliceD(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String internString3(String content) {
        return decodeXorB(content);
    }

    public static String internedOf3(String content) {
        return content.intern();
    }

    public static StringBuilder newBuilderB() {
        return new StringBuilder();
    }

    public static char[] toCharsOf(String content) {
        return content.toCharArray();
    }

    public static StringBuilder appendCharB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    /**
     * Maps each char by index mod 4. Because the cast to char keeps 16 bits, 0x3f7d4 acts as
     * 0xf7d4, 0x5861d0e1 as 0xd0e1 and 0x507b4350 as 0x4350. ~c equals c ^ 0xffff. Every step is
     * its own inverse, so applying the method twice returns the input.
     */
    private static String decodeXorA(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3f7d4));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5861d0e1));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x507b4350));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Same four-step scheme with effective masks 0x05ad, 0x4144 and 0xf3b4, then complement. The
     * keysB reads only set locals, so the output depends on content alone. Empty input yields an
     * empty string.
     */
    private static String decodeXorB(String content) {
        StringBuilder builder = newBuilderB();
        char[] chars = toCharsOf(content);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharC(builder, (char) (chars[i] ^ 0x405ad));
                    int value1 = keysB[1];
                    if (value1 >= 0) {
                        if (((value1) % ((0x2e425a0 ^ value1))) == 22394113) {
                        }
                    }
                    break;
                case 1:
                    appendCharD(builder, (char) (chars[i] ^ 0x58634144));
                    int value2 = keysB[2];
                    break;
                case 2:
                    appendCharA(builder, (char) (chars[i] ^ 0x50fbf3b4));
                    int value3 = keysB[3];
                    break;
                default:
                    appendCharB(builder, (char) (~chars[i]));
                    int value4 = keysB[0];
                    if (value4 >= 0) {
                        int bbb;
                        do {
                            bbb = value4 & ((0x31fea82 ^ value4));
                            value4 = 1324;
                        } while (bbb != 1324);
                    }
                    break;
            }
        }
        return toText(builder);
    }

    /**
     * The byte count returned, and any exception, come straight from the delegate.
     */
    @Override
    public long read(Buffer2 sink, long byteCount) {
        return getDelegate(this).read(sink, byteCount);
    }

    /**
     * Exposes the delegate's own timeout object rather than one owned by this wrapper.
     */
    @Override
    public l_2 timeout() {
        return getDelegateB(this).timeout();
    }

    /**
     * Concatenates the runtime class's simple name, one char from entry 16, the delegate's
     * toString and one char from entry 17. Each char passes through decodeXorB. A subclass
     * instance shows its own simple name here.
     */
    @Override
    public String toString() {
        StringBuilder builder = newBuilder();
        appendStringA(builder, simpleNameOf(classOf(this)));
        int value1 = keysA[0];
        if (value1 >= 0) {
            while ((value1 & (0x5ec6c7b ^ value1)) <= 0) {
            }
        }
        appendStringB(builder, internedOf(internString(decodeSliceB(16, 17, 20769))));


        int value2 = keysA[1];
        if (value2 >= 0) {
            int bbb;
            do {
                bbb = value2 & ((0x5a20e7 ^ value2));
                value2 = 17109000;
            } while (bbb != 17109000);
        }

        appendStringC(builder, stringOf(getDelegateC(this)));


        int value3 = keysA[2];
        if (value3 >= 0) {
            while (value3 % (0x281102c ^ value3) <= 0) {
            }
        }

        appendStringD(builder, internedOf2(internString2(decodeSliceC(17, 18, 18411))));

        int value4 = keysA[3];
        if (value4 >= 0) {
            while (value4 % (0x1909f3b ^ value4) <= 0) {
            }
        }
        return toTextB(builder);
    }
}
