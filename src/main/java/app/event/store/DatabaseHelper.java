/*
 * Keeps one SQLite database for the process and runs deletes, inserts, queries and raw SQL on it,
 * turning most failures into neutral results. getInstance builds a single DatabaseHelper, whose
 * constructor creates the inner SqlExecutor that callers get from getHelper(). Every SqlExecutor
 * call runs open() first, which reuses the database while it is still open and otherwise reopens
 * it through DatabaseOpenHelper. Errors are printed and replaced by 0, -1, an EmptyCursor or
 * nothing, except while the database is inside a transaction, where the exception is rethrown so
 * the caller's transaction sees it.
 */
package app.event.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.mediation.ads.report.store.DatabaseOpenHelper;
import app.settings.SdkContext;

public class DatabaseHelper {
    /**
     * Masked characters; open() decodes all 24 entries with key 151 to get the database name.
     */
    private static short[] ENCODED = {227, 227, 200, 250, 242, 243, 254, 246, 227, 254, 248, 249, 200, 248, 231, 242, 249,
            200, 228, 243, 252, 185, 243, 245};

    public SqlExecutor helper;
    /**
     * Shared by every SqlExecutor so that only one thread at a time can check and create the
     * database handle.
     */
    public static final Object LOCK = new Object();
    public Context context;

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, one per masked entry; end must not exceed
        // ENCODED.length or indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public DatabaseHelper(Context context) {

        // Any Throwable here is swallowed, so a failed construction can leave context or helper
        // null.
        try {
            // Holding the application context rather than the caller's context keeps a short-lived
            // component from being retained by this long-lived singleton.
            this.context = context == null ? SdkContext.getContext() : context.getApplicationContext();
            if (helper == null) {
                helper = new SqlExecutor();
            }
        } catch (Throwable t) {
        }

    }

    /**
     * Covers the case where the constructor stored null, for example when SdkContext had no
     * context yet.
     */
    private Context getContext() {
        if (this.context == null) {
            return SdkContext.getContext();
        }
        return this.context;
    }

    public SqlExecutor getHelper() {
        return helper;
    }

    private static volatile DatabaseHelper instance;

    /**
     * One helper for the process, so every store shares one open database.
     */
    public static DatabaseHelper getInstance(Context context) {
        // Double-checked locking on a volatile field: only the first call's context is used, and
        // later contexts are ignored.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * Inner class, so open() can reach the outer getContext() and the shared LOCK.
     */
    public class SqlExecutor {
        public SQLiteDatabase database = null;

        private void open() {
            try {
                synchronized (LOCK) {
                    // A closed handle is not reused; the next call opens a fresh writable
                    // database.
                    if (database != null && database.isOpen()) {
                        return;
                    }
                    database = new DatabaseOpenHelper(getContext(), decode(0, 24, 151), 3).getWritableDatabase();
                    database.setLockingEnabled(false);
                }

            } catch (Throwable t) {
                t.printStackTrace();
                inTransaction();
            }

        }

        private boolean inTransaction() {
            // True only when a handle exists, is open and has a transaction running; every catch
            // block uses this to choose between rethrowing and returning a fallback.
            return database != null && database.isOpen() && database.inTransaction();
        }

        public int delete(String table, String whereClause, String[] whereArgs) {
            try {
                open();
                // Returns the number of deleted rows, so a swallowed failure (0) looks the same as
                // a delete that matched nothing.
                return database.delete(table, whereClause, whereArgs);
            } catch (Exception t) {
                t.printStackTrace();
                if (inTransaction()) {
                    throw t;
                }
                return 0;
            }
        }

        public long insert(String table, String nullColumnHack, ContentValues values) {
            try {
                open();
                return database.insert(table, nullColumnHack, values);
            } catch (Exception tt) {
                tt.printStackTrace();
                if (inTransaction()) {
                    throw tt;
                }
                // -1 is also what SQLiteDatabase.insert returns for a failed row, so callers see
                // one failure value either way.
                return -1;
            }
        }

        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            try {
                open();
                return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } catch (Throwable t) {
                t.printStackTrace();
                // Callers get a cursor with no rows instead of null, so iteration loops simply do
                // not run.
                Cursor cursor = new EmptyCursor();
                if (inTransaction()) {
                    throw t;
                }
                return cursor;
            }
        }

        /**
         * Unlike the other methods, failures outside a transaction are dropped without printing.
         */
        public void execute(String sql) throws SQLException {
            try {
                open();
                database.execSQL(sql);
            } catch (Throwable t) {
                if (inTransaction()) {
                    throw t;
                }
            }
        }


    }

    /**
     * getCount() of 0 makes every move call fail, so no getter is normally reached; if one is,
     * columns read as null or 0 and isNull reports true.
     */
    public class EmptyCursor extends AbstractCursor {


        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public String getString(int column) {
            return null;
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0;
        }

        @Override
        public float getFloat(int column) {
            return 0;
        }

        @Override
        public double getDouble(int column) {
            return 0;
        }

        @Override
        public boolean isNull(int column) {
            return true;
        }
    }


}
