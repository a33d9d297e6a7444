/*
 * Static helpers for HTTP response metadata: reading a numeric header, parsing bounded integers,
 * scanning strings for delimiter characters, handing parsed cookies to a cookie jar, and deciding
 * whether a response carries a body. Header names, a method name and a comparison value are not
 * stored as literals. Each is rebuilt on every use from a slice of ENCODED_CHARS, first by decode
 * (xor per element), then by unscramble (per-position transform), and then interned. hasBody
 * depends on parseLongHeader(ClientSession) through responseHeaderLong. Most public methods are
 * one-line wrappers over a single library call.
 */
package androidx.core;

import android.support.v4.app.ClientSession;

import com.bilibili.live.CookieJar;
import com.google.common.HeaderUtils;
import com.tencent.connect.ResponseMessage;
import com.tencent.collection.g_2;

import java.util.List;
import java.util.regex.Pattern;

public final class ResponseHeaders {
    /**
     * Read only by unscramble's probe checks; the characters unscramble appends depend only on its
     * input and the per-position constants.
     */
    private static int[] DECODE_KEYS = { 76610464, 71057524, 2533769, 94739139 };
    /**
     * Source data for decode, addressed by half-open index slices. The shown callers use 0-44,
     * 44-58, 58-72, 72-76, 76-93 and 93-100, which are adjacent ranges, each paired with its own
     * xor key.
     */
    private static short[] ENCODED_CHARS = { -17490, 27829, 12032, -3279, -17456, 27838, 12042, -3241, -17453, 27828, 12033, -3241, -17498, 27812, 12055, -3256, -17498, 27845, 12150, -3256, -17453, 27828, 12033, -3256, -17422, 27830, 12147, -3276, -17490, 27836, 12053, -3273, -17500, 27831, 12033, -3254, -17500, 27830, 12050, -3243, -17502, 27874, 12044, -3261, -24282, 30234, 13741, -5643, -24320, 30235, 13751, -5716, -24279, 30224, 13741, -5658, -24303, 30237, -19579, 25785, 9998, -1194, -19549, 25784, 10004, -1265, -19574, 25779, 9998, -1211, -19534, 25790, -23684, 29793, 14291, -5228, -19064, 25278, 8475, -682, -19025, 25258, 8479, -694, -18959, 25225, 8468, -677, -19021, 25256, 8467, -682, -19013, -21795, 32198, 15981, -7628, -21803, 32203, 15996 };

    // The compiled pattern is not kept.
    static {
        // Runs once when the class initializes, before any static method. Pattern.compile throws
        // PatternSyntaxException on an invalid expression, which would make class initialization
        // fail and every later use of the class throw.
        compilePattern(internPatternSource(unscramblePatternSource(decodePatternSource(0, 44, 3221))));
    }

    // Builds a string from ENCODED_CHARS[start..end) xor-ed with the key.
    private static String decode(int start, int end, int key) {
        // Requires 0 <= start <= end <= ENCODED_CHARS.length; end < start throws
        // NegativeArraySizeException here. Each short is sign-extended before the xor, and the
        // char cast keeps the low 16 bits, so only the key's low 16 bits matter.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return newString(chars);
    }

