/*
 * Builds report strings and reads or writes stored string values. The token getters prefer a value
 * from SdkFacade and otherwise read PrefStoreHolder under a decoded key, with a decoded default.
 * The message builders start with the region token, add a decoded infix, join their arguments with
 * a one-character decoded separator and end with a decoded suffix. The store methods write one
 * string under a decoded key, and the URL getters append a decoded suffix to a token.
 */
package app.ads.common;

import android.text.TextUtils;

/**
 * Assembles report strings from slices of the shared table plus values from SdkFacade or
 * PrefStoreHolder. Each slice has its own key, so inserting or removing table entries shifts
 * every later offset, and the calls below must be updated with their keys.
 */
public class ReportMessages {
    /**
     * Entries form consecutive runs, each encoded with one key. The [offset, size) ranges used
     * below are contiguous and together cover entries 0 through 558.
     */
    private static short[] encodedStrings = {
            2863, 2915, 2927, 2925, 2925, 2917, 2926, 2932, 2931, 2917, 2930, 2934, 2921, 2915,
            2917, 2863, 2915, 2927, 2925, 2925, 2917, 2926, 2932, 2863, 2917, 2930, 2930, 2927,
            2930, 2863, 2913, 2916, 2916, 9110, 9178, 9174, 9172, 9172, 9180, 9175, 9165,
            9162, 9180, 9163, 9167, 9168, 9178, 9180, 9110, 9210, 9174, 9172, 9172, 9180,
            9175, 9165, 9110, 2581, 9963, 9863, 9899, 9905, 9898, 9904, 9962, 9900, 9904,
            9897, 9896, 3565, 3489, 3501, 3503, 3503, 3495, 3500, 3510, 3505, 3495, 3504,
            3508, 3499, 3489, 3495, 3565, 3489, 3501, 3503, 3503, 3495, 3500, 3510, 3565,
            1765, 1678, 1736, 1743, 1733, 1732, 1753, 1679, 1737, 1749, 1740, 1741, 7224,
            7284, 7288, 7290, 7290, 7282, 7289, 7267, 7268, 7282, 7269, 7265, 7294, 7284,
            7282, 7224, 7284, 7288, 7290, 7290, 7282, 7289, 7267, 7224, 4561, 3533, 3467,
            3479, 3470, 3471, 2150, 2090, 2086, 2084, 2084, 2092, 2087, 2109, 2106, 2092,
            2107, 2111, 2080, 2090, 2092, 2150, 2090, 2086, 2084, 2084, 2092, 2087, 2109,
            2150, 258, 1231, 1161, 1173, 1164, 1165, 1416, 1419, 1412, 1432, 1431, 1428,
            1422, 1439, 1412, 1432, 1428, 1429, 1437, 1426, 1436, 1412, 1427, 1428, 1416,
            1423, 1412, 1424, 1438, 1410, 2072, 2116, 2131, 2140, 2132, 2139, 2136, 2114,
            2131, 2072, 2132, 2136, 2138, 2138, 2130, 2137, 2115, 2152, 2132, 2136, 2137,
            2129, 2073, 2143, 2115, 2138, 2139, 9724, 9727, 9712, 9707, 9718, 9697, 9710,
            9698, 9702, 9708, 9712, 9703, 9696, 9724, 9723, 9712, 9700, 9706, 9718, 3731,
            3728, 3743, 3715, 3724, 3727, 3733, 3716, 3743, 3715, 3727, 3726, 3718, 3721,
            3719, 3743, 3720, 3727, 3731, 3732, 3743, 3723, 3717, 3737, 8341, 8329, 8329,
            8333, 8334, 8391, 8402, 8402, 8333, 8340, 8339, 8346, 8337, 8328, 8339, 8399,
            8403, 8350, 8341, 8340, 8339, 8348, 8345, 8344, 8346, 8340, 8403, 8350, 8338,
            8336, 6689, 6690, 6701, 6709, 6711, 6694, 6701, 6694, 6717, 6713, 6711, 6716,
            6701, 6714, 6717, 6689, 6694, 6701, 6713, 6711, 6699, 334, 333, 322, 345, 324,
            339, 348, 336, 340, 350, 322, 341, 338, 334, 329, 322, 342, 344, 324, 8747,
            8759, 8759, 8755, 8752, 8825, 8812, 8812, 8755, 8746, 8749, 8740, 8751, 8758,
            8749, 8817, 8813, 8736, 8747, 8746, 8749, 8738, 8743, 8742, 8740, 8746, 8813,
            8736, 8748, 8750, 6093, 6094, 6081, 6093, 6090, 6111, 6090, 6103, 6109, 6081,
            6102, 6097, 6093, 6090, 6081, 6101, 6107, 6087, 9426, 9425, 9438, 9414, 9412,
            9429, 9438, 9429, 9422, 9418, 9412, 9423, 9438, 9417, 9422, 9426, 9429, 9438,
            9418, 9412, 9432, 9271, 9259, 9259, 9263, 9260, 9317, 9328, 9328, 9263, 9270,
            9265, 9272, 9267, 9258, 9265, 9325, 9329, 9276, 9271, 9270, 9265, 9278, 9275,
            9274, 9272, 9270, 9329, 9276, 9264, 9266, 5368, 5371, 5364, 5368, 5375, 5354,
            5375, 5346, 5352, 5364, 5347, 5348, 5368, 5375, 5364, 5344, 5358, 5362, 7835,
            7815, 7815, 7811, 7808, 7881, 7900, 7900, 7811, 7834, 7837, 7828, 7839, 7814,
            7837, 7873, 7901, 7824, 7835, 7834, 7837, 7826, 7831, 7830, 7828, 7834, 7901,
            7824, 7836, 7838, 1257, 1170, 1193, 1197, 1187, 1192, 1173, 1187, 1204, 1200,
            1199, 1189, 1187, 1257, 1163, 1191, 1192, 1191, 1185, 1187, 1257, 1153, 1187,
            1202, 1170, 1193, 1197, 1187, 1192, 3703, 3643, 3639, 3637, 3637, 3645, 3638,
            3628, 3627, 3645, 3626, 3630, 3633, 3643, 3645, 3703, 3643, 3639, 3637, 3637,
            3645, 3638, 3644, 3703, 3641, 3644, 3644, 3843, 3919, 3907, 3905, 3905, 3913,
            3906, 3928, 3935, 3913, 3934, 3930, 3909, 3919, 3913, 3843, 3919, 3907, 3905,
            3905, 3913, 3906, 3928, 3843, 3917, 3912, 3912
    };

