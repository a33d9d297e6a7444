/*
 * Records download ids paired with a host value read from a JSON string, so callers can ask
 * whether the same pair was stored within the last fourteen days. A lazily created singleton opens
 * the database through DatabaseHelper. insert writes a row stamped with the current time and then
 * calls deleteExpired to remove old rows for that pair. exists checks for matching rows against
 * the same cutoff. exists, insert and deleteExpired each check first that the database is open, so
 * a failed open turns them all into no-ops, with exists returning false.
 */
package com.ss.android.downloadlib.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONObject;

public class EventCache {
	private static short[] encoded = {8929, 8910, 8907, 8897, 8905, 8935, 8916, 8903, 8908, 8918, 8938, 8903, 8910, 8914, 8903, 8912, 6599, 6608, 6596, 6634, 6620, 6609, 7134, 7107, 7111, 7119, 7050, 7062, 7050, 7061, 7050, 7147, 7140, 7150, 7050, 7115, 7118, 7157, 7107, 7118, 7050, 7063, 7050, 7061, 7050, 7147, 7140, 7150, 7050, 7128, 7119, 7131, 7157, 7107, 7118, 7050, 7063, 7050, 7061, 2228, 2235, 2238, 2228, 2236, 2184, 2226, 2209, 2226, 2233, 2211, 5375, 5352, 5372, 5330, 5348, 5353, 6723, 6726, 6781, 6731, 6726, 4786, 4783, 4779, 4771, 741, 746, 751, 741, 749, 729, 739, 752, 739, 744, 754, 3901, 3890, 3895, 3901, 3893, 3841, 3899, 3880, 3899, 3888, 3882, 3841, 3885, 3881, 3895, 3882, 3901, 3894, 9450, 9469, 9449, 9415, 9457, 9468, 3516, 3489, 3493, 3501, 3560, 3574, 3560, 3575, 3560, 3465, 3462, 3468, 3560, 3497, 3500, 3479, 3489, 3500, 3560, 3573, 3560, 3575, 3560, 3465, 3462, 3468, 3560, 3514, 3501, 3513, 3479, 3489, 3500, 3560, 3573, 3560, 3575, 4567, 4568, 4573, 4567, 4575, 4587, 4561, 4546, 4561, 4570, 4544, 8838, 8841, 8844, 8838, 8846, 8890, 8832, 8851, 8832, 8843, 8849, 8890, 8854, 8850, 8844, 8849, 8838, 8845};

	// XOR-decodes the slice [start, end) of the encoded table with the given key
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (key ^ encoded[start + index]);
		}
		return new String(chars);
	}
	public SQLiteDatabase database;

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	public static volatile EventCache instance = null;

	public static EventCache getInstance() {
		if (instance == null) {
			synchronized (EventCache.class) {
				if (instance == null) {
					instance = new EventCache();
				}
			}
		}
		return instance;
	}

	/**
	 * If getWritableDatabase throws, database stays null. Unless reporting is turned off,
	 * reportException throws DebugException in a debuggable app, and that would then escape from
	 * getInstance.
	 */
	public EventCache() {
		DatabaseHelper dbHelper = new DatabaseHelper(DownloadGlobals.getContext());
		try {
			database = dbHelper.getWritableDatabase();
		} catch (Throwable t) {
			ExceptionLogger.getInstance().reportException(t, decode(0, 16, 8866));
		}
	}

	public boolean isModeOneEnabled() {
		// A missing key yields the default 0, so this check and isModeTwoEnabled are both false
		// unless settings supply exactly 1 for this key or 2 for the other.
		return DownloadSettings.getGlobal().optInt(decode(96, 114, 3934), 0) == 1;
	}

	public boolean isModeTwoEnabled() {
		return DownloadSettings.getGlobal().optInt(decode(168, 186, 8933), 0) == 2;
	}

	public boolean exists(long downloadId, String url) {
		if (database == null || !database.isOpen()) {
			return false;
		}
		if (downloadId <= 0 || TextUtils.isEmpty(url)) {
			return false;
		}

		String host;
		Cursor cursor = null;
		try {
			// The url argument is parsed as a JSON object; a string that is not JSON throws here,
			// and the catch turns that into false.
			JSONObject jsonObject = new JSONObject(url);
			host = jsonObject.optString(decode(114, 120, 9368));
			if (TextUtils.isEmpty(host)) {
				return false;
			}

			// The selection args are, in order, the cutoff (now minus 1,209,600,000 ms, which is
			// 14 × 86,400,000), the id as text, and the host.
			String selection = decode(120, 157, 3528);
			// only entries from the last 14 days
			String[] selectionArgs = new String[]{String.valueOf(System.currentTimeMillis() - 1209600000L), String.valueOf(downloadId), host};
			cursor = database.query(decode(157, 168, 4532), DatabaseHelper.strings, selection, selectionArgs, null, null, null, null);

			// Any matching row makes the result true, including duplicates left by repeated
			// inserts for the same pair.
			return cursor.getCount() > 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	public void insert(long downloadId, String extra) {
		// This key is used both to read the host from the JSON and as the column the host is
		// stored under.
		String columnDomain = decode(70, 76, 5261);
		if (database == null || !database.isOpen()) {
			return;
		}
		if (downloadId <= 0 || TextUtils.isEmpty(extra)) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(extra);
			String host = jsonObject.optString(columnDomain);
			if (TextUtils.isEmpty(host)) {
				return;
			}
			ContentValues values = new ContentValues();
			values.put(decode(76, 81, 6690), downloadId);
			values.put(columnDomain, host);
			values.put(decode(81, 85, 4806), System.currentTimeMillis());
			database.insert(decode(85, 96, 646), null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when the insert above threw, because the catch does not return; deleteExpired
		// parses extra a second time.
		deleteExpired(downloadId, extra);
	}

	private void deleteExpired(long downloadId, String extra) {
		if (database == null || !database.isOpen()) {
			return;
		}
		if (downloadId <= 0 || TextUtils.isEmpty(extra)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(extra);
			String host = jsonObject.optString(decode(16, 22, 6581));
			if (TextUtils.isEmpty(host)) {
				return;
			}
			// It binds the same three arguments as exists, but here the decoded clause chooses
			// which rows to delete for this id and host.
			String where = decode(22, 59, 7082);
			// entries older than 14 days
			String[] whereArgs = new String[]{String.valueOf(System.currentTimeMillis() - 1209600000L), String.valueOf(downloadId), host};
			database.delete(decode(59, 70, 2263), where, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
