/*
 * Holds four public settings, two Integer modes and two String values, with getters and setters
 * that go through static read and write helpers taking the instance as a parameter. The String
 * setters trim their input before storing it and leave null as null, while the Integer setters
 * store exactly what they receive. toString assembles a description from four text labels decoded
 * out of cipherShorts. It interleaves those labels with the loader mode, loader path, invoke mode
 * and invoke rule, and closes with a brace. Guard checks that read the int arrays run between
 * steps but never change a field or the built text.
 */
package com.tencent.connect;

public class R$dimen {
    // Values read by the guard checks in decodeChunks, the setters and toString.
    private static int[] chunkKeysA = new int[]{95196181, 57936229, 75280564, 29036325};
    /**
     * Each guardFlags array holds one value, read by the matching setter after the write.
     */
    private static int[] guardFlagsF = new int[]{14942645};
    private static int[] guardFlagsG = new int[]{1901336};
    private static int[] guardFlagsH = new int[]{62105438};
    private static int[] guardFlagsI = new int[]{64323302};
    /**
     * Holds ten values, indexed 0 to 9 in the order toString reaches its steps; index 8 controls
     * whether the do-while repeats.
     */
    private static int[] toStringKeys = new int[]{64085828, 68735005, 62533519, 92204601, 94092123, 90354838, 10462167, 36181784, 20946895, 58524838};
    /**
     * Four labels lie end to end at 0 to 28, 28 to 48, 48 to 67 and 67 to 87, covering all 87
     * entries; each slice is decoded with its own key.
     */
    private static short[] cipherShorts = new short[]{-13349, -21682, -23426, -22956, -13365, -21676, -23445, -22956, -13337, -21684, -23453, -22973, -13315, -21678, -23444, -22961, -13339, -21651, -23433, -22975, -13332, -21692, -23446, -22931, -13337, -21691, -23427, -23011, -14571, -22608, -22326, -21788, -14518, -22556, -22330, -21764, -14475, -22529, -22328, -21771, -14500, -22558, -22279, -21776, -14515, -22536, -22380, -21834, -11080, -19427, -17561, -18103, -11033, -19383, -17557, -18095, -11043, -19373, -17550, -18093, -11009, -19368, -17591, -18093, -11024, -19368, -17607, -8984, -17331, -19657, -20199, -9033, -17383, -19653, -20223, -9075, -17405, -19678, -20221, -9041, -17400, -19706, -20199, -9048, -17400, -19607, -20149};
    /**
     * These fields are public, so code can set them directly and bypass the trimming that the
     * String setters apply.
     */
    public Integer customInvokeMode;
    public String customInvokeRule;
    public Integer customLoaderMode;
    public String customLoaderPath;

    /**
     * Each getter delegates to a static reader that takes the instance explicitly; passing a null
     * instance to one of those readers throws NullPointerException.
     */
    public Integer getCustomInvokeMode() {
        return readInvokeMode(this);
    }

    public String getCustomInvokeRule() {
        return readInvokeRule(this);
    }

    public Integer getCustomLoaderMode() {
        return readLoaderMode(this);
    }

    public String getCustomLoaderPath() {
        return readLoaderPath(this);
    }

    public static Integer readInvokeMode(R$dimen dimen) {
        return dimen.customInvokeMode;
    }

    public static String readInvokeRule(R$dimen dimen) {
        return dimen.customInvokeRule;
    }

    public static Integer readLoaderMode(R$dimen dimen) {
        return dimen.customLoaderMode;
    }

    public static String readLoaderPath(R$dimen dimen) {
        return dimen.customLoaderPath;
    }

