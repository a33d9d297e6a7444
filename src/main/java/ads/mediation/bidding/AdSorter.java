package ads.mediation.bidding;

import com.bytedance.msdk.base.TTBaseAd;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts BiddingAdManager's bid ads; byPrice puts the highest price first (keepTopBidAd keeps
 * index 0).
 */
public final class AdSorter {
    private AdSorter() {
    }

    public static void sort(List<TTBaseAd> ads, Comparator<TTBaseAd> order) {
        if (ads != null && ads.size() > 1) {
            Collections.sort(ads, order);
        }
    }

    public static Comparator<TTBaseAd> byPrice() {
        return new Comparator<TTBaseAd>() {
            @Override
            public int compare(TTBaseAd a, TTBaseAd b) {
                return Double.compare(b.getCpm(), a.getCpm());
            }
        };
    }
}
