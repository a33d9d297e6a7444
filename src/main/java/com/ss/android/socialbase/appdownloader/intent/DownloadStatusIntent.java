package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.constants.BrandConstants;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

/**
 * Builds an activity intent whose action is BrandConstants.ACTION_PREFIX plus a fixed suffix. It
 * carries value and an int extra of 1.
 */
public class DownloadStatusIntent extends AppIntentBase {

	public DownloadStatusIntent(Context context, DownloadSettings downloadSettings, String jsonString) {
		super(context, downloadSettings, jsonString);
	}
	
	@Override
	public Intent createIntent() {
		Intent intent = new Intent(BrandConstants.ACTION_PREFIX + decode(0, 39, 5047));
		intent.putExtra(decode(39, 49, 5633), value);
		intent.putExtra(decode(49, 60, 3214), 1);
		// CLEAR_TASK takes effect only together with NEW_TASK, so keep both flags.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		return intent;
	}

    
	private static short[] encodedChars = { 5017, 5073, 5086, 5083, 5074, 5082, 5078, 5081, 5078, 5072, 5074, 5061, 5017, 5086, 5081, 5059, 5074, 5081, 5059, 5017, 5078, 5076, 5059, 5086, 5080, 5081, 5017, 5109, 5093, 5112, 5088, 5092, 5106, 5093, 5096, 5105, 5118, 5115, 5106, 5698, 5748, 5747, 5747, 5732, 5743, 5749, 5701, 5736, 5747, 3277, 3323, 3324, 3324, 3307, 3296, 3322, 3267, 3297, 3306, 3307 };
// Decodes the XOR-masked chars in [x, y) with key z
private static String decode(int x, int y, int z) {
// The result length is y - x, so decode(0, 39, 5047) gives 39 chars.
char[] res = new char[y - x];
for (int i = 0; i < (y - x); i++) {
res[i] = (char) ((int) encodedChars[x + i] ^ z);
}
return new String(res);
}

 }
