/*
 * Opens a one-version SQLite database and builds its schema from a single decoded SQL statement,
 * rebuilding it on upgrade. The database name, the SQL text and the column list all come from
 * slices of the encoded table when the class initialises. EventCache uses the public column array
 * as the projection for its lookups.
 */
package com.ss.android.downloadlib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Each string is a separate slice of this table with its own key, so the start and end offsets
	 * used below must stay in step with it.
	 */
	private static short[] encoded = {2315, 2365, 2352, 3377, 3380, 3343, 3385, 3380, 3054, 3065, 3053, 3011, 3061, 3064, 2072, 2053, 2049, 2057, 4821, 4826, 4831, 4821, 4829, 4841, 4819, 4800, 4819, 4824, 4802, 26348, 26365, 26346, 26350, 26363, 26346, 26255, 26363, 26350, 26349, 26339, 26346, 26255, 26342, 26345, 26255, 26337, 26336, 26363, 26255, 26346, 26359, 26342, 26364, 26363, 26364, 26255, 26316, 26307, 26310, 26316, 26308, 26352, 26314, 26329, 26314, 26305, 26331, 26247, 26352, 26310, 26315, 26255, 26342, 26337, 26363, 26346, 26344, 26346, 26365, 26255, 26367, 26365, 26342, 26338, 26350, 26365, 26358, 26255, 26340, 26346, 26358, 26255, 26350, 26362, 26363, 26336, 26342, 26337, 26348, 26365, 26346, 26338, 26346, 26337, 26363, 26243, 26318, 26315, 26352, 26310, 26315, 26255, 26342, 26337, 26363, 26346, 26344, 26346, 26365, 26243, 26333, 26314, 26334, 26352, 26310, 26315, 26255, 26363, 26346, 26359, 26363, 26243, 26331, 26310, 26306, 26314, 26255, 26342, 26337, 26363, 26346, 26344, 26346, 26365, 26246, -27288, -27266, -27293, -27268, -27380, -27272, -27283, -27282, -27296, -27287, -27380, -27291, -27286, -27380, -27287, -27276, -27291, -27265, -27272, -27265, -27380, -27313, -27328, -27323, -27313, -27321, -27277, -27319, -27302, -27319, -27326, -27304};

	// XOR-decodes the slice [start, end) of the encoded table with the given key
	private static String decode(int start, int end, int key) {
		// Each char is the key XOR one table entry, cut to 16 bits; start must not exceed end, and
		// end must not exceed the table length, or this throws.
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (key ^ encoded[start + index]);
		}
		return new String(chars);
	}
	/**
	 * SQLiteOpenHelper calls onUpgrade only when a stored version is lower than this value, so
	 * raising it triggers the rebuild below.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = decode(18, 29, 4790);

	/**
	 * Passed as the projection in EventCache.exists, so their order fixes the cursor's column
	 * indexes.
	 */
	public final static String[] strings = new String[]{
			decode(0, 3, 2388),
			decode(3, 8, 3408),
			decode(8, 14, 2972),
			decode(14, 18, 2156)
	};

	public DatabaseHelper(@Nullable Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(decode(29, 145, 26287));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs one decoded statement, then calls onCreate so the schema is built again at the new
		// version.
		db.execSQL(decode(145, 177, -27348));
		onCreate(db);
	}
}
