/*
 * Tracks one model file on disk by path: its download status, the bytes on disk, the cache state
 * persisted in the database, the running download task and the model ids listening to it.
 * shouldDownload and checkStatus compare the file against the length and MD5 held by the
 * ModelFileInfo named in modelName, so ModelFileInfo.load must have set modelName first. Progress,
 * completion and errors arrive through onProgress, setFinished and onError, which fan out to each
 * listening DownloadModel2 via CacheManager. Removing the last listener cancels the running task.
 */
package com.baidu.tts.download.cache;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.param.ParamKey;
import com.baidu.tts.tools.DataTool;
import com.baidu.tts.tools.MD5;
import com.baidu.tts.tools.StringTool;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadFile {

    /**
     * Every log tag and message in this class is built by decode from a slice of this table.
     */
    private static short[] ENCODED = {4014, 3995, 4014, 3969, 3972, 3981, 4001, 3974, 3982, 3975, 4014, 3972, 3985, 3999,
            3981, 3969, 3983, 3968, 3996, 9118, 9093, 9113, 9102, 9100, 9090, 9112, 9119, 9102, 9113, 9124, 9097, 9112,
            9102, 9113, 9117, 9102, 9113, 9163, 9112, 9119, 9092, 9115, 3446, 3395, 3446, 3417, 3420, 3413, 3449, 3422,
            3414, 3423, 3446, 3420, 3401, 3399, 3413, 3417, 3415, 3416, 3396, 7116, 7117, 7143, 7116, 7124, 7117, 7119,
            7116, 7106, 7111, 7141, 7106, 7114, 7119, 7126, 7121, 7110, 4242, 4253, 4248, 4241, 4285, 4240, 4297, 1226,
            1226, 1153, 1166, 1163, 1154, 1172, 1171, 1158, 1171, 1154, 1242, 4928, 4928, 4873, 4879, 4894, 4889, 4876,
            4889, 4872, 4944, 3489, 3476, 3489, 3470, 3467, 3458, 3502, 3465, 3457, 3464, 3489, 3467, 3486, 3472, 3458,
            3470, 3456, 3471, 3475, 1263, 1268, 1256, 1279, 1277, 1267, 1257, 1262, 1279, 1256, 1237, 1272, 1257, 1279,
            1256, 1260, 1279, 1256, 1210, 1195, 1267, 1257, 1247, 1271, 1258, 1262, 1251, 1191, 3899, 3854, 3899, 3860,
            3857, 3864, 3892, 3859, 3867, 3858, 3899, 3857, 3844, 3850, 3864, 3860, 3866, 3861, 3849, 9110, 9101, 9105,
            9094, 9092, 9098, 9104, 9111, 9094, 9105, 9132, 9089, 9104, 9094, 9105, 9109, 9094, 9105, 9155, 9169, 9098,
            9104, 9126, 9102, 9107, 9111, 9114, 9182, 7557, 7553, 7569, 7553, 7569, 7602, 7579, 7558, 7600, 7579, 7555,
            7578, 7576, 7579, 7573, 7568, 7636, 7570, 7581, 7576, 7569, 7613, 7568, 7625, 9470, 9470, 9397, 9402, 9407,
            9398, 9376, 9383, 9394, 9383, 9398, 9454, 2587, 2606, 2587, 2612, 2609, 2616, 2580, 2611, 2619, 2610, 2587,
            2609, 2596, 2602, 2616, 2612, 2618, 2613, 2601, 9095, 9138, 9095, 9128, 9133, 9124, 9096, 9135, 9127, 9134,
            9095, 9133, 9144, 9142, 9124, 9128, 9126, 9129, 9141, 4837, 4836, 4814, 4837, 4861, 4836, 4838, 4837, 4843,
            4846, 4825, 4863, 4841, 4841, 4847, 4857, 4857};

    /**
     * Holds a FileStatus constant; starting at UNKNOWN makes the first shouldDownload read both
     * the disk and the database.
     */
    public volatile int status;
    public String path;
    public long downloadedBytes;
    public String md5;

    public com.baidu.tts.download.task.SynthesisFuture task;

    public String modelName;

    /**
     * Value written to the database: 6 after setPaused, 7 when finished, 8 on error, and 9 when
     * nothing is stored.
     */
    public volatile int cacheStatus;

    /**
     * Model ids to notify; copy-on-write, so the notify loops can remove entries while iterating a
     * snapshot.
     */
    public CopyOnWriteArraySet<String> listeners;

    // 解码混淆的字符串常量
    private static String decode(int start, int end, int key) {
        // Each entry in the range from start to end is XORed with key to give one char, so the
        // result has end minus start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DownloadFile(String path) {
        status = 0;
        cacheStatus = 9;
        listeners = new CopyOnWriteArraySet<String>();
        this.path = path;
    }

    public boolean needsUpdate() {
        if (this.status == FileStatus.FINISHED) {
            return false;
        }
        if (status == FileStatus.DOWNLOADING || status == FileStatus.PAUSED) {
            return false;
        }
        // Reached only for UNKNOWN, MISSING, TRUNCATED, CORRUPTED or ERROR. Example: an expected
        // size of 1000 with 1000 bytes recorded gives true, while 400 bytes gives false.
        long downloadTarget = Long.parseLong(DownloadRegistry.getInstance().getOrCreateFileInfo(modelName).getSize());

        return downloadedBytes >= downloadTarget ? true : false;
    }

    private void cancelDownload() {
        // Does nothing when no task is set; otherwise a running or paused download is recorded as
        // ERROR with cache state 8, both in memory and in the database.
        if (task != null) {
            LoggerProxy.d(decode(0, 19, 4072), decode(19, 42, 9195));
            task.cancel();
            task = null;
            if (status == FileStatus.DOWNLOADING || status == FileStatus.PAUSED) {
                status = FileStatus.ERROR;
                cacheStatus = 8;
                CacheManager.getInstance().getDatabase().updateFileState(path, cacheStatus);
            }
        }
    }

    public boolean shouldDownload(ModelDatabase database) {
        ModelFileInfo fileInfo = DownloadRegistry.getInstance().getOrCreateFileInfo(modelName);
        // UNKNOWN reads the disk and then the stored cache state; ERROR and FINISHED are re-read
        // from disk only; MISSING, TRUNCATED and CORRUPTED keep their value.
        if (status == FileStatus.UNKNOWN) {
            checkStatus(fileInfo);
            loadCachedStatus(database);
        } else if (status == FileStatus.ERROR || status == FileStatus.FINISHED) {
            checkStatus(fileInfo);
        }

        // Brings the stored state in line with the disk, e.g. a valid file found on the first
        // check with no stored state (9) is written back as 7.
        if (status == FileStatus.FINISHED && cacheStatus != 7) {
            cacheStatus = 7;
            database.updateFileState(this.path, cacheStatus);
        }
        String message =
                decode(78, 85, 4340) + modelName + decode(85, 97, 1255) + status + decode(97, 107, 4973) + cacheStatus;
        LoggerProxy.d(decode(107, 126, 3559), message);
        // True for MISSING, TRUNCATED, CORRUPTED or ERROR; false while a download is running or
        // paused, or once the file is finished.
        return !(status == FileStatus.DOWNLOADING || status == FileStatus.PAUSED || status == FileStatus.FINISHED);
    }

    /**
     * Sets downloadedBytes to the length on disk and hashes the whole file only when that length
     * matches the expected one. Example: expected 1000 and 600 on disk gives TRUNCATED; 1000 on
     * disk with an MD5 differing from the stored one, ignoring case, gives CORRUPTED.
     */
    public int checkStatus(ModelFileInfo fileInfo) {
        File destFile = new File(path);
        if (destFile.exists()) {
            long length = destFile.length();
            downloadedBytes = length;
            long fileSize = Long.parseLong(fileInfo.getSize());
            if (length == fileSize) {
                md5 = MD5.getInstance().getBigFileMd5(destFile);
                String targetMd5 = fileInfo.getMd5();
                if (targetMd5.equalsIgnoreCase(md5)) {
                    status = FileStatus.FINISHED;
                } else {
                    status = FileStatus.CORRUPTED;
                }
            } else {
                status = FileStatus.TRUNCATED;
            }
        } else {
            status = FileStatus.MISSING;
        }
        return status;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void addListener(String modelId) {
        if (listeners != null) {
            listeners.add(modelId);
        }
    }

    /**
     * Marks the file failed and persists 8, then reports the error to every listening model and
     * drops it from the set, so each model hears of this failure once.
     */
    public void onError(TtsError error) {
        LoggerProxy.d(decode(42, 61, 3376), decode(61, 78, 7075));
        status = FileStatus.ERROR;
        cacheStatus = 8;
        CacheManager cacheManager = CacheManager.getInstance();
        cacheManager.getDatabase().updateFileState(path, cacheStatus);
        if (listeners != null) {
            for (String modelId : listeners) {
                DownloadModel2 model = cacheManager.getModel(modelId);
                model.notifyError(this, error);
                listeners.remove(modelId);
            }
        }
    }

    public void setTask(com.baidu.tts.download.task.SynthesisFuture task) {
        this.task = task;
    }

    /**
     * Only reads the database and leaves status alone. An empty stored value falls back to 9; a
     * non-numeric one makes parseInt throw NumberFormatException.
     */
    public int loadCachedStatus(ModelDatabase database) {
        Map<String, String> fileData = database.queryFileState(path);
        String cacheStatusString = DataTool.getMapValue(fileData, ParamKey.FILE_STATE.getKey());
        if (StringTool.isEmpty(cacheStatusString)) {
            cacheStatus = 9;
        } else {
            cacheStatus = Integer.parseInt(cacheStatusString);
        }
        return cacheStatus;
    }

    /**
     * Logs whether the set is empty before and after the removal; only the call that empties it
     * cancels the download task, since no model is then listening.
     */
    public void removeListener(String modelId) {
        String message;
        boolean listenerEmpty;
        listenerEmpty = DataTool.isSetEmpty(listeners);

        message = decode(126, 154, 1178) + listenerEmpty;
        String tag = decode(154, 173, 3965);
        LoggerProxy.d(tag, message);

        if (!listenerEmpty) {
            listeners.remove(modelId);
            listenerEmpty = DataTool.isSetEmpty(listeners);
            message = decode(173, 201, 9187) + listenerEmpty;
            LoggerProxy.d(tag, message);

            if (listenerEmpty) {
                cancelDownload();
            }
        }
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Changes only the in-memory status; unlike setPaused and setFinished, nothing is written to
     * the database.
     */
    public void setDownloading() {
        String message = decode(201, 225, 7668) + modelName + decode(225, 237, 9427) + status;
        LoggerProxy.d(decode(237, 256, 2653), message);
        status = FileStatus.DOWNLOADING;
    }

    /**
     * Records progress as the downloaded byte count and asks each listening model to refresh its
     * handlers; the listeners stay registered.
     */
    public void onProgress(long progress, long total) {
        CacheManager cacheManager = CacheManager.getInstance();
        downloadedBytes = progress;
        if (listeners != null) {
            for (String modelId : listeners) {
                DownloadModel2 model = cacheManager.getModel(modelId);
                model.notifyProgress(this);
            }
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status is set to FINISHED before notifying, so DownloadModel2.onFileComplete sees this file
     * as done when it checks both files; each listener is removed after its notice.
     */
    public void setFinished() {
        LoggerProxy.d(decode(256, 275, 9153), decode(275, 292, 4746));
        status = FileStatus.FINISHED;
        cacheStatus = 7;
        CacheManager cacheManager = CacheManager.getInstance();
        cacheManager.getDatabase().updateFileState(path, cacheStatus);

        if (listeners != null) {
            for (String modelId : listeners) {
                DownloadModel2 model = cacheManager.getModel(modelId);
                model.onFileComplete(this);
                listeners.remove(modelId);
            }
        }
    }

    /**
     * Records the pause without notifying any listener.
     */
    public void setPaused() {
        status = FileStatus.PAUSED;
        cacheStatus = 6;
        CacheManager.getInstance().getDatabase().updateFileState(path, cacheStatus);
    }

    public String getPath() {
        return path;
    }

    /**
     * Removes only the file on disk; status, downloadedBytes and the stored state are left as they
     * were.
     */
    public boolean deleteFile() {
        File file = new File(path);
        return file.delete();
    }

}

/**
 * Values held in DownloadFile.status; ERROR and FINISHED use the same numbers as the cache states
 * 8 and 7 written to the database.
 */
class FileStatus {
    public static final int UNKNOWN = 0;
    public static final int MISSING = 1;
    public static final int TRUNCATED = 2;
    public static final int CORRUPTED = 3;
    public static final int DOWNLOADING = 4;
    public static final int PAUSED = 5;
    public static final int ERROR = 8;
    public static final int FINISHED = 7;

}
