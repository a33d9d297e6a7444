/*
 * Keeps event records in a local SQLite database behind a lazily created singleton. insertRecord
 * writes one event and then calls UploadScheduler; loadRecords and getCount read rows back;
 * deleteById and insertRecords act on stored rows by id. Every database call is wrapped so that
 * any exception goes to handleError, which logs it and tries to reopen the helper and the
 * database; repeated failed reopenings end the process. All SQL text and all table and column
 * names come from XOR-decoded slices of lookup tables, and DatabaseHelper creates and recreates
 * the schema.
 */
package app.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.cache.config.AppSettings;
import app.identity.DebugLog;
import app.send.UploadScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/*
    事件记录操作管理
 */
public class RecordDatabase {
    /**
     * Guards handleError so that only one thread at a time closes and reopens the database; the
     * other threads only log.
     */
    public static AtomicBoolean recovering = new AtomicBoolean(false);
    /**
     * volatile, so the double-checked locking in getInstance does not publish a half-built
     * instance to another thread.
     */
    public static volatile RecordDatabase instance = null;
    public DatabaseHelper helper;
    /**
     * handleError replaces this during recovery. It is null if the first open failed; later calls
     * then throw NullPointerException, which is caught and sent back into handleError.
     */
    public SQLiteDatabase database = null;
    /**
     * Counts reopen attempts in handleError that threw. It is never reset, and once it is above 5
     * the next recovery kills the process.
     */
    public int failureCount;

