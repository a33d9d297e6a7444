package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.settings.DownloadSettings;

/**
 * Builds an intent with a fixed 33-char action, passing value and two true flags. Unlike
 * DownloadStatusIntent and DownloadNotifyIntent, it adds no BrandConstants prefix.
 */
public class OpenAppIntent extends AppIntentBase {

	public OpenAppIntent(Context context, DownloadSettings downloadSettings, String jsonString) {
		super(context, downloadSettings, jsonString);
	}
	
	@Override
	public Intent createIntent() {
		Intent intent = new Intent(decode(0, 33, 763));
		intent.putExtra(decode(33, 58, 5871), value);
		intent.putExtra(decode(58, 73, 3948), true);
		intent.putExtra(decode(73, 102, 4344), true);
		// NEW_TASK plus CLEAR_TASK starts the target in a fresh task. NO_HISTORY keeps it off the
		// back stack after the user leaves.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		return intent;
	}
	
	private static short[] encodedChars = { 664, 660, 662, 725, 666, 661, 671, 649, 660, 658, 671, 725, 669, 658, 663, 670, 662, 666, 661, 666, 668, 670, 649, 725, 701, 690, 695, 702, 676, 692, 683, 702, 693, 5801, 5766, 5763, 5770, 5823, 5774, 5787, 5767, 5819, 5760, 5805, 5770, 5792, 5791, 5770, 5761, 5806, 5769, 5787, 5770, 5789, 5820, 5772, 5774, 5761, 3855, 3843, 3841, 3906, 3845, 3869, 3843, 3843, 3906, 3871, 3849, 3855, 3865, 3870, 3849, 4279, 4232, 4253, 4246, 4264, 4249, 4234, 4253, 4246, 4236, 4281, 4246, 4252, 4276, 4247, 4251, 4249, 4236, 4241, 4247, 4246, 4284, 4253, 4235, 4236, 4286, 4241, 4244, 4253 };
	// Decodes the XOR-masked chars in [x, y) with key z
	private static String decode(int x, int y, int z) {
	char[] res = new char[y - x];
	for (int i = 0; i < (y - x); i++) {
	res[i] = (char) ((int) encodedChars[x + i] ^ z);
	}
	return new String(res);
	}
	
}