    // Reverses a four-way rotating XOR / complement encoding.
    private static String decodeChunks(String encoded) {
        // Each pass of the loop appends exactly one char, so output length equals input length.
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(encoded);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    // Only the low 16 bits of the key survive the cast, so 0x59257 acts as 0x9257.
                    appendFirst(builder, (char) (chars[index] ^ 0x59257));
                    int guard = chunkKeysA[1];
                    // The comparison has an empty body, so it changes neither the builder nor
                    // index.
                    if (guard >= 0 && guard % (0x365627d ^ guard) == 859829) {}
                    break;
                }
                case 1: {
                    appendSecond(builder, (char) (chars[index] ^ 0x5a18f2fe));
                    int guard = chunkKeysA[2];
                    if (guard >= 0 && guard % (0x4c339b6 ^ guard) == 12518314) {}
                    break;
                }
                case 2: {
                    appendThird(builder, (char) (chars[index] ^ 0xd402fdc7));
                    int guard = chunkKeysA[3];
                    break;
                }
                default: {
                    appendComplement(builder, (char) (~chars[index]));
                    int guard = chunkKeysA[0];
                    if (guard >= 0 && guard % (0x29d5ac ^ guard) == 2576988) {}
                    break;
                }
            }
        }
        return buildStringB(builder);
    }

    // XORs a slice of cipherShorts with the given key.
    private static String decodeSlice(int start, int end, int key) {
        // Requires 0 <= start <= end <= 87. toString passes only the four label bounds, which stay
        // inside that range.
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (cipherShorts[start + index] ^ key);
            index++;
        }
        return newString(chars);
    }

    public static String newString(char[] value) {
        return new String(value);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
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

    public static StringBuilder appendComplement(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildStringB(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Stores the value exactly as given; for the String fields, trimming happens in the setters
     * before these writers are called.
     */
    public static void writeInvokeMode(Integer mode, R$dimen dimen) {
        dimen.customInvokeMode = mode;
    }

    public static void writeInvokeRule(String rule, R$dimen dimen) {
        dimen.customInvokeRule = rule;
    }

    public static void writeLoaderMode(Integer mode, R$dimen dimen) {
        dimen.customLoaderMode = mode;
    }

    public static void writeLoaderPath(String path, R$dimen dimen) {
        dimen.customLoaderPath = path;
    }

    /**
     * Stores mode unchanged, null included; the guard read afterwards does not touch the field.
     */
    public void setCustomInvokeMode(Integer mode) {
        writeInvokeMode(mode, this);
        int guard = guardFlagsF[0];
        if (guard >= 0) {
            while (guard % (0x57996c9 ^ guard) <= 0) {}
        }
    }

    public void setCustomInvokeRule(String value) {
        // Null is passed straight through because calling trim on it would throw. Otherwise
        // leading and trailing whitespace is removed, so "  rule " is stored as "rule" and a blank
        // string is stored as an empty string.
        writeInvokeRule(value == null ? null : trimA(value), this);
        int guard = guardFlagsG[0];
    }

    public void setCustomLoaderMode(Integer mode) {
        writeLoaderMode(mode, this);
        int guard = guardFlagsH[0];
        if (guard >= 0) {
            int probe;
            do {
                probe = guard & (0x486bbe0 ^ guard);
                guard = 53543966;
            } while (probe != 53543966);
        }
    }

    public void setCustomLoaderPath(String value) {
        // Follows the same rule as the invoke rule: null stays null, and any other value is
        // trimmed before writeLoaderPath stores it.
        writeLoaderPath(value == null ? null : trimB(value), this);
        int guard = guardFlagsI[0];
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int loopGuard;
        do {
            // The first label is decoded from slice 0 to 28 with key 23007, passed through
            // decodeChunks, interned, and then handed to wrapString, whose returned builder
            // receives everything appended after it.
            builder = wrapString(internD(decodeSegmentD(decodeSliceC(0, 28, 23007))));
            // A null loader mode is appended as the text null by StringBuilder.append(Object).
            appendObjectB(builder, loaderModeOf(this));
            int modeGuard = toStringKeys[0];
            if (modeGuard >= 0) {
                int modeProbe;
                do {
                    modeProbe = modeGuard & (0x25d642c ^ modeGuard);
                    modeGuard = 25205568;
                } while (modeProbe != 25205568);
            }
            // Slice 28 to 48 with key 21870 gives the label that comes before the loader path.
            appendA(builder, internA(decodeSegmentA(decodeSliceD(28, 48, 21870))));
            int pathLabelGuard = toStringKeys[1];
            if (pathLabelGuard >= 0) {
                int pathLabelProbe;
                do {
                    pathLabelProbe = pathLabelGuard & (0x2791d3f ^ pathLabelGuard);
                    pathLabelGuard = 67158016;
                } while (pathLabelProbe != 67158016);
            }
            // The path goes through append(String), which also writes null for a missing value;
            // the quote appended next closes it.
            appendB(builder, loaderPathOf(this));
            int pathGuard = toStringKeys[2];
            if (pathGuard >= 0) {
                while (pathGuard % (0x4e24a48 ^ pathGuard) <= 0) {}
            }
            appendQuoteChar(builder, '\'');
            int quoteGuard = toStringKeys[3];
            if (quoteGuard >= 0 && quoteGuard % (0x48026ba ^ quoteGuard) == 25255219) {}
            // Slice 48 to 67 with key 18115 gives the label for the invoke mode.
            appendC(builder, internB(decodeSegmentB(decodeSliceA(48, 67, 18115))));
            int invokeLabelGuard = toStringKeys[4];
            if (invokeLabelGuard >= 0 && invokeLabelGuard % (0x27b4131 ^ invokeLabelGuard) == 94092123) {}
            appendObject(builder, invokeModeOf(this));
            int invokeModeGuard = toStringKeys[5];
            // Slice 67 to 87 with key 20115 gives the label for the invoke rule; the invoke-mode
            // guard value read just before is not tested.
            appendD(builder, internC(decodeSegmentC(decodeSliceB(67, 87, 20115))));
            int ruleLabelGuard = toStringKeys[6];
            if (ruleLabelGuard >= 0) {
                while (ruleLabelGuard % (0x5542261 ^ ruleLabelGuard) <= 0) {}
            }
            // The rule is quoted like the path, and its closing quote is appended right after it.
            appendE(builder, invokeRuleOf(this));
            int ruleGuard = toStringKeys[7];
            if (ruleGuard >= 0 && ruleGuard % (0x2c849f4 ^ ruleGuard) == 6773056) {}
            appendQuoteChar2(builder, '\'');
            loopGuard = toStringKeys[8];
        } while (loopGuard >= 0 && (loopGuard & (0x496a419 ^ loopGuard)) == 0);
        // The brace is appended once, after the do-while, so it follows only the last pass. Each
        // pass takes its builder from a new wrapString call, and only the last builder is
        // returned.
        appendBrace(builder, '}');
        int braceGuard = toStringKeys[9];
        if (braceGuard >= 0) {
            while ((braceGuard & (0x5bceaf ^ braceGuard)) <= 0) {}
        }
        return buildString(builder);
    }

    public static StringBuilder wrapString(String text) {
        // Delegates to a static a(String) in another class; toString relies only on getting back a
        // StringBuilder it can keep appending to.
        return com.bilibili.api.R$idayout.a(text);
    }

    public static String internD(String text) {
        return text.intern();
    }

    public static String decodeSegmentD(String encoded) {
        return decodeChunks(encoded);
    }

    public static String decodeSliceC(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static StringBuilder appendObjectB(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static Integer loaderModeOf(R$dimen dimen) {
        return dimen.customLoaderMode;
    }

    public static StringBuilder appendA(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String internA(String text) {
        return text.intern();
    }

    public static String decodeSegmentA(String encoded) {
        return decodeChunks(encoded);
    }

    public static String decodeSliceD(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static StringBuilder appendB(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String loaderPathOf(R$dimen dimen) {
        return dimen.customLoaderPath;
    }

    public static StringBuilder appendQuoteChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendC(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String internB(String text) {
        return text.intern();
    }

    public static String decodeSegmentB(String encoded) {
        return decodeChunks(encoded);
    }

    public static String decodeSliceA(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static Integer invokeModeOf(R$dimen dimen) {
        return dimen.customInvokeMode;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static StringBuilder appendD(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String internC(String text) {
        return text.intern();
    }

    public static String decodeSegmentC(String encoded) {
        return decodeChunks(encoded);
    }

    public static String decodeSliceB(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static StringBuilder appendE(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String invokeRuleOf(R$dimen dimen) {
        return dimen.customInvokeRule;
    }

    public static StringBuilder appendQuoteChar2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendBrace(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * trim removes leading and trailing chars up to U+0020, so tabs and newlines at the ends go
     * too, while inner spaces stay.
     */
    public static String trimA(String text) {
        return text.trim();
    }

    public static String trimB(String text) {
        return text.trim();
    }
}
