/*
 * Represents an HTTP response status line as a protocol version, a numeric code and a reason
 * phrase, parses that text and renders it back. parse compares the input against prefixes held in
 * encodedTable. Each prefix is rebuilt by decodeTable (XOR with a per-call key), passed through
 * decodeTokens and interned before use. Malformed input ends in a ProtocolException whose message
 * comes from R$idayout.buildText with a decoded message prefix, and rethrow lets that checked
 * exception leave parse. toString assembles version token, code and reason in a loop that restarts
 * with a new builder whenever a check on toStringKeys passes.
 */
package com.taobao.statistic;

import com.bilibili.api.R;
import okhttp3.Protocol;

import java.net.ProtocolException;

/**
 * An HTTP response status line like "HTTP/1.1 200 OK".
 */
public final class StatusLine2 {
    /**
     * Read only by toString, where each entry drives one restart check between appends.
     */
    private static int[] toStringKeys = new int[]{37306145, 3325326, 67197352, 49320602, 8492661};
    /**
     * Read only by decodeTokens, where slot 0 reads entry 1, slot 1 entry 2, slot 2 entry 3 and
     * slot 3 entry 0. The values drive checks on a local copy and never reach the output.
     */
    private static int[] decodeKeys = new int[]{95380929, 71676096, 35124745, 8047110};

    /**
     * The 51 entries are consumed as consecutive half-open ranges. [0,7) and [31,35) are the two
     * line prefixes parse accepts, and [7,31) is the error-message prefix. [35,43) and [43,51) are
     * the two version tokens toString chooses between.
     */
    private static short[] encodedTable = new short[]{19864, -11054, -30587, -3690, 19967, -11081, -30465, 17918, -9069, -32561, -1595, 17883,
            -9064, -32567, -1591, 17870, -9063, -32630, -1586, 17887, -9060, -32546, -1592, 17880, -8995, -32570, -1580,
            17861, -9064, -32624, -1635, 19614, -10814, -30321, -3871, 5753, -28877, -11420, -21897, 5662, -28842,
            -11490, -21993, 632, -25806, -14491, -16778, 543, -25769, -14561, -16873};

    /**
     * Builds end - start chars, each entry XORed with key and cast to char. A short sign-extends
     * to int before the XOR and the cast keeps the low 16 bits, so negative entries decode the
     * same way as positive ones. Example: range (31, 35) yields a 4-character string. Equal bounds
     * give an empty string, and start > end throws NegativeArraySizeException.
     */
    private static String decodeTable(int start, int end, int key) {
        char[] decodedChars = new char[end - start];
        int i = 0;
        while (i < end - start) {
            decodedChars[i] = (char) (encodedTable[start + i] ^ key);
            i++;
        }
        return newString(decodedChars);
    }

    public static String newString(char[] decodedChars) {
        return new String(decodedChars);
    }


    /**
     * Holds HTTP_1_0 or HTTP_1_1 when built by parse. toString picks its version token by
     * comparing this field against HTTP_1_0 only.
     */
    public final Protocol version;
    /**
     * Holds the three code characters as read by Integer.parseInt, so "404" is stored as 404.
     */
    public final int code;
    /**
     * parse never stores null here and uses an empty string when the line has no reason. The
     * constructor does accept null, and toString then omits the trailing space and reason.
     */
    public final String reason;

    public StatusLine2(Protocol version, int code, String reason) {
        this.version = version;
        this.code = code;
        this.reason = reason;
    }

