/*
 * Keeps per-slot cache lifetimes and priorities in two string-keyed maps and decides whether a
 * preloaded ad entry can be reused. checkCache is the entry point. It first calls isExpired, which
 * prefers the ad's own expiry check and otherwise compares elapsed time against getExpireTime. It
 * then calls isSameAdConfig, which compares an old and a new AdSlot field by field and uses
 * isSameExtraMap for custom data. Every fixed log tag and message comes from decode, which
 * rebuilds text from the STRING_DATA table. The setters must run before the getters for a unit and
 * slot pair to move off the 30-minute and priority-1 defaults.
 */
package ad.slot.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import ad.preload.CachedAdEntry;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdCacheManager {
    /**
     * Holds the encoded text for the log messages, tags and separators. Each decode call reads a
     * fixed index range, so inserting or removing values shifts every later range and changes the
     * strings those ranges yield.
     */
    private static short[] STRING_DATA = {6106, 6102, 6039, 6084, 6092, 6102, 2784, 2809, 2769, 6234, 6234, 6218, 6218, 6234,
            6234, 6231, 6168, 6149, 6174, 6162, 6169, 6147, 6166, 6147, 6174, 6168, 6169, 6235, 6231, 6166, 6214, 6221,
            6231, 7613, 7613, 7597, 7597, 7613, 7613, 7600, 7673, 7651, 7645, 7653, 7652, 7669, 7668, 7612, 7600, 7665,
            7585, 7594, 7600, 5381, 5381, 5397, 5397, 5381, 5381, 5384, 5450, 5449, 5446, 5446, 5453, 5466, 5499, 5441,
            5458, 5453, 5380, 5384, 5449, 5401, 5394, 5384, 9295, 9295, 9311, 9311, 9295, 9295, 9282, 9219, 9222, 9249,
            9229, 9239, 9228, 9238, 9294, 9282, 9219, 9299, 9304, 9282, 3278, 3278, 3294, 3294, 3278, 3278, 3267, 3242,
            3214, 3204, 3252, 3210, 3207, 3223, 3211, 3279, 3267, 3202, 3282, 3289, 3267, 5891, 5891, 5907, 5907, 5891,
            5891, 5902, 5991, 5955, 5961, 5990, 5963, 5959, 5961, 5958, 5978, 5890, 5902, 5967, 5919, 5908, 5902, 5988,
            6005, 6010, 6003, 6008, 6001, 6342, 6342, 6358, 6358, 6342, 6342, 6347, 6299, 6282, 6277, 6284, 6279, 6286,
            19683, -28369, 19151, 32070, -26832, 18830, 8613, 8613, 8629, 8629, 8613, 8613, 8616, 8696, 8681, 8678,
            8687, 8676, 8685, 8616, 8699, 8696, 8676, 8681, 8699, 8672, 8650, 8701, 8700, 8700, 8679, 8678, 8668, 8689,
            8696, 8685, 8612, 8616, 8681, 8633, 8626, 8616, 1896, 1896, 1912, 1912, 1896, 1896, 1893, 1845, 1828, 1835,
            1826, 1833, 1824, 1893, 1825, 1834, 1842, 1835, 1833, 1834, 1828, 1825, 1793, 1836, 1828, 1833, 1834, 1826,
            1809, 1852, 1845, 1824, 1897, 1893, 1828, 1908, 1919, 1893, 7343, 7343, 7359, 7359, 7343, 7343, 7330, 7410,
            7395, 7404, 7397, 7406, 7399, 18570, -27322, 20134, 31023, 7405, 7401, -7282, 7395, 7398, 7409, 7406, 7405,
            7414, 19966, 18235, 1927, 1927, 1943, 1943, 1927, 1927, 1930, 2008, 1999, 2013, 1995, 2008, 1998, 2020,
            1995, 1991, 1999, 1926, 1930, 1995, 1947, 1936, 1930, 3412, 3412, 3396, 3396, 3412, 3412, 3417, 3339, 3356,
            3342, 3352, 3339, 3357, 3384, 3348, 3350, 3340, 3351, 3341, 3413, 3417, 3352, 3400, 3395, 3417, 2937, 2937,
            2921, 2921, 2937, 2937, 2932, 2854, 2865, 2851, 2869, 2854, 2864, 2936, 2932, 2849, 2855, 2865, 2854, 2845,
            2864, 2936, 2932, 2869, 2917, 2926, 2932, 5172, 5172, 5156, 5156, 5172, 5172, 5177, 5242, 5228, 5226, 5229,
            5238, 5236, 5213, 5240, 5229, 5240, 5173, 5177, 5240, 5160, 5155, 5177, 899, 899, 915, 915, 899, 899, 910,
            973, 987, 989, 986, 961, 963, 1002, 975, 986, 975, 915, 960, 987, 962, 962, 898, 910, 975, 927, 916, 910,
            5714, 5714, 5698, 5698, 5714, 5714, 5727, 5645, 5658, 5640, 5662, 5645, 5659, 5715, 5727, 5642, 5644, 5658,
            5645, 5686, 5659, 5698, 5649, 5642, 5651, 5651, 5715, 5727, 5662, 5710, 5701, 5727, 4677, 4677, 4693, 4693,
            4677, 4677, 4680, 4634, 4621, 4639, 4617, 4634, 4620, 4646, 4617, 4613, 4621, 4693, 4614, 4637, 4612, 4612,
            4676, 4680, 4617, 4697, 4690, 4680, 1031, 1031, 1047, 1047, 1031, 1031, 1034, 1093, 1114, 1118, 1091, 1093,
            1092, 1113, 1047, 1092, 1119, 1094, 1094, 1030, 1034, 1099, 1051, 1040, 1034, 2382, 2382, 2398, 2398, 2382,
            2382, 2371, 2306, 2311, 2352, 2319, 2316, 2327, 2371, 2398, 2371, 2317, 2326, 2319, 2319, 2383, 2371, 2306,
            2386, 2393, 2371, 6484, 6447, 6410, 6461, 6402, 6401, 6426, 22371, 25160, 19814, 6478, 6467, 6467, 6467,
            6484, 6478, 5626, 19661, 24808, 30672, 18271, -5414, 5613, 5613, 5613, 3723, 3800, 3778, 3811, 3796, 3792,
            3797, 3784, 26782, 3799, 3792, 3805, 3778, 3796, 27815, 21315, 3778, 3801, 3806, 3782, -32394, 3729, 3740,
            3740, 3740, 3723, 3729, 6225, 6225, 6216, 6240, 6241, 6252, 6244, 6257, 6252, 6250, 6251, 6230, 6209, 6222,
            144, 156, 221, 216, 239, 208, 211, 200, 245, 216, 134, 156, 3492, 3492, 3508, 3508, 3492, 3492, 3497, 2714,
            21727, 24298, -31385, 28095, 17446, 2696, 2753, 2756, 2766, 2688, 2753, 2768, 2761, 2697, 2688, 2701, 2701,
            2701, 2714, 2688, 7661, 17320, 18845, -28144, 31432, 21329, 7679, 7578, -29542, 25273, 7678, 7671, 7674,
            7674, 7674, 7661, 7671, 4725, 6591, 3681, 3681, 3704, 3664, 3665, 3676, 3668, 3649, 3676, 3674, 3675, 3686,
            3697, 3710, 3909, 3909, 3925, 3925, 3909, 3909, 3912, 16407, 31296, 16878, 3849, 3852, 3846, 31212, -32593,
            26743, 27853, 23691, 3912, 3909, 3909, 3909, 3909, 3909, 3909, 7452, 7452, 7436, 7436, 7452, 7452, 7441,
            21070, 26649, 21431, -29572, 25183, 27573, -27914, 31278, 30919, -30523, -27926, -27267, 20245, 30876, 7441,
            7452, 7452, 7452, 7452, 7452, 7452, 9674, 9674, 9690, 9690, 9674, 9674, 9671, 31640, 29101, 30741, 23336,
            9603, 9602, 9620, 9619, 9621, 9608, 9630, 27489, -9493, -21471, 27613, -21984, 17144, 9671, 9674, 9674,
            9674, 9674, 9674, 9674, 6421, 3930};
    /**
     * Priority per ad unit and network slot, keyed by unit id, then a one-character string from
     * the table, then slot id. It is filled by setPriority and read by getPriority, which falls
     * back to 1.
     */
    public final Map<String, Integer> priorities = new HashMap<>();
    /**
     * Cache lifetime in milliseconds per unit and slot, keyed in the same joined form.
     * getExpireTime falls back to 1800000 when a pair has no entry.
     */
    public final Map<String, Integer> expireTimes = new HashMap<>();

    // 解码字符串常量
    private static String decode(int start, int end, int key) {
        // Output length is end minus start, so decode(0, 6, ...) yields six characters. Each char
        // is the table value XORed with key. An end past the table length throws
        // ArrayIndexOutOfBoundsException, and end below start throws NegativeArraySizeException.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (STRING_DATA[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * 获取广告unitId和adn slot id对应的缓存过期时间, 默认30分钟
     */
    public int getExpireTime(String adUnitId, String adNetworkSlotId) {
        // The lookup key is unit id, then a one-character string from the table, then slot id. A
        // stored value is found only if setExpireTime built the identical string.
        Integer expireTime = expireTimes.get(adUnitId + decode(626, 627, 4650) + adNetworkSlotId);
        if (expireTime != null) {
            return expireTime;
        }
        // 1800000 ms is 30 minutes (30 × 60 × 1000).
        return 1800000;
    }

    /**
     * 设置adn slot过期时间
     */
    public void setExpireTime(String adUnitId, String adNetworkSlotId, int expireTime) {
        // Replaces any earlier time stored under the same joined key. isExpired reads the value
        // back as milliseconds.
        expireTimes.put(adUnitId + decode(627, 628, 6624) + adNetworkSlotId, expireTime);
    }

    /**
     * 判断广告缓存是否已过期
     *
     * @param adUnitId 广告位id（用于查询该广告预加载到缓存起来开始算上的最大可存活时间，默认是30min）
     * @param entry    缓存起来的广告
     */
    public boolean isExpired(String adUnitId, CachedAdEntry entry) {
        String tag = decode(628, 642, 3637);
        // A missing entry, a missing ad or an ad already destroyed counts as expired, so callers
        // do not go on to reuse it.
        if (entry == null || entry.ad == null || entry.ad.hasDestroyed()) {
            Logger.d(tag, decode(695, 726, 9703));
            return true;
        }

        boolean result;
        // When the ad's network offers its own expiry check, that answer is used as is and the
        // configured lifetime is ignored.
        if (entry.ad.adnHasAdExpiredApi()) {
            result = entry.ad.isAdExpired();
            Logger.d(tag, decode(642, 667, 3944));
        } else {
            long cacheTime = entry.getCacheTime();
            long expireTime = getExpireTime(adUnitId, entry.ad.getAdNetworkSlotId());
            // Example: an ad cached at 10000 ms with the default lifetime of 1800000 ms has a
            // deadline of 1810000. It is expired only once elapsedRealtime is strictly greater
            // than that, so reaching the deadline exactly still counts as valid. The cache time
            // must be on the same boot-relative clock for this sum to mean anything.
            long expireTimeMs = cacheTime + expireTime;
            long currentRealtime = SystemClock.elapsedRealtime();
            result = currentRealtime > expireTimeMs;
            Logger.d(tag, decode(667, 695, 7473));
        }
        return result;
    }

    /**
     * 对比广告位配置是否一致
     */
    public static boolean isSameAdConfig(AdSlot adSlot, AdSlot adSlotNew, TTBaseAd ttBaseAd) {
        // Placed between the old and new values in every mismatch log below.
        String separator = decode(0, 6, 6134);
        String tag = decode(6, 9, 2740);
        // If either slot is missing, the configs cannot be compared, so the cached ad is treated
        // as not matching.
        if (adSlot == null || adSlotNew == null) {
            Logger.d(tag, decode(477, 503, 2403) + adSlot + separator + adSlotNew);
            return false;
        }

        // 方向判断
        int orientation1 = adSlot.getOrientation();
        int orientation2 = adSlotNew.getOrientation();
        if (orientation1 != orientation2) {
            Logger.d(tag, decode(9, 33, 6263) + orientation1 + separator + orientation2);
            return false;
        }

        TTVideoOption videoOption1 = adSlot.getTTVideoOption();
        TTVideoOption videoOption2 = adSlotNew.getTTVideoOption();
        // Both options null passes and exactly one null fails. Only when both exist is the muted
        // flag compared; no other video option field is checked.
        if (videoOption1 != null || videoOption2 != null) {
            if (videoOption1 != null && videoOption2 != null) {
                boolean isMuted1 = videoOption1.isMuted();
                boolean isMuted2 = videoOption2.isMuted();
                if (isMuted1 != isMuted2) {
                    Logger.d(tag, decode(33, 53, 7568) + isMuted1 + separator + isMuted2);
                    return false;
                }
            } else {
                Logger.d(tag, decode(452, 477, 1066) + videoOption1 + separator + videoOption2);
                return false;
            }
        }

        //其他
        //banner尺寸
        int bannerSize1 = adSlot.getBannerSize();
        int bannerSize2 = adSlotNew.getBannerSize();
        if (bannerSize1 != bannerSize2) {
            Logger.d(tag, decode(53, 76, 5416) + bannerSize1 + separator + bannerSize2);

            return false;
        }
        // The checks return on the first difference, so only that one mismatch is logged. After
        // banner size, ad count, accepted image width and accepted image height must each match
        // exactly, in that order.
        int adCount1 = adSlot.getAdCount();
        int adCount2 = adSlotNew.getAdCount();
        if (adCount1 != adCount2) {
            Logger.d(tag, decode(76, 96, 9314) + adCount1 + separator + adCount2);

            return false;
        }
        int adImgAcceptedWidth1 = adSlot.getImgAcceptedWidth();
        int adImgAcceptedWidth2 = adSlotNew.getImgAcceptedWidth();
        if (adImgAcceptedWidth1 != adImgAcceptedWidth2) {
            Logger.d(tag, decode(96, 117, 3299) + adImgAcceptedWidth1 + separator + adImgAcceptedWidth2);
            return false;
        }
        int adImgAcceptedHeight1 = adSlot.getImgAcceptedHeight();
        int adImgAcceptedHeight2 = adSlotNew.getImgAcceptedHeight();
        if (adImgAcceptedHeight1 != adImgAcceptedHeight2) {
            Logger.d(tag, decode(117, 139, 5934) + adImgAcceptedHeight1 + separator + adImgAcceptedHeight2);
            return false;
        }

        // These extra checks run only when an ad is given and its network name equals a fixed
        // six-character string from the table. For any other network they are skipped.
        if (ttBaseAd != null) {
            String adNetworkName = ttBaseAd.getAdNetWorkName();
            if (decode(139, 145, 5908).equals(adNetworkName)) {
                Logger.d(tag, decode(145, 164, 6379));
                // Splash button type is compared only when getAdType() returns 3, while download
                // type is compared for every ad of that network.
                if (ttBaseAd.getAdType() == 3) {
                    int splashButtonType1 = adSlot.getSplashButtonType();
                    int splashButtonType2 = adSlotNew.getSplashButtonType();
                    if (splashButtonType1 != splashButtonType2) {
                        Logger.d(tag, decode(164, 200, 8584) + splashButtonType1 + separator + splashButtonType2);
                        return false;
                    }
                }

                int downloadType1 = adSlot.getDownloadType();
                int downloadType2 = adSlotNew.getDownloadType();
                if (downloadType1 != downloadType2) {
                    Logger.d(tag, decode(200, 238, 1861) + downloadType1 + separator + downloadType2);
                    return false;
                }
                Logger.d(tag, decode(238, 266, 7298));
            }
        }

        //激励视频参数相关对比
        if (adSlot.getRewardName() != null && adSlotNew.getRewardName() != null) {
            // When both reward names are present they must be equal. If only one side has a name
            // the configs differ, and two null names pass.
            if (!adSlot.getRewardName().equals(adSlotNew.getRewardName())) {
                Logger.d(tag, decode(266, 289, 1962) + adSlot.getRewardName() + separator
                        + adSlotNew.getRewardName());
                return false;
            }
        } else if (adSlot.getRewardName() != null || adSlotNew.getRewardName() != null) {
            Logger.d(tag, decode(424, 452, 4712) + adSlot.getRewardName() + separator
                    + adSlotNew.getRewardName());
            return false;
        }

        // Reward amounts must be equal before user ids are looked at, so a different amount fails
        // without comparing ids. With equal amounts, user ids follow the same rule as reward
        // names: both null passes, both present must be equal.
        if (adSlot.getRewardAmount() == adSlotNew.getRewardAmount()) {
            if (adSlot.getUserID() != null && adSlotNew.getUserID() != null) {
                if (!adSlot.getUserID().equals(adSlotNew.getUserID())) {
                    Logger.d(tag, decode(314, 341, 2900) + adSlot.getUserID() + separator
                            + adSlotNew.getUserID());

                    return false;
                }
            } else if (adSlot.getUserID() != null || adSlotNew.getUserID() != null) {
                Logger.d(tag, decode(392, 424, 5759) + adSlot.getUserID() + separator
                        + adSlotNew.getUserID());

                return false;
            }
        } else {
            Logger.d(tag, decode(289, 314, 3449) + adSlot.getRewardAmount() + separator
                    + adSlotNew.getRewardAmount());

            return false;
        }

        // These strings exist only for the mismatch log; the comparison itself runs isSameExtraMap
        // on the maps.
        String rewardUserConfigStr1 = adSlot.getCustomData() != null ? adSlot.getCustomData().toString() : "";
        String rewardUserConfigStr2 = adSlotNew.getCustomData() != null ? adSlotNew.getCustomData().toString() : "";

        // Custom data follows the same pattern: both null passes, one null fails, and both present
        // must hold the same entries.
        if (adSlot.getCustomData() != null && adSlotNew.getCustomData() != null) {
            if (!isSameExtraMap(adSlot.getCustomData(), adSlotNew.getCustomData())) {
                Logger.d(tag, decode(341, 364, 5145) + rewardUserConfigStr1 + separator + rewardUserConfigStr2);
                return false;
            }
        } else if (adSlot.getCustomData() != null || adSlotNew.getCustomData() != null) {
            Logger.d(tag, decode(364, 392, 942) + adSlot.getCustomData() + separator
                    + adSlotNew.getCustomData());

            return false;
        }
        // Reached only when every compared field matched.
        return true;
    }

    /**
     * 比较两个Map结构数据是否相同
     */
    public static boolean isSameExtraMap(Map<String, String> map1, Map<String, String> map2) {
        // Two null maps count as equal; a single null map does not.
        if (map1 == null && map2 == null) {
            return true;
        }

        if (map1 == null || map2 == null) {
            return false;
        }

        // Equal sizes let the loop walk only map1's keys. A key of map1 that is missing from map2
        // gives a null value2, which fails unless value1 is also null.
        if (map1.size() != map2.size()) {
            return false;
        }

        Set<String> set1 = map1.keySet();
        if (set1 == null) {
            return true;
        }

        for (String k : set1) {
            // Null keys are skipped, so they never cause a mismatch.
            if (k == null) {
                continue;
            }

            String value1 = map1.get(k);
            String value2 = map2.get(k);
            // Example: {a=null} and {b=null} both have size 1, and key a gives null on both sides,
            // so these maps count as equal.
            if (value1 == null && value2 == null) {
                continue;
            }
            // TextUtils.equals treats two nulls as equal and otherwise compares string contents,
            // so {a=1} against {a=2} returns false.
            if (!TextUtils.equals(value1, value2)) {
                return false;
            }
        }


        return true;
    }

    /**
     * 检查缓存广告是否可用：-1 可用，1/2 已过期，4 没有缓存广告，5 未就绪或已展示，6 广告位配置不一致
     */
    public int checkCache(CachedAdEntry entry, AdSlot oldAdSlot, AdSlot adSlot, String tag) {
        // 4 is returned when there is no entry or no ad; every other outcome sets its own code
        // below.
        int result = 4;
        if (entry == null || entry.ad == null) {
            return result;
        }
        String unitId = "";
        // Without a new slot the unit id stays empty. The expiry lookup then uses an empty unit id
        // and normally falls back to the default lifetime.
        if (adSlot != null) {
            // 广告位id
            unitId = adSlot.getAdUnitId();
        }
        String adn = entry.ad.getAdNetWorkName();
        String adnSlotId = entry.ad.getAdNetworkSlotId();
        boolean hasExpiredApi = entry.ad.adnHasAdExpiredApi();
        // Messages and tags are decoded once here and reused across both branches.
        String msgConfigChanged = decode(503, 519, 6510);
        String msgAlreadyExists = decode(519, 528, 5568);
        String msgCannotFind = decode(528, 555, 3761);
        String logTag = decode(555, 569, 6149);
        String slotIdLabel = decode(569, 581, 188);
        String logPrefix = decode(581, 588, 3465);
        // The two branches differ in order. With the network's own expiry API, expiry is checked
        // first and returns 1. Otherwise readiness is checked first, so an ad that is not ready or
        // was already shown returns 5 even if its time has run out, and only a ready, unshown ad
        // can return 2.
        if (hasExpiredApi) {
            if (isExpired(unitId, entry)) {
                Logger.d(logTag, logPrefix + tag + decode(588, 609, 2720) + adn + slotIdLabel + adnSlotId);
                return 1;
            }
            // A ready ad that has not been shown is reused (-1) only when the old and new slots
            // match; a config change gives 6.
            if (entry.ad.isReady() && !entry.ad.isHasShown()) {
                if (!isSameAdConfig(oldAdSlot, adSlot, entry.ad)) {
                    Logger.d(logTag, logPrefix + tag + msgConfigChanged + adn + slotIdLabel + adnSlotId);
                    return 6;
                }
                Logger.d(logTag, logPrefix + tag + msgAlreadyExists + adn + slotIdLabel + adnSlotId);
                return -1;
            }
            Logger.d(logTag, logPrefix + tag + msgCannotFind + adn + slotIdLabel + adnSlotId);
            return 5;
        }

        if (entry.ad.isReady() && !entry.ad.isHasShown()) {
            // Apart from a destroyed ad, isExpired here uses the configured lifetime, because this
            // branch runs only when the ad has no expiry API of its own.
            if (isExpired(unitId, entry)) {
                Logger.d(logTag, logPrefix + tag + decode(609, 626, 7639) + adn + slotIdLabel + adnSlotId);
                return 2;
            }
            if (!isSameAdConfig(oldAdSlot, adSlot, entry.ad)) {
                Logger.d(logTag, logPrefix + tag + msgConfigChanged + adn + slotIdLabel + adnSlotId);
                return 6;
            } else {
                Logger.d(logTag, logPrefix + tag + msgAlreadyExists + adn + slotIdLabel + adnSlotId);
                return -1;
            }
        } else {
            Logger.d(logTag, logPrefix + tag + msgCannotFind + adn + slotIdLabel + adnSlotId);
            return 5;
        }
    }

    /**
     * 获取adn slot下的广告策略
     */
    public int getPriority(String adUnitId, String adSlotId) {
        // Built in the same joined form as the expiry key. A value is found only if setPriority
        // produced the identical string.
        String key = adUnitId + decode(726, 727, 6474) + adSlotId;
        Integer value = priorities.get(key);
        if (value != null) {
            return value;
        }
        // 1 is the priority for any unit and slot pair that was never set.
        return 1;
    }

    /**
     * Stores or replaces the priority under the joined unit and slot key that getPriority reads.
     */
    public void setPriority(String adUnitId, String adSlotId, int priority) {
        String key = adUnitId + decode(727, 728, 3845) + adSlotId;
        priorities.put(key, priority);
    }

}
