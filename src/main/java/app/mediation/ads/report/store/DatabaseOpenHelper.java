/*
 * Manages the SQLite database behind the event store. On first creation it logs, then runs the
 * index and table statements that EventStore supplies. On a version change it runs further
 * statements built at run time by decodeString from the class's own table. Both lifecycle
 * callbacks swallow any Throwable, so a failed statement can leave the schema only partly built
 * and no error reaches the caller.
 */
package app.mediation.ads.report.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.event.store.EventStore;

import com.bytedance.msdk.adapter.util.Logger;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Passes a null cursor factory, so the platform's default cursors are used. The name and
     * version decide which database file is opened and whether onCreate or onUpgrade runs.
     */
    public DatabaseOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    private void createTables(SQLiteDatabase database) {
        Logger.d(decodeString(0, 8, 5943), decodeString(8, 22, 4494));
        // Any failure in these two statements propagates to onCreate, which discards it.
        database.execSQL(EventStore.createIndexSql());
        database.execSQL(EventStore.createTableSql());
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            createTables(database);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        String tag = decodeString(22, 30, -25868);
        try {
            Logger.d(tag, decodeString(30, 55, -17107));

            // Case 1 only logs and breaks, so an upgrade from version 1 makes no schema change in
            // this switch. Case 2 runs one statement and then falls into default, which just
            // breaks.
            switch (oldVersion) {
                case 1:
                    // 需要升级到 2 的情况
                    Logger.d(tag, decodeString(92, 116, -32676));
                    break;
                case 2:
                    // 需要升级到 3 的情况
                    database.execSQL(decodeString(55, 92, -18295));
                default:
                    break;
            }
            // This check does not depend on oldVersion: whenever the target is 3, these two
            // statements run. For example, upgrading from 2 to 3 executes three statements in
            // total, the one from case 2 plus these two.
            if (newVersion == 3) {
                database.execSQL(decodeString(116, 152, -29647));
                database.execSQL(decodeString(152, 187, -29454));
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Decodes an entry of the string table.
     * @param start Start index in string table
     * @param end End index in string table
     * @param key XOR key for decoding
     * @return Decoded string
     */
    private static String decodeString(int start, int end, int key) {
        // Each char is one table entry XORed with key, so the result has end - start characters;
        // start 0 and end 8 read entries 0 to 7. The short is sign-extended to int before the XOR,
        // and the cast to char keeps the low 16 bits, so negative entries and keys decode the same
        // way.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /** XOR-encoded string data */
    private static short[] stringTable = {
        6003, 6005, 6015, 5970, 5979, 5959, 5970, 5957
        , 4583, 4576, 4583, 4602, 4554, 4556, 4512, 4512
        , 4512, 4512, 4512, 4512, 4512, 4512, -25936, -25930
        , -25924, -25967, -25960, -25980, -25967, -25978, -17086, -17085
        , -17032, -17059, -17078, -17057, -17076, -17079, -17080, -17149
        , -17149, -17149, -17149, -10147, -8637, -7234, -12443, -9727
        , -4502, -15478, -17149, -17149, -17149, -17149, -17149, -18227
        , -18213, -18234, -18215, -18263, -18211, -18232, -18229, -18235
        , -18228, -18263, -18240, -18225, -18263, -18228, -18223, -18240
        , -18214, -18211, -18214, -18263, -18258, -18200, -18195, -18218
        , -18177, -18208, -18195, -18196, -18202, -18218, -18208, -18201
        , -18193, -18202, -18258, -18254, -32717, -32718, -32759, -32724
        , -32709, -32722, -32707, -32712, -32711, -32654, -32654, -32654
        , -32654, -32654, -7621, 2064, 2100, -11705, -8538
        , -32654, -32654, -32654, -32654, -32654, -29579, -29597, -29570
        , -29599, -29679, -29595, -29584, -29581, -29571, -29580, -29679
        , -29576, -29577, -29679, -29580, -29591, -29576, -29598, -29595
        , -29598, -29679, -29674, -29630, -29607, -29602, -29626, -29586
        , -29609, -29629, -29612, -29632, -29614, -29627, -29603, -29674
        , -29686, -29514, -29536, -29507, -29534, -29486, -29530, -29517
        , -29520, -29506, -29513, -29486, -29509, -29516, -29486, -29513
        , -29526, -29509, -29535, -29530, -29535, -29486, -29483, -29567
        , -29542, -29539, -29563, -29523, -29566, -29549, -29551, -29541
        , -29540, -29547, -29483, -29495
    };
}
