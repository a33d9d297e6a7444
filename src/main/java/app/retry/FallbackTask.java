/*
 * Polls the domain held by SdkConfig.playing() on the Handler timing that RetryTask provides.
 * While the domain is empty or equals a one-character marker string, each run schedules the next
 * attempt after getInterval(). Once a real domain appears, it is handed to
 * SdkConfig.domainManager(), and that run schedules nothing further.
 */
package app.retry;

import android.os.Handler;
import android.text.TextUtils;

import sdk.core.internal.base.util.DebugLog;
import app.sdk.net.core.SdkConfig;

public class FallbackTask extends RetryTask {
    public FallbackTask(Handler handler, long startDelay, long interval) {
        super(handler, startDelay, interval);
    }

    @Override
    public void run() {
        String domain = SdkConfig.playing().getDomain();

        // no usable domain yet
        if (TextUtils.isEmpty(domain) || decode(0, 1, -22661).equals(domain)) {
            // Retrying at the configured interval is the only way a later run happens from here.
            scheduleNext(getInterval());
            DebugLog.logInfo(decode(23, 66, -16596));
            return;
        }

        // On success the method returns without calling scheduleNext, so polling ends with this
        // run.
        SdkConfig.domainManager().setDomain(domain);
        DebugLog.logInfo(decode(1, 23, -19393) + domain);
    }

    /**
     * Each message is a slice of this table XORed with its own key; the ranges [0,1), [1,23) and
     * [23,66) used above cover all 66 entries.
     */
    private static short[] encodedChars = {-22709, -19356, -19333, -19366, -19383, -19370, -19364, -19366, -19338, -19365, -19349,
            -19362, -19380, -19372, -19358, -19425, -19365, -19370, -19365, -19425, -19370, -19380, -19425, -16521,
            -16536, -16567, -16550, -16571, -16561, -16567, -16539, -16568, -16520, -16563, -16545, -16569, -16527,
            -16628, -16568, -16571, -16568, -16628, -16571, -16545, -16628, -16574, -16551, -16576, -16576, -16640,
            -16628, -16561, -16573, -16574, -16552, -16571, -16574, -16551, -16567, -16628, -16561, -16572, -16567,
            -16561, -16569, -16638};

    /**
     * Builds a string of end - start chars by XORing each table entry in [start, end) with key, so
     * decode(1, 23, k) returns 22 chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
