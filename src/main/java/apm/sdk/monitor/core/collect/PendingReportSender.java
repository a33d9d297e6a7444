/*
 * Handles reports saved to disk for later sending. process first runs a daily deletion of a
 * private file, tracked by a timestamp in SharedPreferences, and then, if asked, sends up to 50
 * stored files from a secondary directory. Each file is parsed into a CacheConfig, gets one extra
 * JSON field, and is posted with HookFlag. PendingStore records the paths of files that were sent
 * but could not be deleted, so later runs delete them instead of sending them again.
 */
package apm.sdk.monitor.core.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

import apm.sdk.monitor.core.CrashConfig;
import device.info.CacheConfig;
import sdk.core.monitor.crash.upload.HookFlag;
import app.cache.database.PendingStore;
import apm.sdk.monitor.core.store.model.PendingRecord;
import sdk.core.internal.base.util.DebugLog;
import sdk.core.internal.base.util.FilePaths;
import sdk.core.internal.base.util.FileUtils;

public final class PendingReportSender {
    public Context context;

    private static short[] encodedChars = {2330, 2327, 2307, 2328, 2325, 2334, 2345, 1761, 1774, 1778, 1759, 3337, 3330, 3349, 3330, 3388, 1785, 1763, 1743, 1780, 1777, 1762, 1764, 8265, 8275, 8298, 8257, 8278, 8257, 7277, 7276, 7286, 7281, 7274, 7287, 7292, 7258, 7281, 7276, 7272, 7264, 6666, 6676, 6672, 6668, 6579, 6643, 6637, 6633, 6645, 9414, 9411, 9439, 9436, 9426, 9431, 9452, 9408, 9424, 9430, 9437, 9430, 8101, 8104, 8124, 8103, 8106, 8097, 8086, 8122, 8106, 8104, 8103};

    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(PendingReportSender.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    public PendingReportSender(Context context) {
        this.context = context;
    }

    /**
     * Picks a CrashConfig kind from the file name prefix. For the third prefix it checks flag
     * fields in the JSON, and it returns null when nothing matches.
     */
    @Nullable
    private CrashConfig resolveKind(String string, JSONObject jSONObject) {
        if (jSONObject == null && TextUtils.isEmpty(string)) {
            return null;
        } else if (string.startsWith(PendingReportSender.decode(0, 7, 2422))) {
            return CrashConfig.FILE_PREFIX_TYPE;
        } else if (string.startsWith(PendingReportSender.decode(7, 11, 1664))) {
            return CrashConfig.ALT_FILE_PREFIX_TYPE;
        } else if (string.startsWith(PendingReportSender.decode(11, 16, 3427))) {
            // optInt gives 0 for a missing field, so only a value of exactly 1 selects a flag
            // kind.
            if (jSONObject.optInt(PendingReportSender.decode(16, 23, 1680)) == 1) {
                return CrashConfig.PRIMARY_FLAG_TYPE;
            } else if (jSONObject.optInt(PendingReportSender.decode(23, 29, 8224)) == 1) {
                return CrashConfig.SECONDARY_FLAG_TYPE;
            }
        }
        return null;
    }

    /**
     * Stores the first check time; once more than a day has passed,
     * deletes the file from FilePaths#getPrivateFile and stores the current time again.
     */
    private void pruneDailyFiles() {
        String key_last_log_check_time = PendingReportSender.decode(29, 41, 7173);
        try {
            SharedPreferences preferences = context.getSharedPreferences(PendingReportSender.decode(41, 45, 6756), Context.MODE_PRIVATE);
            // -1 means no check time has been stored yet.
            long last = preferences.getLong(key_last_log_check_time, -1);
            if (last < 0) {
                // The first run only records the time, so nothing is deleted until a later run
                // more than a day on.
                preferences.edit().putLong(key_last_log_check_time, System.currentTimeMillis()).apply();
            } else {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. The time is reset only after a
                // deletion, so the day counts from the first run or the last deletion.
                if (System.currentTimeMillis() - last > 24 * 60 * 60 * 1000) {
                    FileUtils.deleteFile(FilePaths.getPrivateFile(context));
                    preferences.edit().putLong(key_last_log_check_time, System.currentTimeMillis()).apply();
                }
            }
        } catch (Exception e) {
            // Preference or file errors are printed, and the sender carries on.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the directory does not exist; listFiles can also return null, for example
     * when the path is not a directory.
     */
    @Nullable
    private File[] listMatchingFiles(File directory, String type) {
        if (!directory.exists()) {
            return null;
        }
        // An empty type lists every file without filtering.
        if (TextUtils.isEmpty(type)) {
            return directory.listFiles();
        } else {
            return directory.listFiles(new FilenameFilter() {

                private short[] encodedChars = {-21262, -21326, -21332, -21336, -21324};

                private String decode(int n, int n2, int n3) {
                    char[] cArray = new char[n2 - n];
                    int n4 = 0;
                    while (n4 < n2 - n) {
                        cArray[n4] = (char)(encodedChars[n + n4] ^ n3);
                        ++n4;
                    }
                    return new String(cArray);
                }

                @Override
                public boolean accept(File dir, @Nullable String name) {
                    // Accepts only non-null names ending with the decoded suffix.
                    return name != null && name.endsWith(decode(0, 5, -21284));
                }
            });
        }
    }

    /**
     * Sends the stored files, newest name first. A file already recorded as sent is deleted;
     * a sent file that cannot be deleted is recorded so it is not sent again.
     */
    private void sendPending() {

        // files is null when the directory is missing, and nothing is sent.
        File[] files = listMatchingFiles(FilePaths.getSecondaryFile(context), PendingReportSender.decode(45, 50, 6557));
        if (files == null) {
            return;
        }
        // Reverse natural File order sorts paths in descending order, so names that sort later are
        // sent first.
        Arrays.sort(files, Collections.<File>reverseOrder());
        // at most 50 files per run
        for (int i = 0; i < files.length && i < 50; i++) {
            File file = files[i];
            try {
                // A path already in PendingStore was sent earlier but not deleted, so deleting it
                // now completes that run.
                if (PendingStore.getInstance().contains(file.getAbsolutePath())) {
                    FileUtils.deleteFile(file);
                    continue;
                }

                CacheConfig cacheConfig = FileUtils.parseConfig(file.getAbsolutePath());
                // Files that cannot be parsed or have no JSON are skipped and stay on disk for the
                // next run.
                if (cacheConfig == null || cacheConfig.getJson() == null) {
                    continue;
                }
                JSONObject json = cacheConfig.getJson();
                resolveKind(file.getName(), json);
                // Adds a fixed key and value to the JSON before it is serialized and sent.
                cacheConfig.getJson().put(PendingReportSender.decode(50, 62, 9395), PendingReportSender.decode(62, 73, 8137));

                // A failed send leaves the file in place for a later run.
                if (HookFlag.send(cacheConfig.getUrl(), json.toString(), cacheConfig.getTag()).isSuccess()) {
                    if (!FileUtils.deleteFile(file)) {
                        // Recorded so the next run deletes the file instead of sending it again.
                        PendingStore.getInstance().add(PendingRecord.fromPath(file.getAbsolutePath()));
                    }
                }
            } catch (Exception e) {
                // An error with one file is logged, and the loop moves on to the next.
                DebugLog.logWarning(e);
            }
        }
    }

    /**
     * Runs the daily cleanup and, if requested, sends the stored files.
     */
    public void process(boolean uploadPending) {
        // Cleanup runs on every call, even when uploadPending is false.
        pruneDailyFiles();
        if (uploadPending) {
            sendPending();
        }
    }
}
