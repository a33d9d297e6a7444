/*
 * Runs one request/response exchange for the chain state passed to a and returns the built
 * response. The method pulls a listener, a stream holder, a result holder and the request out of
 * that state. It optionally writes the request body, then finishes the request and builds a
 * response through the listener's builder. It stamps send and receive times and swaps in a
 * response body. It throws a ProtocolException when a 204 or 205 status arrives with a positive
 * payload size. Header names, expected values and message text come from decodeChars over
 * encodedData, then decryptString, then intern. Nearly every other static method wraps one field
 * read, cast or call so that a can chain them.
 */
package com.kotlin.basiclib.base;

import android.lk;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c;

import androidx.activity.d$a;

import com.bilibili.live.DeviceUtils;
import com.google.protobuf.RemoteActionCompatParcelizer;
import com.huawei.android.hms.pps.R$id;
import com.tencent.collection.g_2;
import com.tencent.connect.Array;
import com.tencent.connect.CipherSuite;
import com.tencent.connect.MediaType$6;
import com.xiaomi.clientreport.R$idayout;

import java.net.ProtocolException;

public final class ResponseHandler implements MediaType$6 {
    // 控制流用的常量
    private static int[] tokenCounts = {31569353, 1104063, 70563507, 2912884, 93395782, 42775327, 69536314, 90749173,
            60215871, 65016472, 52495999, 62271728};
    /**
     * The seed arrays are read only as guard inputs in the helpers below. No shown code writes
     * them, so each guard takes the same branch on every call.
     */
    private static int[] seedsA = {69741440, 50050751, 70673017, 60688246};
    /**
     * Read by pollUntilEnd to decide whether it calls c() again.
     */
    private static int[] seedB = {39990246};
    /**
     * Read by closeSink to decide whether it closes the sink again.
     */
    private static int[] seedC = {98037458};
    /**
     * Read by drainArray to decide whether it calls c() again.
     */
    private static int[] seedD = {51651828};

    // 运行时解码的字符串数据
    private static short[] encodedData = {10468, 1795, 31041, -1923, 10434, 1807, 16367, 4148, 28286, -4278, 16317,
            4203, 28192, -4333, 16311, 4202, 28219, -4350, 9323, 2973, 30166, -2817, 9293, 2961, 30156, -2824, 9287,
            2972, 12666, 7855, 24806, -7725, 12668, 3028, 9234, 23128, -9355, 3004, 2061, 10143, 23004, -10000, 2061,
            10137, 22994, -9990, 2048, 10125, 23000, -10010, 2114, 10199, 23038, -9989, 2115, 10115, 23000, -9990,
            2137, 10202, 23025, -9999, 2115, 10128, 22985, -9988, 2071, 10199};

    /**
     * When true, a response with status 101 gets the fixed RemoteActionCompatParcelizer.c body
     * instead of a body opened through the listener.
     */
    public final boolean allowProtocolSwitch;

