package bidding.try19;

/**
 * The detail of a bidding response (AdRequestManager parses it; AdLoader reads the winner from it;
 * Access keeps it for the price).
 */
public class AdResponseDetail {
    // The response's type of the winner: 2 names a bid info of the config (read as getAdType).
    public int priority;
    public String slotId;
    public String placement;
    public String channel;
    public String appId;
    public String appKey;
    // The winner's adn slot id (read as getBidId).
    public String title;
    // The win and loss notice URLs (read as getWinCallback and getFailCallback).
    public String unitId;
    public String extraInfo;
    // The response carries no price and no rate: Access reads them as absent (-1).
    public String price;
    public String rate;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getAdType() {
        return priority;
    }

    public String getBidId() {
        return title;
    }

    public String getWinCallback() {
        return unitId;
    }

    public String getFailCallback() {
        return extraInfo;
    }

    public String getPrice() {
        return price;
    }

    public String getRate() {
        return rate;
    }
}
