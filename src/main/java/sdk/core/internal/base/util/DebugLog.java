/*
 * Writes debug log lines to Android's Log at info, error and warning level, each only when
 * SdkConfig's log config reports debug enabled, so no text is built or written otherwise. Tags and
 * messages come from decode over a shared short array.
 */
package sdk.core.internal.base.util;

import android.util.Log;

import sdk.monitor.crash.core.SdkConfig;

public final class DebugLog {

    public static void logInfo(String msg) {
        if (SdkConfig.getLogConfig().isDebugEnabled()) {
            Log.i(decode(0,4,6900), msg);
        }
    }

    public static void logError(Throwable t) {
        if (SdkConfig.getLogConfig().isDebugEnabled()) {
            Log.e(decode(4,8,7739), decode(8,24,8249), t);
        }
    }

    public static void logWarning(Throwable t) {
        if (SdkConfig.getLogConfig().isDebugEnabled()) {
            Log.w(decode(24,28,295), decode(28,44,605), t);
        }
    }
    private static short[] encoded = new short[]{
        6810,6788,6784,6812,7765,7755,7759,7763,8311,8297,8301,8305,8217,8314,8280,8269,8282,8273,8217,8316,8267,8267,8278,8267,329,343,339,335,531,525,521,533,637,542,572,553,574,565,637,536,559,559,562,559    };

    /**
     * Builds a string of end minus start chars, each being encoded[start + i] XOR key; an end
     * below start throws.
     */
    private static String decode(int start, int end, int key) {
        char[] s = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            s[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(s);
    }

}
