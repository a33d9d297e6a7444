/*
 * Decides when reading must stop, either because a chapter is locked or because reading time or
 * chapter count passes limits read from remote configuration, and reports this through a
 * ReadCallback. startReading loads the configuration with parseConfig and restores or creates the
 * ReadLockBean row. It then checks the chapter and the chapter-count mode, and starts a timer that
 * calls checkAndLock every ten seconds. onReadChapter records each chapter read, in preferences
 * while paused (count mode) or in the bean's title list otherwise, and finishReading resets the
 * counters once a limit has been handled. State is shared through the singleton, the inherited
 * AppConfig fields, preferences and the database row.
 */
package app.account;

import android.content.ContentValues;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.ReadLockBean;

import app.config.RemoteConfig;
import app.image.ThreadPoolManager;
import app.reader.ReadCallback;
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
 * 章节阅读管理
 */
public class ReadLockManager extends AppConfig {


	/**
	 * Created lazily by getInstance and set to null by release, so the next getInstance builds a
	 * new manager with fresh state.
	 */
	public static ReadLockManager instance;
	/**
	 * Read only through decode; each preference key, column name and separator below is one slice
	 * of this table.
	 */
	private static short[] ENCODED = {5199, 5196, 5187, 5202, 5203, 5194, 5209, 5200, 5187, 5215, 5204, 5213, 5196, 5192,
			5209, 5198, 5187, 5202, 5209, 5209, 5208, 5187, 5194, 5205, 5208, 5209, 5203, 5187, 5213, 5208, 5187, 5207,
			5209, 5189, 2441, 3929, 3930, 3925, 3919, 3922, 3934, 3928, 3915, 3925, 3913, 3906, 3915, 3930, 3929, 3925,
			3906, 3909, 3935, 3928, 3925, 3905, 3919, 3923, 4423, 4420, 4427, 4433, 4428, 4416, 4422, 4437, 4427, 4439,
			4444, 4437, 4420, 4423, 4427, 4416, 4443, 4432, 4437, 4429, 4427, 4447, 4433, 4429, 3965, 3962, 3951, 3964,
			3962, 3930, 3943, 3939, 3947, 1962, 1981, 1977, 1980, 1933, 1963, 1981, 1932, 1969, 1973, 1981, 4159, 4136,
			4140, 4137, 4110, 4133, 4140, 4157, 4153, 4136, 4159, 4100, 4137, 4158, 7557, 7558, 7561, 7571, 7566, 7554,
			7556, 7575, 7561, 7573, 7582, 7575, 7558, 7557, 7561, 7582, 7577, 7555, 7556, 7561, 7581, 7571, 7567, 4308,
			4311, 4312, 4290, 4319, 4307, 4309, 4294, 4312, 4292, 4303, 4294, 4311, 4308, 4312, 4307, 4296, 4291, 4294,
			4318, 4312, 4300, 4290, 4318, 4354, 4353, 4367, 4362, 4369, 4367, 4362, 4369, 4365, 4358, 4367, 4382, 4378,
			4363, 4380, 4369, 4359, 4362, 5307, 5304, 5303, 5293, 5296, 5308, 5306, 5289, 5303, 5291, 5280, 5289, 5304,
			5307, 5303, 5280, 5287, 5309, 5306, 5303, 5283, 5293, 5297, 3140, 3143, 3144, 3154, 3151, 3139, 3141, 3158,
			3144, 3156, 3167, 3158, 3143, 3140, 3144, 3139, 3160, 3155, 3158, 3150, 3144, 3164, 3154, 3150, 5680, 7833,
			7834, 7829, 7812, 7813, 7836, 7823, 7814, 7829, 7817, 7810, 7819, 7834, 7838, 7823, 7832, 7829, 7812, 7823,
			7823, 7822, 7829, 7836, 7811, 7822, 7823, 7813, 7829, 7819, 7822, 7829, 7809, 7823, 7827, 9860, 1117, 1118,
			1105, 1116, 1099, 1103, 1098, 1105, 1114, 1095, 1091, 1099, 1105, 1117, 1103, 1112, 1099, 1105, 1093, 1099,
			1111, 8742, 8737, 8710, 8737, 8763, 8746, 8765, 8761, 8750, 8739, 9117, 9114, 9103, 9116, 9114, 9146, 9095,
			9091, 9099, 9670, 9681, 9685, 9680, 9697, 9671, 9681, 9696, 9693, 9689, 9681, 1841, 1830, 1826, 1831, 1792,
			1835, 1826, 1843, 1847, 1830, 1841, 1802, 1831, 1840, 2305, 2306, 2317, 2308, 2331, 2327, 2309, 2310, 2333,
			2306, 2304, 2327, 2309, 2323, 2304, 2326, 2317, 2321, 2330, 2323, 2306, 2310, 2327, 2304, 2305, 2317, 2329,
			2327, 2315, 4907, 4904, 4902, 4899, 4920, 4902, 4899, 4920, 4900, 4911, 4902, 4919, 4915, 4898, 4917, 4920,
			4910, 4899, 2370, 7354, 7352, 7354, 7345, 7356, 7334, 7351, 7350, 7343, 7356, 7349, 7334, 7352, 7357, 7334,
			7346, 7356, 7328, 5648, 5644, 5658, 4320, 4331, 4331, 4330, 4305, 4349, 4326, 4335, 4348, 4331, 3099, 3101,
			3088, 3156, 3145, 3156, 3147, 491, 488, 487, 502, 503, 494, 509, 500, 487, 490, 509, 495, 505, 490, 508,
			487, 507, 496, 505, 488, 492, 509, 490, 487, 497, 508, 487, 499, 509, 481, 3979, 3976, 3975, 3978, 3997,
			3993, 3996, 3975, 3980, 3985, 3989, 3997, 3975, 3979, 3993, 3982, 3997, 3975, 3987, 3997, 3969, 6235, 3924,
			3927, 3928, 3921, 3918, 3906, 3920, 3923, 3912, 3927, 3925, 3906, 3920, 3910, 3925, 3907, 3928, 3908, 3919,
			3910, 3927, 3923, 3906, 3925, 3924, 3928, 3916, 3906, 3934, 3771, 3768, 3767, 3750, 3751, 3774, 3757, 3748,
			3767, 3770, 3757, 3775, 3753, 3770, 3756, 3767, 3755, 3744, 3753, 3768, 3772, 3757, 3770, 3767, 3745, 3756,
			3767, 3747, 3757, 3761, 6026, 6024, 6026, 6017, 6028, 6038, 6023, 6022, 6047, 6028, 6021, 6038, 6024, 6029,
			6038, 6018, 6028, 6032, 1278, 1277, 1266, 1275, 1252, 1256, 1274, 1273, 1250, 1277, 1279, 1256, 1274, 1260,
			1279, 1257, 1266, 1262, 1253, 1260, 1277, 1273, 1256, 1279, 1278, 1266, 1254, 1256, 1268};
	public ReadCallback callback;
	/**
	 * Gate for checkAndLock; enable sets it, and disable leaves it true while shownOnLaunch is
	 * set.
	 */
	public boolean enabled;
	public boolean locked; //此章节被锁
	/**
	 * When true, isTimeLimitReached returns false before any other check.
	 */
	public boolean paused2;
	/**
	 * In-memory copy of the first ReadLockBean row, assigned in parseConfig, which must run before
	 * finishReading's non-finish branch uses it.
	 */
	public ReadLockBean lockBean;

