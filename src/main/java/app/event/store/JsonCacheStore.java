/*
 * Stores CacheGroup entries as JSON strings in PrefStore stores, one store per name built from a
 * decoded prefix plus an id. put and save both write through toJson under the group's composite
 * key; put asks toJson for the reset state form, while save, through storeLegacy, asks for the
 * saveJson form. get(id) and get(id, type) read the entry back and parseRecord rebuilds the group,
 * with the composite key split into id and type. Every public method synchronizes on the instance;
 * unlike DatabaseRecordStore, ids are not checked for the separator character.
 */
package app.event.store;

import android.content.Context;
import android.text.TextUtils;

import mediation.sdk.core.util.PrefStore;

import mediation.sdk.core.internal.settings.CacheGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheStore implements Store<CacheGroup> {
    /**
     * Masked field names, store prefixes and separators, each decoded by index range and key where
     * used.
     */
    private static short[] ENCODED = {5265, 5258, 5261, 5264, 5277, 5307, 5261, 5248, 4729, 8376, 8381, 8375, 8326, 8363,
            8368, 8365, 8326, 8362, 8369, 8374, 8366, 8326, 8363, 8364, 8373, 8380, 8362, 8326, 8367, 8380, 8363, 8362,
            8368, 8374, 8375, 3008, 3030, 3011, 3026, 3013, 3025, 3030, 3035, 3035, 3048, 3012, 3039, 3032, 3008, 3048,
            3013, 3010, 3035, 3026, 3012, 3048, 3009, 3026, 3013, 3012, 3038, 3032, 3033, 5709, 5712, 5716, 5712, 5719,
            5726, 5734, 5716, 5718, 5725, 5724, 4356, 4383, 4376, 4352, 4392, 4369, 4357, 4370, 4358, 4372, 4355, 4379,
            4392, 4357, 4354, 4379, 4370, 4356, 538, 513, 518, 539, 534, 560, 518, 523, 7878, 7875, 7881, 7928, 7893,
            7886, 7891, 7928, 7892, 7887, 7880, 7888, 7928, 7893, 7890, 7883, 7874, 7892, 7928, 7889, 7874, 7893, 7892,
            7886, 7880, 7881, 3874, 3892, 3873, 3888, 3879, 3891, 3892, 3897, 3897, 3850, 3878, 3901, 3898, 3874, 3850,
            3879, 3872, 3897, 3888, 3878, 3850, 3875, 3888, 3879, 3878, 3900, 3898, 3899, 3545, 3524, 3520, 3524, 3523,
            3530, 3570, 3520, 3522, 3529, 3528, 3181, 3190, 3185, 3177, 3137, 3192, 3180, 3195, 3183, 3197, 3178, 3186,
            3137, 3180, 3179, 3186, 3195, 3181, 2141, 2121, 2142, 2122, 2136, 2127, 2135, 2148, 1775, 1787, 1772, 1784,
            1770, 1789, 1765, 1750, 9423, 9435, 9420, 9432, 9418, 9437, 9413, 9462, 7214, 7226, 7213, 7225, 7211, 7228,
            7204, 7191, 133, 1015, 995, 1012, 992, 1010, 997, 1021, 974, 9492, 9472, 9495, 9475, 9489, 9478, 9502, 9517,
            3570};

    public Context context;

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public JsonCacheStore(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * isGroup chooses which of the two optional fields is required; the other is left as "". Empty
     * input, malformed JSON or a missing field gives null.
     */
    private CacheGroup parseRecord(String str, boolean isGroup) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jo = new JSONObject(str);
                String cacheId = jo.getString(decode(0, 8, 5348));
                // With no separator in the stored key, ss has one element and type becomes "".
                String[] ss = cacheId.split(decode(8, 9, 4646));
                String id = ss.length > 0 ? ss[0] : "";
                String type = ss.length > 1 ? ss[1] : "";
                String extra = isGroup ? jo.getString(decode(9, 35, 8409)) : "";
                String group = !isGroup ? jo.getString(decode(35, 63, 2999)) : "";
                int cacheType = jo.getInt(decode(63, 74, 5689));
                String states = jo.getString(decode(74, 92, 4471));
                return new CacheGroup(id, type, group, extra, cacheType, states);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when group is null or a put fails; both callers then skip the write, leaving
     * any older entry in place.
     */
    private JSONObject toJson(CacheGroup group, boolean enableResetStates) {
        if (group != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put(decode(92, 100, 623), group.getCompositeKey());
                // Exactly one of the two optional fields is written, chosen by hasSubKey().
                if (group.hasSubKey()) {
                    jo.put(decode(100, 126, 7847), group.getExtra());
                } else {
                    jo.put(decode(126, 154, 3925), group.getSubKey());
                }
                jo.put(decode(154, 165, 3501), group.getType());
                // put passes true and save passes false, so the two entry points differ only in
                // which CacheGroup method supplies the state field.
                jo.put(decode(165, 183, 3102), enableResetStates ? group.resetStates() : group.saveJson());
                return jo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //不做重置
    private void storeLegacy(CacheGroup group) {
        if (context != null && group != null) {
            // The store is named after getAdnName(), while get and remove name it after their id
            // argument.
            PrefStore record = PrefStore.getInstance(decode(183, 191, 2107) + group.getAdnName(), context);
            JSONObject jo = toJson(group, false);
            if (jo != null) {
                record.putString2(group.getCompositeKey(), jo.toString());
            }
        }
    }

    @Override
    public void put(CacheGroup group) {
        synchronized (this) {
            if (context != null && group != null) {
                PrefStore record = PrefStore.getInstance(decode(191, 199, 1673) + group.getAdnName(), context);
                String key = group.getCompositeKey();
                JSONObject jo = toJson(group, true);
                if (jo != null) {
                    record.putString2(key, jo.toString());
                }
            }
        }
    }

    @Override
    public void remove(String id) {
        synchronized (this) {
            if (context != null && !TextUtils.isEmpty(id)) {
                // Removes only the entry keyed by the bare id; entries keyed by id and type stay.
                PrefStore.getInstance(decode(199, 207, 9385) + id, context).remove2(id);
            }
        }

    }

    @Override
    public void remove(String id, String type) {
        synchronized (this) {
            if (context != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                // The key is id, separator and type, the same form that get(id, type) reads.
                PrefStore.getInstance(decode(207, 215, 7240) + id, context).remove2(id + decode(215, 216, 218) + type);

            }
        }

    }

    @Override
    public CacheGroup get(String id) {
        synchronized (this) {
            // There is no emptiness check on id; a missing entry reads as "" and parseRecord
            // returns null.
            if (context != null) {
                PrefStore pub = PrefStore.getInstance(decode(216, 224, 913) + id, context);
                String value = pub.getString(id, "");
                return parseRecord(value, false);
            }

        }
        return null;
    }

    @Override
    public CacheGroup get(String id, String type) {
        synchronized (this) {
            if (context != null) {
                PrefStore pub = PrefStore.getInstance(decode(224, 232, 9586) + id, context);
                String value = pub.getString(id + decode(232, 233, 3501) + type, "");
                // Parsed with isGroup true, so this lookup requires the field that the
                // single-argument get does not read.
                return parseRecord(value, true);
            }

        }
        return null;
    }

    @Override
    public void save(CacheGroup group) {
        synchronized (this) {
            // A null group is ignored; storeLegacy also skips the write when context is null.
            if (group != null) {
                storeLegacy(group);
            }
        }
    }

}
