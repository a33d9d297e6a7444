/*
 * Sorts an ad spot type string into a format category (splash, banner, native, video, reward,
 * interstitial, draw) by comparing it against packed constants. Each check decodes one to four
 * constants and returns true if any one of them equals the input.
 */
package ad.controller;

public class AdTypeChecker {
    /**
     * Each check reads its own slice of this table, with its own mask, through decode.
     */
    private static short[] encodedChars = {5228, 5244, 5221, 5244, 5247, 7975, 7991, 7982, 7978, 7969, 7987, 7975, 7988, 9588, 9572, 9597, 9593, 9586, 9568, 9572, 9575, 6491, 6475, 6482, 6482, 6484, 6475, 6472, 1074, 1073, 1057, 1062, 1061, 8700, 8703, 8687, 8617, 8629, 8619, 8645, 8646, 8662, 8592, 8588, 8594, 8644, 2069, 2070, 2054, 2068, 2055, 2078, 2078, 4659, 4656, 4640, 2855, 2852, 2868, 2930, 2926, 2928, 5708, 5711, 5727, 5704, 5726, 5720, 5703, 5706, 5714, 5700, 5726, 5727, 3581, 3582, 3566, 3555, 3582, 3566, 3573, 3562, 149, 150, 134, 6029, 6030, 6046, 6069, 6044, 6277, 6278, 6294, 6280, 6286, 6289, 6290, 8393, 8394, 8410, 8388, 8386, 8413, 8414, 8348, 8320, 8350};

    // 按区间异或解码字符串
    private static String decode(int start, int end, int mask) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedChars[start + i] ^ mask);
        }
        return new String(charArray);
    }


    public static boolean isSplashType(String adSpotType) {
        // Calls equals on the decoded constant rather than on adSpotType, so a null type returns
        // false instead of throwing.
        return decode(0, 5, 5135).equals(adSpotType) || decode(5, 13, 8004).equals(adSpotType) || decode(13, 21, 9495).equals(adSpotType);
    }


    public static boolean isBannerType(String adSpotType) {
        return decode(21, 28, 6456).equals(adSpotType);
    }

    public static boolean isNativeType(String adSpotType) {
        return decode(28, 33, 1109).equals(adSpotType) || decode(33, 39, 8603).equals(adSpotType) || decode(39, 46, 8610).equals(adSpotType) || decode(46, 53, 2162).equals(adSpotType);
    }

    public static boolean isVideoType(String adSpotType) {
        return decode(53, 56, 4692).equals(adSpotType) || decode(56, 62, 2880).equals(adSpotType);
    }

    public static boolean isRewardType(String adSpotType) {
        return decode(62, 74, 5675).equals(adSpotType) || decode(74, 82, 3482).equals(adSpotType);
    }

    public static boolean isInterstitialType(String adSpotType) {
        return decode(82, 85, 242).equals(adSpotType) || decode(85, 90, 6122).equals(adSpotType);
    }

    public static boolean isDrawType(String adSpotType) {
        return decode(90, 97, 6370).equals(adSpotType) || decode(97, 107, 8366).equals(adSpotType);
    }
}
