package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import com.ss.android.socialbase.appdownloader.detect.StringResolver;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

/**
 * Builds an install intent whose action and extra keys come from prefs, all resolved against one
 * shared default. It returns null when either paired setting is malformed.
 */
public class PackageInstallIntent extends AppIntentBase {
	
	

	public String extraValue;
	public String fileName;
	
	public PackageInstallIntent(Context context, DownloadSettings downloadSettings, String jsonString, String extraValue, String fileName) {
		super(context, downloadSettings, jsonString);
		this.extraValue = extraValue;
		this.fileName = fileName;
	}
	
	@Override
	public Intent createIntent() {
		String defActIntent = ExtraData.prefs(decode(0, 1, 6711));
		String strActIntent = StringResolver.resolve(ExtraData.prefs(decode(1, 3, 9934)), defActIntent);
		String strExtraApkPath = StringResolver.resolve(ExtraData.prefs(decode(3, 5, 4821)), defActIntent);
		String strExtraApkName = StringResolver.resolve(ExtraData.prefs(decode(5, 7, 3064)), defActIntent);
		
		// The setting must split into exactly two parts, a key and an int value. split drops
		// trailing empty parts, so a value ending in the separator fails here.
		if (TextUtils.isEmpty(strExtraApkName)
			|| strExtraApkName.split(decode(7, 8, 6578)).length != 2) {
			return null;
		}
		
		String[] arrExtraApkName = strExtraApkName.split(decode(7, 8, 6578));
		String strExtraFlag = StringResolver.resolve(ExtraData.prefs(decode(8, 10, 2647)), defActIntent);
		String strExtraRequestParam = StringResolver.resolve(ExtraData.prefs(decode(10, 12, 2580)), defActIntent);
		
		if (TextUtils.isEmpty(strExtraRequestParam)
			|| strExtraRequestParam.split(decode(7, 8, 6578)).length != 2) {
			return null;
		}
		
		String[] arrExtraRequestParam = strExtraRequestParam.split(decode(7, 8, 6578));
		
		// With no JSON config, strApkName stays null and is still added as an extra.
		JSONObject jsonObject = ExtraData.loadJson(decode(12, 24, 9865));
		
		String strApkName = null;
		
		if (jsonObject != null) {
			String strExtraApkNameFormat = jsonObject.optString(decode(24, 32, 1474));
			// Formatting is used only when the format holds the decoded token. Any failure,
			// including a bad format, falls back to the raw fileName.
			if (!TextUtils.isEmpty(strExtraApkNameFormat) && strExtraApkNameFormat.contains(decode(32, 34, 994))) {
				try {
					strApkName = String.format(strExtraApkNameFormat, this.fileName);
				} catch (Throwable e) {
					strApkName = this.fileName;
				}
			} else {
				strApkName = this.fileName;
			}
			
			// Keep only the last 255 characters
			if (strApkName.length() > 255) {
				// For example, a 300-char name keeps indices 45 to 299.
				strApkName = strApkName.substring(strApkName.length() - 255);
			}
		}
		
		Intent intent = new Intent(strActIntent);
		
		intent.putExtra(arrExtraRequestParam[0], arrExtraRequestParam[1]);
		intent.putExtra(strExtraApkPath, extraValue);
		intent.putExtra(strExtraFlag, strApkName);
		// A non-integer second part makes parseInt throw out of createIntent.
		intent.putExtra(arrExtraApkName[0], Integer.parseInt(arrExtraApkName[1]));

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}
	
	
	
	private static short[] encodedChars = { 6724, 9903, 9893, 4788, 4792, 2969, 2966, 6558, 2614, 2619, 2677, 2683, 9965, 9958, 9982, 9959, 9957, 9958, 9960, 9965, 9942, 9965, 9952, 9979, 1446, 1451, 1456, 1437, 1452, 1443, 1455, 1447, 967, 913 };
// Decodes the XOR-masked chars in [x, y) with key z
private static String decode(int x, int y, int z) {
char[] res = new char[y - x];
for (int i = 0; i < (y - x); i++) {
res[i] = (char) ((int) encodedChars[x + i] ^ z);
}
return new String(res);
}


 }
