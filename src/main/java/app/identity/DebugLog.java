/*
 * Sends info-level messages to Android's log under a fixed decoded tag, but only while AppSettings
 * reports debug mode. isEnabled exposes that same flag so callers can skip building costly
 * messages.
 */
package app.identity;

import android.util.Log;

import app.cache.config.AppSettings;

public class DebugLog {
    private static short[] encodedChars = {6479, 6514, 6501, 6501, 6507, 6498, 6488, 6484, 6515, 6502, 6515, 6510, 6515, 6510, 6500, 6516};

    // Decodes an XOR-masked slice of the encoded character table.
    private static String decode(int start, int end, int key) {
        // The result has end minus start characters, and each table entry is XORed with key and
        // narrowed to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void log(String str) {
        if (AppSettings.isDebugMode()) {
            Log.i(decode(0, 16, 6407), str);
        }
    }

    public static boolean isEnabled() {
        return AppSettings.isDebugMode();
    }
}
