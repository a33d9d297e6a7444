package sdk.internal.core.base.request;

import android.content.Context;

import ads.mediation.bidding.BiddingAdManager;
import bidding.mediation.core.settings.model.Access;
import mediation.core.internal.ads.stats.counter.AdStatCache;

import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A slot's load (BiddingAdManager) with what its show needs (AdShowController): the ad on show
 * (J) and whether one was shown (I), the callbacks handed to it (F, G), the ads taken from the
 * reuse cache and those waiting, and the slot's show scene.
 */
public abstract class AdLoadRequestCore extends BiddingAdManager {
    public final Context context;
    public TTBaseAd J;
    public boolean I;
    public TTBaseAd.AdapterCallback F;
    public TTBaseAd.RewardPlayAgainCallback G;
    public List<TTBaseAd> cachedAds = new CopyOnWriteArrayList<>();
    public List<TTBaseAd> pendingAds = new CopyOnWriteArrayList<>();
    // What the reuse cache and the frequency control key this load's shows by.
    public String placementKey;
    public String sceneTag;
    public int bidCount;
    public int flags;
    public long loadTime;

    public AdLoadRequestCore(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public String getSceneTag() {
        return sceneTag;
    }

    // An ad taken from the reuse cache joins the cached ads of this load.
    public void markSelected(TTBaseAd ad) {
        if (ad != null && !cachedAds.contains(ad)) {
            cachedAds.add(ad);
        }
    }

    // The loaded ads by network name; the first ad of a network wins.
    public HashMap<String, TTBaseAd> buildAdMap(List<TTBaseAd> ads) {
        HashMap<String, TTBaseAd> map = new HashMap<>();
        if (ads != null) {
            for (TTBaseAd ad : ads) {
                if (ad != null && !map.containsKey(ad.getAdNetWorkName())) {
                    map.put(ad.getAdNetWorkName(), ad);
                }
            }
        }
        return map;
    }

    public List<TTBaseAd> getAds() {
        return getAllAds();
    }

    public List<Access> getBidInfos() {
        return new ArrayList<>(bidCandidates);
    }

    // Keeps an ad that allows reuse in the reuse cache of this slot, under its network.
    public void a(TTBaseAd ad, String adnSlotId) {
        if (ad != null) {
            AdStatCache.getInstance().putReuseAd(slotId, ad.getAdNetWorkName(), ad);
        }
    }

    // The shown ads won: the other bid ads are told they lost.
    public void a(List<TTBaseAd> shownAds) {
        notifyBidLosses(shownAds);
    }
}