    // Parses a non-negative int, clamping to Integer.MAX_VALUE; unparsable input yields the default.
    public static int parseNonNegativeInt(String value, int defaultValue) {
        try {
            // Long.parseLong rejects null, blank, whitespace-padded and non-digit input with
            // NumberFormatException, which the catch turns into the default. For example,
            // "5000000000" gives MAX_VALUE, "-7" gives 0, "42" gives 42 and "4x" gives
            // defaultValue. A number beyond the long range also throws, so it returns defaultValue
            // rather than MAX_VALUE.
            long parsed = parseLongValue(value);
            if (parsed > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (parsed < 0L) {
                return 0;
            }
            // Reusing defaultValue as the result slot lets a single return serve both the parsed
            // path and the failed path.
            defaultValue = (int) parsed;
        } catch (NumberFormatException e) {}
        return defaultValue;
    }

    // Returns the first position at or after pos whose character is one of the given characters.
    public static int skipUntil(String input, int pos, String characters) {
        // Example: input "max-age=5, x" with pos 0 and characters ",;" stops at index 9, the
        // comma. characters is matched one char at a time, not as a substring. With no match the
        // result is input.length(), and a pos already at or past the end is returned unchanged.
        for (; pos < lengthOf(input) && indexOfChar(characters, charAt(input, pos)) == -1; pos++) {}
        return pos;
    }

    public static long parseLongHeader(ClientSession response) {
        // The header name comes from slice 44-58 with key 5758, and it is decoded again on every
        // call.
        String value = headerValue(responseHeaders(response), internResponseHeaderName(unscrambleResponseHeaderName(decodeResponseHeaderName(44, 58, 5758))));
        // -1 stands for both an absent header and a value Long.parseLong rejects, such as "12ab".
        // A header that literally holds "-1" looks the same as those cases, and other negative
        // values are returned as parsed.
        long result = -1L;
        if (value != null) {
            try {
                result = parseResponseHeaderLong(value);
            } catch (NumberFormatException e) {}
        }
        return result;
    }

    public static long parseLongHeader(g_2 headers) {
        // Works like the ClientSession overload but takes a header collection directly. Its name
        // comes from slice 58-72 with key 1245, so the two overloads may look up different names.
        String value = lookupHeader(headers, internHeaderName(unscrambleHeaderName(decodeHeaderName(58, 72, 1245))));
        long result = -1L;
        if (value != null) {
            try {
                result = parseHeaderLong(value);
            } catch (NumberFormatException e) {}
        }
        return result;
    }

    public static void receiveHeaders(CookieJar cookieJar, ResponseMessage message, g_2 headers) {
        // The identity comparison with the NONE instance skips cookie parsing entirely when that
        // jar is passed.
        if (cookieJar == CookieJar.NONE) {
            return;
        }
        List cookies = cookiesFor(message, headers);
        // An empty parse result never reaches the jar, so saveFromResponse is only called with at
        // least one cookie.
        if (cookies.isEmpty()) {
            return;
        }
        cookieJar.saveFromResponse(message, cookies);
    }

    public static boolean hasBody(ClientSession response) {
        // The request method is compared case-sensitively with a decoded four-character string
        // from slice 72-76. A match means no body, whatever the status or headers.
        if (stringEquals(methodOf(requestOf(response)), internMethodName(unscrambleMethodName(decodeMethodName(72, 76, 5167))))) {
            return false;
        }
        int code = response.code;
        // For statuses 100-199, 204 and 304 the headers decide the result. Every other status, for
        // example 200 or 404, returns true.
        if (code >= 100 && code < 200 || code == 204 || code == 304) {
            // A parseable length header, meaning any result other than -1, counts as a body. For
            // example, status 204 with that header set to "0" parses to 0, so this branch is
            // skipped and the method returns true.
            if (responseHeaderLong(response) == -1L) {
                String value = fallbackHeaderValue(headersOf(response), internFallbackHeaderName(unscrambleFallbackHeaderName(decodeFallbackHeaderName(76, 93, 711))));
                String checked = value == null ? null : value;
                // equalsIgnoreCase is called on the decoded constant, so a missing fallback header
                // (null) compares unequal and returns false instead of throwing.
                if (!equalsIgnoreCase(internExpectedValue(unscrambleExpectedValue(decodeExpectedValue(93, 100, 7589))), checked)) {
                    return false;
                }
            }
            // Reached when the length header parsed or the fallback header matched the expected
            // value.
            return true;
        }
        return true;
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    /**
     * Each constant passes through decode, unscramble and intern in that order; interning makes
     * equal decoded strings share one instance.
     */
    public static String decodePatternSource(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscramblePatternSource(String input) {
        return unscramble(input);
    }

    public static String internPatternSource(String input) {
        return input.intern();
    }

    public static Pattern compilePattern(String regex) {
        return Pattern.compile(regex);
    }

    public static long parseLongValue(String value) {
        return Long.parseLong(value);
    }

    public static int lengthOf(String input) {
        return input.length();
    }

    public static char charAt(String input, int index) {
        return input.charAt(index);
    }

    public static int indexOfChar(String input, int ch) {
        return input.indexOf(ch);
    }

    public static g_2 responseHeaders(ClientSession response) {
        // Casts the response's headers field to the header collection type; a value of any other
        // type throws ClassCastException here.
        return (g_2) response.headers;
    }

    public static String decodeResponseHeaderName(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleResponseHeaderName(String input) {
        return unscramble(input);
    }

    public static String internResponseHeaderName(String input) {
        return input.intern();
    }

    public static String headerValue(g_2 headers, String name) {
        return headers.get(name);
    }

    public static long parseResponseHeaderLong(String value) {
        return Long.parseLong(value);
    }

    public static String decodeHeaderName(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleHeaderName(String input) {
        return unscramble(input);
    }

    public static String internHeaderName(String input) {
        return input.intern();
    }

    public static String lookupHeader(g_2 headers, String name) {
        return headers.get(name);
    }

    public static long parseHeaderLong(String value) {
        return Long.parseLong(value);
    }

    /**
     * Cookie parsing is delegated entirely to HeaderUtils.parseAll. receiveHeaders calls isEmpty
     * on the result, so it must not be null.
     */
    public static List cookiesFor(ResponseMessage message, g_2 headers) {
        return HeaderUtils.parseAll(message, headers);
    }

    public static com.huawei.android.hms.pps.R$id requestOf(ClientSession response) {
        return (com.huawei.android.hms.pps.R$id) response.request;
    }

    /**
     * The method name is read from the request's field b and cast to String.
     */
    public static String methodOf(com.huawei.android.hms.pps.R$id request) {
        return (String) request.b;
    }

    public static String decodeMethodName(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleMethodName(String input) {
        return unscramble(input);
    }

    public static String internMethodName(String input) {
        return input.intern();
    }

    /**
     * input must be non-null because equals is invoked on it; a null other simply yields false.
     */
    public static boolean stringEquals(String input, Object other) {
        return input.equals(other);
    }

    /**
     * Returns -1 when the length header named by slice 44-58 is absent or unparsable; hasBody
     * treats that marker as "no length given".
     */
    public static long responseHeaderLong(ClientSession response) {
        return parseLongHeader(response);
    }

    public static g_2 headersOf(ClientSession response) {
        return (g_2) response.headers;
    }

    /**
     * Slice 76-93 with key 711 names the header that is checked when the length header gave -1.
     */
    public static String decodeFallbackHeaderName(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleFallbackHeaderName(String input) {
        return unscramble(input);
    }

    public static String internFallbackHeaderName(String input) {
        return input.intern();
    }

    public static String fallbackHeaderValue(g_2 headers, String name) {
        return headers.get(name);
    }

    /**
     * Slice 93-100 with key 7589 is the value the fallback header must match, ignoring case.
     */
    public static String decodeExpectedValue(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleExpectedValue(String input) {
        return unscramble(input);
    }

    public static String internExpectedValue(String input) {
        return input.intern();
    }

    public static boolean equalsIgnoreCase(String input, String other) {
        return input.equalsIgnoreCase(other);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String input) {
        return input.toCharArray();
    }

    /**
     * Appends ch unchanged; unscramble complements the char before passing it here.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses a position-dependent character scrambling.
    private static String unscramble(String input) {
        // A restart discards the partial builder and decodes again from index 0, so the returned
        // text depends only on the input and the per-position constants.
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The char cast keeps only the low 16 bits, so the effective key for
                            // indices 0, 4, 8 and so on is 0xb71b.
                            appendFirst(builder, (char) (chars[i] ^ 0x2b71b));
                            int probe = DECODE_KEYS[1];
                            if (probe >= 0) {
                                int masked;
                                do {
                                    masked = probe & (0x46cb76b ^ probe);
                                    probe = 1064980;
                                } while (masked != 1064980);
                            }
                            break;
                        }
                    case 1:
                        {
                            // The effective key for indices 1, 5, 9 and so on is 0x600b.
                            appendSecond(builder, (char) (chars[i] ^ 0x56be600b));
                            int probe = DECODE_KEYS[2];
                            if (probe >= 0) {
                                int masked;
                                do {
                                    masked = probe & (0x5c34eee ^ probe);
                                    probe = 2400513;
                                } while (masked != 2400513);
                            }
                            break;
                        }
                    case 2:
                        {
                            // The int constant is negative, but the cast discards its high bits,
                            // leaving 0x23bd as the effective key.
                            appendThird(builder, (char) (chars[i] ^ 0xaf1123bd));
                            int probe = DECODE_KEYS[3];
                            if (probe >= 0) {
                                while ((probe & (0x286d9ea ^ probe)) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            // The complement equals xor with 0xffff and is its own inverse, so
                            // applying it twice returns the original char.
                            appendInverted(builder, (char) ~chars[i]);
                            int probe = DECODE_KEYS[0];
                            if (probe >= 0 && (probe & (0x1a00e7b ^ probe)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            // One char is appended for each input char, so the output length always equals the
            // input length.
            return builderToString(builder);
        }
    }

    /**
     * Uses the same modulo-4 layout with no probe checks. The effective keys are 0x2f61, 0xc19f
     * and 0xa29b for positions 0 to 2, and position 3 is complemented.
     */
    private static String unscrambleAlternate(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x42f61));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x5871c19f));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x85a5a29b));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}
