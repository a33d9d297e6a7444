package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import com.ss.android.socialbase.appdownloader.detect.StringResolver;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

public class DeepLinkIntent extends AppIntentBase {

	
	
	private static short[] encodedChars = { 7642, 8157, 4373, 1554, 1554, 1204, 50, 51, 5364, 5362, 524, 523, 1489, 1493 };
	// Decodes the XOR-masked chars in [x, y) with key z
	private static String decode(int x, int y, int z) {
		char[] res = new char[y - x];
		for (int i = 0; i < (y - x); i++) {
			res[i] = (char) ((int) encodedChars[x + i] ^ z);
		}
		return new String(res);
	}
	
	
	/**
	 * Joins entries as key, separator, URL-encoded value, terminator, then trims one trailing
	 * terminator. A null map gives an empty string, and keys are not encoded.
	 */
	public static String buildQuery(Map<String, String> params) {
		if (params == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		Set<Entry<String, String>> es = params.entrySet();
		Iterator<Entry<String, String>> it = es.iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			// Order follows the map's iteration, which is unspecified for the HashMap built in
			// createIntent. The one-argument encode uses the platform default charset.
			sb.append(entry.getKey()).append(decode(1, 2, 8160)).append(URLEncoder.encode(entry.getValue())).append(decode(0, 1, 7676));
		}
		String str = sb.toString();
		// Only one char is cut, which matches the single-char terminator. A map {a=1} ends as a,
		// separator, 1, with no terminator.
		if (str.endsWith(decode(0, 1, 7676))) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	public DeepLinkIntent(Context context, DownloadSettings downloadSettings, String jsonString) {
		super(context, downloadSettings, jsonString);
	}
	
	@Override
	public Intent createIntent() {
		Intent intent = null;
		String defActDeepLinkIntent = ExtraData.prefs(decode(2, 3, 4454));
		String strValue = StringResolver.resolve(ExtraData.prefs(decode(3, 5, 1648)), defActDeepLinkIntent);
		if (TextUtils.isEmpty(strValue)) {
			return null;
		}
		
		// Both settings must split into exactly two parts, otherwise no intent is built.
		if (strValue.split(decode(5, 6, 1176)).length != 2) {
			return null;
		}
		
		String strExtraRequestParam = StringResolver.resolve(ExtraData.prefs(decode(6, 8, 80)), defActDeepLinkIntent);
		if (TextUtils.isEmpty(strExtraRequestParam)) {
			return null;
		}
		
		if (strExtraRequestParam.split(decode(5, 6, 1176)).length != 2) {
			return null;
		}
		
		String[] aStrings  = strValue.split(decode(5, 6, 1176));
		String strAppName = aStrings[0];
		String strFileName = aStrings[1];
		
		
		aStrings  = strExtraRequestParam.split(decode(5, 6, 1176));
		String strRefer = aStrings[0];
		String strPackageName = aStrings[1];
		
		
		String strDownloadUrl = StringResolver.resolve(ExtraData.prefs(decode(8, 10, 5270)), defActDeepLinkIntent);
		String strHost = StringResolver.resolve(ExtraData.prefs(decode(10, 12, 622)), defActDeepLinkIntent);
		String strActions = StringResolver.resolve(ExtraData.prefs(decode(12, 14, 1459)), defActDeepLinkIntent);
		
		Map<String, String> param = new HashMap<String, String>();
		// Equal keys overwrite. If strAppName equals strRefer or strDownloadUrl, the earlier pair
		// is lost from the query.
		param.put(strAppName, strFileName);
		param.put(strRefer, strPackageName);
		param.put(strDownloadUrl, value);

		intent = new Intent();
		intent.setAction(strActions);
		// strHost is used unchanged as the prefix, and no separator is inserted between it and the
		// query.
		intent.setData(Uri.parse(strHost + buildQuery(param)));

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}
	
	

}
