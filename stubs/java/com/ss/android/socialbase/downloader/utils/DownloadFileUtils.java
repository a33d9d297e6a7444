/* Stand-in for the download SDK's file helpers (not in the tree). */
package com.ss.android.socialbase.downloader.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class DownloadFileUtils {
    public static void closeCursors(Cursor[] cursors) {
        if (cursors == null) {
            return;
        }
        for (Cursor cursor : cursors) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public static boolean exists(String dir, String name) {
        return !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(name) && new File(dir, name).exists();
    }

    /** Whether the record says it finished and its file is there with the bytes it counted. */
    public static boolean isFileDownloaded(DownloadInfo info) {
        if (info == null || info.getStatus() != -3 || !exists(info.getSavePath(), info.getName())) {
            return false;
        }
        File file = new File(info.getSavePath(), info.getName());
        return info.getTotalBytes() <= 0 || file.length() == info.getTotalBytes();
    }
}
