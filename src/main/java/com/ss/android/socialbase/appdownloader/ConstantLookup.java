/*
 * Turns fixed slices of one static short array into strings and passes them to ReflectiveIntReader
 * to get int values. Each numbered lookup uses one slice or a pair of slices. No method keeps any
 * state beyond that array, and nothing writes to the array, so every call decodes again and
 * queries the reader again. The numbered lookups differ only in slice range, XOR key and which
 * reader method they call. The notification getters at the end skip decoding and pass literal
 * group and name pairs to getIntInGroup.
 */
package com.ss.android.socialbase.appdownloader;

/**
 * Integer values resolved by name through ReflectiveIntReader.
 */
public class ConstantLookup {

    /**
     * Every name used below lies here back to back as a half-open range [start, end). The ranges
     * run without gaps from 0 to 671 in method order, so lengthening or shortening one entry means
     * moving the start and end of every entry after it.
     */
    private static short[] encodedStrings = {3859, 3859, 3896, 3846, 3863, 3863, 3843, 3848, 3856, 3849, 3851, 3848, 3846, 3843,
            3842, 3861, 3896, 3849, 3848, 3859, 3854, 3841, 3854, 3844, 3846, 3859, 3854, 3848, 3849, 3896, 3851, 3846,
            3870, 3848, 3858, 3859, 435, 435, 408, 422, 439, 439, 419, 424, 432, 425, 427, 424, 422, 419, 418, 437, 408,
            425, 424, 435, 430, 417, 430, 420, 422, 435, 430, 424, 425, 408, 435, 430, 435, 427, 418, 408, 420, 424,
            427, 424, 437, 588, 605, 576, 588, 635, 599, 596, 599, 586, 1828, 1835, 1825, 1847, 1834, 1836, 1825, 6024,
            6041, 6020, 6024, 6063, 6037, 6022, 6041, 7166, 7153, 7163, 7149, 7152, 7158, 7163, 6145, 6145, 6186, 6164,
            6149, 6149, 6161, 6170, 6146, 6171, 6169, 6170, 6164, 6161, 6160, 6151, 6186, 6150, 6145, 6156, 6169, 6160,
            6186, 6171, 6170, 6145, 6172, 6163, 6172, 6166, 6164, 6145, 6172, 6170, 6171, 6186, 6145, 6172, 6145, 6169,
            6160, 6042, 6042, 6065, 6031, 6046, 6046, 6026, 6017, 6041, 6016, 6018, 6017, 6031, 6026, 6027, 6044, 6065,
            6044, 6017, 6017, 6042, 1940, 1940, 1983, 1921, 1936, 1936, 1924, 1935, 1943, 1934, 1932, 1935, 1921, 1924,
            1925, 1938, 1983, 1924, 1935, 1943, 1934, 1932, 1935, 1921, 1924, 1983, 1936, 1938, 1935, 1927, 1938, 1925,
            1939, 1939, 2039, 2039, 2012, 2018, 2035, 2035, 2023, 2028, 2036, 2029, 2031, 2028, 2018, 2023, 2022, 2033,
            2012, 2023, 2028, 2036, 2029, 2031, 2028, 2018, 2023, 2012, 2035, 2033, 2028, 2020, 2033, 2022, 2032, 2032,
            2012, 2029, 2022, 2036, 9123, 9123, 9096, 9142, 9127, 9127, 9139, 9144, 9120, 9145, 9147, 9144, 9142, 9139,
            9138, 9125, 9096, 9139, 9144, 9120, 9145, 9147, 9144, 9142, 9139, 9096, 9124, 9122, 9140, 9140, 9138, 9124,
            9124, 8213, 8213, 8254, 8192, 8209, 8209, 8197, 8206, 8214, 8207, 8205, 8206, 8192, 8197, 8196, 8211, 8254,
            8197, 8206, 8214, 8207, 8205, 8206, 8192, 8197, 8254, 8213, 8196, 8217, 8213, 8494, 8494, 8453, 8507, 8490,
            8490, 8510, 8501, 8493, 8500, 8502, 8501, 8507, 8510, 8511, 8488, 8453, 8507, 8505, 8494, 8499, 8501, 8500,
            1980, 1980, 1943, 1961, 1976, 1976, 1964, 1959, 1983, 1958, 1956, 1959, 1961, 1964, 1965, 1978, 1943, 1953,
            1963, 1959, 1958, 4978, 4978, 4953, 4967, 4982, 4982, 4962, 4969, 4977, 4968, 4970, 4969, 4967, 4962, 4963,
            4980, 4953, 4962, 4963, 4981, 4965, 4063, 4063, 4084, 4042, 4059, 4059, 4047, 4036, 4060, 4037, 4039, 4036,
            4042, 4047, 4046, 4057, 4084, 4047, 4036, 4060, 4037, 4039, 4036, 4042, 4047, 4084, 4056, 4034, 4049, 4046,
            2541, 2541, 2502, 2552, 2537, 2537, 2557, 2550, 2542, 2551, 2549, 2550, 2552, 2557, 2556, 2539, 2502, 2557,
            2550, 2542, 2551, 2549, 2550, 2552, 2557, 2502, 2538, 2540, 2554, 2554, 2556, 2538, 2538, 2502, 2538, 2544,
            2531, 2556, 1403, 1403, 1360, 1390, 1407, 1407, 1387, 1376, 1400, 1377, 1379, 1376, 1390, 1387, 1386, 1405,
            1360, 1387, 1376, 1400, 1377, 1379, 1376, 1390, 1387, 1360, 1404, 1403, 1390, 1403, 1402, 1404, 197, 197,
            238, 208, 193, 193, 213, 222, 198, 223, 221, 222, 208, 213, 212, 195, 238, 213, 222, 198, 223, 221, 222,
            208, 213, 238, 194, 196, 210, 210, 212, 194, 194, 238, 194, 197, 208, 197, 196, 194, 3976, 3976, 4003, 3997,
            3980, 3980, 3992, 3987, 3979, 3986, 3984, 3987, 3997, 3992, 3993, 3982, 4003, 3986, 3987, 3976, 3989, 3994,
            3989, 3999, 3997, 3976, 3989, 3987, 3986, 4003, 3985, 3997, 3976, 3993, 3982, 3989, 3997, 3984, 4003, 3998,
            3997, 3999, 3991, 3995, 3982, 3987, 3977, 3986, 3992, 4003, 3999, 3987, 3984, 3987, 3982, 5171, 5171, 5144,
            5158, 5175, 5175, 5155, 5160, 5168, 5161, 5163, 5160, 5158, 5155, 5154, 5173, 5144, 5158, 5156, 5171, 5166,
            5160, 5161, 5144, 5161, 5154, 5168, 5144, 5157, 5152, 6722, 6725, 6736, 6725, 6766, 6722, 6728, 6722, 6766,
            6741, 6750, 6726, 6751, 6749, 6750, 6736, 6741, 4230, 4233, 4227, 4245, 4232, 4238, 4227, 7270, 7265, 7284,
            7265, 7242, 7270, 7276, 7270, 7242, 7266, 7284, 7271, 7291, 7292, 7291, 7282, 6580, 6587, 6577, 6567, 6586,
            6588, 6577, 6137, 6142, 6123, 6142, 6101, 6137, 6131, 6137, 6101, 6126, 6117, 6141, 6116, 6118, 6117, 6123,
            6126, 6101, 6126, 6117, 6116, 6127, 5253, 5258, 5248, 5270, 5259, 5261, 5248};

