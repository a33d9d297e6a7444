/*
 * Holds one ad source entry from the mediation settings: identifiers, price strings, status,
 * ordering numbers, a private params map and an optional AdResponseDetail from a response. Prices
 * and ratios are stored as strings and parsed only when read; a parse failure is logged and
 * becomes 0 or -1 rather than an exception. Limit and bid floor read as 0 whenever the SdkContext
 * identity reports this id as cached. Default values, log tags and toString labels are built by
 * decode from one shared static table of shorts, so every decode call depends on that table's
 * layout.
 */
package bidding.mediation.core.settings.model;

import android.text.TextUtils;

import app.settings.SdkContext;
import bidding.try19.AdResponseDetail;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The natural order is ascending sortKey, so sorting a list of entries puts the smallest sortKey
 * first.
 */
public class Access implements Comparable<Access> {

    // 广告id
    public String id;
    // 广告名称
    public String name;
    // 所属渠道
    public String adnName;
    /**
     * Default ecpm, built from one slice of the table; it stays a string and is parsed by getEcpm
     * and getRevenue.
     */
    public String ecpm = decode(1, 2, 9996);
    /**
     * Default ratio, multiplied by the parsed ecpm in getRevenue and returned unchanged by
     * getExchangeRate.
     */
    public String bidRatio = decode(0, 1, 5955);
    /**
     * Raw value; getLimit hides it behind the cache check.
     */
    public int limit;
    // 状态
    public int status;
    // 等级
    public int level;
    // 权重
    public int weight;
    // 排位
    public int rank;
    /**
     * Also exposed as getShowSort, while sortKey serves as getLoadSort.
     */
    public int position;
    // 标签
    public String tag;
    // 位置
    public String placement;
    // 渠道类型
    public String type;

    public int priority;

    // 用于 compareTo 的排序值
    public int sortKey;

    /**
     * Read only through getBidFloorValue, which returns 0 for a cached id.
     */
    public int bidFloor;

    public int minPrice;
    /**
     * 渠道私有参数
     */
    public Map<String, String> params;

    /**
     * copy does not carry this over, so on a copy getDetailPrice and getDetailRate return -1 until
     * setDetail is called.
     */
    public AdResponseDetail detail;

    public String extraInfo;

    // The settings name no origin type and no sub ad type: both stay 0.
    public int originType;
    public int subAdType;

    @Override
    public int compareTo(Access ob) {
        // A null argument ranks below any entry; otherwise sortKeys are compared directly, e.g. 3
        // against 5 gives -1.
        if (ob == null) return 1;
        if (sortKey > ob.getSortKey())
            return 1;
        if (sortKey < ob.getSortKey())
            return -1;
        return 0;
    }

