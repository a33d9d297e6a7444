package bidding.try19;

/**
 * One rule of a bidding response (AdRequestManager parses them): the adn slot it is about and the
 * message an ad of that slot carries (BiddingAdManager.applyErrors).
 */
public class AdWaterfallRule {
    public String adnName;
    // The adn slot id the rule is about (read as getSlotId).
    public String ruleId;
    public int priority;
    public int limit;
    public String placement;
    // The message handed to the ad of that slot (read as getErrorMsg).
    public String extraInfo;

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSlotId() {
        return ruleId;
    }

    public String getErrorMsg() {
        return extraInfo;
    }
}
