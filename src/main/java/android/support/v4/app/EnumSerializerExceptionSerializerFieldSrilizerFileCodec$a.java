/*
 * Builds EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b objects, either from scratch or
 * by copying every field of an existing one. The setters fill the fields, and build() checks that
 * the identity and config are set and that the code is non-negative before it hands the builder to
 * the $b constructor. setClient stores a response in field i, and setSource stores in f the result
 * of calling a() on a holder. validate rejects a response whose stream, primary, secondary or
 * tertiary field is set. Every message text is an encoded slice of encodedChars that goes through
 * decodeRange, then decodeText, then String.intern before it is used.
 */
package android.support.v4.app;

import android.lk;

import com.google.gson.b;
import com.huawei.android.hms.pps.R$id;
import com.kotlin.basiclib.base.Tier;
import com.tencent.collection.f_2;
import com.tencent.collection.g_2;

public class EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a extends lk.a {
    /**
     * The seed arrays are only read, by the loop and branch conditions in build, setClient,
     * setSource, decodeText and applyClient, and nothing in this class writes to them.
     */
    private static int[] seedsA = {85717361};
    private static int[] seedsB = {75006250, 68067042};
    private static int[] seedsC = {57935492};
    private static int[] seedsD = {69197326, 28653170, 42488778, 812700};
    private static int[] seedsE = {72023267};
    /**
     * Each message is a run of shorts here, and each caller names a half-open range and a seed.
     * The ranges used are [0,13), [13,23), [23,39), [39,54), [54,76), [76,98), [98,122) and
     * [122,135).
     */
    private static short[] encodedChars = {8029,-27455,24417,-1359,8027,-27406,24423,-1366,8014,-27441,24428,-1366,
            8027,5201,-24637,21610,-3664,5138,-24688,21550,-3611,5128,-24692,3823,
            -31373,20172,-5364,3824,-31390,20172,-5356,3775,-31428,20126,-5288,
            3825,-31372,20175,-5356,4401,-25928,20750,-2863,4390,-25938,20747,-2940,4478,
            -25888,20831,-2870,4406,-25935,20755,1284,-28988,17764,-8028,1349,-28986,17732,-8024,
            1369,-28988,17785,-8029,1369,-28975,17718,-7956,1303,-29036,17784,-8008,1350,-28968,
            15241,-20390,31738,-8669,15311,-20388,31689,-8667,15316,-20407,31732,-8658,
            15316,-20388,31675,-8607,15258,-20455,31733,-8651,15307,-20395,15701,-18805,
            32034,-10008,15628,-18806,32053,-9993,15657,-18816,32052,-10004,15636,-18805,
            32052,-9991,15707,-18748,32122,-10052,15637,-18800,32043,-10000,5911,-25403,
            22378,-3398,5952,-25465,22308,-3357,5913,-25399,22384,-3406,5973};

    // The fields are the response builder's own (android.lk.a): a request, b protocol, c code, d message,
    // e handshake, f headers, g body, h network, i cache and j prior response, k sent and l received time.
    // XORs the slice [start, end) of encodedChars with the seed
    private static String decodeRange(int start,int end,int seed){
        // The length is end - start. A negative length makes the allocation throw
        // NegativeArraySizeException, and an end past the array makes the read below throw
        // ArrayIndexOutOfBoundsException.
        char[]chars=new char[end-start];
        for(int i=0;i<end-start;i++){
            // The short is promoted to int, XORed with the seed and cast to char, so only the low
            // 16 bits of the seed matter. For example, the slice [0,13) with seed 1318 gives a
            // 13-character string.
            chars[i]=(char)(encodedChars[start+i]^seed);
        }
        return charsToString(chars);
    }
    /**
     * c starts at -1, so build() throws until a non-negative code is set, and f starts as a new
     * f_2 from createSource.
     */
    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a() {
        this.c = -1;
        this.f = createSource();
    }

