/*
 * Decides whether a stored CacheRecord, found by a name and key pair, is still fresh, and whether
 * an incoming record should take the place of the stored one. Storage goes through the
 * RecordManager singleton, and this class is itself a process-wide singleton reached through
 * getInstance. isExpired checks the record's last-read time plus its size against the clock and,
 * when the record is still fresh, keeps the elapsed time in an in-memory map that getElapsedTime
 * reads back. refreshAsync writes the current time as the stored record's last-read time on the
 * SDK worker thread.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpiryCache {
    // Declared before TAG, which is decoded from it during static initialization.
    private static short[] encodedData = {451, 451, 474, 498, 499, 510, 502, 483, 510, 504, 505, 452, 467, 476, 456, 22, 19, 25,
            87, 7, 22, 20, 30, 25, 16, 87, -30285, 21102, 20045, 31245, 30339, 25554, 23343, 20703, 7189, 7184, 7194,
            7252, 7172, 7189, 7191, 7197, 7194, 7187, 7252, 7174, 7169, 7192, 7185, 7229, 7184, 7252, 21070, 26126,
            7252, 29297, 26126, 31576, 19268, 30980, 32538, 7252, 4304, 4309, 4319, 4241, 4289, 4304, 4306, 4312, 4319,
            4310, 4241, 4291, 4292, 4317, 4308, 4344, 4309, 4241, 24241, -28347, 4241, 4291, 4292, 4317, 4308, 4344,
            4309, 4241, 4236, 4241, 9286, 16774, -19610, 32098, 20576, 7064, 7069, 7063, 7129, 7049, 7064, 7066, 7056,
            7063, 7070, 7129, 7051, 7052, 7061, 7068, 7088, 7069, 22004, 22009, -26099, -6923, 25834, 16545, 32329,
            -28099, 18912, 7129, 7062, 7061, 7069, 7129, 7051, 7052, 7061, 7068, 7088, 7069, 7129, 7108, 7129, 5639,
            5639, 5705, 5698, 5712, 5639, 5717, 5714, 5707, 5698, 5742, 5699, 5639, 5658, 5639, 7300, 7297, 7307, 7365,
            7302, 7309, 7296, 7302, 7310, 7349, 7300, 7302, 7308, 7307, 7298, 7365, 7319, 7308, 7313, 7340, 7297, 7365,
            7384, 7365, 5944, 6009, 6012, 6006, 5963, 6004, 6007, 5996, 5969, 6012, 5944, 5925, 5944, 6489, 6492, 6486,
            6424, 6491, 6480, 6493, 6491, 6483, 6504, 6489, 6491, 6481, 6486, 6495, 6424, 6491, 6477, 6474, 6474, 6493,
            6486, 6476, 6508, 6481, 6485, 6493, 6424, 6405, 6424, 9123, 9200, 9195, 9196, 9204, 9175, 9194, 9198, 9190,
            9123, 9150, 9123, 3270, 3222, 3207, 3205, 3215, 3208, 3201, 3236, 3203, 3207, 3208, 3272, 3201, 3203, 3218,
            3254, 3207, 3205, 3215, 3208, 3201, 3278, 3279, 3270, 3291, 3270, 5123, 5203, 5186, 5184, 5194, 5197, 5188,
            5239, 5194, 5198, 5190, 5123, 5150, 5123, 744, 1160};
    /**
     * Built once at class load from the first 15 table entries plus the simple class name.
     */
    public static final String TAG = decode(0, 15, 407) + ExpiryCache.class.getSimpleName();
    /**
     * Holds elapsed milliseconds per name/key pair. Only isExpired writes to it, and only for
     * fresh records. It is a ConcurrentHashMap so that callers on different threads can use it
     * without extra locking.
     */
    public Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static ExpiryCache getInstance() {
        return Holder.getInstance();
    }

    /**
     * INSTANCE is created when Holder is first initialized, which is the first getInstance call,
     * and JVM class-initialization rules make that happen once.
     */
    public static class Holder {
        public static ExpiryCache INSTANCE = new ExpiryCache();

        public static ExpiryCache getInstance() {
            return INSTANCE;
        }
    }

    public CacheRecord getEntry(String name, String key) {
        return RecordManager.getInstance().loadByKeys(name, key);
    }

    public void saveEntry(CacheRecord entry) {
        RecordManager.getInstance().save(entry);
    }

    public void removeEntry(String name, String key) {
        RecordManager.getInstance().removeByKeys(name, key);
    }

    /**
     * Returns false only when a record exists, is of the primary type, has a last-read time, and
     * the current time has not passed lastRead + size. For example, lastRead 1000 and size 500
     * give expiredAt 1500: at now 1200 the result is false and 200 is recorded, while at now 1600
     * the result is true.
     */
    public boolean isExpired(String name, String key) {

        Logger.d(TAG, decode(152, 176, 7397) + name + decode(176, 189, 5912) + key);

        CacheRecord entry = getEntry(name, key);

        if (entry != null && entry.isPrimaryType() && entry.hasLastRead()) {

            long now = new Date().getTime();
            long lastRead = entry.getLastRead();

            // Size is used here as a lifetime in milliseconds that is added to the last-read time.
            long expiredAt = entry.getLastRead() + entry.getSize();


            Logger.d(TAG, decode(189, 219, 6456) + TimeUtil.formatTime(now) + decode(219, 231, 9091) + TimeUtil.formatTime(lastRead) + decode(231, 257, 3302) + entry.getSize() + decode(257, 271, 5155) + TimeUtil.formatTime(expiredAt));

            // Because the check is <=, a record whose expiry equals the current millisecond still
            // counts as fresh.
            if (now <= expiredAt) {
                // The key joins name and key with a one-character separator decoded from the
                // table, and getElapsedTime looks values up under it.
                timestamps.put(name + decode(271, 272, 695) + key, now - lastRead);
                return false;
            }
        }

        // Reached for a missing record, a non-primary type, no last-read time, or a passed expiry,
        // and nothing is recorded in timestamps.
        return true;
    }

    /**
     * Compares the incoming entry with the stored one for the same adn name and sub key. It
     * returns true when nothing is stored or the paths differ, and false when the incoming path is
     * empty or the paths are equal.
     */
    public boolean needsRefresh(CacheRecord entry) {

        CacheRecord persisted = getEntry(entry.getAdnName(), entry.getSubKey());

        if (persisted == null) {

            Logger.d(TAG, decode(15, 34, 119));
            return true;
        }


        // An empty incoming path deletes the stored record, yet the method reports that no refresh
        // is needed.
        if (TextUtils.isEmpty(entry.getPath())) {
            Logger.d(TAG, decode(34, 62, 7284));
            removeEntry(entry.getAdnName(), entry.getSubKey());
            return false;
        }


        // TextUtils.equals treats two nulls as equal, so a null path on both sides also counts as
        // a match.
        if (TextUtils.equals(persisted.getPath(), entry.getPath())) {
            Logger.d(TAG, decode(62, 92, 4273) + persisted.getPath() + decode(92, 97, 9318));
            return false;
        }

        Logger.d(TAG, decode(97, 137, 7161) + persisted.getPath() + decode(137, 152, 5671) + entry.getPath());

        // The old record is removed before returning true, so the caller starts from an empty slot
        // for this pair.
        removeEntry(entry.getAdnName(), entry.getSubKey());

        return true;
    }

    public long getElapsedTime(String name, String key) {
        Long tm = this.timestamps.get(name + decode(272, 273, 1239) + key);
        // -2 means isExpired has not recorded a fresh result for this pair in this process.
        return tm == null ? -2L : tm;
    }

    /**
     * The work is queued on the SDK thread, so the caller returns before the last-read time is
     * written. A missing or non-primary record makes the task do nothing.
     */
    public void refreshAsync(String name, String key) {
        ThreadHelper.runOnMSDKThread(new Runnable() {
            private final short[] taskData = {-16759, -16756, -16762, -16696, -16739, -16744, -16756, -16759, -16740, -16755,
                    -16709, -16768, -16761, -16737, -16712, -16759, -16757, -16767, -16762, -16753, -16708, -16767,
                    -16763, -16755, -16696, -16742, -16767, -16740, -16735, -16756, -16696, -16683, -16696, -19326,
                    -19261, -19258, -19252, -19215, -19250, -19251, -19242, -19221, -19258, -19326, -19297, -19326,
                    -26553, -26558, -26552, -26618, -26541, -26538, -26558, -26553, -26542, -26557, -26507, -26546,
                    -26551, -26543, -26506, -26553, -26555, -26545, -26552, -26559, -26510, -26545, -26549, -26557,
                    -26618, -26539, -26553, -26544, -26557, -26618, -26542, -26545, -26549, -26557, -26618, -26597,
                    -26618};

            // Applies the same XOR rebuild as decode, but over this runnable's own table.
            private String decodeTask(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (taskData[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {

                Logger.d(TAG, decodeTask(0, 33, -16664) + name + decodeTask(33, 46, -19294) + key);

                CacheRecord entry = getEntry(name, key);
                if (entry != null && entry.isPrimaryType()) {

                    Date now = new Date();
                    Logger.d(TAG, decodeTask(46, 83, -26586) + TimeUtil.formatTime(now.getTime()));

                    // The new last-read time restarts the lifetime that isExpired measures from
                    // it.
                    saveTimestamp(name, key, now.getTime());

                }

            }
        });
    }

    private void saveTimestamp(String name, String key, long timestamp) {
        RecordManager.getInstance().updateLastReadByKeys(name, key, timestamp);
    }

    // XORs a slice of the encoded table with the key to rebuild a string.
    private static String decode(int start, int end, int key) {
        // The result has end - start chars, and a slice outside the table throws
        // ArrayIndexOutOfBoundsException, which for TAG would fail class initialization.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }
}
