/*
 * Writes error-level log lines under a fixed tag taken from decodeString, and only when
 * SdkFacade.isDebug returns true; otherwise nothing is logged.
 */
package app.ads.common;

import android.util.Log;

public class LogUtils {


    private static short[] encodedChars = {7387, 7421, 7372, 7392, 7394, 7394, 7402, 7393, 7419};

    /**
     * 解密
     *
     * @param offset 保存内容的数组的偏移量
     * @param len    内容在数组中的结束位置（不含）
     * @param key    解密的key
     */
    private static String decodeString(int offset, int len, int key) {
        char[] cs = new char[len - offset];
        for (int i = 0; i < len - offset; i++) {
            cs[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(cs);
    }

    public static void logError(String str) {

        if (SdkFacade.isDebug()) {
            // The tag is the whole nine-entry table.
            Log.e(decodeString(0, 9, 7311), str);
        }
    }
}
