/*
 * Builds two ordinal-indexed lookup tables when the class loads, one for the enum m_2 and one for
 * ImageView.ScaleType, so a switch over either enum can map each constant to a small case number.
 * It also holds two character decoders that turn encoded text back into chars. Both decoders walk
 * the input one char at a time and pick one of four transforms by position modulo 4. They append
 * each result through small helpers that pass the char through unchanged.
 */
package com.huawei.updatesdk;

import android.widget.ImageView.ScaleType;

import com.taobao.accs.m_2;

public class DateFormatDeserializerDefautFieldDeserializerEnumDeserializer {
    /**
     * Static and mutable; it is read only by xorDecodeLooped, one element per branch of its
     * switch.
     */
    private static int[] keyTable = {97903717, 52925545, 20175651, 28920316};
    /**
     * Sized to the number of m_2 constants when the class loads; any slot the static block does
     * not set stays 0.
     */
    public static final int[] prioritySwitchMap = new int[priorityValues().length];
    /**
     * Assigned inside the static block after the m_2 table is filled, and sized to
     * ScaleType.values().length.
     */
    public static final int[] scaleTypeSwitchMap;

    // Ordinal lookup tables for switches over these enums; constants missing at runtime are skipped.
    static {
        // Here the slots are fixed, 3 down to 0 for LOW through IMMEDIATE, rather than taken from
        // ordinal(), so this table needs at least four entries.
        try {
            m_2 priority = m_2.LOW;
            prioritySwitchMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            m_2 priority = m_2.NORMAL;
            prioritySwitchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            m_2 priority = m_2.HIGH;
            prioritySwitchMap[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            m_2 priority = m_2.IMMEDIATE;
            prioritySwitchMap[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Unlike the m_2 table, these slots come from each constant's ordinal. If CENTER_CROP had
        // ordinal 6, scaleTypeSwitchMap[6] would become 1 and a switch reading that slot would
        // take case 1. ScaleType constants not listed here keep 0.
        scaleTypeSwitchMap = new int[scaleTypeValues().length];
        try {
            scaleTypeSwitchMap[centerCropIndex(ScaleType.CENTER_CROP)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[centerInsideIndex(ScaleType.CENTER_INSIDE)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[fitCenterIndex(ScaleType.FIT_CENTER)] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[fitStartIndex(ScaleType.FIT_START)] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[fitEndIndex(ScaleType.FIT_END)] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[fitXyIndex(ScaleType.FIT_XY)] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[centerIndex(ScaleType.CENTER)] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypeSwitchMap[matrixIndex(ScaleType.MATRIX)] = 8;
        } catch (NoSuchFieldError e) {
        }
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String encodedWithKeys) {
        return encodedWithKeys.toCharArray();
    }

    /**
     * Appends c exactly as given; the caller applies any XOR or bit inversion before this call.
     */
    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static m_2[] priorityValues() {
        return m_2.values();
    }

    public static ScaleType[] scaleTypeValues() {
        return ScaleType.values();
    }

    /**
     * Returns the ordinal of whatever constant it is passed, as does each of the other index
     * helpers below; the name does not restrict the argument.
     */
    public static int centerCropIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int centerInsideIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int fitCenterIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int fitStartIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int fitEndIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int fitXyIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int centerIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    public static int matrixIndex(ScaleType scaleType) {
        return scaleType.ordinal();
    }

    // XOR-decodes each char with a key that cycles every four positions.
    private static String xorDecodeKeyed(String original) {
        // The cast to char keeps only the low 16 bits of each XOR, so 0x59e2757a acts as 0x757a
        // and -1 flips every bit: at index 3, 'A' (0x0041) becomes 0xFFBE. Index 5 uses the
        // index-1 key because 5 % 4 is 1. An empty input returns "".
        StringBuilder result = new StringBuilder();
        char[] key = original.toCharArray();
        for (int i = 0; i < key.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (key[i] ^ 329543));
                    break;
                case 1:
                    result.append((char) (key[i] ^ 0x59e2757a));
                    break;
                case 2:
                    result.append((char) (key[i] ^ 0xd582182f));
                    break;
                default:
                    result.append((char) (key[i] ^ -1));
                    break;
            }
        }
        return result.toString();
    }

    private static String xorDecodeLooped(String original) {
        restart:
        while (true) {
            // Each pass starts with a fresh builder, so a continue to the restart label throws
            // away the chars decoded so far and begins again at index 0.
            StringBuilder result = createBuilder();
            char[] key = toCharArray(original);
            for (int i = 0; i < key.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorFirst(result, (char) (key[i] ^ 0x165e1));
                        int guard = keyTable[1];
                        if (guard >= 0 && (guard & (0x2d89d9d ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorSecond(result, (char) (key[i] ^ 0x33a52c4));
                        int guard = keyTable[2];
                        if (guard >= 0 && guard % (0x53f38a5 ^ guard) == 20175651) {
                        }
                        break;
                    }
                    case 2: {
                        appendXorThird(result, (char) (key[i] ^ 0x9702b2ab));
                        int guard = keyTable[3];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (0x2c23a39 ^ guard);
                                guard = 20529604;
                            } while (masked != 20529604);
                        }
                        break;
                    }
                    default: {
                        // ~key[i] gives the same 16-bit inversion that xorDecodeKeyed gets by XOR
                        // with -1.
                        appendInverted(result, (char) (~key[i]));
                        int guard = keyTable[0];
                        if (guard >= 0 && (guard & (0x3a19fd5 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }
}
