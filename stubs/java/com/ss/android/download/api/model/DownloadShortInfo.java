/* Stand-in for the download SDK's DownloadShortInfo (not in the tree): the id, byte counts and status
 * of one download, copied from its record. */
package com.ss.android.download.api.model;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadShortInfo {
    public long id;
    public int status;
    public long currentBytes;
    public long totalBytes;
    public String fileName;

    public void updateFromNewDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        id = info.getId();
        status = info.getStatus();
        currentBytes = info.getCurBytes();
        totalBytes = info.getTotalBytes();
        fileName = info.getTargetFilePath();
    }
}