    /**
     * Every getter used here is a plain cast of the response field, so a field holding the wrong
     * runtime type throws ClassCastException during the copy.
     */
    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
        // The -1 is overwritten by response.code two lines later. The source is not shared: it is the
        // result of calling a() on the holder in response.source.
        this.c = -1;
        this.a = getIdentity(response);
        this.b = getConfig(response);
        this.c = response.code;
        this.d = getLabel(response);
        this.e = getConverter(response);
        this.f = resolveSource(getSourceHolder(response));
        this.g = getStream(response);
        this.h = getPrimary(response);
        this.i = readSecondary(response);
        this.j = readTertiary(response);
        this.k = response.lowerBound;
        this.l = response.upperBound;
    }

    public static String charsToString(char[] chars){
        return new String(chars);
    }
    public static f_2 createSource(){return new f_2();}
    /**
     * Each static helper from here on is a single cast, call or append. The numbered
     * decodeSegment, decodeTextPart, internPart and buildTextPart variants have the same bodies
     * and differ only in which call site uses them.
     */
    public static R$id getIdentity(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (R$id) response.identity;}
    public static Tier getConfig(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (Tier) response.config;}
    public static String getLabel(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (String) response.label;}
    public static b getConverter(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (b) response.converter;}
    public static g_2 getSourceHolder(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (g_2) response.source;}
    public static f_2 resolveSource(g_2 holder){return holder.a();}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c getStream(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c) response.stream;}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b getPrimary(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b) response.primary;}
    public static String decodeTextPart1(String text){return decodeText(text);}
    public static String internPart1(String text){return text.intern();}
    public static String decodeSegment1(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeTextPart2(String text){return decodeText(text);}
    public static String internPart2(String text){return text.intern();}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c readStream(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c) response.stream;}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b readPrimary(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b) response.primary;}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b getSecondary(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b) response.secondary;}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b getTertiary(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b) response.tertiary;}
    public static String decodeTextPart3(String text){return decodeText(text);}
    public static String internPart3(String text){return text.intern();}
    public static String buildTextPart1(String prefix,String suffix){return com.bilibili.api.R$idayout.buildText(prefix,suffix);}
    public static String decodeSegment2(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeTextPart4(String text){return decodeText(text);}
    public static String internPart4(String text){return text.intern();}
    public static String buildTextPart2(String prefix,String suffix){return com.bilibili.api.R$idayout.buildText(prefix,suffix);}
    public static String decodeSegment3(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeTextPart5(String text){return decodeText(text);}
    public static String internPart5(String text){return text.intern();}
    public static String buildTextPart3(String prefix,String suffix){return com.bilibili.api.R$idayout.buildText(prefix,suffix);}
    public static String decodeSegment4(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeTextPart6(String text){return decodeText(text);}
    public static String internPart6(String text){return text.intern();}
    public static String buildTextPart4(String prefix,String suffix){return com.bilibili.api.R$idayout.buildText(prefix,suffix);}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b readSecondary(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b) response.secondary;}
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b readTertiary(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b) response.tertiary;}
    public static StringBuilder createBuilder(){return new StringBuilder();}
    public static char[] toCharArray(String text){return text.toCharArray();}
    public static StringBuilder appendCharA(StringBuilder sb,char c){return sb.append(c);}
    public static StringBuilder appendCharB(StringBuilder sb,char c){return sb.append(c);}
    public static StringBuilder appendCharC(StringBuilder sb,char c){return sb.append(c);}
    public static StringBuilder appendCharD(StringBuilder sb,char c){return sb.append(c);}
    public static String builderToString(StringBuilder sb){return sb.toString();}
    public static String decodeSegment5(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeTextPart7(String text){return decodeText(text);}
    public static String internPart7(String text){return text.intern();}
    /**
     * Calls builder.a(message, response), then leaves the loop if seedsE[0] is negative or shares
     * a set bit with seedsE[0] XOR 0x2a7beaa. Otherwise the call runs again.
     */
    public static void applyClient(lk.a builder,String message,EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response){do{builder.a(message,response);if(seedsE[0]<0||(seedsE[0]&(0x2a7beaa^seedsE[0]))!=0)break;} while(true);}
    public static void storeClient(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response,lk.a builder){builder.i=response;}
    public static f_2 openSource(g_2 holder){return holder.a();}
    public static void assignSource(f_2 source,lk.a builder){builder.f=source;}
    public static R$id readIdentity(lk.a builder){return (R$id) builder.a;}
    public static Tier readConfig(lk.a builder){return (Tier) builder.b;}
    /**
     * Passes the whole builder to the $b constructor, which reads the collected fields from it.
     */
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b createClient(lk.a builder){return new EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b(builder);}
    public static String decodeSegment6(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeTextPart8(String text){return decodeText(text);}
    public static String internPart8(String text){return text.intern();}
    public static StringBuilder beginBuilder(String prefix){return com.bilibili.api.R$idayout.startBuilder(prefix);}
    public static StringBuilder appendInt(StringBuilder sb,int code){return sb.append(code);}
    public static String finishBuilder(StringBuilder sb){return sb.toString();}
    public static String decodeSegment7(int start,int end,int seed){return decodeRange(start,end,seed);}
    public static String decodeSegment8(int start,int end,int seed){return decodeRange(start,end,seed);}

    /**
     * Undoes a per-position scheme: characters at positions 0, 1 and 2 (mod 4) are XORed with
     * fixed masks, of which only the low 16 bits take effect after the char cast, and position 3
     * is bitwise-complemented. After each character, a seedsD check either does nothing or
     * restarts the whole pass with a new builder through continue outer. The returned string
     * therefore always comes from one full pass over text, and an empty text gives an empty
     * string.
     */
    private static String decodeText(String text) {
        outer:
        while (true) {
            StringBuilder builder = createBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharB(builder, (char) (chars[i] ^ 0x41a18));
                        int seed = seedsD[1];
                        // Restarts decoding from the first character when the seed check holds
                        if (seed >= 0 && seed % (0x23636e3 ^ seed) == 0) {
                            continue outer;
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(builder, (char) (chars[i] ^ 0x58659186));
                        int seed = seedsD[2];
                        if (seed >= 0) {
                            int remainder;
                            // The loop repeats until the remainder equals 42488778. After the
                            // first pass seed is reset to that value, so later passes all compute
                            // the same remainder.
                            do {
                                remainder = seed % (0x1d1f6ab ^ seed);
                                seed = 42488778;
                            } while (remainder != 42488778);
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(builder, (char) (chars[i] ^ 0x77ff5a24));
                        int seed = seedsD[3];
                        if (seed >= 0 && (seed & (0x230ee88 ^ seed)) == 0) {
                            continue outer;
                        }
                        break;
                    }
                    default: {
                        appendCharA(builder, (char) ~chars[i]);
                        int seed = seedsD[0];
                        if (seed >= 0 && seed % (0x10c2a74 ^ seed) == 69197326) {}
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Uses the same position-mod-4 scheme as decodeText, but with different masks and no seed
     * checks, so it makes exactly one pass.
     */
    private static String decodeTextAlt(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x1c4c3));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5668e9cb));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x219bd697));
                    break;
                default:
                    builder.append((char) ~chars[i]);
            }
        }
        return builder.toString();
    }
    /**
     * When the response is null, the a(...) call is skipped, but null is still stored in i. The
     * outer loop repeats the store while seedsB[1] is non-negative and shares no set bits with
     * seedsB[1] XOR 0x3f151.
     */
    public lk.a setClient(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
        do {
            if (response != null) {
                applyClient(this, internPart7(decodeTextPart7(decodeSegment6(0, 13, 1318))), response);
                if (seedsB[0] >= 0) {
                    do {
                        // The inner loop exits only when the remainder is positive.
                        if ((seedsB[0] % (0x5c7c96 ^ seedsB[0])) > 0) break;
                    } while (true);
                }
            }
            storeClient(response, this);
        } while (seedsB[1] >= 0 && (seedsB[1] & (0x3f151 ^ seedsB[1])) == 0);
        return this;
    }

    /**
     * Takes the holder directly, whereas the copy constructor reads it from response.source. It
     * stores the result of the holder's a() in f, and the seedsC loop after that exits once the
     * AND is positive.
     */
    public lk.a setSource(g_2 source) {
        assignSource(openSource(source), this);
        if (seedsC[0] >= 0) {
            do {
                if ((seedsC[0] & (0x415ed2c ^ seedsC[0])) > 0) break;
            } while (true);
        }
        return this;
    }

    /**
     * The checks run in the order identity, config, code, so a builder missing several values
     * reports only the first. For example, a fresh builder with identity and config set but c
     * still at -1 throws with the decoded text of [13,23) followed by -1.
     */
    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b build() {

        EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response;

        if (readIdentity(this) == null) {
            throw new IllegalStateException(internPart2(decodeTextPart2(decodeSegment1(39, 54, 2907))));
        } else if (readConfig(this) == null) {
            throw new IllegalStateException(internPart1(decodeTextPart1(decodeSegment8(23, 39, 5255))));
        } else if (this.c < 0) {
            // The builder starts with the decoded prefix, and the offending code is appended after
            // it, so the message shows the rejected number.
            StringBuilder builder = beginBuilder(internPart8(decodeTextPart8(decodeSegment7(13, 23, 3626))));
            appendInt(builder, c);
            if (seedsA[0] >= 0) {
                do {
                    if ((seedsA[0] & (0x4051e89 ^ seedsA[0])) > 0) break;
                } while (true);
            }
            throw new IllegalStateException(finishBuilder(builder));
        } else {
            response = createClient(this);
        }

        return response;
    }

    /**
     * The fields are checked in the order stream, primary, secondary, tertiary, and only the first
     * non-null one is reported. Its message is built by passing scope and a decoded text to
     * R$idayout.buildText. The method returns normally when all four are null, and a null response
     * throws NullPointerException on the first read.
     */
    public final void validate(String scope, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
        if (readStream(response) != null) {
            throw new IllegalArgumentException(buildTextPart4(scope, internPart6(decodeTextPart6(decodeSegment5(122, 135, 3361)))));
        } else if (readPrimary(response) != null) {
            throw new IllegalArgumentException(buildTextPart3(scope, internPart5(decodeTextPart5(decodeSegment4(98, 122, 10083)))));
        } else if (getSecondary(response) != null) {
            throw new IllegalArgumentException(buildTextPart2(scope, internPart4(decodeTextPart4(decodeSegment3(76, 98, 8639)))));
        } else if (getTertiary(response) != null) {
            throw new IllegalArgumentException(buildTextPart1(scope, internPart3(decodeTextPart3(decodeSegment2(54, 76, 7986)))));
        }
    }
}
