/*
 * Carries a chunk-level failure as a BaseException with the fixed error code 1072, and keeps the
 * caller's own code in a public field.
 */
package com.ss.android.socialbase.downloader.chunk;

import com.ss.android.socialbase.downloader.exception.BaseException;

public class ChunkException extends BaseException {

    private static short[] encoded = {7799, 7782, 7782, 7802, 7791, 7765, 7801, 7794, 7795, 7723, 5026, 5038};
    public int code;

    // 对混淆字符串做异或解码
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encoded[from + i] ^ key);
        }
        return new String(chars);
    }

    public ChunkException(int code, String msg) {
        // The message is the caller's code and text joined between two decoded fragments, so both
        // values can be read from it.
        super(1072, decode(0, 10, 7702) + code + decode(10, 12, 5006) + msg);
        this.code = code;
    }
}
