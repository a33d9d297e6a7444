package mediation.sdk.core.base.model;

import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot's config as BiddingAdManager loads it: the config with the id of the request that
 * brought it, and lookups over its bid infos.
 */
public class WaterfallConfig extends AdConfig {
    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    // The bid info of the given adn slot id, or null.
    public Access findBidResult(String adnSlotId) {
        if (getBidInfos() == null || adnSlotId == null) {
            return null;
        }
        for (Access bidInfo : getBidInfos()) {
            if (bidInfo != null && adnSlotId.equals(bidInfo.getAdnSlotId())) {
                return bidInfo;
            }
        }
        return null;
    }

    // The bid infos whose price is above the given one (the bids a loaded ad cannot beat); null
    // without bid infos.
    public List<Access> getBidInfosAbove(double cpm) {
        if (getBidInfos() == null) {
            return null;
        }
        List<Access> above = new ArrayList<>();
        for (Access bidInfo : getBidInfos()) {
            if (bidInfo != null && bidInfo.getEcpm() > cpm) {
                above.add(bidInfo);
            }
        }
        return above;
    }
}
