/*
 * Keeps, per slot id, the ads and errors each ad network produced while preloading, and decides
 * whether a new preload may start. loadNormalAd and loadBiddingAd post a request through
 * ThreadHelper; requestAd starts a Kind loader only when the slot's priority is 2 and no load is
 * flagged, and keeps it in loaders. putLoadedAd and putLoadError record results, ignoring those
 * whose expire time differs from the slot's current one. checkLoadedAds clears the loading flag,
 * reports per-network results, nulls stale entries and says whether a usable ad is cached;
 * drainAds hands the cached ads over and clears them.
 */
package ad.preload;

import android.content.Context;
import android.text.TextUtils;

import ad.slot.cache.AdCacheManager;
import bidding.mediation.core.settings.model.Access;
import app.ads.report.AdEventReporter;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Extends AdCacheManager for isExpired, checkCache, isSameAdConfig and the string-keyed
 * getPriority used in removeInvalidAds.
 */
public class AdPreloadManager extends AdCacheManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile AdPreloadManager instance;

    /**
     * slot id to adn slot id to cached ad; a value may be null after removeInvalidAds, which nulls
     * entries instead of removing keys.
     */
    public final Map<String, Map<String, CachedAdEntry>> loadedAds = new HashMap<>();
    /**
     * slot id to adn slot id to the latest error stored by putLoadError; emptied by drainAds.
     */
    public final Map<String, Map<String, AdError>> loadErrors = new HashMap<>();
    /**
     * True while a loader started by requestAd is pending for the slot; set back to false at the
     * start of checkLoadedAds.
     */
    public final Map<String, Boolean> loadingFlags = new HashMap<>();
    /**
     * Latest loader per slot; requestAd replaces it on each new load.
     */
    public final Map<String, CacheStore> loaders = new HashMap<>();

    /**
     * The lock is taken only while instance is null, and the second check inside it stops two
     * threads from each creating one.
     */
    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports one JSON record per network, in bidInfos order and up to the loader's preload count,
     * unless the first network already holds a cached ad that is unexpired, ready and unshown, in
     * which case it only logs and returns. Networks with no cached ad get status 3 with the
     * third-party error, or 4 without one; networks with an ad get checkCache's status. Example:
     * three bid infos and a preload count of 2 give at most two records.
     */
    private void uploadRecords(List<Access> bidInfos, String slotId, AdSlot adSlot, CacheStore entryWrapper) {
        Map<String, CachedAdEntry> loadedAdMap;
        String adUnitId;
        // An empty list means nothing to report; bidInfos.get(0) below also needs at least one
        // entry.
        if (bidInfos.size() <= 0) {
            return;
        }

        // 获取此广告位已经得到广告
        Map<String, CachedAdEntry> loadedAdMap2 = this.loadedAds.get(slotId);
        String logTag = base(100, 114, 3625);
        if (loadedAdMap2 != null) {
            CachedAdEntry cachedAdEntry = loadedAdMap2.get(bidInfos.get(0).getAdnName());
            if (adSlot != null) {
                adUnitId = adSlot.getAdUnitId();
            } else {
                adUnitId = "";
            }
            // Only the first network in bidInfos is checked here; a still-usable ad there
            // suppresses the whole report.
            if (cachedAdEntry != null &&
                    !isExpired(adUnitId, cachedAdEntry) &&
                    cachedAdEntry.ad.isReady() &&
                    !cachedAdEntry.ad.isHasShown()) {
                String message = TTLogUtil.getTagSecondLevel(slotId) +
                        base(114, 129, 1569) +
                        cachedAdEntry.ad.getAdNetWorkName() +
                        base(129, 141, 386) +
                        cachedAdEntry.ad.getLoadSort() +
                        base(141, 153, 6118) +
                        cachedAdEntry.ad.getShowSort();
                Logger.d(logTag, message);
                return;
            }
            loadedAdMap = loadedAdMap2;
        } else {
            loadedAdMap = loadedAdMap2;
        }
        // Only a type-2 Kind loader supplies a preload count; any other loader gives 0, so the
        // loop adds nothing and no report is sent.
        int preloadCount = entryWrapper.getType() == 2 && (entryWrapper instanceof Kind) ? ((Kind) entryWrapper).getPreloadCount() : 0;
        List<AdNetworkRecord> adNetworkRecords = new ArrayList<>();
        for (int i = 0; i < bidInfos.size() && i < preloadCount; i++) {
            Access bidInfo = bidInfos.get(i);
            String adnName = bidInfo.getAdnName();
            AdNetworkRecord record = new AdNetworkRecord();
            record.setSlotId(adnName);
            record.setShowSort(bidInfos.get(i).getLevel());
            record.setLoadSort(bidInfos.get(i).getSortKey());
            CachedAdEntry cachedEntry;
            TTBaseAd ad;
            if (loadedAdMap != null) {
                cachedEntry = loadedAdMap.get(adnName);
            } else {
                cachedEntry = null;
            }
            // A missing entry, or one without an ad, counts as not loaded; the assignment inside
            // the condition sets ad for the else branch.
            if (cachedEntry == null || (ad = cachedEntry.ad) == null) {
                AdError error = null;
                Map<String, AdError> errorMap = this.loadErrors.get(slotId);
                if (errorMap != null) {
                    error = errorMap.get(adnName);
                }
                if (error != null) {
                    record.setStatus(3);
                    record.setErrorCode(error.thirdSdkErrorCode);
                    record.setErrorMessage(error.thirdSdkErrorMessage);
                } else {
                    record.setStatus(4);
                }
                adNetworkRecords.add(record);
            }
            else {
                record.setHasShown(ad.isHasShown() ? 1 : 0);
                int status = checkCache(cachedEntry, this.adSlots.get(slotId), adSlot, base(0, 3, 4272));
                // -1 from checkCache drops this network from the report.
                if (status != -1) {
                    record.setStatus(status);
                    adNetworkRecords.add(record);
                }
            }
        }
        if (adNetworkRecords.size() > 0) {
            // The records are joined into one text: a one-character prefix, each record's JSON,
            // then one of two one-character suffixes depending on whether the record is the last;
            // the text is then parsed as a JSONArray before it is logged and reported.
            StringBuilder sb = new StringBuilder(base(153, 154, 9764));
            for (int i = 0; i < adNetworkRecords.size(); i++) {
                sb.append(adNetworkRecords.get(i).toJson());
                if (i == adNetworkRecords.size() - 1) {
                    sb.append(base(154, 155, 2840));
                } else {
                    sb.append(base(155, 156, 1151));
                }
            }
            try {
                JSONArray jsonArray = new JSONArray(sb.toString());
                Logger.d(logTag, TTLogUtil.getTagSecondLevel(slotId) +
                        base(156, 173, 1818) +
                        jsonArray.toString());
                AdEventReporter.reportSlotString(this.adSlots.get(slotId), jsonArray.toString());
            } catch (JSONException e) {
                Logger.d(logTag, TTLogUtil.getTagSecondLevel(slotId) +
                        base(173, 199, 1586) +
                        e.getMessage());
            }
        }
    }

    /**
     * Nulls out, rather than removes, each cached entry of the slot that is expired, whose config
     * no longer matches the stored and passed AdSlot, or whose network has a non-zero priority and
     * whose ad is not ready or already shown; each reason logs its own message. Writing values
     * inside the keySet loop does not break iteration because put on an existing HashMap key
     * leaves the map's structure unchanged.
     */
    private void removeInvalidAds(String slotId, AdSlot adSlot) {
        Map<String, CachedAdEntry> map = this.loadedAds.get(slotId);
        if (map == null) {
            return;
        }

        // Empty ad unit id when no AdSlot is passed; it is used for both the expiry and the
        // priority checks.
        String adUnitId = "";
        if (adSlot != null) {
            adUnitId = adSlot.getAdUnitId();
        }

        for (String key : map.keySet()) {
            CachedAdEntry cachedAdEntry = map.get(key);
            if (cachedAdEntry != null) {
                TTBaseAd ad = cachedAdEntry.ad;
                if (ad != null) {
                    if (isExpired(adUnitId, cachedAdEntry)) {
                        map.put(key, null);
                        Logger.d(base(199, 213, 9614), TTLogUtil.getTagSecondLevel(slotId) +
                                base(237, 259, 6952) +
                                cachedAdEntry.ad.getAdNetWorkName() +
                                base(225, 237, 5441) +
                                cachedAdEntry.ad.getLoadSort() +
                                base(213, 225, 5258) +
                                cachedAdEntry.ad.getShowSort());
                    } else if (!AdCacheManager.isSameAdConfig(this.adSlots.get(slotId), adSlot, cachedAdEntry.ad)) {
                        map.put(key, null);
                        Logger.d(base(199, 213, 9614), TTLogUtil.getTagSecondLevel(slotId) +
                                base(259, 287, 6564) +
                                cachedAdEntry.ad.getAdNetWorkName() +
                                base(225, 237, 5441) +
                                cachedAdEntry.ad.getLoadSort() +
                                base(213, 225, 5258) +
                                cachedAdEntry.ad.getShowSort());
                    } else if (getPriority(adUnitId, key) != 0 && (!cachedAdEntry.ad.isReady() || cachedAdEntry.ad.isHasShown())) {
                        // Priority 0 keeps an ad cached even when it is not ready or has already
                        // been shown.
                        map.put(key, null);
                        Logger.d(base(199, 213, 9614), TTLogUtil.getTagSecondLevel(slotId) +
                                base(287, 317, 2815) +
                                cachedAdEntry.ad.getAdNetWorkName() +
                                base(225, 237, 5441) +
                                cachedAdEntry.ad.getLoadSort() +
                                base(213, 225, 5258) +
                                cachedAdEntry.ad.getShowSort());
                    }
                }
            }
        }
    }

    /**
     * Starts a new load only when the slot's priority is 2 and its loading flag is not set; any
     * other priority is only logged, and a set flag makes the call do nothing. The load uses
     * AdSlot.getShallowCopy of the stored slot, tagged with sdkType (2 from loadNormalAd, 4 from
     * loadBiddingAd).
     */
    private void requestAd(Context context, String slotId, int sdkType, int type) {
        // getPriority returns 0 for type 2, so calls with that type never load.
        int priority = getPriority(slotId, type);
        String logTag = base(3, 17, 6034);
        if (priority != 2) {
            String message = TTLogUtil.getTagSecondLevel(slotId) +
                    base(17, 45, 6948) +
                    priority;
            Logger.d(logTag, message);
        } else if (this.loadingFlags.get(slotId) != null && this.loadingFlags.get(slotId)) {
            // 正在加载中，不重复请求
        } else {
            AdSlot shallowCopy = AdSlot.getShallowCopy(this.adSlots.get(slotId));
            // A null copy aborts with a log and leaves the loading flag and loaders unchanged.
            if (shallowCopy == null) {
                String message = TTLogUtil.getTagSecondLevel(slotId) +
                        base(45, 74, 9344) +
                        slotId;
                Logger.d(logTag, message);
                return;
            }
            String msg = TTLogUtil.getTagSecondLevel(slotId) +
                    base(74, 100, 4575) +
                    priority;
            Logger.d(logTag, msg);
            CacheStore kind = new Kind(context, slotId);
            // The loader is registered and the flag set before load is called, so a repeated
            // request meanwhile is skipped and checkLoadedAds can find this loader.
            this.loaders.put(slotId, kind);
            this.loadingFlags.put(slotId, true);
            shallowCopy.setPrimeRitReqType(sdkType);
            kind.load(shallowCopy);
        }
    }

    public static void startRequest(AdPreloadManager manager, Context context, String slotId, int sdkType, int type) {
        manager.requestAd(context, slotId, sdkType, type);
    }

    /**
     * Returns the priority stored by setPriority, or 0 when none is stored or type is 2. Example:
     * priority 2 stored and type 1 gives 2, which lets requestAd load; type 2 gives 0.
     */
    public int getPriority(String slotId, int type) {
        if (type == 2) {
            return 0;
        }
        Integer num = this.priorities2.get(slotId);
        if (num != null) {
            return num;
        }
        return 0;
    }

    /**
     * Null for a null or empty id; otherwise the AdSlot stored by setAdSlot, which may also be
     * null.
     */
    public AdSlot getAdSlot(String slotId) {
        if (TextUtils.isEmpty(slotId)) {
            return null;
        }
        return this.adSlots.get(slotId);
    }

    /**
     * Clears the loading flag, logs each bid info when debug logging is on, reports network
     * results, nulls invalid cache entries, and returns true only if the loader is of type 2 and
     * any network in its bid list still has a non-null cached entry. Returns false when no loader
     * was ever stored for the slot.
     */
    public boolean checkLoadedAds(String slotId, AdSlot adSlot) {
        // Cleared first so a later requestAd can start again even when this method returns false.
        this.loadingFlags.put(slotId, false);

        // 2. 检查缓存的请求的任务(CacheStore)是否存在
        CacheStore entryWrapper = this.loaders.get(slotId);
        if (entryWrapper != null) {
            List<Access> list = entryWrapper.getBidInfos();
            if (Logger.isDebug()) {
                for (Access adBidInfo : list) {
                    String message = TTLogUtil.getTagSecondLevel(slotId) +
                            base(317, 328, 6782) +
                            adBidInfo.getId() +
                            base(328, 340, 132) +
                            adBidInfo.getSortKey() +
                            base(340, 352, 5303) +
                            adBidInfo.getLevel() +
                            base(352, 360, 7226) +
                            adBidInfo.getRevenue();
                    Logger.d(base(360, 374, 6725), message);

                }
            }
            // 打印上报本次请求的轮巡日志
            uploadRecords(list, slotId, adSlot, entryWrapper);

            // 3. 移除缓存的无效广告id
            removeInvalidAds(slotId, adSlot);
            // Read after removeInvalidAds so entries nulled there no longer count.
            Map<String, CachedAdEntry> map = this.loadedAds.get(slotId);
            if (map != null && entryWrapper.getType() == 2) {
                // 4. 遍历是否有缓存广告可以读取
                for (int i = 0; i < list.size(); i++) {
                    if (map.get(list.get(i).getAdnName()) != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Posts requestAd with sdkType 2 through ThreadHelper.runOnMSDKThread.
     */
    public void loadNormalAd(Context context, String slotId, int type) {
        ThreadHelper.runOnMSDKThread(new Runnable() {

            @Override
            public void run() {
                startRequest(AdPreloadManager.this, context, slotId, 2, type);
            }
        });
    }

    /**
     * Stores the error only when no expire time is set for the slot or it equals expireTime.
     * Example: slot expire time 5000 and an error tagged 4000 is ignored; tagged 5000 it is stored
     * under adnSlotId, replacing any earlier error for that network.
     */
    public void putLoadError(String slotId, String adnSlotId, long expireTime, AdError adError) {
        if (getExpireTime(slotId) == null || getExpireTime(slotId).longValue() == expireTime) {
            Map<String, AdError> errorMap = this.loadErrors.get(slotId);
            if (errorMap == null) {
                errorMap = new HashMap<>();
                this.loadErrors.put(slotId, errorMap);
            }
            errorMap.put(adnSlotId, adError);
        }
    }

    public void setPriority(String slotId, int priority) {
        this.priorities2.put(slotId, Integer.valueOf(priority));
    }

    /**
     * Same expire-time check as putLoadError but with the entry's own expire time; entries are
     * keyed by the ad's network slot id, so a later ad from the same network replaces the earlier
     * one.
     */
    public void putLoadedAd(String slotId, CachedAdEntry cachedAdEntry) {
        Map<String, CachedAdEntry> map;
        if (getExpireTime(slotId) == null || getExpireTime(slotId).longValue() == cachedAdEntry.getExpireTime()) {
            Map<String, CachedAdEntry> map2 = this.loadedAds.get(slotId);
            if (map2 == null) {
                Map<String, CachedAdEntry> hashMap = new HashMap<>();
                this.loadedAds.put(slotId, hashMap);
                map = hashMap;
            } else {
                map = map2;
            }
            map.put(cachedAdEntry.ad.getAdNetworkSlotId(), cachedAdEntry);
        }
    }

    /**
     * A null AdSlot or empty slot id is ignored, so any existing entry stays.
     */
    public void setAdSlot(String slotId, AdSlot adSlot) {
        if (adSlot != null && !TextUtils.isEmpty(slotId)) {
            this.adSlots.put(slotId, adSlot);
        }
    }

    /**
     * Same as loadNormalAd but with sdkType 4, which requestAd passes to setPrimeRitReqType.
     */
    public void loadBiddingAd(Context context, String slotId, int type) {
        ThreadHelper.runOnMSDKThread(new Runnable() {

            @Override
            public void run() {
                startRequest(AdPreloadManager.this, context, slotId, 4, type);
            }
        });
    }

    public CacheStore getLoader(String slotId) {
        return this.loaders.get(slotId);
    }

    public CachedAdEntry getLoadedAd(String slotId, String adnSlotId) {
        Map<String, CachedAdEntry> map = this.loadedAds.get(slotId);
        if (map != null) {
            return map.get(adnSlotId);
        }
        return null;
    }

    public Map<String, CachedAdEntry> getLoadedAds(String slotId) {
        // Returns the live inner map rather than a copy, so caller changes affect the cache; null
        // if nothing was ever stored for the slot.
        return this.loadedAds.get(slotId);
    }

    /**
     * Collects the slot's non-null cached entries in HashMap iteration order, then empties the
     * slot's cached-ad and error maps; the inner maps stay registered and only their contents are
     * cleared.
     */
    public List<CachedAdEntry> drainAds(String slotId) {
        List<CachedAdEntry> loadedAdList = new ArrayList<>();
        Map<String, CachedAdEntry> loadedAds2 = this.loadedAds.get(slotId);
        if (loadedAds2 != null) {
            for (String key : loadedAds2.keySet()) {
                CachedAdEntry loadedAd = loadedAds2.get(key);
                if (loadedAd != null) {
                    loadedAdList.add(loadedAd);
                }
            }
        }
        Map<String, CachedAdEntry> anotherMap = this.loadedAds.get(slotId);
        if (anotherMap != null) {
            anotherMap.clear();
        }
        Map<String, AdError> loadErrors2 = this.loadErrors.get(slotId);
        if (loadErrors2 != null) {
            loadErrors2.clear();
        }
        return loadedAdList;
    }

    /**
     * Null when setExpireTime was never called for the slot, which lets putLoadedAd and
     * putLoadError accept any result.
     */
    public Long getExpireTime(String slotId) {
        return this.expireTimes2.get(slotId);
    }

    public void setExpireTime(String slotId, long expireTime) {
        if (!TextUtils.isEmpty(slotId)) {
            this.expireTimes2.put(slotId, expireTime);
        }
    }

    /**
     * Masked characters for the log tags, log messages and other strings of this class, read in
     * slices by base.
     */
    private static short[] encryptedStrings = {-30668, 28579, 19432, 6086, 6086, 6111, 6135, 6134, 6139, 6131, 6118, 6139, 6141, 6140, 6081, 6102, 6105, 6921, 6921, 6937, 6937, 6921, 6921, 6916, -30103, 25674, 31758, 17444, 20235, -31840, 18820, -27559, 25655, 16508, -7128, 6998, 6977, 6997, 7035, 6992, 7005, 6996, 6977, 6942, 6916, 9389, 9389, 9405, 9405, 9389, 9389, 9376, -17404, 23443, 32728, 30550, 18696, -9332, 9441, 9444, 9459, 9452, 9455, 9460, 27322, 9454, 9461, 9452, 9452, -9332, 9458, 9449, 9460, -9318, 4594, 4594, 4578, 4578, 4594, 4594, 4607, -30373, 28364, 19079, 20191, 18452, -26072, 32157, 4595, 4607, 4525, 4538, 4526, 4480, 4523, 4518, 4527, 4538, 4581, 4607, 3709, 3709, 3684, 3660, 3661, 3648, 3656, 3677, 3648, 3654, 3655, 3706, 3693, 3682, 1548, 1548, 1564, 1564, 1548, 1548, 1537, 21084, 18444, 24865, 18745, 22622, 21099, -1733, 1537, 430, 418, 494, 493, 483, 486, 465, 493, 496, 502, 440, 418, 6090, 6086, 6037, 6030, 6025, 6033, 6069, 6025, 6036, 6034, 6108, 6086, 9855, 2885, 1107, 1915, 1918, 1881, 1915, 1908, 1908, 1909, 1902, 1871, 1897, 1919, 1875, 1908, 1916, 1909, 1824, 1850, 1619, 1622, 1649, 1619, 1628, 1628, 1629, 1606, 1639, 1601, 1623, 1659, 1628, 1620, 1629, 1554, 1624, 1601, 1629, 1628, 1554, 1623, 1600, 1600, 1544, 1554, 9690, 9690, 9667, 9707, 9706, 9703, 9711, 9722, 9703, 9697, 9696, 9693, 9674, 9669, 5286, 5290, 5369, 5346, 5349, 5373, 5337, 5349, 5368, 5374, 5296, 5290, 5485, 5473, 5421, 5422, 5408, 5413, 5394, 5422, 5427, 5429, 5499, 5473, 6917, 6917, 6933, 6933, 6917, 6917, 6920, -31828, 25659, 16496, -7118, 17751, 20322, -27409, 31799, 21934, 6920, 6917, 6917, 6917, 6930, 6920, 6537, 6537, 6553, 6553, 6537, 6537, 6532, -32480, 26295, 17148, -6466, 18395, 19950, 6629, 6592, 6647, 6600, 6603, 6608, 22441, 25218, 19884, 6532, 6537, 6537, 6537, 6558, 6532, 2770, 2770, 2754, 2754, 2770, 2770, 2783, -28037, 30188, 20903, -2587, 2710, 2700, 2733, 2714, 2718, 2715, 2694, 17605, 2713, 2718, 2707, 2700, 2714, 2783, 2770, 2770, 2770, 2757, 2783, 6665, 6687, 6666, 6683, 6668, 6680, 6687, 6674, 6674, 6724, 6750, 168, 164, 232, 235, 229, 224, 215, 235, 246, 240, 190, 164, 5275, 5271, 5316, 5343, 5336, 5312, 5348, 5336, 5317, 5315, 5261, 5271, 7190, 7194, 7263, 7289, 7242, 7255, 7168, 7194, 6673, 6673, 6664, 6688, 6689, 6700, 6692, 6705, 6700, 6698, 6699, 6678, 6657, 6670};
    /**
     * Same XOR decoding as AdNetworkRecord.decrypt, applied to this class's own table.
     */
    private static String base(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int) encryptedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Per-slot priorities written by setPriority and read by getPriority.
     */
    public final Map<String, Integer> priorities2 = new HashMap<>();
    /**
     * Per-slot expire times that gate putLoadedAd and putLoadError.
     */
    public final Map<String, Long> expireTimes2 = new HashMap<>();
    /**
     * AdSlot per slot id from setAdSlot; requestAd copies from it, and checkCache, isSameAdConfig
     * and the report receive it.
     */
    public final Map<String, AdSlot> adSlots = new HashMap<>();
}
