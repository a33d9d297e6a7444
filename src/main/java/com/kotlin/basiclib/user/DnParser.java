/*
 * Pulls attribute keys and escaped characters out of the string form of an X.500 distinguished
 * name, one token at a time. The constructor asks the principal for its name in a format whose
 * name is decoded at run time. The parsing methods then walk a shared cursor over the character
 * array canonicalName, bounded by length. nextKey skips spaces, returns the attribute key before
 * '=' and leaves the cursor on the first value character; base is called with the cursor on a
 * backslash and decodes one escape, using readHexByte for hex bytes and UTF-8 sequences. Message
 * and format strings are kept masked in stringData and rebuilt by decodeRange followed by unmask.
 */
package com.kotlin.basiclib.user;

import com.bilibili.api.StringBuilders;

import javax.security.auth.x500.X500Principal;

/**
 * parse raw DN into key/value pair
 */
public final class DnParser {

    // guard values for the opaque checks in readHexByte
    static private int[] hexGuards;
    // guard values for the opaque checks in nextKey
    static private int[] keyGuards;
    // guard values for the opaque checks in unmask
    static private int[] unmaskGuards;
    // guard values for the opaque checks in base
    static private int[] escapeGuards;
    // encoded string data, sliced and decoded by decodeRange
    static private short[] stringData;
    /**
     * Index of the character being examined in canonicalName. nextKey and base both read and
     * advance it, so calls must follow the order of the text.
     */
    public int cursor;
    /**
     * Start (inclusive) and end (exclusive) of the last key found by nextKey; tokenStart moves
     * forward past a stripped OID prefix.
     */
    public int tokenStart;
    public int tokenEnd;
    public int count;
    /**
     * Characters that nextKey, base and readHexByte index. Every read is bounded by length, which
     * comes from chars. The constructor does not assign this array, so it must be set to hold at
     * least length characters before parsing starts.
     */
    public char[] canonicalName;
    /**
     * Name text from the principal. Besides fixing length, it is only appended to error messages
     * so that the failing DN is shown.
     */
    public final String chars;
    public final int length;

