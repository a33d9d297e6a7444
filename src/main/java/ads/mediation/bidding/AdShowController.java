package ads.mediation.bidding;

import android.app.Activity;
import android.content.Context;

import ads.mediation.bidding.adn.AdnNameHelper;
import app.settings.SdkContext;
import bidding.mediation.core.settings.model.Access;
import ad.preload.AdPreloadManager;
import ad.preload.CachedAdEntry;
import mediation.core.internal.ads.stats.counter.AdStatCache;
import sdk.internal.core.base.request.AdLoadRequestCore;
import mediation.sdk.core.internal.settings.ExpiryCache;
import mediation.sdk.core.internal.settings.FrequencyController;
import app.sdk.core.settings.cache.Tier;
import mediation.sdk.core.util.NetworkUtils;
import app.ads.report.AdEventReporter;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomTTBaseAd;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that adds show-time selection on top of AdLoadRequestCore, from which it inherits
 * slotId, adSlot, the ad lists and the state flags it reads.
 */
public abstract class AdShowController extends AdLoadRequestCore {
    public AdShowController(Context context, String slotId) {
        super(context, slotId);
    }

    /**
     * 检测是否支持使用缓存策略
     */
    private boolean canUseCache() {
        // Both network checks read the application context held by SdkContext, not the context
        // given to this controller.
        boolean isWifiConnected = NetworkUtils.isWifiConnected(SdkContext.getContext());
        boolean is4GConnected = NetworkUtils.is4GConnected(SdkContext.getContext());

        // The log line joins the slot tag with the config-ready, Wi-Fi and 4G flags. The text
        // between the flags comes from decodeString slices of encodedShorts.
        String tag = TTLogUtil.getTagSecondLevel(slotId)
                + decodeString(0, 18, 7696)
                + SdkContext.getIdentity().isConfigReady()
                + decodeString(18, 34, 4096)
                + isWifiConnected
                + decodeString(34, 43, 962)
                + is4GConnected;
        Logger.i(decodeString(43, 57, 6930), tag);

        // Cache-first selection needs the config to be ready and at least one usable network. For
        // example, config ready, Wi-Fi off and 4G on gives true; config not ready gives false on
        // any network.
        if (SdkContext.getIdentity().isConfigReady()
                && (isWifiConnected || is4GConnected)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as a show has been posted to the UI thread, which is before the ad is
     * actually displayed. The first pass walks bids in order. When canUseCache is true it accepts
     * only ads whose isCacheSuccess is true. The second pass runs only when canUseCache is true
     * and J is still null, and it drops that requirement.
     */
    private boolean showFirstReady(
            List<Access> bidInfos,
            List<TTBaseAd> adList,
            boolean canUseCache,
            Activity activity,
            Map<TTAdConstant.GroMoreExtraKey, Object> extra
    ) {
        // Lookups below key this map by each bid's adn name, so a bid with no matching loaded ad
        // simply yields null.
        HashMap<String, TTBaseAd> adMap = buildAdMap(adList);

        for (Access bid : bidInfos) {
            if (bid == null) continue;
            String adnName = bid.getAdnName();

            TTBaseAd ad = adMap.get(adnName);
            if (ad != null) {
                if (canUseCache) {
                    if (ad.isCacheSuccess()) {
                        Logger.d(decodeString(57, 71, 3011), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(82, 100, 8133) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(71, 82, 4289) + ad.isReady());
                        if (ad.isReady() && !ad.isHasShown()) {
                            // The ad passes when its adapter has no expiry API, or has one that
                            // reports the ad as not expired. For example, an adapter with the API
                            // whose ad is expired fails here and the loop moves on to the cache
                            // path for the same bid.
                            if (!ad.adnHasAdExpiredApi()
                                    || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                                showAdOnUiThread(ad, activity, extra);
                                return true;
                            }
                        }
                    }
                } else {
                    if (ad.isReady() && !ad.isHasShown()) {
                        if (!ad.adnHasAdExpiredApi() || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                            showAdOnUiThread(ad, activity, extra);
                            return true;
                        }
                    }
                }
            }

            //缓存流程
            if (bid.isValid()) {
                // The cache is consulted only for valid bids whose cache is enabled for this slot,
                // adn name and scene, and only when getCacheState returns 3. Even then only the
                // first cached entry is tried.
                if (AdStatCache.getInstance().isCacheEnabled(slotId, adnName, getSceneTag())) {
                    int cacheAdOverTimeResult = AdStatCache.getInstance().getCacheState(adnName, adSlot);
                    if (cacheAdOverTimeResult == 3) {
                        List<CachedAdEntry> entries = AdStatCache.getInstance().getCachedAds(adnName, adSlot);
                        if (entries != null && entries.size() > 0) {
                            CachedAdEntry entry = entries.get(0);
                            TTBaseAd bTTBaseAd = entry.ad;
                            if (bTTBaseAd != null) {
                                if (canUseCache) {
                                    if (bTTBaseAd.isCacheSuccess()) {
                                        Logger.d(decodeString(57, 71, 3011), TTLogUtil.getTagThirdLevelById(slotId, bTTBaseAd.getAdNetworkSlotId()) + decodeString(82, 100, 8133) + AdnNameHelper.getAdnName(bTTBaseAd.getAdNetworkPlatformId()) + decodeString(71, 82, 4289) + bTTBaseAd.isReady());
                                        if (bTTBaseAd.isReady() && !bTTBaseAd.isHasShown()) {
                                            if (!bTTBaseAd.adnHasAdExpiredApi() || bTTBaseAd.adnHasAdExpiredApi() && !bTTBaseAd.isAdExpired()) {
                                                // Ads from cache entries go through markSelected
                                                // before being shown; ads found in the loaded list
                                                // do not.
                                                markSelected(bTTBaseAd);
                                                showAdOnUiThread(bTTBaseAd, activity, extra);
                                                return true;
                                            }
                                        }
                                    }
                                } else {
                                    if (bTTBaseAd.isReady() && !bTTBaseAd.isHasShown()) {
                                        if (!bTTBaseAd.adnHasAdExpiredApi() || bTTBaseAd.adnHasAdExpiredApi() && !bTTBaseAd.isAdExpired()) {
                                            markSelected(bTTBaseAd);
                                            showAdOnUiThread(bTTBaseAd, activity, extra);
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The fallback pass repeats the same bid order but without the cache-success requirement.
        // It gives a bid whose ad is ready but not cache-complete a chance once the strict pass
        // found nothing.
        if (canUseCache && J == null) {
            for (Access bidInfoNotCacheSuccess : bidInfos) {
                if (null == bidInfoNotCacheSuccess) {
                    continue;
                }
                String adnName = bidInfoNotCacheSuccess.getAdnName();
                TTBaseAd ad = adMap.get(adnName);
                if (ad != null) {
                    if (ad.isReady() && !ad.isHasShown()) {
                        Logger.d(decodeString(57, 71, 3011), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(100, 131, 8132) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(71, 82, 4289) + ad.isReady());
                        showAdOnUiThread(ad, activity, extra);
                        return true;
                    }
                }

                if (bidInfoNotCacheSuccess.isValid()) {
                    if (AdStatCache.getInstance().isCacheEnabled(slotId, adnName, getSceneTag())) {
                        int cacheAdOverTimeResult = AdStatCache.getInstance().getCacheState(adnName, adSlot);
                        if (cacheAdOverTimeResult == 3) {
                            List<CachedAdEntry> entries = AdStatCache.getInstance().getCachedAds(adnName, adSlot);
                            if (entries != null && entries.size() > 0) {
                                CachedAdEntry entry = entries.get(0);
                                TTBaseAd bTTBaseAdNotCacheSuccess = entry.ad;
                                if (bTTBaseAdNotCacheSuccess != null) {
                                    // This pass checks only readiness and the shown flag on the
                                    // cached entry before selecting it.
                                    if (bTTBaseAdNotCacheSuccess.isReady() && !bTTBaseAdNotCacheSuccess.isHasShown()) {
                                        Logger.d(decodeString(57, 71, 3011), TTLogUtil.getTagThirdLevelById(slotId, bTTBaseAdNotCacheSuccess.getAdNetworkSlotId()) + decodeString(100, 131, 8132) + AdnNameHelper.getAdnName(bTTBaseAdNotCacheSuccess.getAdNetworkPlatformId()) + decodeString(71, 82, 4289) + bTTBaseAdNotCacheSuccess.isReady());
                                        markSelected(bTTBaseAdNotCacheSuccess);
                                        showAdOnUiThread(bTTBaseAdNotCacheSuccess, activity, extra);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // A false result sends showAd on to its plain ad-list fallback.
        return false;
    }

    /**
     * 检测广告是否支持复用
     */
    public void reuseAdIfPossible() {
        // hasVideoCache starts true and is cleared in two cases: for ad types 10, 8 or 7 when the
        // adapter has a video-cache API, the ad cached successfully and the preload priority is
        // nonzero, or when the platform id is 4. For example, type 8 with the API, cache success
        // and priority 2 stores false. J must be non-null here, for instance after
        // showAdOnUiThread has run.
        boolean hasVideoCache = true;
        if (J.getAdType() == 10 || J.getAdType() == 8 || J.getAdType() == 7) {
            if (J.adnHasAdVideoCachedApi()) {
                if (J.isCacheSuccess() && AdPreloadManager.getInstance().getPriority(slotId, getSceneTag()) != 0) {
                    hasVideoCache = false;
                }
            }

            if (J.getAdNetworkPlatformId() == 4) {
                hasVideoCache = false;
            }
        }

        // The flag is stored with the request's slot data only when J allows reuse and the cache
        // is enabled for its network slot id and the current scene.
        if (J.canAdReuse()) {
            if (AdStatCache.getInstance().isCacheEnabled(slotId, J.getAdNetworkSlotId(), getSceneTag())) {
                AdStatCache.getInstance().saveReuse(
                        J.getAdNetworkSlotId(),
                        adSlot,
                        slotBase,
                        hasVideoCache,
                        bidCount,
                        flags,
                        placementKey,
                        loadTime);
            }
        }
    }

    public boolean hasReadyAd() {
        // The three lists are reported before any early return, so the report is sent even when
        // the answer is false.
        AdEventReporter.reportAdLists(readyAds, pendingAds, cachedAds, adSlot);

        // After a show has set I, or after release, no ad counts as ready, even if the lists still
        // hold usable ads.
        if (I) {
            return false;
        }

        if (released.get()) {
            return false;
        }

        // The lists are checked in order: ready, then cached, then pending. The first non-null ad
        // that is ready, not yet shown and not expired makes the result true.
        if (readyAds.size() > 0) {
            for (TTBaseAd ad : readyAds) {
                if (ad == null) continue;
                Logger.d(decodeString(145, 159, 8843), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(131, 145, 6343) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(159, 177, 6641) + ad.isReady());
                if (ad.isReady()) {
                    if (!ad.isHasShown()) {
                        if (!ad.adnHasAdExpiredApi() || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                            return true;
                        }
                    }
                }
            }
        }

        if (cachedAds != null && cachedAds.size() > 0) {
            for (TTBaseAd ad : cachedAds) {
                if (ad == null) continue;
                Logger.d(decodeString(145, 159, 8843), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(131, 145, 6343) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(159, 177, 6641) + ad.isReady());
                if (ad.isReady()) {
                    if (!ad.isHasShown()) {
                        if (!ad.adnHasAdExpiredApi() || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                            return true;
                        }
                    }
                }
            }
        }

        // Pending ads take part too, so an ad that reached ready while still listed as pending is
        // also counted.
        if (pendingAds != null && pendingAds.size() > 0) {
            for (TTBaseAd ad : pendingAds) {
                if (ad == null) continue;
                Logger.d(decodeString(145, 159, 8843), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(177, 202, 1864) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(159, 177, 6641) + ad.isReady());
                if (ad.isReady()) {
                    if (!ad.isHasShown()) {
                        if (!ad.adnHasAdExpiredApi() || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void reportAdShown() {
        // Shows with no J, or with platform id 4, are not counted by the frequency controller.
        if (J == null || J.getAdNetworkPlatformId() == 4) {
            return;
        }
        // The count is keyed by placementKey, slotId and the current scene tag.
        FrequencyController.getInstance().markShown(placementKey, slotId, getSceneTag());
    }

    /**
     * Unlike showAd, this path ignores network and cache-success state and skips the expiry check.
     * It also passes no extra data to the ad. The callback's onFinished runs only when nothing was
     * shown; after a successful post the method returns without calling it.
     */
    public void loadAndShow(Activity activity, AdShowCallback adShowCallback) {
        AdEventReporter.reportSlotOpen(adSlot);

        // Repeated calls after a show, or after release, report an empty list and finish at once.
        if (I) {
            AdEventReporter.reportAdList((List<TTBaseAd>) null, adSlot);
            if (adShowCallback != null) adShowCallback.onFinished();
            return;
        }

        if (released.get()) {
            AdEventReporter.reportAdList((List<TTBaseAd>) null, adSlot);
            if (adShowCallback != null) adShowCallback.onFinished();
            return;
        }

        List<TTBaseAd> adList = getAds();

        // If getBidInfos throws, the error is printed and bidInfos stays null, so only the plain
        // ad-list fallback below runs.
        List<Access> bidInfos = null;
        try {
            bidInfos = getBidInfos();
        } catch (Throwable error) {
            error.printStackTrace();
        }

        if (bidInfos != null && bidInfos.size() > 0) {
            HashMap<String, TTBaseAd> adMap = buildAdMap(adList);

            // For each bid in order, the loaded ad with the matching adn name wins over that bid's
            // cached entry. An earlier bid's cached entry also wins over a later bid's loaded ad.
            for (Access bid : bidInfos) {
                if (bid == null) continue;
                String adnName = bid.getAdnName();
                TTBaseAd ad = adMap.get(adnName);

                if (ad != null) {
                    if (ad.isReady() && !ad.isHasShown()) {
                        Logger.d(decodeString(202, 216, 8711), TTLogUtil.getTagThirdLevelByEvent(slotId, decodeString(242, 246, 9790)) + decodeString(233, 242, 1558) + ad.getAdNetworkSlotId() + decodeString(227, 233, 452) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(216, 227, 6214) + ad.isReady());
                        showAdOnUiThread(ad, activity, null);
                        return;
                    }
                }

                if (bid.isValid()) {
                    if (AdStatCache.getInstance().isCacheEnabled(slotId, adnName, getSceneTag())) {
                        int cacheAdOverTimeResult = AdStatCache.getInstance().getCacheState(adnName, adSlot);
                        if (cacheAdOverTimeResult == 3) {
                            List<CachedAdEntry> entries = AdStatCache.getInstance().getCachedAds(adnName, adSlot);
                            if (entries != null && entries.size() > 0) {
                                CachedAdEntry entry = entries.get(0);
                                TTBaseAd bTTBaseAd = entry.ad;
                                if (bTTBaseAd != null) {
                                    if (bTTBaseAd.isReady() && !bTTBaseAd.isHasShown()) {
                                        Logger.d(decodeString(202, 216, 8711), TTLogUtil.getTagThirdLevelByEvent(slotId, decodeString(242, 246, 9790)) + decodeString(233, 242, 1558) + bTTBaseAd.getAdNetworkSlotId() + decodeString(227, 233, 452) + AdnNameHelper.getAdnName(bTTBaseAd.getAdNetworkPlatformId()) + decodeString(216, 227, 6214) + bTTBaseAd.isReady());
                                        markSelected(bTTBaseAd);
                                        showAdOnUiThread(bTTBaseAd, activity, null);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        // Last resort: the first ad in list order that is ready and unshown, whatever its bid
        // position.
        if (adList != null && adList.size() > 0) {
            for (TTBaseAd ad : adList) {
                if (ad == null) continue;
                if (ad.isReady() && !ad.isHasShown()) {
                    Logger.d(decodeString(202, 216, 8711), TTLogUtil.getTagThirdLevelByEvent(slotId, decodeString(242, 246, 9790)) + decodeString(233, 242, 1558) + ad.getAdNetworkSlotId() + decodeString(227, 233, 452) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(216, 227, 6214) + ad.isReady());
                    showAdOnUiThread(ad, activity, null);
                    return;
                }
            }
        }

        // Reached only when no ad was posted for display. The full list is reported for
        // diagnostics before the caller is told to finish.
        AdEventReporter.reportAdList(adList, adSlot);
        if (adShowCallback != null) adShowCallback.onFinished();
    }

    /**
     * 展示广告时的具体逻辑
     *
     * @param extraData 一些 GroMoreExtraKey extraData
     */
    public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraData, AdShowCallback adShowCallback) {
        AdEventReporter.reportSlotOpen(adSlot);

        if (I) {
            AdEventReporter.reportAdList((List<TTBaseAd>) null, adSlot);
            if (adShowCallback != null) adShowCallback.onFinished();
            return;
        }

        if (released.get()) {
            AdEventReporter.reportAdList((List<TTBaseAd>) null, adSlot);
            if (adShowCallback != null) adShowCallback.onFinished();
            return;
        }

        // Evaluated once per call, so a network change during selection does not alter which rules
        // apply.
        boolean canUseCache = canUseCache();

        List<TTBaseAd> adList = getAds();

        List<Access> bidInfos = null;
        try {
            bidInfos = getBidInfos();
        } catch (Throwable error) {
            error.printStackTrace();
        }

        // An empty or missing bid list skips straight to the ad-list loops below.
        if (bidInfos != null && bidInfos.size() > 0) {
            if (showFirstReady(bidInfos, adList, canUseCache, activity, extraData)) {
                return;
            }
        }

        // With canUseCache true, the first loop considers only ads that cached successfully. For
        // example, given A (ready, not cached) and B (cached, not ready), neither qualifies here.
        // The loop at the second pass then shows A if J is still null.
        if (adList != null && adList.size() > 0) {
            for (TTBaseAd ad : adList) {
                if (null == ad) continue;
                if (canUseCache) {
                    if (!ad.isCacheSuccess()) continue;
                    Logger.d(decodeString(246, 260, 555), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(271, 289, 438) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(260, 271, 8014) + ad.isReady());
                }
                if (ad.isReady()) {
                    if (!ad.isHasShown()) {
                        if (!ad.adnHasAdExpiredApi() || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                            showAdOnUiThread(ad, activity, extraData);
                            return;
                        }
                    }
                }
            }

            // The relaxed loop keeps the expiry check but drops the cache-success requirement.
            if (canUseCache && J == null) {
                for (TTBaseAd ad : adList) {
                    if (ad != null && ad.isReady() && !ad.isHasShown()) {
                        if (!ad.adnHasAdExpiredApi() || ad.adnHasAdExpiredApi() && !ad.isAdExpired()) {
                            Logger.d(decodeString(246, 260, 555), TTLogUtil.getTagThirdLevelById(slotId, ad.getAdNetworkSlotId()) + decodeString(289, 320, 8495) + AdnNameHelper.getAdnName(ad.getAdNetworkPlatformId()) + decodeString(260, 271, 8014) + ad.isReady());
                            showAdOnUiThread(ad, activity, extraData);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when neither bid-ordered selection nor either ad-list loop posted a show.
        AdEventReporter.reportAdList(adList, adSlot);
        if (adShowCallback != null) adShowCallback.onFinished();
    }

    /**
     * 真正的展示操作
     */
    public void showAdOnUiThread(final TTBaseAd topOn, final Activity activity, final Map<TTAdConstant.GroMoreExtraKey, Object> extraData) {
        ThreadHelper.runOnUiThread(new Runnable() {
            // A field of the anonymous runnable, so each call builds its own copy of the table.
            private short[] encodedShowShorts = { -18822, -18847, -18842, -18818, -5593, -12472, -16138, -6131, -7624, -13815, -7687, 18792, -17827, -17918, -17891, -17890, -17915, -17864, -17899, 17771, -21496, -21417, -21432, -21429, -21424, -21392, -21411, -21420, -21439, -21474, -20760, -20819, -20809, -20842, -20831, -20827, -20832, -20803, -20756, -20755, 20958, 20102, -10331, -6740, -80, -12647, -5422, -4107, -6720, -20048, -22446, -22446, -22453, -22429, -22430, -22417, -22425, -22414, -22417, -22423, -22424, -22443, -22462, -22451 };

            // Builds end minus start chars, each one the short at start + i XORed with key and cut
            // to a char. For example, range 0 to 4 yields a four-char string.
            private String decodeShowString(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    result[i] = (char) (encodedShowShorts[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void run() {
                // A null ad makes the posted task do nothing, and no flags change.
                if (null != topOn) {
                    J = topOn;
                    // The ad is marked shown before the adapter's showAd is called, so every
                    // isHasShown check above skips it from then on.
                    topOn.setHasShown(true);
                    J.setTTAdatperCallback(F);

                    J.setTTAdatperRewardPlayAgainCallback(G);

                    // The same reuse and cache-enabled condition as in reuseAdIfPossible guards
                    // the call to a with the shown ad.
                    if (J.canAdReuse()) {
                        if (AdStatCache.getInstance().isCacheEnabled(slotId, J.getAdNetworkSlotId(), getSceneTag())) {
                            a(J, J.getAdNetworkSlotId());
                        }
                    }

                    String tag = TTLogUtil.getTagThirdLevelByEvent(slotId, decodeShowString(0, 4, -18935))
                            + decodeShowString(4, 12, -18830)
                            + AdnNameHelper.getAdnName(J.getAdNetworkPlatformId())
                            + decodeShowString(12, 20, -17807)
                            + J.getAdNetworkSlotId()
                            + decodeShowString(20, 30, -21468)
                            + J.getAdNetworkSlotType()
                            + decodeShowString(30, 41, -20796)
                            + J.isReady()
                            + decodeShowString(41, 50, -20086)
                            + J.isCacheSuccess();
                    Logger.d(decodeShowString(50, 64, -22522), tag);
                    J.showAd(activity, extraData);
                    // Tier is keyed by the string form of slotId, so the same key is refreshed
                    // on every show from this controller.
                    Tier.getInstance().updateTimestamp("" + slotId);
                    ExpiryCache.getInstance().refreshAsync(slotId, J.getAdNetworkSlotId());
                    I = true;
                    if (J != null) {
                        // The shown ad is wrapped in a one-element list and passed to a.
                        List<TTBaseAd> shownAdList = new ArrayList<>();
                        shownAdList.add(J);
                        a(shownAdList);
                    }
                    // Reported last, after J has been set for this show.
                    AdEventReporter.reportAdPreloadFlag(J, adSlot);
                }
            }
        });
    }

    public void showAdAgain(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraData, AdShowCallback adShowCallback) {
        showAd(activity, extraData, adShowCallback);
    }

    /**
     * 视频已缓存成功时，在主线程上通知预加载管理器
     */
    public void preloadVideoCache(final TTBaseAd topOn) {
        // Runs on the main thread like showAdOnUiThread, so its reads of J are ordered with the
        // assignment made there.
        ThreadHelper.runOnUiThread(new Runnable() {
            // Per-runnable table read only by decodeCacheString.
            private short[] encodedCacheShorts = { -2463, -24262, -24287, -24282, -24258, -15169, 10415, -3432, -4145, 14797, -3095, 11828, -28327, -30552, -18283, -18279, -18219, -18218, -18216, -18211, -18198, -18218, -18229, -18227, -18301, -18279, -16944, -16932, -17009, -17004, -17005, -17013, -16977, -17005, -17010, -17016, -16954, -16932, -22169, -22169, -22146, -22186, -22185, -22182, -22190, -22201, -22182, -22180, -22179, -22176, -22153, -22152 };

            // Same XOR scheme as decodeString, applied to this runnable's own table.
            private String decodeCacheString(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    result[i] = (char) (encodedCacheShorts[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void run() {
                // The preload manager is drained only for a non-null ad whose adapter has a
                // video-cache API and reports cache success.
                if (topOn != null) {
                    if (topOn.adnHasAdVideoCachedApi()) {
                        if (topOn.isCacheSuccess()) {
                            // The check is on J, the currently shown ad, not on the ad passed in.
                            // When J is that custom type, nothing is logged or drained.
                            if (J instanceof GMCustomTTBaseAd) {
                                return;
                            }
                            String tag = TTLogUtil.getTagThirdLevelById(slotId, topOn.getAdNetworkSlotId())
                                    + decodeCacheString(0, 13, -24247)
                                    + topOn.getAdNetWorkName()
                                    + decodeCacheString(13, 26, -18247)
                                    + topOn.getLoadSort()
                                    + decodeCacheString(26, 38, -16900)
                                    + topOn.getShowSort();
                            Logger.d(decodeCacheString(38, 52, -22221), tag);

                            // Draining is keyed by slotId alone, not by the network slot of the ad
                            // passed in.
                            AdPreloadManager.getInstance().drainAds(slotId);
                        }
                    }
                }
            }
        });
    }

    public interface AdShowCallback {
        void onFinished();
    }










    /**
     * Shared table for decodeString. Each caller reads a contiguous slice of it with its own key.
     */
    private static short[] encodedShorts = { 7779, 7797, 7780, 7780, 7801, 7806, 7799, 7728, 20507, 19905, 30783, 18998, 20522, 16673, 24897, 31863, -27044, -7926, -4340, 20307, 16973, 28497, 28380, 25519, 18563, -4326, 4146, 4167, 4141, 4212, 4217, 4208, 4197, 4157, 1006, 1009, 901, 1007, 950, 955, 946, 935, 1023, 6982, 6982, 7007, 7031, 7030, 7035, 7027, 7014, 7035, 7037, 7036, 6977, 6998, 7001, 2967, 2967, 2958, 2982, 2983, 2986, 2978, 2999, 2986, 2988, 2989, 2960, 2951, 2952, 4333, 4264, 4274, 4243, 4260, 4256, 4261, 4280, 4329, 4328, -4133, 16628, 24724, 32512, 20080, 20942, 16951, 24790, 17565, 18104, 26945, 16826, 19343, -7991, 16826, 19343, 25534, 18510, -7969, 16629, 24725, 32513, 20081, 20943, 29541, 30925, 24791, 17564, 18105, 26944, 16827, 19342, 8168, -28825, 20876, 26928, 31841, 30717, 31914, 20700, 20108, 24931, 17297, 26366, -7992, 16827, 19342, 25535, 18511, -7970, 6318, 6324, 6293, 6306, 6310, 6307, 6334, 6378, 10444, 18104, 19597, 25788, 20300, -6179, 8927, 8927, 8902, 8942, 8943, 8930, 8938, 8959, 8930, 8932, 8933, 8920, 8911, 8896, 6621, 32734, 19927, 17411, 18487, 16630, 16524, -6418, 6552, 6530, 6563, 6548, 6544, 6549, 6536, 6617, 6616, -6421, 1825, 1851, 1818, 1837, 1833, 1836, 1841, 1893, 1893, 1893, 1910, 1834, 1825, 1836, 1825, 1830, 1839, 1893, 1893, 1910, 22839, 21250, 31539, 20675, -1966, 8787, 8787, 8778, 8802, 8803, 8814, 8806, 8819, 8814, 8808, 8809, 8788, 8771, 8780, 6250, 6191, 6197, 6164, 6179, 6183, 6178, 6207, 6254, 6255, -6308, -312, 24507, 21902, 32191, 22095, -290, 1655, 1650, 1605, 1658, 1657, 1634, 1631, 1650, -1780, 9805, 9814, 9809, 9801, 639, 639, 614, 590, 591, 578, 586, 607, 578, 580, 581, 632, 623, 608, 8034, 7975, 7997, 7964, 7979, 7983, 7978, 7991, 8038, 8039, -8108, 24199, 32487, 24947, 20483, 20413, 23620, 32421, 23278, 22731, 30514, 24521, 22012, -326, 24521, 22012, 32205, 22077, -340, 32286, 24190, 16874, 28826, 28452, 19854, 17958, 24124, 31351, 30802, 22443, 32592, 30053, 8451, -20084, 28519, 22491, 17034, 18710, 16961, 28215, 28775, 24456, 32122, 22549, -8669, 32592, 30053, 23892, 30372, -8651 };

    /**
     * Start is inclusive and end exclusive. Each char is the short at that index XORed with key
     * and cut to 16 bits, so range 0 to 18 yields 18 chars. An end beyond the table throws
     * ArrayIndexOutOfBoundsException, and an end below start throws NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedShorts[start + i] ^ key);
        }
        return new String(result);
    }


}
