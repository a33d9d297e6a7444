/* Stand-in for the download SDK's resume handler interface (not in the tree): the mime types whose
 * downloads are resumed, and the handling of the records to resume. */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface Priority {
    List<String> getStringList();

    void handleDownloadInfos(List<DownloadInfo> list, int type);
}
