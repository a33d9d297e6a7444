/*
 * Decides whether cached mediation settings may be used and keeps their counters and timestamps
 * current, working over two stores: groups of ShowRecord entries held by CacheManager and single
 * CacheRecord entries held by RecordManager. loadFromCache walks a group's records, resets expired
 * ones and remembers in loadedItems the first live one whose type has reached its source id, while
 * retryPending writes a count of getType() + 1 for records still below that bound. checkValid
 * compares a record's last-read time plus its size with the clock and leaves the elapsed time in
 * usedTimes, and updateTimestamp refreshes that last-read time. shouldUpdate and shouldUpdateInfo
 * compare a freshly fetched item with the stored one to decide whether it should replace it. Work
 * is shared through the instance from getInstance, and the two maps are concurrent because some
 * steps run on the SDK worker thread.
 */
package app.sdk.core.settings.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;

import mediation.sdk.core.internal.settings.CacheGroup;
import mediation.sdk.core.internal.settings.CacheManager;
import mediation.sdk.core.internal.settings.CacheRecord;
import mediation.sdk.core.internal.settings.RecordManager;
import mediation.sdk.core.internal.settings.ShowRecord;
import mediation.sdk.core.internal.settings.TimeUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only the two in-memory maps; every persistent read or write is delegated to the
 * CacheManager or RecordManager singletons.
 */
