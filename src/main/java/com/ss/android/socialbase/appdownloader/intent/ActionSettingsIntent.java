package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.appdownloader.detect.StringResolver;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

/**
 * Builds an intent whose action and all three extra keys are read from prefs. Only the bind
 * extra's value is a fixed 3-char string.
 */
public class ActionSettingsIntent extends AppIntentBase {

	public ActionSettingsIntent(Context context, DownloadSettings downloadSettings, String jsonString) {
		super(context, downloadSettings, jsonString);
	}
	
	@Override
	public Intent createIntent() {
		// All four lookups resolve against this single default, so they share one fallback.
		String defActionSettingsIntent = ExtraData.prefs(decode(0, 1, 7256));
		String strDownloadScene = StringResolver.resolve(ExtraData.prefs(decode(1, 3, 2347)), defActionSettingsIntent);
		String strDownloadBind = StringResolver.resolve(ExtraData.prefs(decode(3, 5, 9302)), defActionSettingsIntent);
		String strDownloadAutoRun = StringResolver.resolve(ExtraData.prefs(decode(5, 7, 7040)), defActionSettingsIntent);
		String strIntentActionSettings = StringResolver.resolve(ExtraData.prefs(decode(7, 9, 7336)), defActionSettingsIntent);
		// No component is set, so the system picks the target by action alone. Setting the action
		// after the extras changes nothing.
		Intent intent = new Intent();
		intent.putExtra(strDownloadScene, value);
		intent.putExtra(strDownloadBind, decode(9, 12, 4041));
		intent.putExtra(strDownloadAutoRun, true);
		intent.setAction(strIntentActionSettings);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}
	
	
	private static short[] encodedChars = { 7211, 2378, 2380, 9271, 9278, 7137, 7145, 7369, 7362, 4067, 4070, 4067 };
// Decodes the XOR-masked chars in [x, y) with key z
private static String decode(int x, int y, int z) {
char[] res = new char[y - x];
for (int i = 0; i < (y - x); i++) {
res[i] = (char) ((int) encodedChars[x + i] ^ z);
}
return new String(res);
}
	

}
