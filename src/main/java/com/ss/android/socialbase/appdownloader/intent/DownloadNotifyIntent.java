package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.constants.BrandConstants;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

/**
 * Like DownloadStatusIntent, but adds two int extras of 1 and a boolean extra of true. The action
 * is BrandConstants.ACTION_PREFIX plus a 31-char suffix.
 */
public class DownloadNotifyIntent extends AppIntentBase {

	public DownloadNotifyIntent(Context context, DownloadSettings downloadSettings, String jsonString) {
		super(context, downloadSettings, jsonString);
	}
	
	@Override
	public Intent createIntent() {
		Intent intent = new Intent(BrandConstants.ACTION_PREFIX + decode(0, 31, 4556));
		intent.putExtra(decode(31, 41, 1413), value);
		intent.putExtra(decode(41, 55, 2804), 1);
		intent.putExtra(decode(55, 66, 5735), 1);
		intent.putExtra(decode(66, 81, 7429), true);
		// NO_HISTORY drops the started activity from the back stack once the user leaves it.
		// CLEAR_TASK only applies together with NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		return intent;
	}

    
	private static short[] encodedChars = { 4578, 4517, 4514, 4536, 4521, 4514, 4536, 4578, 4525, 4527, 4536, 4517, 4515, 4514, 4578, 4483, 4508, 4489, 4482, 4499, 4490, 4485, 4480, 4489, 4481, 4493, 4482, 4493, 4491, 4489, 4510, 1478, 1520, 1527, 1527, 1504, 1515, 1521, 1473, 1516, 1527, 2706, 2717, 2694, 2695, 2688, 2731, 2692, 2715, 2695, 2717, 2688, 2717, 2715, 2714, 5668, 5650, 5653, 5653, 5634, 5641, 5651, 5674, 5640, 5635, 5634, 7526, 7530, 7528, 7467, 7532, 7540, 7530, 7530, 7467, 7542, 7520, 7526, 7536, 7543, 7520 };
// Decodes the XOR-masked chars in [x, y) with key z
private static String decode(int x, int y, int z) {
// Ranges are half-open, so decode(31, 41, 1413) reads indices 31 to 40.
char[] res = new char[y - x];
for (int i = 0; i < (y - x); i++) {
res[i] = (char) ((int) encodedChars[x + i] ^ z);
}
return new String(res);
}

 }
