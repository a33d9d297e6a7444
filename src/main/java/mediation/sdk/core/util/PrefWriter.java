/*
 * Writes one fixed string under one key into two private preference files. The key, value and file
 * names are all rebuilt from the table by decode.
 */
package mediation.sdk.core.util;

import android.content.Context;

public class PrefWriter {
    private static short[] table = {6705, 6700, 6704, 6700, 6704, 6700, 6704, 2554, 2554, 2513, 2537, 2556, 2529, 2531, 2529, 2556, 2539, 2513, 2557, 2538, 2533, 2513, 2552, 2539, 2556, 2557, 2535, 2529, 2528, 1925, 1925, 1966, 1948, 1940, 1941, 1944, 1936, 1925, 1944, 1950, 1951, 1966, 1921, 1921, 1940, 1966, 1944, 1951, 1943, 1950, 8586, 8603, 8596, 8605, 8598, 8607, 8613, 8601, 8597, 8599, 8660, 8600, 8579, 8590, 8607, 8606, 8660, 8586, 8603, 8596, 8605, 8598, 8607, 8613, 8590, 8590, 8613, 8599, 8607, 8606, 8595, 8603, 8590, 8595, 8597, 8596, 8613, 8586, 8586, 8607, 8613, 8595, 8596, 8604, 8597};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (table[i4 + i] ^ i3);
        }
        return new String(cArr);
    }

    // Stores the same fixed value under one key in two preference files.
    public static void persistToPrefs(Context context) {
        String decode = decode(0, 7, 6658);
        String decode2 = decode(7, 29, 2446);
        try {
            // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously and its boolean result
            // is ignored. Any throwable, such as one from a null context, ends the method quietly,
            // possibly after only the first file was written.
            context.getSharedPreferences(decode(29, 50, 2033), 0).edit().putString(decode2, decode).commit();
            context.getSharedPreferences(decode(50, 95, 8698), 0).edit().putString(decode2, decode).commit();
        } catch (Throwable unused) {
        }
    }
}
