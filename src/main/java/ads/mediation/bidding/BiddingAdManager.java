/*
 * Manages one ad slot's mediated load by keeping three pools of loaded ads (primary, waterfall,
 * bid), the server waterfall config, and the current bid candidate list. requestAds sends an
 * AdRequest through the provider callback; its onResult stores the token, sets loadState, drops
 * bid ads that lost, regroups candidates by price level through updateBiddingAds, and then either
 * hands over to onRequestResult or falls back to showBestAd or onLoadError. loadAds makes the same
 * decision from locally loaded bid ads when the server returns nothing. Subclasses supply
 * showBestAd, onRequestResult and onLoadError, and they own the Handler whose messages 1, 3 and 4
 * are cleared once a candidate list takes over.
 */
package ads.mediation.bidding;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.settings.SdkContext;
import app.ad.load.AdLoadCallback;
import app.ad.load.AdLoadResult;
import mediation.sdk.core.base.bidding.AdLoaderProvider;
import app.ad.load.AdRequest;
import mediation.sdk.core.base.bidding.CacheStore;
import app.core.ads.config.settings.AdapterConfigReporter;
import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdWaterfallRule;
import mediation.sdk.core.base.model.JsonStore;
import mediation.sdk.core.base.model.Kind;
import mediation.sdk.core.base.model.WaterfallConfig;
import app.ads.report.AdEventReporter;
import mediation.sdk.core.util.CpmUpdater;
import mediation.sdk.core.util.EcpmUtils;
import lib.base.app.core.util.view.ViewUtils;
import mediation.sdk.core.util.StackTraceFormatter;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BiddingAdManager {
    /**
     * Server config used for cpm lookups and bid-info queries; while it is null, loadAds skips the
     * bid-ad branch entirely.
     */
    public WaterfallConfig adResponse;
    public boolean biddingEnabled;
    /**
     * Copy-on-write lists let removeBidsNotMatching and removeUnmatchedAds remove entries while
     * iterating, because each iterator reads a snapshot and never throws
     * ConcurrentModificationException.
     */
    public List<TTBaseAd> bidAds = new CopyOnWriteArrayList<>();
    public final List<Access> bidCandidates = new CopyOnWriteArrayList<>();
    public Handler handler;
    /**
     * Candidates keyed by price level as grouped by CacheStore.group; rebuilt on every
     * updateBiddingAds call.
     */
    public Map<Integer, List<Access>> groupedAds;
    public String slotId;
    /**
     * -1 means no request yet, 0 means requestAds sent a request, 1 means the result held ads or a
     * bid id, and 2 means the result was empty.
     */
    public int loadState = -1;
    public AdSlot adSlot;
    public List<TTBaseAd> readyAds = new CopyOnWriteArrayList<>();
    /**
     * Per-slot error rules from the latest result; applyErrors copies their messages onto matching
     * ready ads.
     */
    public List<AdWaterfallRule> adErrors = new CopyOnWriteArrayList<>();
    public Map<String, Object> extras = new HashMap<>();
    /**
     * Sorted keys of groupedAds; getPriceLevelIndex searches it for the -100 level.
     */
    public List<Integer> priceLevels;
    public boolean closed;
    public int retryCount;
    /**
     * Either flag makes onResult stop right after recording loadState, so a late result cannot
     * trigger showBestAd or onRequestResult.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Holds the bid token, request id, status and requested flag for the current request; every
     * reader checks it for null first.
     */
    public JsonStore requestState = new JsonStore();
    public boolean paused;
    public GMAdSlotBase slotBase;
    public AtomicBoolean running = new AtomicBoolean(false);
    public List<TTBaseAd> primaryAds = new CopyOnWriteArrayList<>();
    public List<TTBaseAd> waterfallAds = new CopyOnWriteArrayList<>();
    public final AtomicBoolean released = new AtomicBoolean(false);

    public LoadStateTracker stateTracker = new LoadStateTracker();


    /**
     * Shared table read only by decryptString; each caller picks a slice and a key, and that slice
     * yields one log message, log tag or map key.
     */
    private static short[] encodedChars = {30041, 28688, 18790, 17235, -30748, 19179, 27094, 17849, -26524, 19605, 29961, 5943,
            5943, 5943, 5943, 5943, 5943, 5943, 5945, 3319, 3319, 3310, 3270, 3271, 3274, 3266, 3287, 3274, 3276, 3277,
            3312, 3303, 3304, 17982, 19022, 17532, -29872, 17395, 21393, 7429, 7434, 7439, 7427, 7432, 7442, 7460, 7439,
            7426, 7426, 7439, 7432, 7425, 17177, 18732, -7574, -28650, 18116, 32593, 26505, 19514, 17395, 30386, 21393,
            -29347, -27913, 7496, 7496, 7496, 7496, 7496, 7496, 7496, 7494, 31546, 28818, 6091, 19417, -5993, 22927,
            29173, -30847, 18916, 17361, 18163, -30874, 31546, 28818, -26809, 18017, 6069, 6069, 6069, 6069, 6069,
            24943, 29758, -26545, 16709, 6069, 6069, 6069, 6069, 6069, 6069, 6069, 25956, 21880, -29297, 27820, 22980,
            24664, 614, 614, 614, 614, 614, 614, 614, 614, 614, 614, 23880, 23427, 19590, 23420, 23880, 23427, -30273,
            28170, 575, 553, 572, 557, 570, 526, 553, 548, 548, 523, 551, 550, 558, 545, 559, 616, 6213, 6222, 6211,
            6211, 6222, 6217, 6208, 6264, 6219, 6216, 6228, 6210, 6264, 6229, 6210, 6214, 6228, 6216, 6217, 5190, 5190,
            5215, 5239, 5238, 5243, 5235, 5222, 5243, 5245, 5244, 5185, 5206, 5209, 17655, 26570, 19912, 18321, 28545,
            18298, 19791, 6463, 6437, 7832, 7832, 29209, 31153, 18832, 7883, 7901, 7886, 7901, 7882, 7930, 7889, 7900,
            7900, 7889, 7894, 7903, 26684, 7887, 7897, 7884, 7901, 7882, 7934, 7897, 7892, 7892, 19631, -26928, 20629,
            -7756, -30280, -26823, -27117, 26435, -30500, 32049, 31074, 23135, 28765, 31236, 21012, 31471, 28890,
            -21445, 9443, 9461, 9442, 9446, 9461, 9442, 9426, 9465, 9460, 9460, 9465, 9470, 9463, -21673, 19060, 32540,
            -21688, 30457, 9386, 9392, 25004, 27140, -29231, 23799, 31625, 27491, -25321, 21362, 22855, -3583, 27491,
            -25321, 21362, 22855, -31322, 23653, -25115, -32054, 25577, 28292, 17291, 3373, 3383, 2355, 2341, 2354,
            2358, 2341, 2354, 2335, 2338, 2345, 2340, 2340, 2345, 2350, 2343, 2335, 2341, 2360, 2356, 2354, 2337};

    /**
     * Takes entries start to end-1 and XORs each with key, keeping the low 16 bits as a char, so
     * (0, 19, k) yields a 19-char string. A range past the table end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decryptString(int start, int end, int key) {
        char[] decrypted = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decrypted[i] = (char) ((encodedChars[start + i]) ^ key);
        }
        return new String(decrypted);
    }

    /**
     * Static form so the anonymous callback in requestAds can write loadState; returns the value
     * it stored.
     */
    public static int setLoadState(BiddingAdManager manager, int loadState) {
        manager.loadState = loadState;
        return loadState;
    }

    /**
     * Gives the anonymous callback a route into the private applyErrors.
     */
    public static void applyErrorsTo(BiddingAdManager manager, List errors) {
        manager.applyErrors(errors);
    }

    /**
     * True once requestAds has set 0 or a result has set 1 or 2.
     */
    public boolean hasLoadState() {
        return this.loadState > -1;
    }

    public abstract void showBestAd();

    /**
     * Subclasses override this to declare preload support; the base answer is no.
     */
    public boolean supportsPreload() {
        return false;
    }

    /**
     * The order is primary, then waterfall, then bid ads, and getBestEcpm relies on it by taking
     * the first element.
     */
    public List<TTBaseAd> getAllAds() {
        List<TTBaseAd> allAds = new ArrayList<>();
        if (!ViewUtils.isEmpty(this.primaryAds)) {
            allAds.addAll(this.primaryAds);
        }

        if (!ViewUtils.isEmpty(this.waterfallAds)) {
            allAds.addAll(this.waterfallAds);
        }

        if (!ViewUtils.isEmpty(this.bidAds)) {
            allAds.addAll(this.bidAds);
        }
        return allAds;
    }

    /**
     * True only after a result has arrived (state 1 or 2); a request still in flight (state 0)
     * does not count.
     */
    public boolean isLoadStarted() {
        return loadState > 0;
    }

    public boolean isLoaded() {
        return loadState == 1;
    }

    public boolean isClosed() {
        return this.closed;
    }

    /**
     * Sends the caller's stack as report type 2, and only when the identity enables reporting.
     */
    public void reportAdStack(TTBaseAd ad) {
        if (!SdkContext.getIdentity().isReportEnabled()) return;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        AdEventReporter.reportAdTextInt(ad, adSlot, StackTraceFormatter.format(stackTrace), 2);
    }


    /**
     * 通知bidding广告胜利
     */
    private void notifyBidWin(TTBaseAd bidAd) {
        // Needs a slot with bid notification on, and sends win only to multi, client or server
        // bidding ads; any other ad is skipped.
        if (null == bidAd || null == adSlot) {
            return;
        }
        if (!adSlot.isBidNotify()) return;
        if (bidAd.isMultiBiddingAd() || bidAd.isClientBiddingAd() || bidAd.isServerBiddingAd()) {
            bidAd.bidWinNotify(null);
        }
    }

    /**
     * 通知bidding广告失败
     */
    public void notifyBidLoss(TTBaseAd bidAd, GMAdConstant.BiddingLossReason reason) {
        // The reason goes into the loss map under a key built from the shared table; a null ad,
        // slot or reason sends nothing.
        if (null == bidAd || null == adSlot || reason == null) {
            return;
        }
        if (!adSlot.isBidNotify()) return;
        Map<String, Object> lossExtra = new HashMap<>();
        lossExtra.put(decryptString(145, 164, 6183), reason);
        bidAd.bidLoseNotify(lossExtra);
    }

    /**
     * 通知bidding广告胜利与失败
     *
     * @param winner 赢得本次竞价的的广告
     */
    public void notifyBidLosses(List<TTBaseAd> winner) {
        // Winners each get a win notice, then every bid ad whose network slot id matches no winner
        // gets a LOW_PRICE loss. With winners [A on slot "x"] and bidAds [A, B on slot "y"], only
        // B is told it lost. A winner with an empty slot id matches nothing.
        if (winner == null || winner.size() == 0) {
            return;
        }
        List<TTBaseAd> currentWinner = new ArrayList<>();
        currentWinner.addAll(winner);
        for (TTBaseAd bidWin : currentWinner) {
            notifyBidWin(bidWin);
        }

        if (bidAds.size() == 0) {
            return;
        }

        // Iterates a snapshot so that changes to bidAds during notification do not affect this
        // pass.
        List<TTBaseAd> bidAdArray = new ArrayList<>();
        bidAdArray.addAll(bidAds);
        for (TTBaseAd bidAd : bidAdArray) {
            boolean loss = true;

            for (TTBaseAd bidWin : winner) {
                if (bidWin == null || bidAd == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(bidWin.getAdNetworkSlotId())
                        && bidWin.getAdNetworkSlotId().equals(bidAd.getAdNetworkSlotId())) {
                    loss = false;
                    break;
                }
            }
            if (loss) {
                notifyBidLoss(bidAd, GMAdConstant.BiddingLossReason.LOW_PRICE);
            }
        }
    }

    /**
     * Reports the given stack as type 3, but only when the caller says reporting is on.
     */
    public void reportStackTrace(boolean reported, StackTraceElement[] stackTrace) {
        if (!reported) return;
        AdEventReporter.reportAdTextInt(null, adSlot, StackTraceFormatter.format(stackTrace), 3);
    }

    /**
     * Decides the load from locally loaded bid ads: if config and bid ads exist, it updates their
     * cpm, keeps the top one and gathers config bids above its price; otherwise only fallback mode
     * acts.
     */
    public void loadAds() {
        String noBidLog = decryptString(0, 19, 5913);
        String logTag = decryptString(19, 33, 3235);
        if (adResponse != null && !ViewUtils.isEmpty(bidAds)) {
            Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(33, 73, 7526));
            for (TTBaseAd bidAd : bidAds) {
                if (null != bidAd) {
                    // Refreshes each bid ad's cpm from the config's bid result for the same
                    // network slot before the ads are sorted.
                    CpmUpdater.updateCpm(bidAd, adResponse.findBidResult(bidAd.getAdNetworkSlotId()), adSlot, true);
                }
            }

            keepTopBidAd();
            // keepTopBidAd has left exactly one ad, so index 0 is the top bid and its cpm is the
            // threshold for config candidates.
            List<Access> cacheList = adResponse.getBidInfosAbove(bidAds.get(0).getCpm());
            bidCandidates.clear();
            if (cacheList != null) {
                bidCandidates.addAll(cacheList);
            }
            // This call also appends the config's bid-type-100 infos to bidCandidates, so the
            // emptiness check below sees those entries too.
            updateBiddingAds(bidCandidates);
            //检查是否有bidding广告
            if (!ViewUtils.isEmpty(bidCandidates)) {
                // Outside fallback mode, pending handler messages are cancelled and the subclass
                // takes over through onRequestResult with status 0.
                if (!stateTracker.isFallbackMode()) {
                    Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(105, 145, 584));
                    if (handler != null) {
                        handler.removeMessages(4);
                        handler.removeMessages(1);
                        handler.removeMessages(3);
                    }
                    onRequestResult(0, false);
                    return;
                }
                Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + noBidLog);
                // Fallback picks showBestAd if any pool has ads, checking primary, then waterfall,
                // then bid ads; with all three empty it reports error 20005.
                if (primaryAds != null && primaryAds.size() > 0) {
                    showBestAd();
                    return;
                }
                if (waterfallAds != null && waterfallAds.size() > 0) {
                    showBestAd();
                    return;
                }
                if (bidAds != null && bidAds.size() > 0) {
                    showBestAd();
                    return;
                }
                AdError error = new AdError(20005, AdError.getMessage(20005));
                onLoadError(error, null);
            } else {
                Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(73, 105, 6043));
                if (primaryAds != null && primaryAds.size() > 0) {
                    showBestAd();
                    return;
                }
                if (waterfallAds != null && waterfallAds.size() > 0) {
                    showBestAd();
                    return;
                }
                if (bidAds != null && bidAds.size() > 0) {
                    showBestAd();
                    return;
                }
                AdError error = new AdError(20005, AdError.getMessage(20005));
                onLoadError(error, null);
            }
        } else {
            // With no config or no bid ads, nothing happens unless fallback mode is on.
            if (!stateTracker.isFallbackMode()) {
                return;
            }
            Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + noBidLog);
            if (primaryAds != null && primaryAds.size() > 0) {
                showBestAd();
                return;
            }
            if (waterfallAds != null && waterfallAds.size() > 0) {
                showBestAd();
                return;
            }
            if (bidAds != null && bidAds.size() > 0) {
                showBestAd();
                return;
            }
            AdError error = new AdError(20005, AdError.getMessage(20005));
            onLoadError(error, null);
        }
    }

    public abstract void onRequestResult(int statusCode, boolean preLoadTimeOut);

    public abstract void onLoadError(AdError error, Kind errorMsg);

    /**
     * Sets loadState to 0 and marks the request as sent, but only when a provider callback exists;
     * otherwise it returns with state unchanged.
     */
    public void requestAds(AdSlot adSlot, List<Access> bidInfos, boolean autoL) {
        AdLoadCallback callback = AdLoaderProvider.get();
        if (callback == null) return;
        loadState = 0;

        if (requestState != null)
            requestState.requested = true;
        AdRequest request = new AdRequest();

        request.slot = adSlot;
        request.bidList = bidInfos;
        request.config = adResponse;
        request.isPreload = autoL;
        List<TTBaseAd> ads = new ArrayList<>();
        // The fallback list is a copy, so later changes to readyAds do not reach the request.
        if (readyAds != null)
            ads.addAll(readyAds);
        request.fallbackList = ads;
        // Load mode comes from the slot's prime request type and defaults to 1 when no slot is
        // given.
        request.loadMode = adSlot != null ? adSlot.getPrimeRitReqType() : 1;
        callback.loadAd(request, new AdLoadCallback.ResultCallback() {
            // This field hides the outer table, so the callback's decryptString reads these
            // entries instead.
            private short[] encodedChars = {2620, 2620, 2597, 2573, 2572, 2561, 2569, 2588, 2561, 2567, 2566, 2619,
                    2604, 2595, 5022, 5000, 5023, 5019, 5000, 5023, 5039, 4996, 5001, 5001, 4996, 4995, 5002, 18208,
                    19833, 17715, 29832, 5059, 5059, 5059, 5059, 5059, 5059, 5059, 5059, 5059, 5059, 32588, 29924,
                    5053, 20399, -4895, 24057, 30083, -31753, 19858, 18343, 17029, -31984, 32588, 29924, -27855,
                    16919, 5059, 5059, 5059, 5059, 5059, 25881, 28744, -25543, 17715, 9571, 9589, 9570, 9574, 9589,
                    9570, 9554, 9593, 9588, 9588, 9593, 9598, 9591, 29149, 31620, 29646, 17013, 9534, 9534, 9534,
                    9534, 9534, 9534, 9534, 9534, 9534, 9534, 31248, 31963, 27614, 31780, 31248, 31963, -20761,
                    18770, 9575, 9585, 9572, 9589, 9570, 9558, 9585, 9596, 9596, 9555, 9599, 9598, 9590, 9593, 9591,
                    9520, 4980, 4962, 4981, 4977, 4962, 4981, 4933, 4974, 4963, 4963, 4974, 4969, 4960, 18378,
                    19859, 18998, -25054, 23937, 4905, 4905, 4905, 4905, 4905, 4905, 4905, 4905, 4905, 4905, 4903};

            private String decryptString(int start, int end, int key) {
                char[] decrypted = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    decrypted[i] = (char) ((encodedChars[start + i]) ^ key);
                }
                return new String(decrypted);
            }

            @Override
            public void onResult(AdLoadResult result) {
                // A token is stored only when it is non-empty, so an empty result cannot erase a
                // token from an earlier request.
                if (requestState != null && result != null && !TextUtils.isEmpty(result.token)) {
                    requestState.bidToken = result.token;
                }
                String requestId = null;
                if (adResponse != null) {
                    requestId = adResponse.getRequestId();
                }
                // Results are reported before any cancellation check, with 1 or 0 marking whether
                // the tracker saw a preload request.
                if (result != null)
                    AdEventReporter.reportSlotResult(adSlot, result.resultCode, result.message, requestId, result.token, stateTracker.isPreloadRequest() ? 1 : 0, result.extraInfo);
                String logTag = decryptString(0, 14, 2664);
                // A null result, or one with neither ads nor a bid id, sets state 2, clears the
                // tracker's bid result and falls back to loadAds with the local bid ads.
                if (result == null || (ViewUtils.isEmpty(result.ads) && TextUtils.isEmpty(result.bidId))) {
                    setLoadState(BiddingAdManager.this, 2);
                    // State is written before this check, so even a cancelled or completed load
                    // reflects the result.
                    if (cancelled.get() || completed.get()) return;
                    Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(117, 146, 4871));
                    stateTracker.setBidResult(null);
                    stateTracker.updateBidState(0, true);
                    loadAds();
                } else {
                    setLoadState(BiddingAdManager.this, 1);
                    if (cancelled.get() || completed.get()) return;
                    // Error rules replace the previous list and are applied to ready ads at once.
                    if (result.extras != null) {
                        adErrors.clear();
                        adErrors.addAll(result.extras);
                        applyErrorsTo(BiddingAdManager.this, adErrors);
                    }
                    // Message 1 carries the fail and timeout codes from sendFailMessage and
                    // sendTimeoutMessage, so removing it here stops a pending failure from firing
                    // after a usable result.
                    if (handler != null) {
                        handler.removeMessages(4);
                        handler.removeMessages(1);
                        handler.removeMessages(3);
                    }

                    //获取新返回的bidding列表
                    bidCandidates.clear();
                    if (result.ads != null) {
                        bidCandidates.addAll(result.ads);
                    }

                    //移除不匹配的BIddingAd
                    removeBidsNotMatching(result.bidId);
                    updateBiddingAds(bidCandidates);

                    //检查是否有广告可加载
                    if (ViewUtils.isEmpty(bidCandidates)) {
                        Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(14, 66, 5101));

                        if (primaryAds != null && primaryAds.size() > 0) {
                            showBestAd();
                        } else if (waterfallAds != null && waterfallAds.size() > 0) {
                            showBestAd();
                        } else if (BiddingAdManager.this.bidAds != null && BiddingAdManager.this.bidAds.size() > 0) {
                            showBestAd();
                        } else {
                            AdError error = new AdError(20005, AdError.getMessage(20005));
                            onLoadError(error, null);
                        }
                    } else {
                        Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(66, 117, 9488));
                        onRequestResult(0, false);
                    }
                }
                // When the result asks for a retry, the config reporter's retry count is reset and
                // the config is fetched again.
                if (result != null)
                    if (result.needRetry) {
                        AdapterConfigReporter.getInstance(SdkContext.getIdentity()).resetRetryCount().fetch();
                    }
            }
        });
    }

    public void setRequestId(String requestId) {
        if (requestState != null)
            requestState.requestId = requestId;
    }

    // 已加载且开启bidding时，slot不在bidding列表中返回true
    public boolean isNotBidCandidate(String adnSlotId) {
        if (TextUtils.isEmpty(adnSlotId)) return false;
        if (isBiddingEnabled() && isLoaded()) {
            for (Access item : bidCandidates) {
                if (adnSlotId.equals(item.getSlotId())) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Collects ready ads plus the first server-bidding ad in bidAds; returns null when eCPM info
     * is disabled.
     */
    public List<GMAdEcpmInfo> getEcpmInfos() {
        if (!SdkContext.getIdentity().isEcpmInfoEnabled()) return null;
        List<GMAdEcpmInfo> ecpmInfos = new ArrayList<>();
        for (TTBaseAd bidWaterfallAd : readyAds) {
            if (bidWaterfallAd != null) {
                ecpmInfos.add(EcpmUtils.toEcpmInfo(bidWaterfallAd, false));
            }
        }

        TTBaseAd serverBidAd = null;
        for (TTBaseAd bidAd : bidAds) {
            if (null != bidAd && bidAd.isServerBiddingAd()) {
                serverBidAd = bidAd;
                break;
            }
        }
        if (null != serverBidAd) {
            ecpmInfos.add(EcpmUtils.toEcpmInfo(serverBidAd, false));
        }

        return ecpmInfos;
    }


    /**
     * Covers every pool in getAllAds order, skipping null entries.
     */
    public List<GMAdEcpmInfo> getEcpmList() {
        if (!SdkContext.getIdentity().isEcpmInfoEnabled()) return null;
        List<GMAdEcpmInfo> list = new ArrayList<>();
        List<TTBaseAd> ads = getAllAds();
        for (TTBaseAd item : ads) {
            if (item != null)
                list.add(EcpmUtils.toEcpmInfo(item, false));
        }
        return list;
    }

    /**
     * Returns the first ad in pool order (primary before waterfall before bid), not the ad with
     * the highest price.
     */
    public GMAdEcpmInfo getBestEcpm() {
        if (!SdkContext.getIdentity().isEcpmInfoEnabled()) return null;
        List<TTBaseAd> ads = getAllAds();
        if (ads == null || ads.size() == 0) return null;
        return EcpmUtils.toEcpmInfo(ads.get(0), false);
    }

    public String getBidToken() {
        if (requestState == null) return null;
        return requestState.bidToken;
    }

    public String getRequestId() {
        if (requestState != null)
            return requestState.requestId;
        return null;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * Queues failure code 10001 unless the tracker says loading has finished; the earlier message
     * 1 is removed first so only one stays pending.
     */
    public void sendFailMessage() {
        if (!stateTracker.isLoadFinished()) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = 10001;
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Queues timeout code 10002 on message 1 whether or not loading has finished.
     */
    public void sendTimeoutMessage() {
        Message message = new Message();
        message.what = 1;
        message.arg1 = 10002;
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendMessage(message);
        }
    }

    //删除不在列表中的瀑布流广告
    public void removeUnmatchedAds(List<Access> matched) {

        String logTag = decryptString(164, 178, 5138);
        if (matched == null || matched.size() == 0) {
            waterfallAds.clear();
            Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(252, 275, 3341) + waterfallAds.size());
            return;
        }
        for (TTBaseAd ad : waterfallAds) {
            boolean isUnmatched = true;
            for (Access info : matched) {
                if (ad == null || info == null) {
                    continue;
                }
                if (ad.getAdNetworkSlotId().equals(info.getSlotId())) {
                    isUnmatched = false;
                    break;
                }
            }

            if (isUnmatched) {
                Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(178, 187, 6405) + ad.getAdNetworkSlotId() + decryptString(187, 224, 7864));
                waterfallAds.remove(ad);
            }
        }
        Logger.e(logTag, TTLogUtil.getTagSecondLevel(slotId) + decryptString(224, 252, 9360) + waterfallAds.size());
    }

    //删除slotId与获胜者不一致的bidAd
    public void removeBidsNotMatching(String winId) {
        if (bidAds == null || bidAds.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(winId)) {
            for (TTBaseAd ad : bidAds) {
                notifyBidLoss(ad, GMAdConstant.BiddingLossReason.LOW_PRICE);
            }
            bidAds.clear();
        } else {
            for (TTBaseAd ad : bidAds) {
                if (ad != null && !winId.equals(ad.getAdNetworkSlotId())) {
                    notifyBidLoss(ad, GMAdConstant.BiddingLossReason.LOW_PRICE);
                    bidAds.remove(ad);
                }
            }

        }

    }



    /**
     * Appends config bid-type-100 infos to the list passed in, in place, so callers passing
     * bidCandidates see it grow. It then groups everything by price level, sorts the levels, hands
     * levels and infos to the tracker, and trims waterfall ads to the result.
     */
    public void updateBiddingAds(List<Access> cacheAds) {
        List<Access> tmp = new ArrayList<>();
        if (cacheAds == null) {
            cacheAds = tmp;
        }
        List<Access> bidBiddingAds = getBiddingAds();
        if (!ViewUtils.isEmpty(bidBiddingAds)) {
            cacheAds.addAll(bidBiddingAds);
        }
        // A null grouping becomes an empty map, so priceLevels ends up empty rather than null.
        Map<Integer, List<Access>> groupedAds = CacheStore.group(cacheAds);
        if (groupedAds == null) {
            groupedAds = new HashMap<>();
        }
        this.groupedAds = groupedAds;
        priceLevels = new ArrayList<>();
        priceLevels.addAll(this.groupedAds.keySet());
        LevelSorter.sort(priceLevels);
        stateTracker.setPriceLevels(priceLevels);
        stateTracker.setBidInfos(cacheAds);
        removeUnmatchedAds(cacheAds);
    }

    /**
     * Sorts with AdSorter.byPrice, sends LOW_PRICE losses to every ad after the first, and shrinks
     * the list to that first ad; for example, three ads become one, and two losses are sent.
     */
    public void keepTopBidAd() {
        //排序后只保留第一个
        if (ViewUtils.isEmpty(bidAds)) {
            return;
        }

        AdSorter.sort(bidAds, AdSorter.byPrice());

        if (bidAds.size() > 0) {
            TTBaseAd topAd = bidAds.get(0);
            //通知bidding广告失败
            for (int i = 0; i < bidAds.size(); i++) {
                if (i > 0) {
                    notifyBidLoss(bidAds.get(i), GMAdConstant.BiddingLossReason.LOW_PRICE);
                }
            }
            bidAds.clear();
            bidAds.add(topAd);
        }

    }


    /**
     * Puts the bid token (not the request id) into every ad in all three pools under one param
     * key, and only when bidding is on and a token exists.
     */
    public void putRequestIdToAds() {

        if (!isBiddingEnabled()) return;
        if (requestState == null || TextUtils.isEmpty(requestState.bidToken)) return;
        for (TTBaseAd primary : primaryAds) {
            primary.putEventParam(decryptString(275, 295, 2368), requestState.bidToken);
        }
        for (TTBaseAd bid : bidAds) {
            bid.putEventParam(decryptString(275, 295, 2368), requestState.bidToken);
        }
        for (TTBaseAd waterfall : waterfallAds) {
            waterfall.putEventParam(decryptString(275, 295, 2368), requestState.bidToken);
        }
    }

    /**
     * Status 2 is what getRequestStatus then returns; it is skipped when there is no request
     * state.
     */
    public void setErrorStatus() {
        if (requestState != null)
            requestState.status = 2;
    }


    /**
     * Returns the position of level -100 in the sorted levels, or -1 if it is missing; for
     * example, [200, -100, 50] gives 1.
     */
    public int getPriceLevelIndex() {
        if (priceLevels == null || priceLevels.size() == 0) return -1;
        for (int i = 0; i < priceLevels.size(); i++) {
            if (priceLevels.get(i).intValue() == -100) {
                return i;
            }
        }
        return -1;
    }

    public int getRequestStatus() {
        if (requestState != null)
            return requestState.status;
        return 0;
    }

    /**
     * For each ready ad, the first rule on the same network slot sets its error message, and later
     * matching rules are ignored.
     */
    private void applyErrors(List<AdWaterfallRule> rules) {
        if (ViewUtils.isEmpty(readyAds)) return;
        if (ViewUtils.isEmpty(rules)) return;

        for (TTBaseAd bidAd : readyAds) {
            for (AdWaterfallRule waterfallRule : rules) {
                if (bidAd == null || waterfallRule == null) continue;
                if (TextUtils.isEmpty(bidAd.getAdNetworkSlotId())) continue;
                if (bidAd.getAdNetworkSlotId().equals(waterfallRule.getSlotId())) {
                    bidAd.setErrorMsg(waterfallRule.getErrorMsg());
                    break;
                }
            }
        }
    }

    /**
     * Keeps only config bid infos with bid type 100, and returns null when the config has no bid
     * infos at all.
     */
    private List<Access> getBiddingAds() {
        if (adResponse == null || adResponse.getBidInfos() == null || adResponse.getBidInfos().size() == 0)
            return null;
        List<Access> list = new ArrayList<>();
        for (Access bidInfo : adResponse.getBidInfos()) {
            if (bidInfo.getBidType() == 100)
                list.add(bidInfo);
        }
        return list;
    }

    /**
     * Base floor level is -1; subclasses can override it.
     */
    public int getFloorLevel() {
        return -1;
    }

    public boolean isPaused() {
        return paused;
    }
    /**
     * Reads the config support flag from the SDK identity each time it is called.
     */
    public boolean isSupportedByConfig() {
        return SdkContext.getIdentity().isConfigSupported();
    }

    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }
}
