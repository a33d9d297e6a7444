// Stand-in for OkServer 3.x (com.lzy.okserver.OkDownload): the download tasks by tag, run on a
// small thread pool.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            return task;
        }
    }

    public String getFolder() {
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public boolean hasTask(String tag) {
        synchronized (taskMap) {
            return taskMap.containsKey(tag);
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }
}