    /**
     * Each output char is the element at start + i XORed with key and narrowed to 16 bits, so the
     * result has exactly end - start chars. For example, start 86 and end 93 give a 7-char string
     * from elements 86 through 92. An end below start throws NegativeArraySizeException at the
     * allocation. An end past the array throws ArrayIndexOutOfBoundsException partway through the
     * loop.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Decodes elements 0 through 35 with key 3943 and returns getIntByName's answer unchanged.
     * Nothing is cached, so each call repeats both the decode and the lookup.
     */
    public static int lookupFirstValue() {
        return ReflectiveIntReader.getIntByName(decodeString(0, 36, 3943));
    }

    /**
     * Same pattern with elements 36 through 76 and key 455, but read through getIntItem. Only this
     * lookup and the eighteenth use that reader method.
     */
    public static int lookupSecondValue() {
        return ReflectiveIntReader.getIntItem(decodeString(36, 77, 455));
    }

    /**
     * Decodes two strings, elements 77 to 85 with key 568 and elements 86 to 92 with key 1861. It
     * passes them to getIntInGroup in the argument positions the notification getters below use
     * for group and name.
     */
    public static int lookupThirdValue() {
        return ReflectiveIntReader.getIntInGroup(decodeString(77, 86, 568), decodeString(86, 93, 1861));
    }

    /**
     * Same two-string call as the third lookup, with elements 93 to 100 under key 6140 and 101 to
     * 107 under key 7071. Each half of the pair has its own key, so the keys cannot be swapped
     * between halves.
     */
    public static int lookupFourthValue() {
        return ReflectiveIntReader.getIntInGroup(decodeString(93, 101, 6140), decodeString(101, 108, 7071));
    }

    /**
     * Decodes elements 108 through 148 with key 6261 and reads the result through getIntEntry. No
     * other method here calls getIntEntry.
     */
    public static int lookupFifthValue() {
        return ReflectiveIntReader.getIntEntry(decodeString(108, 149, 6261));
    }

    /**
     * From this lookup through the seventeenth, each method decodes one slice and reads it through
     * getIntField, so only the range and key change from one to the next. This one uses elements
     * 149 to 169 and key 6126.
     */
    public static int lookupSixthValue() {
        return ReflectiveIntReader.getIntField(decodeString(149, 170, 6126));
    }

