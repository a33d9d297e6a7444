/*
 * Turns throwables and messages into monitoring events passed to the log config from
 * DownloadGlobals, with a distinct code per kind: 1 for errors, 2 for warnings, 3 for info. Each
 * report first reads a flag from the extra JSON and returns at once when reporting is off.
 * Otherwise, when needThrow is set, a debuggable app throws DebugException before anything is
 * sent. If nothing is thrown, the method builds a JSON object holding the message and a stack
 * trace. One instance, created when SingletonHolder initialises, serves all callers.
 */
package com.ss.android.downloadlib.exception;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.download.api.report.ExceptionReporter;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.appdownloader.detect.EnvironmentChecker;

import org.json.JSONObject;

public class ExceptionLogger implements ExceptionReporter, com.ss.android.download.api.error.ErrorHandler {
	private static short[] encoded = {9698, 9705, 9702, 9701, 9707, 9698, 9688, 9706, 9704, 9705, 9710, 9715, 9704, 9717, 2526, 2496, 2516, 3546, 3549, 3528, 3530, 3522, 2204, 2186, 2205, 2201, 2182, 2188, 2186, 2224, 2203, 2203, 2187, 2176, 2200, 2177, 2179, 2176, 2190, 2187, 2186, 2205, 1530, 1508, 1520, 430, 425, 444, 446, 438, 9031, 9041, 9030, 9026, 9053, 9047, 9041, 9067, 9024, 9024, 9040, 9051, 9027, 9050, 9048, 9051, 9045, 9040, 9041, 9030, 7123, 7117, 7129, 3517, 3514, 3503, 3501, 3493, 5984, 6006, 5985, 5989, 6010, 6000, 6006, 5964, 5991, 5991, 6007, 6012, 5988, 6013, 6015, 6012, 6002, 6007, 6006, 5985};

	// XOR-decodes the slice [start, end) of the encoded table with the given key
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (key ^ encoded[start + index]);
		}
		return new String(chars);
	}

	public static ExceptionLogger getInstance() {
		return SingletonHolder.getInstance();
	}

	private boolean isLogDisabled() {
		// The default 1 keeps reporting on when the key is absent; any other value, such as 0,
		// turns off all three report kinds and the debug throw with them.
		return DownloadGlobals.getExtraJson().optInt(decode(0, 14, 9607), 1) != 1;
	}

	/**
	 * No throws clause is declared, so DebugException is unchecked; it propagates out of every
	 * report method called with needThrow true.
	 */
	private void throwIfDebug(Throwable throwable) {
		if (EnvironmentChecker.isDebuggable(DownloadGlobals.getContext())) {
			throw new DebugException(throwable);
		}
	}

	@Override
	public void reportException(Throwable throwable, String msg) {
		reportError(true, throwable, msg);
	}

	public void reportError(boolean needThrow, Throwable throwable, String msg) {
		if (isLogDisabled()) {
			return;
		}
		// A fresh Throwable records the caller's stack, so the event still carries a trace when
		// none was given.
		if (throwable == null) {
			throwable = new Throwable();
		}

		if (needThrow) {
			throwIfDebug(throwable);
		}

		JSONObject logJson = new JSONObject();
		if (TextUtils.isEmpty(msg)) {
			// This falls back to the throwable's message, which is null for the Throwable created
			// above.
			msg = throwable.getMessage();
		}
		DownloadUtils.putSafe(logJson, decode(42, 45, 1431), msg);
		String stack = Log.getStackTraceString(throwable);
		DownloadUtils.putSafe(logJson, decode(45, 50, 477), stack);
		DownloadGlobals.getLogConfig().monitorEvent(decode(50, 70, 9012), 1, logJson);
	}

	public void reportError(String msg) {
		reportError(true, null, msg);
	}

	public void reportInfo(String msg) {
		reportInfoDetail(true, msg);
	}

	public void reportInfoDetail(boolean needThrow, String msg) {
		if (isLogDisabled()) {
			return;
		}

		if (needThrow) {
			throwIfDebug(new RuntimeException(msg));
		}

		JSONObject logJson = new JSONObject();
		DownloadUtils.putSafe(logJson, decode(70, 73, 7102), msg);
		// new Throwable() captures the stack at this reporting call rather than at any earlier
		// failure.
		String stack = getStackTrace(new Throwable());
		DownloadUtils.putSafe(logJson, decode(73, 78, 3534), stack);

		DownloadGlobals.getLogConfig().monitorEvent(decode(78, 98, 5907), 3, logJson);
	}

	public void reportWarning(String msg) {
		reportWarningDetail(true, msg);
	}

	public void reportWarningDetail(boolean needThrow, String msg) {
		if (isLogDisabled()) {
			return;
		}

		if (needThrow) {
			throwIfDebug(new RuntimeException(msg));
		}

		JSONObject logJson = new JSONObject();
		DownloadUtils.putSafe(logJson, decode(14, 17, 2483), msg);
		String stack = getStackTrace(new Throwable());
		DownloadUtils.putSafe(logJson, decode(17, 22, 3497), stack);
		DownloadGlobals.getLogConfig().monitorEvent(decode(22, 42, 2287), 2, logJson);
	}

	public static String getStackTrace(Throwable throwable) {
		try {
			return Log.getStackTraceString(throwable);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Class initialisation builds the instance the first time getInstance touches this holder.
	 */
	public static class SingletonHolder {
		public static ExceptionLogger instance = new ExceptionLogger();

		public static ExceptionLogger getInstance() {
			return instance;
		}
	}

}