	/**
	 * 解码混淆存储的字符串
	 */
	private static String decode(int start, int end, int key) {
		// Each output char is ENCODED[start + i] XORed with key, so the result has end - start
		// chars; a range of one entry gives a one-character string, as used for the separators.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (ENCODED[start + i] ^ key);
		}
		return new String(chars);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setPaused(boolean paused2) {
		this.paused2 = paused2;
	}

	public static ReadLockManager getInstance() {
		// The second null check inside the lock keeps two racing threads from each creating a
		// manager.
		if (instance == null) {
			synchronized (ReadLockManager.class) {
				if (instance == null) {
					instance = new ReadLockManager();
				}
			}
		}
		return instance;
	}

	public void startReading(String bookName, String chapterId, ReadCallback callback) {
		this.subtitle = bookName;
		this.callback = callback;
		// When the remote feature is unavailable nothing is checked and no timer is started.
		if (RemoteConfig.getInstance().isCornerAvailable()) {
			parseConfig(RemoteConfig.getInstance().getCornerConfig());
			// No configured items means no rules apply, so the method returns before any lock
			// check or timer.
			if (items == null || items.size() == 0) {
				return;
			}
			locked = checkChapterLock(bookName, chapterId);
			// The callback fires only when the book has no saved lock flag, but a locked chapter
			// returns below either way.
			if (locked && !hasLockFlag(bookName)) {
				loaded = true;
				if (callback != null) {
					callback.onChapterLocked();
				}
			}
			if (locked) {
				//不检测其它
				return;
			}
			if (paused) {
				// In count mode the date or interval rule is tried first, and it also needs a
				// changed book and a network connection.
				if (checkLockCondition(neverShow, timedShow, timedIntervalMs) && isBookChanged() && NavigationHelper.isNetworkConnected()) {
					loaded = true;
					if (callback != null) {
						callback.onReadLimitReached();
					}
					return;
				} else {
					//章节数判断
					String chapterIds = getChapterIds();
					if (!TextUtils.isEmpty(chapterIds)) {
						String separator = decode(228, 229, 5651);
						// Chapter ids are joined with the separator, so three recorded ids split
						// into three parts and reach an intervalCount of 3; the contains check
						// skips a single id with no separator.
						if (chapterIds.contains(separator) && chapterIds.split(separator).length >= intervalCount && isBookChanged() && NavigationHelper.isNetworkConnected()) {
							loaded = true;
							if (callback != null) {
								callback.onReadLimitReached();
							}
						}
					}
				}
			}

			// The task runs on the Timer's own thread, first at once and then every 10 seconds.
			refreshTimer = new Timer();
			//设置定时任务
			refreshTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					timerTask(callback);
				}
			}, 0, 10 * 1000);
		}
	}


	public void finishReading(String chapterId, boolean finish) {
		if (items == null || items.size() == 0) {
			return;
		}
		if (finish) {
			// Finishing clears a per-chapter preference by writing an empty string under a key
			// built around chapterId, and allows the next limit to be reported.
			PrefsHelper.putString(decode(229, 263, 7882) + chapterId + decode(263, 264, 9895), "");
			loaded = false;
		} else {
			if (paused) {
				// In count mode the chapter list, use time and interval preferences are cleared so
				// counting starts again.
				resetChapterIds();
				clearUseTime();
				clearInterval();
				loaded = false;
			}
			//启动阅读累计时间
			adsEnabled = false;
			// Reading accounting restarts: interval mode off, start time now, use time zero,
			// chapter list empty; the same four values are written to every ReadLockBean row
			// below.
			lockBean.setInInterval(adsEnabled);
			lastShowTime = System.currentTimeMillis();
			retryDelayMs = 0;
			title = "";
			if (shownOnLaunch) {
				long todayTimeMillis = System.currentTimeMillis();
				// Only in launch mode is the current time stored, under its own preference key.
				PrefsHelper.putLong(decode(264, 285, 1038), todayTimeMillis);
			}
			ContentValues values = new ContentValues();
			values.put(decode(285, 295, 8783), adsEnabled);
			values.put(decode(295, 304, 9198), lastShowTime);
			values.put(decode(304, 315, 9652), retryDelayMs);
			values.put(decode(315, 329, 1859), title);

			// The write is asynchronous; loaded is set false again once it completes.
			LitePal.updateAllAsync(ReadLockBean.class, values).listen(new UpdateOrDeleteCallback() {
				@Override
				public void onFinish(int rowsAffected) {
					loaded = false;
				}
			});
			//开启用户阅读几章后锁屏
			if (intervalCount > 0) {
				// A positive intervalCount switches back to count mode with an empty chapter list.
				paused = true;
				resetChapterIds();
			}
			clearStartTime();
		}
	}

	public final void checkAndLock(ReadCallback callback, boolean update) {
		// Returns early when disabled, when a limit was already reported (loaded), when the
		// chapter is locked or when in count mode.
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
		loaded = isTimeLimitReached(update);
		// A reached limit is dropped unless isBookChanged reports a book different from the saved
		// one.
		if (loaded && !isBookChanged()) {
			loaded = false;
		}
		if (loaded && callback != null) {
			callback.onReadLimitReached();
		}
		if (update && lockBean != null) {
			// On the timer path 10 seconds, matching the timer period, are added whether or not a
			// limit was reached: 50000 ms becomes 60000 ms and is stored, while start time and
			// chapters stay unchanged.
			retryDelayMs = retryDelayMs + 10 * 1000;
			updateReadRecord(0, retryDelayMs, null);
		}

	}

	@Override
	public void parseConfig(JSONObject item) {
		// The base class fills the inherited fields first, because intervalMs and intervalCount
		// are read below.
		super.parseConfig(item);
		final String key = decode(377, 395, 7417);

		lockBean = LitePal.findFirst(ReadLockBean.class);
		// First run: a new row is saved, starting in interval mode when intervalMs is positive.
		if (lockBean == null) {
			lockBean = new ReadLockBean();
			if (intervalMs > 0) {
				adsEnabled = true;
				lockBean.setInterval(intervalMs);
				lockBean.setInInterval(adsEnabled);
			}
			lastShowTime = System.currentTimeMillis();
			lockBean.setReadUseTime(retryDelayMs);
			lockBean.setStartTime(lastShowTime);
			lockBean.save();
		} else {
			// Otherwise start time, accumulated time, chapter list and interval flag are restored
			// from the row.
			lastShowTime = lockBean.getStartTime();
			retryDelayMs = lockBean.getReadUseTime();
			title = lockBean.getReadChapterIds();
			adsEnabled = lockBean.isInInterval();
		}

		// Interval mode clears the launch and date flags; otherwise a positive intervalCount
		// enables count mode with the saved chapter ids.
		if (adsEnabled) {
			//复位
			shownOnLaunch = false;
			neverShow = false;
		} else if (intervalCount > 0) {
			paused = true;
			channel = getChapterIds();
		}

		try {
			// A missing key leaves rotateIndex unchanged; a value that fails the Integer cast is
			// printed and ignored.
			if(SettingHelper.containsKey(key)){
				rotateIndex = (Integer) SettingHelper.getValue(key);
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	public final boolean checkChapterLock(String bookName, String chapterId) {
		final String lockFlag = decode(395, 398, 5737);
		// Without a chapterId the callback decides; a newly locked book with no lock flag has
		// every ChapterBean row with that book name tagged with the marker. With no callback the
		// result is false.
		if (TextUtils.isEmpty(chapterId)) {
			if (callback != null) {
				boolean lock = callback.isChapterLocked(bookName);
				if (lock && !hasLockFlag(bookName)) {
					ContentValues values = new ContentValues();
					values.put(decode(398, 408, 4238), lockFlag);
					LitePal.updateAll(ChapterBean.class, values, decode(408, 415, 3188), bookName);
				}
				return lock;
			}
			return false;
		} else {
			// With a chapterId, the chapter counts as locked when the id contains the marker
			// string.
			return chapterId.contains(lockFlag);
		}
	}

	/**
	 * 是否切换了书籍
	 */
	public final boolean isBookChanged() {
		// The first call with a book name saves it and returns false; later calls return true only
		// when the current name differs. An empty name or running gives false.
		if (!TextUtils.isEmpty(subtitle) && !running) {
			final String key = decode(415, 445, 440);
			String bookName = PrefsHelper.getString(key, "");
			if (TextUtils.isEmpty(bookName)) {
				bookName = subtitle;
				PrefsHelper.putString(key, bookName);
			}
			return !bookName.equals(subtitle);
		}
		return false;
	}

	/**
	 * 是否达到时间限制
	 *
	 * @param update 更新状态
	 */
	public final boolean isTimeLimitReached(boolean update) {
		// Any exception while checking is treated as no limit.
		try {
			if (paused2) {
				return false;
			}
			if (!NavigationHelper.isNetworkConnected()) {
				return false;
			}
			// In launch mode the timer path stores the first check time; the limit is intervalMs
			// in interval mode, else lastUpdateTime. With intervalMs 600000 and a time stored
			// 700000 ms ago, the result is true.
			if (shownOnLaunch) {
				final String key = decode(445, 466, 4056);
				if (update && !PrefsHelper.containsKey(key)) {
					PrefsHelper.putLong(key, System.currentTimeMillis());
				}
				long lastTime = PrefsHelper.getLong(key, 0);
				long time = adsEnabled ? intervalMs : lastUpdateTime;
				if (Math.abs(System.currentTimeMillis() - lastTime) > time) {
					return true;
				}
			}
			//累计阅读时间
			long time = adsEnabled ? intervalMs : lastUpdateTime;
			// The same limit is then compared with the accumulated reading time.
			if (retryDelayMs > time) {
				return true;
			}
			//阅读章数
			if (!adsEnabled) {
				int chapters = 0;
				if (!TextUtils.isEmpty(title)) {
					String[] ids = title.split(decode(466, 467, 6264));
					chapters = ids.length;
				}
				// Outside interval mode, reading at least maxRetry chapters also counts, once more
				// than cacheExpireMs has passed since lastShowTime.
				if (chapters >= maxRetry && Math.abs(lastShowTime - System.currentTimeMillis()) > cacheExpireMs) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * 重置为下次锁屏阅读
	 */
	public void resetChapterIds() {
		// Clears both the saved and the in-memory count-mode chapter list.
		final String key = decode(467, 496, 3847);
		PrefsHelper.remove(key);
		channel = null;
	}

	/**
	 * 清除启动阅读开始时间
	 */
	public final void clearStartTime() {
		final String key = decode(496, 526, 3816);
		PrefsHelper.remove(key);
	}

	public void release() {
		enabled = false;
		loaded = false;
		// The timer is cancelled so no further checks run after release; rotateIndex is then
		// saved.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		instance = null;
		SettingHelper.putValue(decode(526, 544, 6089), rotateIndex);
	}

	public final String getChapterIds() {
		// Returns an empty string, not null, when nothing is saved.
		return PrefsHelper.getString(decode(544, 573, 1197), "");
	}

	public static boolean checkLockCondition(boolean forbidden, boolean interval, long alertTime) {
		// Date mode: the first call saves today's date and returns false, and any later day
		// returns true. Interval mode: the first call saves now and returns true after alertTime
		// ms. With neither, false.
		if (forbidden) {
			String currentDate = DateUtil.getCurrentDate();
			String readKey = getSavedKey();
			if (TextUtils.isEmpty(readKey)) {
				saveReadKey(currentDate);
			} else if (!currentDate.equals(readKey)) {
				return true;
			}
		} else if (interval) {
			//时间间隔 开启后为锁屏
			long timestamp = getSavedTimestamp();
			if (timestamp == 0) {
				saveTimestamp(System.currentTimeMillis());
			} else {
				if (Math.abs(System.currentTimeMillis() - timestamp) > alertTime) {
					return true;
				}
			}
		}
		return false;
	}

	public static long getSavedTimestamp() {
		final String key = decode(181, 204, 5352);
		// A missing timestamp reads as 0, which checkLockCondition treats as not yet started.
		long savedTimestamp = PrefsHelper.getLong(key, 0);
		return savedTimestamp;
	}

	public static void saveTimestamp(long timestamp) {
		final String key = decode(35, 58, 3850);
		PrefsHelper.putLong(key, timestamp);
	}

	public static void saveReadKey(String key) {
		final String readKey = decode(58, 82, 4372);
		PrefsHelper.putString(readKey, key);
	}

	public static void clearInterval() {
		final String key = decode(116, 139, 7638);
		PrefsHelper.remove(key);
	}

	public static void clearUseTime() {
		final String key = decode(139, 163, 4231);
		PrefsHelper.remove(key);
	}

	/**
	 * 开始统计
	 */
	private void timerTask(ReadCallback callback) {
		// Runs on the Timer thread with update true, so each tick both evaluates and adds time.
		checkAndLock(callback, true);
	}

	public static String stripSeparator(String str) {
		if (!TextUtils.isEmpty(str)) {
			// Every occurrence of a fixed substring is removed; null or empty input is returned as
			// is.
			str = str.replace(decode(163, 181, 4430), "");
		}
		return str;
	}

	public static String getSavedKey() {
		final String readKey = decode(204, 228, 3095);
		return PrefsHelper.getString(readKey, "");
	}

	public static boolean hasLockFlag(String bookName) {
		// Only the presence of the book-specific key matters, not its value.
		return PrefsHelper.containsKey(decode(0, 34, 5148) + bookName + decode(34, 35, 2474));
	}

	/**
	 * 章节阅读
	 *
	 * @param checkLocked   需要判断是否锁章
	 * @param trackReadList 记录已读章节 用于累计章节阅读量
	 */
	public void onReadChapter(String title, String chapterId, boolean checkLocked, boolean trackReadList) {
		// Nothing is recorded without a callback, configuration items or a title.
		if (callback == null) {
			return;
		}
		if (items == null || items.size() == 0) {
			return;
		}
		if (TextUtils.isEmpty(title)) {
			return;
		}
		this.subtitle = stripSeparator(title);
		// A title containing a fixed substring sets running, which makes isBookChanged return
		// false.
		running = title.contains(decode(358, 376, 4967));

		if (checkLocked) {
			locked = checkChapterLock(this.subtitle, chapterId);
			if (locked && !hasLockFlag(this.subtitle)) {
				loaded = true;
				if (callback != null) {
					callback.onChapterLocked();
				}
			}
		}
		if (locked) {
			return;
		}
		final String separator = decode(376, 377, 2401);
		//没到章节限制 或 达到章节限制
		if (paused) {
			//已解锁
			if (!TextUtils.isEmpty(channel) && channel.contains(this.subtitle)) {
				return;
			}
			if (trackReadList) {
				//记录读过的章节序号
				if (TextUtils.isEmpty(channel)) {
					channel = this.subtitle + separator;
				} else {
					channel += this.subtitle + separator;
				}
				// Saved to preferences, so getChapterIds and later sessions see the same list.
				persistPendingIds();
			}

			// A limit needs a recorded list, checkLocked, either the date/interval rule or enough
			// chapters, a changed book and a network connection.
			if (!TextUtils.isEmpty(channel) && checkLocked && (checkLockCondition(neverShow, timedShow, timedIntervalMs) || channel.split(separator).length >= intervalCount) && isBookChanged() && NavigationHelper.isNetworkConnected()) {
				loaded = true;
				if (callback != null) {
					callback.onReadLimitReached();
				}
			}
			// Count mode never reaches the time checks below.
			return;
		}

		// With update false this only evaluates the limit and adds no reading time.
		checkAndLock(callback, false);
		//记录已读章节
		if (TextUtils.isEmpty(this.title) || !this.title.contains(this.subtitle)) {
			this.title = this.title + this.subtitle + separator;
			ThreadPoolManager.getInstance().executeCpu(() -> updateReadRecord(0, 0, this.title));
		}
	}

	public void disable() {
		// Launch mode keeps checks enabled.
		if (shownOnLaunch) {
			return;
		}
		enabled = false;
	}

	public void enable() {
		enabled = true;
	}

	/**
	 * 更新阅读记录
	 */
	public static void updateReadRecord(long lastShowTime, long retryDelayMs, String title) {
		try {
			ContentValues values = new ContentValues();
			// Zero or empty arguments are left out, so only the given columns change on every row;
			// failures are ignored.
			if (lastShowTime != 0) {
				values.put(decode(82, 91, 3854), lastShowTime);
			}
			if (retryDelayMs != 0) {
				values.put(decode(91, 102, 2008), retryDelayMs);
			}
			if (!TextUtils.isEmpty(title)) {
				values.put(decode(102, 116, 4173), title);
			}
			LitePal.updateAll(ReadLockBean.class, values);
		} catch (Exception e) {
		}
	}

	/**
	 * 保存已读章节记录
	 */
	public final void persistPendingIds() {
		final String channel2 = this.channel;
		PrefsHelper.putString(decode(329, 358, 2386), channel2);
	}

	public String getLockMessage() {
		if (locked) {
			return AppUtils2.getString(R.string.nz);
		}
		// Choosing the message switches to count mode when intervalCount is positive, so the
		// locked text wins, then the chapter-count text, and otherwise the time text.
		if (intervalCount > 0) {
			paused = true;
		}
		if (paused) {
			return AppUtils2.formatString(R.string.o0, "" + intervalCount);
		}
		return AppUtils2.formatString(R.string.o3, formatLastUpdate());
	}

}
