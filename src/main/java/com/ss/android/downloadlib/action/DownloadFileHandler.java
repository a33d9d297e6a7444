/*
 * Runs as a download-complete step. When settings allow, it renames a finished package file after
 * a label read from that file, then records a media store content URI for it. handle renames
 * first, and only a successful rename, or a name that already matches, leads to saveMediaUri.
 * saveMediaUri queries MediaStore.Files for a row matching the full path; if none exists, it asks
 * MediaScannerConnection to scan the file and stores the URI when the scan completes. The URI is
 * saved into the DownloadInfo's DB JSON data under a decoded key.
 */
package com.ss.android.downloadlib.action;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.install.SettingsUtils;
import com.ss.android.socialbase.appdownloader.AppDownloadUtils;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteHandler;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.utils.DownloadFileUtils;

import java.io.File;

public class DownloadFileHandler extends com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider implements DownloadCompleteHandler {

    /**
     * A null info is ignored. Whether handle is reached at all depends on needHandle returning
     * true for the same info.
     */
    @Override
    public void handle(DownloadInfo downloadInfo) throws BaseException {
        if (downloadInfo == null) { return; }
        if (renameFile(downloadInfo)) {
            Context context = DownloadGlobals.getContext();
            saveMediaUri(context, downloadInfo);
        }
    }

    private void saveMediaUri(Context context, DownloadInfo downloadInfo) {
        // The path is rebuilt from the save path and the current name, so this must run after
        // renameFile has updated the name, or the query would look for the old file name.
        String targetPath = downloadInfo.getSavePath() + File.separator + downloadInfo.getName();
        ContentResolver contentResolver = context.getContentResolver();
        Uri u = MediaStore.Files.getContentUri(decode(0, 8, 3080));
        String[] projection = new String[]{decode(8, 11, 8951)};
        String where = decode(11, 19, 9828);
        String[] selectWhereArgs = new String[]{targetPath};
        // The query may return null; that case is treated like finding no row and falls through to
        // a scan.
        Cursor cursor = contentResolver.query(u, projection, where, selectWhereArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used. Its id is appended to the files content URI for
            // the same volume name that was queried.
            int id = cursor.getInt(cursor.getColumnIndex(projection[0]));
            Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri(decode(0, 8, 3080)), id);
            String uriString = uri.toString();
            downloadInfo.safePutToDBJsonData(decode(19, 35, 1785), uriString);
        } else {
            // The scan completes asynchronously, so the listener writes the URI into info and then
            // pushes info to the download cache itself. When the scan yields a null URI, nothing
            // is stored.
            final DownloadInfo info = downloadInfo;
            MediaScannerConnection.scanFile(context, new String[]{targetPath},
                    new String[]{decode(35, 74, 2684)},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // This table belongs to the listener and is separate from the outer
                        // class's table; the listener's own decode reads only from it.
                        private short[] strings = {9770, 9765, 9760, 9769, 9747, 9775, 9763, 9762, 9784, 9769, 9762, 9784, 9747, 9785, 9790, 9765};

                        // Decodes an XOR-masked string from this listener's own table.
                        private String decode(int i, int i1, int i2) {
                            char[] cArr = new char[i1 - i];
                            for (int i3 = 0; i3 < (i1 - i); i3++) {
                                cArr[i3] = (char) (strings[i + i3] ^ i2);
                            }
                            return new String(cArr);
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri != null) {
                                String uriString = uri.toString();
                                info.safePutToDBJsonData(decode(0, 16, 9804), uriString);
                                AppContextProvider.getDownloadCache().updateDownloadInfo(info);
                            }
                        }
                    });
        }
        // Closes the cursor on both paths, including when it is null or had no rows.
        DownloadFileUtils.closeCursors(new Cursor[]{cursor});
    }

    /**
     * Returns true only when the file already has the derived name or the rename succeeds. An
     * empty label, a failed rename or an exception leaves the name untouched and returns false.
     * The label comes from RecordStore.getLabel using package info parsed from the file, and a
     * fixed decoded suffix is appended. For example, label "Foo" with suffix S gives "FooS", which
     * is compared against the current name before any rename.
     */
    private boolean renameFile(DownloadInfo downloadInfo) {
        boolean result = false;
        String path = downloadInfo.getSavePath() + File.separator + downloadInfo.getName();
        File srcFile = new File(path);
        PackageInfo packageInfo = AppDownloadUtils.getPackageInfo(downloadInfo, srcFile);
        String bakName = com.ss.android.socialbase.appdownloader.detect.apk.RecordStore.getLabel(
                DownloadGlobals.getContext(), packageInfo, path);
        if (!TextUtils.isEmpty(bakName)) {
            bakName = bakName + decode(74, 78, 3542);
            if (bakName.equals(downloadInfo.getName())) {
                return true;
            }
            try {
                result = srcFile.renameTo(new File(downloadInfo.getSavePath() + File.separator
                        + bakName));
                // The DownloadInfo name changes only after the file system rename succeeds, which
                // keeps the stored name and the file on disk in step.
                if (result) {
                    downloadInfo.setName(bakName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean needHandle(DownloadInfo info) {
        if (info != null) {
            return SettingsUtils.isEnabled(DownloadSettings.obtain(info.getId()));
        }
        return false;
    }

    // Decodes an XOR-masked string from the table below.
    private static String decode(int i, int i1, int i2) {
        // Reads i1 - i entries from index i. decode(0, 8, 3080) is called twice with the same
        // arguments, so the query and the appended URI use the same volume name.
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < (i1 - i); i3++) {
            cArr[i3] = (char) (strings[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private static short[] strings = {3181, 3184, 3196, 3181, 3194, 3174, 3177, 3172, 8872, 8862, 8851, 9787, 9728, 9733, 9744, 9733, 9817, 9819, 9796, 1695, 1680, 1685, 1692, 1702, 1690, 1686, 1687, 1677, 1692, 1687, 1677, 1702, 1676, 1675, 1680, 2589, 2572, 2572, 2576, 2581, 2591, 2589, 2568, 2581, 2579, 2578, 2643, 2570, 2578, 2584, 2642, 2589, 2578, 2584, 2574, 2579, 2581, 2584, 2642, 2572, 2589, 2591, 2583, 2589, 2587, 2585, 2641, 2589, 2574, 2591, 2580, 2581, 2570, 2585, 3576, 3511, 3494, 3517};
}
