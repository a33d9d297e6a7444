/*
 * Holds a fixed set of keyword strings built once when the class loads. The static block decodes
 * 33 consecutive slices of one table, each with its own key, and adds each result to a HashSet.
 * Both the public field and getKeywords expose that set. Lookups match exact strings, so case
 * matters.
 */
package sdk.core.internal.base.util;

import java.util.HashSet;
import java.util.Set;

public final class WordSet {
    /**
     * Must stay declared above the static block: static initializers run in source order, so a
     * table placed below it would still be null when decode runs, and class initialization would
     * fail.
     */
    private static short[] encoded = {6126, 6083, 6087, 6102, 6130, 6087, 6101, 6093, 6114, 6087, 6083, 6091, 6089, 6088,
            3226, 3238, 3260, 3243, 3247, 3242, 3230, 3234, 3259, 3261, 73, 120, 97, 76, 97, 123, 120, 105, 124, 107,
            96, 109, 122, 10882, 10931, 10922, 10895, 10924, 10912, 10914, 10927, 10887, 10922, 10928, 10931, 10914,
            10935, 10912, 10923, 10918, 10929, 4337, 4291, 4297, 4318, 4307, 4348, 4319, 4305, 4308, 4309, 4290, 2756,
            2806, 2812, 2795, 2790, 2769, 2788, 2806, 2798, 5970, 6009, 6014, 6004, 6005, 5986, 7692, 7741, 7743, 7735,
            7741, 7739, 7737, 7692, 7726, 7731, 7743, 7737, 7727, 7727, 7731, 7726, 1348, 1394, 1379, 1379, 1406, 1401,
            1392, 1380, 1368, 1397, 1380, 1394, 1381, 1377, 1394, 1381, 6315, 6293, 6298, 6293, 6321, 6301, 6290, 6301,
            6299, 6297, 6286, 4913, 4890, 4877, 4890, 4921, 4873, 4882, 4895, 4892, 4894, 4892, 4912, 4914, 4911, 4918,
            4915, 4922, 4909, 3281, 3307, 3301, 3308, 3299, 3310, 3234, 3265, 3299, 3318, 3297, 3306, 3303, 3312, 6198,
            6194, 5646, 5689, 5690, 5689, 5678, 5689, 5682, 5695, 5689, 5645, 5673, 5689, 5673, 5689, 5656, 5693, 5689,
            5681, 5683, 5682, 4712, 4679, 4672, 4687, 4674, 4679, 4692, 4683, 4700, 4714, 4687, 4683, 4675, 4673, 4672,
            1276, 1235, 1236, 1243, 1238, 1235, 1216, 1247, 1224, 1261, 1243, 1230, 1241, 1234, 1246, 1237, 1245, 1278,
            1243, 1247, 1239, 1237, 1236, 38, 10, 10, 14, 12, 0, 54, 28, 11, 6, 40, 4, 11, 4, 2, 0, 23, 5438, 5385,
            5386, 5437, 5401, 5385, 5401, 5385, 5435, 5379, 5406, 5383, 5385, 5406, 2053, 2090, 2083, 2087, 2088, 2099,
            2102, 2068, 2083, 2080, 2083, 2100, 2083, 2088, 2085, 2083, 5294, 5265, 5276, 5277, 5271, 5301, 5273, 5270,
            5273, 5279, 5277, 5258, 7885, 7883, 7873, 7916, 7909, 7929, 7916, 7931, 7844, 7880, 7930, 7920, 7911, 7914,
            7878, 7929, 615, 576, 605, 602, 591, 578, 578, 587, 586, 623, 606, 606, 634, 604, 591, 589, 581, 587, 604,
            540, 1992, 2041, 2041, 1997, 2024, 2045, 2024, 1956, 1992, 2042, 2032, 2023, 2026, 1990, 2041, 5945, 5908,
            5916, 5909, 5939, 5919, 5918, 5918, 5909, 5907, 5892, 5913, 5919, 5918, 5949, 5919, 5918, 5913, 5892, 5919,
            5890, 4949, 4982, 4990, 4939, 4988, 4984, 4969, 4988, 4971, 2357, 2327, 2304, 2333, 2331, 2330, 2342, 2321,
            2325, 2308, 2321, 2310, 4080, 4052, 4054, 4048, 3999, 4072, 4062, 4043, 4060, 4055, 4059, 4048, 4056, 7124,
            7167, 7154, 7156, 7164, 7104, 7158, 7166, 7139, 7166, 7161, 7152, 7110, 7138, 7154, 7138, 7154, 6842, 6820,
            6816, 6844, 6873, 6839, 6790, 6805, 6791, 6812, 6816, 6813, 6809, 6801, 6790, 638, 608, 612, 632, 541, 634,
            593, 582, 593, 627, 593, 604, 604, 594, 593, 595, 603, 11314, 11308, 11304, 11316, 11345, 11312, 11283,
            11295, 11293, 11280, 11308, 11293, 11278, 11279, 11289, 11278, 8133, 8138, 8150, 8155, 8130, 8141, 8136,
            8129, 8155, 8137, 8139, 8128, 8141, 8130, 8157};
    /**
     * One shared mutable set: anything added or removed through this field or getKeywords is seen
     * by every caller, and iteration order is not defined.
     */
    public static final Set<String> KEYWORDS = new HashSet<>();
    
