package mediation.sdk.core.base.bidding;

import bidding.mediation.core.settings.model.Access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the bid infos of a waterfall into its load layers, keyed by load sort (BiddingAdManager
 * sorts the keys into its price levels).
 */
public final class CacheStore {
    private CacheStore() {
    }

    // Null entries are skipped; a null list gives null.
    public static Map<Integer, List<Access>> group(List<Access> bidInfos) {
        if (bidInfos == null) {
            return null;
        }
        Map<Integer, List<Access>> groups = new HashMap<>();
        for (Access bidInfo : bidInfos) {
            if (bidInfo == null) {
                continue;
            }
            List<Access> layer = groups.get(bidInfo.getLoadSort());
            if (layer == null) {
                layer = new ArrayList<>();
                groups.put(bidInfo.getLoadSort(), layer);
            }
            layer.add(bidInfo);
        }
        return groups;
    }
}
