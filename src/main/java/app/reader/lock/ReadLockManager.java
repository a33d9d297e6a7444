/*
 * Decides when a comic reader interrupts reading with a lock, in either a time mode (adsEnabled)
 * or a chapter-count mode (paused). startReading loads the remote config through parseConfig,
 * which restores or creates the stored ComicReadLockBean and picks the mode, then starts a timer
 * that calls checkTimedLock every 10 seconds. onChapterChanged records each chapter and applies
 * the count or time check, and stopReading resets the counters. State lives in singleton fields,
 * PrefsHelper preferences and LitePal rows, and results reach the ReadCallback as onChapterLocked
 * or onReadLimitReached, with loaded blocking repeats.
 */
package app.reader.lock;

import android.content.ContentValues;
import android.text.TextUtils;

import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicReadLockBean;

import app.account.AppConfig;
import app.account.SettingHelper;
import app.reader.ReadCallback;
import app.config.RemoteConfig;
import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 章节, 阅读锁管理
 */
public class ReadLockManager extends AppConfig {
    /**
     * Rebuilds a string by XOR-ing each short of encodedShorts[start, end) with key; every
     * preference key, column name and marker in this class comes from here, so each call's range
     * and key must match the array.
     */
    private static String decrypt(int start, int end, int key) {
        int len = end - start;
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (encodedShorts[start + i] ^ key);
        }
        return new String(result);
    }

    public static String getStoredKey() {
        return PrefsHelper.getString(decrypt(0, 30, 5217), "");
    }

    /**
     * True when a preference exists under a key made of a fixed prefix, the given id and a fixed
     * suffix; the stored value itself is never read.
     */
    public static boolean isChapterRecorded(String bookId) {
        return PrefsHelper.containsKey(decrypt(30, 64, 9331) + bookId + decrypt(64, 65, 8287));
    }

    public static void saveLastCheckTime(long time) {
        PrefsHelper.putLong(decrypt(65, 94, 7307), time);
    }

    public static void saveStoredKey(String value) {
        PrefsHelper.putString(decrypt(94, 124, 6569), value);
    }

    /**
     * Zero and null mean leave unchanged, so this method cannot write a real 0. The update applies
     * to every ComicReadLockBean row, and any exception is swallowed, so a failed write goes
     * unnoticed.
     */
    public static void saveReadRecord(long readUseTime, long startTime, String chapterIds) {
        try {
            ContentValues values = new ContentValues();
            if (readUseTime != 0) {
                values.put(decrypt(124, 133, 5700), readUseTime);
            }
            if (startTime != 0) {
                values.put(decrypt(133, 144, 2516), startTime);
            }
            if (chapterIds != null) {
                values.put(decrypt(144, 158, 8372), chapterIds);
            }
            LitePal.updateAll(ComicReadLockBean.class, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * currentTime is used as an interval in milliseconds, not a timestamp. In date mode the first
     * call stores today's date and returns false; a non-empty stored date is never overwritten
     * here, so every call on a later day returns true while it stays.
     */
    public static boolean shouldShowReadLock(boolean isFirstLaunch, boolean everyDay, long currentTime) {
        if (isFirstLaunch) {
            String today = DateUtil.getCurrentDate();
            String stored = getStoredKey();
            if (TextUtils.isEmpty(stored)) {
                saveStoredKey(today);
            } else if (!today.equals(stored)) {
                return true;
            }
        } else if (everyDay) {
            if (getLastCheckTime() == 0) {
                saveLastCheckTime(System.currentTimeMillis());
            } else if (Math.abs(System.currentTimeMillis() - getLastCheckTime()) > currentTime) {
                return true;
            }
        }
        return false;
    }

    public static void clearTimeFlag() {
        PrefsHelper.remove(decrypt(158, 187, 188));
    }

    public static void clearIntervalFlag() {
        PrefsHelper.remove(decrypt(187, 217, 646));
    }

    private void timerTask(ReadCallback readCallback) {
        checkTimedLock(readCallback, true);
    }

    //region 静态方法

    public static ReadLockManager getInstance() {
        // Double-checked creation under the class lock; release sets instance to null, so the next
        // call builds a fresh manager.
        if (instance == null) {
            synchronized (ReadLockManager.class) {
                if (instance == null) {
                    instance = new ReadLockManager();
                }
            }
        }
        return instance;
    }

    public static String stripMarker(String input) {
        String delimiter = decrypt(217, 235, 3595);
        // Removes every occurrence of the marker, not just a prefix; empty or null input comes
        // back unchanged.
        if (!TextUtils.isEmpty(input) && input.contains(delimiter)) {
            return input.replace(delimiter, "");
        }
        return input;
    }

    public static long getLastCheckTime() {
        return PrefsHelper.getLong(decrypt(235, 264, 6194), 0);
    }

    //endregion

    /**
     * 开始阅读
     */
    public void startReading(String chapterId, String bookId, ReadCallback readCallback) {
        // subtitle and listener are stored before the early returns, so onChapterChanged and the
        // checks still have them when the feature is off or the config has no items.
        subtitle = chapterId;
        listener = readCallback;
        if (!RemoteConfig.getInstance().isSuspendAvailable()) {
            return;
        }
        parseConfig(RemoteConfig.getInstance().getSuspendConfig());
        if (items == null || items.size() == 0) {
            return;
        }
        // A locked chapter fires onChapterLocked only while isChapterRecorded(chapterId) is false,
        // sets loaded so checkTimedLock stays quiet, and skips the timer below.
        locked = checkChapterRead(chapterId, bookId);
        if (locked) {
            if (!isChapterRecorded(chapterId)) {
                loaded = true;
                if (readCallback != null) {
                    readCallback.onChapterLocked();
                }
            }
        }
        if (locked) {
            return;
        }
        // In count mode the limit is reached when the date or elapsed check passes, or when the
        // saved list holds at least intervalCount ids, and only if isUserChanged is true and the
        // network is up.
        if (paused) {
            if (shouldShowReadLock(neverShow, timedShow, timedIntervalMs)) {
                if (isUserChanged() && NavigationHelper.isNetworkConnected()) {
                    loaded = true;
                    if (readCallback != null) {
                        readCallback.onReadLimitReached();
                    }
                    return;
                }
            }
            String channelIds = getSavedChapterIds();
            if (!TextUtils.isEmpty(channelIds)) {
                String delimiter = decrypt(264, 265, 2422);
                if (channelIds.contains(delimiter)) {
                    // String.split drops trailing empty strings, so a list with the delimiter
                    // after each id yields one part per id; with three ids and intervalCount 3 the
                    // limit fires. A list without the delimiter is never counted.
                    String[] parts = channelIds.split(delimiter);
                    if (parts.length >= intervalCount) {
                        if (isUserChanged() && NavigationHelper.isNetworkConnected()) {
                            loaded = true;
                            if (readCallback != null) {
                                readCallback.onReadLimitReached();
                            }
                        }
                    }
                }
            }
        }
        // Runs at once and then every 10000 ms on the Timer thread; each run calls checkTimedLock
        // with timerTask true, which adds the same 10000 ms to retryDelayMs.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTask(readCallback);
            }
        }, 0, 10000);
    }

    /**
     * 重置阅读锁状态
     */
    public void stopReading(String chapterId, boolean cached) {
        // Past this guard readLockBean is used directly, so parseConfig must already have run
        // through startReading.
        if (items == null || items.size() == 0) {
            return;
        }
        // A cached chapter only blanks a per-chapter preference and clears loaded, leaving
        // counters and mode as they are.
        if (cached) {
            PrefsHelper.putString(decrypt(265, 299, 3266) + chapterId + decrypt(299, 300, 1239), "");
            loaded = false;
            return;
        }
        if (paused) {
            clearPendingIds();
            clearIntervalFlag();
            clearTimeFlag();
            loaded = false;
        }
        // Turns time mode off, restarts the lastShowTime window that isIntervalExpired measures,
        // and sets the accumulated retryDelayMs and the read-id list back to zero and empty.
        adsEnabled = false;
        readLockBean.setInInterval(false);
        lastShowTime = System.currentTimeMillis();
        retryDelayMs = 0;
        title = "";
        if (shownOnLaunch) {
            long currentTime = System.currentTimeMillis();
            PrefsHelper.putLong(decrypt(300, 327, 46), currentTime);
        }
        ContentValues values = new ContentValues();
        values.put(decrypt(327, 337, 3889), adsEnabled);
        values.put(decrypt(337, 346, 6011), lastShowTime);
        values.put(decrypt(346, 357, 1475), retryDelayMs);
        values.put(decrypt(357, 371, 8261), title);
        // The same four values go to every ComicReadLockBean row off the calling thread. Outside
        // count mode, loaded is cleared only when the write finishes, so checkTimedLock stays
        // blocked until then.
        LitePal.updateAllAsync(ComicReadLockBean.class, values).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                loaded = false;
            }
        });
        // With a configured count the manager switches to count mode with an empty pending list,
        // so counting restarts from the next chapter.
        if (intervalCount > 0) {
            paused = true;
            clearPendingIds();
        }
        clearChapterFlag();
    }

    public final void savePendingIds() {
        // 保存按分隔符连接的章节ID
        PrefsHelper.putString(decrypt(371, 406, 3528), channel);
    }

    /**
     * 章节变化
     */
    public void onChapterChanged(String title, String chapterId, boolean tracking, boolean trackChapter) {
        // Needs the listener from startReading and a config with items; a null or empty title is
        // ignored.
        if (listener == null) {
            return;
        }
        if (items == null || items.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String bookKey = stripMarker(title);
        subtitle = bookKey;
        // running is true when the raw title carries the marker; isUserChanged then returns false,
        // which suppresses every limit check that depends on it.
        running = title.contains(decrypt(406, 424, 3137));
        if (tracking) {
            // The arguments are crossed: bookKey goes in as chapterId and chapterId as bookId. A
            // non-empty chapterId is therefore tested for the marker, and the listener is asked
            // about bookKey only when chapterId is empty.
            locked = checkChapterRead(bookKey, chapterId);
            if (locked) {
                if (!isChapterRecorded(bookKey)) {
                    loaded = true;
                    if (listener != null) {
                        listener.onChapterLocked();
                    }
                }
            }
        }
        if (locked) {
            return;
        }
        if (paused) {
            // contains is a substring test, so a key that appears inside a longer stored entry
            // counts as recorded and is not added again.
            boolean isRecorded = !TextUtils.isEmpty(channel) && channel.contains(bookKey);
            if (isRecorded) {
                return;
            }

            String delimiter = decrypt(424, 425, 8300);
            // trackChapter decides whether the key is appended and saved, and tracking decides
            // whether the limit is evaluated. Example: with two keys stored and intervalCount 3, a
            // third new key makes split return three parts and the limit fires.
            if (trackChapter) {
                if (TextUtils.isEmpty(channel)) {
                    channel = bookKey + delimiter;
                } else {
                    channel = channel + bookKey + delimiter;
                }
                savePendingIds();
            }

            if (!TextUtils.isEmpty(channel)) {
                if (tracking) {
                    boolean shouldShow = shouldShowReadLock(neverShow, timedShow, timedIntervalMs)
                            || channel.split(delimiter).length >= intervalCount;
                    if (shouldShow && isUserChanged() && NavigationHelper.isNetworkConnected()) {
                        loaded = true;
                        if (listener != null) {
                            listener.onReadLimitReached();
                        }
                    }
                }
            }
        } else {
            // In time mode this runs the timer check without adding time. It then appends the key
            // once to the field this.title, not the parameter, and saves the list on a CPU pool
            // thread.
            checkTimedLock(listener, false);
            if (TextUtils.isEmpty(this.title) || !this.title.contains(bookKey)) {
                this.title += bookKey + decrypt(424, 425, 8300);
                ThreadPoolManager.getInstance().executeCpu(() -> {
                    saveReadRecord(0, 0, this.title);
                });
            }
        }
    }

    public void disableTracking() {
        // While shownOnLaunch is set the timer keeps checking; otherwise checkTimedLock returns at
        // once until enableTracking.
        if (shownOnLaunch) {
            return;
        }
        enabled = false;
    }

    public void enableTracking() {
        enabled = true;
    }

    public final void checkTimedLock(ReadCallback readCallback, boolean timerTask) {
        // Any guard stops the check, so in count mode retryDelayMs stops growing too; count limits
        // are handled in onChapterChanged instead.
        if (!enabled) {
            return;
        }
        if (loaded) {
            return;
        }
        if (locked) {
            return;
        }
        if (paused) {
            return;
        }
        boolean shouldShow = isIntervalExpired(timerTask);
        if (shouldShow) {
            shouldShow = isUserChanged();
        }
        // loaded records that a lock was shown and blocks further callbacks until stopReading or
        // release clears it.
        loaded = shouldShow;
        if (shouldShow) {
            if (readCallback != null) {
                readCallback.onReadLimitReached();
            }
        }
        if (timerTask) {
            if (readLockBean != null) {
                // Each tick adds the 10000 ms timer period, so after six ticks retryDelayMs is
                // 60000, the value isIntervalExpired compares against its threshold.
                retryDelayMs += 10000;
                saveReadRecord(0, retryDelayMs, null);
            }
        }
    }

    @Override
    public void parseConfig(JSONObject jsonObject) {
        String key = decrypt(425, 443, 4048);
        super.parseConfig(jsonObject);
        // Only the first row is used. A missing row means a fresh start: time mode begins when
        // intervalMs is positive, and the new row stores the current time and the current
        // retryDelayMs.
        readLockBean = LitePal.findFirst(ComicReadLockBean.class);
        if (readLockBean == null) {
            readLockBean = new ComicReadLockBean();
            if (intervalMs > 0) {
                adsEnabled = true;
                readLockBean.setInterval(intervalMs);
                readLockBean.setInInterval(true);
            }
            lastShowTime = System.currentTimeMillis();
            readLockBean.setReadUseTime(retryDelayMs);
            readLockBean.setStartTime(lastShowTime);
            readLockBean.save();
        } else {
            // An existing row restores the start time, accumulated time, read-id list and
            // time-mode flag, so the counters survive a restart.
            lastShowTime = readLockBean.getStartTime();
            retryDelayMs = readLockBean.getReadUseTime();
            title = readLockBean.getReadChapterIds();
            adsEnabled = readLockBean.isInInterval();
        }
        // adsEnabled selects time mode and turns off shownOnLaunch and neverShow. Otherwise count
        // mode starts when intervalCount > 0, using the saved ids.
        if (adsEnabled) {
            shownOnLaunch = false;
            neverShow = false;
        } else {
            if (intervalCount > 0) {
                paused = true;
                channel = getSavedChapterIds();
            }
        }
        try {
            // A stored value that is not an Integer throws on the cast and is only logged, leaving
            // rotateIndex unchanged.
            if (SettingHelper.containsKey(key)) {
                rotateIndex = (Integer) SettingHelper.getValue(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean checkChapterRead(String chapterId, String bookId) {
        // A non-empty bookId decides alone, by containing the marker. Otherwise the listener
        // decides, and a locked chapter not yet flagged has its ComicChapterBean rows matching
        // chapterId updated with the marker. Without either, the chapter counts as unlocked.
        if (!TextUtils.isEmpty(bookId)) {
            return bookId.contains(decrypt(443, 446, 1598));
        } else if (listener != null) {
            boolean read = listener.isChapterLocked(chapterId);
            if (read) {
                if (!isChapterRecorded(chapterId)) {
                    ContentValues values = new ContentValues();
                    values.put(decrypt(446, 456, 1702), decrypt(443, 446, 1598));
                    LitePal.updateAll(ComicChapterBean.class, values, decrypt(456, 463, 319), chapterId);
                }
            }
            return read;
        }
        return false;
    }

    public final boolean isUserChanged() {
        // The first call with a non-empty subtitle stores it as the baseline and returns false;
        // later calls return true only when subtitle differs, so baseline c1 and current c2 give
        // true.
        if (TextUtils.isEmpty(subtitle) || running) {
            return false;
        }
        String key = decrypt(463, 493, 6207);
        String storedValue = PrefsHelper.getString(key, "");
        if (TextUtils.isEmpty(storedValue)) {
            storedValue = subtitle;
            PrefsHelper.putString(key, storedValue);
        }
        return !storedValue.equals(subtitle);
    }

    public final boolean isIntervalExpired(boolean timerTask) {
        try {
            // Without network nothing can expire, and any exception is reported as not expired.
            if (!NavigationHelper.isNetworkConnected()) {
                return false;
            }
            // The threshold is intervalMs in time mode and lastUpdateTime otherwise. With
            // shownOnLaunch a timer tick stamps the start once, and later calls compare the time
            // since that stamp: a threshold of 600000 and a stamp 11 minutes old gives 660000, so
            // expired.
            if (shownOnLaunch) {
                String key = decrypt(493, 520, 7424);
                if (timerTask) {
                    if (!PrefsHelper.containsKey(key)) {
                        PrefsHelper.putLong(key, System.currentTimeMillis());
                    }
                }
                long lastTime = PrefsHelper.getLong(key, 0);
                if (Math.abs(System.currentTimeMillis() - lastTime) > (adsEnabled ? intervalMs : lastUpdateTime)) {
                    return true;
                }
            }
            // The accumulated timer time is compared with the same threshold, so expiry can happen
            // without shownOnLaunch.
            if (retryDelayMs > (adsEnabled ? intervalMs : lastUpdateTime)) {
                return true;
            }
            if (!adsEnabled) {
                int recordCount = 0;
                if (!TextUtils.isEmpty(title)) {
                    String delimiter = decrypt(520, 521, 4866);
                    String[] parts = title.split(delimiter);
                    recordCount = parts.length;
                }
                // Both conditions are needed: the ids in the field title must reach maxRetry, and
                // the time since lastShowTime must exceed cacheExpireMs.
                if (recordCount >= maxRetry && Math.abs(lastShowTime - System.currentTimeMillis()) > cacheExpireMs) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void clearPendingIds() {
        PrefsHelper.remove(decrypt(521, 556, 7678));
        // channel is cleared along with the preference, so onChapterChanged starts a new list.
        channel = null;
    }

    public final void clearChapterFlag() {
        PrefsHelper.remove(decrypt(556, 586, 1030));
    }

    public void release() {
        // Stops the timer and drops the singleton so the next getInstance starts over, then writes
        // rotateIndex back to settings.
        enabled = false;
        loaded = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        instance = null;
        SettingHelper.putValue(decrypt(586, 604, 3729), rotateIndex);
    }

    public final String getSavedChapterIds() {
        return PrefsHelper.getString(decrypt(604, 639, 5062), "");
    }

    public String getLockMessage() {
        // Besides choosing a message, this switches to count mode when a count is configured and
        // no chapter is locked. The count message is formatted with intervalCount and the time
        // message with formatLastUpdate.
        if (locked) {
            return AppUtils2.getStringRes(R.string.nz);
        } else if (intervalCount > 0) {
            paused = true;
        }
        return paused ?
                AppUtils2.getFormattedString(R.string.o0, "" + intervalCount) :
                AppUtils2.getFormattedString(R.string.o3, formatLastUpdate());
    }

    //region 变量

    private static short[] encodedShorts = {5170, 5169, 5182, 5156, 5177, 5173, 5171, 5152, 5182, 5154, 5161, 5152, 5169, 5170, 5182, 5173, 5166, 5157, 5152, 5176, 5182, 5154, 5166, 5164, 5160, 5154, 5182, 5162, 5156, 5176, 9248, 9251, 9260, 9264, 9276, 9278, 9274, 9264, 9260, 9264, 9275, 9266, 9251, 9255, 9270, 9249, 9260, 9277, 9270, 9270, 9271, 9260, 9253, 9274, 9271, 9270, 9276, 9260, 9266, 9271, 9260, 9272, 9270, 9258, 8316, 7384, 7387, 7380, 7374, 7379, 7391, 7385, 7370, 7380, 7368, 7363, 7370, 7387, 7384, 7380, 7363, 7364, 7390, 7385, 7380, 7368, 7364, 7366, 7362, 7368, 7380, 7360, 7374, 7378, 6650, 6649, 6646, 6636, 6641, 6653, 6651, 6632, 6646, 6634, 6625, 6632, 6649, 6650, 6646, 6653, 6630, 6637, 6632, 6640, 6646, 6634, 6630, 6628, 6624, 6634, 6646, 6626, 6636, 6640, 5687, 5680, 5669, 5686, 5680, 5648, 5677, 5673, 5665, 2470, 2481, 2485, 2480, 2433, 2471, 2481, 2432, 2493, 2489, 2481, 8390, 8401, 8405, 8400, 8439, 8412, 8405, 8388, 8384, 8401, 8390, 8445, 8400, 8391, 239, 236, 227, 249, 228, 232, 238, 253, 227, 255, 244, 253, 236, 239, 227, 244, 243, 233, 238, 227, 255, 243, 241, 245, 255, 227, 247, 249, 229, 725, 726, 729, 707, 734, 722, 724, 711, 729, 709, 718, 711, 726, 725, 729, 722, 713, 706, 711, 735, 729, 709, 713, 715, 719, 709, 729, 717, 707, 735, 3655, 3652, 3658, 3663, 3668, 3658, 3663, 3668, 3656, 3651, 3658, 3675, 3679, 3662, 3673, 3668, 3650, 3663, 6241, 6242, 6253, 6263, 6250, 6246, 6240, 6259, 6253, 6257, 6266, 6259, 6242, 6241, 6253, 6266, 6269, 6247, 6240, 6253, 6257, 6269, 6271, 6267, 6257, 6253, 6265, 6263, 6251, 2389, 3217, 3218, 3229, 3201, 3213, 3215, 3211, 3201, 3229, 3201, 3210, 3203, 3218, 3222, 3207, 3216, 3229, 3212, 3207, 3207, 3206, 3229, 3220, 3211, 3206, 3207, 3213, 3229, 3203, 3206, 3229, 3209, 3207, 3227, 1268, 125, 126, 113, 124, 107, 111, 106, 113, 122, 103, 99, 107, 113, 125, 111, 120, 107, 113, 101, 107, 119, 113, 109, 97, 99, 103, 109, 3928, 3935, 3960, 3935, 3909, 3924, 3907, 3911, 3920, 3933, 5896, 5903, 5914, 5897, 5903, 5935, 5906, 5910, 5918, 1457, 1446, 1442, 1447, 1430, 1456, 1446, 1431, 1450, 1454, 1446, 8247, 8224, 8228, 8225, 8198, 8237, 8228, 8245, 8241, 8224, 8247, 8204, 8225, 8246, 3483, 3480, 3479, 3486, 3457, 3469, 3487, 3484, 3463, 3480, 3482, 3469, 3487, 3465, 3482, 3468, 3479, 3467, 3463, 3461, 3457, 3467, 3479, 3467, 3456, 3465, 3480, 3484, 3469, 3482, 3483, 3479, 3459, 3469, 3473, 3085, 3086, 3072, 3077, 3102, 3072, 3077, 3102, 3074, 3081, 3072, 3089, 3093, 3076, 3091, 3102, 3080, 3077, 8271, 3987, 3985, 3987, 3992, 3989, 3983, 3987, 3999, 3997, 3993, 3987, 3983, 3985, 3988, 3983, 3995, 3989, 3977, 1607, 1627, 1613, 1736, 1731, 1731, 1730, 1785, 1749, 1742, 1735, 1748, 1731, 336, 342, 347, 287, 258, 287, 256, 6252, 6255, 6240, 6268, 6256, 6258, 6262, 6268, 6240, 6253, 6266, 6248, 6270, 6253, 6267, 6240, 6268, 6263, 6270, 6255, 6251, 6266, 6253, 6240, 6262, 6267, 6240, 6260, 6266, 6246, 7507, 7504, 7519, 7506, 7493, 7489, 7492, 7519, 7508, 7497, 7501, 7493, 7519, 7507, 7489, 7510, 7493, 7519, 7499, 7493, 7513, 7519, 7491, 7503, 7501, 7497, 7491, 4897, 7597, 7598, 7585, 7592, 7607, 7611, 7593, 7594, 7601, 7598, 7596, 7611, 7593, 7615, 7596, 7610, 7585, 7613, 7601, 7603, 7607, 7613, 7585, 7613, 7606, 7615, 7598, 7594, 7611, 7596, 7597, 7585, 7605, 7611, 7591, 1109, 1110, 1113, 1093, 1097, 1099, 1103, 1093, 1113, 1108, 1091, 1105, 1095, 1108, 1090, 1113, 1093, 1102, 1095, 1110, 1106, 1091, 1108, 1113, 1103, 1090, 1113, 1101, 1091, 1119, 3794, 3792, 3794, 3801, 3796, 3790, 3794, 3806, 3804, 3800, 3794, 3790, 3792, 3797, 3790, 3802, 3796, 3784, 5013, 5014, 5017, 5008, 5007, 4995, 5009, 5010, 5001, 5014, 5012, 4995, 5009, 4999, 5012, 4994, 5017, 4997, 5001, 5003, 5007, 4997, 5017, 4997, 5006, 4999, 5014, 5010, 4995, 5012, 5013, 5017, 5005, 4995, 5023
    };

    /** 单例实例 */
    public static ReadLockManager instance;

    /** 回调监听器 */
    public ReadCallback listener;

    /** 阅读锁状态 */
    public ComicReadLockBean readLockBean;

    /** 是否启用计时检查 */
    public boolean enabled;

    /** 是否锁定中 */
    public boolean locked;

    //endregion
}