    static {
        // Each add decodes the next range, and the ranges run end to end, so one call's end is the
        // next call's start; changing one string's length shifts all later ranges.
        KEYWORDS.add(decode(0, 14, 6054));
        KEYWORDS.add(decode(14, 24, 3278));
        KEYWORDS.add(decode(24, 37, 8));
        KEYWORDS.add(decode(37, 55, 10947));
        KEYWORDS.add(decode(55, 66, 4272));
        KEYWORDS.add(decode(66, 75, 2693));
        KEYWORDS.add(decode(75, 81, 5904));
        KEYWORDS.add(decode(81, 97, 7772));
        KEYWORDS.add(decode(97, 113, 1303));
        KEYWORDS.add(decode(113, 124, 6396));
        KEYWORDS.add(decode(124, 134, 4987));
        KEYWORDS.add(decode(134, 142, 4959));
        KEYWORDS.add(decode(142, 156, 3202));
        // The shortest entry: 158 - 156 gives a two-character word.
        KEYWORDS.add(decode(156, 158, 6257));
        KEYWORDS.add(decode(158, 178, 5724));
        KEYWORDS.add(decode(178, 193, 4654));
        // The longest entry: 216 - 193 gives 23 characters.
        KEYWORDS.add(decode(193, 216, 1210));
        KEYWORDS.add(decode(216, 233, 101));
        KEYWORDS.add(decode(233, 247, 5484));
        KEYWORDS.add(decode(247, 263, 2118));
        KEYWORDS.add(decode(263, 275, 5368));
        KEYWORDS.add(decode(275, 291, 7817));
        KEYWORDS.add(decode(291, 311, 558));
        KEYWORDS.add(decode(311, 326, 1929));
        KEYWORDS.add(decode(326, 347, 6000));
        KEYWORDS.add(decode(347, 356, 4889));
        KEYWORDS.add(decode(356, 368, 2420));
        KEYWORDS.add(decode(368, 381, 4031));
        KEYWORDS.add(decode(381, 398, 7063));
        KEYWORDS.add(decode(398, 413, 6900));
        KEYWORDS.add(decode(413, 430, 560));
        KEYWORDS.add(decode(430, 446, 11388));
        // If a range ran past the table's end, ArrayIndexOutOfBoundsException inside static init
        // would surface as ExceptionInInitializerError and leave the class unusable.
        KEYWORDS.add(decode(446, 461, 8068));
    }

    // Decodes the XOR-encoded string stored in encoded[start, end).
    private static String decode(int start, int end, int key) {
        // The output length is end - start, and each character is the table entry XORed with the
        // key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    public static Set<String> getKeywords() {
        // Returns the live set, not a copy.
        return KEYWORDS;
    }
}
