/*
 * Converts a finished download whose MIME type matches the per-download settings into another
 * file. handle builds a target file next to the source and passes both to the global
 * FileConvertCallback, along with the ad model's extra data. It then rewrites the DownloadInfo's
 * MIME type and name to match the target and sets its MD5 to null. needHandle gates the step
 * through MimeTypeUtils.checkMimeType.
 */
package com.ss.android.downloadlib.action;

import com.ss.android.download.api.config.FileConvertCallback;
import com.ss.android.download.api.utils.MimeTypeUtils;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteHandler;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.io.File;

public class InstallFileHandler implements DownloadCompleteHandler {

    /**
     * Nothing happens unless both a DownloadInfo and a registered callback exist. The DownloadInfo
     * fields are changed after onConvert returns, whatever the callback did, and the MD5 is set to
     * null so no checksum of the source file stays on the renamed entry.
     */
    @Override
    public void handle(DownloadInfo downloadInfo) throws BaseException {
        FileConvertCallback callback = DownloadGlobals.getEventPolicy();
        if (downloadInfo == null || callback == null) { return; }

        String title = downloadInfo.getPackageName();
        String filePath = downloadInfo.getTargetFilePath();
        File targetFile = buildTargetFile(title, filePath);
        AdDownloadInfo adDownloadInfo =
                ModelManager.getInstance().getModel(downloadInfo);
        // The extra JSON is null when no ad model matches the download.
        callback.onConvert(title, filePath, targetFile,
                adDownloadInfo != null ? DownloadUtils.toJsonObject(adDownloadInfo.getExtra()) : null);
        downloadInfo.setMimeType(decode(4, 43, 8491));
        downloadInfo.setName(targetFile.getName());
        downloadInfo.setMd5(null);
    }

    /**
     * Keeps the source name up to its last dot and appends a fixed 4-char decoded suffix. If there
     * is no dot, or the only dot is at index 0, the package name is used instead. For example,
     * "game.bin" gives "game" plus the suffix, and ".tmp" gives the package name plus the suffix.
     * The target is placed in the source file's parent directory.
     */
    private File buildTargetFile(String title, String filePath) {
        File srcFile = new File(filePath);
        String srcFileName = srcFile.getName();
        int index = srcFileName.lastIndexOf('.');
        String targetFileName = index <= 0 ? title : srcFileName.substring(0, index);
        targetFileName += decode(0, 4, 4786);
        File targetFile = new File(srcFile.getParent(), targetFileName);
        return targetFile;
    }

    @Override
    public boolean needHandle(DownloadInfo info) {
        // A null info never needs handling.
        if (info != null) {
            return MimeTypeUtils.checkMimeType(DownloadSettings.obtain(info.getId()), info.getMimeType());
        }
        return false;
    }

    // Decodes an XOR-masked string from the table below.
    private static String decode(int i, int i1, int i2) {
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < (i1 - i); i3++) {
            cArr[i3] = (char) (strings[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private static short[] strings = {4764, 4819, 4802, 4825, 8522, 8539, 8539, 8519, 8514, 8520, 8522, 8543, 8514, 8516, 8517, 8452, 8541, 8517, 8527, 8453, 8522, 8517, 8527, 8537, 8516, 8514, 8527, 8453, 8539, 8522, 8520, 8512, 8522, 8524, 8526, 8454, 8522, 8537, 8520, 8515, 8514, 8541, 8526};
}
