package bidding.try19;

import bidding.mediation.core.settings.model.Access;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad slot of the config: its name (the slot id the config is kept under), its app, type and
 * timings, and the bids (networks) it loads from.
 */
public class AdConfig {
    private String name;
    private String appId;
    private String appKey;
    private String placementId;
    private String extraInfo;
    private double ratio;
    private long timeoutMillis;
    private int adType;
    private int version;
    private long requestTimeout;
    private long waitTimeout;
    private long bidTimeout;
    private long showInterval;
    private long cacheDuration;
    private int showCount;
    private int retryLimit;
    private int sortOrder;
    private int mode;
    private double maxLoad;
    private boolean primary;
    private boolean backup;
    private List<Access> bidInfos;

    /** A copy with the same values; its bid list is a new list of the same bids. */
    public AdConfig copy() {
        AdConfig copy = new AdConfig();
        copy.name = name;
        copy.appId = appId;
        copy.appKey = appKey;
        copy.placementId = placementId;
        copy.extraInfo = extraInfo;
        copy.ratio = ratio;
        copy.timeoutMillis = timeoutMillis;
        copy.adType = adType;
        copy.version = version;
        copy.requestTimeout = requestTimeout;
        copy.waitTimeout = waitTimeout;
        copy.bidTimeout = bidTimeout;
        copy.showInterval = showInterval;
        copy.cacheDuration = cacheDuration;
        copy.showCount = showCount;
        copy.retryLimit = retryLimit;
        copy.sortOrder = sortOrder;
        copy.mode = mode;
        copy.maxLoad = maxLoad;
        copy.primary = primary;
        copy.backup = backup;
        copy.bidInfos = bidInfos == null ? null : new ArrayList<>(bidInfos);
        return copy;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The slot id is the slot's name in the config. */
    public String getSlotId() {
        return name;
    }

    public String getSlotName() {
        return name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacement() {
        return placementId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The slot's extra info is its test settings (a JSON text). */
    public String getAbTestConfig() {
        return extraInfo;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** The slot config's version. */
    public int getAppVersion() {
        return version;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public void setWaitTimeout(long waitTimeout) {
        this.waitTimeout = waitTimeout;
    }

    public void setBidTimeout(long bidTimeout) {
        this.bidTimeout = bidTimeout;
    }

    public void setShowInterval(long showInterval) {
        this.showInterval = showInterval;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** The slot's priority (AdPreloadManager preloads at 2): the value setShowCount was given. */
    public int getPriority() {
        return showCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMaxLoad(double maxLoad) {
        this.maxLoad = maxLoad;
    }

    public double getMaxLoad() {
        return maxLoad;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public void setBidInfos(List<Access> bidInfos) {
        this.bidInfos = bidInfos;
    }

    public List<Access> getBidInfos() {
        return bidInfos;
    }

    /** The first bid of the network given by name (as AdConfigFilter picks it), or null. */
    public Access findBidInfo(String adnName) {
        if (bidInfos == null || adnName == null) {
            return null;
        }
        for (Access bid : bidInfos) {
            if (adnName.equals(bid.getAdnName())) {
                return bid;
            }
        }
        return null;
    }

    // used by the mediation loop: what a bidding request says of the slot (AdRequestManager). The
    // request type is the config's mode; the config gives no platform and no network type.
    private int platform;
    private int networkType;

    public int getRequestType() {
        return mode;
    }

    public int getPlatform() {
        return platform;
    }

    public int getNetworkType() {
        return networkType;
    }
}
