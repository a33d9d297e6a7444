package app.event.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the event database for DatabaseHelper.SqlExecutor and creates the event table and its
 * index with the SQL that EventStore builds.
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    public DatabaseHelper2(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EventStore.createTableSql());
        db.execSQL(EventStore.createIndexSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