public class Tier {
    // each string is a slice of this table, XOR-ed with its own key
    private static short[] ENCODED = {8085, 8085, 8076, 8100, 8101, 8104, 8096, 8117, 8104, 8110, 8111, 8082, 8069, 8074,
            8094, 8072, 8111, 8117, 8100, 8115, 8119, 8096, 8109, 8082, 8105, 8110, 8118, 8066, 8110, 8111, 8117, 8115,
            8110, 8109, 9356, 9368, 9359, 9371, 9353, 9374, 9350, 9418, -21202, 30451, 27344, 24208, 21022, 18255,
            32690, 29762, 9898, 9918, 9897, 9917, 9903, 9912, 9888, 9964, 9914, 9897, 9918, 9919, 9893, 9891, 9890,
            9964, 26870, 23734, 9964, 18633, 23734, 16864, 29180, 17340, 17826, 9964, 9931, 9951, 9928, 9948, 9934,
            9945, 9921, 9869, 9947, 9928, 9951, 9950, 9924, 9922, 9923, 9869, 26797, -22695, 9869, 9947, 9928, 9951,
            9950, 9924, 9922, 9923, 9869, 9872, 9869, 16389, -19739, 31969, 20963, 6207, 6187, 6204, 6184, 6202, 6189,
            6197, 6265, 6191, 6204, 6187, 6186, 6192, 6198, 6199, 22100, 22105, -26195, -6315, 26442, 17153, 32233,
            -28259, 19008, 6265, 6198, 6197, 6205, 6265, 6191, 6204, 6187, 6186, 6192, 6198, 6199, 6265, 6244, 6265,
            4425, 4425, 4359, 4364, 4382, 4425, 4383, 4364, 4379, 4378, 4352, 4358, 4359, 4425, 693, 693, 684, 644, 645,
            648, 640, 661, 648, 654, 655, 690, 677, 682, 702, 680, 655, 661, 644, 659, 663, 640, 653, 690, 649, 654,
            662, 674, 654, 655, 661, 659, 654, 653, 9221, 9236, 9238, 9244, 9243, 9234, 9301, -21071, 30316, 27215,
            24079, 21121, 18384, 32557, 29917, 6729, 6744, 6746, 6736, 6743, 6750, 6681, 6731, 6732, 6741, 6748, 6768,
            6749, 6681, 21507, 24643, 6681, 29756, 24643, 32021, 19721, 32585, 31063, 6681, 4422, 4439, 4437, 4447,
            4440, 4433, 4374, 4420, 4419, 4442, 4435, 4479, 4434, 4374, 24374, -28478, 4374, 4420, 4419, 4442, 4435,
            4479, 4434, 4374, 4363, 4374, 6358, 32022, -28682, 16882, 27888, 9123, 9138, 9136, 9146, 9149, 9140, 9203,
            9121, 9126, 9151, 9142, 9114, 9143, 28126, 28115, -24025, -8993, 23744, 30859, 18019, -21993, 29130, 9203,
            9148, 9151, 9143, 9203, 9121, 9126, 9151, 9142, 9114, 9143, 9203, 9198, 9203, 9900, 9900, 9954, 9961, 9979,
            9900, 9982, 9977, 9952, 9961, 9925, 9960, 9900, 9905, 9900, 7203, 7218, 7216, 7226, 7229, 7220, 7283, 20083,
            -30153, 7283, 7201, 7226, 7207, 7194, 7223, 7283, 7278, 7283, 909, 902, 907, 909, 901, 936, 924, 907, 927,
            909, 922, 898, 974, 906, 911, 922, 907, 974, 979, 974, 9582, 9511, 9530, 9515, 9507, 9568, 9513, 9515, 9530,
            9483, 9512, 9512, 9515, 9517, 9530, 9511, 9528, 9515, 9498, 9511, 9507, 9515, 9574, 9575, 9582, 9587, 9582,
            831, 831, 806, 782, 783, 770, 778, 799, 770, 772, 773, 824, 815, 800, 820, 802, 773, 799, 782, 793, 797,
            778, 775, 824, 771, 772, 796, 808, 772, 773, 799, 793, 772, 775, 3636, 3703, 3707, 3681, 3706, 3680, 3636,
            3625, 3636, 3416, 3411, 3422, 3416, 3408, 3453, 3401, 3422, 3402, 3416, 3407, 3415, 3355, 27153, 24331,
            17201, 29572, 24276, 17374, 20846, 29697, 3355, 3401, 3406, 3415, 3422, 3442, 3423, 3355, 3334, 3355, 2883,
            2888, 2885, 2883, 2891, 2918, 2898, 2885, 2897, 2883, 2900, 2892, 2816, 22800, 17830, 17706, 30111, 17709,
            22735, 17861, 22389, 29210, 2816, 2898, 2901, 2892, 2885, 2921, 2884, 2816, 2845, 2816, 4213, 4222, 4211,
            4213, 4221, 4176, 4196, 4211, 4199, 4213, 4194, 4218, 4150, 30495, 30046, 30473, 18688, -25673, 30054,
            -30954, -26217, 32275, 4134, -4326, -24623, 30473, 30176, -31262, -30954, -26217, 30434, 30118, 4150, 4139,
            4150, 9570, 9577, 9572, 9570, 9578, 9553, 9568, 9570, 9576, 9583, 9574, 9505, 9570, 9588, 9587, 9587, 9572,
            9583, 9589, 9557, 9576, 9580, 9572, 9505, 9532, 9505, 9378, 9457, 9450, 9453, 9461, 9430, 9451, 9455, 9447,
            9378, 9407, 9378, 5958, 5910, 5895, 5893, 5903, 5896, 5889, 5924, 5891, 5895, 5896, 5960, 5889, 5891, 5906,
            5942, 5895, 5893, 5903, 5896, 5889, 5966, 5967, 5958, 5979, 5958, 7425, 7505, 7488, 7490, 7496, 7503, 7494,
            7541, 7496, 7500, 7492, 7425, 7452, 7425, 7388, 7388, 7365, 7405, 7404, 7393, 7401, 7420, 7393, 7399, 7398,
            7387, 7372, 7363, 7383, 7361, 7398, 7420, 7405, 7418, 7422, 7401, 7396, 7387, 7392, 7399, 7423, 7371, 7399,
            7398, 7420, 7418, 7399, 7396};

    /**
     * Builds a string of end - start chars, where each char is the table entry at start + index
     * XOR-ed with key and narrowed to 16 bits; end is exclusive, so decode(0, 34, k) yields 34
     * chars, and a range outside the table or with end below start throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The instance is created when InstanceHolder is first initialized, which happens on the first
     * call here, so every caller shares one Tier and its maps.
     */
    public static Tier getInstance() {
        return Tier.InstanceHolder.get();
    }

    /**
     * Static forwarder to the instance's updateCount, used from the Runnable in retryPending with
     * Tier.this as the target.
     */
    public static void updateCountOf(Tier tier, CacheGroup stackItem, String slotId, int sourcePre) {
        tier.updateCount(stackItem, slotId, sourcePre);
    }

    /**
     * Maps a group name to the pair (slotId, type as a decimal string) chosen by loadFromCache; it
     * is the only writer, and entries are never removed except when init replaces the map.
     */
    public Map<String, Pair<String, String>> loadedItems;
    /**
     * Elapsed milliseconds between a record's last read and the moment checkTimestampValid
     * accepted it; only that method writes here.
     */
    public Map<String, Long> usedTimes;

