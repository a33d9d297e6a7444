/*
 * Persists download records, their chunk rows and their chunk-segment JSON in one shared SQLite
 * database, and rebuilds the in-memory maps from it at startup. Most writes are wrapped in
 * Runnables passed to AppContextProvider.submitDbTask, so they return before the row changes;
 * reads, updateStatus and a few deletes run on the caller's thread. openDatabase lazily opens the
 * static database and builds three StatementCache instances, whose prepared statements are shared
 * between tasks and locked one at a time while they are bound and run. loadCache runs on the
 * database executor: it reads the stored infos, drops or repairs bad ones, rewrites moved ones
 * through replaceBatch, filters those with unusable chunk breakpoints and hands the info and chunk
 * maps to the ICacheCallback. Every method that returns a DownloadInfo after an update returns
 * null.
 */
package com.ss.android.socialbase.downloader.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DbConstants;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadCacheApi;
import com.ss.android.socialbase.downloader.downloader.UrlKeyCalculator;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.chunk.ChunkSegment;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.AndroidVersion;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public class SqliteDownloadStore extends CacheStore.Stub implements DownloadCacheApi {
    /**
     * Static and volatile, so every instance shares one handle and any thread that sees it
     * non-null sees the opened database; openDatabase sets it and nothing here resets it.
     */
    public static volatile SQLiteDatabase database;
    /**
     * The three statement caches are created only inside the openDatabase call that actually opens
     * the database; an instance that finds it already open leaves them null, which is why callers
     * test them before use.
     */
    public StatementCache chunkStatements;
    public StatementCache infoStatements;
    /**
     * Receives the restored maps from reportSnapshot; while it is null the snapshot is discarded.
     */
    public ICacheCallback listener;
    /**
     * Written on the database executor thread at the end of loadCache and read by isInitialized
     * from other threads, hence volatile.
     */
    public volatile boolean initialized;
    public StatementCache segmentStatements;

    /**
     * Source table for decodeString; every table, column and query string used below is built from
     * a slice of it at the call site.
     */
    private static short[] ENCODED_STRINGS = {3838, 3829, 3816, 3827, 3830, 3796, 3827, 3833, 3832, 3813, 4612, 4623, 4631, 4622, 4620, 4623, 4609, 4612, 4643, 4616, 4629, 4622, 4619, 5621, 5571, 5582, 5514, 5527, 5514, 5525, 5514, 5611, 5604, 5614, 5514, 5577, 5570, 5599, 5572, 5569, 5603, 5572, 5582, 5583, 5586, 5514, 5527, 5514, 5525, 5514, 5611, 5604, 5614, 5514, 5570, 5573, 5593, 5598, 5609, 5570, 5599, 5572, 5569, 5603, 5572, 5582, 5583, 5586, 5514, 5527, 5514, 5525, 4958, 4936, 4943, 4978, 4955, 4955, 4942, 4952, 4937, 4400, 4411, 4387, 4410, 4408, 4411, 4405, 4400, 4375, 4412, 4385, 4410, 4415, 1284, 1330, 1343, 1403, 1382, 1403, 1380, 1403, 1306, 1301, 1311, 1403, 1336, 1331, 1326, 1333, 1328, 1298, 1333, 1343, 1342, 1315, 1403, 1382, 1403, 1380, 1403, 1306, 1301, 1311, 1403, 1331, 1332, 1320, 1327, 1304, 1331, 1326, 1333, 1328, 1298, 1333, 1343, 1342, 1315, 1403, 1382, 1403, 1380, 8229, 8243, 8244, 8201, 8224, 8224, 8245, 8227, 8242, 5526, 5533, 5509, 5532, 5534, 5533, 5523, 5526, 5553, 5530, 5511, 5532, 5529, 9698, 9684, 9689, 9629, 9600, 9629, 9602, 9629, 9724, 9715, 9721, 9629, 9694, 9685, 9672, 9683, 9686, 9716, 9683, 9689, 9688, 9669, 9629, 9600, 9629, 9602, 7375, 7364, 7388, 7365, 7367, 7364, 7370, 7375, 7374, 7385, 2960, 2982, 2987, 3055, 3058, 3055, 3056, 3055, 155, 148, 157, 153, 138, 167, 145, 150, 142, 153, 148, 145, 156, 167, 140, 153, 139, 147, 167, 157, 138, 138, 151, 138, 2449, 2451, 2433, 2438, 2554, 2445, 2491, 2486, 2546, 2451, 2433, 2546, 2438, 2455, 2442, 2438, 2555, 2546, 2459, 2460, 2546, 2554, 1307, 6400, 6419, 9913, 9903, 7939, 7944, 7952, 7945, 7947, 7944, 7942, 7939, 7938, 7957, 8668, 8663, 8655, 8662, 8660, 8663, 8665, 8668, 8699, 8656, 8653, 8662, 8659, 2934, 2938, 1396, 1407, 1383, 1406, 1404, 1407, 1393, 1396, 1397, 1378, 4179, 4197, 4200, 4140, 4165, 4162, 4140, 4132, 4147, 4133, 5588, 5599, 5575, 5598, 5596, 5599, 5585, 5588, 5619, 5592, 5573, 5598, 5595, 3731, 3749, 3752, 3820, 3717, 3714, 3820, 3812, 3827, 3813, 3423, 3412, 3404, 3413, 3415, 3412, 3418, 3423, 3422, 3401, 7377, 7399, 7402, 7342, 7347, 7342, 7345, 4652, 4647, 4671, 4646, 4644, 4647, 4649, 4652, 4653, 4666, 3807, 3796, 3788, 3797, 3799, 3796, 3802, 3807, 3832, 3795, 3790, 3797, 3792, 8242, 8196, 8201, 8269, 8272, 8269, 8274, 8335, 8324, 8348, 8325, 8327, 8324, 8330, 8335, 8360, 8323, 8350, 8325, 8320, 4725, 4734, 4710, 4735, 4733, 4734, 4720, 4725, 4724, 4707, 8974, 8965, 8989, 8964, 8966, 8965, 8971, 8974, 9001, 8962, 8991, 8964, 8961, 1, 23, 21, 31, 23, 28, 6, 1, 6866, 6873, 6849, 6872, 6874, 6873, 6871, 6866, 6867, 6852, 965, 974, 982, 975, 973, 974, 960, 965, 994, 969, 980, 975, 970, 6545, 6554, 6535, 6556, 6553, 6577, 6557, 6535, 6556, 6534, 3937, 3946, 3954, 3947, 3945, 3946, 3940, 3937, 3936, 3959, 6732, 6778, 6775, 6707, 6702, 6707, 6700, 6707, 3771, 3772, 3753, 3772, 3773, 3771, 537, 527, 520, 568, 515, 526, 543, 521, 5261, 5258, 5279, 5258, 5259, 5261, 8014, 8021, 8014, 8027, 8022, 8056, 8003, 8014, 8031, 8009, 1157, 1204, 1153, 1159, 5843, 5852, 5840, 5848, 1519, 1529, 1520, 1529, 1535, 1512, 1436, 1430, 1436, 1530, 1518, 1523, 1521, 1436, 1433, 1487, 1436, 1515, 1524, 1529, 1518, 1529, 1436, 1433, 1487, 1436, 1409, 1436, 1411, 5774, 5765, 5789, 5764, 5766, 5765, 5771, 5774, 5775, 5784, 3234, 3237, 3259, 8202, 8232, 8245, 8221, 8246, 8238, 8247, 8245, 8246, 8248, 8253, 8218, 8248, 8250, 8241, 8252, 4346, 4323, 4351, 4350, 4269, 8833, 8867, 8894, 8854, 8893, 8869, 8892, 8894, 8893, 8883, 8886, 8849, 8883, 8881, 8890, 8887, 6286, 6283, 6303, 6298, 6287, 6302, 6312, 6302, 6300, 6294, 6302, 6293, 6287, 6280, 6363, 6296, 6292, 6280, 6287, 6342, 3122, 3108, 3117, 3108, 3106, 3125, 3137, 3147, 3137, 3111, 3123, 3118, 3116, 3137, 3140, 3090, 3137, 3126, 3113, 3108, 3123, 3108, 3137, 3140, 3090, 3137, 3164, 3137, 3166, 9621, 9630, 9606, 9631, 9629, 9630, 9616, 9621, 9620, 9603, 7240, 7294, 7283, 845, 842, 863, 842, 843, 845, 6500, 6514, 6517, 6469, 6526, 6515, 6498, 6516, 98, 120, 77, 98, 121, 120, 127, 79, 100, 124, 101, 103, 100, 106, 111, 8505, 8510, 8491, 8510, 8511, 8505, 2964, 2946, 2949, 2997, 2958, 2947, 2962, 2948, 2781, 2759, 2802, 2781, 2758, 2759, 2752, 2800, 2779, 2755, 2778, 2776, 2779, 2773, 2768, 3128, 3106, 3095, 3128, 3107, 3106, 3109, 3074, 3108, 3122, 3122, 3124, 3106, 3106, 3209, 3231, 3222, 3231, 3225, 3214, 3322, 3312, 3322, 3228, 3208, 3221, 3223, 3322, 3327, 3241, 3322, 3213, 3218, 3231, 3208, 3231, 3322, 3327, 3241, 3322, 3303, 3322, 3301, 8357, 8366, 8374, 8367, 8365, 8366, 8352, 8357, 8322, 8361, 8372, 8367, 8362, 6458, 6412, 6401, 6477, 6474, 6495, 6474, 6475, 6477, 919, 897, 902, 950, 909, 896, 913, 903, 1489, 1494, 1475, 1494, 1495, 1489, 2261, 2243, 2244, 2292, 2255, 2242, 2259, 2245, 7018, 7021, 7032, 7021, 7020, 7018, 7101, 7079, 7058, 7101, 7078, 7079, 7072, 7056, 7099, 7075, 7098, 7096, 7099, 7093, 7088, 8904, 8911, 8922, 8911, 8910, 8904, 8439, 8432, 8421, 8432, 8433, 8439, 2929, 2919, 2926, 2919, 2913, 2934, 2818, 2824, 2818, 2916, 2928, 2925, 2927, 2818, 2823, 2897, 2818, 2933, 2922, 2919, 2928, 2919, 2818, 2823, 2897, 2818, 2847, 2818, 2845, 5982, 5960, 5962, 5952, 5960, 5955, 5977, 5982, 8365, 8347, 8342, 9778, 9781, 9789, 9780};

    /**
     * Returns the chars of the half-open slice [i, i2) of ENCODED_STRINGS, each XOR-ed with the
     * key i3, so the result is i2 - i chars long; for example, decodeString(0, 10, k) yields ten
     * chars from entries 0 to 9.
     */
    private static String decodeString(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        int i5 = 0;
        while (i5 < i4) {
            cArr[i5] = (char) (i3 ^ ENCODED_STRINGS[i + i5]);
            i5++;
        }
        return new String(cArr);
    }

    /**
     * Static accessor used by the loader Runnable in loadCache to reach the shared handle after
     * openDatabase.
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Deletes every row of two tables in one transaction (a null where clause matches all rows),
     * holding this instance's lock; if either delete throws, setTransactionSuccessful is skipped
     * and endTransaction rolls both back.
     */
    private void clearAll() {
        synchronized (this) {
            try {
                try {
                    beginTransaction();
                    database.delete(decodeString(419, 429, 6838), null, null);
                    database.delete(decodeString(429, 442, 929), null, null);
                    database.setTransactionSuccessful();
                } finally {
                    endTransaction();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Builds a store that neither loads nor syncs; initialized stays false until a loadCache call
     * that passes a Kind finishes.
     */
    public SqliteDownloadStore() {
        this(false);
    }

    /**
     * With z true the constructor starts syncCache, which only queues the load on the database
     * executor and returns at once.
     */
    public SqliteDownloadStore(boolean z) {
        this.listener = null;
        if (!z) {
            return;
        }
        this.initialized = false;
        syncCache();
    }

    private void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Ends a transaction only when one is open on this thread, so the finally blocks that call it
     * are harmless after beginTransaction itself failed; errors here are only printed.
     */
    private void endTransaction() {
        try {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Binds i as the first argument of a shared statement and runs it; the statement is locked
     * because other queued tasks may bind the same object, and a null statement or any error makes
     * this a silent no-op.
     */
    private void executeWithId(int i, SQLiteStatement sQLiteStatement) {
        if (sQLiteStatement == null) {
            return;
        }
        try {
            synchronized (sQLiteStatement) {
                sQLiteStatement.bindLong(1, i);
                sQLiteStatement.execute();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Cleans up the redirect files of dropped infos whose save path was redirected; the first
     * exception ends the loop and is ignored, leaving later entries untouched.
     */
    private void fixRedirectedSavePaths(List<DownloadInfo> list) {
        if (list == null) {
            return;
        }
        try {
            for (DownloadInfo downloadInfo : list) {
                if (downloadInfo != null && downloadInfo.isSavePathRedirected()) {
                    DownloadUtils.cleanRedirectFiles(downloadInfo);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Synchronous insert through a shared insert statement: the chunk binds its own values and the
     * lock keeps another task from rebinding between bind and executeInsert.
     */
    private void insertChunk(com.ss.android.socialbase.downloader.model.DownloadChunk downloadChunk, SQLiteStatement sQLiteStatement) {
        if (downloadChunk == null || sQLiteStatement == null) {
            return;
        }
        try {
            synchronized (sQLiteStatement) {
                downloadChunk.bindStatement(sQLiteStatement);
                sQLiteStatement.executeInsert();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same pattern as the chunk insert above: bindValue fills the statement, then executeInsert
     * runs while the statement is still locked.
     */
    private void insertDownloadInfo(DownloadInfo downloadInfo, SQLiteStatement sQLiteStatement) {
        if (downloadInfo == null || sQLiteStatement == null) {
            return;
        }
        try {
            synchronized (sQLiteStatement) {
                downloadInfo.bindValue(sQLiteStatement);
                sQLiteStatement.executeInsert();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Opens the database if needed and queues the insert; it returns before the row exists, and
     * nothing happens when the database or the info statement cache is missing.
     */
    private void insertInfoAsync(final DownloadInfo downloadInfo) {
        openDatabase();
        if (database == null || this.infoStatements == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                try {
                    SqliteDownloadStore.this.insertDownloadInfo(downloadInfo, SqliteDownloadStore.this.infoStatements.getInsertStatement());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Double-checked locking on the class: the unlocked null test keeps the common path lock-free,
     * and the second test inside the lock stops two threads from opening twice. If
     * getWritableDatabase throws, database stays null and the next call retries.
     */
    private void openDatabase() {
        if (database == null) {
            synchronized (SqliteDownloadStore.class) {
                if (database == null) {
                    try {
                        database = DownloadDatabaseHelper.getInstance().getWritableDatabase();
                        this.infoStatements = new StatementCache(database, decodeString(388, 398, 4625), DbConstants.INFO_NAME, DbConstants.INFO_KEY);
                        this.chunkStatements = new StatementCache(database, decodeString(398, 411, 9066), DbConstants.CHUNK_NAME, DbConstants.CHUNK_KEY);
                        this.segmentStatements = new StatementCache(database, decodeString(411, 419, 114), DbConstants.SEGMENT_NAME, DbConstants.SEGMENT_KEY);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    // Removes the dropped entries, rewrites the moved ones and collects the chunks of the kept ones, all in one transaction.
    private void replaceBatch(List<DownloadInfo> list, List<Integer> list2, SparseArray<DownloadInfo> sparseArray, SparseArray<DownloadInfo> sparseArray2, SparseArray<List<com.ss.android.socialbase.downloader.model.DownloadChunk>> sparseArray3) {
        int size = sparseArray.size();
        if (size < 0 || database == null) {
            return;
        }
        // Locks the database object so only one batch rewrite runs at a time, and wraps every
        // delete, insert and chunk read below in a single transaction, so a failure anywhere rolls
        // back the whole batch.
        synchronized (database) {
            try {
                try {
                    beginTransaction();
                    // list holds the infos dropped by loadCache and list2 their ids; both delete
                    // calls below use the same where clause and arguments, first on the info table
                    // and then on the chunk table.
                    if (!list.isEmpty()) {
                        // With the global setting on, the clause is built with one piece per
                        // dropped entry and strArr carries one String.valueOf argument per entry;
                        // with it off, all ids are joined into one string passed as a single
                        // argument.
                        if (DownloadSettings.getGlobal().isEnabled(decodeString(209, 233, 248))) {
                            String[] strArr = new String[list.size()];
                            for (int i3 = 0; i3 < list.size(); i3++) {
                                strArr[i3] = String.valueOf(list.get(i3));
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append(decodeString(233, 255, 2514));
                            // A char array of length list.size() - 1 turns into a string of that
                            // many chars, each replaced by the same fragment, so three dropped
                            // entries give the prefix, two fragments and the suffix.
                            sb.append(new String(new char[list.size() - 1]).replace(decodeString(255, 256, 1307), decodeString(256, 258, 6463)));
                            sb.append(decodeString(258, 260, 9862));
                            String sb2 = sb.toString();
                            database.delete(decodeString(260, 270, 8039), sb2, strArr);
                            database.delete(decodeString(270, 283, 8632), sb2, strArr);
                        } else {
                            String join = TextUtils.join(decodeString(283, 285, 2906), list2);
                            database.delete(decodeString(285, 295, 1296), decodeString(295, 305, 4108), new String[]{join});
                            database.delete(decodeString(305, 318, 5552), decodeString(318, 328, 3788), new String[]{join});
                        }
                    }
                    // Each entry here was queued by loadCache under its old key: the row stored
                    // under keyAt is deleted and the info is inserted again with its current
                    // values. For example, an info read as id 7 and recomputed to 12 loses the row
                    // keyed 7 and gains one built from the info that now carries 12.
                    for (int i4 = 0; i4 < size; i4++) {
                        int keyAt = sparseArray.keyAt(i4);
                        DownloadInfo downloadInfo = sparseArray.get(keyAt);
                        database.delete(decodeString(328, 338, 3387), decodeString(338, 345, 7310), new String[]{String.valueOf(keyAt)});
                        database.insert(decodeString(345, 355, 4680), null, downloadInfo.toContentValues());
                        // Only infos with more than one chunk have chunk rows moved: rows under
                        // the old key are read, deleted, given the info's current id and inserted
                        // again, so chunks follow a changed id.
                        if (downloadInfo.getChunkCount() > 1) {
                            List<com.ss.android.socialbase.downloader.model.DownloadChunk> queryChunks = getChunks(keyAt);
                            if (queryChunks.size() > 0) {
                                database.delete(decodeString(355, 368, 3771), decodeString(368, 375, 8301), new String[]{String.valueOf(keyAt)});
                                for (com.ss.android.socialbase.downloader.model.DownloadChunk downloadChunk : queryChunks) {
                                    downloadChunk.setDownloadId(downloadInfo.getId());
                                    database.insert(decodeString(375, 388, 8427), null, downloadChunk.toContentValues());
                                }
                            }
                        }
                    }
                    // For every kept info, its chunk rows are read and arranged by
                    // DownloadUtils.buildChunkTree; only non-empty results enter the chunk map
                    // handed back to loadCache.
                    if (sparseArray2 != null && sparseArray3 != null) {
                        int size2 = sparseArray2.size();
                        for (int i5 = 0; i5 < size2; i5++) {
                            int id = sparseArray2.valueAt(i5).getId();
                            List<com.ss.android.socialbase.downloader.model.DownloadChunk> queryChunks = DownloadUtils.buildChunkTree(getChunks(id));
                            if (queryChunks != null && queryChunks.size() > 0) {
                                sparseArray3.put(id, queryChunks);
                            }
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    endTransaction();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Holds this instance's lock around the existence check and the choice between insert and
     * update. A new info is only queued through insertInfoAsync, so its insert runs later as
     * another task, while an existing row is updated at once.
     */
    private void writeDownloadInfo(DownloadInfo downloadInfo) {
        synchronized (this) {
            if (downloadInfo == null) {
                return;
            }
            try {
                if (!exists(downloadInfo.getId())) {
                    insertInfoAsync(downloadInfo);
                } else if (this.infoStatements != null) {
                    updateDownloadInfo(downloadInfo, this.infoStatements.getUpdateStatement());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Queues updateWhenUnlocked for row i; callers get no signal of success, and nothing is queued
     * when the database can't be opened.
     */
    private void updateAsync(final int i, final ContentValues contentValues) {
        openDatabase();
        if (database == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                SqliteDownloadStore.this.updateWhenUnlocked(i, contentValues);
            }
        });
    }

    /**
     * bindValue fills the first getBindValueCount() slots and the id goes in the next one, so an
     * info that binds 30 values puts its id at index 31; the lock keeps both binds and execute
     * together.
     */
    private void updateDownloadInfo(DownloadInfo downloadInfo, SQLiteStatement sQLiteStatement) {
        if (downloadInfo == null || sQLiteStatement == null) {
            return;
        }
        try {
            synchronized (sQLiteStatement) {
                downloadInfo.bindValue(sQLiteStatement);
                sQLiteStatement.bindLong(downloadInfo.getBindValueCount() + 1, downloadInfo.getId());
                sQLiteStatement.execute();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sets one int column to i4 on the chunk rows matched by the three ids i, i2 and i3 through
     * database.update; the passed statement serves only as the lock object, which serializes this
     * with other users of the same update statement.
     */
    private void updateIntValue(int i, int i2, int i3, int i4, SQLiteStatement sQLiteStatement) {
        try {
            synchronized (sQLiteStatement) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(decodeString(0, 10, 3741), Integer.valueOf(i4));
                database.update(decodeString(10, 23, 4704), contentValues, decodeString(23, 72, 5546), new String[]{Integer.toString(i), Integer.toString(i2), Integer.toString(i3)});
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same shape as updateIntValue, but writes the long j into a different column, again matched
     * by three ids.
     */
    private void updateLongValue(int i, int i2, int i3, long j, SQLiteStatement sQLiteStatement) {
        try {
            synchronized (sQLiteStatement) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(decodeString(72, 81, 4925), Long.valueOf(j));
                database.update(decodeString(81, 94, 4436), contentValues, decodeString(94, 143, 1371), new String[]{Integer.toString(i), Integer.toString(i2), Integer.toString(i3)});
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Two-key variant: writes the long j to the chunk rows matched by i and i2, locking on the
     * passed statement.
     */
    private void updateLongValueByKeys(int i, int i2, long j, SQLiteStatement sQLiteStatement) {
        try {
            synchronized (sQLiteStatement) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(decodeString(143, 152, 8262), Long.valueOf(j));
                database.update(decodeString(152, 165, 5618), contentValues, decodeString(165, 191, 9661), new String[]{Integer.toString(i), Integer.toString(i2)});
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void updateWhenUnlocked(int i, ContentValues contentValues) {
        try {
            // Give a lock held by this thread a few short chances to be released first.
            int i2 = 10;
            while (database.isDbLockedByCurrentThread()) {
                i2--;
                // The counter starts at 10 and the loop exits once it drops below zero, so at most
                // 10 sleeps of 5 ms, about 50 ms, pass before the update runs whether or not the
                // lock was released.
                if (i2 < 0) {
                    break;
                }
                try {
                    Thread.sleep(5L);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            try {
                // Applies the queued ContentValues to the row whose key matches i; a failed update
                // is printed and lost, since the caller has already returned.
                database.update(decodeString(191, 201, 7339), contentValues, decodeString(201, 209, 3023), new String[]{String.valueOf(i)});
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
    }

    /**
     * Queues an update setting one column of row i to 1; like the other mark and update methods it
     * returns null at once, so the row may still hold its old value when the call returns.
     */
    @Override
    public DownloadInfo markPrepared(int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(815, 821, 8891), (Integer) 1);
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Writes -1 and j into two columns; a third column is reset to 0 only when j is positive, so j
     * = 0 leaves that column as it was.
     */
    @Override
    public DownloadInfo syncChunkCount(int i, long j) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(649, 655, 830), (Integer) (-1));
        contentValues.put(decodeString(655, 663, 6407), Long.valueOf(j));
        if (j > 0) {
            contentValues.put(decodeString(663, 678, 11), (Integer) 0);
        }
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Always returns null; lookups go through getDownloadInfo.
     */
    public DownloadInfo findInfo(int i) {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public DownloadInfo markCanceled(int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(821, 827, 8324), (Integer) (-7));
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Always false for this store.
     */
    @Override
    public boolean isLoaded() {
        return false;
    }

    /**
     * removeChunks and each insertChunk only queue tasks, so the old rows are deleted and the new
     * ones written after this returns. Each top-level chunk is inserted before its direct
     * children; deeper descendants are not walked.
     */
    @Override
    public void replaceChunks(int i, List<com.ss.android.socialbase.downloader.model.DownloadChunk> list) {
        try {
            removeChunks(i);
            if (list != null) {
                for (com.ss.android.socialbase.downloader.model.DownloadChunk downloadChunk : list) {
                    if (downloadChunk != null) {
                        insertChunk(downloadChunk);
                        if (downloadChunk.hasChildren()) {
                            for (com.ss.android.socialbase.downloader.model.DownloadChunk downloadChunk2 : downloadChunk.getChildren()) {
                                insertChunk(downloadChunk2);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Runs a synchronous query through getDownloadInfo; any failure counts as absent, which makes
     * writeDownloadInfo choose the insert path.
     */
    public boolean exists(int i) {
        try {
            return getDownloadInfo(i) != null;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true once the task is queued, not once it is stored; false only for a null info or
     * an unopened database.
     */
    @Override
    public boolean saveDownloadInfo(final DownloadInfo downloadInfo) {
        openDatabase();
        if (downloadInfo == null || database == null) {
            return false;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                SqliteDownloadStore.this.writeDownloadInfo(downloadInfo);
            }
        });
        return true;
    }

    /**
     * Queues a delete of the chunk rows bound to id through the shared delete statement; returns
     * before any row is removed.
     */
    @Override
    public void removeChunks(final int id) {
        openDatabase();
        if (database == null || this.chunkStatements == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement statement = SqliteDownloadStore.this.chunkStatements.getDeleteStatement();
                    SqliteDownloadStore.this.executeWithId(id, statement);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Always returns null for this store.
     */
    @Override
    public List<DownloadInfo> queryFailedDownloadInfos(String str) {
        return null;
    }

    /**
     * Writes -2 and the value j into two columns of row i through the queued update.
     */
    @Override
    public DownloadInfo markPaused(int i, long j) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(766, 772, 6462), (Integer) (-2));
        contentValues.put(decodeString(772, 780, 1012), Long.valueOf(j));
        updateAsync(i, contentValues);
        return null;
    }

    @Override
    public void setCacheCallback(ICacheCallback iCacheCallback) {
        this.listener = iCacheCallback;
    }

    /**
     * Writes -4 and j into two columns of row i through the queued update.
     */
    @Override
    public DownloadInfo updateChunkCount(int i, long j) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(780, 786, 1442), (Integer) (-4));
        contentValues.put(decodeString(786, 794, 2230), Long.valueOf(j));
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Writes -3 and j, and resets two further columns to 0 in the same update, so all four change
     * together.
     */
    @Override
    public DownloadInfo updateTotalBytes(int i, long j) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(678, 684, 8522), (Integer) (-3));
        contentValues.put(decodeString(684, 692, 3063), Long.valueOf(j));
        contentValues.put(decodeString(692, 707, 2740), (Integer) 0);
        contentValues.put(decodeString(707, 721, 3153), (Integer) 0);
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Goes through the queued insert, the same path insertChunk uses.
     */
    @Override
    public void updateChunk(com.ss.android.socialbase.downloader.model.DownloadChunk downloadChunk) {
        insertChunk(downloadChunk);
    }

    /**
     * Does nothing; info writes go through saveDownloadInfo.
     */
    @Override
    public void updateDownloadInfo(DownloadInfo downloadInfo) {
    }

    /**
     * Writes 5 to one column and resets another to 0 in one queued update.
     */
    @Override
    public DownloadInfo markStarted(int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(794, 800, 6937), (Integer) 5);
        contentValues.put(decodeString(800, 815, 7124), (Integer) 0);
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Writes 4 and the value j into two columns of row i through the queued update.
     */
    @Override
    public DownloadInfo updateDownloadedBytes(int i, long j) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(470, 476, 3784), (Integer) 4);
        contentValues.put(decodeString(476, 484, 634), Long.valueOf(j));
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Synchronous single-row lookup: the query takes i as its one argument and only the first
     * matching row is read. It returns null when the database is closed, no row matches or the
     * query fails, and the cursor is closed on both paths.
     */
    @Override
    public DownloadInfo getDownloadInfo(int i) {
        openDatabase();
        if (database != null) {
            Cursor cursor = null;
            DownloadInfo downloadInfo = null;
            try {
                cursor = database.rawQuery(String.format(decodeString(607, 636, 3169), decodeString(636, 646, 9713), decodeString(646, 649, 7191)), new String[]{Integer.toString(i)});
                if (cursor.moveToNext()) {
                    downloadInfo = new DownloadInfo(cursor);
                }
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } finally {
                    DownloadUtils.closeCursors(new Cursor[]{cursor});
                }
                return null;
            }
            DownloadUtils.closeCursors(new Cursor[]{cursor});
            return downloadInfo;
        }
        return null;
    }

    /**
     * The header values are written with the code 3; the column for str2 is only set when str2 is
     * non-empty, so a null or empty value keeps the stored one.
     */
    @Override
    public DownloadInfo updateHeaderInfo(int i, long j, String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decodeString(484, 490, 5374), (Integer) 3);
        contentValues.put(decodeString(490, 500, 7994), Long.valueOf(j));
        contentValues.put(decodeString(500, 504, 1248), str);
        if (!TextUtils.isEmpty(str2)) {
            contentValues.put(decodeString(504, 508, 5821), str2);
        }
        updateAsync(i, contentValues);
        return null;
    }

    /**
     * Loads with fresh maps and no Kind, so the result reaches the listener but initialized is
     * never set by this call.
     */
    @Override
    public void syncCache() {
        loadCache(new SparseArray<DownloadInfo>(), new SparseArray<List<com.ss.android.socialbase.downloader.model.DownloadChunk>>(), null);
    }

    /**
     * Serializes every segment's toJson into one JSON array; if a toJson call throws, the array
     * keeps the segments converted before it and is still written.
     */
    @Override
    public boolean saveChunkSegments(int i, Map<Long, ChunkSegment> map) {
        long currentTimeMillis = System.currentTimeMillis();
        openDatabase();
        if (database == null) {
            return false;
        }
        JSONArray jSONArray = new JSONArray();
        try {
            for (Long l : map.keySet()) {
                jSONArray.put(map.get(l).toJson());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Log.d(decodeString(550, 566, 8281), decodeString(566, 571, 4240) + jSONArray);
        // The replace statement takes the download id at slot 1 and the JSON text at slot 2;
        // clearBindings first drops any values left by an earlier call on the shared statement.
        SQLiteStatement statement = this.segmentStatements.getReplaceStatement();
        synchronized (statement) {
            statement.clearBindings();
            statement.bindLong(1, i);
            statement.bindString(2, jSONArray.toString());
            statement.execute();
        }
        DownloadLogger.log(decodeString(571, 587, 8914), decodeString(587, 607, 6395) + DownloadUtils.elapsedSince(currentTimeMillis));
        return false;
    }

    /**
     * Unlike the other status writers this runs on the caller's thread, after the same bounded
     * wait used in updateWhenUnlocked of at most 10 sleeps of 5 ms while this thread holds the
     * database lock.
     */
    @Override
    public DownloadInfo updateStatus(int i, int i2) {
        openDatabase();
        if (database != null) {
            try {
                int i3 = 10;
                while (database.isDbLockedByCurrentThread()) {
                    i3--;
                    if (i3 < 0) {
                        break;
                    }
                    try {
                        Thread.sleep(5L);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put(decodeString(442, 452, 6642), Integer.valueOf(i2));
                database.update(decodeString(452, 462, 3845), contentValues, decodeString(462, 470, 6675), new String[]{Integer.toString(i)});
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void insertChunks(int i, List<com.ss.android.socialbase.downloader.model.DownloadChunk> list) {
    }

    /**
     * Returns null for a missing or empty segment map rather than an empty list; the list order
     * follows HashMap iteration, not segment start.
     */
    public ArrayList<ChunkSegment> getChunkSegments(int i) {
        Map<Long, ChunkSegment> chunkMap = getChunkSegmentMap(i);
        if (chunkMap == null || chunkMap.isEmpty()) {
            return null;
        }
        return new ArrayList<>(chunkMap.values());
    }

    /**
     * Queues a single chunk insert through the shared insert statement; skipped when the database
     * or chunk statement cache is missing.
     */
    @Override
    public void insertChunk(final com.ss.android.socialbase.downloader.model.DownloadChunk downloadChunk) {
        openDatabase();
        if (database == null || this.chunkStatements == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                try {
                    SqliteDownloadStore.this.insertChunk(downloadChunk, SqliteDownloadStore.this.chunkStatements.getInsertStatement());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads all chunk rows for download id i in cursor order. The result is never null: a closed
     * database or no match gives an empty list, and a failure mid-read returns the chunks read
     * before it.
     */
    @Override
    public List<com.ss.android.socialbase.downloader.model.DownloadChunk> getChunks(int i) {
        List<com.ss.android.socialbase.downloader.model.DownloadChunk> arrayList = new ArrayList<>();
        openDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(String.format(decodeString(721, 750, 3290), decodeString(750, 763, 8385), decodeString(763, 766, 6501)), new String[]{Integer.toString(i)});
                while (cursor.moveToNext()) {
                    arrayList.add(new com.ss.android.socialbase.downloader.model.DownloadChunk(cursor));
                }
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } finally {
                    DownloadUtils.closeCursors(new Cursor[]{cursor});
                }
                return arrayList;
            }
            DownloadUtils.closeCursors(new Cursor[]{cursor});
        }
        return arrayList;
    }

    @Override
    public void loadCache(final SparseArray<DownloadInfo> sparseArray, final SparseArray<List<com.ss.android.socialbase.downloader.model.DownloadChunk>> sparseArray2, final Kind kind) {
        try {
            // Without an executor nothing is loaded, the listener is never called and initialized
            // stays false.
            Executor executor = AppContextProvider.getDbExecutor();
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                // Separate table for the Runnable's own decodeString, which uses the same
                // slice-and-XOR scheme as the outer one.
                private short[] ENCODED_STRINGS = {-22051, -22069, -22078, -22069, -22067, -22054, -22098, -22108, -22098, -22072, -22052, -22079, -22077, -22098, -22038, -22047, -22023, -22048, -22046, -22047, -22033, -22038, -22037, -22020, -26305, -26312, -26323, -26312, -26311, -26305, -26349, -26334, -26333, -26312, -26349, -26311, -26308, -26328, -26323, -26312, -26327, -26349, -26312, -26333, -26349, -26328, -26322};

                private String decodeString(int i, int i2, int i3) {
                    int i4 = i2 - i;
                    char[] cArr = new char[i4];
                    int i5 = 0;
                    while (i5 < i4) {
                        cArr[i5] = (char) (i3 ^ ENCODED_STRINGS[i + i5]);
                        i5++;
                    }
                    return new String(cArr);
                }

                @Override
                public void run() {
                    SqliteDownloadStore.this.openDatabase();
                    if (SqliteDownloadStore.getDatabase() == null) {
                        return;
                    }
                    UrlKeyCalculator keyCalculator = AppContextProvider.getUrlKeyCalculator();
                    SparseArray sparseArray3 = new SparseArray();
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    Cursor cursor = null;
                    try {
                        // sparseArray3 collects infos to rewrite, keyed by their stored id;
                        // arrayList and arrayList2 collect the ids and infos of rows to delete.
                        cursor = SqliteDownloadStore.getDatabase().rawQuery(decodeString(0, 24, -22130), null);
                        while (cursor.moveToNext()) {
                            boolean z = false;
                            DownloadInfo downloadInfo2 = new DownloadInfo(cursor);
                            // The stored status is kept before any changes below, so later code
                            // can still see what the row held at startup.
                            downloadInfo2.setStatusAtDbInit(downloadInfo2.getRealStatus());
                            // Infos whose status allows resuming from a breakpoint are set to -5
                            // in memory; with the global setting on (default true) they are also
                            // queued so replaceBatch writes the new status back.
                            if (downloadInfo2.isCanResumeFromBreakPointStatus()) {
                                downloadInfo2.setStatus(-5);
                                if (DownloadSettings.getGlobal().getBoolean(decodeString(24, 47, -26292), true)) {
                                    sparseArray3.put(downloadInfo2.getId(), downloadInfo2);
                                }
                            }
                            // A row is dropped when its save path or name is empty, or when its
                            // status is 1 with no bytes downloaded.
                            if (TextUtils.isEmpty(downloadInfo2.getSavePath()) || TextUtils.isEmpty(downloadInfo2.getName())) {
                                z = true;
                            } else {
                                if (downloadInfo2.getStatus() == 1 && downloadInfo2.getCurBytes() <= 0) {
                                    z = true;
                                } else if (downloadInfo2.getStatus() != -3 && downloadInfo2.getStatus() != 11 && !downloadInfo2.isFileDataValid()) {
                                    downloadInfo2.reset();
                                }
                                if (downloadInfo2.getStatus() == 11) {
                                    downloadInfo2.setStatus(-5);
                                }
                                // When the file is missing, AndroidVersion.hasFlag with a fixed
                                // bit decides whether the info is erased and kept or dropped
                                // entirely.
                                if (DownloadUtils.isFileMissing(downloadInfo2.getStatus(), downloadInfo2.getSavePath(), downloadInfo2.getName())) {
                                    if (!AndroidVersion.hasFlag(33554432)) {
                                        downloadInfo2.erase();
                                    } else {
                                        z = true;
                                    }
                                }
                            }
                            if (z) {
                                arrayList.add(Integer.valueOf(downloadInfo2.getId()));
                                arrayList2.add(downloadInfo2);
                            } else {
                                int id = downloadInfo2.getId();
                                // Kept infos get their id recomputed from URL and save path; when
                                // it differs, the info takes the new id and is queued under its
                                // old id, so replaceBatch moves the row and its chunks. For
                                // example, stored id 7 recomputed to 12 is put in the result map
                                // under 12 and queued under 7.
                                int newId = keyCalculator != null ? keyCalculator.calculateId(downloadInfo2.getUrl(), downloadInfo2.getSavePath()) : 0;
                                if (newId != id) {
                                    downloadInfo2.setId(newId);
                                    sparseArray3.put(id, downloadInfo2);
                                }
                                sparseArray.put(downloadInfo2.getId(), downloadInfo2);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    DownloadUtils.closeCursors(new Cursor[]{cursor});
                    // Redirect files are cleaned before replaceBatch deletes the dropped rows,
                    // while the infos still describe them.
                    SqliteDownloadStore.this.fixRedirectedSavePaths(arrayList2);
                    // Deletes the dropped rows, rewrites the queued ones and fills sparseArray2
                    // with chunk trees for every kept info, all in one transaction.
                    SqliteDownloadStore.this.replaceBatch(arrayList2, arrayList, sparseArray3, sparseArray, sparseArray2);
                    try {
                        // Drop entries whose chunk breakpoints can't be used.
                        ArrayList<Integer> arrayList3 = new ArrayList<>();
                        if (sparseArray != null) {
                            for (int i = 0; i < sparseArray.size(); i++) {
                                int keyAt = sparseArray.keyAt(i);
                                if (keyAt != 0) {
                                    DownloadInfo downloadInfo = sparseArray.get(keyAt);
                                    // With the fixed bit set, infos at status -3 are kept even
                                    // when their chunk breakpoint is unavailable; without it any
                                    // info failing isChunkBreakpointAvailable is removed. Each
                                    // removed id is also taken out of the chunk map, and entries
                                    // under key 0 are not checked.
                                    if (AndroidVersion.hasFlag(8192)) {
                                        if (downloadInfo != null && !downloadInfo.isChunkBreakpointAvailable() && downloadInfo.getStatus() != -3) {
                                            arrayList3.add(Integer.valueOf(downloadInfo.getId()));
                                            sparseArray2.remove(downloadInfo.getId());
                                        }
                                    } else if (downloadInfo != null && !downloadInfo.isChunkBreakpointAvailable()) {
                                        arrayList3.add(Integer.valueOf(downloadInfo.getId()));
                                        sparseArray2.remove(downloadInfo.getId());
                                    }
                                }
                                for (Integer removedId : arrayList3) {
                                    sparseArray.remove(removedId);
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    } finally {
                        // initialized is only set when a Kind is passed, and only after onRestored
                        // has returned. syncCache() passes null. The snapshot goes to the listener
                        // in every case, including after an error in the check above.
                        if (kind != null) {
                            kind.onFinished();
                            SqliteDownloadStore.this.initialized = true;
                        }
                        SqliteDownloadStore.this.reportSnapshot(sparseArray, sparseArray2);
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public List<DownloadInfo> queryUnfinishedDownloadInfos(String str) {
        return null;
    }

    /**
     * Both maps are converted from SparseArray before the call; any error, including one from the
     * listener, is swallowed so the loader's finally block can't throw.
     */
    public void reportSnapshot(SparseArray<DownloadInfo> sparseArray, SparseArray<List<com.ss.android.socialbase.downloader.model.DownloadChunk>> sparseArray2) {
        try {
            Map<Integer, DownloadInfo> sparseToMap = DownloadUtils.sparseToMap(sparseArray);
            Map<Integer, List<com.ss.android.socialbase.downloader.model.DownloadChunk>> sparseToMap2 = DownloadUtils.sparseToMap(sparseArray2);
            if (this.listener != null) {
                this.listener.putMaps(sparseToMap, sparseToMap2);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Queues clearAll; returns before any row is deleted, and does nothing if the database can't
     * be opened.
     */
    @Override
    public void clearCache() {
        openDatabase();
        if (database == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                SqliteDownloadStore.this.clearAll();
            }
        });
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() {
        return null;
    }

    /**
     * Ignores download id 0 and negative indexes or values; the write runs later on the database
     * executor through the two-key update.
     */
    @Override
    public void updateChunkOffset(final int downloadId, final int chunkIndex, final long value) {
        openDatabase();
        if (downloadId == 0 || chunkIndex < 0 || value < 0 || database == null || this.chunkStatements == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                try {
                    SqliteDownloadStore.this.updateLongValueByKeys(downloadId, chunkIndex, value, SqliteDownloadStore.this.chunkStatements.getUpdateStatement());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the info row synchronously; executeWithId catches its own errors, so true means the
     * delete statement existed, not that a row was removed.
     */
    @Override
    public boolean removeDownloadInfo(int i) {
        openDatabase();
        if (database == null || this.infoStatements == null) {
            return false;
        }
        try {
            executeWithId(i, this.infoStatements.getDeleteStatement());
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Skipped for download id 0, a negative segment index or value, or a value equal to
     * chunkIndex; for example, chunkIndex 2 with value 2 writes nothing.
     */
    @Override
    public void updateSubChunkIndex(final int downloadId, final int chunkIndex, final int segmentIndex, final int value) {
        openDatabase();
        if (downloadId == 0 || segmentIndex < 0 || value < 0 || value == chunkIndex || database == null || this.chunkStatements == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                try {
                    SqliteDownloadStore.this.updateIntValue(downloadId, chunkIndex, segmentIndex, value, SqliteDownloadStore.this.chunkStatements.getUpdateStatement());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronous query with str as its one argument; returns an empty list, never null, when the
     * database is closed or the query fails.
     */
    @Override
    public List<DownloadInfo> queryDownloadInfos(String str) {
        openDatabase();
        List<DownloadInfo> arrayList = new ArrayList<>();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(String.format(decodeString(508, 537, 1468), decodeString(537, 547, 5866), decodeString(547, 550, 3287)), new String[]{str});
                if (cursor.moveToNext()) {
                    arrayList.add(new DownloadInfo(cursor));
                }
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } finally {
                    DownloadUtils.closeCursors(new Cursor[]{cursor});
                }
                return arrayList;
            }
            DownloadUtils.closeCursors(new Cursor[]{cursor});
        }
        return arrayList;
    }

    /**
     * Like updateSubChunkIndex it ignores id 0 and negative inputs, but writes a long through the
     * three-key update and has no check against chunkIndex.
     */
    @Override
    public void updateSubChunkOffset(final int downloadId, final int chunkIndex, final int segmentIndex, final long value) {
        openDatabase();
        if (downloadId == 0 || chunkIndex < 0 || segmentIndex < 0 || value < 0 || database == null || this.chunkStatements == null) {
            return;
        }
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                try {
                    SqliteDownloadStore.this.updateLongValue(downloadId, chunkIndex, segmentIndex, value, SqliteDownloadStore.this.chunkStatements.getUpdateStatement());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the segment delete on the caller's thread through the shared segment delete statement.
     */
    @Override
    public void removeChunkSegments(final int i) {
        openDatabase();
        if (database == null) {
            return;
        }
        try {
            executeWithId(i, this.segmentStatements.getDeleteStatement());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns true at once; inside the task the info and segment deletes run directly while
     * removeChunks queues a further task, so chunk rows go last.
     */
    @Override
    public boolean removeDownloadData(final int id) {
        AppContextProvider.submitDbTask(new Runnable() {
            @Override
            public void run() {
                SqliteDownloadStore.this.removeDownloadInfo(id);
                SqliteDownloadStore.this.removeChunks(id);
                SqliteDownloadStore.this.removeChunkSegments(id);
            }
        });
        return true;
    }

    @Override
    public List<DownloadInfo> querySuccessfulDownloadInfos(String str) {
        return null;
    }

    /**
     * Reads the segment JSON stored for download i from the first matching row and parses it. It
     * returns null when the database is closed, no row matches, or the column or JSON can't be
     * read, never a partial map.
     */
    @Override
    public Map<Long, ChunkSegment> getChunkSegmentMap(int i) {
        openDatabase();
        if (database != null) {
            Cursor cursor = null;
            HashMap<Long, ChunkSegment> hashMap = null;
            try {
                cursor = database.rawQuery(String.format(decodeString(827, 856, 2850), decodeString(856, 864, 5933), decodeString(864, 867, 8434)), new String[]{Integer.toString(i)});
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(decodeString(867, 871, 9819));
                    String string = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    hashMap = new HashMap<>();
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        ChunkSegment segment = new ChunkSegment(jSONObject);
                        // Segments are keyed by start offset, so two segments with the same start
                        // leave only the later one in the map.
                        hashMap.put(Long.valueOf(segment.getStart()), segment);
                    }
                }
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } finally {
                    DownloadUtils.closeCursors(new Cursor[]{cursor});
                }
                return null;
            }
            DownloadUtils.closeCursors(new Cursor[]{cursor});
            return hashMap;
        }
        return null;
    }

    /**
     * Raw-typed view of getChunkSegments, with the same null for a missing or empty map.
     */
    @Override
    public List getChunkSegmentList(int i) {
        return getChunkSegments(i);
    }
}
