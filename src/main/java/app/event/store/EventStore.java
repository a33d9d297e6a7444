/*
 * Persists event records in one of two tables and keeps per-channel counters and flags in a named
 * preference store. The int parameter that most methods take selects the channel: 1 and 2 map to
 * distinct tables and preference keys, while any other value uses the first table but makes the
 * preference methods do nothing or return false or 0. The insert, query, delete and batch paths
 * build their statements from decoded fragments, table names from tableName and id lists from
 * joinInBatches, then run them through the helper's executor while holding this object's monitor.
 */
package app.event.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import app.ads.report.EventRecord;
import app.settings.SdkContext;
import mediation.sdk.core.util.ListUtils;
import mediation.sdk.core.util.PrefStore;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every method that reads or writes the tables synchronizes on the instance, so one EventStore
 * serializes its own database work; the preference methods do not lock.
 */
public class EventStore implements EventStoreApi<EventRecord> {
    public final Context context;
    /**
     * Obtained from the constructor's context exactly as passed, while prefStore and queryRecords
     * go through resolveContext.
     */
    public final DatabaseHelper helper;
    public final PrefStore prefStore;

    /**
     * Uses the same scheme as elsewhere: char i of the result is encodedChars[start + i] XOR key,
     * giving end - start chars.
     */
    private static String decode(int start, int end, int key) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < end - start; i++) {
            result.append((char) (encodedChars[start + i] ^ key));
        }
        return result.toString();
    }

    private static short[] encodedChars = new short[]{9859, 9859, 9896, 9878, 9875, 9874, 9857, 9874, 9881, 9859, 2631, 2606, 2601, 2631, 1806, 1888, 1889, 1914, 1806, 1895, 1888, 1806, 501, 410, 391, 501, 9271, 9302, 9305, 9299, 9271, 3454, 3447, 3452, 3375, 8075, 8148, 8142, 8157, 8130, 8090, 2234, 2225, 2234, 167, 168, 6587, 6581, 8493, 8482, 8482, 8492, 5628, 5630, 5603, 5554, 6175, 6158, 6169, 6173, 6152, 6169, 6268, 6152, 6173, 6174, 6160, 6169, 6268, 6165, 6170, 6268, 6162, 6163, 6152, 6268, 6169, 6148, 6165, 6159, 6152, 6159, 6268, 4156, 4153, 4152, 4139, 4152, 4147, 4137, 4098, 4156, 4141, 4141, 4145, 4146, 4154, 2006, 2014, 1961, 1951, 1938, 2006, 1983, 1976, 1954, 1971, 1969, 1971, 1956, 2006, 1958, 1956, 1983, 1979, 1975, 1956, 1967, 2006, 1981, 1971, 1967, 2006, 1975, 1955, 1954, 1977, 1983, 1976, 1973, 1956, 1971, 1979, 1971, 1976, 1954, 2010, 281, 276, 6142, 6026, 6043, 6022, 6026, 6142, 6027, 6032, 6039, 6031, 6027, 6043, 6130, 9257, 9278, 9267, 9258, 9274, 3692, 3608, 3593, 3604, 3608, 3692, 3680, 9674, 9672, 9667, 9714, 9689, 9668, 9664, 9672, 5068, 5048, 5033, 5044, 5048, 5068, 5056, 5068, 2954, 2973, 2956, 2954, 2945, 9579, 9474, 9477, 9503, 9486, 9484, 9486, 9497, 9579, 9519, 9518, 9517, 9514, 9534, 9511, 9535, 9579, 9595, 8383, 2172, 2174, 2165, 2116, 2159, 2162, 2166, 2174, 2107, 2087, 2107, 2084, 2107, 2138, 2133, 2143, 2107, 2153, 2174, 2159, 2153, 2146, 2107, 2085, 2084, 18063, 32538, 26562, 18068, 27987, 28571, 32044, 21286, 21414, 21467, -27926, 31282, 30939, -30503, 7429, 7450, 17412, 7428, -7625, -8627, 17233, 29662, 29537, -18651, 17572, 32406, 17952, 17457, -8613, 8485, 8484, 8493, 8484, 8501, 8484, 8545, 8482, 8494, 8500, 8495, 8501, 8572, 5839, 5866, 5835, 5880, 5867, 5856, 5882, 5850, 5862, 5884, 5867, 5871, 5866, 2814, 2811, 2799, 2794, 2815, 2798, 2699, 7877, 7862, 7840, 7857, 7877, 839, 848, 833, 839, 844, 1658, 1639, 1658, 4725, 4706, 4723, 4725, 4734, 6435, 6457, 2768, 2727, 2744, 2741, 2722, 2741, 2768, 6345, 6340, 9733, 9748, 9731, 9735, 9746, 9731, 9830, 9746, 9735, 9732, 9738, 9731, 9830, 9743, 9728, 9830, 9736, 9737, 9746, 9830, 9731, 9758, 9743, 9749, 9746, 9749, 9830, 7846, 7843, 7842, 7857, 7842, 7849, 7859, 6294, 6302, 6377, 6367, 6354, 6294, 6399, 6392, 6370, 6387, 6385, 6387, 6372, 6294, 6374, 6372, 6399, 6395, 6391, 6372, 6383, 6294, 6397, 6387, 6383, 6294, 6391, 6371, 6370, 6393, 6399, 6392, 6389, 6372, 6387, 6395, 6387, 6392, 6370, 6298, 8288, 8301, 9759, 9835, 9850, 9831, 9835, 9759, 9834, 9841, 9846, 9838, 9834, 9850, 9747, 8801, 8822, 8827, 8802, 8818, 769, 885, 868, 889, 885, 769, 781, 937, 939, 928, 913, 954, 935, 931, 939, 9243, 9327, 9342, 9315, 9327, 9243, 9239, 9243, 204, 219, 202, 204, 199, 5355, 5250, 5253, 5279, 5262, 5260, 5262, 5273, 5355, 5295, 5294, 5293, 5290, 5310, 5287, 5311, 5355, 5371, 5585, 5950, 5947, 5946, 5929, 5946, 5937, 5931, 4146, 4151, 4150, 4133, 4150, 4157, 4135, 4108, 4146, 4131, 4131, 4159, 4156, 4148, 2246, 2210, 2211, 2229, 2213, 2246, 2186, 2191, 2187, 2191, 2194, 2246, 5566, 5555, 4091, 4076, 4065, 4088, 4072, 5775, 5762, 3573, 3554, 3567, 3574, 3558, 1955, 1973, 1954, 1958, 1973, 1954, 1970, 1957, 1955, 1961, 1935, 1954, 1973, 1956, 1954, 1961, 1971, 1983, 1957, 1982, 1956, 2787, 2802, 2802, 2798, 2797, 2789, 2781, 2801, 2791, 2800, 2804, 2791, 2800, 2784, 2807, 2801, 2811, 2781, 2800, 2791, 2806, 2800, 2811, 2785, 2797, 2807, 2796, 2806, 9437, 9424, 5722, 5709, 5696, 5721, 5705, 508, 510, 501, 452, 495, 498, 502, 510, 6302, 6281, 6296, 6302, 6293, 9492, 9493, 9500, 9493, 9476, 9493, 9584, 9494, 9474, 9503, 9501, 9584, 9395, 9412, 9435, 9430, 9409, 9430, 9395, 795, 790, 7421, 7403, 7420, 7416, 7403, 7420, 7404, 7419, 7421, 7415, 7377, 7400, 7394, 7407, 7401, 6157, 6172, 6172, 6144, 6147, 6155, 6195, 6175, 6153, 6174, 6170, 6153, 6174, 6158, 6169, 6175, 6165, 6195, 6154, 6144, 6157, 6155, 2639, 2649, 2638, 2634, 2649, 2638, 2654, 2633, 2639, 2629, 2659, 2650, 2640, 2653, 2651, 662, 647, 647, 667, 664, 656, 680, 644, 658, 645, 641, 658, 645, 661, 642, 644, 654, 680, 657, 667, 662, 656, 7802, 7788, 7803, 7807, 7788, 7803, 7787, 7804, 7802, 7792, 7766, 7803, 7788, 7805, 7803, 7792, 7786, 7782, 7804, 7783, 7805, 4013, 4028, 4028, 4000, 4003, 4011, 3987, 4031, 4009, 4030, 4026, 4009, 4030, 4014, 4025, 4031, 4021, 3987, 4030, 4009, 4024, 4030, 4021, 4015, 4003, 4025, 4002, 4024};
    public EventStore(Context context) {
        this.context = context;
        this.helper = DatabaseHelper.getInstance(context);
        // A null context falls back to SdkContext's context for the preference store.
        this.prefStore = PrefStore.getInstance(decode(0, 10, 9975), resolveContext());
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one yields fallback.
     */
    public static String firstNonEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Splits values into batches of at most min(batchSize, 1000). For each batch it emits prefix,
     * itemWrapper, a fragment, the batch joined by a fixed delimiter and a closing fragment, and
     * it places separator between batches; quote only picks which wrapper and separator fragments
     * are used.
     */
    public static String joinInBatches(String prefix, List<?> values, int batchSize, boolean quote) {
        String itemWrapper = quote ? decode(10, 14, 2663) : decode(14, 22, 1838);
        String separator = quote ? decode(22, 26, 469) : decode(26, 31, 9239);
        int safeBatchSize = Math.min(batchSize, 1000);
        
        int count = values.size();
        int remainder = count % safeBatchSize;
        Logger.d("", decode(31, 35, 3346) + count + decode(35, 41, 8103) + remainder);
        
        // Ceiling division: 2500 values with size 1000 give remainder 500 and 3 batches covering
        // [0,1000), [1000,2000) and [2000,2500), while 2000 values give exactly 2.
        int batchCount = remainder == 0 ? count / safeBatchSize : (count / safeBatchSize) + 1;
        StringBuilder result = new StringBuilder();
        for (int batchIdx = 0; batchIdx < batchCount; batchIdx++) {
            int start = batchIdx * safeBatchSize;
            List<?> chunk = values.subList(start, Math.min(start + safeBatchSize, count));
            String chunkValue = TextUtils.join(decode(41, 44, 2205), chunk);
            String safeChunk = firstNonEmpty(chunkValue, "");
            // The separator goes only between batches, never before the first.
            if (batchIdx != 0) {
                result.append(separator);
            }
            result.append(prefix).append(itemWrapper).append(decode(44, 46, 143)).append(safeChunk).append(decode(46, 48, 6556));
        }
        // With no values, batchCount is 0 and result is empty, so a fixed fallback of prefix,
        // itemWrapper and a fragment is returned instead of an empty string.
        String finalSql = firstNonEmpty(result.toString(), prefix + itemWrapper + decode(48, 52, 8453));
        Logger.d("", decode(52, 56, 5519) + finalSql);
        return finalSql;
    }

    public static String createTableSql() {
        // Concatenates twelve contiguous decoded slices covering entries 56 through 203 in order,
        // each slice with its own key.
        return decode(56, 83, 6236) + decode(83, 97, 4189) + decode(97, 137, 2038) + decode(137, 139, 368) + decode(139, 152, 6110) + decode(152, 157, 9311) + decode(157, 164, 3660) + decode(164, 172, 9645) + decode(172, 180, 5100) + decode(180, 185, 3064) + decode(185, 203, 9547) + decode(203, 204, 8342);
    }

    public static String createIndexSql() {
        // Built the same way as createTableSql, from twelve slices covering entries 320 through
        // 460.
        return decode(320, 347, 9798) + decode(347, 354, 7879) + decode(354, 394, 6326) + decode(394, 396, 8201) + decode(396, 409, 9791) + decode(409, 414, 8727) + decode(414, 421, 801) + decode(421, 429, 974) + decode(429, 437, 9275) + decode(437, 442, 190) + decode(442, 460, 5323) + decode(460, 461, 5624);
    }

    public Context resolveContext() {
        return this.context == null ? SdkContext.getContext() : this.context;
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public List<EventRecord> queryRecords(int count, int limit, String whereClause) {
        synchronized (this) {
            // A limit suffix is built only when limit is positive and whereClause is non-empty:
            // whereClause, then a fragment, then the number, so limit 50 ends with "50". In every
            // other case null is passed.
            String queryLimit = (limit <= 0 || TextUtils.isEmpty(whereClause)) ? null : whereClause + decode(482, 494, 2278) + limit;
            List<EventRecord> results = new LinkedList<>();
            // Unlike the write methods, this resolves the helper through resolveContext instead of
            // using the helper field.
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(resolveContext());
            DatabaseHelper.SqlExecutor sqlExecutor = dbHelper.getHelper();
            String tableName = tableName(count);
            // Reads two columns from the channel's table, passes null for the third through sixth
            // arguments and passes queryLimit as the seventh.
            Cursor cursor = sqlExecutor.query(tableName, new String[]{decode(494, 496, 5591), decode(496, 501, 3981)}, null, null, null, null, queryLimit, null);
            // A null cursor yields an empty list; otherwise each row becomes one EventRecord, and
            // the cursor is closed even if parsing throws.
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        EventRecord eventRecord = EventRecord.parse(cursor.getString(cursor.getColumnIndex(decode(501, 503, 5862))), cursor.getString(cursor.getColumnIndex(decode(503, 508, 3459))));
                        results.add(eventRecord);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return results;
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public void saveCount(int count, int value) {
        // Only channels 1 and 2 have a key; any other value writes nothing.
        if (count == 1) {
            this.prefStore.putInt2(decode(508, 529, 2000), value);
        } else if (count == 2) {
            this.prefStore.putInt2(decode(529, 557, 2690), value);
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public void recordTiming(int count, int value, long timestamp) {
        synchronized (this) {
            // logTiming also locks this, and Java monitors are reentrant, so the nested lock does
            // not block.
            logTiming(count, value, timestamp);
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public void insertRecord(int count, EventRecord eventRecord) {
        synchronized (this) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode(557, 559, 9396), eventRecord.id);
            // A null data is stored as an empty string rather than null.
            contentValues.put(decode(559, 564, 5676), (eventRecord.data == null ? "" : eventRecord.data).toString());
            // The row also gets the insert time in milliseconds, and an integer 0 goes in a fourth
            // column.
            contentValues.put(decode(564, 572, 411), Long.valueOf(System.currentTimeMillis()));
            contentValues.put(decode(572, 577, 6380), (Integer) 0);
            DatabaseHelper dbHelper = this.helper;
            DatabaseHelper.SqlExecutor sqlExecutor = dbHelper.getHelper();
            String tableName = tableName(count);
            sqlExecutor.insert(tableName, null, contentValues);
        }
    }

    private void logTiming(int count, int value, long timestamp) {
        synchronized (this) {
            // elapsed is the age of timestamp; for example, now 10000 and timestamp 4000 give
            // 6000.
            long elapsed = System.currentTimeMillis() - timestamp;
            DatabaseHelper.SqlExecutor sqlExecutor = this.helper.getHelper();
            String tableName = tableName(count);
            // whereArgs binds elapsed first and value second, both as decimal strings, so the
            // clause's placeholder order must match.
            String[] whereArgs = new String[]{"" + elapsed, "" + value};
            int deleted = sqlExecutor.delete(tableName, decode(204, 229, 2075), whereArgs);
            // Logs the given timestamp and how many rows the delete removed.
            String message = decode(229, 248, 7469) + timestamp + decode(248, 271, 8513) + deleted;
            Logger.e(decode(271, 284, 5774), message);
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public void deleteRecords(int count, List<EventRecord> records) {
        synchronized (this) {
            // A null or empty list returns without touching the database.
            if (!ListUtils.isEmpty(records)) {
                List<String> ids = new LinkedList<>();
                for (EventRecord record : records) {
                    ids.add(record.id);
                }
                StringBuilder sql = new StringBuilder();
                sql.append(decode(577, 589, 9552)).append(tableName(count)).append(decode(589, 596, 9363));
                // The ids go through joinInBatches with quote set, so more than 1000 ids are split
                // into several groups; 1500 ids give two.
                sql.append(joinInBatches(decode(596, 598, 882), ids, 1000, true));
                String finalSql = sql.toString();
                this.helper.getHelper().execute(finalSql);
            }
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public void reportRecords(int count, List<EventRecord> records, int extra, long timestamp) {
        synchronized (this) {
            if (!ListUtils.isEmpty(records)) {
                try {
                    // saveBatch runs before logTiming. If it throws, logTiming is skipped and the
                    // exception is swallowed, so callers see no failure.
                    saveBatch(count, records);
                    // extra is passed as logTiming's value argument.
                    logTiming(count, extra, timestamp);
                } catch (Exception e) {
                }
            }
        }
    }

    @VisibleForTesting
    private void saveBatch(int count, List<EventRecord> records) {
        synchronized (this) {
            List<String> ids = new LinkedList<>();
            for (EventRecord record : records) {
                ids.add(record.id);
            }
            StringBuilder sql = new StringBuilder();
            // The statement is the channel's table name framed by fixed fragments, followed by
            // five more fixed fragments and then the batched id list.
            sql.append(decode(284, 291, 2731)).append(tableName(count)).append(decode(291, 296, 7909));
            sql.append(decode(296, 301, 821));
            sql.append(decode(301, 304, 1626));
            sql.append(decode(304, 309, 4615));
            sql.append(decode(309, 311, 6408));
            sql.append(decode(311, 318, 2800));
            sql.append(joinInBatches(decode(318, 320, 6304), ids, 1000, true));
            this.helper.getHelper().execute(sql.toString());
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public void saveFlag(int count, boolean value) {
        // Follows the same channel rule as saveCount: values other than 1 or 2 are ignored.
        if (count == 1) {
            this.prefStore.putBoolean2(decode(598, 613, 7310), value);
        } else if (count == 2) {
            this.prefStore.putBoolean2(decode(613, 635, 6252), value);
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public boolean getFlag(int count) {
        // Unset keys read as false, and any channel other than 1 or 2 returns false without a
        // lookup.
        if (count == 1) {
            return this.prefStore.getBoolean(decode(635, 650, 2620), false);
        } else if (count == 2) {
            return this.prefStore.getBoolean(decode(650, 672, 759), false);
        } else {
            return false;
        }
    }

    @Override // app.ads.core.report.store.EventStoreApi
    public int getCount(int count) {
        // Unset keys read as 0, and other channels return 0.
        if (count == 1) {
            return this.prefStore.getInt(decode(672, 693, 7689), 0);
        }
        if (count == 2) {
            return this.prefStore.getInt(decode(693, 721, 4044), 0);
        }
        return 0;
    }

    /**
     * Channel 1 and any unknown channel share the first table; only 2 selects the second.
     */
    private String tableName(int count) {
        String tableName = decode(461, 468, 5983);
        if (count == 1) {
            return tableName;
        }
        if (count == 2) {
            return decode(468, 482, 4179);
        }
        return tableName;
    }
}
