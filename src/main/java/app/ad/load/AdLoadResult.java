package app.ad.load;

import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdWaterfallRule;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * The answer of AdLoader: the result code (1-7, see AdLoader), the winning adn slot id, the bid
 * infos to load, the response's message, retry flag and rules, the time taken and the error.
 */
public class AdLoadResult {
    public int resultCode;
    public String bidId;
    public List<Access> ads;
    public String message;
    public boolean needRetry;
    public List<AdWaterfallRule> extras;
    public long duration;
    public AdError error;
    // The response carries no token and no extra info: both stay null.
    public String token;
    public String extraInfo;
}
