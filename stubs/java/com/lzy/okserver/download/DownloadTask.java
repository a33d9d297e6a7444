// Stand-in for OkServer 3.x (com.lzy.okserver.download.DownloadTask): downloads one url into
// folder/fileName through okhttp, resuming from the bytes already on disk, keeps its Progress in
// OkGo's DownloadManager and reports to the registered listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public Progress progress;
    public final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Request<File, ? extends Request> request;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.date = System.currentTimeMillis();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = new GetRequest<File>(progress.url);
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE; // stored by a run that ended mid-download, as OkDownload resets it
        }
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener.tag);
    }

    public DownloadTask save() {
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        post(() -> {
            for (DownloadListener l : listeners.values()) {
                l.onStart(progress);
            }
        });
        DownloadManager.getInstance().replace(progress);
        OkDownload.getInstance().getExecutor().execute(this);
    }

    public void restart() {
        pause();
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.exception = null;
        DownloadManager.getInstance().replace(progress);
        start();
    }

    public void pause() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            DownloadManager.getInstance().replace(progress);
            notifyProgress();
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        post(() -> {
            for (DownloadListener l : listeners.values()) {
                l.onRemove(progress);
            }
            listeners.clear();
        });
        return this;
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) {
            return;
        }
        long start = progress.currentSize;
        File file = progress.filePath == null ? null : new File(progress.filePath);
        if (file == null || !file.exists()) {
            start = 0;
        }
        try {
            okhttp3.Request raw = request.getRawCall().request().newBuilder()
                    .header("Range", "bytes=" + start + "-").build();
            call = OkGo.getInstance().getOkHttpClient().newCall(raw);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                if (response.code() != 206) {
                    start = 0;
                }
                if (TextUtils.isEmpty(progress.fileName)) {
                    progress.fileName = fileNameOf(progress.url);
                }
                File folder = new File(progress.folder);
                folder.mkdirs();
                file = new File(folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
                progress.totalSize = body.contentLength() < 0 ? -1 : start + body.contentLength();
                progress.currentSize = start;
                progress.status = Progress.LOADING;
                try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                    out.setLength(start);
                    out.seek(start);
                    byte[] buffer = new byte[8192];
                    long lastNotify = 0;
                    int n;
                    while (progress.status == Progress.LOADING && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        if (progress.totalSize > 0) {
                            progress.fraction = progress.currentSize * 1f / progress.totalSize;
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastNotify >= 300) {
                            lastNotify = now;
                            DownloadManager.getInstance().replace(progress);
                            notifyProgress();
                        }
                    }
                }
            }
            if (progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.FINISH;
            progress.fraction = 1f;
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            DownloadManager.getInstance().replace(progress);
            final File done = file;
            post(() -> {
                for (DownloadListener l : listeners.values()) {
                    l.onProgress(progress);
                    l.onFinish(done, progress);
                }
            });
        } catch (IOException e) {
            if (progress.status == Progress.PAUSE) {
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            DownloadManager.getInstance().replace(progress);
            post(() -> {
                for (DownloadListener l : listeners.values()) {
                    l.onProgress(progress);
                    l.onError(progress);
                }
            });
        } finally {
            call = null;
        }
    }

    private static String fileNameOf(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "download_" + Math.abs(url.hashCode()) : name;
    }

    private void notifyProgress() {
        post(() -> {
            for (DownloadListener l : listeners.values()) {
                l.onProgress(progress);
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