    // XOR-decodes the slice [offset, size) of encodedStrings with the given key
    private static String decodeString(int offset, int size, int xor) {
        // The length is size minus offset: (57, 58) produces the single separator char used by
        // buildMessage3. A size past the table end throws ArrayIndexOutOfBoundsException.
        char[] decoded = new char[size - offset];
        for (int i = 0; i < size - offset; i++) {
            decoded[i] = (char) (encodedStrings[offset + i] ^ xor);
        }
        return new String(decoded);
    }

    public static String getSessionKey() {
        // The result follows getPrimaryToken, so it changes with SdkFacade.getAppSecret or with
        // the stored fallback.
        return getPrimaryToken() + decodeString(0, 33, 2816);
    }

    /**
     * Layout: region token, a 24-char infix, the three arguments joined by a one-char separator,
     * then an 11-char suffix. Java concatenation writes a null argument as the text null.
     */
    public static String buildMessage3(String firstString, String secondString, String thirdString) {
        String part1 = ReportMessages.getRegionToken();
        String part2 = decodeString(33, 57, 9145);
        String separator = decodeString(57, 58, 2618);
        String part3 = part1 + part2 + firstString + separator + secondString + separator + thirdString;
        String part4 = decodeString(58, 69, 9924);
        return part3 + part4;
    }

    /**
     * Uses the same layout as buildMessage3 with four arguments; the infix, separator and suffix
     * are each decoded with their own key.
     */
    public static String buildMessage4(String firstString, String secondString, String thirdString, String fourthString) {
        String part1 = ReportMessages.getRegionToken();
        String payload = decodeString(69, 93, 3522);
        String fSep = decodeString(93, 94, 1738);
        String part2 = part1 + payload + firstString + fSep + secondString + fSep + thirdString + fSep + fourthString;
        String part3 = decodeString(94, 105, 1697);
        return part2 + part3;
    }

