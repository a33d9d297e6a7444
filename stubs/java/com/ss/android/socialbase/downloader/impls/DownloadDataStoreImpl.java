/* Stand-in for the download SDK's default download cache (not in the tree): the in-memory store,
 * with a snapshot of its records by id. */
package com.ss.android.socialbase.downloader.impls;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.DownloadDataStore;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadDataStoreImpl extends DownloadDataStore {
    public DownloadDataStoreImpl getCache() {
        return this;
    }

    public SparseArray<DownloadInfo> snapshot() {
        SparseArray<DownloadInfo> out = new SparseArray<>();
        for (DownloadInfo info : infos.values()) {
            out.put(info.getId(), info);
        }
        return out;
    }
}
