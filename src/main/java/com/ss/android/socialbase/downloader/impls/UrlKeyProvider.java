/*
 * Computes an int key from an origin URL and a URL scope: both strings go into a decoded format
 * pattern, the result is digested, and the digest's hashCode becomes the key.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.UrlKeyCalculator;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

/**
 * 根据url和url范围计算urlkey
 */
public class UrlKeyProvider implements UrlKeyCalculator {
    private static short[] ENCODED_CHARS = {7640, 7566, 7586, 7640, 7566};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int computeUrlKey(String originUrl, String urlScope) {
        // Zero is returned when either input or the digest is empty.
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(urlScope)) {
            return 0;
        }
        // originUrl and urlScope are passed to the format in that order, so swapping them changes
        // the key.
        String base = DownloadUtils.digestString(String.format(decode(0, 5, 7677), originUrl, urlScope));

        if (TextUtils.isEmpty(base)) {
            return 0;
        }

        // String.hashCode is fixed by the Java spec, so the same inputs give the same key in any
        // process.
        return base.hashCode();
    }
}
