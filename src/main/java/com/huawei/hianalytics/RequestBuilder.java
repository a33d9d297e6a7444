/*
 * Fills the inherited fields of ik.a through validating setters and turns them into an R$id with
 * build(). Every fixed text, whether a default value or an exception message, is produced at
 * runtime: decryptSegment cuts a range out of encodedChars, decodeChunksMain transforms it, and
 * the result is interned. setSourceText rewrites a leading prefix, parses the result with a fresh
 * dk.a and passes the parsed value to the inherited a(...) overload. setTarget, setReferenceKey
 * and addPair write to a, to b and d, and to the collection held in c. build() fails until a is
 * non-null, so setTarget or the copying constructor has to run first.
 */
package com.huawei.hianalytics;

import android.dk;
import android.ik;

import androidx.core.r;

import com.bilibili.api.R$idayout;
import com.bilibili.live.l_2;
import com.tencent.collection.f_2;
import com.tencent.collection.g_2;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

import java.util.List;

/**
 * Each setter returns this, so calls can be chained and finished with build().
 */
public class RequestBuilder extends ik.a {
    private static int[] decodeKeyI = {88069447};
    private static int[] readReferenceValueH = {80190377, 50960561};
    private static int[] setReferenceValue = {22486440, 88622258};
    private static int[] getHolderRefD = {75765793, 37154003, 53334198, 25322964, 87702208, 99895037, 5236680, 72774825};
    private static int[] createProgressDialog = {14627521};
    private static int[] dismissDialog = {25158237, 29813860, 4742827, 17801963};
    /**
     * The ranges used across the class (0-3, 3-14, 14-25, 25-28, 28-33, 33-37, 37-43, 43-59,
     * 59-70, 70-77, 77-107, 107-133, 133-153, 153-167) follow one another without overlap. Moving
     * or resizing one slice therefore shifts every text that comes after it.
     */
    private static short[] encodedChars = {-25130, -31244, -29565, -29638, -27619, -25243, -4140, -29582, -27566, -25303, -4198, -29638, -27645, -25243, -17335, -23442, -21226, -8281, -17407, -23519, -21158, -8215, -17335, -23440, -21226, -29597, -27577, -25240, -29257, -27253, -25363, -4588, -29211, -31893, -25777, -28119, -8035, -25527, -31627, -29421, -22, -25518, -31685, -24936, -31069, -28722, -722, -24931, -31064, -28728, -734, -24952, -31063, -28789, -733, -24929, -31071, -28783, -650, -24807, -30914, -29114, -777, -24751, -30863, -29174, -839, -24807, -30944, -29114, -27764, -29788, -32045, -4046, -27762, -29787, -32121, -31514, -25461, -27147, -6386, -31566, -25402, -27154, -6382, -31566, -25402, -27160, -6372, -31568, -25469, -27232, -6372, -31514, -25452, -27163, -6388, -31565, -25469, -27149, -6391, -31514, -25468, -27153, -6375, -31553, -25400, -17767, -23820, -21622, -9871, -17715, -23879, -21609, -9885, -17713, -23812, -21537, -9885, -17767, -23829, -21606, -9869, -17716, -23812, -21620, -9866, -17767, -23813, -21616, -9882, -17728, -23881, -32361, -26177, -28472, -7639, -32363, -26178, -28526, -7635, -32353, -26188, -28453, -7627, -32366, -26126, -28523, -7583, -32313, -26137, -28516, -7567, -26742, -28766, -31019, -3020, -26744, -28765, -31103, -2975, -26662, -28697, -31025, -3031, -26741, -28757};
    // The fields are the request builder's own (android.ik.a): a URL, b method, c headers, d body, e tag.

    // Takes encodedChars[start..end) and XORs each value with the given key.
    private static String decryptSegment(int start, int end, int key) {
        // The result has end - start characters, for example 3 for the range 0-3. An end below
        // start throws NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException. The cast to char keeps the low 16 bits of each XOR.
        char[] arr = new char[end - start];
        int i = 0;
        while (i < end - start) {
            arr[i] = (char) (encodedChars[start + i] ^ key);
            i++;
        }
        return newString(arr);
    }

    /**
     * Field a is left untouched here, so build() on a freshly constructed builder throws until
     * setTarget is called.
     */
    public RequestBuilder() {
        // The method (b) defaults to table entries 0 to 2 decoded with key 469, and the headers (c)
        // start as a newly constructed f_2.
        this.b = internText14(decodeChunks14(decryptSegment14(0, 3, 469)));
        this.c = newFormatter();
    }

