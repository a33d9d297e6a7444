/*
 * Formats, parses and compares dates and times with SimpleDateFormat patterns that are built at
 * run time by decodeString from slices of encodedChars, each slice XORed with its own seed. Two
 * shared formats are created once in the static initializer, while every other method builds a
 * fresh formatter per call. Day arithmetic goes through Calendar in the device's default time
 * zone. Parse failures are printed and turned into a fallback value (0, an empty string or -1)
 * instead of being thrown.
 */
package app.util.date;

import app.util.AppUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import muguayuedu.xsapps.co.R;

public final class DateUtil {
    public static final DateFormat dateTimeFormat;
    public static final DateFormat alternateDateTimeFormat;
    /**
     * decodeString reads a half-open slice [start, end) of this table; the slices used below are
     * contiguous and together cover all 112 entries, so each entry belongs to exactly one call
     * site.
     */
    private static short[] encodedChars = {8084, 8084, 8084, 8084, 8128, 8096, 8096, 8128, 8073, 8073,
            8141, 8101, 8101, 8151, 8064, 8064, 8151, 8094, 8094, 3958, 3958, 3958,
            3958, 3872, 3906, 3906, 3872, 3947, 3947, 3887, 3911, 3911, 3893, 3938,
            3938, 3893, 3964, 3964, 6743, 6743, 6743, 6743, 6659, 6755, 6755, 6659,
            6730, 6730, 1443, 1443, 1489, 1414, 1414, 8319, 8319, 8319, 8319, 8235,
            8267, 8267, 8235, 8290, 8290, 8230, 8270, 8270, 8252, 8299, 8299, 463,
            463, 463, 463, 411, 507, 507, 411, 466, 466, 4958, 4958, 4958,
            4958, 4874, 4970, 4970, 4874, 4931, 4931, 6590, 6590, 6590, 6590, 6634,
            6538, 6538, 6634, 6563, 6563, 4982, 4982, 4982, 4982, 29037, 28781, 29238,
            18645, 16388, 31229, 17482, -32045, 32674};

    static {
        // The default locale is read once, when the class loads, so a later locale change does not
        // reach these two shared formats.
        dateTimeFormat = new SimpleDateFormat(decodeString(0, 19, 8173), Locale.getDefault());
        alternateDateTimeFormat = new SimpleDateFormat(decodeString(19, 38, 3855), Locale.getDefault());
    }

    /**
     * 计算两个毫秒数之间的天数差
     */
    public static int daysBetweenMillis(long ms1, long ms2) {
        // Wraps both instants in Dates, so the result follows daysBetween, including its
        // truncation and sign.
        return daysBetween(new Date(ms1), new Date(ms2));
    }

    /**
     * 计算两个日期之间的天数差
     */
    public static int daysBetween(Date d1, Date d2) {
        int result = 0;
        try {
            // Formatting and then re-parsing with this pattern drops every field the pattern does
            // not carry, so only the kept fields take part in the subtraction below.
            DateFormat format = new SimpleDateFormat(decodeString(38, 48, 6702));
            d1 = format.parse(format.format(d1));
            d2 = format.parse(format.format(d2));
            // The Calendar round trip only turns each truncated Date back into epoch milliseconds.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d1);
            long t1 = calendar.getTimeInMillis();
            calendar.setTime(d2);
            long t2 = calendar.getTimeInMillis();

            // Integer division by 86,400,000 truncates toward zero, so a 36-hour gap gives 1, and
            // the sign is negative when d2 is earlier than d1.
            long betweenDays = (t2 - t1) / (1000 * 3600 * 24);
            // A difference outside int range makes parseInt throw NumberFormatException, which the
            // ParseException handler below does not catch.
            result = Integer.parseInt(String.valueOf(betweenDays));
        } catch (ParseException e) {
            // On a parse failure the result stays 0, which looks the same as two dates that fall
            // on the same day.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前系统时间
     */
    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    /**
     * 获取当前时间，并判断是上午还是下午
     */
    public static String getCurrentDateWithPeriod() {
        String time = getTodayDate();
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        // AM_PM 0 (morning) picks R.string.o_ and anything else picks R.string.oa; the prefix
        // reads the clock separately from getTodayDate, so the two reads can straddle noon.
        return (ca.get(Calendar.AM_PM) == 0 ? AppUtils2.getStringRes(R.string.o_) : AppUtils2.getStringRes(R.string.oa)) + time;
    }

    /**
     * 获取普通今天时间
     */
    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(decodeString(48, 53, 1515));
        return formatter.format(new Date());
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(decodeString(53, 69, 8198));
        return formatter.format(new Date());
    }

    public static String formatDate(Date d){
        // The single-argument SimpleDateFormat constructor uses the default locale at call time,
        // not the locale captured by the shared formats.
        return new SimpleDateFormat(decodeString(69, 79, 438)).format(d);
    }

    /**
     * 获取当前日期时间的字符串
     */
    public static String formatNow() {
        return formatMillis(System.currentTimeMillis(), alternateDateTimeFormat);
    }

    /**
     * 获取最近天数的字符串格式时间
     */
    public static ArrayList<String> getRecentDates(int days) {
        ArrayList<String> dateList = new ArrayList<>();
        // Counting down puts the oldest date first: days = 3 yields [two days ago, yesterday,
        // today]. Zero or a negative count gives an empty list.
        for (int i =  days - 1; i >= 0; i--) {
            dateList.add(getDateDaysAgo(i));
        }
        return dateList;
    }

    /**
     * 获取若干天前的日期字符串
     */
    public static String getDateDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar rolls a day-of-year below 1 into the previous year: on January 2,
        // daysAgo 5 gives 2 - 5 = -3, which resolves to December 28.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - daysAgo);
        Date date = calendar.getTime();
        return new SimpleDateFormat(decodeString(79, 89, 4903)).format(date);
    }

