/*
 * Lazily creates one SharedPrefsStore on the SDK's app context under a preferences name from
 * decodeString, and hands it out as a KeyValueStore.
 */
package app.ads.common;

import com.tr.pridatec.sdk.TrCommentSdk;

/**
 * 提供一个KeyValueStore单例
 */

public class PrefStoreHolder {
    public static KeyValueStore instance;

    private static short[] encodedChars = {6625, 6631, 6634, 6646, 6650, 6648, 6648, 6640, 6651, 6625, 6634, 6630, 6629, 6634, 6651, 6644, 6648, 6640};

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

    public static KeyValueStore getInstance() {
        if (instance == null) {
            // If the app context is null, the store is built without preferences, so every read
            // returns its default and writes do nothing.
            instance = new SharedPrefsStore(TrCommentSdk.getAppContext(), decodeString(0, 18, 6581));
        }
        return instance;
    }
}