    /**
     * Fields a, b, d and e are copied as references, not cloned, so the new builder shares those
     * objects with the source. The casts throw ClassCastException if the source holds other types
     * in those fields.
     */
    public RequestBuilder(com.huawei.android.hms.pps.R$id other) {
        this.a = getTargetFromSource(other);
        this.b = getExtraDataFromSource(other);
        this.d = getReferenceFromSource(other);
        this.e = getPlayingFromSource(other);
        // The headers (c) are whatever g_2.a() returns for source.c, and a null c throws
        // NullPointerException here.
        this.c = unwrapCollection(getCollectionHolder(other));
    }

    public static StringBuilder appendChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String toText1(StringBuilder builder) {
        return builder.toString();
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getTargetField(ik.a builder) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) builder.a;
    }

    public static com.huawei.android.hms.pps.R$id wrapBuilder(ik.a builder) {
        return new com.huawei.android.hms.pps.R$id(builder);
    }

    /**
     * The only precondition checked is that a is non-null. The R$id is created from this builder
     * itself, so whatever b, c, d and e hold at this moment go with it.
     */
    public com.huawei.android.hms.pps.R$id build() {
        if (getTargetField(this) == null) {
            // The message is taken from range 3-14 with key 4107.
            throw new IllegalStateException(internText1(decodeChunks1(decryptSegment1(3, 14, 4107))));
        }
        return wrapBuilder(this);
    }

    /**
     * The numbered decryptSegmentN, decodeChunksN and internTextN helpers all delegate to the same
     * three operations. Only the range and key a caller passes decide which text comes out.
     */
    public static String decryptSegment1(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks1(String source) {
        return decodeChunksMain(source);
    }

    /**
     * intern returns the canonical String instance, so repeated builds of the same message share
     * one object in memory.
     */
    public static String internText1(String source) {
        return source.intern();
    }

    public static void setTargetField(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 target, ik.a builder) {
        builder.a = target;
    }

    public static String decryptSegment2(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks2(String source) {
        return decodeChunksMain(source);
    }

    public static String internText2(String source) {
        return source.intern();
    }

    /**
     * A null target is rejected before any field changes, so a failed call leaves the builder as
     * it was.
     */
    public ik.a setTarget(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 newTarget) {
        if (newTarget == null) {
            throw new NullPointerException(internText2(decodeChunks2(decryptSegment2(14, 25, 8312))));
        }
        setTargetField(newTarget, this);
        int t = createProgressDialog[0];
        if (t >= 0) {
            int masked;
            do {
                masked = t & (0x2b6abb ^ t);
                t = 13897792;
            } while (masked != 13897792);
            return this;
        }
        return this;
    }

    public static String decryptSegment3(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks3(String source) {
        return decodeChunksMain(source);
    }

    public static String internText3(String source) {
        return source.intern();
    }

    public static String decryptSegment4(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks4(String source) {
        return decodeChunksMain(source);
    }

    public static String internText4(String source) {
        return source.intern();
    }

    public static StringBuilder openBuilder(String prefix) {
        return R$idayout.a(prefix);
    }

    public static String decryptSegment5(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks5(String source) {
        return decodeChunksMain(source);
    }

    public static String internText5(String source) {
        return source.intern();
    }

    public static String decryptSegment6(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks6(String source) {
        return decodeChunksMain(source);
    }

    public static String internText6(String source) {
        return source.intern();
    }

    public static StringBuilder openBuilderAlt(String prefix) {
        return R$idayout.a(prefix);
    }

    public static String substringFrom(String text, int start) {
        return text.substring(start);
    }

    /**
     * Null input throws NullPointerException with the 59-70 message. Otherwise the string may get
     * its leading prefix replaced, and is then parsed. An unparseable result throws
     * IllegalArgumentException. Nothing is stored on failure, because the hand-off to the
     * inherited a(...) happens last.
     */
    public ik.a setSourceText(String soureUri) {
        String str = soureUri;
        if (str == null) {
            throw new NullPointerException(internText3(decodeChunks3(decryptSegment3(59, 70, 808))));
        } else if (soureUri.regionMatches(true, 0, internText4(decodeChunks4(decryptSegment4(25, 28, 4176))), 0, 3)) {
            StringBuilder prefixed = openBuilder(internText5(decodeChunks5(decryptSegment5(28, 33, 4507))));
            appendString4(prefixed, substringFrom(str, 3));
            int t = setReferenceValue[0];
            if (t >= 0) {
                int rest = t % (0x2544b49 ^ t);
            }
            str = toText3(prefixed);
        } else if (soureUri.regionMatches(true, 0, internText6(decodeChunks6(decryptSegment6(33, 37, 8024))), 0, 4)) {
            StringBuilder prefixedAlt = openBuilderAlt(internText7(decodeChunks7(decryptSegment7(37, 43, 101))));
            appendString4(prefixedAlt, substringFrom(str, 4));
            int t = setReferenceValue[0];
            if (t >= 0) {
                int rest = t % (0x2544b49 ^ t);
            }
            str = toText3(prefixedAlt);
        }
        // A fresh dk.a parses the string with a null first argument. Only a SUCCESS result lets
        // the parsed value be read, and any other outcome leaves extra null.
        dk.a parser = newDkBuilder();
        CCurrencyCodecDateFormatSerilzerDateSerilizer$8 extra = null;
        if (dkBuild(parser, (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) null, str) == dk.a_2.a.SUCCESS) {
            extra = dkResult(parser);
        }
        if (extra == null) {
            // The message ends with the rewritten string, not the caller's original, so a
            // rewritten prefix shows up in the error.
            throw new IllegalArgumentException(joinText(internText11(decodeChunks11(decryptSegment11(43, 59, 681))), str));
        }
        // The return value of the inherited call is ignored, and the method returns this.
        ikBuild(this, extra);
        int t2 = setReferenceValue[1];
        if (t2 >= 0) {
            while ((t2 & (0x386c735 ^ t2)) <= 0) {
            }
        }
        return this;
    }

    public static String decryptSegment7(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks7(String source) {
        return decodeChunksMain(source);
    }

    public static String internText7(String source) {
        return source.intern();
    }

    public static String newString(char[] values) {
        return new String(values);
    }

    public static f_2 newFormatter() {
        return new f_2();
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getTargetFromSource(com.huawei.android.hms.pps.R$id source) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) source.a;
    }

    public static String getExtraDataFromSource(com.huawei.android.hms.pps.R$id source) {
        return (String) source.b;
    }

    public static r getReferenceFromSource(com.huawei.android.hms.pps.R$id source) {
        return (r) source.d;
    }

    public static Object getPlayingFromSource(com.huawei.android.hms.pps.R$id source) {
        return source.e;
    }

    public static g_2 getCollectionHolder(com.huawei.android.hms.pps.R$id source) {
        return (g_2) source.c;
    }

    /**
     * Dereferences holder directly, so a null holder throws NullPointerException.
     */
    public static f_2 unwrapCollection(g_2 holder) {
        return holder.a();
    }

    public static StringBuilder newBuilder1() {
        return new StringBuilder();
    }

    public static char[] charsOf(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    // Decodes a string by XOR-ing each character with a key that rotates every four positions.
    private static String decodeChunksMain(String source) {
        restart:
        while (true) {
            StringBuilder result = newBuilder1();
            char[] arr = charsOf(source);
            int len = arr.length;
            int i = 0;
            while (i < len) {
                int m = i % 4;
                if (m == 0) {
                    // The cast to char keeps only the low 16 bits, so 0x29c44 acts as 0x9c44 and
                    // 0x56bb8464 as 0x8464. Characters at every fourth index starting at 3 are
                    // bit-inverted instead. The output always has the same length as the input.
                    char ch = (char) (arr[i] ^ 0x29c44);
                    appendChar2(result, ch);
                    int t = dismissDialog[1];
                    if (t >= 0 && (t & (0x552d6ea ^ t)) == 0) {
                        continue restart;
                    }
                } else if (m == 1) {
                    char ch = (char) (arr[i] ^ 0x56bb8464);
                    appendChar3(result, ch);
                    int t = dismissDialog[2];
                    if (t >= 0) {
                        while ((t & (0x2aaffc5 ^ t)) <= 0) {
                        }
                    }
                } else if (m == 2) {
                    char ch = (char) (arr[i] ^ 0xabb68d02);
                    appendChar(result, ch);
                    int t = dismissDialog[3];
                    if (t >= 0) {
                        int rest;
                        do {
                            rest = t % (0x4dd6b89 ^ t);
                            t = 17801963;
                        } while (rest != 17801963);
                    }
                } else {
                    char ch = (char) (~arr[i]);
                    appendChar1(result, ch);
                    int t = dismissDialog[0];
                    if (t >= 0 && t % (0x397ee4d ^ t) == 0) {
                        continue restart;
                    }
                }
                i++;
            }
            return toText1(result);
        }
    }

    /**
     * Decides, for a null reference, whether setReferenceKey rejects the name. The rule itself
     * lives in DeviceUtils.
     */
    public static boolean checkIgnoredPrefix(String value) {
        return com.bilibili.live.DeviceUtils.isIgnoredPrefix(value);
    }

    public static StringBuilder newBuilder2() {
        return new StringBuilder();
    }

    public static StringBuilder appendString1(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendString2(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decryptSegment8(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks8(String source) {
        return decodeChunksMain(source);
    }

    public static String internText8(String source) {
        return source.intern();
    }

    public static StringBuilder appendString3(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String toText2(StringBuilder builder) {
        return builder.toString();
    }

    public static void setExtraData(String extraData, ik.a builder) {
        builder.b = extraData;
    }

    public static void setReference(r reference, ik.a builder) {
        builder.d = reference;
    }

    public static String decryptSegment9(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks9(String source) {
        return decodeChunksMain(source);
    }

    public static String internText9(String source) {
        return source.intern();
    }

    public static String decryptSegment10(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks10(String source) {
        return decodeChunksMain(source);
    }

    public static String internText10(String source) {
        return source.intern();
    }

    /**
     * Validates the name and reference together and stores them only when every check passes, so a
     * thrown exception leaves b and d unchanged.
     */
    public ik.a setReferenceKey(String extraData, r reference) {
        // A null name skips the loop body entirely and reaches the NullPointerException at the
        // end, with the 153-167 message.
        while (extraData != null) {
            // An empty name is rejected with the 133-153 message before either reference rule is
            // consulted.
            if (lengthOf(extraData) == 0) {
                throw new IllegalArgumentException(internText9(decodeChunks9(decryptSegment9(133, 153, 7614))));
            }
            // This 70-77 text starts both rule-violation messages below.
            String prefix = internText12(decodeChunks12(decryptSegment12(70, 77, 4005)));
            // With a non-null reference, the name must pass checkReservedName. Otherwise the
            // message is the prefix, the name and the 77-107 text, and IllegalArgumentException is
            // thrown.
            if (reference != null && !checkReservedName(extraData)) {
                StringBuilder message = newBuilder3();
                appendString5(message, prefix);
                int t0 = getHolderRefD[0];
                appendString6(message, extraData);
                int t1 = getHolderRefD[1];
                appendString7(message, internText13(decodeChunks13(decryptSegment13(77, 107, 6274))));
                int t2 = getHolderRefD[2];
                if (t2 < 0 || (t2 & (0x2fac590 ^ t2)) != 0) {
                    throw new IllegalArgumentException(toText4(message));
                }
                continue;
            }
            // With a null reference, a name that checkIgnoredPrefix accepts is refused. The
            // message is the prefix, the name and the 107-133 text.
            if (reference == null && checkIgnoredPrefix(extraData)) {
                StringBuilder message = newBuilder2();
                appendString1(message, prefix);
                int t3 = getHolderRefD[3];
                if (t3 >= 0 && (t3 & (0x50824bf ^ t3)) == 0) {
                    continue;
                }
                appendString2(message, extraData);
                int t4 = getHolderRefD[4];
                if (t4 < 0 || (t4 & (0x59895a1 ^ t4)) != 0) {
                    appendString3(message, internText8(decodeChunks8(decryptSegment8(107, 133, 9981))));
                    int t5 = getHolderRefD[5];
                    throw new IllegalArgumentException(toText2(message));
                }
                continue;
            }
            // The name is stored before the reference. Both are stored only after the checks above
            // have let the call through.
            setExtraData(extraData, this);
            int t6 = getHolderRefD[6];
            if (t6 >= 0 && (t6 & (0x2a6efa6 ^ t6)) == 0) {
                continue;
            }
            setReference(reference, this);
            int t7 = getHolderRefD[7];
            if (t7 >= 0 && t7 % (0x1a79d96 ^ t7) == 72774825) {
            }
            return this;
        }
        throw new NullPointerException(internText10(decodeChunks10(decryptSegment10(153, 167, 2979))));
    }

    public static String decryptSegment11(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks11(String source) {
        return decodeChunksMain(source);
    }

    public static String internText11(String source) {
        return source.intern();
    }

    /**
     * Used by setSourceText to append the offending string to its error text.
     */
    public static String joinText(String a, String b) {
        return R$idayout.a(a, b);
    }

    public static String decryptSegment12(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks12(String source) {
        return decodeChunksMain(source);
    }

    public static String internText12(String source) {
        return source.intern();
    }

    public static int lengthOf(String text) {
        return text.length();
    }

    public static String decryptSegment13(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks13(String source) {
        return decodeChunksMain(source);
    }

    public static String internText13(String source) {
        return source.intern();
    }

    /**
     * Decides whether a name may be paired with a non-null reference.
     */
    public static boolean checkReservedName(String value) {
        return com.bilibili.live.DeviceUtils.isReservedName(value);
    }

    public static StringBuilder newBuilder3() {
        return new StringBuilder();
    }

    public static StringBuilder appendString5(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendString6(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decryptSegment14(int start, int end, int key) {
        return decryptSegment(start, end, key);
    }

    public static String decodeChunks14(String source) {
        return decodeChunksMain(source);
    }

    public static String internText14(String source) {
        return source.intern();
    }

    public static StringBuilder appendString7(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String toText4(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * The collection in c is used as is, so both constructors must have set it to an f_2. A
     * builder whose c holds something else throws ClassCastException here.
     */
    public ik.a addPair(String key, String value) {
        f_2 store2;
        int t;
        do {
            store2 = getCollectionField(this);
            // The untrimmed value goes to b(key, value), and then a(key) is called with the key
            // alone.
            putEntry(store2, key, value);
            int t0 = readReferenceValueH[0];
            addKey(store2, key);
            t = readReferenceValueH[1];
        } while (t >= 0 && (t & (0x9a3fb5 ^ t)) == 0);
        // listValues and listKeys read the same field, so one list receives the key and then the
        // trimmed value. For example, addPair("k", " v ") appends "k" and then "v", while b(...)
        // received " v " untrimmed.
        listValues(store2).add(key);
        listKeys(store2).add(trimText(value));
        return this;
    }

    public static f_2 getCollectionField(ik.a builder) {
        return (f_2) builder.c;
    }

    public static void putEntry(f_2 collection, String key, String value) {
        collection.b(key, value);
        int t = decodeKeyI[0];
        if (t >= 0) {
            while ((t & (0x4d5d04a ^ t)) <= 0) {
            }
        }
    }

    public static f_2 addKey(f_2 collection, String key) {
        return collection.a(key);
    }

    public static List listValues(f_2 collection) {
        return (List) collection.a;
    }

    public static List listKeys(f_2 collection) {
        return (List) collection.a;
    }

    /**
     * A null value throws NullPointerException here, unless an earlier call in addPair has already
     * thrown.
     */
    public static String trimText(String value) {
        return value.trim();
    }

    public static StringBuilder appendString4(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String toText3(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * A new parser is made on each call, so no parse state carries over between setSourceText
     * calls.
     */
    public static dk.a newDkBuilder() {
        return new dk.a();
    }

    public static dk.a_2.a dkBuild(dk.a builder, CCurrencyCodecDateFormatSerilzerDateSerilizer$8 target2, String value) {
        return builder.a(target2, value);
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 dkResult(dk.a builder) {
        return builder.a();
    }

    /**
     * Returns whatever the inherited one-argument a(...) returns. setSourceText discards it.
     */
    public static ik.a ikBuild(ik.a builder, CCurrencyCodecDateFormatSerilzerDateSerilizer$8 result) {
        return builder.a(result);
    }

    private static String decodeAltChunks(String input) {
        StringBuilder result = new StringBuilder();
        char[] arr = input.toCharArray();
        int len = arr.length;
        int i = 0;
        while (i < len) {
            int m = i % 4;
            if (m == 0) {
                char ch = (char) (arr[i] ^ 0x31afd);
                result.append(ch);
            } else if (m == 1) {
                char ch = (char) (arr[i] ^ 0x580eb346);
                result.append(ch);
            } else if (m == 2) {
                char ch = (char) (arr[i] ^ 0xe8d8d567);
                result.append(ch);
            } else {
                char ch = (char) (~arr[i]);
                result.append(ch);
            }
            i++;
        }
        return result.toString();
    }
}