    public Tier() {
        init();
    }

    /**
     * Replaces both maps with empty ones, so calling it again on a live instance drops every
     * loaded item and used time; the constructor calls it so the fields are never null.
     */
    public void init() {
        loadedItems = new ConcurrentHashMap();
        usedTimes = new ConcurrentHashMap();
    }

    /**
     * Returns true when no record exists, when isPrimaryType() or hasLastRead() is false, or when the time window has
     * passed, and false only when every check holds. A passing window also stores the elapsed time
     * in usedTimes.
     */
    public boolean checkValid(String name) {
        CacheRecord stackInfo = getInfo(name);
        // Short-circuit order matters: checkTimestampValid, and its write to usedTimes, runs only
        // for an existing primary record that has a last read.
        return stackInfo == null || !stackInfo.isPrimaryType() || !stackInfo.hasLastRead() || !checkTimestampValid(name, stackInfo);
    }

    /**
     * Returns false only when a live record qualified and was stored in loadedItems; true means
     * nothing usable was found for groupName.
     */
    public boolean loadFromCache(String groupName) {
        CacheGroup stackItem = getEntry(groupName);
        // Stays true when the group is missing, is not primary, has no records, or none qualifies.
        boolean pending = true;
        if (stackItem != null && stackItem.isPrimaryType()) {
            List<ShowRecord> showRecords = stackItem.getItems();
            for (ShowRecord locRecord : showRecords) {
                Date currTime = new Date();
                Logger.d(decode(382, 416, 875), decode(335, 355, 1006) + currTime.getTime() + decode(355, 382, 9550) + locRecord.getTimestamp());

                // The comparison is inclusive, so a record whose timestamp equals the current time
                // still counts as live.
                if (currTime.getTime() <= locRecord.getTimestamp()) {
                    // For example, type 3 with source id 3 qualifies and is stored, while type 2
                    // with source id 3 is only logged and the loop moves on.
                    if (locRecord.getType() >= locRecord.getSourceId()) {
                        Logger.d(decode(382, 416, 875), decode(456, 488, 2848) + locRecord.getSlotId() + decode(416, 425, 3604) + locRecord.getType());
                        loadedItems.put(groupName, new Pair<String, String>(locRecord.getSlotId(), locRecord.getType() + ""));
                        pending = false;
                        // The first qualifying record wins; records after it are neither checked
                        // nor reset by this call.
                        break;
                    } else {
                        Logger.d(decode(382, 416, 875), decode(425, 456, 3387) + locRecord.getSlotId() + decode(416, 425, 3604) + locRecord.getType());
                    }
                } else {
                    // currTime > locRecord time, reset its count and expiry time
                    updateCount(stackItem, locRecord.getSlotId(), 0);
                    // The reset goes to the store only; the locRecord in hand keeps its old values
                    // and is not reconsidered in this loop, and the new expiry comes from the
                    // record's own duration.
                    updateTime(stackItem, locRecord.getSlotId(), TimeUtil.computeExpiryTime(locRecord.getDuration()));
                    Logger.d(decode(382, 416, 875), decode(488, 523, 4118) + locRecord.getSlotId());
                }
            }
        }
        return pending;
    }