    public Access() {
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDetail(AdResponseDetail detail) {
        this.detail = detail;
    }

    public Access copy(){
        Access copyAccess = new Access();
        copyAccess.id = this.id;
        copyAccess.adnName = this.adnName;
        copyAccess.bidRatio = this.bidRatio;
        copyAccess.ecpm = this.ecpm;
        copyAccess.status = this.status;
        copyAccess.sortKey = this.sortKey;
        copyAccess.level = this.level;
        copyAccess.position = this.position;
        copyAccess.weight = this.weight;
        copyAccess.rank = this.rank;
        copyAccess.tag = this.tag;
        copyAccess.placement = this.placement;
        copyAccess.type = this.type;
        copyAccess.priority = this.priority;
        copyAccess.limit = this.limit;
        copyAccess.bidFloor = this.bidFloor;
        copyAccess.minPrice = this.minPrice;
        // A null or empty map leaves the copy's params null. A non-empty one goes into a new
        // ConcurrentHashMap, which throws NullPointerException if the source holds a null key or
        // value.
        if (this.params != null && this.params.size() > 0) {
            Map<String, String> paramsCopy = new ConcurrentHashMap<>();
            paramsCopy.putAll(this.params);
            copyAccess.params = paramsCopy;
        }
        copyAccess.extraInfo = this.extraInfo;

        return copyAccess;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setEcpm(String ecpm) {
        // Null or empty input falls back to a decoded default taken from a different slice and key
        // than the field initializer.
        if (TextUtils.isEmpty(ecpm)) {
            this.ecpm = decode(2, 3, 4365);
        } else {
            this.ecpm = ecpm;
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBidRatio(String bidRatio) {
        this.bidRatio = bidRatio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdnName() {
        return adnName;
    }

    public int getSortKey() {
        return sortKey;
    }

    public String getBidRatio() {
        return bidRatio;
    }

    public int getLimit() {
        // Reads 0 while the id is cached and the stored limit otherwise; the field itself is left
        // unchanged.
        if (SdkContext.getIdentity().isInCache(id))
            return 0;

        return limit;
    }

    public int getBidFloorValue() {
        if (SdkContext.getIdentity().isInCache(id))
            return 0;

        return bidFloor;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public double getEcpm() {
        try {
            // Null or unparsable text throws inside valueOf and ends in the catch, so "12.5" gives
            // 12.5 but "abc" gives 0 after a log line.
            return Double.valueOf(ecpm);
        } catch (Exception e) {
            Logger.e(decode(46, 61, 3276), decode(32, 46, 9225) + e.toString());
            return 0;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getWeight() {
        return weight;
    }

    public int getRank() {
        return rank;
    }

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public String getPlacement() {
        return placement;
    }


    public Map<String, String> getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    public AdResponseDetail getDetail() {
        return detail;
    }
    public double getDetailPrice() {
        // -1 marks "no usable price", which keeps it apart from a real 0; it is returned both when
        // there is no detail or price and when parsing fails.
        if (detail == null || TextUtils.isEmpty(detail.getPrice()))
            return -1d;
        try {
            return Double.valueOf(detail.getPrice());
        } catch (Exception e) {
            Logger.e(decode(241, 256, 3664), decode(210, 241, 3809) + e.toString());
            return -1d;
        }
    }

    public double getDetailRate() {
        // Same contract as getDetailPrice: -1 for no detail, an empty rate or an unparsable rate.
        if (detail == null || TextUtils.isEmpty(detail.getRate()))
            return -1d;
        try {
            return Double.valueOf(detail.getRate());
        } catch (Exception e) {
            Logger.e(decode(287, 302, 7698), decode(256, 287, 4097) + e.toString());
            return -1d;
        }
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isIdle() {
        // Status values 0 to 3 each match exactly one of these four checks; any other value, such
        // as 100, matches none of them.
        return status == 0;
    }

    public boolean isLoading() {
        return status == 1;
    }

    public boolean isSuccess() {
        return status == 2;
    }

    public boolean isFailed() {
        return status == 3;
    }

    public boolean isInCache() {
        // Delegates to the same identity cache check that zeroes getLimit and getBidFloorValue.
        return SdkContext.getIdentity().isInCache(id);
    }

    public double getRevenue() {
        try {
            // Both strings are parsed on every call, e.g. ecpm "10" with ratio "0.8" gives 8.0; if
            // either fails the whole result is 0, not a partial value.
            return Double.valueOf(ecpm) * Double.valueOf(bidRatio);
        } catch (Exception e) {
            Logger.e(decode(17, 32, 520), decode(3, 17, 2206) + e.toString());
            return 0;
        }
    }

    public boolean isValid() {
        // Accepts 0 and 100 only, so an entry whose status is 1, 2 or 3 is no longer valid;
        // isEnabled returns the same answer.
        return status == 0 || status == 100;
    }

    public int getPriority() {
        return priority;
    }

    // The id is the adn slot id; the mediation loop reads it under these names.
    public String getAdnSlotId() {
        return id;
    }

    public String getSlotId() {
        return id;
    }

    public int getLoadSort() {
        // Alias of sortKey, the same value compareTo orders by.
        return sortKey;
    }

    public int getShowSort() {
        return position;
    }

    public String getExchangeRate() {
        return bidRatio;
    }

    // The bidding type is the status (100 marks a bidding entry, see isValid).
    public int getBidType() {
        // Returns the raw status, so these values share one code space with the isIdle to isFailed
        // checks.
        return status;
    }

    public boolean isEnabled() {
        return isValid();
    }

    public int getOriginType() {
        return originType;
    }

    public int getSubAdType() {
        return subAdType;
    }

    @Override
    public String toString() {
        // Each label is a decoded slice placed before its field; only id, name, adnName, bidRatio,
        // ecpm, status, sortKey and level appear.
        return decode(61, 93, 22064) + id + '\'' +
                decode(93, 117, 24452) + name + '\'' +
                decode(117, 137, 18522) + adnName + '\'' +
                decode(137, 153, 18874) + bidRatio +
                decode(153, 165, 18549) + ecpm +
                decode(165, 186, 18795) + status +
                decode(186, 198, 29344) + sortKey +
                decode(198, 210, 19026) + level +
                '}';
    }
    /**
     * Every decode call names a [start, end) slice of this array plus its own key. Inserting or
     * removing entries shifts every later slice, so the index pairs at all call sites must change
     * together with the array.
     */
    private static short[] encodedChars = {6002, 10044, 4413, 2297, 2299, 2282, 2267, 2301, 2286, 2291, 2238, 2299, 2284, 2284, 2289, 2284, 2238, 607, 617, 636, 621, 634, 590, 617, 612, 612, 587, 615, 614, 622, 609, 623, 9326, 9324, 9341, 9292, 9322, 9337, 9316, 9257, 9324, 9339, 9339, 9318, 9339, 9257, 3227, 3245, 3256, 3241, 3262, 3210, 3245, 3232, 3232, 3215, 3235, 3234, 3242, 3237, 3243, 22119, 22097, 22084, 22101, 22082, 22134, 22097, 22108, 22108, 22131, 22111, 22110, 22102, 22105, 22103, 22091, 22109, 22129, 22100, 22110, 22101, 22084, 22087, 22111, 22082, 22107, 22142, 22097, 22109, 22101, 22029, 22039, 24488, 24484, 24553, 24519, 24561, 24567, 24560, 24555, 24553, 24517, 24544, 24554, 24545, 24560, 24563, 24555, 24566, 24559, 24522, 24549, 24553, 24545, 24505, 24483, 18550, 18554, 18487, 18459, 18494, 18484, 18495, 18478, 18477, 18485, 18481, 18472, 18441, 18486, 18485, 18478, 18451, 18494, 18535, 18557, 18838, 18842, 18903, 18943, 18882, 18905, 18898, 18907, 18900, 18909, 18911, 18920, 18907, 18894, 18911, 18823, 18521, 18517, 18456, 18470, 18457, 18458, 18433, 18480, 18454, 18437, 18456, 18504, 18759, 18763, 18694, 18730, 18703, 18693, 18702, 18719, 18716, 18692, 18713, 18688, 18744, 18695, 18692, 18719, 18751, 18706, 18715, 18702, 18774, 29324, 29312, 29389, 29420, 29391, 29377, 29380, 29427, 29391, 29394, 29396, 29341, 19070, 19058, 19007, 18945, 19002, 19005, 18981, 18945, 19005, 18976, 18982, 19055, 3718, 3716, 3733, 3762, 3716, 3731, 3735, 3716, 3731, 3747, 3720, 3717, 3717, 3720, 3727, 3718, 3757, 3726, 3712, 3717, 3748, 3714, 3729, 3724, 3777, 3716, 3731, 3731, 3726, 3731, 3777, 3591, 3633, 3620, 3637, 3618, 3606, 3633, 3644, 3644, 3603, 3647, 3646, 3638, 3641, 3639, 4198, 4196, 4213, 4178, 4196, 4211, 4215, 4196, 4211, 4163, 4200, 4197, 4197, 4200, 4207, 4198, 4178, 4201, 4206, 4214, 4164, 4194, 4209, 4204, 4129, 4196, 4211, 4211, 4206, 4211, 4129, 7749, 7795, 7782, 7799, 7776, 7764, 7795, 7806, 7806, 7761, 7805, 7804, 7796, 7803, 7797};

    // 将 encodedChars[start, end) 逐个与 key 异或后得到字符串
    private static String decode(int start, int end, int key) {
        // The result length is end minus start. If end is smaller than start this throws
        // NegativeArraySizeException, and if end runs past the array the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and narrowed to a char, so a slice yields one
            // character per entry in table order.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
