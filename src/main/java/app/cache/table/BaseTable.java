/*
 * Gives each table a name and a way to create and fill itself. Subclasses supply the column map
 * and the entity-to-row conversion. createTable joins a decoded prefix, the table name, each
 * column with its type and a closing fragment into one statement and runs it, while insert writes
 * one converted entity. Failures in both methods are caught and logged rather than thrown.
 */
package app.cache.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import sdk.core.internal.base.util.DebugLog;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseTable<T> {

    private static short[] ENCODED = {4149, 4132, 4147, 4151, 4130, 4147, 4182, 4130, 4151, 4148, 4154, 4147, 4182, 5521,
            5529, 5614, 5592, 5589, 5521, 5624, 5631, 5605, 5620, 5622, 5620, 5603, 5521, 5601, 5603, 5624, 5628, 5616,
            5603, 5608, 5521, 5626, 5620, 5608, 5521, 5616, 5604, 5605, 5630, 5624, 5631, 5618, 5603, 5620, 5628, 5620,
            5631, 5605, 5533, 5521, 6089, 5930, 5297};

    /**
     * Set once in the constructor and used as the target of every statement and insert on this
     * table.
     */
    public final String tableName;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    public abstract ContentValues toContentValues(T entity);

    /**
     * Maps each column name to its type text; HashMap iteration order, not insertion order,
     * decides the column order in the created table.
     */
    public abstract HashMap<String, String> getColumns();

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder createTableSQL = new StringBuilder();
            createTableSQL.append(decode(0, 13, 4214)).append(tableName)
                    .append(decode(13, 54, 5553));
            HashMap<String, String> columns = getColumns();
            // A null map skips execSQL entirely, so no table is created and nothing is reported.
            if (columns != null) {
                Iterator<String> iterator = columns.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    createTableSQL.append(key).append(decode(54, 55, 6121))
                            .append(columns.get(key)).append(decode(55, 56, 5894));
                }
                // Drops the last character, which is the separator appended after the final
                // column, before the closing fragment is added. With an empty map, the removed
                // character comes from the prefix fragment instead.
                createTableSQL.delete(createTableSQL.length() - 1, createTableSQL.length());
                db.execSQL(createTableSQL.append(decode(56, 57, 5272)).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(SQLiteDatabase sdb, T entity) {
        // A null database or entity returns quietly without touching the table.
        if (sdb == null || entity == null) {
            return;
        }
        try {
            // The row id returned by insert is discarded, so callers cannot tell whether the row
            // was written.
            sdb.insert(tableName, null, toContentValues(entity));
        } catch (Exception e) {
            DebugLog.logWarning(e);
        }
    }
}