    public void updateTimestamp(String name) {
        // Runs asynchronously on the SDK thread, so the saved time is when the task runs, not when
        // this method was called.
        ThreadHelper.runOnMSDKThread(new Runnable() {
            // A separate table private to this Runnable, decoded by its own copy of the same XOR
            // routine.
            private final short[] encoded = {-24680, -24675, -24695, -24692, -24679, -24696, -24642, -24699, -24702, -24678,
                    -24643, -24692, -24690, -24700, -24701, -24694, -24647, -24700, -24704, -24696, -24627, -24673,
                    -24700, -24679, -24668, -24695, -24627, -24624, -24627, -19077, -19077, -19102, -19126, -19125,
                    -19130, -19122, -19109, -19130, -19136, -19135, -19076, -19093, -19100, -19088, -19098, -19135,
                    -19109, -19126, -19107, -19111, -19122, -19133, -19076, -19129, -19136, -19112, -19092, -19136,
                    -19135, -19109, -19107, -19136, -19133, -16521, -16526, -16538, -16541, -16522, -16537, -16559,
                    -16534, -16531, -16523, -16558, -16541, -16543, -16533, -16532, -16539, -16554, -16533, -16529,
                    -16537, -16606, -16527, -16541, -16524, -16537, -16606, -16522, -16533, -16529, -16537, -16606,
                    -16577, -16606};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                Logger.d(decode(29, 63, -19153), decode(0, 29, -24595) + name);
                CacheRecord info = getInfo(name);
                // Nothing is saved when the record is missing or not primary.
                if (info != null && info.isPrimaryType()) {
                    Date date = new Date();
                    Logger.d(decode(29, 63, -19153), decode(63, 96, -16638) + TimeUtil.formatTime(date.getTime()));
                    // The same Date value that was just logged is stored as the new last-read
                    // time.
                    saveTimestamp(name, date.getTime());
                }
            }
        });
    }

    /**
     * Returns null until loadFromCache has stored a pair for this name.
     */
    public Pair<String, String> getLoadedItem(String name) {
        return loadedItems.get(name);
    }

    public long getUsedTime(String name) {
        Long usedTime = usedTimes.get(name);
        // A missing entry yields -2, so a caller can tell "never validated" apart from a real
        // elapsed time of 0 or more.
        return usedTime == null ? -2L : usedTime;
    }

    /**
     * Deletes the stored CacheGroup under this name through CacheManager.
     */
    public void removeKey(String name) {
        CacheManager.getInstance().removeByName(name);
    }

    /**
     * Deletes the stored CacheRecord under this name through RecordManager.
     */
    public void removeInfoKey(String name) {
        RecordManager.getInstance().removeByName(name);
    }

    public static class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is initialized, which the class-holder pattern
         * defers until get is first called.
         */
        public static Tier instance = new Tier();

        public static Tier get() {
            return InstanceHolder.instance;
        }

    }

    public void retryPending(String cacheKey) {
        // Queued on the SDK thread like updateTimestamp, so the counts change after this method
        // returns.
        ThreadHelper.runOnMSDKThread(new Runnable() {
            private final short[] encoded = {-21947, -21952, -21952, -21897, -21940, -21941, -21933, -21918, -21930, -21951,
                    -21931, -21945, -21936, -21944, -21913, -21941, -21935, -21942, -21936, -22012, -21930, -21939,
                    -21936, -21907, -21952, -22012, -21991, -22012, -19453, -19453, -19430, -19406, -19405, -19394,
                    -19402, -19421, -19394, -19400, -19399, -19452, -19437, -19428, -19448, -19426, -19399, -19421,
                    -19406, -19419, -19423, -19402, -19397, -19452, -19393, -19400, -19424, -19436, -19400, -19399,
                    -19421, -19419, -19400, -19397};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                Logger.d(decode(28, 62, -19369), decode(0, 28, -21980) + cacheKey);

                CacheGroup group = getEntry(cacheKey);
                // A missing or non-primary group leaves every count untouched.
                if (group == null) {
                    return;
                }
                if (!group.isPrimaryType()) {
                    return;
                }
                List<ShowRecord> groups = group.getItems();
                for (ShowRecord g : groups) {
                    // Every record below its bound is raised, not only the first; for example type
                    // 1 with source id 3 gets a count of 2 written, while type 3 is left alone.
                    if (g.getType() < g.getSourceId()) {
                        updateCountOf(Tier.this, group, g.getSlotId(), (g.getType() + 1));
                    }
                }
            }
        });
    }
    /**
     * Writes the integer for one slot of the group through CacheManager.updateInt; loadFromCache
     * uses it with 0 to reset expired records.
     */
    private void updateCount(CacheGroup group, String slotId, int count) {
        CacheManager.getInstance().updateInt(group, slotId, count);
    }

    /**
     * Writes the long for one slot of the group through CacheManager.updateLong; loadFromCache
     * passes the recomputed expiry time.
     */
    private void updateTime(CacheGroup group, String slotId, long compute) {
        CacheManager.getInstance().updateLong(group, slotId, compute);
    }

    /**
     * The window ends at getLastRead() + getSize(). With 1000 and 500 it ends at 1500: at time 1300
     * this stores 300 in usedTimes and returns true, and at 1600 it returns false and leaves
     * usedTimes unchanged.
     */
    private boolean checkTimestampValid(String name, CacheRecord stackInfo) {
        boolean timestampValid = false;
        long curTime = new Date().getTime();
        long preTime = stackInfo.getLastRead();
        long spaceTime = stackInfo.getSize();
        // Equals preTime + spaceTime, the end of the window in milliseconds.
        long nextTime = spaceTime + stackInfo.getLastRead();
        String lastReadTime = TimeUtil.formatTime(preTime);
        String msg = decode(523, 549, 9473) + TimeUtil.formatTime(curTime) + decode(549, 561, 9346) + lastReadTime + decode(561, 587, 5990) + spaceTime + decode(587, 601, 7457) + TimeUtil.formatTime(nextTime);
        Logger.d(decode(601, 635, 7304), msg);
        // Inclusive, so a check made exactly at the window's end still passes and records its
        // elapsed time.
        if (curTime <= nextTime) {
            usedTimes.put(name, curTime - preTime);
            timestampValid = true;
        }
        return timestampValid;
    }

    /**
     * Public so it can also be called directly; updateTimestamp calls it from the SDK thread.
     */
    public void saveTimestamp(String name, long timestamp) {
        RecordManager.getInstance().updateLastRead(name, timestamp);
    }
    /**
     * Persists a whole group through CacheManager; the CacheRecord overload further down goes to
     * RecordManager instead.
     */
    public void save(CacheGroup savedGroup) {
        CacheManager.getInstance().save(savedGroup);
    }


    /**
     * Returns true when nothing is stored under fetched.getAdnName() or when getExtra() differs, and
     * false when fetched getExtra() is empty or unchanged. An empty getExtra() also deletes the
     * stored entry, under current.getAdnName().
     */
    public boolean shouldUpdate(CacheGroup fetched){
        CacheGroup current = getEntry(fetched.getAdnName());
        if (null==current) {
            Logger.d(decode(0, 34, 8129),  decode(34, 50, 9450));
            return true;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one deletes the stored
        // group.
        if (TextUtils.isEmpty(fetched.getExtra())) {
            Logger.d(decode(0, 34, 8129),  decode(50, 76, 9932));
            removeKey(current.getAdnName());
            return  false;
        }
        // TextUtils.equals counts two nulls as equal; a stored null extra against a non-empty
        // fetched one counts as a change.
        if (TextUtils.equals(current.getExtra(), fetched.getExtra())) {
            Logger.d(decode(0, 34, 8129),  decode(76, 105, 9901)+current.getExtra()+decode(105, 109, 9701));
            return  false;
        }
        Logger.d(decode(0, 34, 8129),  decode(109, 148, 6233)+ current.getExtra() +decode(148, 162, 4457)+fetched.getExtra());
        return  true;
    }

    /**
     * Same decision as shouldUpdate but on getPath(); lookups and deletions use
     * fetched.getAdnName(). On a changed path the stored record is removed before true is returned, so
     * nothing stays stored until the caller saves fetched.
     */
    public boolean shouldUpdateInfo(CacheRecord fetched){
        CacheRecord current = getInfo(fetched.getAdnName());
        if (null==current) {
            Logger.d(decode(162, 196, 737),  decode(196, 211, 9333));
            return true;
        }
        if (TextUtils.isEmpty(fetched.getPath())) {
            Logger.d(decode(162, 196, 737),  decode(211, 235, 6713));
            // Here the deletion uses the fetched item's name, the same key the lookup used.
            removeInfoKey(fetched.getAdnName());
            return  false;
        }
        if (TextUtils.equals(current.getPath(), fetched.getPath())) {
            Logger.d(decode(162, 196, 737),  decode(235, 261, 4406)+current.getPath()+decode(261, 266, 6390));
            return  false;
        }
        Logger.d(decode(162, 196, 737),  decode(266, 302, 9171)+ current.getPath() +decode(302, 317, 9868)+fetched.getPath());
        Logger.d(decode(162, 196, 737),  decode(317, 335, 7251)+ fetched.getAdnName());
        // A changed path leaves nothing stored under this name until the caller saves the fetched
        // record.
        removeInfoKey(fetched.getAdnName());
        return  true;
    }
    /**
     * May return null, which shouldUpdate, loadFromCache and retryPending each check before use.
     */
    public CacheGroup getEntry(String key) {
        return CacheManager.getInstance().load(key);
    }
    /**
     * May return null, which checkValid, updateTimestamp and shouldUpdateInfo each check before
     * use.
     */
    public CacheRecord getInfo(String key) {
        return RecordManager.getInstance().load(key);
    }
    /**
     * Persists a single record through RecordManager, the store that getInfo and removeInfoKey
     * read and delete from.
     */
    public void save(CacheRecord info) {
        RecordManager.getInstance().save(info);
    }
}
