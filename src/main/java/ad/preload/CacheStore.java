package ad.preload;

import bidding.mediation.core.settings.model.Access;

import com.bytedance.msdk.api.AdSlot;

import java.util.List;

/**
 * A load that AdPreloadManager keeps for a slot: its type (2 is a preload), the slot's bid infos it
 * loads and the load itself.
 */
public abstract class CacheStore {
    public abstract int getType();

    public abstract void load(AdSlot adSlot);

    public abstract List<Access> getBidInfos();
}
