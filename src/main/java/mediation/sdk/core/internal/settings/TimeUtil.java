/*
 * Date helpers for expiry times: computeExpiryTime aligns the current local time down to the hour
 * or half hour and adds an interval, logAndGetTime does the addition and logs it, and formatTime
 * renders milliseconds with a decoded date pattern. Each call builds a new SimpleDateFormat
 * instead of sharing one.
 */
package mediation.sdk.core.internal.settings;

import com.bytedance.msdk.adapter.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static short[] ENCODED_STRINGS = {2915, 2915, 2915, 2915, 2871, 2903, 2903, 2871, 2942, 2942, 2874, 2898, 2898, 2848,
            2935, 2935, 2848, 2921, 2921, 5158, 5157, 5165, 5225, 5181, 5152, 5156, 5164, 5225, 1767, 1705, 1698, 1712,
            1767, 1715, 1710, 1706, 1698, 1767, 1786, 1767, 2068, 25567, 29158, 2068, 2057, 2068, 9950, 9950, 9927,
            9967, 9966, 9955, 9963, 9982, 9955, 9957, 9956, 9945, 9934, 9921, 9941, 9923, 9956, 9982, 9967, 9976, 9980,
            9963, 9958, 9935, 9964, 9964, 9967, 9961, 9982, 9955, 9980, 9967, 9950, 9955, 9959, 9967, 8413, 8413, 8413,
            8413, 8329, 8425, 8425, 8329, 8384, 8384, 8324, 8428, 8428, 8350, 8393, 8393, 8350, 8407, 8407};

    // XOR-decodes characters [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    //计算缓存时间
    public static long computeExpiryTime(long intervalMillis){
        Date nowDate = new Date();
        int minute = nowDate.getMinutes();
        long expTime;
        // One hour in milliseconds; the L suffix keeps the product in long arithmetic.
        if (intervalMillis < 60 * 60 * 1000L) {
            if (minute <= 30) {
                Date expDate = new Date(nowDate.getYear(),nowDate.getMonth(),nowDate.getDate(),nowDate.getHours(),0,0);
                expTime = logAndGetTime(expDate.getTime(),intervalMillis);
            } else {
                Date expDate = new Date(nowDate.getYear(),nowDate.getMonth(),nowDate.getDate(),nowDate.getHours(),30,0);
                expTime = logAndGetTime(expDate.getTime(),intervalMillis);
            }
        } else {
            Date expDate = new Date(nowDate.getYear(),nowDate.getMonth(),nowDate.getDate(),nowDate.getHours(),0,0);
            expTime = logAndGetTime(expDate.getTime(),intervalMillis);
        }
        return expTime;
    }

    /**
     * now is the aligned base time passed in, not necessarily the current time; the result is
     * simply base plus interval, and the rest only builds a log line.
     */
    public static long logAndGetTime(long now, long intervalMillis) {
        Date expDate = new Date(intervalMillis + now);
        SimpleDateFormat sdf = new SimpleDateFormat(decode(0, 19, 2842));
        long expTime = expDate.getTime();
        String text = decode(19, 28, 5193) + now + decode(28, 40, 1735) + sdf.format(expDate) + decode(40, 46, 2100) + expTime;
        Logger.d(decode(46, 82, 9866), text);
        return expTime;
    }

    /**
     * SimpleDateFormat built this way uses the device's default locale and time zone.
     */
    public static String formatTime(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat sdf = new SimpleDateFormat(decode(82, 101, 8356));
        return sdf.format(date);
    }
}
