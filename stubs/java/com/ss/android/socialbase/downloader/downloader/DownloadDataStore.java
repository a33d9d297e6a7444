/*
 * Stand-in for the download SDK's download cache (not in the tree): the download records and their
 * chunks, kept in memory by download id.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadDataStore {
    protected final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<Integer, List<DownloadChunk>> chunks = new ConcurrentHashMap<>();

    public DownloadInfo getDownloadInfo(int id) {
        return infos.get(id);
    }

    public List<DownloadInfo> getAllDownloadInfo() {
        return new ArrayList<>(infos.values());
    }

    public List<DownloadInfo> getDownloadInfoList(String url) {
        List<DownloadInfo> out = new ArrayList<>();
        for (DownloadInfo info : infos.values()) {
            if (url != null && url.equals(info.getUrl())) {
                out.add(info);
            }
        }
        return out;
    }

    public boolean updateDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        infos.put(info.getId(), info);
        return true;
    }

    public boolean removeDownloadInfo(int id) {
        return infos.remove(id) != null;
    }

    public boolean removeDownloadTaskData(int id) {
        chunks.remove(id);
        return removeDownloadInfo(id);
    }

    public List<DownloadChunk> getDownloadChunk(int id) {
        List<DownloadChunk> list = chunks.get(id);
        return list != null ? list : new ArrayList<DownloadChunk>();
    }
}
