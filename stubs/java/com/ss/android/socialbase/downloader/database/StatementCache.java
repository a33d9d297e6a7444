/*
 * Stand-in for the download SDK's prepared-statement holder (not in the tree): compiles, once each,
 * the insert, update, delete and replace statements of one table from its column and key names,
 * all with ? parameters (update binds the columns, then the first key).
 */
package com.ss.android.socialbase.downloader.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

public class StatementCache {
    private final SQLiteDatabase database;
    private final String table;
    private final String[] columns;
    private final String[] keys;
    private SQLiteStatement insertStatement;
    private SQLiteStatement updateStatement;
    private SQLiteStatement deleteStatement;
    private SQLiteStatement replaceStatement;

    public StatementCache(SQLiteDatabase database, String table, String[] columns, String[] keys) {
        this.database = database;
        this.table = table;
        this.columns = columns;
        this.keys = keys;
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + TextUtils.join(", ", columns) + ")");
    }

    private String placeholders() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }

    public synchronized SQLiteStatement getInsertStatement() {
        if (insertStatement == null) {
            insertStatement = database.compileStatement("INSERT INTO " + table + " (" + TextUtils.join(", ", columns)
                    + ") VALUES (" + placeholders() + ")");
        }
        return insertStatement;
    }

    public synchronized SQLiteStatement getReplaceStatement() {
        if (replaceStatement == null) {
            replaceStatement = database.compileStatement("INSERT OR REPLACE INTO " + table + " ("
                    + TextUtils.join(", ", columns) + ") VALUES (" + placeholders() + ")");
        }
        return replaceStatement;
    }

    public synchronized SQLiteStatement getUpdateStatement() {
        if (updateStatement == null) {
            StringBuilder sb = new StringBuilder("UPDATE ").append(table).append(" SET ");
            for (int i = 0; i < columns.length; i++) {
                sb.append(i == 0 ? "" : ", ").append(columns[i]).append(" = ?");
            }
            sb.append(" WHERE ").append(keys[0]).append(" = ?");
            updateStatement = database.compileStatement(sb.toString());
        }
        return updateStatement;
    }

    public synchronized SQLiteStatement getDeleteStatement() {
        if (deleteStatement == null) {
            deleteStatement = database.compileStatement("DELETE FROM " + table + " WHERE " + keys[0] + " = ?");
        }
        return deleteStatement;
    }
}
