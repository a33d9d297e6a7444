/*
 * Holds the SDK's publisher settings in one shared instance whose public fields callers set and
 * read directly or through setters. Most members are plain accessors, but some persist or derive
 * values. getDeviceId and getFirstLaunchTime fall back to preference storage and write a value on
 * first use. setUserInfo and setLegacyUserInfo restart the AdapterConfigReporter when the segment
 * info changes. Several checks compare the app id or package name with fixed strings decoded from
 * encryptedTable, and appId and channel go through Checks.checkNotEmpty before being stored.
 */
package app.settings;

import android.text.TextUtils;

import app.core.ads.config.settings.AdConfigManager;
import app.core.ads.config.settings.AdapterConfigReporter;
import mediation.sdk.core.util.AppUtils;
import mediation.sdk.core.util.Checks;
import mediation.sdk.core.util.PrefStore;

import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.api.UserInfoForSegment;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SdkConfig {

    /**
     * Eagerly built; getInstance returns this same object, so every caller shares one mutable
     * state.
     */
    public static final SdkConfig instance = new SdkConfig();

    public String tags[];
    public String userId;
    /**
     * default 0
     */
    public int level = 0;
    public boolean debugEnabled;
    public boolean initialized = false;
    public boolean cacheEnabled = true;
    public boolean offlineMode; // 离线模式
    public int[] adTypes;
    public String customData;
    public String appId;
    public boolean limitPersonalAds = false;
    @Deprecated
    public UserInfoForSegment legacyUserInfo;
    public GMConfigUserInfoForSegment userInfo;
    /**
     * Stays null until setExtraParams or addExtraParams; addExtraParams creates it on demand.
     */
    public Map<String, String> extraParams = null;
    public boolean needRelease = false;
    /**
     * Only addBlockedKeys adds to it here; nothing in this class removes entries.
     */
    public Set<String> blockedKeys = new HashSet<>();
    /**
     * Filled by addExtraData with Map.putAll, so an incoming outer key replaces the whole inner
     * map stored under it.
     */
    public Map<String, Map<String, String>> extraData = new HashMap<>();
    public Map<String, Object> segmentMap;
    public Map<String, Map<String, String>> secondaryData = new HashMap<>();
    public String appSecret;
    /**
     * Log level 2 until setLogLevel changes it.
     */
    public int logLevel = 2;
    /**
     * -1 is the not-yet-loaded sentinel that getFirstLaunchTime checks before going to storage.
     */
    public long firstLaunchTime = -1; // 首次启动时间
    /**
     * Starts non-null and setPrivacyConfig ignores null, so getPrivacyConfig returns this default
     * until a config is supplied.
     */
    public GMPrivacyConfig privacyConfig = new GMPrivacyConfig();
    /**
     * Memo for getDeviceId; once non-empty it is returned without touching storage.
     */
    public String deviceId;
    public String channel;
    private static short[] encryptedTable = {9444, 9461, 9461, 9452, 9441, 27272, -23432, 27327, 24319, 9374, 9361, 9373, 9365, 27389, -23539, 27338, 24202, 2645, 2650, 2625, 2624, 2631, 2668, 2650, 2653, 2624, 2631, 2642, 2655, 2655, 2668, 2631, 2650, 2654, 2646, 5120, 5135, 5140, 5141, 5138, 5177,
            5135, 5128, 5141, 5138, 5127, 5130, 5130, 5177, 5138, 5135, 5131, 5123, 3704, 3700, 3702, 3637, 3699, 3710, 3706, 3711, 3710, 3689, 3637, 3706, 3691, 3691, 3637, 3694, 3701, 3695, 3710, 3683, 3695, 3757, 3752, 3752, 3753, 3753, 3754, 3753, 1110, 1114, 1112, 1051, 1111,
            1100, 1089, 1104, 1105, 1108, 1115, 1110, 1104, 1051, 1112, 1104, 1105, 1116, 1108, 1089, 1116, 1114, 1115, 1130, 1105, 1104, 1112, 1114, 6228, 6228, 6271, 6221, 6213, 6212, 6217, 6209, 6228, 6217, 6223, 6222, 6271, 6224, 6224, 6213, 6271, 6217, 6222, 6214, 6223,
            7915, 7915, 7872, 7919, 7919, 7930, 7872, 7932, 7920, 7921, 7915, 7930, 7921, 7915, 5339, 5342, 5342, 5343, 5343, 5340, 5343, 7840, 7852, 7854, 7917, 7851, 7846, 7842, 7847, 7846, 7857, 7917, 7842, 7859, 7859, 7917, 7862, 7853, 7863, 7846, 7867, 7863, 3544, 3540, 3542,
            3477, 3545, 3522, 3535, 3550, 3551, 3546, 3541, 3544, 3550, 3477, 3542, 3550, 3551, 3538, 3546, 3535, 3538, 3540, 3541, 3556, 3551, 3550, 3542, 3540, 3166, 3154, 3152, 3091, 3157, 3160, 3164, 3161, 3160, 3151, 3091, 3164, 3149, 3149, 3091, 3144, 3155, 3145, 3160,
            3141, 3145, 177, 180, 180, 181, 181, 182, 181, 7134, 7122, 7120, 7059, 7135, 7108, 7113, 7128, 7129, 7132, 7123, 7134, 7128, 7059, 7120, 7128, 7129, 7124, 7132, 7113, 7124, 7122, 7123, 7138, 7129, 7128, 7120, 7122};

    /**
     * Same XOR decoding as the sibling classes: entries i up to i2 of encryptedTable each XORed
     * with i3, so decrypt(0, 9, 9349) yields 9 characters.
     */
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encryptedTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setLimitPersonalAds(boolean limitPersonalAds) {
        this.limitPersonalAds = limitPersonalAds;
    }

    public void setNeedRelease(boolean needRelease) {
        this.needRelease = needRelease;
    }

    public boolean isNeedRelease() {
        return needRelease;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setAdTypes(int... adTypes) {
        this.adTypes = adTypes;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLimitPersonalAds() {
        return limitPersonalAds;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;

    }

    public void setAppId(String appId) {
        // Validated before assignment, so appId changes only after Checks.checkNotEmpty returns.
        checkAppId(appId);
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }


    public int getLevel() {
        return level;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static void checkAppId(String appId) {
        Checks.checkNotEmpty(appId, decrypt(0, 9, 9349));
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    @Deprecated
    public UserInfoForSegment getLegacyUserInfo() {
        return legacyUserInfo;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void addExtraParams(Map<String, String> params) {
        // The map is created even when params is null or empty, so after this call getExtraParams
        // is non-null; equal keys take the newer value.
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }

        if (params != null && params.size() > 0) {
            extraParams.putAll(params);

        }
    }
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getTags() {
        return tags;
    }

    public String loadStoredDeviceId() {
        // Only two fixed package-name and app-id pairs read the stored id; any other app gets null
        // without touching storage.
        if ((decrypt(53, 74, 3611).equals(SdkContext.getContext().getPackageName()) && decrypt(74, 81, 3736).equals(this.appId)) || (decrypt(81, 109, 1077).equals(SdkContext.getContext().getPackageName()) && decrypt(74, 81, 3736).equals(this.appId))) {
            // Any exception from opening or reading the named store is swallowed and the method
            // falls through to return null.
            try {
                return PrefStore.getInstance(decrypt(109, 130, 6176), SdkContext.getContext()).getStringSafe(decrypt(130, 144, 7839));
            } catch (Exception e) {
                // Ignored
            }
        }

        return null;
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Second source, consulted only while the field is empty: the value saved in the default
        // PrefStore.
        deviceId = PrefStore.getInstance(null, SdkContext.getContext()).getSavedValue();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // Neither source had a value, so the current clock in milliseconds becomes the id as a
        // decimal string, e.g. 123456789 gives "123456789". It is saved so later calls and
        // launches reuse it.
        String now = String.valueOf(System.currentTimeMillis());
        PrefStore.getInstance(null, SdkContext.getContext()).putValue(now);
        deviceId = now;
        return deviceId;
    }
    public boolean isTestEnvironment() {
        // Takes the package name from AppUtils.getPackageName3 rather than the SdkContext context
        // and matches it against two fixed names.
        String packageName = AppUtils.getPackageName3();
        return decrypt(151, 172, 7875).equals(packageName) || decrypt(172, 200, 3515).equals(packageName);
    }
    public boolean isDevApp() {
        return decrypt(144, 151, 5358).equals(this.appId) || decrypt(144, 151, 5358).equals(this.appId);
    }
    public void setChannel(String channel) {
        checkChannel(channel);
        this.channel = channel;
    }

    public static void checkChannel(String channel) {
        Checks.checkNotEmpty(channel, decrypt(9, 17, 9456));
    }

    public String getCustomData() {
        return customData;
    }

    public String getUserId() {
        return userId;
    }

    public void addBlockedKeys(Set<String> keys) {
        // A null set is ignored; otherwise every key is added.
        if (keys != null)
            blockedKeys.addAll(keys);
    }

    public void addExtraData(Map<String, Map<String, String>>  extraData) {
        if (extraData != null) {
            // Outer keys already present get the incoming inner map; the two inner maps are not
            // merged.
            this.extraData.putAll(extraData);
        }
    }

    public void addSecondaryData(Map<String, Map<String, String>>  secondaryData) {
        if (secondaryData != null) {
            // Same replace-per-outer-key rule as addExtraData.
            this.secondaryData.putAll(secondaryData);
        }
    }

    public void setSegmentMap(Map<String, Object> segmentMap) {
        this.segmentMap = segmentMap;
    }

    public int[] getAdTypes(){
        return adTypes;
    }
    @Deprecated
    public void setLegacyUserInfo(UserInfoForSegment userInfo, boolean isBooster) {
        // The booster path assigns without comparing and never restarts the reporter.
        if(isBooster) {
            this.legacyUserInfo = userInfo;
        } else {
            // unchanged when both are null or both are equal
            boolean arryviewUserInfoNoEmpty = this.legacyUserInfo == null && userInfo == null || this.legacyUserInfo != null && userInfo != null && this.legacyUserInfo.equals(userInfo);

            this.legacyUserInfo = userInfo ;
            if (!arryviewUserInfoNoEmpty) {
                // Resets the reporter's retry count, then starts it, so the changed segment info
                // is reported anew.
                AdapterConfigReporter.getInstance(SdkContext.getIdentity()).resetRetryCount().start();
            }

        }
    }

    public GMConfigUserInfoForSegment getUserInfo(){
        return userInfo;
    }
    public void setUserInfo(GMConfigUserInfoForSegment userInfo, boolean isBooster) {
        // Same rule as setLegacyUserInfo: booster callers just assign, and other callers restart
        // AdapterConfigReporter only when the value differs in null-ness or by equals.
        if(isBooster) {
            this.userInfo = userInfo;
        } else {
            // unchanged when both are null or both are equal
            boolean arryviewUserInfoNoEmpty = this.userInfo == null && userInfo == null || this.userInfo != null && userInfo != null && this.userInfo.equals(userInfo);

            this.userInfo = userInfo ;
            if (!arryviewUserInfoNoEmpty) {
                AdapterConfigReporter.getInstance(SdkContext.getIdentity()).resetRetryCount().start();
            }

        }
    }
    public long getFirstLaunchTime() {
        String keyFirstLaunchTime = decrypt(35, 53, 5222);

        // A value other than the -1 sentinel was already loaded in this process, so storage is
        // skipped.
        if (firstLaunchTime != -1) {
            return firstLaunchTime;
        }

        try {
            PrefStore pref = AdConfigManager.getPrefs();

            long ft = pref.getLong(keyFirstLaunchTime, -1);
            // Nothing stored yet, so the current time is written and later calls read it back as
            // the first launch time.
            if (ft == -1) {
                long now = System.currentTimeMillis();
                pref.putLong2(keyFirstLaunchTime, now);
                firstLaunchTime = now;
                return now;
            } else {
                firstLaunchTime = ft;
                return ft;
            }
        } catch (Exception e) {
            // On a storage failure the method returns 0 and firstLaunchTime keeps -1, so the next
            // call tries storage again.
            e.printStackTrace();
            return 0;
        }

    }
    /**
     * 设置首次启动时间 Set launch time.
     * @param firstLaunchTime firstLaunchTime
     */
    public void setFirstLaunchTime(long firstLaunchTime) {
        String keyFirstLaunchTime = decrypt(17, 35, 2611);
        try {
            PrefStore pref = AdConfigManager.getPrefs();
            long ft = pref.getLong(keyFirstLaunchTime, -1);
            // Writes only when nothing is stored, so an existing first launch time is never
            // overwritten; the field is then left unchanged too.
            if (ft == -1) {
                this.firstLaunchTime = firstLaunchTime;
                pref.putLong2(keyFirstLaunchTime, firstLaunchTime);
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }


    }
    /** The publisher's device id from the init config; the adapters' value when the config has none. */
    public String publisherDid;
    public boolean openAdnTest;
    public boolean https;

    public void setPublisherDid(String publisherDid) {
        this.publisherDid = publisherDid;
    }

    /**
     * Returns publisherDid as set, with no computed fallback here.
     */
    public String getDefaultValue() {
        return publisherDid;
    }

    public void setOpenAdnTest(boolean openAdnTest) {
        this.openAdnTest = openAdnTest;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public String getAppSecret() {
        return appSecret;
    }
    public Map<String, Object> getSegmentMap() {
        return segmentMap;
    }
    public void setPrivacyConfig(GMPrivacyConfig config) {
        // A null config is ignored, keeping the current one.
        if (config != null) {
            privacyConfig = config;
        }
    }
    public GMPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }
    public String getChannel() {
        return channel;
    }
    public boolean isValidPackage() {
        // Same two package and app-id pairs as loadStoredDeviceId, checked against the SdkContext
        // package name; both app-id comparisons use the same decoded value.
        return  (decrypt(200, 221, 3133).equals(SdkContext.getContext().getPackageName()) && decrypt(221, 228, 132).equals(this.appId))  || (decrypt(228, 256, 7101).equals(SdkContext.getContext().getPackageName()) && decrypt(221, 228, 132).equals(this.appId));
    }

    // used by the mediation loop
    public Set<Class<? extends ITTAdapterConfiguration>> adapterConfigurationClasses;
    public Map<String, Map<String, Object>> requestOptions;

    public void setAdapterConfigurationClasses(Set<Class<? extends ITTAdapterConfiguration>> classes) {
        this.adapterConfigurationClasses = classes;
    }

    public void setRequestOptions(Map<String, Map<String, Object>> requestOptions) {
        this.requestOptions = requestOptions;
    }
}
