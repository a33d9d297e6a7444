/*
 * Stores PendingRecord entries in a table whose name, column names and column types are all
 * decoded from ENCODED at runtime. insert first checks for an existing row matching the record's
 * key, writes the key and value through BaseTable.insert, then runs a follow-up statement built
 * from decoded fragments, the table name and the literal 500. tableExists performs that duplicate
 * check with a bound query.
 */
package app.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import apm.sdk.monitor.core.store.model.PendingRecord;
import sdk.core.internal.base.util.DebugLog;

import java.util.HashMap;

public class RecordTable extends BaseTable<PendingRecord> {

    private static short[] ENCODED = {6979, 6994, 6999, 6987, 6990, 6980, 6982, 6995, 6978, 6987, 6984, 6976, 2275, 2290,
            2279, 2299, 7290, 7293, 7264, 7286, 7265, 7271, 7244, 7271, 7290, 7294, 7286, 8692, 8677, 8688, 8684, 6169,
            6152, 6165, 6169, 9303, 9296, 9293, 9307, 9292, 9290, 9313, 9290, 9303, 9299, 9307, 1882, 1885, 1863, 1878,
            1876, 1878, 1857, 9010, 9007, 8995, 9062, 1545, 1556, 1560, 1630, 92, 106, 103, 4716, 4717, 4708, 4717,
            4732, 4717, 4648, 4718, 4730, 4711, 4709, 4648, 8897, 8854, 8841, 8836, 8851, 8836, 8897, 1117, 1044, 1043,
            1117, 1109, 1038, 1048, 1041, 1048, 1054, 1033, 1117, 9341, 9275, 9263, 9266, 9264, 9341, 287, 336, 333,
            347, 346, 333, 287, 349, 326, 287, 1278, 1273, 1252, 1266, 1253, 1251, 1224, 1251, 1278, 1274, 1266, 6316,
            6376, 6377, 6399, 6383, 6316, 6368, 6373, 6369, 6373, 6392, 6316, 6333, 6332, 6332, 6332, 6316, 6371, 6378,
            6378, 6399, 6377, 6392, 6316, 6866, 8570, 8555, 8574, 8546, 8503, 8501};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The table name handed to BaseTable comes from the first 12 encoded entries.
     */
    public RecordTable() {
        super(decode(0, 12, 6951));
    }

    @Override
    public ContentValues toContentValues(PendingRecord record) {
        ContentValues values = new ContentValues();
        // Only the record's key and value are copied into the row; any other declared columns get
        // whatever their definitions give them.
        values.put(decode(12, 16, 2195), record.key);
        values.put(decode(16, 27, 7187), record.value);
        return values;
    }

    @Override
    public HashMap<String, String> getColumns() {
        HashMap<String, String> columnMap = new HashMap<>();
        // Three of the four entries reuse the decoded range 31 to 35 for their type, so those
        // columns share one type.
        columnMap.put(decode(27, 31, 8580), decode(31, 35, 6221));
        columnMap.put(decode(35, 46, 9278), decode(46, 53, 1811));
        columnMap.put(decode(53, 57, 9047), decode(31, 35, 6221));
        columnMap.put(decode(57, 61, 1644), decode(31, 35, 6221));
        return columnMap;
    }

    public void insert(SQLiteDatabase db, PendingRecord record) {
        // Decoded once up front because the follow-up statement splices it in twice.
        String sqlFragment = decode(61, 64, 3);
        if (record == null) {
            return;
        }
        // A row already matching this key makes the whole call a no-op, so a key is written only
        // once. With a null db, the check returns false, the base insert returns early, and the
        // follow-up statement then fails inside the try and is logged.
        if (tableExists(db, record.key)) {
            return;
        }
        super.insert(db, record);
        try {
            // Runs after the insert whether or not that insert succeeded, naming this table twice;
            // 500 is concatenated as text between decoded fragments.
            String sb = decode(64, 76, 4616) + tableName + decode(76, 83, 8929) + sqlFragment + decode(83, 95, 1149) + sqlFragment
                    + decode(95, 101, 9309) + tableName + decode(101, 111, 319) + decode(111, 122, 1175)
                    + decode(122, 146, 6284) + "500" + decode(146, 147, 6907);
            db.execSQL(sb);
        } catch (Exception e) {
            DebugLog.logWarning(e);
        }
    }

    public boolean tableExists(SQLiteDatabase db, String key) {
        Cursor cursor;
        int size = 0;
        // A null or empty key counts as absent, so insert goes on to write such records.
        if (db == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            // The key travels as a bound selection argument rather than being spliced into the
            // query text.
            cursor = db.query(tableName, null, decode(147, 153, 8458), new String[]{key}, null, null, null);
            size = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            DebugLog.logWarning(e);
        }
        // A failed query leaves size at 0, so an error reads as no match and the insert proceeds.
        return size > 0;
    }
}
