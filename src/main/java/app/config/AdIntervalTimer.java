/*
 * Runs a timed period whose total length builds up in preferences, and holds the slot list, daily
 * cap and rotation index loaded from the refresh config. startTimer records a start time once,
 * adds intervalMillis to a stored total, counts today's show and schedules checkInterval on a
 * java.util.Timer. checkInterval compares the time since the start with the stored total. Once the
 * total is reached it stops the timer, clears the stored values and posts an event; otherwise it
 * checks again after intervalMillis. restoreTimer loads the config fields and resumes a period
 * that had not finished earlier.
 */
package app.config;

import android.text.TextUtils;

import app.ads.model.AdSlotConfig;
import app.util.EventMessage;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdIntervalTimer {
    public static AdIntervalTimer instance;
    // 异或编码存储的字符串，由 decode 按区间解出
    private static short[] ENCODED = {5768, 5771, 5764, 5769, 5790, 5786, 5791, 5764, 5789, 5769, 5780, 5782, 5764, 5786,
            5791, 5764, 5791, 5786, 5775, 5790, 5764, 5775, 5780, 5791, 5786, 5762, 5764, 5776, 5790, 5762, 4663, 4660,
            4667, 4662, 4641, 4645, 4640, 4667, 4642, 4662, 4651, 4649, 4667, 4645, 4640, 4667, 4647, 4651, 4657, 4650,
            4656, 4667, 4656, 4651, 4640, 4645, 4669, 4667, 4655, 4641, 4669, 1204, 1207, 1208, 1205, 1186, 1190, 1187,
            1208, 1185, 1205, 1192, 1194, 1208, 1190, 1187, 1208, 1203, 1198, 1194, 1186, 1208, 1196, 1186, 1214, 8638,
            8637, 8626, 8639, 8616, 8620, 8617, 8626, 8619, 8639, 8610, 8608, 8626, 8620, 8617, 8626, 8616, 8611, 8617,
            8626, 8633, 8612, 8608, 8616, 8626, 8614, 8616, 8628, 6576, 2123, 2140, 2143, 2123, 2140, 2122, 2129, 2118,
            2143, 2123, 2134, 2132, 2118, 2123, 2140, 2136, 2141, 2118, 2136, 2141, 2118, 2130, 2140, 2112, 1337, 1338,
            1333, 1336, 1327, 1323, 1326, 1333, 1324, 1336, 1317, 1319, 1333, 1323, 1326, 1333, 1326, 1323, 1342, 1327,
            1333, 1342, 1317, 1326, 1323, 1331, 1333, 1313, 1327, 1331, 901, 902, 905, 900, 915, 919, 914, 905, 912,
            900, 921, 923, 905, 919, 914, 905, 917, 921, 899, 920, 898, 905, 898, 921, 914, 919, 911, 905, 925, 915,
            911, 7160, 7156, 7150, 7157, 7151, 4480, 4483, 4492, 4481, 4502, 4498, 4503, 4492, 4501, 4481, 4508, 4510,
            4492, 4498, 4503, 4492, 4487, 4506, 4510, 4502, 4492, 4504, 4502, 4490, 3710, 3709, 3698, 3711, 3688, 3692,
            3689, 3698, 3691, 3711, 3682, 3680, 3698, 3692, 3689, 3698, 3688, 3683, 3689, 3698, 3705, 3684, 3680, 3688,
            3698, 3686, 3688, 3700, 6929, 6114, 6113, 6126, 6115, 6132, 6128, 6133, 6126, 6135, 6115, 6142, 6140, 6126,
            6128, 6133, 6126, 6117, 6136, 6140, 6132, 6126, 6138, 6132, 6120, 395, 412, 415, 395, 412, 394, 401, 390,
            415, 395, 406, 404, 390, 395, 412, 408, 413, 390, 408, 413, 390, 402, 412, 384, 5491, 5488, 5503, 5490,
            5477, 5473, 5476, 5503, 5478, 5490, 5487, 5485, 5503, 5473, 5476, 5503, 5477, 5486, 5476, 5503, 5492, 5481,
            5485, 5477, 5503, 5483, 5477, 5497, 4642};
    /**
     * Length of one period in milliseconds. Each startTimer call adds it to the stored total and
     * uses it as the timer delay.
     */
    public long intervalMillis;
    public Timer timer;
    /**
     * Set by startTimer and by restoreTimer when it resumes a period; cleared by checkInterval
     * when the period ends.
     */
    public boolean running;
    public List<AdSlotConfig> ads;
    /**
     * Goes up by one on each nextAd call and is reduced modulo the list size when read.
     */
    public int index;  // 当前广告索引
    /**
     * Daily show cap from the config; a value of 0 turns the cap off in canShowAd.
     */
    public int maxCount;
    /**
     * Start of the current period in milliseconds, or 0 when there is none. It is also stored in
     * preferences so checkInterval can reload it.
     */
    public long startTime;

    /**
     * XORs the ENCODED elements from start inclusive to end exclusive with key and returns them as
     * a string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    // 获取单例实例
    public static AdIntervalTimer getInstance() {
        if (instance == null) {
            synchronized (AdIntervalTimer.class) {
                if (instance == null) {
                    instance = new AdIntervalTimer();
                    // Nothing else loads the ad-free period's config and its unfinished period.
                    instance.restoreTimer();
                }
            }
        }
        return instance;
    }

    /**
     * 记录广告展示次数
     * 每日首次展示重置计数，否则累加
     */
    public final void recordShow() {
        // Keeps a date and a per-day count under two preference keys; a date other than today
        // restarts the count at 1.
        String dateKey = decode(0, 30, 5851);
        String lastDate = PrefsHelper.getString(dateKey, "");
        String currentDate = DateUtil.getCurrentDate();
        String countKey = decode(30, 61, 4708);
        if (!lastDate.equals(currentDate)) {
            // 新的一天，重置计数
            PrefsHelper.putInt(countKey, 1);
            PrefsHelper.putString(dateKey, currentDate);
        } else {
            // 同一天，累加计数
            int times = PrefsHelper.getInt(countKey, 0);
            PrefsHelper.putInt(countKey, times + 1);
        }
    }

    /**
     * 检查是否到达广告展示间隔
     */
    public final void checkInterval() {
        String startTimeKey = decode(61, 85, 1255);
        if (startTime == 0) {  // 如果 startTime 为 0，尝试从本地存储读取
            String startTimeStr = PrefsHelper.getString(startTimeKey, "");
            if (!TextUtils.isEmpty(startTimeStr)) {
                startTime = Long.parseLong(startTimeStr);
            }
        }
        String intervalKey = decode(85, 113, 8685);
        String intervalStr = PrefsHelper.getString(intervalKey, decode(113, 114, 6528));
        // Nothing happens, and no timer is scheduled, when there is no start time or the stored
        // total is empty.
        if (startTime != 0 && !TextUtils.isEmpty(intervalStr)) {
            long interval = Long.parseLong(intervalStr);
            // The one-second margin ends the period slightly early. Example: start 10000, total
            // 60000 and now 69500 give 59500 + 1000 ≥ 60000, so the period ends.
            if (Math.abs(System.currentTimeMillis() - startTime) + 1000 >= interval) {
                running = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Clearing startTime and both stored values lets the next startTimer begin a new
                // period from zero.
                startTime = 0;
                PrefsHelper.remove(startTimeKey);
                PrefsHelper.remove(intervalKey);
                EventMessage.post(decode(114, 138, 2073));
            } else {
                // If the total has not been reached, it checks again after another full
                // intervalMillis, not after the exact time remaining.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread. timer is cleared before
                        // checkInterval so that this call or a later startTimer can schedule a new
                        // one.
                        timer = null;
                        checkInterval();
                    }
                }, intervalMillis);
            }
        }
    }

    /**
     * 检查是否可以继续展示广告
     */
    public boolean canShowAd() {
        if (maxCount == 0) return true;
        String lastDate = PrefsHelper.getString(decode(138, 168, 1386), "");
        // A stored date other than today means nothing has been counted today, so the method
        // returns true.
        if (lastDate.equals(DateUtil.getCurrentDate())) {
            int times = PrefsHelper.getInt(decode(168, 199, 982), 0);
            return times < maxCount;
        }
        return true;
    }

    /**
     * 获取下一个广告(实现循环展示)
     */
    public AdSlotConfig nextAd() {
        if (ads == null || ads.size() == 0) {
            return null;
        }
        // Example: with 3 ads and index 4, element 1 is returned and index becomes 5.
        int currentIndex = index % ads.size();
        AdSlotConfig ad = ads.get(currentIndex);
        index++;
        return ad;
    }

    /**
     * 返回格式化后的间隔时间
     */
    public String getCurrentTime() {
        return formatTime(0);
    }

    /**
     * 格式化时间显示
     */
    public String formatTime(long millisUntilFinished) {
        // The argument is used only while intervalMillis is 0; after that the result always
        // formats intervalMillis, whatever is passed in.
        if (intervalMillis == 0) {
            intervalMillis = millisUntilFinished;
        }
        return DateUtil.formatDuration(intervalMillis);
    }

    /**
     * 恢复定时器
     * 根据保存的开始时间恢复未完成的定时任务
     */
    public void restoreTimer() {
        // Loads slots, period length and cap from the refresh config. If the config or its slot
        // list is null, none of these fields change.
        JSONObject config = RemoteConfig.getInstance().getRefreshConfig();
        if (config != null) {
            ads = RemoteConfig.parseBannerSlots(config);
            if (ads != null) {
                intervalMillis = RemoteConfig.getDurationMillis(config); // 毫秒
                maxCount = config.optInt(decode(199, 204, 7067), 0);
                String lastStartTimeStr = PrefsHelper.getString(decode(204, 228, 4563), "");
                String lastIntervalStr = PrefsHelper.getString(decode(228, 256, 3629), decode(256, 257, 6945));
                if (!TextUtils.isEmpty(lastStartTimeStr) && !TextUtils.isEmpty(lastIntervalStr)) {
                    long lastInterval = Long.parseLong(lastIntervalStr);
                    // Example: a stored total of 60000 ms with 20000 ms elapsed schedules
                    // checkInterval to run after 40000 ms.
                    long timeFromLast = Math.abs(System.currentTimeMillis() - Long.parseLong(lastStartTimeStr));
                    if (timeFromLast < lastInterval) {  // 时间间隔未到
                        running = true;
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer = null;
                                checkInterval();
                            }
                        }, Math.abs(timeFromLast - lastInterval));
                    } else {
                        // A stored period that has already run out is cleared without posting the
                        // end event.
                        PrefsHelper.remove(decode(204, 228, 4563));
                        PrefsHelper.remove(decode(228, 256, 3629));
                    }
                }
            }
        }
    }

    /**
     * 获取定时器是否在运行
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 启动定时器
     * 记录开始时间并累加保存的区间时长
     */
    public void startTimer() {
        running = true;
        // A second call during a period keeps the original start and only extends the stored
        // total: two calls with intervalMillis 30000 give a total of 60000 from the first start.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            String startTimeStr = String.valueOf(startTime);
            PrefsHelper.putString(decode(257, 281, 6065), startTimeStr);
        }
        EventMessage.post(decode(281, 305, 473));
        // 计算并保存本次区间的时间
        String intervalKey = decode(305, 333, 5408);
        long currentInterval = Long.parseLong(PrefsHelper.getString(intervalKey, decode(333, 334, 4626)));
        currentInterval += intervalMillis;
        PrefsHelper.putString(intervalKey, String.valueOf(currentInterval));

        // 记录广告展示次数
        recordShow();
        // A timer that is already pending is kept, so only one check is scheduled at a time.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer = null;
                    checkInterval();
                }
            }, intervalMillis);
        }
    }
}
