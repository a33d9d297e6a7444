/*
 * Builds a full request URL by placing the given path segment between two fixed decoded pieces,
 * after PromoLoader's base URL.
 */
package ad.util;

import sdk.core.ad.PromoLoader;

public class AdUrls {
    private static short[] encodedChars = {6481, 6431, 6426, 6413, 6481, 554, 620, 624, 617, 616};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char)(AdUrls.encodedChars[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }
    public static String buildUrl(String str) {
        return PromoLoader.getBaseUrl() + AdUrls.decodeString(0, 5, 6526) + str + AdUrls.decodeString(5, 10, 516);
    }
}