    public RecordDatabase() {
        try {
            helper = new DatabaseHelper(AppSettings.getAppContext());
            // A failed open is not rethrown; handleError retries the open, and the singleton is
            // still created even if no database could be opened.
            database = helper.getReadableDatabase();
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * The unsynchronized first check keeps later calls lock-free. The second check, inside the
     * lock, stops two threads that both saw null from building two instances.
     */
    public static RecordDatabase getInstance() {
        if (instance == null) {
            synchronized (RecordDatabase.class) {
                if (instance == null) {
                    instance = new RecordDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the first column of the first row as an int. An empty result and a failed query both
     * yield 0, so callers cannot tell them apart.
     */
    public int getCount() {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    decode(0, 30, 3637),
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public int deleteById(long id) {
        try {
            // Deletes rows matching the decoded where clause, with id bound as its only argument,
            // and returns the number of rows SQLiteDatabase reports as removed, or 0 after an
            // error.
            return database.delete(decode(30, 39, 62),
                    decode(39, 52, 323),
                    new String[]{String.valueOf(id)});
        } catch (Exception e) {
            handleError(e);
        }
        return 0;
    }

    /**
     * Returns at most limit records in the decoded ordering: an empty list when nothing matches,
     * or null when the query fails.
     */
    public List<LogRecord> loadRecords(int limit) {
        Cursor cursor = null;
        try {
            // Five columns are selected. Columns 0 to 2 feed the name, data and time, column 4
            // feeds the row id, and column 3 is not read. The limit argument is a two-character
            // decoded prefix followed by limit, so a limit of 20 ends in "20".
            cursor = database.query(decode(52, 61, 2379),
                    new String[]{decode(61, 67, 6044),
                            decode(67, 75, 2604),
                            decode(75, 85, 2859),
                            decode(85, 95, 2564),
                            decode(95, 98, 8146)},
                    null,
                    null,
                    null,
                    null,
                    decode(98, 107, 5222),
                    decode(107, 109, 2255) + limit);

            if (cursor != null) {
                ArrayList<LogRecord> records = new ArrayList<LogRecord>();
                while (cursor.moveToNext()) {
                    LogRecord record = new LogRecord(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2));
                    record.rowId = cursor.getInt(4);
                    records.add(record);
                }
                // Shrinks the backing array to the row count before the list is returned.
                records.trimToSize();
                return records;
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Every caller in this class passes its exception here. The method logs it and then, if no
     * other thread is recovering, closes the current database and helper and opens fresh ones.
     */
    public final void handleError(Exception e) {
        DebugLog.log(decode(109, 120, 7658) +
                Log.getStackTraceString(e));
        if (recovering.compareAndSet(false, true)) {
            try {
                // This check runs before reopening. Once six reopen attempts have thrown and
                // failureCount is 6, the next recovery kills the process instead of retrying.
                if (failureCount > 5) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                // Close failures are printed and ignored, so a broken handle cannot stop the
                // reopen below.
                if (database != null) {
                    try {
                        database.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (helper != null) {
                    try {
                        helper.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Reads the shared application context again, so AppSettings.appContext must still
                // be set at this point.
                helper = new DatabaseHelper(AppSettings.getAppContext());
                database = helper.getReadableDatabase();
            } catch (Exception ex) {
                e.printStackTrace();
                // Only a reopen that throws counts as a failure; errors from the original
                // operation do not increment the count.
                failureCount++;
            } finally {
                // Released in finally, so a failed recovery does not block later ones.
                recovering.set(false);
            }
        }
    }

    /**
     * Writes one row binding name, data, time and the current epoch milliseconds, debug-logs it,
     * then calls UploadScheduler. Returns true only if all three steps finish; an exception from
     * the scheduler call also yields false, even though the row was already written.
     */
    public boolean insertRecord(String eventName, String eventData, String eventTime) {
        try {
            database.execSQL(decode(120, 195, 993),
                    new Object[]{eventName, eventData, eventTime, System.currentTimeMillis()});
            logRecord(eventName, eventData, eventTime);
            UploadScheduler.getInstance().resetAndSchedule(false);

            return true;
        } catch (Exception e) {
            handleError(e);
        }
        return false;
    }

    /**
     * Runs one decoded statement per record, with its rowId as the only argument, inside a single
     * transaction, and logs each record. An empty list returns false without touching the
     * database, and a null list ends in handleError and false.
     */
    public boolean insertRecords(List<LogRecord> records) {
        try {
            if (records.size() > 0) {
                database.beginTransaction();
                try {
                    for (LogRecord record : records) {
                        database.execSQL(decode(195, 229, 2502),
                                new Object[]{record.rowId});
                        DebugLog.log(decode(229, 242, 1140) +
                                record.toString());
                    }
                    // Without this mark, endTransaction rolls back every statement, so any
                    // exception in the loop undoes the whole batch.
                    database.setTransactionSuccessful();
                } finally {
                    // Always ends the transaction, committing only if setTransactionSuccessful was
                    // reached, before any exception reaches handleError.
                    database.endTransaction();
                }
                return true;
            }
        } catch (Exception e) {
            handleError(e);
        }
        return false;
    }

    public final void logRecord(String eventName, String eventData, String eventTime) {
        // Builds the log line only when DebugLog is enabled, so the string concatenation is
        // skipped otherwise.
        if (DebugLog.isEnabled()) {
            DebugLog.log(new StringBuilder()
                    .append(decode(242, 261, 7529))
                    .append(eventName)
                    .append(decode(261, 270, 8458))
                    .append(eventData)
                    .append(decode(270, 282, 7250))
                    .append(eventTime).toString());
        }
    }

    /**
     * Opens the database file named by its own decoded string at schema version 1, and builds or
     * rebuilds the schema.
     */
    public static final class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // decode here resolves to DatabaseHelper's own lookupTable, not the outer one, so its
            // offsets index a separate table.
            super(context, decode(0, 12, 855), null, 1);
        }

        /**
         * An SQLException is printed and swallowed, so the open still succeeds even without the
         * schema in place.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                createTables(db);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Both upgrade and downgrade discard all stored rows by dropping and recreating the
         * schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (db != null) {
                try {
                    dropAndRecreate(db);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (db != null) {
                try {
                    dropAndRecreate(db);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs the decoded drop statement and then createTables; if the drop fails, createTables
         * is skipped.
         */
        public void dropAndRecreate(SQLiteDatabase db) {
            if (db != null) {
                try {
                    db.execSQL(decode(137, 167, 4019));
                    createTables(db);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Executes the single decoded create statement; unlike its callers, this method lets an
         * SQLException propagate.
         */
        public final void createTables(SQLiteDatabase db) {
            db.execSQL(decode(12, 137, 7037));
        }

        private static short lookupTable[] = new short[]{(short)822, (short)825, (short)822, (short)827, (short)814, (short)803, (short)830, (short)820, (short)804, (short)889, (short)819, (short)821, (short)6974, (short)6959, (short)6968, (short)6972, (short)6953, (short)6968, (short)7005, (short)6953, (short)6972, (short)6975, (short)6961, (short)6968, (short)7005, (short)6940, (short)6931, (short)6940, (short)6929, (short)6916, (short)6921, (short)6932, (short)6942, (short)6926, (short)6997, (short)6946, (short)6932, (short)6937, (short)7005, (short)6964, (short)6963, (short)6953, (short)6968, (short)6970, (short)6968, (short)6959, (short)7005, (short)6957, (short)6959, (short)6964, (short)6960, (short)6972, (short)6959, (short)6948, (short)7005, (short)6966, (short)6968, (short)6948, (short)7005, (short)6972, (short)6952, (short)6953, (short)6962, (short)6964, (short)6963, (short)6974, (short)6959, (short)6968, (short)6960, (short)6968, (short)6963, (short)6953, (short)6993, (short)6946, (short)6940, (short)6925, (short)6925, (short)6964, (short)6937, (short)7005, (short)6953, (short)6968, (short)6949, (short)6953, (short)6993, (short)7005, (short)6946, (short)6932, (short)6931, (short)6921, (short)6936, (short)6927, (short)6964, (short)6937, (short)7005, (short)6953, (short)6968, (short)6949, (short)6953, (short)6993, (short)7005, (short)6946, (short)6936, (short)6923, (short)6936, (short)6931, (short)6921, (short)6969, (short)6940, (short)6921, (short)6940, (short)7005, (short)6953, (short)6968, (short)6949, (short)6953, (short)6993, (short)7005, (short)6946, (short)6936, (short)6923, (short)6936, (short)6931, (short)6921, (short)6953, (short)6932, (short)6928, (short)6936, (short)7005, (short)6975, (short)6964, (short)6970, (short)6964, (short)6963, (short)6953, (short)6996, (short)6982, (short)4087, (short)4065, (short)4092, (short)4067, (short)3987, (short)4071, (short)4082, (short)4081, (short)4095, (short)4086, (short)3987, (short)4090, (short)4085, (short)3987, (short)4086, (short)4075, (short)4090, (short)4064, (short)4071, (short)4064, (short)3987, (short)4050, (short)4061, (short)4050, (short)4063, (short)4042, (short)4039, (short)4058, (short)4048, (short)4032};
        private static String decode(int start,int end,int key){
            int length = end - start;
            char[] chars = new char[length];
            for(int i = 0;i < end - start;i++){
                chars[i] = (char)(lookupTable[start+i] ^ key);
            }
            return new String(chars);
        }
    }

    private static short lookupTable[] = new short[]{(short)3654, (short)3664, (short)3673, (short)3664, (short)3670, (short)3649, (short)3605, (short)3670, (short)3674, (short)3648, (short)3675, (short)3649, (short)3613, (short)3615, (short)3612, (short)3605, (short)3667, (short)3655, (short)3674, (short)3672, (short)3605, (short)3668, (short)3675, (short)3668, (short)3673, (short)3660, (short)3649, (short)3676, (short)3670, (short)3654, (short)95, (short)80, (short)95, (short)82, (short)71, (short)74, (short)87, (short)93, (short)77, (short)284, (short)294, (short)309, (short)294, (short)301, (short)311, (short)279, (short)298, (short)302, (short)294, (short)383, (short)355, (short)380, (short)2346, (short)2341, (short)2346, (short)2343, (short)2354, (short)2367, (short)2338, (short)2344, (short)2360, (short)6083, (short)6141, (short)6124, (short)6124, (short)6101, (short)6136, (short)2675, (short)2629, (short)2626, (short)2648, (short)2633, (short)2654, (short)2661, (short)2632, (short)2932, (short)2894, (short)2909, (short)2894, (short)2885, (short)2911, (short)2927, (short)2890, (short)2911, (short)2890, (short)2651, (short)2657, (short)2674, (short)2657, (short)2666, (short)2672, (short)2640, (short)2669, (short)2665, (short)2657, (short)8077, (short)8123, (short)8118, (short)5177, (short)5135, (short)5122, (short)5190, (short)5122, (short)5123, (short)5141, (short)5125, (short)5190, (short)2303, (short)2275, (short)7599, (short)7570, (short)7561, (short)7567, (short)7578, (short)7582, (short)7555, (short)7557, (short)7556, (short)7632, (short)7626, (short)904, (short)911, (short)914, (short)900, (short)915, (short)917, (short)961, (short)904, (short)911, (short)917, (short)910, (short)961, (short)896, (short)911, (short)896, (short)909, (short)920, (short)917, (short)904, (short)898, (short)914, (short)969, (short)958, (short)896, (short)913, (short)913, (short)936, (short)901, (short)973, (short)958, (short)904, (short)911, (short)917, (short)900, (short)915, (short)936, (short)901, (short)973, (short)958, (short)900, (short)919, (short)900, (short)911, (short)917, (short)933, (short)896, (short)917, (short)896, (short)973, (short)958, (short)900, (short)919, (short)900, (short)911, (short)917, (short)949, (short)904, (short)908, (short)900, (short)968, (short)919, (short)896, (short)909, (short)916, (short)900, (short)914, (short)969, (short)990, (short)973, (short)990, (short)973, (short)990, (short)973, (short)990, (short)968, (short)2466, (short)2467, (short)2474, (short)2467, (short)2482, (short)2467, (short)2534, (short)2464, (short)2484, (short)2473, (short)2475, (short)2534, (short)2471, (short)2472, (short)2471, (short)2474, (short)2495, (short)2482, (short)2479, (short)2469, (short)2485, (short)2534, (short)2481, (short)2478, (short)2467, (short)2484, (short)2467, (short)2534, (short)2457, (short)2479, (short)2466, (short)2555, (short)2534, (short)2553, (short)1040, (short)1041, (short)1048, (short)1041, (short)1024, (short)1041, (short)1108, (short)1041, (short)1026, (short)1041, (short)1050, (short)1024, (short)1108, (short)7424, (short)7431, (short)7450, (short)7436, (short)7451, (short)7453, (short)7497, (short)7436, (short)7455, (short)7436, (short)7431, (short)7453, (short)7497, (short)7464, (short)7449, (short)7449, (short)7424, (short)7437, (short)7508, (short)8486, (short)8515, (short)8548, (short)8574, (short)8559, (short)8568, (short)8515, (short)8558, (short)8503, (short)7294, (short)7231, (short)7191, (short)7204, (short)7223, (short)7228, (short)7206, (short)7190, (short)7219, (short)7206, (short)7219, (short)7279};
    /**
     * Returns end - start chars, each being the matching outer lookupTable entry XOR key; for
     * example (30, 39, 62) gives 9 chars from entries 30 to 38.
     */
    private static String decode(int start,int end,int key){
        int length = end - start;
        char[] chars = new char[length];
        for(int i = 0;i < end - start;i++){
            chars[i] = (char)(lookupTable[start+i] ^ key);
        }
        return new String(chars);
    }
}
