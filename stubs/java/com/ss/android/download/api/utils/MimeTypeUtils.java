/* Stand-in for the download SDK's MimeTypeUtils (not in the tree): whether a finished file's mime
 * type is one the settings list for conversion. */
package com.ss.android.download.api.utils;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONArray;

public class MimeTypeUtils {
    public static boolean checkMimeType(DownloadSettings settings, String mimeType) {
        if (settings == null || TextUtils.isEmpty(mimeType)) {
            return false;
        }
        JSONArray types = settings.optJSONArray("convert_mime_types");
        if (types == null) {
            return false;
        }
        for (int i = 0; i < types.length(); i++) {
            if (mimeType.equals(types.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