    /**
     * Rebuilds a masked string by taking the stringData entries from n inclusive to n2 exclusive
     * and XORing each with n3, keeping the low 16 bits as a char. For example, decodeRange(0, 7,
     * 2765) yields seven characters. If n2 is less than n, the array size is negative and
     * NegativeArraySizeException is thrown.
     */
    private static String decodeRange(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(DnParser.stringData[n + i] ^ n3);
        }
        return newString(array);
    }

    /**
     * Fetches the name with X500Principal.getName(format), where the format string is stringData
     * entries 0 to 7 decoded with 2765, unmasked and interned. getName throws
     * IllegalArgumentException if that name is not a format it knows. Only chars and length are
     * set here; the cursor fields start at zero.
     */
    public DnParser(final X500Principal x500Principal) {
        final DnParser parser = this;
        this.chars = principalName(x500Principal, internFormat(unmaskFormat(decodeFormatRange(0, 7, 2765))));
        this.length = lengthOf(this.chars);
    }

    /**
     * The static one-line helpers from here on each forward to a single JDK or StringBuilders
     * call. Every charsFor... helper returns the same canonicalName array and every dnFor...
     * helper returns chars, so their names only mark which parsing step uses them.
     */
    public static String newString(final char[] array) {
        return new String(array);
    }

    public static String decodeFormatRange(final int n, final int n2, final int n3) {
        return decodeRange(n, n2, n3);
    }

    public static String unmaskFormat(final String s) {
        return unmask(s);
    }

    public static String internFormat(final String s) {
        return s.intern();
    }

    public static String principalName(final X500Principal x500Principal, final String s) {
        return x500Principal.getName(s);
    }

    public static int lengthOf(final String s) {
        return s.length();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(final String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFourth(final StringBuilder sb, final char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(final StringBuilder sb, final char c) {
        return sb.append(c);
    }

    public static StringBuilder appendHexHighDn(final StringBuilder sb, final String s) {
        return sb.append(s);
    }

    public static String hexHighMessage(final StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Each error message is built by starting a builder from a decoded prefix with
     * StringBuilders.startBuilder, appending the DN text, and turning the builder into the
     * exception text.
     */
    public static StringBuilder hexEndBuilder(final String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String dnForHexEnd(final DnParser dnParser) {
        return dnParser.chars;
    }

    public static StringBuilder appendHexEndDn(final StringBuilder sb, final String s) {
        return sb.append(s);
    }

    public static String hexEndMessage(final StringBuilder sb) {
        return sb.toString();
    }

    public static char[] charsForLeadingSpaces(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForKeyScan(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static String decodeKeyRange(final int n, final int n2, final int n3) {
        return decodeRange(n, n2, n3);
    }

    public static String unmaskKeyMessage(final String s) {
        return unmask(s);
    }

    public static String internKeyMessage(final String s) {
        return s.intern();
    }

    public static char[] charsForKeyEnd(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForSpacesBeforeEquals(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForEquals(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static StringBuilder missingEqualsBuilder(final String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String dnForMissingEquals(final DnParser dnParser) {
        return dnParser.chars;
    }

    public static StringBuilder appendMissingEqualsDn(final StringBuilder sb, final String s) {
        return sb.append(s);
    }

    public static String missingEqualsMessage(final StringBuilder sb) {
        return sb.toString();
    }

    public static char[] charsForSpacesAfterEquals(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForOidPrefix(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForOidI(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForOidD(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForKey(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static StringBuilder keyEndBuilder(final String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String dnForKeyEnd(final DnParser dnParser) {
        return dnParser.chars;
    }

    public static StringBuilder appendKeyEndDn(final StringBuilder sb, final String s) {
        return sb.append(s);
    }

    public static StringBuilder appendSecond(final StringBuilder sb, final char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(final StringBuilder sb, final char c) {
        return sb.append(c);
    }

    public static String builtString(final StringBuilder sb) {
        return sb.toString();
    }

    public static char[] charsForEscape(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    /**
     * hexByteAt and continuationByteAt both call readHexByte, which leaves cursor unchanged, so
     * base must advance the cursor itself after each byte.
     */
    public static int hexByteAt(final DnParser dnParser, final int n) {
        return dnParser.readHexByte(n);
    }

    public static char[] charsForContinuation(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static int continuationByteAt(final DnParser dnParser, final int n) {
        return dnParser.readHexByte(n);
    }

    public static char[] charsForEscapedChar(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static String decodeEscapeRange(final int n, final int n2, final int n3) {
        return decodeRange(n, n2, n3);
    }

    public static String unmaskEscapeMessage(final String s) {
        return unmask(s);
    }

    public static String internEscapeMessage(final String s) {
        return s.intern();
    }

    public static StringBuilder escapeEndBuilder(final String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String dnForEscapeEnd(final DnParser dnParser) {
        return dnParser.chars;
    }

    public static StringBuilder appendEscapeEndDn(final StringBuilder sb, final String s) {
        return sb.append(s);
    }

    public static String escapeEndMessage(final StringBuilder sb) {
        return sb.toString();
    }

    public static String decodeHexRange(final int n, final int n2, final int n3) {
        return decodeRange(n, n2, n3);
    }

    public static String unmaskHexMessage(final String s) {
        return unmask(s);
    }

    public static String internHexMessage(final String s) {
        return s.intern();
    }

    public static char[] charsForHighDigit(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static char[] charsForLowDigit(final DnParser dnParser) {
        return dnParser.canonicalName;
    }

    public static StringBuilder hexLowBuilder(final String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String dnForHexLow(final DnParser dnParser) {
        return dnParser.chars;
    }

    public static StringBuilder appendHexLowDn(final StringBuilder sb, final String s) {
        return sb.append(s);
    }

    public static String hexLowMessage(final StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder hexHighBuilder(final String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String dnForHexHigh(final DnParser dnParser) {
        return dnParser.chars;
    }

    public static String keyEndMessage(final StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Uses the same four-position scheme as unmask but with other masks and no guard checks.
     * Because the cast to char keeps only 16 bits, the effective masks are 0x091C, 0x0365 and
     * 0xF1D9, and every fourth character is bit-inverted.
     */
    private static String unmaskAlternate(final String s) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                case 0: {
                    sb.append((char)(charArray[i] ^ 0x3091C));
                    break;
                }
                case 1: {
                    sb.append((char)(charArray[i] ^ 0x56DB0365));
                    break;
                }
                case 2: {
                    sb.append((char)(charArray[i] ^ 0x15E2F1D9));
                    break;
                }
                default: {
                    sb.append((char)~charArray[i]);
                    break;
                }
            }
        }
        return sb.toString();
    }

    // reverses the per-position character masking of an encoded string
    private static String unmask(final String s) {
        // Position i is unmasked according to i % 4: XOR with 0x4ED06, 0x59DF51E5 or 0xAE3666E9,
        // of which only the low 16 bits 0xED06, 0x51E5 and 0x66E9 survive the char cast, or
        // bitwise NOT when i % 4 is 3. XOR and NOT are their own inverses, so applying the same
        // masks again restores the input.
        restart: while (true) {
            final StringBuilder sb = newBuilder();
            final char[] charArray = toChars(s);
            for (int i = 0; i < charArray.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendFirst(sb, (char)(charArray[i] ^ 0x4ED06));
                        // The guard checks read fixed entries of unmaskGuards and never touch sb
                        // or the character already appended.
                        int guard = unmaskGuards[1];
                        if (guard >= 0 && guard % (0x55A9596 ^ guard) == 1500294) {}
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char)(charArray[i] ^ 0x59DF51E5));
                        int guard = unmaskGuards[2];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x249B08B ^ guard);
                                guard = 3547032;
                            } while (probe != 3547032);
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char)(charArray[i] ^ 0xAE3666E9));
                        int guard = unmaskGuards[3];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x97E73 ^ guard);
                                guard = 57017552;
                            } while (probe != 57017552);
                        }
                        break;
                    }
                    default: {
                        appendFourth(sb, (char)~charArray[i]);
                        int guard = unmaskGuards[0];
                        if (guard >= 0 && guard % (0x579B689 ^ guard) == 0) {
                            // A restart throws away the partial builder and unmasks the same input
                            // again from the first character, so it cannot change the returned
                            // text.
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builtString(sb);
        }
    }

    /**
     * Decodes one escape. On entry the cursor must be on the backslash; it moves to the next
     * character and returns the decoded char, with the cursor left on the last character consumed.
     */
    public final char base() {
        final int position = this.cursor + 1;
        this.cursor = position;
        // A backslash as the last character has nothing to escape, so it is reported, with the DN,
        // in an IllegalStateException.
        if (position != this.length) {
            final char c = charsForEscape(this)[position];
            // Any of these punctuation characters after the backslash stands for itself. It is
            // returned unchanged through the final return, with the cursor on it.
            if (c != ' ' && c != '%' && c != '\\' && c != '_' && c != '\"' && c != '#') {
                switch (c) {
                    case '*':
                    case '+':
                    case ',':
                        break;
                    default:
                        switch (c) {
                            case ';':
                            case '<':
                            case '=':
                            case '>':
                                break;
                            default: {
                                // hex-encoded byte, possibly the lead byte of a UTF-8 sequence
                                int value = hexByteAt(this, position);
                                ++this.cursor;
                                char result = '?';
                                // A value below 128 is returned as is; for example, \41 gives 'A'
                                // (65).
                                if (value >= 128) {
                                    // Bytes 128 to 191 are continuation bytes, and bytes 248 and
                                    // up are not UTF-8 lead bytes, so both give '?'.
                                    if (value < 192 || value > 247) {
                                        return result;
                                    }
                                    int n;
                                    // The lead byte fixes how many continuation bytes follow and
                                    // how many of its own bits are kept: 192 to 223 keeps 5 bits
                                    // with 1 more byte, 224 to 239 keeps 4 bits with 2, and 240 to
                                    // 247 keeps 3 bits with 3.
                                    if (value <= 223) {
                                        value &= 0x1F;
                                        n = 1;
                                    }
                                    else if (value <= 239) {
                                        n = 2;
                                        value &= 0xF;
                                    }
                                    else {
                                        n = 3;
                                        value &= 0x7;
                                    }
                                    for (int i = 0; i < n; ++i) {
                                        int next = this.cursor + 1;
                                        this.cursor = next;
                                        // Each continuation byte must appear as its own backslash
                                        // escape. Running out of text, or meeting any other
                                        // character, ends decoding with '?' and leaves the cursor
                                        // where it stopped.
                                        if (next == this.length || charsForContinuation(this)[next] != '\\') {
                                            return result;
                                        }
                                        ++next;
                                        this.cursor = next;
                                        final int continuation = continuationByteAt(this, next);
                                        ++this.cursor;
                                        // A continuation byte must match 10xxxxxx, and its low six
                                        // bits are shifted in. Example \C3\A9: lead 0xC3 gives 3
                                        // and n = 1, then 0xA9 passes the check and value becomes
                                        // (3 << 6) + 0x29 = 233, which is 'é'.
                                        if ((continuation & 0xC0) != 0x80) {
                                            return result;
                                        }
                                        value = (value << 6) + (continuation & 0x3F);
                                    }
                                }
                                // The cast keeps only the low 16 bits, so a four-byte sequence
                                // whose value is above 0xFFFF comes back as its low 16 bits only.
                                result = (char)value;
                                return result;
                            }
                        }
                        break;
                }
            }
            return charsForEscapedChar(this)[this.cursor];
        }
        final StringBuilder sb = escapeEndBuilder(internEscapeMessage(unmaskEscapeMessage(decodeEscapeRange(7, 29, 7344))));
        appendEscapeEndDn(sb, dnForEscapeEnd(this));
        // The guard check reads escapeGuards[0] and does not touch sb, so the thrown message is
        // the prefix plus the DN.
        int guard = escapeGuards[0];
        if (guard >= 0) {
            int probe;
            do {
                probe = guard & (0x321DE46 ^ guard);
                guard = 1048600;
            } while (probe != 1048600);
        }
        final String message = escapeEndMessage(sb);
        throw new IllegalStateException(message);
    }

    /**
     * Reads the two hex digits at n and n + 1 and returns their value, 0 to 255, without moving
     * the cursor. Example: '3' and 'F' give (3 << 4) + 15 = 63.
     */
    public final int readHexByte(final int n) {
        final int next = n + 1;
        final int length = this.length;
        // The message prefix is decoded before any check, so it is rebuilt on every call, even
        // when both digits are valid.
        final String message = internHexMessage(unmaskHexMessage(decodeHexRange(29, 43, 428)));
        if (next < length) {
            int i = charsForHighDigit(this)[n];
            // Digits map by ASCII ranges: '0' to '9' minus 48, 'a' to 'f' minus 87, and 'A' to 'F'
            // minus 55, so 'a' and 'A' both give 10. Any other character throws, with the DN
            // appended.
            if (i >= 48 && i <= 57) {
                i -= 48;
            }
            else if (i >= 97 && i <= 102) {
                i -= 87;
            }
            else {
                if (i < 65 || i > 70) {
                    final StringBuilder sb = hexHighBuilder(message);
                    appendHexHighDn(sb, dnForHexHigh(this));
                    final int guard = hexGuards[1];
                    if (guard >= 0) {
                        final int probe = guard & (0x1945628 ^ guard);
                    }
                    final String text = hexHighMessage(sb);
                    throw new IllegalStateException(text);
                }
                i -= 55;
            }
            int n2 = charsForLowDigit(this)[next];
            if (n2 >= 48 && n2 <= 57) {
                n2 -= 48;
            }
            else if (n2 >= 97 && n2 <= 102) {
                n2 -= 87;
            }
            else {
                if (n2 < 65 || n2 > 70) {
                    final StringBuilder sb = hexLowBuilder(message);
                    appendHexLowDn(sb, dnForHexLow(this));
                    final int guard = hexGuards[0];
                    if (guard >= 0) {
                        while (guard % (0x5B8FF3A ^ guard) <= 0) {}
                    }
                    final String text = hexLowMessage(sb);
                    throw new IllegalStateException(text);
                }
                n2 -= 55;
            }
            return (i << 4) + n2;
        }
        // Fewer than two characters left from n means the byte is cut off, which is reported as an
        // IllegalStateException.
        final StringBuilder sb = hexEndBuilder(message);
        appendHexEndDn(sb, dnForHexEnd(this));
        final int guard = hexGuards[2];
        if (guard >= 0) {
            while (guard % (0x490C14F ^ guard) <= 0) {}
        }
        final String text = hexEndMessage(sb);
        throw new IllegalStateException(text);
    }

    /**
     * Reads the next attribute key, returning null once only spaces remain. Otherwise it returns
     * the key text and leaves the cursor on the first non-space after '='. Example "  cn = Alice":
     * tokenStart 2, tokenEnd 4, result "cn", cursor 7 on 'A'.
     */
    public final String nextKey() {
        while (true) {
            final int c = this.cursor;
            if (c >= this.length || charsForLeadingSpaces(this)[c] != ' ') {
                break;
            }
            ++this.cursor;
        }
        if (this.cursor == this.length) {
            return null;
        }
        this.tokenStart = this.cursor;
        // The key ends at the first '=' or space. Reaching the end first means there is no '=' at
        // all, which throws.
        while (++this.cursor < this.length && (charsForKeyScan(this)[this.cursor] != '=' && charsForKeyScan(this)[this.cursor] != ' ')) {}
        final String message = internKeyMessage(unmaskKeyMessage(decodeKeyRange(43, 65, 2295)));
        if (this.cursor >= this.length) {
            final StringBuilder sb = keyEndBuilder(message);
            appendKeyEndDn(sb, dnForKeyEnd(this));
            final int guard = keyGuards[1];
            final String text = keyEndMessage(sb);
            throw new IllegalStateException(text);
        }
        this.tokenEnd = this.cursor;
        // Spaces may sit between the key and '='. After they are skipped, the next character has
        // to be '=', otherwise an IllegalStateException is thrown.
        if (charsForKeyEnd(this)[this.cursor] == ' ') {
            while (this.cursor < this.length && charsForSpacesBeforeEquals(this)[this.cursor] != '=' && charsForSpacesBeforeEquals(this)[this.cursor] == ' ') {
                ++this.cursor;
            }
            if (charsForEquals(this)[this.cursor] != '=' || this.cursor == this.length) {
                final StringBuilder sb = missingEqualsBuilder(message);
                appendMissingEqualsDn(sb, dnForMissingEquals(this));
                int guard = keyGuards[0];
                if (guard >= 0) {
                    int probe;
                    do {
                        probe = guard % (0x1D35447 ^ guard);
                        guard = 80394667;
                    } while (probe != 80394667);
                }
                final String text = missingEqualsMessage(sb);
                throw new IllegalStateException(text);
            }
        }
        int position;
        // The do-while steps over the '=' first and then over any spaces, so the cursor ends at
        // length when nothing follows.
        do {
            ++this.cursor;
            position = this.cursor;
        } while (position < this.length && charsForSpacesAfterEquals(this)[position] == ' ');
        // strip an "OID." prefix from the key
        if (this.tokenEnd - this.tokenStart > 4 && charsForOidPrefix(this)[this.tokenStart + 3] == '.' && (charsForOidPrefix(this)[this.tokenStart] == 'O' || charsForOidPrefix(this)[this.tokenStart] == 'o') && (charsForOidI(this)[this.tokenStart + 1] == 'I' || charsForOidI(this)[this.tokenStart + 1] == 'i') && (charsForOidD(this)[this.tokenStart + 2] == 'D' || charsForOidD(this)[this.tokenStart + 2] == 'd')) {
            this.tokenStart += 4;
        }
        // The key is copied out of canonicalName into a new String, so later cursor moves do not
        // change it.
        return new String(charsForKey(this), this.tokenStart, this.tokenEnd - this.tokenStart);
    }

    static {
        // stringData holds 65 masked entries, and the four ranges read by decodeRange (0 to 7, 7
        // to 29, 29 to 43 and 43 to 65) cover them end to end. This block runs at class
        // initialization, before any constructor can call decodeRange.
        DnParser.stringData = new short[] { -6247, 23406, 27751, -2816, -6151, 23325, 27671, -3613, 19771, 31292, -7369, -3642, 19760, 31290, -7365, -3629, 19761, 31353, -7382, -3624, 19761, 31353, -7392, -3632, 19829, 31261, -7423, -3700, 19829, -4889, 20520, 26409, -459, -4923, 20539, 26408, -458, -4914, 20585, 26369, -483, -4976, 20585, -6748, 22908, 28283, -2192, -6783, 22903, 28285, -2180, -6764, 22902, 28222, -2195, -6753, 22902, 28222, -2201, -6761, 22834, 28250, -2234, -6709, 22834 };
        // The guard arrays are read only by the guard checks, at the indices those checks use.
        DnParser.hexGuards = new int[] { 90471585, 91578667, 70184539 };
        DnParser.keyGuards = new int[] { 80394667, 9851037 };
        DnParser.unmaskGuards = new int[] { 79925921, 88388678, 49875476, 57017552 };
        DnParser.escapeGuards = new int[] { 34702366 };
    }
}
