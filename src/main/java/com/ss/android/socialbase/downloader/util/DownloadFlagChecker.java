/*
 * Reports whether a download has either of two integer settings switched on. Each check reads the
 * settings for that download's id under a key decoded from encodedChars.
 */
package com.ss.android.socialbase.downloader.util;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public class DownloadFlagChecker {
    // XOR-encoded characters of the string constants used by this class
    private static short[] encodedChars = {5482, 5493, 5489, 5484, 5480, 5484, 5503, 5472, 5466, 5485, 5472, 5476, 5473, 5466, 5495, 5472, 5492, 5488, 5472, 5494, 5489, 9601, 9630, 9626, 9607, 9603, 9607, 9620, 9611, 9649, 9629, 9615, 9624, 9611, 9649, 9630, 9615, 9626, 9606};

    /**
     * 解密字符串
     * @param start 开始位置
     * @param end 结束位置
     * @param key XOR密钥
     * @return 解密后的字符串
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns false for a null info. Otherwise it returns true only when the stored value is
     * exactly 1, so 0, 2 or any other value counts as off.
     */
    public static boolean isFlagOneSet(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return false;
        int flag = DownloadSettings.obtain(downloadInfo.getId()).optInt(decodeString(0, 21, 5381));
        return flag == 1;
    }

    public static boolean isFlagTwoSet(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return false;
        int flag = DownloadSettings.obtain(downloadInfo.getId()).optInt(decodeString(21, 39, 9710));
        return flag == 1;
    }
}