    // 用给定的键异或还原 [offset, length) 区间内的字符
    private static String decodeChars(int offset, int length, int keyMask) {
        // The second argument is an exclusive end index, not a count: decodeChars(6, 18, k) yields
        // 12 chars from encodedData[6..17]. An end below the start throws
        // NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; ++i) {
            // The short is widened, XORed with the int key, then cast back, so only the low 16
            // bits survive. The keys passed in a (for example 2023) fit in 16 bits, so the whole
            // key applies.
            buf[i] = (char) (encodedData[offset + i] ^ keyMask);
        }
        return newStringFromChars(buf);
    }

    public ResponseHandler(boolean allowProtocolSwitch) {
        this.allowProtocolSwitch = allowProtocolSwitch;
    }

    /**
     * Throws NullPointerException if stringA is null. A null stringB gives false, which a relies
     * on when a header is absent.
     */
    public static boolean isSameIgnoreCase(String stringA, String stringB) {
        return stringA.equalsIgnoreCase(stringB);
    }

    /**
     * Calls c() at least once. Whether it calls it again depends only on seedD[0].
     */
    public static void drainArray(Array stringArray) {
        int guard;
        do {
            stringArray.c();
            guard = seedD[0];
        } while (guard >= 0 && (guard & (0x46a6bc5 ^ guard)) == 0);
    }

    /**
     * Same cast as getPayloadCode; both give the payload whose size the 204/205 check in a reads.
     */
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c getPayload(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result) {
        return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c) result.stream;
    }

    public static long getPayloadLength(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c result) {
        return result.getSize();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /**
     * Header, body, URL, scheme, key and token decoders all delegate to decodeChars; only the
     * index range and key passed by a differ.
     */
    public static String decodeHeader(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decryptHeader(String text) {
        return decryptString(text);
    }

    public static String internHeader(String text) {
        return text.intern();
    }

    public static StringBuilder appendHeader(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendStatusCode(StringBuilder builder, int code) {
        return builder.append(code);
    }

    public static String decodeBody(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decryptBody(String text) {
        return decryptString(text);
    }

    public static String internBody(String text) {
        return text.intern();
    }

    public static StringBuilder appendBody(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c getPayloadCode(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result) {
        return (EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c) result.stream;
    }

    public static long getPayloadSize(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c result) {
        return result.getSize();
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * a calls pollUntilEnd only when this returns false and the early builder was obtained.
     */
    public static boolean isResultReady(com.google.utils.h_2 result) {
        return result.a();
    }

    /**
     * Same at-least-once pattern as drainArray, with seedB[0] as the guard.
     */
    public static void pollUntilEnd(Array stream) {
        int guard;
        do {
            stream.c();
            guard = seedB[0];
        } while (guard >= 0 && guard % (0x7aa434 ^ guard) == 0);
    }

    /**
     * Attaches the request to the builder before the response is built, so the built response
     * carries it; getRequestId later reads it back through the result's identity field.
     */
    public static void setRequestTag(R$id request, lk.a responseBuilder) {
        responseBuilder.a = request;
    }

    public static com.google.utils.h_2 getBodyHolder(Array stringArray) {
        return stringArray.b();
    }

    public static com.google.gson.b getJsonBody(com.google.utils.h_2 result) {
        return (com.google.gson.b) result.f;
    }

    public static void setJsonBody(com.google.gson.b jsonValue, lk.a responseBuilder) {
        responseBuilder.e = jsonValue;
    }

    /**
     * Supplies the received time stored in builder field l; nowMillisAlt supplies the earlier
     * start time.
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b obtainResponse(lk.a responseBuilder) {
        return responseBuilder.a();
    }

    /**
     * Wraps an already built response in a fresh builder so a can replace its body and build
     * again; newResponseBuilderAlt is identical.
     */
    public static lk.a newResponseBuilder(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result) {
        return new EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a(result);
    }

    public static void setResponseBody(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c payload, lk.a responseBuilder) {
        responseBuilder.g = payload;
    }

    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b obtainResponseAlt(lk.a responseBuilder) {
        return responseBuilder.a();
    }

    public static lk.a newResponseBuilderAlt(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result) {
        return new EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a(result);
    }

    public static void setResponseBodyAlt(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c payload, lk.a responseBuilder) {
        responseBuilder.g = payload;
    }

    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b obtainResponseAlt2(lk.a responseBuilder) {
        return responseBuilder.a();
    }

    public static R$id getRequestId(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result) {
        return (R$id) result.identity;
    }

    /**
     * Reads the request's headers from field c; getHeaderHolder reads the same field.
     */
    public static g_2 getHeaders(R$id request) {
        return (g_2) request.c;
    }

    public static String decodeUrl(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decryptUrl(String text) {
        return decryptString(text);
    }

    public static String internUrl(String text) {
        return text.intern();
    }

    public static String lookupHeader(g_2 headers, String key) {
        return headers.a(key);
    }

    public static String decodeScheme(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decryptScheme(String text) {
        return decryptString(text);
    }

    public static String internScheme(String text) {
        return text.intern();
    }

    public static boolean isSameScheme(String stringA, String stringB) {
        return stringA.equalsIgnoreCase(stringB);
    }

    /**
     * Reads the response headers from the result's source field, as opposed to the request headers
     * reached through getRequestId.
     */
    public static g_2 getHeadersHolder(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result) {
        return (g_2) result.source;
    }

    public static String lookupValue(g_2 headers, String key) {
        return headers.a(key);
    }

    /**
     * Same four-position scheme as decryptString with different keys: position i mod 4 picks the
     * key, so index 5 uses the second key. Position 3 is complemented.
     */
    private static String xorDecode(String s) {
        StringBuilder sb = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x217d3));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x5685e456));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0xe095e33f));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Reverses a per-position transform on text that decodeChars has already produced. Case 1 can
     * jump back to restart, which drops the partial builder and starts again from the unchanged
     * input.
     */
    private static String decryptString(String s) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The int key is truncated by the char cast: 0x32f46 acts as 0x2f46, and
                        // 0x5811009c below acts as 0x009c.
                        appendCharD(sb, (char) (arr[i] ^ 0x32f46));
                        int guard = seedsA[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x5a2b9ac ^ guard);
                                guard = 39388691;
                            } while (probe != 39388691);
                        }
                        break;
                    }
                    case 1: {
                        appendCharA(sb, (char) (arr[i] ^ 0x5811009c));
                        int guard = seedsA[2];
                        if (guard >= 0 && guard % (0x28e5b57 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharB(sb, (char) (arr[i] ^ 0xebfc7ed6));
                        int guard = seedsA[3];
                        if (guard >= 0 && guard % (0x3f3d59b ^ guard) == 3108878) {}
                        break;
                    }
                    default: {
                        // Bitwise complement, its own inverse, so every fourth char needs no key.
                        appendCharC(sb, (char) ~arr[i]);
                        int guard = seedsA[0];
                        break;
                    }
                }
            }
            return builderToString2(sb);
        }
    }

    public static StringBuilder appendCharA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString2(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The chain state stores its parts in fields c, b, d and f; these four getters map them to
     * listener, stream holder, result holder and request.
     */
    public static androidx.activity.b getListener(d$a state) {
        return (androidx.activity.b) state.c;
    }

    public static Array getArrayHolder(d$a state) {
        return (Array) state.b;
    }

    public static com.google.utils.h_2 getResultHolder(d$a state) {
        return (com.google.utils.h_2) state.d;
    }

    public static R$id getRequestState(d$a state) {
        return (R$id) state.f;
    }

    public static long nowMillisAlt() {
        return System.currentTimeMillis();
    }

    public static String getUrlString(R$id req) {
        return (String) req.b;
    }

    /**
     * The request enters the body-writing branch of a only when this returns true for the URL
     * string and a body is present.
     */
    public static boolean isHostAllowed(String urlStr) {
        return DeviceUtils.isReservedName(urlStr);
    }

    /**
     * getRequestBody, getCookieBody and getPayloadBody all read field d, so they return the same
     * object for one request.
     */
    public static androidx.core.r getRequestBody(R$id req) {
        return (androidx.core.r) req.d;
    }

    public static g_2 getHeaderHolder(R$id req) {
        return (g_2) req.c;
    }

    public static String decodeKey(int s, int e, int k) { return decodeChars(s, e, k); }
    public static String decryptKey(String v) {
        return decryptString(v);
    }
    public static String internKey(String v) { return v.intern(); }
    public static String lookupKey(g_2 map, String key) { return map.a(key); }
    public static String decodeToken(int s, int e, int k) { return decodeChars(s, e, k); }
    public static String decryptToken(String v) {
        return decryptString(v);
    }
    public static String internToken(String v) { return v.intern(); }
    public static boolean isSameToken(String a, String b) { return a.equalsIgnoreCase(b); }

    public static androidx.core.r getCookieBody(R$id req) {
        return (androidx.core.r) req.d;
    }

    public static androidx.core.z toResponseBody(com.tencent.a.i_2 item) {
        return androidx.activity.e_2.a(item);
    }

    public static androidx.core.r getPayloadBody(R$id req) {
        return (androidx.core.r) req.d;
    }

    /**
     * Field b holds the backing bytes; a reads offset from field c and length from field a
     * separately.
     */
    public static byte[] getByteArray(androidx.core.s payload) {
        return (byte[]) payload.b;
    }

    /**
     * Writes len bytes starting at offset from data.
     */
    public static androidx.core.z writeBytes(R$idayout sink, byte[] data, int offset, int len) {
        return sink.a(data, offset, len);
    }

    /**
     * Closes at least once, then repeats only if the seedC[0] guard holds.
     */
    public static void closeSink(R$idayout sink) {
        int guard;
        do {
            sink.close();
            guard = seedC[0];
        } while (guard >= 0 && (guard & (0x4e09e24 ^ guard)) == 0);
    }

    /**
     * Used by decodeChars to turn the XORed buffer into a String.
     */
    public static String newStringFromChars(char[] chs) {
        return new String(chs);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Order matters: the request goes to the listener before any body write, and cacheIo.a() runs
     * after the body phase. The fallback builder is obtained only after that, and the times and
     * body are set before build. If the request has no body or the host test fails, no body is
     * written.
     */
    @Override
    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b a(CipherSuite suspendable) {
        try {
            EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b result;
            StringBuilder errBuilder;
            while (true) {
                d$a stateMachine = (d$a) suspendable;
                androidx.activity.b cacheIo = getListener(stateMachine);
                Array stringArray = getArrayHolder(stateMachine);
                com.google.utils.h_2 resultHolder = getResultHolder(stateMachine);
                R$id request = getRequestState(stateMachine);
                long startTime = nowMillisAlt();
                cacheIo.a(request);
                boolean allowed = isHostAllowed(getUrlString(request));
                String headerValue = null;
                lk.a responseBuilder;
                if (allowed && getRequestBody(request) != null) {
                    // Looks up a request header by a decoded name. A missing header gives null and
                    // makes the comparison below false.
                    String requestHeader = lookupKey(getHeaderHolder(request), internKey(decryptKey(decodeKey(0, 6, 2023))));
                    // On a case-insensitive match, cacheIo.b() runs and a builder is requested
                    // early with true. A null builder from that call is treated like no match, and
                    // the body is still written.
                    if (isSameToken(internToken(decryptToken(decodeToken(6, 18, 4248))), requestHeader)) {
                        cacheIo.b();
                        responseBuilder = cacheIo.a(true);
                    } else {
                        responseBuilder = null;
                    }
                    // Without an early builder, the body bytes are streamed through a sink opened
                    // for the length in the body's field a. The sink is then closed so the write
                    // completes before cacheIo.a().
                    if (responseBuilder == null) {
                        androidx.core.z sink = toResponseBody(cacheIo.a(request, ((androidx.core.s) getCookieBody(request)).a));
                        androidx.core.s payloadBody = (androidx.core.s) getPayloadBody(request);
                        byte[] dst = getByteArray(payloadBody);
                        int offset = payloadBody.c;
                        int len = payloadBody.a;
                        R$idayout bufferedSink = (R$idayout) sink;
                        writeBytes(bufferedSink, dst, offset, len);
                        int tmp1 = tokenCounts[0];
                        if (tmp1 >= 0) {
                            int t;
                            do {
                                t = tmp1 % (0x32ef5ed ^ tmp1);
                                tmp1 = 31569353;
                            } while (t <= 0);
                        }
                        closeSink(bufferedSink);
                        int tmp2 = tokenCounts[1];
                        if (tmp2 >= 0) {
                            while ((tmp2 & (0x384de8 ^ tmp2)) <= 0) {}
                        }
                    } else if (!isResultReady(resultHolder)) {
                        pollUntilEnd(stringArray);
                        int tmp3 = tokenCounts[2];
                        if (tmp3 >= 0) {
                            int t = tmp3 % (0x5dceeb6 ^ tmp3);
                        }
                    }
                } else {
                    responseBuilder = null;
                }
                cacheIo.a();
                // The usual path: the builder is requested here with false when no early one was
                // obtained.
                if (responseBuilder == null) {
                    responseBuilder = cacheIo.a(false);
                }
                setRequestTag(request, responseBuilder);
                int tmp4 = tokenCounts[3];
                if (tmp4 >= 0) {
                    int t = tmp4 % (0x179d67d ^ tmp4);
                }
                // The json value comes from the stream holder's result, not from resultHolder.
                setJsonBody(getJsonBody(getBodyHolder(stringArray)), responseBuilder);
                int tmp5 = tokenCounts[4];
                if (tmp5 >= 0) {
                    while (tmp5 % (0x97be37 ^ tmp5) <= 0) {}
                }
                responseBuilder.k = startTime;
                responseBuilder.l = nowMillis();

                EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response = obtainResponse(responseBuilder);
                int status = response.code;
                // Status 101 with allowProtocolSwitch keeps the fixed body. Other statuses,
                // including 101 when the flag is false, get a body opened by the listener from the
                // response.
                if (allowProtocolSwitch && status == 101) {
                    responseBuilder = newResponseBuilder(response);
                    setResponseBody(RemoteActionCompatParcelizer.c, responseBuilder);
                    int t = tokenCounts[5];
                    if (t >= 0 && (t & (0x4081304 ^ t)) == 0) {
                        // Restarts the whole exchange from the top of the loop, depending only on
                        // tokenCounts[5].
                        continue;
                    }
                    result = obtainResponseAlt(responseBuilder);
                } else {
                    responseBuilder = newResponseBuilderAlt(response);
                    setResponseBodyAlt(cacheIo.a(response), responseBuilder);
                    int t2 = tokenCounts[6];
                    if (t2 >= 0) {
                        int t = t2 % (0x28a4790 ^ t2);
                    }
                    result = obtainResponseAlt2(responseBuilder);
                }

                // The same decoded header name is checked first on the request headers, then on
                // the response headers.
                g_2 headers = getHeaders(getRequestId(result));
                String headerName = internUrl(decryptUrl(decodeUrl(18, 28, 2926)));
                String requestValue = lookupHeader(headers, headerName);
                String expectedValue = internScheme(decryptScheme(decodeScheme(28, 33, 7775)));
                // drainArray runs when the request header or the response header equals the
                // expected value, ignoring case. If the request does not match and the response
                // lacks the header, headerValue stays null and the block is left.
                matched:
                {
                    if (!isSameScheme(expectedValue, requestValue)) {
                        String responseValue = lookupValue(getHeadersHolder(result), headerName);
                        if (responseValue != null) {
                            headerValue = responseValue;
                        }
                        if (!isSameIgnoreCase(expectedValue, headerValue)) {
                            break matched;
                        }
                    }
                    drainArray(stringArray);
                    int t3 = tokenCounts[7];
                    if (t3 >= 0) {
                        int t;
                        do {
                            t = t3 % (0x342ede1 ^ t3);
                            t3 = 90749173;
                        } while (t <= 0);
                    }
                }
                // For example, status 200 returns, 204 with payload size 0 returns, and 204 with
                // size 12 falls through to build the error message.
                if (status != 204 && status != 205 || getPayloadLength(getPayload(result)) <= 0L) {
                    return result;
                }
                // The message is decoded text, the status code, more decoded text, then the
                // payload size appended after the loop.
                errBuilder = newStringBuilder();
                appendHeader(errBuilder, internHeader(decryptHeader(decodeHeader(33, 38, 9434))));
                int x0 = tokenCounts[8];
                if (x0 >= 0) {
                    int t;
                    do {
                        t = x0 % (0x4394921 ^ x0);
                        x0 = 60215871;
                    } while (t <= 0);
                }
                appendStatusCode(errBuilder, status);
                int x1 = tokenCounts[9];
                if (x1 >= 0) {
                    int t;
                    do {
                        t = x1 & (0x374de86 ^ x1);
                        x1 = 8388632;
                    } while (t <= 0);
                }
                appendBody(errBuilder, internBody(decryptBody(decodeBody(38, 68, 10091))));
                int x2 = tokenCounts[10];
                // Leaving the loop leads to the throw below; otherwise the loop runs the whole
                // exchange again.
                if (x2 < 0 || x2 % (0x440c0ea ^ x2) != 0) {
                    break;
                }
            }
            StringBuilder errSize = errBuilder.append(getPayloadSize(getPayloadCode(result)));
            int tlast = tokenCounts[11];
            if (tlast >= 0) {
                int t = tlast & (0x488bee4 ^ tlast);
            }
            String errMessage = builderToString(errSize);
            throw new ProtocolException(errMessage);
        } catch (Throwable thrown) {
            // Any throwable, including the ProtocolException just thrown, passes through rethrow
            // unchanged, so checked exceptions escape a without being declared.
            throw rethrow(thrown);
        }
    }

    // 不经声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable propagates. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
