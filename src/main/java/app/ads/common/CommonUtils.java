/*
 * Static helpers for the SDK's UI and text: colour and string resource lookup that swallows
 * failures, list dividers chosen by SdkFacade.isHostEnabled, package launch checks, regex
 * matching, and date parsing and formatting. The time helpers chain together. formatTimeString
 * picks one of two date patterns, parseMillis turns the text into epoch milliseconds, and
 * formatRelativeTime measures that against getAdjustedTimeMillis to build a count-plus-unit
 * string. Fixed strings and patterns are slices of one character table, produced by decodeString.
 * Many methods catch exceptions and return an empty string, 0, null or the input unchanged instead
 * of throwing.
 */
package app.ads.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.TrCommentSdk;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Every decodeString call slices this table; the offsets passed in the methods below are
     * positions in it.
     */
    private static short[] encodedChars = {2727, 17682, 24567, 16744, 22772, 29142, 16556, 16812, 20390, 24052, 25613, 23408,
            -25111, 31066, 6833, 3709, 5845, 5845, 17378, 31971, 16772, 19168, 2758, 2738, 2698, 2709, 2781, 2707, 2759,
            2738, 2698, 2709, 2779, 2707, 2758, 2738, 2698, 2709, 2781, 2707, 2759, 893, 872, 883, 883, 883, 883, 893,
            875, 1137, 1140, 1054, 1138, 1140, 1055, 1026, 1046, 1138, 1140, 1055, 1026, 1046, 1138, 1108, 1046, 1106,
            1035, 4017, 4037, 4093, 4066, 4011, 4068, 4016, 4037, 4093, 4066, 4015, 4068, 4017, 4037, 4093, 4066, 4010,
            4068, 4016, 6608, 6597, 6622, 6622, 6622, 6622, 6622, 6622, 6608, 6598, 3838, 3838, 3838, 3838, 3754, 3786,
            3786, 3754, 3811, 3811, 6485, 7077, 7077, 7077, 7077, 7153, 7057, 7057, 7153, 7096, 7096, 7164, 7060, 7060,
            7142, 7089, 7089, 7142, 7087, 7087, 9557, 9557, 9557, 9557, 9475, 9569, 9569, 9475, 9544, 9544, 9484, 9572,
            9572, 9494, 9537, 9537, 9494, 9567, 9567};

    /**
     * 解密
     *
     * @param offset 保存内容的数组的偏移量
     * @param len    内容在数组中的结束位置（不含）
     * @param key    解密的key
     */
    private static String decodeString(int offset, int len, int key) {
        // Takes the slice from offset up to len (exclusive) and XORs each entry with key.
        char[] cs = new char[len - offset];
        for (int i = 0; i < len - offset; i++) {
            cs[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(cs);
    }

    public static int getColorById(int color) {
        return getColor(getAppContext(), color);
    }

    /**
     * Returns 0 when context is null or the lookup throws, so a caller cannot tell a failed lookup
     * from a colour whose value is 0.
     */
    public static int getColor(Context context, int color) {
        if (context != null) {
            try {
                return ContextCompat.getColor(context, color);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int) 0;
    }


    /**
     * Moves the current time by the gap between the device zone and UTC+8 by rewriting the hour
     * field. For example, at UTC+2 i is 2, then -6, and the hour becomes hour+6; at UTC-5 the hour
     * gets 5+8=13 added. Hours beyond 23 or below 0 roll into the adjacent day.
     */
    public static long getAdjustedTimeMillis() {


        Date nowDate = new Date();
        Date serverDate = new Date();
        // getTimezoneOffset is minutes behind UTC, so negating and dividing by 60 gives whole
        // hours east of UTC.
        int i = -1 * nowDate.getTimezoneOffset() / 60;
        int currentHour = serverDate.getHours();
        // 换算到UTC+8
        if (i < 0) {
            currentHour += (Math.abs(i) + 8);
            serverDate.setHours(currentHour);
        } else {

            i = i - 8;
            serverDate.setHours(currentHour - i);
        }

        return serverDate.getTime();
    }

    /* Date 转化为时间戳 */
    public static long toMillis(final Date date) {
        return date.getTime();
    }

    public static DividerItemDecoration addDivider(Context context, RecyclerView recyclerView) {

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        // The night drawable is used when isHostEnabled returns true, the day drawable otherwise.
        if (SdkFacade.isHostEnabled()) {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.tr_sdk_shape_list_division_line_night));
        } else {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.tr_sdk_shape_list_division_line));
        }

        recyclerView.addItemDecoration(dividerItemDecoration);

        return dividerItemDecoration;

    }

    /**
     * Any failure, including a null app context, gives an empty string.
     */
    public static String getStringFormatted(int resourceId, Object... formatArgs) {


        String result = null;
        try {
            result = getAppContext().getString(resourceId, formatArgs);

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }


    /**
     * Positive seconds mean timeMills lies in the past and select SUFFIX_PAST. The absolute gap is
     * divided by year (365 days), month (30 days), week, day, hour, minute and second in that
     * order, and the first nonzero quotient picks the unit. For example, 90000 seconds gives zero
     * years, months and weeks, then 1 day: unit index 3, count 1.
     */
    public static String formatRelativeTime(long timeMills) {

        final String SEPARATOR = decodeString(0, 1, 2698);
        final String SUFFIX_PAST = decodeString(1, 2, 5983);
        final String SUFFIX_FUTURE = decodeString(2, 3, 3065);

        String[] unitStringSet = null;


        String timeStamp = null;

        long secondsRelative = 0;
        try {
            // If the clock or the arithmetic throws, the result is an empty string.
            secondsRelative = (CommonUtils.getAdjustedTimeMillis() - timeMills) / 1000;
        } catch (Exception e) {

            return "";
        }
        String suffix = secondsRelative > 0 ? SUFFIX_PAST : SUFFIX_FUTURE;
        // The direction is now carried by suffix, so only the magnitude is kept.
        secondsRelative = (long) Math.abs(secondsRelative);


        int matchedUnitIndex = 0;
        int CalculateResult = 0;
        try {
            unitStringSet = new String[]{decodeString(3, 4, 7964), decodeString(4, 6, 5854), decodeString(6, 8, 9907), decodeString(8, 9, 5775), decodeString(9, 11, 507), decodeString(11, 13, 2422), decodeString(13, 14, 136)};

            // 按年、月匹配时附带日期，按周、天匹配时附带时分
            String timeOfDay = null;
            try {
                Calendar calendar = Calendar.getInstance();
                Date dob = new Date(timeMills);
                calendar.setTime(dob);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour24hrs = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                // timeStamp starts as the date; the unit match below decides whether it is kept,
                // replaced by the time of day, or dropped.
                timeStamp = year + SEPARATOR + month + SEPARATOR + day;
                // Minutes below 10 get a one-character prefix from the table.
                timeOfDay = hour24hrs + decodeString(14, 15, 6795) + (minutes < 10 ? decodeString(15, 16, 3661) + minutes : minutes);
            } catch (Exception e) {
                e.printStackTrace();

                timeOfDay = null;
            }

            int currDateIndex = 0;
            // Unit lengths in seconds, largest first; each index here also selects the matching
            // entry of unitStringSet.
            long[] arrayOfLong = new long[]{60 * 60 * 24 * 365, 60 * 60 * 24 * 30, 60 * 60 * 24 * 7, 60 * 60 * 24, 60 * 60, 60, 1};
            for (currDateIndex = 0; currDateIndex < arrayOfLong.length; currDateIndex++) {
                CalculateResult = (int) Math.floor(secondsRelative / arrayOfLong[currDateIndex]);
                if (CalculateResult != 0) {

                    matchedUnitIndex = currDateIndex;

                    // Indexes 0 and 1 keep the date, 2 and 3 switch to the time of day, and 4 and
                    // above drop the stamp.
                    if (currDateIndex <= 1) {
                        break;
                    } else if (currDateIndex <= 3) {
                        timeStamp = timeOfDay;
                    } else {
                        timeStamp = null;
                    }
                    break;

                }

            }

            // 相差不足一秒
            if (CalculateResult == 0) {
                return "";
            }


            String relativeTime = "";

            // A gap of one or two days uses a fixed word instead of count plus unit. Every other
            // case joins count, unit, suffix and, when a stamp is present, a separator and the
            // stamp.
            if (matchedUnitIndex == 3 && CalculateResult == 1) {
                relativeTime = decodeString(18, 20, 9674) + (!TextUtils.isEmpty(timeStamp) ? decodeString(16, 18, 5877) + timeStamp : "");
                return relativeTime;
            } else if (matchedUnitIndex == 3 && CalculateResult == 2) {
                relativeTime = decodeString(20, 22, 5065) + (!TextUtils.isEmpty(timeStamp) ? decodeString(16, 18, 5877) + timeStamp : "");
                return relativeTime;
            } else {
                relativeTime = CalculateResult + unitStringSet[matchedUnitIndex] + suffix + (!TextUtils.isEmpty(timeStamp) ? decodeString(16, 18, 5877) + timeStamp : "");
                return relativeTime;
            }
        } catch (Exception e) {


            return "";
        }
    }


    /**
     * Rewrites every match of a fixed regex with a fixed replacement; null or empty input, and any
     * regex failure, return the input unchanged.
     */
    public static String replacePattern(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                text = text.replaceAll(decodeString(22, 41, 2798), decodeString(41, 49, 857));
            }
        } catch (Exception e) {

        }
        return text;
    }


    /**
     * Returns null when parsing fails or the pattern is invalid; the formatter uses the default
     * locale.
     */
    public static Date parseDate(String date, String pattern) {
        Date result = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            result = df.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * True only for a non-empty package name that has a launch intent; context must be non-null.
     */
    public static boolean isAppInstalled(Context context, String uri) {

        boolean resultOfisAppInstalled = false;
        if (!TextUtils.isEmpty(uri) && context.getPackageManager().getLaunchIntentForPackage(uri) != null) {
            resultOfisAppInstalled = true;
        }


        return resultOfisAppInstalled;
    }

    public static boolean matchesDefaultPattern(CharSequence input) {
        return matchesPattern(decodeString(49, 67, 1071), input);
    }


    /**
     * Requires the whole input to match; null or empty input is false without running the regex.
     */
    public static boolean matchesPattern(final String pattern, CharSequence input) {
        if (input != null && input.length() > 0) {
            if (Pattern.matches(pattern, input)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the text does not parse, so a bad string reaches formatRelativeTime as the
     * epoch.
     */
    public static long parseMillis(final String d, final String type) {


        try {
            Date date = parseDate(d, type);
            if (date != null) {
                return toMillis(date);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


        return 0;
    }


    public static Context getAppContext() {

        return TrCommentSdk.getAppContext();

    }

    /**
     * Only NotFoundException is caught, so a null app context still throws.
     */
    public static String getStringRes(int code) {

        String result = null;
        try {
            result = getAppContext().getResources().getString(code);

        } catch (Resources.NotFoundException e) {

            e.printStackTrace();
            result = "";
        }

        return result;
    }


    /**
     * Names matching the default pattern are rewritten first and then cut to at most 15
     * characters. Null input throws inside the try and comes back as null.
     */
    public static String shortenName(String name) {

        try {
            if (!TextUtils.isEmpty(name)) {
                if (matchesDefaultPattern(name)) {
                    name = name.replaceAll(decodeString(67, 86, 3993), decodeString(86, 96, 6644));
                }
            }

            if ((name.length()) > 15) {
                name = name.substring(0, 15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Uses a fixed pattern from the table; d must be non-null.
     */
    public static String formatDate(Date d) {
        SimpleDateFormat formatter = new SimpleDateFormat(decodeString(96, 106, 3719));
        return formatter.format(d);
    }

    /**
     * Any exception from the lookup or from starting the activity is swallowed.
     */
    public static void launchApp(Context context, String packageName) {

        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static String formatNow() {


        Date nowDate = new Date();

        return formatDate(nowDate);

    }

    /**
     * Uses MARKED_PATTERN when the string contains a one-character marker and PLAIN_PATTERN
     * otherwise. A null string throws in contains and is returned as is.
     */
    public static String formatTimeString(String timeString) {

        String formatedTimeString = "";
        String timePatternMarknum = null;
        final String MARKED_PATTERN = decodeString(107, 126, 7132);
        final String PLAIN_PATTERN = decodeString(126, 145, 9516);

        try {

            if (timeString.contains(decodeString(106, 107, 6520))) {
                timePatternMarknum = MARKED_PATTERN;

            } else {
                timePatternMarknum = PLAIN_PATTERN;

            }

            try {
                // parseMillis and formatRelativeTime both catch their own failures, so this inner
                // catch only sees unexpected errors.
                formatedTimeString = formatRelativeTime(parseMillis(timeString, timePatternMarknum));


            } catch (Exception e) {
                e.printStackTrace();
                formatedTimeString = timeString;
            }


        } catch (Exception e) {
            e.printStackTrace();
            formatedTimeString = timeString;
        }


        return formatedTimeString;
    }
}
