/*
 * Tracks per-slot retry state for a CacheGroup found by a name and key pair, storing everything
 * through the CacheManager singleton. tryRetry walks the group's ShowRecords: a record whose
 * timestamp has passed gets its counter reset and a new time computed from its duration, and a
 * record whose type has reached its source id stops the walk and is remembered in the pending map
 * for getPending. retryGroupAsync raises the per-slot counter by one on the SDK thread. isStale
 * decides whether an incoming group differs from the stored one by comparing their extra strings.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RetryQueue {
    // Declared before TAG, which is decoded from it during static initialization.
    private static short[] encodedData = {1072, 1072, 1065, 1025, 1024, 1037, 1029, 1040, 1037, 1035, 1034, 1079, 1056, 1071,
            1083, 1796, 1793, 1803, 1861, 1795, 1815, 1792, 1812, 1798, 1809, 1801, 1861, -29023, 21884, 18783, 32031,
            29073, 25792, 23613, 22477, 8937, 8940, 8934, 8872, 8942, 8954, 8941, 8953, 8939, 8956, 8932, 8872, 8958,
            8941, 8954, 8955, 8929, 8935, 8934, 8872, 27826, 22770, 8872, 19597, 22770, 17828, 30136, 18424, 16870,
            8872, 5586, 5591, 5597, 5523, 5589, 5569, 5590, 5570, 5584, 5575, 5599, 5523, 5573, 5590, 5569, 5568, 5594,
            5596, 5597, 5523, 23475, -27577, 5523, 5573, 5590, 5569, 5568, 5594, 5596, 5597, 5523, 5518, 5523, 6863,
            32527, -29201, 17387, 28393, 5255, 5250, 5256, 5318, 5248, 5268, 5251, 5271, 5253, 5266, 5258, 5318, 5264,
            5251, 5268, 5269, 5263, 5257, 5256, 23275, 23270, -27374, -5142, 27637, 20414, 29014, -25310, 18175, 5318,
            5257, 5258, 5250, 5318, 5264, 5251, 5268, 5269, 5263, 5257, 5256, 5318, 5339, 5318, 4129, 4129, 4207, 4196,
            4214, 4129, 4215, 4196, 4211, 4210, 4200, 4206, 4207, 4129, 893, 888, 882, 828, 895, 884, 889, 895, 887,
            858, 878, 889, 877, 895, 872, 880, 828, 878, 885, 872, 853, 888, 828, 801, 828, 6220, 6157, 6152, 6146,
            6207, 6144, 6147, 6168, 6181, 6152, 6220, 6225, 6220, 7161, 7161, 7101, 7096, 7085, 7100, 7161, 7140, 7161,
            6431, 6486, 6475, 6490, 6482, 6417, 6488, 6490, 6475, 6522, 6489, 6489, 6490, 6492, 6475, 6486, 6473, 6490,
            6507, 6486, 6482, 6490, 6423, 6422, 6431, 6402, 6431, 187, 248, 244, 238, 245, 239, 187, 166, 187, 6113,
            6067, 6068, 6061, 6052, 6024, 6053, 6113, 6140, 6113, 6028, 6025, 6019, 6093, 6030, 6021, 6024, 6030, 6022,
            6059, 6047, 6024, 6044, 6030, 6041, 6017, 6093, 28871, 17885, 23015, 26962, 17410, 22792, 19384, 28375,
            6093, 6047, 6020, 6041, 6052, 6025, 6093, 6096, 6093, 3382, 3379, 3385, 3447, 3380, 3391, 3378, 3380, 3388,
            3345, 3365, 3378, 3366, 3380, 3363, 3387, 3447, 24423, 17361, 17245, 29672, 17242, 24248, 17330, 20738,
            29805, 3447, 3365, 3390, 3363, 3358, 3379, 3447, 3434, 3447, 9757, 3633, 3636, 3646, 3696, 3635, 3640, 3637,
            3635, 3643, 3606, 3618, 3637, 3617, 3635, 3620, 3644, 3696, 26969, 27416, 26959, 22342, -31247, 27424,
            -26288, -30767, 24661, 3680, -3748, -32361, 26959, 27558, -25692, -26288, -30767, 26788, 27616, 3696, 3693,
            3696, 6507};
    /**
     * Maps a joined name/key string to a (slot id, type as text) pair, and tryRetry fills it when
     * it refuses. It is a ConcurrentHashMap because tryRetry and getPending may run on different
     * threads.
     */
    public Map<String, Pair<String, String>> pending = new ConcurrentHashMap<>();
    /**
     * Decoded from the first 15 table entries plus the simple class name, once at class load.
     */
    public static final String TAG = decode(0, 15, 1124) + RetryQueue.class.getSimpleName();

    public static RetryQueue getInstance() {
        return Holder.getInstance();
    }

    /**
     * INSTANCE is created on the first getInstance call, and JVM class initialization makes that
     * happen once.
     */
    public static class Holder {
        public static RetryQueue INSTANCE = new RetryQueue();

        public static RetryQueue getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns whatever CacheManager holds for the pair, and callers treat null as nothing stored.
     */
    private CacheGroup loadGroup(String name, String key) {
        return CacheManager.getInstance().loadByKeys(name, key);
    }

    /**
     * Stores the group through CacheManager.
     */
    public void persistGroup(CacheGroup group) {
        CacheManager.getInstance().save(group);
    }


    /**
     * Writes an int for the named slot of the group through CacheManager, and the retry methods
     * use it as the slot's counter.
     */
    private void saveRetryCount(CacheGroup group, String name, int type) {
        CacheManager.getInstance().updateInt(group, name, type);
    }

    /**
     * Writes a long for the named slot of the group, which tryRetry uses for the next time.
     */
    private void saveRetryTime(CacheGroup group, String name, long timestamp) {
        CacheManager.getInstance().updateLong(group, name, timestamp);
    }

    /**
     * Runs on the SDK thread and, for each record of a primary-type group, writes type + 1 only
     * while type is below the source id. For example, type 2 with source id 3 writes 3, and once
     * the stored value is reloaded as 3 no further write happens.
     */
    public void retryGroupAsync(String name, String key) {

        ThreadHelper.runOnMSDKThread(new Runnable() {
            private final short[] taskData = {-17669, -17666, -17676, -17734, -17669, -17666, -17666, -17719, -17678, -17675,
                    -17683, -17700, -17688, -17665, -17685, -17671, -17682, -17674, -17703, -17675, -17681, -17676,
                    -17682, -17734, -17688, -17677, -17682, -17709, -17666, -17734, -17753, -17734, -19319, -19256,
                    -19251, -19257, -19206, -19259, -19258, -19235, -19232, -19251, -19319, -19308, -19319};

            private String decodeTask(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (taskData[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {

                Logger.d(TAG, decodeTask(0, 32, -17766) + name + decodeTask(32, 45, -19287) + key);

                CacheGroup group = loadGroup(name, key);
                if (group != null && group.isPrimaryType()) {

                    for (ShowRecord record : group.getItems()) {
                        if (record.getType() < record.getSourceId()) {
                            saveRetryCount(group, record.getSlotId(), record.getType() + 1);

                        }
                    }
                }

            }
        });
    }

    /**
     * Returns true when nothing is stored or the extra strings differ. Unlike
     * ExpiryCache.needsRefresh, a differing value leaves the stored group in place.
     */
    public boolean isStale(CacheGroup group) {

        CacheGroup persisted = loadGroup(group.getAdnName(), group.getSubKey());

        if (persisted == null) {
            Logger.d(TAG, decode(15, 35, 1893));
            return true;
        }


        // An empty incoming extra deletes the stored group and reports it as not stale.
        if (TextUtils.isEmpty(group.getExtra())) {
            Logger.d(TAG, decode(35, 65, 8840));
            deleteRecord(persisted.getAdnName(), persisted.getSubKey());
            return false;
        }


        // TextUtils.equals also treats two null extras as equal.
        if (TextUtils.equals(persisted.getExtra(), group.getExtra())) {
            Logger.d(TAG, decode(65, 98, 5555) + persisted.getExtra() + decode(98, 103, 6895));
            return false;
        }

        Logger.d(TAG, decode(103, 146, 5350) + persisted.getExtra() + decode(146, 160, 4097) + group.getExtra());

        return true;
    }

    /**
     * Returns false as soon as one record has used up its allowance, and returns true otherwise,
     * including when no primary-type group is stored.
     */
    public boolean tryRetry(String name, String key) {

        Logger.d(TAG, decode(160, 185, 796) + name + decode(185, 198, 6252) + key);
        CacheGroup group = loadGroup(name, key);
        if (group != null && group.isPrimaryType()) {

            for (ShowRecord record : group.getItems()) {
                // The clock is read again for each record, so later records are compared against a
                // slightly later time.
                Date now = new Date();

                Logger.d(TAG, decode(160, 185, 796) + name + decode(185, 198, 6252) + key + decode(198, 207, 7129) + now.getTime() + decode(207, 234, 6463) + record.getTimestamp());

                // A timestamp in the past opens a new window. For example, now 5000 and timestamp
                // 4000 reset the counter to 0 and store a new time derived from the record's
                // duration.
                if (now.getTime() > record.getTimestamp()) {

                    saveRetryCount(group, record.getSlotId(), 0);
                    saveRetryTime(group, record.getSlotId(), TimeUtil.computeExpiryTime(record.getDuration()));

                    Logger.d(TAG, decode(323, 362, 3664) + record.getSlotId());



                } else if (record.getType() < record.getSourceId()) {

                    // Type is still below the source id, so this record is only logged and the
                    // loop moves on to the next one.
                    Logger.d(TAG, decode(253, 287, 6125) + name + decode(185, 198, 6252) + key + decode(243, 253, 6081) + record.getSlotId() + decode(234, 243, 155) + record.getType());


                } else {

                    Logger.d(TAG, decode(287, 322, 3415) + name + decode(185, 198, 6252) + key + decode(243, 253, 6081) + record.getSlotId() + decode(234, 243, 155) + record.getType());

                    // Records which slot refused and its type, then stops at once, so later
                    // records in the group are not checked.
                    pending.put(name + decode(322, 323, 9794) + key, new Pair<>(record.getSlotId(), "" + record.getType()));
                    return false;
                }
            }
        }

        return true;
    }

    public void deleteRecord(String name, String key) {
        CacheManager.getInstance().removeByKeys(name, key);
    }

    /**
     * Returns null when tryRetry has stored nothing for this pair.
     */
    public Pair<String, String> getPending(String name, String key) {
        return this.pending.get(name + decode(362, 363, 6452) + key);
    }

    // XORs a slice of the encoded table with the key to rebuild a string.
    private static String decode(int start, int end, int key) {
        // Rebuilds end - start chars by XOR with the key, and any slice beyond the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }
}
