package ad.preload;

import android.content.Context;

import app.settings.SdkContext;
import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * The preload of one slot (AdPreloadManager.requestAd starts it): it takes the bid infos of the
 * slot's config and records for each the outcome of its network. No ad network is linked into the
 * app (the mediation SDK is a stand-in), so each bid is recorded as a load error; then
 * AdPreloadManager is told that the load finished.
 */
public class Kind extends CacheStore {
    public final Context context;
    public final String slotId;
    private final List<Access> bidInfos = new ArrayList<>();

    public Kind(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    @Override
    public int getType() {
        return 2;
    }

    // Every bid info of the slot is preloaded.
    public int getPreloadCount() {
        return bidInfos.size();
    }

    @Override
    public List<Access> getBidInfos() {
        return bidInfos;
    }

    @Override
    public void load(AdSlot adSlot) {
        AdPreloadManager manager = AdPreloadManager.getInstance();
        AdConfig config = SdkContext.getIdentity().getAppConfig(slotId);
        if (config != null && config.getBidInfos() != null) {
            bidInfos.addAll(config.getBidInfos());
        }
        Long expireTime = manager.getExpireTime(slotId);
        for (Access bidInfo : bidInfos) {
            manager.putLoadError(slotId, bidInfo.getAdnName(), expireTime != null ? expireTime : 0L,
                    new AdError(20005, AdError.getMessage(20005)));
        }
        manager.checkLoadedAds(slotId, adSlot);
    }
}
