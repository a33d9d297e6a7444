package app.identity;

import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DayUtils {

    /**
     * 按照本地时区计算天数
     */
    public static long getDayNumber(long timestamp) {
        TimeZone mTimeZone = TimeZone.getDefault();
        int mGMTOffset = mTimeZone.getOffset(timestamp);
        return (timestamp + mGMTOffset) / (60 * 60 * 24 * 1000);
    }

    /**
     * 判断两个时间是不是同1天,24小时之内的时间是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        long delta = time1 - time2;

        if (delta < 24 * 60 * 60 * 1000 && delta > -24 * 60 * 60 * 1000) {
            return getDayNumber(time1) == getDayNumber(time2);
        }
        return false;
    }
}
