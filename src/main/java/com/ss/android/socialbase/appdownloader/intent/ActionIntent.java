package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.settings.DownloadSettings;

/**
 * Intent with a fixed 35-char action and one true flag.
 */
public class ActionIntent extends AppIntentBase {

	public ActionIntent(Context context, DownloadSettings downloadSettings, String jsonString) {
		super(context, downloadSettings, jsonString);
	}
	
	@Override
	public Intent createIntent() {
		String action;
		// The decoded action doubles as the key under which value is stored, so changing one
		// changes both.
		Intent intent = new Intent(action = decode(0, 35, 2793));
		intent.putExtra(action, value);
		intent.putExtra(decode(35, 50, 2418), true);
		// CLEAR_TASK applies only with NEW_TASK. NO_HISTORY removes the activity from history once
		// it is left.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		return intent;
	}

	private static short[] encodedChars = { 2698, 2694, 2692, 2759, 2696, 2695, 2701, 2715, 2694, 2688, 2701, 2759, 2703, 2688, 2693, 2700, 2692, 2696, 2695, 2696, 2702, 2700, 2715, 2759, 2726, 2745, 2732, 2727, 2742, 2735, 2726, 2725, 2733, 2732, 2747, 2321, 2333, 2335, 2396, 2331, 2307, 2333, 2333, 2396, 2305, 2327, 2321, 2311, 2304, 2327 };
// Decodes the XOR-masked chars in [x, y) with key z
private static String decode(int x, int y, int z) {
char[] res = new char[y - x];
for (int i = 0; i < (y - x); i++) {
res[i] = (char) ((int) encodedChars[x + i] ^ z);
}
return new String(res);
}

 }
