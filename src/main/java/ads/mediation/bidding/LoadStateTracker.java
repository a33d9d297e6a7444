package ads.mediation.bidding;

import app.ad.load.AdLoadResult;
import bidding.mediation.core.settings.model.Access;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a BiddingAdManager load stands: the bidding answer (null when bidding gave none), the bid
 * state and whether the bidding step is done, the price levels and bid infos of the waterfall, and
 * whether the load is a preload.
 */
public class LoadStateTracker {
    private AdLoadResult bidResult;
    private int bidState;
    private boolean loadFinished;
    private boolean preloadRequest;
    private final List<Integer> priceLevels = new ArrayList<>();
    private final List<Access> bidInfos = new ArrayList<>();

    public void setBidResult(AdLoadResult bidResult) {
        this.bidResult = bidResult;
    }

    public void updateBidState(int bidState, boolean finished) {
        this.bidState = bidState;
        this.loadFinished = finished;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    // Bidding is done without an answer: the waterfall's own ads are the fallback.
    public boolean isFallbackMode() {
        return loadFinished && bidResult == null;
    }

    public boolean isPreloadRequest() {
        return preloadRequest;
    }

    public void setPriceLevels(List<Integer> levels) {
        priceLevels.clear();
        if (levels != null) {
            priceLevels.addAll(levels);
        }
    }

    public void setBidInfos(List<Access> infos) {
        bidInfos.clear();
        if (infos != null) {
            bidInfos.addAll(infos);
        }
    }
}
