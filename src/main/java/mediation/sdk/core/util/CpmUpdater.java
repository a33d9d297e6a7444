/*
 * Sets a multi-bidding ad's CPM from the bid info's params map, using the ad's level tag as the
 * key. The CPM falls back to 0 whenever the tag, map, entry or number is missing or cannot be
 * parsed. Ads that are null or not multi-bidding are left untouched.
 */
package mediation.sdk.core.util;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import bidding.mediation.core.settings.model.Access;
import app.ads.report.AdEventReporter;

import java.util.Map;

public class CpmUpdater {
    public static void updateCpm(TTBaseAd tTBaseAd, Access adBidInfo, AdSlot adSlot, boolean z) {
        if (tTBaseAd != null) {
            if (tTBaseAd.isMultiBiddingAd()) {
                if (adBidInfo == null) {
                    tTBaseAd.setCpm(0.0d);
                    return;
                }
                String levelTag = tTBaseAd.getLevelTag();
                Map<String, String> params = adBidInfo.getParams();
                if (TextUtils.isEmpty(levelTag)) {
                    // z only controls whether the failure is reported; the CPM is zeroed either
                    // way. A null adBidInfo above is zeroed without any report.
                    if (z) {
                        AdEventReporter.reportAdLoaded(adBidInfo, adSlot, tTBaseAd, 40061, AdError.getMessage(40061));
                    }
                    tTBaseAd.setCpm(0.0d);
                } else if (params == null) {
                    if (z) {
                        AdEventReporter.reportAdLoaded(adBidInfo, adSlot, tTBaseAd, 40062, AdError.getMessage(40062));
                    }
                    tTBaseAd.setCpm(0.0d);
                } else {
                    String str = params.get(levelTag);
                    if (TextUtils.isEmpty(str)) {
                        if (z) {
                            AdEventReporter.reportAdLoaded(adBidInfo, adSlot, tTBaseAd, 40062, AdError.getMessage(40062));
                        }
                        tTBaseAd.setCpm(0.0d);
                        return;
                    }
                    try {
                        // For params {"L1": "12.5"} and level tag "L1" the CPM becomes 12.5. A
                        // value like "abc" throws NumberFormatException and gives 0 with no
                        // report.
                        tTBaseAd.setCpm(Double.valueOf(str));
                    } catch (Exception unused) {
                        tTBaseAd.setCpm(0.0d);
                    }
                }
            }
        }
    }
}
