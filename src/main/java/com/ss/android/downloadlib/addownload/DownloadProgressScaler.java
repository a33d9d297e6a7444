/*
 * Reshapes download progress so that it climbs faster early on, but only for downloads whose two
 * per-task settings flags are both 1. A whole percentage is mapped through a square-root curve;
 * byte counts are turned into a percentage, scaled, and turned back into bytes.
 * applyProgressScaling rewrites currentBytes of a DownloadShortInfo in place.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.settings.DownloadTaskSettings;

public class DownloadProgressScaler {
    // Maps a percentage p in (0, 100) to sqrt(p) * 10 when scaling is enabled for the download.
    public static int scaleProgressBySqrt(int id, int rawProgress) {
        if (rawProgress > 0 && rawProgress < 100 && isProgressScalingEnabled(id)) {
            return (int) (Math.sqrt(rawProgress) * 10.0d);
        }
        return rawProgress;
    }

    /**
     * Example: 250 of 1000 bytes is 25%, which scales to 50%, giving 500 bytes. Precision is one
     * whole percent, because the percentage is truncated before and after scaling.
     */
    public static long scaleBytesProgress(int id, long currentBytes, long totalBytes) {
        if (!isProgressScalingEnabled(id)) {
            return currentBytes;
        }
        // Zero or negative byte counts give 0. An unknown or zero total returns the raw count,
        // which also avoids dividing by zero.
        if (currentBytes <= 0) {
            return 0L;
        }
        if (totalBytes <= 0) {
            return currentBytes;
        }
        // When currentBytes is at or above totalBytes the percentage is 100 or more and is left
        // unscaled. Example: 1200 of 1000 bytes gives 120%, so the method returns 1200.
        int rawProgressInt = (int) ((100 * currentBytes) / totalBytes);
        // scaleProgressBySqrt reads both settings again, so this path queries the task settings up
        // to four times.
        int scaledProgressInt = scaleProgressBySqrt(id, rawProgressInt);
        return (totalBytes * scaledProgressInt) / 100;
    }

    /**
     * A null info is returned as is. The long id is cast to int for the settings lookup, and the
     * same object is returned after being changed.
     */
    public static DownloadShortInfo applyProgressScaling(DownloadShortInfo info) {
        if (info != null && isProgressScalingEnabled((int) info.id)) {
            info.currentBytes = scaleBytesProgress((int) info.id, info.currentBytes, info.totalBytes);
        }
        return info;
    }

    public static boolean isProgressScalingEnabled(int downloadId) {
        // Each flag is read with a default of 0, so a missing key disables scaling. The second
        // flag is read only when the first equals 1.
        int isEnabledA = DownloadTaskSettings.forId(downloadId).optInt(DownloadProgressScaler.decodeString(0, 46, 3706), 0);
        if (isEnabledA != 1) {
            return false;
        }
        int isEnabledB = DownloadTaskSettings.forId(downloadId).optInt(DownloadProgressScaler.decodeString(46, 67, 7596), 0);
        return isEnabledB == 1;
    }

    // Decodes the XOR-masked characters in [start, end) of encodedChars.
    private static String decodeString(int start, int end, int xorKey) {
        char[] characters = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            characters[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(characters);
    }

    private static short[] encodedChars = {3594, 3611, 3599, 3593, 3615, 3621, 3605, 3594, 3598, 3603, 3607, 3603, 3593, 3615, 3621, 3594, 3592, 3615, 3598, 3615, 3604, 3614, 3621, 3614, 3605, 3597, 3604, 3606, 3605, 3611, 3614, 3621, 3594, 3615, 3592, 3609, 3615, 3604, 3598, 3621, 3593, 3597, 3603, 3598, 3609, 3602, 7644, 7629, 7641, 7647, 7625, 7667, 7619, 7644, 7640, 7621, 7617, 7621, 7647, 7625, 7667, 7647, 7643, 7621, 7640, 7631, 7620};
}
