/*
 * Stores one log message in the preference store held by PrefStoreHolder under a single fixed key,
 * so each call replaces the message written before it.
 */
package app.log;

import app.ads.common.PrefStoreHolder;

public class LogHelper {
    private static short[] encodedChars = {5838, 5837, 5826, 5838, 5849, 5846, 5826, 5839, 5848, 5836, 5832, 5848, 5838, 5833, 5826, 5845, 5842, 5838, 5833, 5826, 5846, 5848, 5828};

    /**
     * Builds a string whose length is to minus from by XOR-ing each short from index from up to,
     * but excluding, index to with key.
     */
    private static String decodeString(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encodedChars[from + i] ^ key);
        }
        return new String(chars);
    }

    public static void logMessage(String message) {
        PrefStoreHolder.getInstance().putString(decodeString(0, 23, 5789), message);
    }

}
