/*
 * Holds one group of show records stored as a JSON array and converts between that JSON and a
 * sorted in-memory list. getItems parses the JSON lazily. When the group has no JSON, it borrows
 * the JSON of the group CacheManager returns for the same adnName. updateInt, updateLong and
 * saveJson all go through getItems, so the list is built before any change. saveJson writes the
 * list back into json, while resetStates rewrites json directly and leaves the list alone. The
 * KeyMap chosen in the constructor decides which field names are read and written.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheGroup extends AdSlotInfo {
    /**
     * Parsed records, sorted by duration ascending. This is null until getItems fills it, and an
     * empty list makes the next getItems call parse json again.
     */
    public List<ShowRecord> entries;
    /**
     * Field names for source id, duration and slot id in each JSON object. Set once in the
     * constructor and used for both reading and writing.
     */
    public KeyMap keys;
    /**
     * Serialized JSON array behind entries. It may be null, in which case getItems borrows another
     * group's JSON.
     */
    public String json;

    public CacheGroup(String adnName, String subKey, String slotId, String primaryKey, int type, String json) {
        super(adnName, subKey, slotId, primaryKey, type);
        this.json = json;
        // The subKey decides which of the two KeyMaps is used. The JSON handed in must have been
        // written with the same KeyMap for getItems to find its fields.
        if (TextUtils.isEmpty(subKey)) {
            this.keys = new KeyMap(decodeString(15, 34, 9822), decodeString(34, 53, 9587), decodeString(53, 75, 4906));
        } else {
            this.keys = new KeyMap(decodeString(0, 4, 4130), decodeString(4, 8, 4708), decodeString(8, 15, 4575));
        }
    }

    /**
     * Sets the type on the first record whose slotId matches and does nothing when none matches.
     * Only the in-memory list changes; json stays as it was until saveJson runs.
     */
    public void updateInt(String slotId, int type) {
        for (ShowRecord entry : getItems()) {
            if (TextUtils.equals(entry.getSlotId(), slotId)) {
                entry.setType(type);
                break;
            }
        }
    }

    /**
     * Uses the same first-match lookup as updateInt but sets the timestamp, again changing only
     * the list and not json.
     */
    public void updateLong(String slotId, long timestamp) {
        for (ShowRecord entry : getItems()) {
            if (TextUtils.equals(entry.getSlotId(), slotId)) {
                entry.setTimestamp(timestamp);
                break;
            }
        }
    }

    /**
     * Returns the cached list, building it from json on first use or whenever the list is empty.
     */
    public List<ShowRecord> getItems() {
        // Type and timestamp are read under fixed field names, whichever KeyMap the group uses.
        String timestampKey = decodeString(75, 89, 3044);
        String typeKey = decodeString(89, 94, 8984);
        if (this.entries == null || this.entries.size() == 0) {
            this.entries = new ArrayList();
            // Without its own JSON, the group borrows the JSON of the group CacheManager returns
            // for the same adnName.
            if (this.json == null) {
                CacheGroup group = CacheManager.getInstance().load(this.adnName);
                if (group != null) {
                    this.json = group.json;
                }
            }
            // With missing or empty JSON the list stays empty; it is returned as is and parsing is
            // retried on the next call.
            if (!TextUtils.isEmpty(this.json)) {
                try {
                    JSONArray array = new JSONArray(this.json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ShowRecord entry = new ShowRecord();
                        // getString throws when the name field is missing. That ends the loop
                        // through the catch below, and records parsed before that point are kept
                        // and still sorted.
                        String slotId = jsonObject.getString(this.keys.nameKey);
                        if (!(jsonObject == null || TextUtils.isEmpty(slotId))) {
                            entry.setSourceId(jsonObject.optInt(this.keys.intKey));
                            entry.setDuration(jsonObject.optLong(this.keys.longKey));
                            entry.setSlotId(slotId);
                            // Type and timestamp are optional; when a field is absent, the
                            // ShowRecord keeps its own default.
                            if (jsonObject.has(typeKey)) {
                                entry.setType(jsonObject.optInt(typeKey));
                            }
                            if (jsonObject.has(timestampKey)) {
                                entry.setTimestamp(jsonObject.optLong(timestampKey));
                            }
                            this.entries.add(entry);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (this.entries.size() > 0) {
                    // Sorts by duration ascending. It returns the sign of the long difference
                    // rather than casting it to int: durations 3000001000 and 1000 give a diff of
                    // 3000000000 and compare returns 1, whereas an int cast would turn that diff
                    // negative.
                    Collections.sort(this.entries, new Comparator<ShowRecord>() {
                        @Override
                        public int compare(ShowRecord item, ShowRecord item2) {
                            long diff = item.getDuration() - item2.getDuration();
                            if (diff == 0) {
                                return 0;
                            } else {
                                return diff > 0 ? 1 : -1;
                            }
                        }
                    });
                }
            }
        }
        return this.entries;
    }

    /**
     * Serializes the current list back into json and returns it, parsing the list first if needed.
     * On a JSONException, json keeps its previous value and that value is returned.
     */
    public String saveJson() {
        try {
            JSONArray array = new JSONArray();
            for (ShowRecord entry : getItems()) {
                JSONObject object = new JSONObject();
                object.put(this.keys.intKey, entry.getSourceId());
                object.put(this.keys.longKey, entry.getDuration());
                object.put(this.keys.nameKey, entry.getSlotId());
                // Type and timestamp are always written, even for records whose input JSON lacked
                // them.
                object.put(decodeString(94, 99, 736), entry.getType());
                object.put(decodeString(99, 113, 6487), entry.getTimestamp());
                array.put(object);
            }
            this.json = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.json;
    }

    /**
     * Works on the raw json, not on entries. Every object gets type 0 and a timestamp from
     * TimeUtil.computeExpiryTime applied to its duration field. An entries list that is already
     * built is not refreshed, so a later saveJson writes the list's values over this result.
     */
    public String resetStates() {
        try {
            JSONArray array = new JSONArray(this.json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                object.put(decodeString(113, 118, 7297), 0);
                // getLong throws when the duration field is missing; the assignment to json below
                // is then skipped, so json stays unchanged.
                object.put(decodeString(118, 132, 3987), TimeUtil.computeExpiryTime(object.getLong(this.keys.longKey)));
            }
            this.json = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.json;
    }

    @Override
    public String toString() {
        // Prints entries as currently held, which is null if getItems has not run yet.
        return decodeString(132, 162, 19895) + this.adnName + '\'' +
                decodeString(162, 182, 29403) + this.slotId + '\'' +
                decodeString(182, 195, 29789) + this.type +
                '}' + decodeString(195, 228, 30407) + this.entries + decodeString(228, 248, 18610) + this.json + '\'' +
                '}';
    }

    /**
     * Plain holder for the three JSON field names that differ between groups with and without a
     * subKey.
     */
    public static class KeyMap {
        public String intKey;
        public String longKey;
        public String nameKey;

        public KeyMap(String intKey, String longKey, String nameKey) {
            this.intKey = intKey;
            this.longKey = longKey;
            this.nameKey = nameKey;
        }
    }

    private static short[] encodedChars = new short[]{4164, 4176, 4167, 4179, 4631, 4628, 4613, 4618, 4525, 4522, 4531, 4538, 4480, 4534, 4539, 9769, 9791, 9770, 9787, 9772, 9784, 9791, 9778, 9778, 9729, 9773, 9782, 9777, 9769, 9729, 9784, 9772, 9787, 9775, 9476, 9490, 9479, 9494, 9473, 9493, 9490, 9503, 9503, 9516, 9472, 9499, 9500, 9476, 9516, 9472, 9475, 9490, 9501, 4957, 4939, 4958, 4943, 4952, 4940, 4939, 4934, 4934, 4981, 4953, 4930, 4933, 4957, 4981, 4952, 4959, 4934, 4943, 4981, 4931, 4942, 2945, 2946, 2946, 2945, 2951, 2960, 2957, 2962, 2945, 3003, 2960, 2957, 2953, 2945, 9083, 9079, 9069, 9078, 9068, 643, 655, 661, 654, 660, 6450, 6449, 6449, 6450, 6452, 6435, 6462, 6433, 6450, 6408, 6435, 6462, 6458, 6450, 7394, 7406, 7412, 7407, 7413, 4086, 4085, 4085, 4086, 4080, 4071, 4090, 4069, 4086, 4044, 4071, 4090, 4094, 4086, 19957, 19926, 19908, 19922, 19966, 19929, 19907, 19922, 19909, 19905, 19926, 19931, 19957, 19922, 19926, 19929, 19916, 19904, 19926, 19907, 19922, 19909, 19921, 19926, 19931, 19931, 19966, 19923, 19850, 19856, 29431, 29435, 29352, 29363, 29364, 29356, 29321, 29358, 29367, 29374, 29352, 29325, 29374, 29353, 29352, 29362, 29364, 29365, 29414, 29436, 29809, 29821, 29737, 29748, 29744, 29748, 29747, 29754, 29712, 29746, 29753, 29752, 29792, 30350, 30377, 30387, 30370, 30389, 30385, 30374, 30379, 30337, 30389, 30370, 30390, 30372, 30387, 30379, 30341, 30370, 30374, 30377, 30396, 30369, 30389, 30370, 30390, 30372, 30387, 30379, 30357, 30386, 30379, 30370, 30388, 30458, 18590, 18578, 18644, 18624, 18647, 18627, 18641, 18630, 18654, 18656, 18631, 18654, 18647, 18625, 18680, 18625, 18653, 18652, 18575, 18581};

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(mediation.sdk.core.internal.settings.CacheGroup.encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
