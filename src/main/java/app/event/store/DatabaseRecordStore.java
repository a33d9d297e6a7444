/*
 * Persists CacheRecord entries as JSON strings in PrefStore stores, one store per name built from
 * a decoded prefix. put chooses the store from the record's getAdnName() and keys the entry by its
 * composite key, while get and remove choose the store from the id argument and key by id or by
 * id, separator and type. parseRecord rebuilds a record from the stored JSON, splitting the
 * composite key back into id and type. The putCount overloads read a record, change its last-read
 * value and write it back through put. Every public method synchronizes on the instance, so these
 * read-modify-write steps do not interleave.
 */
package app.event.store;

import android.content.Context;
import android.text.TextUtils;

import mediation.sdk.core.util.PrefStore;

import mediation.sdk.core.internal.settings.CacheRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseRecordStore implements RecordStore<CacheRecord> {
    /**
     * Masked field names, store prefixes, separators and exception messages, each decoded by index
     * range and key where used.
     */
    private static short[] ENCODED = {3506, 3497, 3502, 3507, 3518, 3480, 3502, 3491, 8786, 8097, 8119, 8098, 8115, 8100,
            8112, 8119, 8122, 8122, 8073, 8101, 8126, 8121, 8097, 8073, 8100, 8099, 8122, 8115, 8101, 8073, 8096, 8115,
            8100, 8101, 8127, 8121, 8120, 7909, 7904, 7914, 7899, 7926, 7917, 7920, 7899, 7927, 7916, 7915, 7923, 7899,
            7926, 7921, 7912, 7905, 7927, 7899, 7922, 7905, 7926, 7927, 7917, 7915, 7914, 1900, 1905, 1909, 1905, 1910,
            1919, 1863, 1909, 1911, 1916, 1917, 4275, 4264, 4271, 4279, 4255, 4272, 4257, 4259, 4265, 4270, 4263, 1396,
            1391, 1384, 1392, 1368, 1399, 1382, 1380, 1390, 1385, 1376, 1368, 1397, 1394, 1387, 1378, 1368, 1390, 1379,
            3239, 3260, 3259, 3235, 3211, 3232, 3261, 3257, 3249, 1801, 1816, 1818, 1808, 1815, 1822, 1830, 3398, 3421,
            3418, 3399, 3402, 3436, 3418, 3415, 2282, 2300, 2281, 2296, 2287, 2299, 2300, 2289, 2289, 2242, 2286, 2293,
            2290, 2282, 2242, 2287, 2280, 2289, 2296, 2286, 2242, 2283, 2296, 2287, 2286, 2292, 2290, 2291, 1867, 1870,
            1860, 1909, 1880, 1859, 1886, 1909, 1881, 1858, 1861, 1885, 1909, 1880, 1887, 1862, 1871, 1881, 1909, 1884,
            1871, 1880, 1881, 1859, 1861, 1860, 5652, 5641, 5645, 5641, 5646, 5639, 5695, 5645, 5647, 5636, 5637, 7950,
            7957, 7954, 7946, 7970, 7949, 7964, 7966, 7956, 7955, 7962, 7931, 7904, 7911, 7935, 7895, 7928, 7913, 7915,
            7905, 7910, 7919, 7895, 7930, 7933, 7908, 7917, 7895, 7905, 7916, 4982, 4973, 4970, 4978, 4954, 4977, 4972,
            4968, 4960, 2357, 190, 175, 173, 167, 160, 169, 145, 9468, 9396, 9405, 9391, 9468, 9391, 9392, 9395, 9384,
            9365, 9400, 7856, 729, 712, 714, 704, 711, 718, 758, 6628, 4946, 4890, 4883, 4865, 4946, 4865, 4894, 4893,
            4870, 4923, 4886, 1582, 3861, 3844, 3846, 3852, 3851, 3842, 3898, 2923, 2851, 2858, 2872, 2923, 2872, 2855,
            2852, 2879, 2818, 2863, 691, 8969, 8984, 8986, 8976, 8983, 8990, 8998, 4687, 1704, 1760, 1769, 1787, 1704,
            1787, 1764, 1767, 1788, 1729, 1772};

    /**
     * Null when the constructor got null; every write and remove then does nothing.
     */
    public Context context;

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public DatabaseRecordStore(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Returns null for null or empty input, for malformed JSON and for any missing field, because
     * each getString or getInt throws JSONException, which is caught here.
     */
    private CacheRecord parseRecord(String str, boolean isExtra) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jb = new JSONObject(str);
                String cacheId = jb.getString(decode(0, 8, 3527));
                // The composite key is split on a one-character separator; for a key with no
                // separator, ss has one element, so type becomes "".
                String[] ss = cacheId.split(decode(8, 9, 8717));
                String id = ss.length > 0 ? ss[0] : "";
                String type = ss.length > 1 ? ss[1] : "";
                // When isExtra is true, the two optional fields are not read and stay "", so
                // entries stored without them still parse.
                String extra = !isExtra ? jb.getString(decode(9, 37, 8150)) : "";
                String subKey = !isExtra ? jb.getString(decode(37, 63, 7812)) : "";
                int version = jb.getInt(decode(63, 74, 1816));
                String fileType = jb.getString(decode(74, 85, 4288));
                String filePath = jb.getString(decode(85, 104, 1287));
                String lastReadTime = jb.getString(decode(104, 113, 3284));
                return new CacheRecord(id, type, extra, subKey, version, fileType, filePath, lastReadTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void put(CacheRecord record) {
        synchronized (this) {
            if (context != null && record != null) {
                // The store is chosen by the record's getAdnName(), not by its id, so a later
                // get(id) finds this entry only in a store whose prefix matches the id it is
                // given.
                PrefStore pub = PrefStore.getInstance(decode(113, 120, 1913) + record.getAdnName(), context);
                String key = record.getCompositeKey();
                JSONObject jb = new JSONObject();
                try {
                    jb.put(decode(120, 128, 3379), record.getCompositeKey());
                    // Records without a sub key get two extra fields, which the single-argument
                    // get() requires when it parses.
                    if (!record.hasSubKey()) {
                        jb.put(decode(128, 156, 2205), record.getExtra());
                        jb.put(decode(156, 182, 1834), record.getSubKey());
                    }

                    jb.put(decode(182, 193, 5728), record.getType());
                    // Size and last-read time are written as strings built by concatenation.
                    jb.put(decode(193, 204, 8061), "" + record.getSize());
                    jb.put(decode(204, 223, 7816), record.getPath());
                    jb.put(decode(223, 232, 4869), record.getLastRead() + "");
                    // Overwrites any earlier entry with the same composite key.
                    pub.putString2(key, jb.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void remove(String id) {
        synchronized (this) {
            // The id must be non-null, since contains() runs before the emptiness check; an id
            // holding the separator character is rejected with a RuntimeException.
            if (id.contains(decode(232, 233, 2410))) {
                throw new RuntimeException(decode(240, 251, 9436));
            }
            if (context != null && !TextUtils.isEmpty(id)) {
                PrefStore.getInstance(decode(233, 240, 206) + id, context).remove2(id);
            }
        }


    }

    @Override
    public void putCount(String id, long count) {
        synchronized (this) {
            if (!TextUtils.isEmpty(id)) {
                // An id with no stored record leaves storage unchanged.
                CacheRecord record = get(id);
                if (record == null) {
                    return;
                }
                // Only the last-read value changes; put rewrites every other field from the record
                // as it was read.
                record.setLastRead(count);
                put(record);
            }
        }


    }

    @Override
    public void remove(String id, String type) {
        synchronized (this) {
            // The same separator check as remove(id), which keeps the id and type in a composite
            // key apart.
            if (id.contains(decode(251, 252, 7919))) {
                throw new RuntimeException(decode(260, 271, 4978));
            }
            if (context != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                // The stored key is id, separator and type, matching the key that get(id, type)
                // looks up.
                PrefStore.getInstance(decode(252, 259, 681) + id, context).remove2(id + decode(259, 260, 6587) + type);

            }
        }

    }

    @Override
    public void putCount(String id, String type, long count) {
        synchronized (this) {
            // Unlike the single-argument putCount, an empty id or type returns early without
            // reading anything.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
                return;
            }
            CacheRecord record = get(id, type);
            if (record == null) {
                return;
            }
            record.setLastRead(count);
            put(record);
        }

    }

    @Override
    public CacheRecord get(String id) {
        synchronized (this) {
            // Throws before the empty check, so a null id raises NullPointerException and an id
            // holding the separator raises RuntimeException.
            if (id.contains(decode(271, 272, 1649))) {
                throw new RuntimeException(decode(279, 290, 2891));
            }
            if (!TextUtils.isEmpty(id)) {

                // Unlike put and remove, this path does not check context and passes it to
                // PrefStore even when it is null.
                PrefStore pub = PrefStore.getInstance(decode(272, 279, 3941) + id, context);
                String value = pub.getString(id, "");
                return parseRecord(value, false);
            }

            return null;
        }
    }

    @Override
    public CacheRecord get(String id, String type) {
        synchronized (this) {
            if (id.contains(decode(290, 291, 748))) {
                throw new RuntimeException(decode(299, 310, 1672));
            }
            if (!TextUtils.isEmpty(id)) {
                PrefStore pub = PrefStore.getInstance(decode(291, 298, 9081) + id, context);
                // Parsed with isExtra true, so entries written without the two optional fields can
                // still be read.
                String value = pub.getString(id + decode(298, 299, 4624) + type, "");
                return parseRecord(value, true);
            }

            return null;
        }
    }


}
