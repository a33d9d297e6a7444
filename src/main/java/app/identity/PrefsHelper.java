/*
 * Reads and writes one int and two millisecond timestamps in app-private SharedPreferences, with
 * the file names and keys decoded on every call. Each getter returns 0 when its value was never
 * written. The timestamp setters take no value and record System.currentTimeMillis() at the moment
 * they are called.
 */
package app.identity;

import android.content.Context;

public class PrefsHelper {
    private static short[] encodedChars = {6488, 6469, 6482, 6482, 6492, 6485, 6511, 6467, 6484, 6491, 6511, 6467, 6485, 6468, 6468, 6489, 6494, 6487, 1886, 1887, 1878, 1887, 1870, 1887, 1893, 1878, 1877, 1885, 1893, 1881, 1877, 1871, 1876, 1870, 9723, 9702, 9713, 9713, 9727, 9718, 9676, 9696, 9719, 9720, 9676, 9696, 9718, 9703, 9703, 9722, 9725, 9716, 5074, 5075, 5082, 5075, 5058, 5075, 5097, 5082, 5081, 5073, 5097, 5077, 5081, 5059, 5080, 5058, 7250, 7247, 7256, 7256, 7254, 7263, 7269, 7241, 7262, 7249, 7269, 7241, 7263, 7246, 7246, 7251, 7252, 7261, 8431, 8418, 8432, 8439, 8412, 8432, 8442, 8432, 8439, 8422, 8430, 8394, 8429, 8421, 8428, 8412, 8432, 8418, 8437, 8422, 8412, 8439, 8426, 8430, 8422, 794, 775, 784, 784, 798, 791, 813, 769, 790, 793, 813, 769, 791, 774, 774, 795, 796, 789, 3230, 3219, 3201, 3206, 3245, 3207, 3202, 3230, 3229, 3219, 3222, 3245, 3206, 3227, 3231, 3223, 4237, 4240, 4231, 4231, 4233, 4224, 4282, 4246, 4225, 4238, 4282, 4246, 4224, 4241, 4241, 4236, 4235, 4226, 9129, 9124, 9142, 9137, 9114, 9142, 9148, 9142, 9137, 9120, 9128, 9100, 9131, 9123, 9130, 9114, 9142, 9124, 9139, 9120, 9114, 9137, 9132, 9128, 9120, 9423, 9426, 9413, 9413, 9419, 9410, 9464, 9428, 9411, 9420, 9464, 9428, 9410, 9427, 9427, 9422, 9417, 9408, 7041, 7052, 7070, 7065, 7090, 7064, 7069, 7041, 7042, 7052, 7049, 7090, 7065, 7044, 7040, 7048};

    // Decodes an XOR-masked slice of the encoded character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static int getStoredInt(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Because the default is 0, an unset value cannot be told
        // apart from a stored 0.
        return context.getSharedPreferences(decode(0, 18, 6448), 0).getInt(decode(18, 34, 1850), 0);
    }

    public static void setStoredInt(Context context, int i) {
        // commit writes to disk synchronously and returns a success flag, which is ignored here.
        context.getSharedPreferences(decode(34, 52, 9619), 0).edit().putInt(decode(52, 68, 5046), i).commit();
    }

    public static long getStoredLongFirst(Context context) {
        // Returns 0 when nothing has been stored, so callers can treat 0 as never recorded.
        return context.getSharedPreferences(decode(68, 86, 7226), 0).getLong(decode(86, 111, 8323), 0);
    }

    public static long getStoredLongSecond(Context context) {
        return context.getSharedPreferences(decode(111, 129, 882), 0).getLong(decode(129, 145, 3314), 0);
    }

    public static void saveFirstTimestamp(Context context) {
        // The stored value is wall-clock time, so a later change to the device clock can make it
        // appear to lie in the future.
        context.getSharedPreferences(decode(145, 163, 4325), 0).edit().putLong(decode(163, 188, 9157), System.currentTimeMillis()).commit();
    }

    public static void saveSecondTimestamp(Context context) {
        context.getSharedPreferences(decode(188, 206, 9383), 0).edit().putLong(decode(206, 222, 7149), System.currentTimeMillis()).commit();
    }
}