    /**
     * intValue is appended in decimal after a separator, so 42 adds the characters 4 and 2,
     * followed by a five-char suffix.
     */
    public static String buildMessageWithInt(String firstString, String secondString, String thirdString, String fourthString, int intValue) {
        String part1 = ReportMessages.getRegionToken();
        String part2 = decodeString(105, 129, 7191);
        String separator = decodeString(129, 130, 4606);
        String part3 = part1 + part2 + firstString + separator + secondString + separator + thirdString + separator + fourthString + separator + intValue;
        String part4 = decodeString(130, 135, 3555);
        return part3 + part4;
    }

    /**
     * Six fields, five strings and then the int, are joined by the one-char separator before the
     * five-char suffix.
     */
    public static String buildLongMessage(String firstString, String secondString, String thirdString,
                                          String fourthString, String fifthString, int intValue) {
        String part1 = ReportMessages.getRegionToken();
        String part2 = decodeString(135, 159, 2121);
        String separator = decodeString(159, 160, 301);
        String part3 = part1 + part2 + firstString + separator + secondString + separator + thirdString
                + separator + fourthString + separator + fifthString + separator + intValue;
        String part4 = decodeString(160, 165, 1249);
        return part3 + part4;
    }

    public static void storeUserName(String str) {
        // Overwrites any value already stored under that key.
        PrefStoreHolder.getInstance().putString(decodeString(165, 189, 1499), str);
    }

    public static String getDeviceDescriptor() {
        // The 27-char suffix is appended even when loadDeviceId returns its default.
        return ReportMessages.loadDeviceId() + decodeString(189, 216, 2103);
    }

    public static void storeDeviceId(String str) {
        PrefStoreHolder.getInstance().putString(decodeString(216, 235, 9647), str);
    }

    public static String loadDeviceId() {
        // The second decoded slice is the default returned when nothing is stored under the key.
        return PrefStoreHolder.getInstance().getString(decodeString(235, 259, 3776), decodeString(259, 289, 8445));
    }

    public static void storeSessionKey(String str) {
        PrefStoreHolder.getInstance().putString(decodeString(289, 310, 6770), str);
    }

    public static String getPrimaryToken() {
        // TextUtils.isEmpty treats null and the empty string alike, so a missing app secret falls
        // back to the stored value and then to the 30-char default. getAppSecret is called twice,
        // so the value tested and the value returned come from separate calls.
        return !TextUtils.isEmpty(SdkFacade.getAppSecret()) ? SdkFacade.getAppSecret() :
                PrefStoreHolder.getInstance().getString(decodeString(310, 329, 285), decodeString(329, 359, 8771));
    }

    public static void storeToken(String str) {
        PrefStoreHolder.getInstance().putString(decodeString(359, 377, 6046), str);
    }

    public static String getZoneToken() {
        // Uses the same fallback order as getPrimaryToken, starting from SdkFacade.getAppKey and
        // then its own stored key and 30-char default.
        return !TextUtils.isEmpty(SdkFacade.getAppKey()) ? SdkFacade.getAppKey() :
                PrefStoreHolder.getInstance().getString(decodeString(377, 398, 9345), decodeString(398, 428, 9311));
    }

    public static String getRegionToken() {
        // Uses the same fallback order for the app channel. This value is the prefix of every
        // build* message.
        return !TextUtils.isEmpty(SdkFacade.getAppChannel()) ? SdkFacade.getAppChannel() :
                PrefStoreHolder.getInstance().getString(decodeString(428, 446, 5291), decodeString(446, 476, 7923));
    }

    public static String getZoneUrl() {
        // Returns the zone token followed by a 29-char decoded suffix.
        return getZoneToken() + decodeString(476, 505, 1222);
    }

    public static String getPrimaryUrl() {
        // getPrimaryUrl and getSecondaryUrl differ only in the suffix slice and its key, and both
        // inherit getPrimaryToken's fallback.
        return ReportMessages.getPrimaryToken() + decodeString(505, 532, 3672);
    }

    public static String getSecondaryUrl() {
        return ReportMessages.getPrimaryToken() + decodeString(532, 559, 3884);
    }
}