    /**
     * 将日期字符串转换为另一种格式
     */
    public static String reformatDate(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat(decodeString(89, 99, 6599));
        String result = "";
        try {
            Date date = formatter.parse(str);
            // The date parsed with the first pattern is re-rendered with a second one; replaceAll
            // treats its first decoded argument as a regular expression.
            formatter = new SimpleDateFormat(decodeString(99, 103, 4915));
            result = formatter.format(date).replaceAll(decodeString(103, 105, 6002), decodeString(105, 106, 9822));
        } catch (ParseException e) {
            // An unparseable input leaves the empty-string result.
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isToday(long timestamp) {
        // The window runs from local midnight today to local midnight tomorrow in the device
        // time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long from = calendar.getTimeInMillis();
        // Adding a calendar day instead of 24 hours keeps the end at the next local midnight even
        // on a day with a clock change.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // The window is half-open, so exactly midnight tomorrow counts as not today.
        return timestamp >= from && timestamp < calendar.getTimeInMillis();
    }

    public static String formatDateTime(long millis) {
        return formatMillis(millis, dateTimeFormat);
    }

    public static String formatMillis(long ms, DateFormat format) {
        return format.format(new Date(ms));
    }

    public static String formatDuration(long ms) {
        // Sub-second remainders are dropped, so any value under 1000 ms, as well as zero and
        // negative values, produces an empty string.
        long second = ms / 1000;

        // Example: 90,061,000 ms gives 90,061 s, which is 25 h, then 1 min and 1 s; because hours
        // exceed 24 it appends 1 day, then 25 % 24 = 1 hour.
        long hours = second / 3600;
        second = second - hours * 3600;

        long minutes = second / 60;
        second = second - minutes * 60;

        StringBuffer sb = new StringBuffer();
        if (hours > 0) {
            if (hours > 24) {
                long days = hours / 24;
                sb.append((int) days + decodeString(106, 107, 4604));
            }
            hours = hours % 24;
            if (hours > 0) {
                sb.append(hours + decodeString(107, 109, 7179));
            }
        }
        if (minutes > 0) {
            sb.append(minutes + decodeString(109, 111, 5708));
        }
        if (second > 0) {
            sb.append(second + decodeString(111, 112, 1648));
        }
        return sb.toString();
    }

    public static long parseTime(String time, DateFormat format) {
        // -1 marks failure, which can't be told apart from a valid time exactly 1 ms before the
        // epoch.
        long ms = -1;
        try {
            ms = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }

    private static String decodeString(int start, int end, int seed) {

        char[] decodedChars = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            // Casting to char keeps the low 16 bits of each XOR, so negative table entries decode
            // the same as their unsigned values.
            decodedChars[i] = (char) (encodedChars[start + i] ^ seed);
        }
        return new String(decodedChars);
    }
}
