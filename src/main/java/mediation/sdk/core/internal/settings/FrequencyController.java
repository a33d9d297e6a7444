/*
 * Enforces a show-frequency cap per ad unit. setRules supplies rules keyed by autoId; markShown,
 * called after a show, stores an expiry time when the shown placement is listed in that autoId's
 * rule; canShow then refuses the same autoId and slot until that time has passed. All state sits
 * in one shared instance from getInstance, so rules and entries are seen by every caller. With no
 * rules set, markShown stores nothing.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrequencyController {
    private static short[] ENCODED_STRINGS = {5511, 5521, 5504, 5557, 5520, 5530, 5553, 5510, 5510, 5531, 5510, 5588, 5525, 5520,
            5530, 5562, 5525, 5529, 5521, 5588, 5577, 5588, 4130, 4209, 4206, 4205, 4214, 4171, 4198, 4130, 4159, 4130,
            6995, 6934, 6913, 6913, 6940, 6913, 6995, 6990, 6995, 7654, 7654, 7679, 7639, 7638, 7643, 7635, 7622, 7643,
            7645, 7644, 7649, 7670, 7673, 7661, 7667, 7638, 7644, 7649, 7642, 7645, 7621, 7665, 7645, 7644, 7622, 7616,
            7645, 7646, 1631, 1609, 1624, 1645, 1608, 1602, 1641, 1630, 1630, 1603, 1630, 1548, 21073, 18433, 1609,
            1630, 1630, 1603, 1630, 1647, 1603, 1608, 1609, 1548, 1553, 1548, 167, 177, 160, 149, 176, 186, 145, 166,
            166, 187, 166, 244, 26144, 25956, 25890, -27360, 244, 233, 244, 194, 212, 197, 240, 213, 223, 244, 195, 195,
            222, 195, 145, 220, 240, 213, 223, 242, 222, 223, 197, 195, 222, 221, 252, 208, 193, 145, 140, 145, 4294,
            4294, 4319, 4343, 4342, 4347, 4339, 4326, 4347, 4349, 4348, 4289, 4310, 4313, 4301, 4307, 4342, 4348, 4289,
            4346, 4349, 4325, 4305, 4349, 4348, 4326, 4320, 4349, 4350, 4278, 4250, 4287, 4277, 4248, 4276, 4277, 4271,
            4265, 4276, 4279, 4246, 4282, 4267, 4347, 4326, 4347, 3625, 3589, 3616, 3626, 3591, 3627, 3626, 3632, 3638,
            3627, 3624, 3593, 3621, 3636, 3684, 3629, 3639, 3684, 3626, 3633, 3624, 3624, 3684, 7855, 7844, 7849, 7855,
            7847, 7808, 7843, 7853, 7848, 7916, 7853, 7848, 7842, 7810, 7853, 7841, 7849, 7916, 7921, 7916, 8690, 8609,
            8638, 8637, 8614, 8603, 8630, 8690, 8687, 8690, 6386, 6386, 6379, 6339, 6338, 6351, 6343, 6354, 6351, 6345,
            6344, 6389, 6370, 6381, 6393, 6375, 6338, 6344, 6389, 6350, 6345, 6353, 6373, 6345, 6344, 6354, 6356, 6345,
            6346, 4068, 4079, 4066, 4068, 4076, 4043, 4072, 4070, 4067, 4007, 23633, 24189, 30979, 4084, 4079, 4072,
            4080, 4037, 4066, 4070, 4073, 4007, 4026, 4007, 4576, 4587, 4582, 4576, 4584, 4559, 4588, 4578, 4583, 4515,
            20176, 17358, 29813, -31625, 4515, 4542, 4515, 5774, 5765, 5768, 5774, 5766, 5793, 5762, 5772, 5769, 5837,
            -24791, 17652, 29156, 29605, 29467, -31975, 5837, 5840, 5837};

    /**
     * autoId maps to an inner map from slotId to its entry. Each matching markShown replaces the
     * whole inner map for that autoId, so at most one slot per autoId is remembered.
     */
    public Map<String, ConcurrentHashMap<String, CacheEntry>> entriesBySlot = new ConcurrentHashMap<String, ConcurrentHashMap<String, CacheEntry>>();
    /**
     * Null until setRules is called; the map passed in is kept as is, not copied.
     */
    public Map<String, FrequencyRule> rules;

    // XOR-decodes characters [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    private FrequencyController() {
        // Private constructor to prevent instantiation
    }

    /**
     * The holder class is initialised on first use, so the JVM creates the instance lazily and
     * exactly once.
     */
    public static class InstanceHolder {
        public static FrequencyController INSTANCE = new FrequencyController();

        public static FrequencyController getInstance() {
            return INSTANCE;
        }
    }

    public static FrequencyController getInstance() {
        return FrequencyController.InstanceHolder.getInstance();
    }

    public void markShown(String autoId, String slotId, String revenuePlacementId) {
        // Decoded once per call and reused as the log tag for every message below.
        String tag = decode(41, 70, 7602);
        Logger.d(tag, decode(0, 22, 5620) + autoId + decode(22, 32, 4098) + slotId + decode(32, 41, 7027) + revenuePlacementId);
        FrequencyRule rule = null;
        boolean matchedRevenue = false;
        if (this.rules != null) {
            rule = this.rules.get(autoId);
        }
        if (rule != null) {
            // The rule must have a non-null placement list; TextUtils.equals also counts two nulls
            // as a match.
            for (String pid : rule.getPlacementIds()) {
                // 只有命中该广告位的 placementId 时才加入缓存计算缓存时间
                if (TextUtils.equals(pid, revenuePlacementId)) {
                    matchedRevenue = true;
                    Logger.d(tag, decode(70, 96, 1580) + pid);
                    break;
                }
            }
        }

        // matchedRevenue can only be true when a rule was found, so rule is non-null below.
        if (matchedRevenue) {
            // Expiry is now plus the rule's interval; with 60000 ms at time T the entry expires at
            // T + 60000, one minute later.
            long expTime = new Date().getTime() + rule.getIntervalMillis();
            Logger.d(tag, decode(96, 115, 212) + TimeUtil.formatTime(expTime));
            CacheEntry entry = new CacheEntry(autoId, slotId, expTime);
            if (null != this.entriesBySlot) {
                ConcurrentHashMap<String, CacheEntry> childMap = new ConcurrentHashMap<String, CacheEntry>();
                childMap.put(slotId, entry);
                entriesBySlot.put(autoId, childMap);
                Logger.d(tag, decode(115, 144, 177) + entriesBySlot);
            }
        }
    }

    /**
     * Replaces all rules at once but keeps stored entries, so slots already capped stay capped
     * until their expiry.
     */
    public void setRules(ConcurrentHashMap<String, FrequencyRule> rules) {
        this.rules = rules;
        String tag = decode(144, 173, 4242);
        if (rules != null) {
            Logger.d(tag, decode(173, 190, 4315) + rules);
        } else {
            Logger.d(tag, decode(190, 213, 3652));
        }
    }

    /**
     * Returns true when there is no entry for this autoId and slot or its expiry is zero, false
     * while the current time is at or before the expiry. With expiry E, a check at E is refused
     * and one at E + 1 is allowed.
     */
    public boolean canShow(String autoId, String slotId) {
        String tag = decode(243, 272, 6310);
        Logger.d(tag, decode(213, 233, 7884) + autoId + decode(233, 243, 8658) + slotId);
        CacheEntry entry = null;
        if (entriesBySlot != null) {
            ConcurrentHashMap<String, CacheEntry> childMap = entriesBySlot.get(autoId);
            if (childMap != null) {
                entry = childMap.get(slotId);
                Logger.d(tag, decode(272, 296, 3975) + entry);
            }
        }

        if (entry == null || entry.getExpireTime() == 0) {
            return true;
        }

        long now = new Date().getTime();
        if (now <= entry.getExpireTime()) {
            Logger.d(tag, decode(296, 313, 4483) + TimeUtil.formatTime(now));
            Logger.d(tag, decode(313, 332, 5869) + TimeUtil.formatTime(entry.getExpireTime()));
            return false;
        }
        return true;
    }
}
