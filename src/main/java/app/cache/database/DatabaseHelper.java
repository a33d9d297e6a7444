/*
 * Opens the app's SQLite database through SQLiteOpenHelper, using a name decoded from ENCODED and
 * schema version 1. When the database file is first created, the framework calls onCreate, which
 * builds the RecordTable schema.
 */
package app.cache.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.cache.table.RecordTable;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static short[] ENCODED = {9328, 9326, 9322, 9334, 9281, 9331, 9281, 9330, 9329, 9337, 9264, 9338, 9340};

    /**
     * Rebuilds a string by XOR-ing each entry of ENCODED from start up to, but not including, end
     * with key, so end minus start is the result's length.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DatabaseHelper(@Nullable Context context) {
        // All 13 encoded entries form the database name; a null factory means the default cursor
        // factory, and version 1 is compared with the stored version to decide whether onUpgrade
        // runs.
        super(context, decode(0, 13, 9246), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        new RecordTable().createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