    public static int lookupSeventhValue() {
        return ReflectiveIntReader.getIntField(decodeString(170, 204, 2016));
    }

    public static int lookupEighthValue() {
        return ReflectiveIntReader.getIntField(decodeString(204, 242, 1923));
    }

    public static int lookupNinthValue() {
        return ReflectiveIntReader.getIntField(decodeString(242, 275, 9175));
    }

    public static int lookupTenthValue() {
        return ReflectiveIntReader.getIntField(decodeString(275, 305, 8289));
    }

    public static int lookupEleventhValue() {
        return ReflectiveIntReader.getIntField(decodeString(305, 328, 8538));
    }

    public static int lookupTwelfthValue() {
        return ReflectiveIntReader.getIntField(decodeString(328, 349, 1992));
    }

    public static int lookupThirteenthValue() {
        return ReflectiveIntReader.getIntField(decodeString(349, 370, 4870));
    }

    public static int lookupFourteenthValue() {
        return ReflectiveIntReader.getIntField(decodeString(370, 400, 4011));
    }

    public static int lookupFifteenthValue() {
        return ReflectiveIntReader.getIntField(decodeString(400, 438, 2457));
    }

    public static int lookupSixteenthValue() {
        return ReflectiveIntReader.getIntField(decodeString(438, 470, 1295));
    }

    public static int lookupSeventeenthValue() {
        return ReflectiveIntReader.getIntField(decodeString(470, 510, 177));
    }

    /**
     * Uses the largest slice in the array, elements 510 through 564 (55 chars) with key 4092. Like
     * the second lookup, it reads through getIntItem.
     */
    public static int lookupEighteenthValue() {
        return ReflectiveIntReader.getIntItem(decodeString(510, 565, 4092));
    }

    /**
     * The only caller of getIntConstant; it decodes elements 565 through 594 with key 5191.
     */
    public static int lookupNinteenthValue() {
        return ReflectiveIntReader.getIntConstant(decodeString(565, 595, 5191));
    }

    /**
     * This lookup and the next two each pass a pair of strings to getIntByNames. In each pair the
     * second string is 7 chars long (612 to 618, 635 to 641, 664 to 670) and is decoded with a
     * different key from the first.
     */
    public static int lookupTwentiethValue() {
        return ReflectiveIntReader.getIntByNames(decodeString(595, 612, 6705), decodeString(612, 619, 4327));
    }

    public static int lookupTwentyFirstValue() {
        return ReflectiveIntReader.getIntByNames(decodeString(619, 635, 7189), decodeString(635, 642, 6613));
    }

    public static int lookupTwentySecondValue() {
        return ReflectiveIntReader.getIntByNames(decodeString(642, 664, 6026), decodeString(664, 671, 5348));
    }

    // The download notification's own resources, read by name: res/layout/download_notification.xml
    // with its views, res/drawable/download_notification_*.xml and res/values/colors_download.xml.
    public static int getLayoutId() { return ReflectiveIntReader.getIntInGroup("layout", "download_notification"); }
    /**
     * Like getLayoutId, each getter here builds its group and name from literals and looks them up
     * afresh on every call. Nothing is stored, so a caller that needs an id repeatedly can keep
     * the returned int.
     */
    public static int getRootViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_root"); }
    /**
     * The only lookup in the color group; every other getter here uses layout, id or drawable.
     */
    public static int getRootColorId() { return ReflectiveIntReader.getIntInGroup("color", "download_notification_background"); }
    public static int getIconViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_icon"); }
    public static int getTitleViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_title"); }
    public static int getStatusLayoutId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_status_layout"); }
    public static int getSizeViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_size"); }
    public static int getStatusViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_status"); }
    public static int getProgressLayoutId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_progress_layout"); }
    public static int getProgressBarId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_progress"); }
    public static int getStyledProgressBarId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_progress_styled"); }
    public static int getProgressSizeViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_progress_size"); }
    public static int getProgressStatusViewId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_progress_status"); }
    public static int getActionButtonId() { return ReflectiveIntReader.getIntInGroup("id", "download_notification_action"); }
    /**
     * The last four getters read the drawable group instead of id, so renaming one of those
     * drawables means changing its literal name here as well.
     */
    public static int getBackgroundId() { return ReflectiveIntReader.getIntInGroup("drawable", "download_notification_action_background"); }
    public static int getRunningIconId() { return ReflectiveIntReader.getIntInGroup("drawable", "download_notification_running"); }
    public static int getPausedIconId() { return ReflectiveIntReader.getIntInGroup("drawable", "download_notification_paused"); }
    public static int getFinishedIconId() { return ReflectiveIntReader.getIntInGroup("drawable", "download_notification_finished"); }
}
