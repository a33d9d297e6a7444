package ads.mediation.bidding;

import java.util.Collections;
import java.util.List;

/**
 * Sorts BiddingAdManager's price levels (the load layers) ascending, so the first layer loads
 * first.
 */
public final class LevelSorter {
    private LevelSorter() {
    }

    public static void sort(List<Integer> levels) {
        if (levels != null) {
            Collections.sort(levels);
        }
    }
}