    /**
     * Accepts two shapes of line. In the first, the seven-character prefix is followed by a
     * minor-version digit at index 7 and a space at index 8, which puts the code at 9–11. In the
     * second, the four-character prefix puts the code at 4–6 and fixes the version to HTTP_1_0.
     * Anything after the code must start with a space, and the rest becomes the reason. A null
     * line fails in startsWith, and that NullPointerException leaves through rethrow.
     */
    public static StatusLine2 parse(String statusLine) {
        try {
            boolean hasPrefix = startsWithPrefix(statusLine, internString(decodeTokenA(decodeRangeA(0, 7, 3641))));
            // Default for the long form; it is reset to 4 only for the short prefix.
            int codeStart = 9;
            // Message prefix shared by every ProtocolException thrown below.
            String str = internTokenC(decodeTokenD(decodeRangeB(7, 31, 1602)));
            final Protocol version;
            if (hasPrefix) {
                int length = lengthOf(statusLine);
                // Index 8 must exist; without this check the charAt calls below would go out of
                // range.
                if (length < 9) {
                    throw new ProtocolException(buildProtocolErrorB(str, statusLine));
                } else if (charAtA(statusLine, 8) != ' ') {
                    throw new ProtocolException(buildProtocolErrorB(str, statusLine));
                } else {
                    // Turns the digit into a number by subtracting '0' (48): '1' gives 1 and
                    // HTTP_1_1, '0' gives HTTP_1_0, and '2' gives 2, which is rejected.
                    int httpMinorVersion = charAtB(statusLine, 7) - 48;
                    if (httpMinorVersion == 0) {
                        version = Protocol.HTTP_1_0;
                    } else if (httpMinorVersion == 1) {
                        version = Protocol.HTTP_1_1;
                    } else {
                        throw new ProtocolException(buildProtocolErrorA(str, statusLine));
                    }
                }
            } else if (startsWithB(statusLine, internTokenD(decodeTokenE(decodeRangeE(31, 35, 3902))))) {
                codeStart = 4;
                version = Protocol.HTTP_1_0;
            } else {
                throw new ProtocolException(buildProtocolErrorF(str, statusLine));
            }
            // Ensures the three code characters exist. With codeStart 9, a line shorter than 12
            // characters is rejected here before substring could throw.
            if (lengthOfB(statusLine) < codeStart + 3) {
                throw new ProtocolException(buildProtocolErrorE(str, statusLine));
            }
            final int code;
            try {
                // Exactly three characters are parsed. Non-numeric text raises
                // NumberFormatException, which becomes a ProtocolException carrying the shared
                // prefix.
                code = parseStatusCode(substringRange(statusLine, codeStart, codeStart + 3));
            } catch (NumberFormatException e) {
                throw new ProtocolException(buildProtocolErrorD(str, statusLine));
            }
            final String reason;
            // A line that ends right after the code (length 12 in the long form, 7 in the short
            // form) gets an empty reason rather than null.
            if (lengthOfC(statusLine) <= codeStart + 3) {
                reason = "";
            } else if (charAtC(statusLine, codeStart + 3) != ' ') {
                throw new ProtocolException(buildProtocolErrorC(str, statusLine));
            } else {
                // Skips the separating space, so for a long-form line the reason starts at index
                // 13.
                reason = substringFrom(statusLine, codeStart + 4);
            }
            return create(version, code, reason);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * decodeRangeA–E all delegate to decodeTable, and decodeTokenA–E all delegate to decodeTokens.
     * Each call site uses its own pair, but the result depends only on the arguments passed.
     */
    public static String decodeRangeA(int start, int end, int key) {
        return decodeTable(start, end, key);
    }

    public static String decodeTokenA(String token) {
        return decodeTokens(token);
    }

    public static String internString(String input) {
        return input.intern();
    }

    public static boolean startsWithPrefix(String str, String prefix) {
        return str.startsWith(prefix);
    }

    public static String decodeRangeB(int start, int end, int key) {
        return decodeTable(start, end, key);
    }

    public static StringBuilder appendCharA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static Protocol getVersion(StatusLine2 obj) {
        return obj.version;
    }

    public static String decodeRangeC(int start, int end, int key) {
        return decodeTable(start, end, key);
    }

    public static String decodeTokenB(String token) {
        return decodeTokens(token);
    }

    public static String internToken(String input) {
        return input.intern();
    }

    public static String decodeRangeD(int start, int end, int key) {
        return decodeTable(start, end, key);
    }

    public static String decodeTokenC(String token) {
        return decodeTokens(token);
    }

    public static String internTokenB(String input) {
        return input.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static StringBuilder appendChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static String getReason(StatusLine2 obj) {
        return obj.reason;
    }

    public static StringBuilder appendCharD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String getReasonValue(StatusLine2 obj) {
        return obj.reason;
    }

    public static StringBuilder appendStringB(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String builderToStringB(StringBuilder builder) {
        return builder.toString();
    }

    public static String decodeTokenD(String token) {
        return decodeTokens(token);
    }

    public static String internTokenC(String input) {
        return input.intern();
    }

    public static int lengthOf(String str) {
        return str.length();
    }

    public static char charAtA(String str, int index) {
        return str.charAt(index);
    }

    public static char charAtB(String str, int index) {
        return str.charAt(index);
    }

    /**
     * All six buildProtocolError variants make the same call to R$idayout.buildText, and which one
     * parse uses depends on the failing check. A is for a bad version digit, B for a line too
     * short or missing the space, and C for no space after the code. D is for a non-numeric code,
     * E for a line too short to hold a code, and F for an unknown prefix.
     */
    public static String buildProtocolErrorA(String prefix, String status) {
        return com.bilibili.api.R$idayout.buildText(prefix, status);
    }

    public static String buildProtocolErrorB(String prefix, String status) {
        return com.bilibili.api.R$idayout.buildText(prefix, status);
    }

    public static String decodeRangeE(int start, int end, int key) {
        return decodeTable(start, end, key);
    }

    public static String decodeTokenE(String token) {
        return decodeTokens(token);
    }

    public static String internTokenD(String input) {
        return input.intern();
    }

    public static boolean startsWithB(String str, String prefix) {
        return str.startsWith(prefix);
    }

    public static int lengthOfB(String str) {
        return str.length();
    }

    public static String substringRange(String source, int start, int end) {
        return source.substring(start, end);
    }

    public static int parseStatusCode(String value) {
        return Integer.parseInt(value);
    }

    public static int lengthOfC(String str) {
        return str.length();
    }

    public static char charAtC(String str, int index) {
        return str.charAt(index);
    }

    public static String substringFrom(String source, int start) {
        return source.substring(start);
    }

    public static String buildProtocolErrorC(String prefix, String status) {
        return com.bilibili.api.R$idayout.buildText(prefix, status);
    }

    /**
     * Factory used by parse that performs no checks, so any code or null reason passed in is
     * stored as given.
     */
    public static StatusLine2 create(Protocol version, int code, String reason) {
        return new StatusLine2(version, code, reason);
    }

    public static String buildProtocolErrorD(String prefix, String status) {
        return com.bilibili.api.R$idayout.buildText(prefix, status);
    }

    public static String buildProtocolErrorE(String prefix, String status) {
        return com.bilibili.api.R$idayout.buildText(prefix, status);
    }

    public static String buildProtocolErrorF(String prefix, String status) {
        return com.bilibili.api.R$idayout.buildText(prefix, status);
    }

    public static StringBuilder newBuilderB() {
        return new StringBuilder();
    }

    public static char[] toCharArrayB(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendCharE(StringBuilder builder, char c) {
        return builder.append(c);
    }

    /**
     * Transforms each character by index mod 4 (XOR for slots 0–2, NOT for slot 3) using its own
     * constants. Unlike decodeTokens it has no key checks, and case 3 needs no break because it is
     * the last case.
     */
    private static String decodeChars(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        int i = 0;

        while (i < chars.length) {
            char _char = chars[i];
            switch (i % 4) {
                case 0:

                    _char = (char) (_char ^ 0x30c51);
                    output.append(_char);
                    break;
                case 1:

                    _char = (char) (_char ^ 0x56db7081);
                    output.append(_char);
                    break;
                case 2:

                    _char = (char) (_char ^ 0x173439e6);
                    output.append(_char);
                    break;
                case 3:

                    output.append((char) ~_char);
            }

            ++i;
        }

        return output.toString();
    }

    /**
     * Second layer applied to every decodeTable result before interning. Each character is
     * transformed by index mod 4, with XOR constants for slots 0–2 and a bitwise NOT for slot 3,
     * so the output is as long as the input. The checks after each append work on a local copy of
     * a decodeKeys entry and leave the output untouched.
     */
    private static String decodeTokens(String input) {
        StringBuilder output = newBuilderB();
        char[] chars = toCharArrayB(input);
        int i = 0;

        while (i < chars.length) {
            char out;
            int pos;
            switch (i % 4) {
                case 0:

                    // Example: a 7-character prefix uses slots 0, 1, 2, 3, 0, 1, 2, so characters
                    // 0 and 4 share this slot-0 constant.
                    out = (char) (chars[i] ^ 0x343e9);
                    appendCharA(output, out);
                    pos = decodeKeys[1];
                    if (pos >= 0) {
                        while (pos % (0x2a1c070 ^ pos) <= 0) {
                        }
                    }
                    break;
                case 1:

                    out = (char) (chars[i] ^ 0x581cdabf);
                    appendCharB(output, out);
                    pos = decodeKeys[2];
                    if (pos >= 0) {
                        int masked;
                        do {
                            masked = pos & (0x34ec455 ^ pos);
                            pos = 1126920;
                        } while (masked != 1126920);
                    }
                    break;
                case 2:

                    out = (char) (chars[i] ^ 0x1c3386e8);
                    appendCharC(output, out);
                    pos = decodeKeys[3];
                    if (pos >= 0) {
                        int masked;
                        do {
                            masked = pos & (0x5717a15 ^ pos);
                            pos = 688130;
                        } while (masked != 688130);
                    }
                    break;
                default:

                    out = (char) ~chars[i];
                    appendCharE(output, out);
                    pos = decodeKeys[0];
                    if (pos >= 0) {
                        while (pos % (0xf63568 ^ pos) <= 0) {
                        }
                    }
                    break;
            }

            ++i;
        }

        return builderToString(output);
    }

    @Override
    public String toString() {
        // Each pass starts a fresh builder, so a restart triggered by a key check discards any
        // partial text instead of appending to it.
        while (true) {
            StringBuilder result = newBuilder();
            // Only HTTP_1_0 selects the token from range [35,43). Any other version, including
            // null, gets the token from [43,51).
            appendString(result, getVersion(this) == Protocol.HTTP_1_0 ? internToken(decodeTokenB(decodeRangeC(35, 43, 21976))) : internTokenB(decodeTokenC(decodeRangeD(43, 51, 16857))));
            int key = toStringKeys[0];
            if (key >= 0 && (key & (0x5a75b01 ^ key)) == 0) {
                continue;
            }
            appendChar(result, ' ');
            int key2 = toStringKeys[1];
            if (key2 >= 0 && (key2 & (0x49a9458 ^ key2)) == 0) {
                continue;
            }
            // The code is appended as a decimal int with no zero padding, so a code of 7 renders
            // as "7".
            appendInt(result, code);
            int key3 = toStringKeys[2];
            if (key3 >= 0 && key3 % (0x3a51c89 ^ key3) == 0) {
                continue;
            }
            // A null reason drops both the space and the reason. An empty reason, as parse
            // produces, still adds a trailing space.
            if (getReason(this) != null) {
                appendCharD(result, ' ');
                int key4 = toStringKeys[3];
                if (key4 >= 0 && key4 % (0x59c146 ^ key4) == 0) {
                    continue;
                }
                appendStringB(result, getReasonValue(this));
                int key5 = toStringKeys[4];
                if (key5 >= 0 && key5 % (0x4390646 ^ key5) == 0) {
                    continue;
                }
            }
            return builderToStringB(result);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
