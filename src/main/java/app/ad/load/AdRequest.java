package app.ad.load;

import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;

/**
 * What AdLoader hands to AdRequestManager.loadAds, in its order: the slot, the bid infos, the ads
 * already loaded, the slot's config, the request type and the timeout-scene flag.
 */
public class AdRequest {
    public AdSlot slot;
    public List<Access> bidList;
    public List<TTBaseAd> fallbackList;
    public AdConfig config;
    public int loadMode;
    public boolean isPreload;
}
