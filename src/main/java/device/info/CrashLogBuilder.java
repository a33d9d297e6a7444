/*
 * Assembles a crash report as one JSONObject whose keys are decoded at run time from the ENCODED
 * table. createCrashLog is the usual entry point. It stores the crash time, stack trace, OOM flag
 * and process name, and lets SystemInfoCollector write memory statistics straight into the shared
 * object through getJson. It then adds the crashing thread's name and a dump of all threads. Most
 * put methods return the same builder so callers can chain further fields, and getJson yields the
 * finished object. A later write under an existing key replaces the earlier value.
 */
package device.info;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.core.internal.base.util.DebugLog;
import sdk.core.internal.base.util.StackTraces;
import sdk.core.internal.base.util.SystemInfoCollector;
import sdk.monitor.crash.core.report.payload.ReportConfig;
import sdk.sdk.core.sdk.device.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogBuilder {

	/**
	 * Holds the JSON keys and the date pattern in encoded form. Each is a slice read back by
	 * decode with its own key, so slice bounds and keys must stay paired exactly as written at
	 * each call.
	 */
	private static short[] ENCODED = {2121, 2131, 2154, 2113, 2134, 2113, 4461, 4478, 4461, 4454, 4476, 4439, 4476, 4465,
			4472, 4461, 7023, 7012, 7027, 7012, 7002, 7014, 7031, 7012, 7030, 7021, 2301, 2272, 2276, 2284, 2298, 2301,
			2280, 2276, 2297, 7320, 7325, 7304, 7325, 7523, 7545, 7493, 7493, 7495, 3844, 3861, 3846, 3860, 3855, 3896,
			3859, 3854, 3850, 3842, 7201, 7203, 7230, 7218, 7220, 7202, 7202, 7182, 7231, 7216, 7228, 7220, 167, 176,
			184, 186, 161, 176, 138, 165, 167, 186, 182, 176, 166, 166, 6342, 6359, 6340, 6358, 6349, 6394, 6353, 6349,
			6359, 6336, 6340, 6337, 6394, 6347, 6340, 6344, 6336, 6398, 6387, 6387, 6336, 6379, 6391, 6381, 6394, 6398,
			6395, 6336, 6380, 6379, 6398, 6396, 6388, 6380, 7008, 7012, 7011, 7012, 7020, 7037, 7037, 6994, 7012, 7017,
			860, 856, 863, 856, 848, 833, 833, 878, 839, 852, 835, 834, 856, 862, 863, 8110, 8105, 8124, 8111, 8105,
			8066, 8105, 8116, 8112, 8120, 1680, 1680, 1680, 1680, 1718, 1700, 1700, 1718, 1677, 1677, 1718, 1697, 1697,
			1718, 1668, 1668, 1718, 1690, 1690, 938, 955, 955, 916, 952, 959, 938, 953, 959, 916, 959, 930, 934, 942,
			916, 953, 942, 938, 943, 938, 937, 935, 942, 1072, 1085, 1081, 1084, 1085, 1066, 2750, 2748, 2731, 2742,
			2729, 2742, 2731, 2726, 2688, 2731, 2733, 2750, 2748, 2746, 1917, 1914, 1889, 1889, 1894, 1889, 1896, 1872,
			1915, 1902, 1916, 1892, 1916, 9027, 9045, 9027, 9027, 9049, 9055, 9054, 9071, 9049, 9044, 7062, 7061, 7069,
			7065, 7067, 7054, 7758, 7745, 7748, 7772, 7757, 7770, 7771, 917, 914, 905, 916, 903, 897, 899, 8573, 8556,
			8569, 8558, 8549, 8530, 8548, 8547, 8555, 8546, 2075, 2055, 2078, 2060, 2050, 2053, 2100, 2050, 2053, 2061,
			2052, 2203, 2186, 2184, 2176, 2186, 2188, 2190, 2228, 2181, 2186, 2182, 2190, 136, 155, 140, 141, 151, 145,
			144, 161, 157, 145, 154, 155, 3973, 3986, 3997, 4009, 3999, 3992, 3984, 3993};

	/**
	 * Public and mutable: the put methods write into this one object, and getJson hands out the
	 * same reference, not a copy.
	 */
	public JSONObject json;

	// 按区间取出编码数据并与密钥异或，还原字符串
	private static String decode(int start, int end, int key) {
		// The result has end - start characters with end exclusive, so the bounds need 0 <= start
		// <= end <= ENCODED.length. For example, decode(0, 6, k) reads entries 0 to 5 and XORs
		// each with k.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (ENCODED[start + i] ^ key);
		}
		return new String(chars);
	}

	public CrashLogBuilder() {
		json = new JSONObject();
	}

	/**
	 * Wraps the given object without copying it, so later puts modify the caller's JSONObject.
	 */
	public CrashLogBuilder(JSONObject json) {
		this.json = json;
	}

	public static CrashLogBuilder createCrashLog(long crashTime, Context context, @Nullable Thread thread, @NonNull Throwable exception) {
		// A crash time of 0 means none was supplied, and it is replaced by the current clock.
		if (crashTime == 0) {
			crashTime = System.currentTimeMillis();
		}
		CrashLogBuilder b = new CrashLogBuilder();

		b.putValue(decode(0, 6, 2080), 1);

		b.putValue(decode(6, 16, 4360), decode(16, 26, 6917));

		// Read separately from the crash time, so when a real crashTime is passed, the two stored
		// timestamps can differ.
		Long ts_server = System.currentTimeMillis();

		b.putValue(decode(26, 35, 2185), ts_server);

		// 异常堆栈信息
		String stackTrace = StackTraces.getStackTraceString(exception);
		b.putValue(decode(35, 39, 7420), stackTrace);

		// 是否OOM
		Boolean isOOM = StackTraces.isOutOfMemory(exception);
		b.putValue(decode(39, 44, 7434), isOOM);

		// 崩溃时间
		Long ts = crashTime;
		b.putValue(decode(44, 54, 3943), ts);

		String process = SystemInfoCollector.getProcessName(context);
		b.putValue(decode(54, 66, 7249), process);

		// The marker is written only for a non-main process; logs from the main process simply
		// lack that key.
		if (!SystemInfoCollector.isMainProcess(context)) {
			b.putValue(decode(66, 80, 213), 1);
		}
		// 系统信息内存使用
		SystemInfoCollector.collectMemoryStats(context, b.getJson());

		// 触发崩溃的线程名称
		String crashThreadName = null;
		// The name is kept so the thread dump below can be told which thread crashed. With no
		// thread, or a thread whose name is null, null is passed on and the name key is omitted.
		if (thread != null) {
			crashThreadName = thread.getName();
			if (crashThreadName != null)
				b.putValue(decode(80, 97, 6309), crashThreadName);
		}
		// 应用全部线程列表堆栈
		JSONObject threadDump = StackTraces.dumpThreadsJson(crashThreadName);
		b.putValue(decode(97, 114, 6303), threadDump);
		return b;
	}

	/**
	 * Writes through json.put directly instead of putValue, so a failure is printed rather than
	 * logged, and if the first put fails the second is skipped.
	 */
	public CrashLogBuilder putIntAndText(int code, String message) {
		try {
			json.put(decode(114, 124, 6925), code);
			json.put(decode(124, 139, 817), message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public CrashLogBuilder putTimestamp(long timestamp) {
		try {
			// The raw milliseconds are stored first, so a formatting failure still leaves them in
			// the log.
			putValue(decode(139, 149, 8157), timestamp);
			// Formatting uses the device's default locale and time zone, so the text form of one
			// timestamp can differ between devices.
			SimpleDateFormat format = new SimpleDateFormat(decode(149, 168, 1769), Locale.getDefault());
			putValue(decode(168, 191, 971), format.format(new Date(timestamp)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	public CrashLogBuilder putObject(DeviceInfo object) {
		JSONObject json = object.getJson();
		putValue(decode(191, 197, 1112), json);
		return this;
	}

	public CrashLogBuilder putObject(ReportConfig object) {
		// One config yields two entries, its object form and its array form, under separate keys.
		JSONObject ad = object.toJson();
		putValue(decode(197, 211, 2783), ad);
		JSONArray ab = object.toJsonArray();
		putValue(decode(211, 224, 1807), ab);

		return this;
	}

	public CrashLogBuilder putMessage(@NonNull String message) {
		// TextUtils.isEmpty treats null as empty, so a null or empty message adds nothing and
		// leaves any earlier value for that key in place.
		if (!TextUtils.isEmpty(message)) {
			putValue(decode(224, 234, 9008), message);
		}
		return this;
	}

	public CrashLogBuilder putStringList(List<String> data) {
		// Items are copied in list order; the list itself must be non-null.
		JSONArray array = new JSONArray();
		for (String item : data) {
			array.put(item);
		}
		putValue(decode(234, 240, 7162), array);
		return this;
	}

	public CrashLogBuilder putStringMap(Map<? extends String, ? extends String> data) {
		// A null map adds no key at all. An entry whose put fails, such as one with a null key, is
		// printed and skipped while the rest are kept.
		if (data != null) {
			JSONObject map = new JSONObject();
			for (String key : data.keySet()) {
				try {
					map.put(key, data.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			putValue(decode(240, 247, 7720), map);
		}
		return this;
	}

	public CrashLogBuilder putObject(JSONObject jsonObject) {
		putValue(decode(247, 254, 998), jsonObject);
		return this;
	}

	public JSONObject getJson() {
		return json;
	}

	/**
	 * Shared write path for most put methods. Any exception goes to DebugLog.logWarning, so a bad
	 * key or value never breaks a chain of builder calls.
	 */
	public void putValue(@NonNull String key, @Nullable Object value) {
		try {
			json.put(key, value);
		} catch (Exception err) {
			DebugLog.logWarning(err);
		}
	}

	public CrashLogBuilder putStringArray(List<String> data) {
		JSONArray array = new JSONArray();
		// Null and empty input both store an empty array under the same key, so the key is present
		// after every successful call.
		if (data == null || data.isEmpty()) {
			putValue(decode(254, 264, 8461), array);
			return this;
		}
		for (String item : data) {
			array.put(item);
		}
		putValue(decode(254, 264, 8461), array);
		return this;
	}

	public CrashLogBuilder putIntMap(Map<String, Integer> map) {
		// Each entry becomes a small object holding the key and its value, so a map {a=1, b=2}
		// becomes a two-element array of such objects.
		JSONArray ja = new JSONArray();
		Iterator<String> it;
		try {
			if (map == null) {
				json.put(decode(264, 275, 2155), ja);
				return this;
			}
			// Any exception ends the method silently. The array is attached only after the loop,
			// so a failure midway leaves the key absent.
			it = map.keySet().iterator();
			while (it.hasNext()) {
				JSONObject jo;
				String ls = it.next();
				jo = new JSONObject();
				jo.put(decode(275, 287, 2283), ls);
				jo.put(decode(287, 299, 254), map.get(ls));
				ja.put(jo);

			}
			json.put(decode(264, 275, 2155), ja);
		} catch (Exception e) {

		}
		return this;
	}

	public CrashLogBuilder putThreadNames(Map<Integer, String> names) {
		// Null or empty maps add nothing. Integer keys become strings via String.valueOf, so key
		// 12 is stored as "12" and a null key as "null".
		if (names != null && names.size() > 0) {
			JSONObject map = new JSONObject();
			for (Integer key : names.keySet()) {
				try {
					map.put(String.valueOf(key), names.get(key));
				} catch (JSONException err) {
					DebugLog.logWarning(err);
				}
			}
			try {
				json.put(decode(299, 307, 4086), map);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

}
